/*
 * Shows the prompt that follows a lead submission on the search results screen, choosing between a
 * Flutter agent-bio screen and a native bottom sheet. The Flutter path is taken when
 * FlutterHelperKt says the assigned agent's profile can be opened; its launch arguments are filled
 * from the user store and the listing. Otherwise the native sheet is shown, and when a lead is
 * submitted it is dismissed and the listing is recorded as contacted through SavedListingsManager.
 * The search GUID comes from criteria given to setAbstractSearchCriteria, so that call must come
 * before showPostConnectionBottomSheet for the GUID to be sent.
 */
package com.belvelix.realtor.search.results.activity;

import androidx.fragment.app.FragmentActivity;

import com.belvelix.androidlib.delegation.IPostConnectionCallback;
import com.belvelix.androidlib.delegation.SavedListingsManager;
import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler;
import com.belvelix.androidlib.util.FlutterHelperKt;
import com.belvelix.flutterlib.embedded.feature.pcx.PcxExtension;
import com.belvelix.flutterlib.embedded.feature.pcx.PostConnectionWithAgentBioLaunchArgs;
import com.belvelix.flutterlib.embedded.feature.pcx.enums.AssignedAgentPromptSource;
import com.belvelix.realtor.assignedagent.PostConnectionAgentHelper;
import com.belvelix.realtor.main.InitFlutterOnLaunch;
import com.belvelix.realtor.pcx.PostConnectionBottomSheetDialogFragmentV2;
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.model.SimpleAnalyticData;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.network.exceptions.ZeroIdException;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;

public class PostConnectionCallback implements IPostConnectionCallback {
    private final FragmentActivity activity;
    private final SavedListingsManager savedListingsManager;
    private final IUserStore mUserStore;
    private final ISettings mSettings;

    public PostConnectionCallback(FragmentActivity activity, SavedListingsManager savedListingsManager, IUserStore userStore, ISettings settings) {
        this.activity = activity;
        this.savedListingsManager = savedListingsManager;
        mUserStore = userStore;
        mSettings = settings;
    }

    /**
     * Dismisses the sheet before saving, so it closes even when the save fails. Returns true when
     * there is no property index to save or the save succeeds. Returns false only when
     * saveContactedListing throws ZeroIdException, which is printed, reported as a non-fatal error
     * and logged.
     */
    private boolean dismissAndSaveContactedListing(PostConnectionBottomSheetDialogFragmentV2 dialog, PropertyIndex propertyIndex) {
        dialog.dismiss();
        if (propertyIndex == null) {
            return true;
        }

        boolean success = true;
        try {
            savedListingsManager.saveContactedListing(propertyIndex);
        } catch (ZeroIdException e) {
            e.printStackTrace();
            FirebaseNonFatalErrorHandler.logException(e);
            RealtorLog.logErrorWithThrowable(InitFlutterOnLaunch.class.getSimpleName(), "Saving of contacted listing failed!", e);
            success = false;
        }
        return success;
    }

    /**
     * Stays null until set; while it is null, the search GUID sent with the prompt is an empty
     * string.
     */
    private AbstractSearchCriteria abstractSearchCriteria;

    public void setAbstractSearchCriteria(AbstractSearchCriteria abstractSearchCriteria) {
        this.abstractSearchCriteria = abstractSearchCriteria;
    }

    /**
     * The entity may be null. The Flutter arguments then get null for the photo, details URI and
     * address, false for the has-entity flag, and the listing counts as not contacted.
     */
    @Override
    public void showPostConnectionBottomSheet(final RealtyEntity entity, boolean isBioBoxEnabled, SimpleAnalyticData simpleAnalyticData) {
        String searchGuid = "";
        if (abstractSearchCriteria != null) {
            searchGuid = abstractSearchCriteria.getSearchGuid();
        }

        if(FlutterHelperKt.canOpenFlutterAgentProfile(activity, mUserStore, mSettings)) {
            PostConnectionWithAgentBioLaunchArgs args = new PostConnectionWithAgentBioLaunchArgs(activity,
                    mUserStore.getAssignedAgentFullName(),
                    mUserStore.getAssignedAgentBroker(),
                    (entity != null) ? entity.getPhotoUrl() : null,
                    mUserStore.getAssignedAgentPhoneNumber(),
                    mUserStore.getAgentBio(),
                    mUserStore.getAreasServed(),
                    (entity != null) ? entity.getDetailsUri() : null,
                    (entity != null) ? entity.getAddress() : null,
                    mUserStore.getAssignedAgentPhoto(),
                    mUserStore.getAgentAssignmentFulfillmentId(),
                    mUserStore.getAgentAssignmentId(),
                    simpleAnalyticData,
                    entity,
                    null,
                    null,
                    true,
                    PostConnectionAgentHelper.getPropertyId(entity),
                    entity != null,
                    isBioBoxEnabled,
                    true,
                    (searchGuid != null) ? searchGuid : "",
                    mUserStore.getMemberId(),
                    false
                    );
            // Checks whether this listing was already saved as contacted, so the Flutter screen
            // can show that; a null entity skips the lookup.
            boolean isContacted = entity != null && savedListingsManager.isContacted(entity.getPropertyIndex());
            PcxExtension.Companion.startPostConnectionWithAgentBio(args, mUserStore, mSettings, true, isContacted);
        } else {
            PostConnectionBottomSheetDialogFragmentV2 postConnectionBottomSheet = new PostConnectionBottomSheetDialogFragmentV2();
            postConnectionBottomSheet.setSearchGuid(searchGuid);
            postConnectionBottomSheet.setRealtyEntity(entity);
            // The boolean this callback returns is whatever dismissAndSaveContactedListing returns
            // for the submitted property index.
            postConnectionBottomSheet.setLeadSubmittedCallback(
                    propertyIndex -> dismissAndSaveContactedListing(postConnectionBottomSheet, propertyIndex));
            // Marks the prompt as coming from the search results page.
            postConnectionBottomSheet.setPromptSource(AssignedAgentPromptSource.SRP);
            postConnectionBottomSheet.show(activity.getSupportFragmentManager(),
                    PostConnectionBottomSheetDialogFragmentV2.class.getSimpleName());
        }
    }
}
