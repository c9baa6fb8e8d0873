/*
 * Shows up to three nearby schools for a listing in an expandable card, fetched from the schools
 * manager using the listing's coordinates. The host must call setDependencies before data binds: a
 * missing schools manager silently skips the load, and showing results reads iconFactory, which is
 * lateinit. bindDataToViews shows or hides the card through shouldShowSchoolsCard and starts a
 * fetch only when the model's hash differs from the last bound one. Results replace the progress
 * bar with reused row views, or with an empty-state message and subtitle.
 */
package com.belvelix.ldplib.card.school

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler
import com.belvelix.androidlib.rx.RxTransformer
import com.belvelix.androidlib.view.AbstractModelCardView
import com.belvelix.hammerlytics.AnalyticEventBuilder
import com.belvelix.ldplib.R
import com.belvelix.ldplib.card.school.view.SchoolCardRowView
import com.belvelix.pinrenderer.IconFactory
import com.belvelix.realtor_core.javalib.model.ListingDetail
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus
import com.belvelix.realtor_core.javalib.schools.MAPISchoolsManager
import com.belvelix.realtor_core.javalib.schools.SchoolSearchResults.SchoolCollection
import com.belvelix.realtor_core.network.mapitracking.enums.Action
import com.belvelix.realtor_core.network.moveanalytictracking.ClickAction
import com.belvelix.realtor_core.network.moveanalytictracking.ClickPosition
import dagger.Lazy
import rx.functions.Action1
import com.belvelix.realtor_core.settings.ISettings

class NewSchoolsCard(context: Context, attrs: AttributeSet?) : AbstractModelCardView<ListingDetail>(context, attrs) {

    private lateinit var iconFactory: Lazy<IconFactory>
    private var schoolsManager: Lazy<MAPISchoolsManager>? = null
    /**
     * Created on first access as three rows, each added to the list container once and reused for
     * every later result.
     */
    private val rowViews by lazy {
        (0 until 3).map {
            SchoolCardRowView(context).apply {
                this@NewSchoolsCard.findViewById<LinearLayout>(R.id.new_schools_list).addView(this)
            }
        }
    }
    /**
     * Hash of the last bound model; null means nothing is bound yet, which forces the next bind to
     * evaluate.
     */
    private var lastModelHash: Int? = null

    override fun initializeViews() {
        setTitle(context.getString(com.obdato.android.lib.R.string.nearby_schools))
        findViewById<ProgressBar>(R.id.schools_card_content)?.isVisible = true

    }

    override fun getKeyName(): String = "schools_card_key"

    override fun getLayoutId(): Int = R.layout.new_schools_card_content

    override fun bindDataToViews() {
        val hash = model.hashCode()
        if (lastModelHash == null || hash != lastModelHash) {
            // Recorded before the visibility check, so rebinding an equal-hash model that was
            // hidden does not re-check or refetch.
            lastModelHash = hash
            if (shouldShowSchoolsCard(model, mSettings)) {
                isVisible = true
                loadSchools()
            } else {
                isVisible = false
            }
        }
    }

    override fun bindNullDataToViews() {
        // Clearing the hash makes the next non-null model reload even if it equals an earlier one.
        lastModelHash = null
        isVisible = false
    }

    override fun getMockObject(): ListingDetail? = null

    override fun isExpandable(): Boolean = true

    override fun onCardExpanded() {
        sendToggleAnalytics(collapsed = false)
    }

    override fun onCardCollapsed() {
        sendToggleAnalytics(collapsed = true)
    }

    fun setDependencies(iconFactory: Lazy<IconFactory>, schoolsManager: Lazy<MAPISchoolsManager>) {
        this.iconFactory = iconFactory
        this.schoolsManager = schoolsManager
    }

    private fun loadSchools() {
        // With no manager set yet, the fetch is skipped and the progress bar stays as
        // initializeViews left it.
        val schoolsApi = schoolsManager?.get() ?: return

        // Null results are dropped, and errors go to the non-fatal error handler instead of
        // reaching the caller.
        schoolsApi.searchSchoolsByLatLong(model.latLong)
                .compose(RxTransformer.ioTransformer<SchoolCollection>())
                .subscribe(Action1 { schools ->
                    schools?.let { showSchools(it) }
                }, FirebaseNonFatalErrorHandler.onError)
    }

    private fun showSchools(schools: SchoolCollection) {
        // Catchment schools come first, then private ones; for example, 2 catchment and 4 private
        // schools give the 2 catchment schools plus the first private one.
        val rel = schools.catchmentSchools + schools.allPrivateSchool
        val top = rel.take(3)
        if (top.isEmpty()) {
            showNoSchoolsMessage()
            return
        }
        findViewById<TextView>(R.id.schools_empty_text)?.visibility = View.GONE
        setSubtitle("")
        top.forEachIndexed { idx, school ->
            school?.let {
                rowViews[idx].bindSchool(it, iconFactory.get())
                rowViews[idx].isVisible = true
            }
        }
        // Hides the leftover rows; with 2 schools, only row 2 is hidden.
        for (i in top.size until 3) rowViews[i].isVisible = false
        findViewById<ProgressBar>(R.id.schools_card_content)?.isVisible = false

    }

    private fun showNoSchoolsMessage() {
        findViewById<TextView>(R.id.schools_empty_text)?.visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.schools_card_content)?.visibility = View.GONE
        setSubtitle(context.getString(R.string.no_schools_nearby))
    }

    private fun sendToggleAnalytics(collapsed: Boolean) {
        AnalyticEventBuilder()
                .setAction(if (collapsed) Action.SCHOOLS_CARD_COLLAPSED else Action.SCHOOLS_CARD_EXPANDED)
                .setSiteSection(PropertyStatus.getPropertyStatusForTracking(model?.clientDisplayFlags?.presentationStatus))
                .setPosition(ClickPosition.SCHOOLS.position)
                .setClickAction((if (collapsed) ClickAction.CARD_CLOSE else ClickAction.CARD_OPEN).action)
                .send()
    }
}

/**
 * Requires the feature flag, a listing and valid coordinates, because loadSchools searches by the
 * listing's lat/long.
 */
fun shouldShowSchoolsCard(listingDetail: ListingDetail?, settings: ISettings): Boolean = settings.isTappableSchoolDetailsEnabled && listingDetail != null && listingDetail.isLatLongValid
