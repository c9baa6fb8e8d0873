/*
 * Builds Branch deep-link properties that carry a web URL, and turns a Branch universal object
 * back into a Uri.
 */
package com.belvelix.ldplib.utils;

import android.net.Uri;
import android.text.TextUtils;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.LinkProperties;

import java.util.Map;

public class BranchIoUtil {

    public static LinkProperties buildLinkProperties(String webUrl, String feature) {

        LinkProperties linkProperties = new LinkProperties()
                .setChannel("android_core")
                .setFeature(feature);

        // Both keys get the same webUrl; $desktop_url is the Branch key for where clicks from a
        // desktop browser land.
        linkProperties.addControlParameter("rdcUrl", webUrl);
        linkProperties.addControlParameter("$desktop_url", webUrl );

        return linkProperties;
    }

    /**
     * Prefers a non-empty rdcUrl metadata entry, then a non-empty canonical URL; a null object or
     * neither value gives null.
     */
    public static Uri resolveUri(BranchUniversalObject branchUniversalObject) {
        Map<String, String> mMetaData = branchUniversalObject != null ? branchUniversalObject.getMetadata() : null;
        if (mMetaData != null && mMetaData.containsKey("rdcUrl")
                && !TextUtils.isEmpty(mMetaData.get("rdcUrl")) ) {
            return Uri.parse(mMetaData.get("rdcUrl"));
        } else if (branchUniversalObject != null && !TextUtils.isEmpty(branchUniversalObject.getCanonicalUrl())) {
            return Uri.parse(branchUniversalObject.getCanonicalUrl());
        }
        return null;
    }
}
