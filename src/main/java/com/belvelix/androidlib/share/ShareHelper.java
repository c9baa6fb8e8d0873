/*
 * Turns listing data into share text and sends it to a chosen app through an ACTION_SEND intent.
 * buildShareContent reads either a ListingDetail or a RealtyEntity, strips a trailing numeric part
 * from the address, and writes strings under share_subject, share_content and, for signed-in
 * collaborative sharing, share_sms_content. launchShareIntent then picks SMS or standard extras
 * from that map using the same guest and remote-config test. shareViaAppInvite is a separate path
 * that sends an HTML email invitation.
 */
package com.belvelix.androidlib.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.appinvite.AppInviteInvitation;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.belvelix.androidlib.util.ListingFormatters;
import com.belvelix.androidlib.view.ShareSelectorBottomSheetConfig;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.activity.ActivityRequestEnum;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.settings.RemoteConfig;
import com.belvelix.realtor_core.utils.Strings;
import com.obdato.android.lib.R;

import java.util.HashMap;
import java.util.Map;

public class ShareHelper {

    /**
     * listingDetail takes precedence over realtyEntity for every field; when both are null every
     * text stays empty.
     */
    public static Map<String, String> buildShareContent(Context context, IUserStore userStore, ListingDetail listingDetail,
                                                        RealtyEntity realtyEntity, String listingUrl) {

        String priceText = "";
        String bedText = "";
        String bathText = "";
        String addressText = "";
        String city = "";

        //Support ListingDetails and RealtyEntity model
        if (listingDetail != null) {
            bedText = ListingFormatters.getBedShort(context, listingDetail);
            bathText = ListingFormatters.formatAbbrBath(context, ListingFormatters.getBathShort(context, listingDetail));
            // Only the ListingDetail path supplies a city; for a RealtyEntity it is derived from
            // the address below.
            city = listingDetail.getCity();
        } else if (realtyEntity != null) {
            bedText = realtyEntity.getBeds();
            bathText = realtyEntity.getBaths();
        }

        // Only a null from the getters is replaced; an empty string is kept.
        if (bathText == null) {
            bathText = "0";
        }

        if (listingDetail != null) {
            if (listingDetail.getClientDisplayText() != null) {
                addressText = listingDetail.getClientDisplayText().getAddressWithNeighborhood();
                // Falls back to the long address when the neighborhood form is empty.
                if (!Strings.isNonEmpty(addressText))
                    addressText = listingDetail.getClientDisplayText().getAddressLong();
            }
            priceText = listingDetail.getPriceLong();
        } else if (realtyEntity != null) {
            addressText = realtyEntity.getAddress();
            priceText = realtyEntity.getPrice();
        }

        String strippedAddress = stripTrailingNumber(addressText);
        // With no known city, the last comma part of the stripped address is used, e.g. A, B, 12
        // strips to A, B and gives city " B" with its leading space, since split does not trim.
        if (Strings.isEmpty(city) && Strings.isNonEmpty(strippedAddress)) {
            String[] addressLineSplit = strippedAddress.split(",");
            if (addressLineSplit != null && addressLineSplit.length > 0) {
                city = addressLineSplit[addressLineSplit.length - 1];
            }
        }

        Map<String, String> shareContentMap = new HashMap<>();

        Boolean guestUser = userStore.isGuestUser();

        String shareSubject = ShareHelper.buildShareSubject(context, city, strippedAddress, guestUser);
        shareContentMap.put("share_subject", shareSubject);

        // Signed-in users with collaborative sharing get a message led by the share_message string
        // plus a shorter SMS variant; launchShareIntent tests the same condition before reading
        // share_sms_content.
        if (!guestUser && RemoteConfig.isCollabShareEnabled(context)) {
            String messageText = context.getString(R.string.share_message, stripTrailingNumber(addressText)) +
                    "\n" +
                    "\n" + priceText +
                    " | " + ListingFormatters.formatBedBaths(bedText, bathText) +
                    "\n" +
                    "\n" + strippedAddress +
                    "\n" +
                    "\n" + listingUrl;

            String smsMessageText = context.getString(R.string.share_message,
                    stripTrailingNumber(addressText)) + listingUrl;

            shareContentMap.put("share_content", messageText);
            shareContentMap.put("share_sms_content", smsMessageText);

        } else {
            // The message starts with a zero-width space.
            String messageText = "\u200b" + addressText + "\n" +
                    "\n" + priceText +
                    " | " + ListingFormatters.formatBedBaths(bedText, bathText) +
                    "\n" +
                    "\n" + listingUrl;

            // Guests get no share_sms_content entry; launchShareIntent builds their SMS body from
            // subject and content instead.
            shareContentMap.put("share_content", messageText);
        }

        return shareContentMap;
    }

    /*
     * Removes the last comma-separated part when it is a number.
     */
    public static String stripTrailingNumber(String string) {
        // Takes the text after the last comma, or the whole string when there is none, and tests
        // it as an optionally signed decimal. A, B, 12 becomes A, B and A, -3.5 becomes A, while
        // 123 alone is kept because it has no comma. Null or empty input returns an empty string.
        if (Strings.isNonEmpty(string)) {
            String lastPart = string.substring(string.lastIndexOf(',') + 1).trim();
            boolean isInt = lastPart.matches("-?\\d+(\\.\\d+)?");
            if (string.contains(",") && isInt) {
                string = string.substring(0, string.lastIndexOf(','));
            }
            return string;
        } else {
            return "";
        }
    }

    public static String getShareCacheDir(Context context) {
        // Appends /share/ to the cache directory path, giving a string with a trailing slash; no
        // directory is created here.
        return context.getCacheDir() + "/share/";
    }


    /**
     * Creates subject based on whether or not guest user and city is empty
     */
    public static String buildShareSubject(Context context, String city, String address, Boolean guestUser) {

        // Guests, or anyone while collaborative sharing is off, get a city-based subject, or a
        // city-less one when city is empty; others get share_subject formatted with the address.
        if (guestUser || !RemoteConfig.isCollabShareEnabled(context)) {
            if (!Strings.isEmpty(city)) {
                return context.getString(R.string.share_message_guest, city);
            }
            return context.getString(R.string.share_message_guest_without_city);
        } else {
            return context.getString(R.string.share_subject, address);
        }
    }

    public static boolean isSmsTarget(ComponentName component) {
        // Decides only by the component's package name, through the messaging-package check of
        // ShareSelectorBottomSheetConfig.
        return ShareSelectorBottomSheetConfig.isMessagingPackage(component.getPackageName());
    }


    public static void shareViaAppInvite(Context context, ListingDetail listingDetail) {
        Intent intent;

        String propertyImageUrl = listingDetail.getPhotoUrl();
        String propertyPrice = "<p><b>" + listingDetail.getPriceLong() + "</b></p>";
        String propertyDetailsText = "<p>" + listingDetail.getBeds()
                + "bd, " + listingDetail.getBaths()
                + "bath, " + listingDetail.getListingSquareFeet() + "sqft</p>";
        String propertyAddress = "<p>" + listingDetail.getAddressLine()
                + " " + listingDetail.getCity()
                + " " + listingDetail.getStateCode() + " ," + listingDetail.getPostalCode()
                + "</p>";
        String message = "<div>";
        // The image and the SEE DETAILS button both use the %%APPINVITE_LINK_PLACEHOLDER%% token
        // as their link target.
        message += "<p><a style='display:block' href='%%APPINVITE_LINK_PLACEHOLDER%%'><img style='width:100%;' src='"
                + propertyImageUrl + "'/></a></p>";
        message += propertyPrice;
        message += propertyDetailsText;
        message += propertyAddress;
        message += "<p><a style='padding: 14px 25px;" +
                "text-align: center;" +
                "text-decoration: none;" +
                "display: block;" +
                "background-color:#CA0F25;" +
                "color:#FFFFFF;' href='%%APPINVITE_LINK_PLACEHOLDER%%'>SEE DETAILS</a>" +
                "</p>"
                + "</div>";

        // The deep link is the listing's canonical web URL, parsed as given.
        intent = new AppInviteInvitation.IntentBuilder("Recommend a listing to friend")
                        .setMessage("Hi, checkout out this listing")
                        .setDeepLink(Uri.parse(listingDetail.getCanonicalWebUrl()))
                        .setEmailHtmlContent(message)
                        .setEmailSubject("Look at this home I found on homefinder.example")
                        .build();
        context.startActivity(intent);
    }

    public static void launchShareIntent(Context context, IUserStore userStore,
                                         ComponentName componentName, Map<String, String> shareContentMap) {
        final Intent intent = new Intent();
        intent.setComponent(componentName);
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");

        // Messaging apps get the same text in both sms_body and EXTRA_TEXT and no separate
        // subject; signed-in collaborative users get share_sms_content instead.
        if (ShareHelper.isSmsTarget(componentName)) {
            // For messaging targets the subject is prepended to the body
            String smsBody = !userStore.isGuestUser() && RemoteConfig.isCollabShareEnabled(context)
                    ? shareContentMap.get("share_sms_content")
                    : shareContentMap.get("share_subject") + "\n" + shareContentMap.get("share_content");
            intent.putExtra("sms_body", smsBody);
            intent.putExtra(Intent.EXTRA_TEXT, smsBody);
        } else {
            intent.putExtra(Intent.EXTRA_SUBJECT, shareContentMap.get("share_subject"));
            intent.putExtra(Intent.EXTRA_TEXT, shareContentMap.get("share_content"));
        }
        // startActivityForResult needs an Activity, so a non-Activity context fails the cast; that
        // and any launch failure are recorded to Crashlytics and the share is dropped without
        // notice to the user.
        try {
            ((Activity) context).startActivityForResult(intent, ActivityRequestEnum.INTENT_CHOOSER_ACTIVITY.getCode());
        } catch (final Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
