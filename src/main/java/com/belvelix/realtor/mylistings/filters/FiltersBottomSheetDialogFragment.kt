/*
 * Shows the my-listings sort and filter controls in a bottom sheet dialog. The caller sets
 * myListingsType and filterSet before the view is created. onCreateView builds a
 * FiltersBottomSheetView, gives it the filter set, sends its tooltip taps to an analytics event on
 * the injected LiveData and wires its dismiss button to the dialog. The view is kept in
 * bottomSheetView so that dismissal, from the dialog listener or the fragment's onDismiss, can
 * notify it.
 */
package com.belvelix.realtor.mylistings.filters

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvelix.androidlib.mylistings.MyListingsType
import com.belvelix.hammerlytics.AnalyticEventBuilder
import com.belvelix.realtor.R
import com.belvelix.realtor.mylistings.tracking.filterInfoEvent
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class FiltersBottomSheetDialogFragment : BottomSheetDialogFragment() {

    @Inject lateinit var eventLiveData: MutableLiveData<AnalyticEventBuilder>

    var myListingsType: MyListingsType? = null
    var filterSet: FilterSet? = null
    private var bottomSheetView: FiltersBottomSheetView? = null

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) =
        super.onCreateDialog(savedInstanceState).apply {
            // Runs once the dialog is shown, when the sheet container exists. The sheet opens
            // fully expanded with a transparent background, and skipCollapsed makes a downward
            // drag hide it instead of stopping half way.
            setOnShowListener {
                val bottomSheetDialog = this

                val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                bottomSheet?.setBackgroundResource(android.R.color.transparent)
                if (bottomSheet != null) {
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    behavior.isFitToContents = true
                    behavior.skipCollapsed = true
                    behavior.isHideable = true
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                }
            }
            setOnDismissListener(object : DialogInterface.OnDismissListener {
                override fun onDismiss(di: DialogInterface?) {
                    bottomSheetView?.onDismiss()
                }
            })
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        FiltersBottomSheetView(
            requireContext()
        ).apply {
            // filterSet is read only here, so assigning it after the view exists does not change
            // the shown view.
            this@FiltersBottomSheetDialogFragment.filterSet?.let { setFilterSet(it) }
            // A tap posts an event only when filterInfoEvent returns one for the current type.
            onTooltipClicked = {
                filterInfoEvent(myListingsType)?.let { eventLiveData.value = it }
            }
            dismissCallback = (object : FiltersBottomSheetView.DismissCallback {
                override fun onDismissClicked() {
                    dialog?.dismiss()
                }
            })
        }.apply {
            bottomSheetView = this
        }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        bottomSheetView?.onDismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
