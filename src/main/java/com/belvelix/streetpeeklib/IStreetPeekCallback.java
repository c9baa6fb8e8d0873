/*
 * Lists what a host must give this library: its coordinator layout, toolbar and search manager. It
 * also tells the host when the map becomes invisible, asks whether orientation watching should be
 * on, and opens a search result list or a listing detail, passing tracking data and a source.
 */
package com.belvelix.streetpeeklib;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.belvelix.hammerlytics.SignSnapResultsTracking;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.javalib.search.SearchManager;
import com.belvelix.realtor_core.network.mapitracking.enums.LdpLaunchSource;
import com.belvelix.realtor_core.network.mapitracking.enums.SrpSearchSource;

import java.util.List;

public interface IStreetPeekCallback {

	public View getCoordinatorLayout();

	public void onMapBecomeInvisible();

	public Toolbar getToolbar();

	/**
	 * Both open methods return an IStreetPeekCallback, so a caller can keep making calls on the
	 * returned callback.
	 */
	public IStreetPeekCallback openSearchResult(List<PropertyIndex> propertyIndices, SignSnapResultsTracking signSnapResultsTracking,
												SrpSearchSource srpSearchSource);

	public IStreetPeekCallback openListingDetail(RealtyEntity selectedProperty, SignSnapResultsTracking signSnapResultsTracking,
												 LdpLaunchSource launchSource);

	public boolean shouldEnableOrientationWatcher();

	public SearchManager getSearchManager();

}
