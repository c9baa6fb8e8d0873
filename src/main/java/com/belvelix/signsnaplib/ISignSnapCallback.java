package com.belvelix.signsnaplib;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.belvelix.hammerlytics.SignSnapResultsTracking;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.network.mapitracking.enums.LdpLaunchSource;
import com.belvelix.realtor_core.network.mapitracking.enums.SrpSearchSource;

import java.util.List;

/**
 * Services the host app supplies to the SignSnap library. They cover opening search results or a
 * listing detail screen, reporting busy and idle state, and handling taps on the sign frame. They
 * also provide shared objects: the Gson instance, the toolbar, the network gateway and the Cloud
 * Vision API key. The two open methods return an ISignSnapCallback implementation for the screen
 * they open. Each is called with the tracking object and the launch source, so the host can
 * attribute how that screen was reached.
 */
public interface ISignSnapCallback {
    /**
     * Method to open a new SignSnap from Search Results screen
     * @param propertyIndexList List of properties
     * @param tracking SignSnapResultsTracking object
     * @param launchSource SrpSearchSource object
     * @return An instance of ISignSnapCallback implementation
     */
    ISignSnapCallback openSearchResultSignSnap(final List<PropertyIndex> propertyIndexList, final SignSnapResultsTracking tracking, final SrpSearchSource launchSource);

    /**
     * Method to open a new SignSnap from LDP screen for a given property
     *
     * @param propertyEntity RealtyEntity for which the SignSnap is requested
     * @param tracking       SignSnapResultsTracking object
     * @param launchSource   LdpLaunchSource object
     * @return An instance of ISignSnapCallback implementation
     */
    ISignSnapCallback openListingDetailSignSnap(final RealtyEntity propertyEntity, final SignSnapResultsTracking tracking, final LdpLaunchSource launchSource);

    /**
     * Called when the host app is busy
     */
    void onSignSnapBusy();

    /**
     * Called when the host app is idle
     */
    void onSignSnapIdle();

    /**
     * Called when the user clicks on the SignFrame
     */
    void onSignFrameClicked();

    /**
     * Method to get the Google's Cloud Vision Api key
     *
     * @return String representation of the Google's Cloud Vision Api key
     */
    String getCloudVisionApiKey();

    /**
     * Method to get Gson object
     *
     * @return Gson object
     */
    Gson getGson();

    /**
     * Method to get Toolbar for SignSnap
     *
     * @return Toolbar object
     */
    Toolbar getToolbar();

    /**
     * Method to get the gateway used for SignSnap
     *
     * @return IAwsMapiGateway object
     */
    IAwsMapiGateway getSignSnapMapiGateway();

}
