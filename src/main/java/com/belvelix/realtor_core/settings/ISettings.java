/*
 * Declares the app's settings contract: getters and setters for feature switches, one-time UI
 * markers, tracking and device identifiers, deep-link state, map layer choices, and payment inputs
 * such as term, down payment and interest rate. Only declarations appear, so storage, defaults and
 * what clear() removes belong to the implementing class. Two queries, isPostConnectionExperience
 * and isFlutterLDPEnabled, take an IUserStore, so their callers must supply user state. Several
 * getter and setter pairs differ in name or type; these are noted where they occur.
 */
package com.belvelix.realtor_core.settings;

import com.belvelix.realtor_core.javalib.model.domain.enums.TravelMode;
import com.belvelix.realtor_core.network.mapitracking.enums.CurrentView;

public interface ISettings {

    String getProxyIpAddress();

    void setProxyIpAddress(String ip);

    String getDeviceId();

    void setDeviceId(String id);

    /**
     * The timestamp is a long whose unit is not fixed by this interface. Callers comparing it must
     * use the same clock the writer used.
     */
    long getLastUpdateDialogTime();

    void setLastUpdateDialogTime(long lastTime);

    void setAlwaysShowUpdatesPopup(boolean value);

    boolean alwaysShowUpdatesPopup();

    /**
     * No getter shares this setter's name; the closest query here is isPopupDisabled.
     */
    void setPopupFreeMode(boolean isFree);

    boolean isPopupDisabled();

    boolean isDebugLogsEnabled();

    void setDebugLogsEnabled(boolean isDebugLogsEnabled);

    String getDisclosureTextFromServerConfig();

    void setDisclosureTextFromServerConfig(String disclosureText);

    String getTcpaTextFromServerConfig();

    void setTcpaTextFromServerConfig(String tcpaText);

    boolean getDeepLinkCoBuyer();

    void setDeepLinkCoBuyer(boolean deepLinkCoBuyer);

    boolean getHasCobuyerConnection();

    void setHasCobuyerConnection(boolean hasCobuyerConnection);

    String getCoBuyerInvitationToken();

    void setCoBuyerInvitationToken(String token);

    String getDeepLinkCoBuyerInvitationToken();

    void setDeepLinkCoBuyerInvitationToken(String token);

    boolean isFirstLaunch();

    void setIsFirstLaunch(boolean isFirstLaunch);

    boolean isAddCoBuyerViewDismissed();

    void setIsAddCoBuyerViewDismissed(boolean dismissed);

    void clear();

    /**
     * This stores a flag. The query closest by name is isFirstTimeHybridViewShown.
     */
    void showHybridViewOnFirstTimeLaunch(boolean isFirstTime);

    boolean isFirstTimeHybridViewShown();

    void setAdobeEcid(String ecid);

    String getAdobeEcid();

    int getVersionCode();

    void setVersionCode(int versionCode);

    String getInstallInformation();

    void setInstallInformation(String installInformation);

    /**
     * Takes and returns the TravelMode enum rather than text, so only that enum's constants can be
     * stored.
     */
    void setUserLastTravelMode(TravelMode travelMode);

    TravelMode getUserLastTravelMode();

    void setUserCommuteWithTraffic(boolean withTraffic);

    boolean getUserCommuteWithTraffic();

    void setCommuteDestination(String destination);

    String getCommuteDestination();

    boolean isTopSectionAdEnabled();

    void setTopSectionAdEnabled(boolean prefVal);

    boolean isDescriptionCardAdEnabled();

    void setDescriptionCardAdEnabled(boolean prefVal);

    boolean isMortgageCardAdEnabled();

    void setMortgageCardAdEnabled(boolean prefVal);

    void setPhotoGalleryAdEnabled(boolean prefVal);

    boolean isPhotoGalleryAdEnabled();

    /**
     * The map position is kept as a single String. Any reader must parse it in the same layout the
     * writer used.
     */
    String getSRPMapLastLatLngZoom();

    void setSRPMapLastLatLngZoom(String latLngZoom);

    /**
     * The term is kept twice, as an int length and as a String, through separate setters. Nothing
     * in this interface keeps the two in step.
     */
    void setTermLength(int termLength);

    int getTermLength();

    void setTermString(String term);

    String getTermString();

    /**
     * The down payment is kept both as a long amount and as a double percent through separate
     * setters. The interface declares no link between them, so callers that change one must decide
     * whether to change the other.
     */
    void setDownPayment(long downPayment);

    long getDownPayment();

    void setDownPaymentPercent(double percent);

    double getDownPaymentPercent();

    /**
     * The interest rate uses float, unlike the double used for the down payment percent.
     */
    void setInterestRate(float interestRate);

    float getInterestRate();

    int getUpdatesBudgetPayment();

    void setUpdatesBudgetPayment(int updatesBudgetPayment);

    /**
     * The setter spells Preconnected with a lower-case c, while the getter is
     * isPreConnectedExperienceEnabled.
     */
    void setPreconnectedExperienceEnabled(boolean flag);

    boolean isPreConnectedExperienceEnabled();

    /**
     * No setter shares this name. The answer is asked with an IUserStore, so callers must pass the
     * current user store.
     */
    boolean isPostConnectionExperience(IUserStore userStore);

    void setTransparentLeadExperienceEnabled(boolean flag);

    boolean isTransparentLeadExperienceEnabled();

    /**
     * The remote tracking config travels as one String, and this interface does not parse it.
     */
    void setTrackingRemoteConfig(String data);

    String getTrackingRemoteConfig();

    void setTrackingVisitorId(String visitorId);

    String getTrackingVisitorId();

    /**
     * There are three visitor id reads: getTrackingVisitorId, which pairs with
     * setTrackingVisitorId, plus getTrueTrackingVisitorId and getSDKVisitorId, which have no
     * setters here.
     */
    String getTrueTrackingVisitorId();

    String getSDKVisitorId();

    /**
     * Neither resetDeviceId nor makeNewUuid takes an argument, so any new value is produced by the
     * implementation rather than supplied by the caller.
     */
    void resetDeviceId();

    String makeNewUuid();

    String getDeepLinkedSavedHomesAction();

    void setDeepLinkedSavedHomesAction(String action);

    void setSearchByIdsEnabled(boolean searchByIdsEnabled);

    boolean isSearchByIdsEnabled();

    void setOffMarketSearchEnabled(boolean offMarketSearchEnabled);

    boolean isOffMarketSearchEnabled();

    void setRecentlySoldSearchEnabled(boolean recentlySoldSearchEnabled);

    boolean isRecentlySoldSearchEnabled();

    void setDidASrpSearch(boolean didSearch);

    boolean getDidASrpSearch();

    void setMapPrivateSchoolEnabled(boolean privateSchoolEnabled);

    boolean isMapPrivateSchoolEnabled();

    void setMapPublicHighSchoolEnabled(boolean publicHighSchoolEnabled);

    boolean isMapPublicHighSchoolEnabled();

    void setMapPublicMiddleSchoolEnabled(boolean publicMiddleSchoolEnabled);

    boolean isMapPublicMiddleSchoolEnabled();

    void setMapPublicElementarySchoolEnabled(boolean publicElementarySchoolEnabled);

    boolean isMapPublicElementarySchoolEnabled();

    void setMapMinimumSchoolRating(int minimumSchoolRating);

    int getMapMinimumSchoolRating();

    void setMapSchoolDistrictEnabled(boolean flag);

    boolean isMapSchoolDistrictEnabled();

    void setMapSatelliteModeEnabledSrp(boolean mapSatelliteModeEnabledSrp);

    boolean isMapSatelliteModeEnabledSrp();

    void setMapCardSatelliteEnabled(boolean mapCardSatelliteEnabled);

    boolean isMapCardSatelliteEnabled();

    void setMapCardSchoolLayerEnabled(boolean mapCardSchoolLayerEnabled);

    boolean isMapCardSchoolLayerEnabled();

    /**
     * Unlike its siblings, this pair uses boxed Boolean, so null can be stored and returned.
     * Unboxing a null result into a boolean throws NullPointerException.
     */
    void setMapCardSchoolLayerEnabledSrp(Boolean mapCardSchoolLayerEnabled);

    Boolean isMapCardSchoolLayerEnabledSrp();

    void setCashbackEnabled(boolean cashbackEnabled);

    boolean isCashbackEnabled();

    void setLastSelectedShareApp(String app);

    String getLastSelectedShareApp();

    boolean isAffordabilityFilterEnabled();

    void setAffordabilityFilterEnabled(boolean affordabilityFilterEnabled);

    void setLdpMapAnimationEnabled(boolean ldpMapAnimationEnabled);

    boolean isLdpMapAnimationEnabled();

    boolean isCrimeLayerVisibleOnLDP();

    void setCrimeLayerVisibleOnLDP(boolean crimeLayerVisibleOnLDP);

    boolean isFloodLayerVisibleOnLDP();

    void setFloodLayerVisibleOnLDP(boolean floodLayerVisibleOnLDP);

    boolean isNoiseLayerVisibleOnLDP();

    void setNoiseLayerVisibleOnLDP(boolean noiseLayerVisibleOnLDP);

    boolean isFloodLayerVisibleOnSRP();

    void setFloodLayerVisibleOnSRP(boolean floodLayerVisibleOnSRP);

    boolean isNoiseLayerVisibleOnSRP();

    void setNoiseLayerVisibleOnSRP(boolean noiseLayerVisibleOnSRP);

    /**
     * The getter name says Heapmap while the setter says Heatmap; search for both spellings when
     * renaming.
     */
    boolean isFloodNewOnHeapmap();

    void setFloodNewOnHeatmap(boolean isFloodNew);

    boolean isFloodNewOnLDP();

    void setFloodNewOnLDP(boolean floodLayerNewOnLDP);

    /**
     * The same spelling split applies here: isNoiseNewOnHeapmap but setNoiseNewOnHeatmap.
     */
    boolean isNoiseNewOnHeapmap();

    void setNoiseNewOnHeatmap(boolean noiseLayerNewOnSRP);

    boolean isNoiseNewOnLDP();

    void setNoiseNewOnLDP(boolean noiseNewOnLDP);

    boolean isMyListingTooltipShown();

    /**
     * Takes no argument, so it can only mark the tooltip as shown. The interface has no call that
     * sets it back.
     */
    void setMyListingTooltipShown();

    String getFcmToken();

    void setFcmToken(String fcmToken);

    void setLastSelectedSignSnapTab(String tabName);

    String getLastSelectedSignSnapTab();

    void setGoogleAdvertisingId(String googleAdvertisingId);

    String getGoogleAdvertisingId();

    boolean isSignSnapHelpOverDisplayed();

    void setSignSnapHelpOverDisplayed(boolean isDisplayed);

    void setFloorPlanName(String floorPlanName);

    String getFloorPlanName();

    void setShowAllUpdatesEnabled(boolean showAllUpdatesEnabled);

    boolean isShowAllUpdatesEnabled();

    void setUserUpdatesOnDeviceEnabled(boolean userUpdatesOnDeviceEnabled);

    boolean isUserUpdatesOnDeviceEnabled();

    void setUserUpdatesOnServerEnabled(boolean userUpdatesOnServerEnabled);

    boolean isUserUpdatesOnServerEnabled();

    /**
     * The setter says UserUpdatesCaching while the getter is isUpdatesCachingEnabled.
     */
    void setUserUpdatesCachingEnabled(boolean userUpdatesCachingEnabled);

    boolean isUpdatesCachingEnabled();

    /**
     * No setter shares this name. It is a separate query from the on-device and on-server switches
     * above, and any link to them lives in the implementation.
     */
    boolean isUserUpdatesEnabled();

    void setHttpCachingEnabled(boolean httpCachingEnabled);

    boolean isHttpCachingEnabled();

    /**
     * The setter takes a boxed Boolean but the getter returns a primitive boolean, so the
     * implementation decides what a stored null reads back as.
     */
    void setLeadButtonIconsEnabled(Boolean leadButtonIconsEnabled);

    boolean isLeadButtonIconsEnabled();

    void setPropertyHistoryV2Enabled(boolean propertyHistoryV2Enabled);

    boolean getPropertyHistoryV2Enabled();

    boolean isHomeValueCardNewOnLDP();

    void setHomeValueCardNewOnLDP(boolean isNew);

    boolean isSimilarHomesV2Enabled();

    void setSimilarHomesV2Enabled(boolean isSimilarHomesV2Enabled);

    /**
     * Setter and getter names differ: setPhotoGalleryLeadButtonTextVariant against
     * getPhotoGalleryLeadButtonVariant.
     */
    void setPhotoGalleryLeadButtonTextVariant(String rcmVariant);

    String getPhotoGalleryLeadButtonVariant();

    void setFlutterLDPEnabled(boolean enabled);

    /**
     * The setter takes only a boolean, but this query also takes an IUserStore, so callers need
     * the user store to ask.
     */
    boolean isFlutterLDPEnabled(IUserStore userStore);

    void setFlutterNativeMapEnabled(boolean enabled);

    boolean isFlutterNativeMapEnabled();

    void setFlutterPDPEnabled(boolean enabled);

    boolean isFlutterPDPEnabled();

    void setAppInstallEventSent(boolean value);

    boolean isAppInstallEventSent();

    void setRemoveFilterEditorLocationField(boolean removeFilterEditorLocationField);

    /**
     * Returns a boolean and takes no argument, so despite its verb-like name it is a query, not an
     * action.
     */
    boolean removeFilterEditorLocationField();

    /**
     * The setter and query names differ: setShouldCheckUpdatesAWhileAgo against
     * shouldUpdatesLastCheckedAWhileAgo.
     */
    void setShouldCheckUpdatesAWhileAgo(boolean flag);

    boolean shouldUpdatesLastCheckedAWhileAgo();

    boolean getShowContactAgentCtaConfig();

    void setShowContactAgentCtaConfig(boolean showContactAgentCtaConfig);

    void setNewKeyFactsEnabled(boolean isNewKeyFactsEnabled);

    boolean isNewKeyFactsEnabled();

    /**
     * The count has no setter or reset of its own here. incrementStreetPeekSnackBarRunCount is the
     * only call that names it.
     */
    int getStreetPeekSnackBarRunCount();

    void incrementStreetPeekSnackBarRunCount();

    boolean isStreetPeekRentalListingTypeSelected();

    void setStreetPeekRentalListingTypeSelected(boolean rentalListingTypeSelected);

    boolean isStreetPeekForSaleListingTypeSelected();

    void setStreetPeekForSaleListingTypeSelected(boolean forSaleListingTypeSelected);

    boolean isStreetPeekRecentlySoldListingTypeSelected();

    void setStreetPeekRecentlySoldListingTypeSelected(boolean recentlySoldListingTypeSelected);

    boolean isStreetPeekNotForSaleListingTypeSelected();

    void setStreetPeekNotForSaleListingTypeSelected(boolean notForSaleListingTypeSelected);

    /**
     * The query is isAssignedAgentFeatureEnabled, but the setter is setAssignedAgentFeatureSwitch.
     */
    boolean isAssignedAgentFeatureEnabled();

    void setAssignedAgentFeatureSwitch(boolean flag);

    /**
     * The HOA filter mode is a free String, so no type limits which values can be stored.
     */
    void setHoaFilterMode(String mode);

    String getHoaFilterMode();

    /**
     * Both HOA fee reads return a boxed Double, so null is a legal result. Unboxing it into a
     * double throws NullPointerException.
     */
    Double getHoaFees();

    Double getHoaFeeOptional();

    void setHoaFees(Double hoaFees);

    void setHoaFeeOptional(Double fees);

    boolean isLeadFormLargeGalleryEnabled();

    void setLeadFormLargeGalleryEnabled(boolean leadFormLargeGalleryEnabled);

    /**
     * The server config travels as one String, and this interface does not parse it.
     */
    void setServerConfigData(String data);

    String getServerConfigData();

    /**
     * This is read-only here, since no setter for the current view is declared.
     */
    CurrentView getCurrentView();

    void setPhoneNumberMaskEnabled(boolean enabled);

    void setLeadButtonTextToSendMessage(boolean status);

    boolean isLeadButtonTextSetToSendMessage();

    boolean isPhoneNumberMaskEnabled();

    void setBrazeNotificationTap(boolean status);

    boolean isBrazeNotificationTap();

    void setAssignedAgentHelpMessageShownLdp(boolean status);

    boolean isAssignedAgentHelpMessageShownLdp();

    void setAssignedAgentHelpMessageShownSrp(boolean status);

    boolean isAssignedAgentHelpMessageShownSrp();

    void setShowStreetPeekMapSnackBar(boolean status);

    boolean isShowStreetPeekMapSnackBar();

    boolean isStreetPeekDevFeatureEnabled();

    void setStreetPeekDevFeatureEnabled(boolean streetPeekDevFeatureEnabled);

    void setLeadFormHeaderVariantFetched(boolean leadFormHeaderVariantFetched);

    boolean isLeadFormHeaderVariantFetched();

    boolean getLaunchFromOnboarding();

    void setLaunchFromOnboarding(boolean launchFromOnboarding);

    void setRequestTourCardEnabled(boolean requestTourCardEnabled);

    boolean isRequestTourCardEnabled();

    boolean isRentalOpc();

    void setRentalOpc(boolean rentalOpc);

    /**
     * Returns a boxed Boolean although the setter takes a primitive boolean. Check for null before
     * unboxing.
     */
    Boolean getRenderNewMapPin();

    void setRenderNewMapPin(boolean renderNewMapPin);

    /**
     * The span is an int with no declared range. Whether it may be changed is a separate flag,
     * isScrollableGallerySpanConfigurable.
     */
    void setScrollableGallerySpan(int span);

    int getScrollableGallerySpan();

    boolean isScrollableGallerySpanConfigurable();

    void setScrollableGallerySpanConfigurable(boolean isScrollableGallerySpanConfigurable);

    void setHighResolutionPhotoOnWifiEnabled(boolean highResolutionPhotoOnWifiEnabled);

    void setHighResolutionPhotoOnCellularEnabled(boolean highResolutionPhotoOnCellularEnabled);

    boolean isHighResolutionPhotoOnWifiEnabled();

    boolean isHighResolutionPhotoOnCellularEnabled();

    void setCrabwalkScrollEnabled(boolean isCrabwalkScrollEnabled);

    boolean isCrabwalkScrollEnabled();

    void setVeteranBenefits(boolean veteranBenefits);

    boolean getVeteranBenefits();

    boolean isFluidAdEnabled();

    void setFluidAdEnabled(boolean fluidAdEnabled);

    /**
     * No setter is declared for the pin fetch size, so its value comes from the implementation.
     */
    int getMapPinFetchSize();

    void setTappableSchoolDetailsEnabled(boolean enabled);

    boolean isTappableSchoolDetailsEnabled();

    void setVerticalPhotoGalleryDefault(String photoGallery);

    String getVerticalPhotoGalleryDefault();

    /**
     * The property id setter is setDeepLinkedCommentPropertyId, while the getter is
     * getDeepLinkedPropertyId.
     */
    String getDeepLinkedCommentNoteId();

    String getDeepLinkedPropertyId();

    void setDeepLinkedCommentNoteId(String noteId);

    void setDeepLinkedCommentPropertyId(String propertyId);

    boolean isMapListToggleOverlayViewed();

    /**
     * Takes no argument, so through these two calls the flag can only be set, never cleared.
     */
    void setMapListToggleOverlayViewed();

    /**
     * Holds one of HYBRID, LIST or MAP from DisplayType.
     */
    DisplayType getSrpDisplayType();

    void setSrpDisplayType(DisplayType srpDisplayType);

    String getUprUserEmail();

    void setUprUserEmail(String uprUserEmail);

    /**
     * The four LCM strings are read-only here. No setters are declared, so their contents come
     * from the implementation.
     */
    String getLCMConsent();

    String getLCMTermsPrivacyLinks();

    String getLCMDisclosure();

    String getLCMOthers();
}
