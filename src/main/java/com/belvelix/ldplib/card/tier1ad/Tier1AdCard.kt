/*
 * Shows one ad in a card for a listing. Each newly bound model replaces the previous ad view with
 * a fresh one from LdpAdHelper, placed inside the ad frame, while a null model hides the card.
 * Once the card is registered as a lifecycle observer, pause, resume and destroy events reach the
 * current ad view.
 */
package com.belvelix.ldplib.card.tier1ad

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.belvelix.androidlib.view.AbstractModelView
import com.belvelix.ldplib.R
import com.belvelix.ldplib.ad.GoogleAdType
import com.belvelix.ldplib.ad.LdpAdHelper
import com.belvelix.realtor_core.javalib.model.ListingDetail
import com.belvelix.realtor_core.javalib.model.domain.SearchFilterAdKeyValues

class Tier1AdCard : AbstractModelView<ListingDetail>, LifecycleObserver {

    private var adView: AdManagerAdView? = null
    private var boundModel: ListingDetail? = null
    private var viewCache: HashMap<Int, View?>? = null

    var searchFilterAdKeyValues: SearchFilterAdKeyValues? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun initializeViews() {}

    override fun bindDataToViews() {
        // An equal model skips rebinding, so binding the same listing again keeps the loaded ad
        // instead of building a new one.
        if (model == boundModel) {
            return
        }

        boundModel = model
        visibility = View.VISIBLE

        if (adView != null) {
            // Destroy the last adView
            onDestroy()
        }

        // searchFilterAdKeyValues is read only at this point, so it must be set before the model
        // is bound for it to shape the ad.
        adView = LdpAdHelper.createAdView(context,
                                          mSettings,
                                          model,
                                          GoogleAdType.Tier1Card(),
                                          searchFilterAdKeyValues)

        val adFrame = getCachedView<FrameLayout>(R.id.tier1_ad_frame)
        adFrame.addView(adView)
    }

    override fun bindNullDataToViews() {
        // Clearing boundModel lets the same listing build a fresh ad when it is bound again after
        // being hidden.
        boundModel = null
        visibility = View.GONE
    }

    override fun getLayoutId() = R.layout.tier1_ad_card_content

    override fun getMockObject(): ListingDetail? = null

    // region lifecycle
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        adView?.pause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        adView?.resume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        val adFrame = getCachedView<FrameLayout>(R.id.tier1_ad_frame)
        // Emptying the frame before destroying the ad leaves the next ad as the frame's only
        // child.
        adFrame.removeAllViews()
        adView?.destroy()
    }

    // endregion

    @Suppress("UNCHECKED_CAST")
    fun <T : View?> getCachedView(@IdRes resourceId: Int): T {
        // Lookups are cached by id; a null result counts as a miss, so that id is searched again
        // on the next call.
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var cachedView = viewCache?.get(resourceId)
        if (cachedView == null) {
            cachedView = findViewById(resourceId)
            viewCache?.put(resourceId, cachedView)
        }

        return cachedView as T
    }

    companion object {
        /**
         * Returns true only when the listing is present and its rental flag is false; a null
         * listing or a null flag gives false.
         */
        @JvmStatic
        fun isNotRental(listingDetail: ListingDetail?, context: Context) =
            listingDetail?.isRental?.not() ?: false
    }
}
