/*
 * Image-loader success callback that hands the loaded photo, together with the stored listing,
 * agent phone number and message text, to the share activity.
 */
package com.belvelix.flutterlib.embedded.feature.share;

import android.graphics.Bitmap;

import com.belvelix.androidlib.share.ShareListingModel;
import com.belvelix.rximageloader.RxImageLoaderRequest;

public final class BitmapShareCallback implements RxImageLoaderRequest.IBitmapCallback {
    public final ShareListingBottomSheetActivity activity;
    public final ShareListingModel shareListingModel;
    public final String agentPhoneNumber;
    public final String shareText;

    public BitmapShareCallback(ShareListingBottomSheetActivity activity, ShareListingModel shareListingModel, String agentPhoneNumber, String shareText) {
        this.activity = activity;
        this.shareListingModel = shareListingModel;
        this.agentPhoneNumber = agentPhoneNumber;
        this.shareText = shareText;
    }

    @Override
    public final Bitmap success(Bitmap bitmap) {
        // Returns whatever shareBitmap returns, which is the same bitmap after it has been written
        // to cache and shared.
        return this.activity.shareBitmap(this.shareListingModel, this.agentPhoneNumber, this.shareText, bitmap);
    }
}
