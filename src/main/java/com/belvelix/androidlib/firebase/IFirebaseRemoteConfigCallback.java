/*
 * Declares the receiver that FirebaseRemoteConfigManager feeds after a successful fetch: one
 * method per remote key, plus a completion method, a tracking method and a per-prediction method.
 * Boolean parameters come either straight from getBoolean or from a case-insensitive "v1" check on
 * a string key, and String parameters carry the raw value.
 */
package com.belvelix.androidlib.firebase;

/**
 * Base firebase remote config callback
 */
@Deprecated
public interface IFirebaseRemoteConfigCallback {

    /**
     * Called once per applied fetch, after all flag methods and the settings and repository
     * updates, but before onTrackingConfigReceived and onPredictionRetrieved.
     */
    void onFirebaseConfigRetrieved();

    void onLeadExperimentConfigRetrieved(String result);

    void onSignSnapConfigRetrieved(boolean signSnapEnabled);

    void onFluidAdConfigRetrieved(boolean fluidAdEnabled);

    void onPerformanceMonitoringRetreived(boolean disablePerformanceMonitoring);

    void onLeadFormHeaderFetched(boolean leadFormHeaderFetched);

    void onCtaContactAgentConfigFetched(boolean ctaContactAgentEnabled);

    /**
     * Receives null when monitoring_keys is empty or holds only commas. Otherwise it receives
     * comma-separated key:value pairs, which may be an empty string if no key has a non-blank
     * value.
     */
    void onTrackingConfigReceived(String monitoringValues);

    void onPhoneNumberMaskConfigFetched(boolean phoneNumberMaskEnabled);

    void onLeadFormLargeGalleryEnabled(boolean galleryEnabled);

    void onRemoveFilterEditorLocationFieldConfigRetrieved(boolean removeLocationField);

    void onUserUpdatesEnabledConfigRetrieved(boolean userUpdatesEnabled);

    void onCollapsedLdpExperimentRetrieved(String collapsedLdpExperimentVersion);

    void onLdpSquareGalleryExperimentRetrieved(boolean squareGalleryExperimentEnabled);

    void onAgentAssignedConfigRetrieved(boolean assignedAgentFeatureEnabled);

    void onScrollableGallerySpanConfigurableRetrieved(boolean scrollableGallerySpanConfigurable);

    void onRequestTourCardEnabled(boolean requestTourCardEnabled);

    void onRentalOpcEnabledConfigRetrieved(boolean isOPCReleaseEnabled);

    void onCashbackEnabled(boolean isCashbackEnabled);

    void onVerticalPhotoGalleryDefaultRetrieved(String photoGalleryDefault);

    void onAffordabilityFilterConfigRetrieved(boolean isEnabled);

    void onNewKeyFactsEnabled(boolean isEnabled);

    void onRenderNewMapPinRetrieved(boolean renderNewMapPin);

    void onLeadButtonIconsConfigRetrieved(boolean leadButtonIconsEnabled);

    void onTappableSchoolDetailsExperimentRetrieved(boolean tappableSchoolDetailsEnabled);

    /**
     * Called once for each key starting with "prediction", possibly never, with the key's full
     * name and its string value.
     */
    void onPredictionRetrieved(String predictionName, String value);

    void onCrabwalkScrollExperimentRetrieved(boolean crabwalkScrollEnabled);

    void onPreconnectedExperienceEnabled(boolean preconnectedExperienceEnabled);

    void onPropertyHistoryV2Retrieved(boolean isPropertyHistoryV2Enabled);

    void onTopSectionAdConfigRetrieved(boolean isTopSectionAdEnabled);

    void onDescriptionCardAdConfigRetrieved(boolean isDescriptionCardAdEnabled);

    void onMortgageCardAdConfigRetrieved(boolean isMortgageCardAdEnabled);

    void onPhotoGalleryAdConfigRetrieved(boolean isPhotoGalleryAdEnabled);

    void onPhotoGalleryLeadButtonTextVariantRetrieved(String variantName);

    void onTransparentLeadExperienceConfigRetrieved(boolean isTransparentLeadExperienceEnabled);

    void onFlutterPDPEnabledConfigRetrieved(boolean isFlutterPDPEnabled);

    void onFlutterLDPEnabledConfigRetrieved(boolean isFlutterLDPEnabled);

    /**
     * Fed from the flu_native_map boolean key, which is separate from the
     * flutter_native_map_enabled setting.
     */
    void onFlutterNativeMapEnabledConfigRetrieved(boolean isFlutterNativeMapEnabled);

    void onSimilarHomesConfigV2Retrieved(boolean isSimilarHomesV2Enabled);

}
