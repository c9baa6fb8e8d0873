/*
 * Shares a listing described by a ShareListingModel through the base share flow. shareListing
 * builds the sheet, stores the model and, for signed-in collaborative users, starts an
 * asynchronous feedback-link request. The base class then calls getListingUri and shareToTarget
 * with the model's data. Unlike ShareListingInfo it builds its share text itself and always tags
 * shares as a detail page.
 */
package com.belvelix.androidlib.share;

import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;

import com.apollographql.apollo.api.Response;
import com.belvelix.androidlib.util.ListingFormatters;
import com.belvelix.androidlib.view.ShareSelectorBottomSheet;
import com.belvelix.graphql.GraphQLManager;
import com.belvelix.realtor.mutations.GetFeedbackLinkCreateMutation;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.settings.RemoteConfig;
import com.obdato.android.lib.R;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShareListingInfoFlutter extends BaseShareListingInfo {
    private ShareListingModel shareListingModel;

    private void storeFeedbackLinkId(Response<GetFeedbackLinkCreateMutation.Data> response) {
        this.feedbackLinkId = response.data().feedback_link_create().id();
    }

    @Override
    protected void shareToTarget(ComponentName componentName, String listingUrl) {
        // Builds its own content map instead of calling ShareHelper.buildShareContent, formatting
        // beds and baths with the ListingFormatters abbreviations.
        String beds = ListingFormatters.formatAbbrBed(context,shareListingModel.getBeds());
        String baths = ListingFormatters.formatAbbrBath(context, shareListingModel.getBaths());
        String address = shareListingModel.getAddress();
        String price = shareListingModel.getPrice();
        String addressText = ShareHelper.stripTrailingNumber(address);
        // The collaborative form opens with share_message and repeats the stripped address before
        // the URL; the guest form starts with a zero-width space and the unstripped address.
        String messageText = !userStore.isGuestUser() && RemoteConfig.isCollabShareEnabled(context)
                ? context.getString(R.string.share_message, ShareHelper.stripTrailingNumber(address)) +
                "\n" +
                "\n" + price +
                " | " + ListingFormatters.formatBedBaths(beds, baths) +
                "\n" +
                "\n" + addressText +
                "\n" +
                "\n" + listingUrl
                : "\u200b" + address + "\n" +
                "\n" + price +
                " | " + ListingFormatters.formatBedBaths(beds, baths) +
                "\n" +
                "\n" + listingUrl;

        Map<String, String> shareContentMap = new HashMap<>();
        // The subject city comes straight from the model, with no fallback derived from the
        // address.
        shareContentMap.put("share_subject", ShareHelper.buildShareSubject(context, shareListingModel.getCity(), addressText, userStore.isGuestUser()));
        shareContentMap.put("share_content", messageText);
        // Written for every user; launchShareIntent reads it only for signed-in collaborative
        // users.
        shareContentMap.put("share_sms_content", context.getString(R.string.share_message, ShareHelper.stripTrailingNumber(address)) + listingUrl);
        ShareHelper.launchShareIntent(context, userStore, componentName, shareContentMap);
    }

    @Override
    protected Uri getListingUri() {
        Uri uri = null;
        // Returns null without a model, which makes buildListingUrl return an empty string.
        if (shareListingModel != null)
            uri = Uri.parse(shareListingModel.getUrl());
        return uri;
    }

    protected void fetchFeedbackLink(String propertyId) {
        // Same pipeline as in ShareListingInfo: IO thread, main-thread delivery, and errors turned
        // into an empty stream so feedbackLinkId stays empty.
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
                                                 ShareListingModel shareListingModel, String shareType,
                                                 ShareSelectorBottomSheet.InteractionListener interactionListener,
                                                 ShareSelectorBottomSheet.InAppTarget... inAppTargets) {
        ShareSelectorBottomSheet sheet = createShareSheet(context, userStore, shareType, interactionListener, inAppTargets);
        if (sheet == null)
            return null;

        // Stored before the feedback check, which reads the property id from this field; a null
        // sheet above leaves the earlier model in place.
        this.shareListingModel = shareListingModel;

        //Generate Feedback Link
        if (!this.userStore.isGuestUser() && RemoteConfig.isCollabShareEnabled(this.context)) {
            if (this.shareListingModel.getPropertyId() != null) {
                // Clearing the id keeps an earlier listing's feedback link out of shares made
                // before the new response arrives.
                this.feedbackLinkId = "";
                fetchFeedbackLink(this.shareListingModel.getPropertyId());
            }
        }
        return sheet;
    }

    @Override
    protected String getSourceName() {
        // Fixed detail-page tags; a share made before shareListing stores a model still gets them.
        return "core_ldp_android";
    }

    @Override
    protected String getListingType() {
        return "LDP";
    }
}
