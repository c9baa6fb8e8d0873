/*
 * Shows a share sheet for a listing passed in the intent and handles what the user picks. onCreate
 * builds the in-app targets, including whether the PCX_SHARE target appears, and shows the sheet.
 * A system app choice is tracked and remembered as the last used app, while the PCX_SHARE target
 * routes to handleAgentContact. That method either opens chat, or loads the listing photo and
 * shares it with the assigned agent's phone number, falling back to sharing without a file when
 * the photo cannot be loaded. Every selection or cancel ends the activity.
 */
package com.belvelix.flutterlib.embedded.feature.share;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler;
import com.belvelix.androidlib.repository.IPostConnectionRepository;
import com.belvelix.androidlib.share.ShareListingAnalyticModel;
import com.belvelix.androidlib.share.ShareListingInfoFlutter;
import com.belvelix.androidlib.share.ShareListingModel;
import com.belvelix.androidlib.util.Toast;
import com.belvelix.androidlib.view.ShareSelectorBottomSheet;
import com.belvelix.androidlib.view.ShareSelectorBottomSheetConfig;
import com.belvelix.androidlib.view.ShareSelectorBottomSheetShareTargetsKt;
import com.belvelix.flutterlib.R;
import com.belvelix.flutterlib.embedded.feature.pcx.PcxExtension;
import com.belvelix.flutterlib.embedded.feature.pcx.util.PostConnectionKt;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor.authenticator.AuthenticationSettings;
import com.belvelix.realtor_core.javalib.model.SimpleAnalyticData;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.mapitracking.enums.CurrentView;
import com.belvelix.realtor_core.network.moveanalytictracking.PageType;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.RemoteConfig;
import com.belvelix.realtor_core.utils.Strings;
import com.belvelix.rximageloader.RxImageLoader;
import com.belvelix.rximageloader.RxImageLoaderRequest;

import dagger.android.AndroidInjection;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import javax.inject.Inject;

public class ShareListingBottomSheetActivity extends AppCompatActivity {
  @Inject
  AuthenticationSettings authenticationSettings;
  @Inject
  ISettings settings;
  @Inject
  IPostConnectionRepository postConnectionRepository;

  ShareListingModel listingModel;
  ShareListingAnalyticModel analyticModel;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate, so the injected fields are set before anything below
    // reads them.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_share_listing_bottom_sheet);

    // Either extra may be absent; a null analytic model only skips the tracking below, while
    // listingModel is passed on as is.
    listingModel = (ShareListingModel) getIntent().getSerializableExtra("shared_listing_model");
    analyticModel = (ShareListingAnalyticModel) getIntent().getSerializableExtra("shared_listing_analytic_model");

    boolean hideContactAgent = RemoteConfig.isFlutterLdpPcxEnabled(this);
    boolean showContactAgent = postConnectionRepository.shouldShowShareTarget();
    // The target is shown only when exactly one of the two flags is true: the remote flag on and
    // the repository saying yes gives false, while either one alone gives true.
    boolean shouldShowShareTarget = hideContactAgent != showContactAgent;

    List<ShareSelectorBottomSheet.InAppTarget> inAppTargets = ShareSelectorBottomSheetShareTargetsKt.inAppTargetsForModel(
        this,
        authenticationSettings,
        settings,
        listingModel,
        shouldShowShareTarget
    );

    ShareSelectorBottomSheet fragment = new ShareListingInfoFlutter().shareListing(this, authenticationSettings, listingModel, settings.getLastSelectedShareApp(),
        new ShareSelectorBottomSheet.InteractionListener() {
          @Override
          public void onSystemTargetSelected(final ComponentName clickedComponent, final String shareTargetTitle, final String lastSelectedShareTitle) {
            // CurrentView.valueOf throws IllegalArgumentException if the stored view name matches
            // no constant.
            if (analyticModel != null) {
              new AnalyticEventBuilder()
                  .setAction(Action.SELECT_SHARE_TARGET)
                  .setSiteSection(analyticModel.getSiteSection())
                  .setCurrentView(CurrentView.valueOf(analyticModel.getCurrentView()))
                  .setPosition(analyticModel.getPosition())
                  .setClickAction("modalImpression")
                  .setModalTrigger("property_indicators:share")
                  .setModalName("quick_feedback_share")
                  .setShareType("property")
                  .setListingId(listingModel.getListingId())
                  .setMprId(listingModel.getPropertyId())
                  .setShareMethod(clickedComponent.getPackageName())
                  .setShareTarget(clickedComponent.getPackageName())
                  .send();
            }

            // Stored as a flattened component name and passed back as the last selected app the
            // next time the sheet is built.
            settings.setLastSelectedShareApp(clickedComponent.flattenToString());
            finish();
          }

          @Override
          public void onInAppTargetSelected(final ShareSelectorBottomSheet.InAppTarget target) {
            // Only the PCX_SHARE target does work here; any other in-app target just closes the
            // activity.
            if (target.isTargetKey(ShareSelectorBottomSheetConfig.TargetKey.PCX_SHARE)) {
              if (analyticModel != null) {
                new AnalyticEventBuilder()
                    .setAction(Action.PCX_SHARE_CLICK)
                    .setSiteSection(analyticModel.getSiteSection())
                    .setPageType(PageType.LDP.getPageType())
                    .setLinkName("share")
                    .send();
              }

              handleAgentContact(listingModel);
            }
            finish();
          }
        }, inAppTargets.toArray(new ShareSelectorBottomSheet.InAppTarget[0])
    );

    fragment.setOnCancelListener(this::onShareCancelled);
    fragment.show(getSupportFragmentManager(), "sharebottomsheet");

    // The impression event is sent only for an active user; the sheet is shown either way.
    if (authenticationSettings.isActiveUser()) {
      new AnalyticEventBuilder()
          .setAction(Action.SHARE_LISTING_IMPRESSION)
          .setModalName("quick_feedback_share")
          .setModalTrigger("property_indicators:share")
          .send();
    }
  }

  private void onShareCancelled() {
    if (authenticationSettings.isActiveUser()) {
      new AnalyticEventBuilder()
          .setAction(Action.SELECT_SHARE_TARGET_CANCEL)
          .setLinkName("quick_feedback_share:cancel")
          .send();
    }
    finish();
  }

  /**
   * Picks one of three routes: chat when shouldShowChat is true, otherwise a photo share to the
   * assigned agent's number if it is non-empty, otherwise a reported error and a toast. The phone
   * number read up front is the one passed on; the branch test reads the getter again.
   */
  public void handleAgentContact(ShareListingModel shareListingModel) {
    String assignedAgentPhone = authenticationSettings.getAssignedAgentPhoneNumber();

    if (authenticationSettings.shouldShowChat()) {
      String listingId = shareListingModel.getListingId();
      String shareUrl = shareListingModel.getUrl();
      String propertyId = shareListingModel.getPropertyId();
      SimpleAnalyticData listingIndexes = new SimpleAnalyticData(0, "", null, "", "", "", "", "", "", "");
      PcxExtension.startChatWithPcx(this, authenticationSettings, propertyId, shareUrl, listingId, listingIndexes, true, "");
    } else if (Strings.isNonEmpty(authenticationSettings.getAssignedAgentPhoneNumber())) {
      final String assignedAgentPhoneNumber = assignedAgentPhone;
      final String shareText = getResources().getString(R.string.share_listing_agent_message);

      // Loading is asynchronous: success reaches cacheAndShareBitmap through BitmapShareCallback
      // and shareBitmap, and failure shares without a photo.
      loadListingPhoto(this,
          shareListingModel,
          new BitmapShareCallback(this, shareListingModel, assignedAgentPhoneNumber, shareText),
          failure -> onPhotoLoadFailed(shareListingModel, assignedAgentPhoneNumber, shareText, failure));
    } else {
      // With no chat and no agent phone, the missing number is reported as a non-fatal error and
      // the user sees a toast; the caller then finishes the activity.
      FirebaseNonFatalErrorHandler.onError.call(new NullPointerException(
          getResources().getString(R.string.assigned_agent_phone_missing)));
      Toast.makeText(this, R.string.contact_agent_error, Toast.LENGTH_LONG).show();
    }
  }

  /**
   * Returns the photo URL, or null when it is empty; the empty case calls the failure callback at
   * once, on the calling thread, without starting a load.
   */
  private String loadListingPhoto(final Context context,
                                  final ShareListingModel shareListingModel,
                                  RxImageLoaderRequest.IBitmapCallback successCallback,
                                  RxImageLoaderRequest.IFailure failureCallback) {

    String presentableUrl = shareListingModel.getPhotoUrl();
    if (Strings.isEmpty(presentableUrl)) {
      failureCallback.failure(new Throwable("No presentable url!"));
      return null;
    } else {
      RxImageLoader.load(presentableUrl)
          .onSuccess(successCallback)
          .onFailure(failureCallback)
          .with(context)
          .withoutView();
    }
    return presentableUrl;
  }

  /**
   * Public so BitmapShareCallback, a separate class, can reach the private caching and sharing
   * step.
   */
  public Bitmap shareBitmap(ShareListingModel shareListingModel,
                            String agentPhoneNumber,
                            String shareText,
                            Bitmap bitmap) {
    return cacheAndShareBitmap(shareListingModel, agentPhoneNumber, shareText, bitmap);
  }

  /**
   * The failure is not inspected; the listing is shared with the agent number and text but no
   * image file.
   */
  private void onPhotoLoadFailed(ShareListingModel shareListingModel,
                                 String agentPhoneNumber,
                                 String shareText,
                                 Throwable failure) {
    PostConnectionKt.shareListing(
        this,
        null,
        null,
        shareListingModel,
        agentPhoneNumber,
        shareText);
  }

  /**
   * Writes the bitmap as a full-quality JPEG named after the listing id in the cache directory,
   * then shares it; the share still happens if writing fails, with whatever bitmapFile holds at
   * that point. Example: listing id 123 writes <cacheDir>/123.jpg, replacing any earlier file for
   * that listing.
   */
  private Bitmap cacheAndShareBitmap(final ShareListingModel shareListingModel,
                                     String agentPhoneNumber,
                                     final String shareText,
                                     Bitmap bitmap) {
    File bitmapFile = null;
    // save bitmap to disk, then share it
    try {
      bitmapFile = new File(getCacheDir().getAbsolutePath() + "/" + shareListingModel.getListingId() + ".jpg");
      FileOutputStream outStream = new FileOutputStream(bitmapFile);
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
      outStream.close();
    } catch (Exception e) {
      FirebaseNonFatalErrorHandler.onError.call(new Exception("Failed during file operation", e));
    }

    PostConnectionKt.shareListing(
        this,
        null,
        null,
        shareListingModel,
        agentPhoneNumber,
        shareText,
        bitmapFile);

    // Returns the input so the image loader's success callback gets the same bitmap back.
    return bitmap;
  }
}
