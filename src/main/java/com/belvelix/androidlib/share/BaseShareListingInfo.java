/*
 * Presents a share sheet for a listing and turns a chosen system app into a tagged listing URL.
 * createShareSheet must run first, because it stores the context, user store and listener that
 * buildSheet and every callback read. On a system target the URL goes straight to shareToTarget,
 * or is first wrapped in an AppsFlyer link whose asynchronous callback then calls shareToTarget.
 * Subclasses supply the listing URI, the source and type tags and the actual send, and may fill
 * feedbackLinkId.
 */
package com.belvelix.androidlib.share;

import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;

import com.appsflyer.CreateOneLinkHttpTask;
import com.appsflyer.share.LinkGenerator;
import com.appsflyer.share.ShareInviteHelper;
import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler;
import com.belvelix.androidlib.view.ShareSelectorBottomSheet;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.messages.EnhancedShareNotSupportedMessage;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.settings.RemoteConfig;
import com.belvelix.realtor_core.utils.Strings;
import com.obdato.android.lib.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseShareListingInfo {
    private static final String TAG = BaseShareListingInfo.class.getSimpleName();
    protected IUserStore userStore;
    protected Context context;
    protected ShareSelectorBottomSheet.InteractionListener listener;
    /**
     * Filled asynchronously by subclasses; buildListingUrl adds it as the feedbacklink query
     * parameter only when it passes Strings.isNonEmpty, so shares made before it arrives carry no
     * feedback link.
     */
    protected String feedbackLinkId;

    protected abstract void shareToTarget(ComponentName componentName, String listingUrl);

    protected abstract Uri getListingUri();

    protected abstract String getSourceName();

    protected abstract String getListingType();

    /**
     * Builds the cid channel tag by putting the source name between the two parts, e.g. package
     * a.b, activity a.b.Send and source core_ldp_android give a.bcore_ldp_androida.b.Send.
     */
    private String joinWithSource(String prefix, String postfix) {
        return prefix + getSourceName() + postfix;
    }

    private ShareSelectorBottomSheet buildSheet(Context context,
                                           String shareType,
                                           ShareSelectorBottomSheet.InAppTarget... inAppTargets) {

        // Guests, and signed-in users while collaborative sharing is off in remote config, get the
        // guest hint; buildListingUrl tests the same condition before adding a feedback link.
        final String hintFormatText = context.getResources().getString(
                userStore.isGuestUser() || !RemoteConfig.isCollabShareEnabled(context)
                ? R.string.share_listing_as_guest_user
                : R.string.share_listing_as_signed_in_user);

        final ShareSelectorBottomSheet sheet = ShareSelectorBottomSheet.newInstance(context, shareType, inAppTargets,
                hintFormatText);
        sheet.setInteractionListener(new ShareSelectorBottomSheet.InteractionListener() {
            @Override
            public void onInAppTargetSelected(ShareSelectorBottomSheet.InAppTarget target) {
                if (listener != null) {
                    listener.onInAppTargetSelected(target);
                }
                sheet.dismiss();
            }

            @Override
            public void onSystemTargetSelected(ComponentName componentName, String packageName, String activityName) {
                String channel = joinWithSource(packageName, activityName);
                // AppsFlyer is used only when remote config enables it and the user has not opted
                // out of tracking; that path shares later from the link callback, while the else
                // path shares at once.
                if (RemoteConfig.isAppsFlyerShareEnabled(BaseShareListingInfo.this.context)
                        && !userStore.isUserDataTrackingOptedOut()) {
                    generateAppsFlyerLink(componentName, channel);
                } else {
                    String listingUrl = buildListingUrl(channel);
                    shareToTarget(componentName, listingUrl);
                }
                // The caller is told right after the share starts, which on the AppsFlyer path is
                // before the link response arrives.
                if (listener != null) {
                    listener.onSystemTargetSelected(componentName, packageName, activityName);
                }
                sheet.dismiss();
            }
        });

        return sheet;
    }

    /**
     * Returns an empty string when the subclass has no listing URI. For a signed-in user with
     * collaborative sharing on and feedback id f1, a URI ending in /p with channel c becomes
     * /p?feedbacklink=f1&cid=c; otherwise only cid is added.
     */
    protected String buildListingUrl(String channel) {
        Uri listingUri = getListingUri();
        if (listingUri == null) {
            return "";
        }
        if (!userStore.isGuestUser() && RemoteConfig.isCollabShareEnabled(context)) {
            if (Strings.isNonEmpty(feedbackLinkId)) {
                listingUri = listingUri.buildUpon().appendQueryParameter("feedbacklink", feedbackLinkId).build();
            }
        }
        return listingUri != null ? listingUri.buildUpon().appendQueryParameter("cid", channel).build().toString() : null;
    }

    /**
     * Builds share action popup
     */

    protected ShareSelectorBottomSheet createShareSheet(Context context, IUserStore userStore,
                                                        String shareType, ShareSelectorBottomSheet.InteractionListener interactionListener,
                                                        ShareSelectorBottomSheet.InAppTarget... inAppTargets) {
        this.context = context;
        this.userStore = userStore;
        this.listener = interactionListener;

        // buildSheet reads userStore, so the fields above must be assigned first.
        final ShareSelectorBottomSheet sheet = buildSheet(context, shareType, inAppTargets);
        // Can't share if an appropriate target doesn't exist.
        if (!sheet.willThisWorkOnThisDevice(context)) {
            EventBus.getDefault().post(new EnhancedShareNotSupportedMessage());
            return null;
        }

        return sheet;
    }

    /**
     * The listing URL is built once here and reused as the fallback in both callbacks, so a failed
     * or too-long short link still shares the plain URL.
     */
    protected void generateAppsFlyerLink(ComponentName componentName, String channel) {
        final String listingUrl = buildListingUrl(channel);

        final Map<String, String> params = new HashMap<>();
        params.put("af_sub3", channel);
        params.put("af_sub4", getListingType());
        params.put("af_sub2", listingUrl);
        params.put("deep_link_value", listingUrl);
        params.put("af_android_url", listingUrl);
        params.put("af_ios_url", listingUrl);
        params.put("af_web_dp", listingUrl);

        final LinkGenerator linkGenerator = ShareInviteHelper.generateInviteUrl(context);
        linkGenerator.addParameters(params);
        linkGenerator.setBrandDomain("apps.homefinder.example");
        linkGenerator.setChannel(channel);

        CreateOneLinkHttpTask.ResponseListener linkResponseListener = new CreateOneLinkHttpTask.ResponseListener() {
            @Override
            public void onResponse(final String s) {
                RealtorLog.logDebug(TAG, "AppsFlyer onelink: " + s);

                //count characters in url and short link, use shortest URL for share message

                int urlLen = 0;
                int shortLinkLen = 0;

                if (!Strings.isEmpty(listingUrl)) {
                    urlLen = listingUrl.length();
                }
                if (!Strings.isEmpty(s)) {
                    shortLinkLen = s.length();
                }

                // The short link wins only when non-empty and no longer than the listing URL, e.g.
                // 30 characters against 80, and only then is the invite logged. With an empty
                // listing URL urlLen stays 0, so any non-empty short link loses and the empty URL
                // is shared.
                if (!Strings.isEmpty(s) && shortLinkLen <= urlLen) {
                    shareToTarget(componentName, s);
                    ShareInviteHelper.logInvite(context, channel, params);
                } else {
                    shareToTarget(componentName, listingUrl);
                }
            }

            @Override
            public void onResponseError(String s) {
                // Failures are logged locally and as a Firebase non-fatal, then the plain listing
                // URL is shared so the user's choice still produces a share.
                RealtorLog.logError(TAG, "AppsFlyer onelink generation failed: " + s);
                FirebaseNonFatalErrorHandler.log("AppsFlyer onelink generation failed: " + s);
                shareToTarget(componentName, listingUrl);
            }
        };
        linkGenerator.generateLink(context, linkResponseListener);
    }
}
