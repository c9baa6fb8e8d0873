/*
 * Contract for building the Intent to launch for a RealtyEntity, given the list around it, a
 * source page string, an LdpLaunchSource and settings.
 */
package com.belvelix.androidlib.delegation;

import android.content.Intent;

import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.network.mapitracking.enums.LdpLaunchSource;
import com.belvelix.realtor_core.settings.ISettings;

import java.util.List;

public interface ILaunchIntentDelegate {

    Intent getLaunchIntent(RealtyEntity realtyListing,
                           List<RealtyEntity> listWithListingInFirstPosition,
                           String launchPageSourcePath,
                           LdpLaunchSource launchSource,
                           ISettings settings);

    /**
     * Takes the same inputs as the other overload plus a branch name string. The overload a caller
     * picks decides whether that value is supplied.
     */
    Intent getLaunchIntent(RealtyEntity listing,
                           List<RealtyEntity> searchResultListings,
                           String pageName,
                           LdpLaunchSource launchSource,
                           String litmusBranchName,
                           ISettings settings);
}
