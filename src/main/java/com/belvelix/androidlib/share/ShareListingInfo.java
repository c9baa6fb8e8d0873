/*
 * Shares either a full ListingDetail or a search-result RealtyEntity through the base share flow.
 * Each public entry point first builds the sheet and returns null if it cannot be used, then
 * records which model is active, clears the other and, for signed-in collaborative users, starts
 * an asynchronous feedback-link request. The active model decides the listing URI, the source and
 * type tags, and the share text built by ShareHelper.
 */
package com.belvelix.androidlib.share;

import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;

import com.apollographql.apollo.api.Response;
import com.belvelix.androidlib.view.ShareSelectorBottomSheet;
import com.belvelix.graphql.GraphQLManager;
import com.belvelix.realtor.mutations.GetFeedbackLinkCreateMutation;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.settings.RemoteConfig;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShareListingInfo extends BaseShareListingInfo {
    /**
     * At most one of these is non-null after a successful share call; the overrides below check
     * listingDetail first.
     */
    private ListingDetail listingDetail;
    private RealtyEntity realtyEntity;

    /**
     * Runs on the main thread from the GraphQL subscription and replaces the empty id set before
     * the request.
     */
    private void storeFeedbackLinkId(Response<GetFeedbackLinkCreateMutation.Data> response) {
        this.feedbackLinkId = response.data().feedback_link_create().id();
    }

    @Override
    protected void shareToTarget(ComponentName componentName, String listingUrl) {
        Map<String, String> shareContentMap = ShareHelper.buildShareContent(context, userStore, listingDetail,
                realtyEntity, listingUrl);
        ShareHelper.launchShareIntent(context, userStore, componentName, shareContentMap);
    }

    @Override
    protected Uri getListingUri() {
        Uri listingUri = null;
        if (listingDetail != null) {
            listingUri = Uri.parse(listingDetail.getCanonicalWebUrl());
        } else if (realtyEntity != null) {
            listingUri = Uri.parse(realtyEntity.getDetailsUri());
        }
        return listingUri;
    }

    @Override
    protected String getSourceName() {
        // Gives core_ldp_android for a detail, core_srp_android for a search entity, and an empty
        // string before either is set.
        return listingDetail != null ? "core_ldp_android" : realtyEntity != null ? "core_srp_android" : "";
    }

    @Override
    protected String getListingType() {
        return listingDetail != null ? "LDP" : realtyEntity != null ? "SRP" : "";
    }

    protected void fetchFeedbackLink(String propertyId) {
        // The mutation runs on an IO thread with results on the main thread; upstream errors end
        // the stream empty, leaving feedbackLinkId as the empty string so shares go out without a
        // feedbacklink parameter.
        GraphQLManager.Companion.getInstance()
                .createFeedbackLink(propertyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable.empty())
                .subscribe(this::storeFeedbackLinkId, (Throwable e) ->
                        RealtorLog.logDebug("shareListingInfo", e.getMessage())
                );

    }

    /**
     * Builds listing share action popup
     */

    public ShareSelectorBottomSheet shareListing(Context context, IUserStore userStore,
                                                 ListingDetail listingDetail, String shareType,
                                                 ShareSelectorBottomSheet.InteractionListener interactionListener,
                                                 ShareSelectorBottomSheet.InAppTarget... inAppTargets) {
        // createShareSheet must run first because the check below reads this.userStore and
        // this.context, which it assigns; on null the earlier listing fields are left as they
        // were.
        ShareSelectorBottomSheet sheet = createShareSheet(context, userStore, shareType, interactionListener, inAppTargets);
        if (sheet == null)
            return null;

        //Generate Feedback Link
        if (!this.userStore.isGuestUser() && RemoteConfig.isCollabShareEnabled(this.context)) {
            // listingDetail is dereferenced here, so it must be non-null; the id is cleared first
            // so an earlier listing's id is not attached while the new request is pending.
            if (listingDetail.getPropertyId() != null) {
                this.feedbackLinkId = "";
                fetchFeedbackLink(listingDetail.getPropertyId());
            }
        }

        this.listingDetail = listingDetail;
        this.realtyEntity = null;
        return sheet;
    }

    /**
     * Builds listing share action popup
     */

    public ShareSelectorBottomSheet shareRealtyEntity(Context context, IUserStore userStore,
                                                      RealtyEntity realtyEntity, String shareType,
                                                      ShareSelectorBottomSheet.InteractionListener interactionListener,
                                                      ShareSelectorBottomSheet.InAppTarget... inAppTargets) {
        ShareSelectorBottomSheet sheet = createShareSheet(context, userStore, shareType, interactionListener, inAppTargets);
        if (sheet == null)
            return null;

        // Unlike shareListing, the model is stored before the feedback check, which reads
        // property_id from the field.
        this.realtyEntity = realtyEntity;
        this.listingDetail = null;

        if (!this.userStore.isGuestUser() && RemoteConfig.isCollabShareEnabled(this.context)) {
            String propertyId = this.realtyEntity.property_id;

            //Generate Feedback Link
            if (propertyId != null) {
                this.feedbackLinkId = "";
                fetchFeedbackLink(propertyId);
            }
        }
        return sheet;
    }
}
