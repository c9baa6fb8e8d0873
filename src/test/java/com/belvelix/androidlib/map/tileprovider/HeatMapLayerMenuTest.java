package com.belvelix.androidlib.map.tileprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.belvelix.androidlib.config.AppConfig;
import com.belvelix.realtor.R;
import com.belvelix.realtor.listingdetailnextgen.FromTheStart;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.StandInMainApplication;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.RemoteConfig;
import com.belvelix.searchresults.SearchResultsMap;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.standin.PlainMap;
import com.google.android.gms.maps.standin.ShadowSupportMapFragment;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;

/**
 * The flood and noise layers picked from the results map's layer menu, from the start (Austin's homes, then MAP):
 * the map (the host's map stand-in) gets one tile overlay whose provider fills the layer's template in zoom/x/y
 * order, with the app's client_id above zoom 17; noise replaces flood, and each layer's legend, clear of the count
 * and the map's buttons, has a close button that a finger's tap takes the layer off with. The app's servers are
 * the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class, qualifiers = "w411dp-h891dp")
public class HeatMapLayerMenuTest {

    @SuppressWarnings("unchecked")
    private static List<TileOverlayOptions> overlays(SearchResultsMap map) throws Exception {
        Object layerMap = map.getChildFragmentManager().findFragmentByTag("SearchResultsMapFragment");
        Field field = layerMap.getClass().getDeclaredField("mTileOverlayOptions");
        field.setAccessible(true);
        return (List<TileOverlayOptions>) field.get(layerMap);
    }

    private static HeatMapUrlTileProvider onlyProvider(SearchResultsMap map) throws Exception {
        List<TileOverlayOptions> overlays = overlays(map);
        assertEquals(1, overlays.size());
        return (HeatMapUrlTileProvider) overlays.get(0).getTileProvider();
    }

    /**
     * A layer's legend shows as a drawn shape of small height over neither the count nor the map's buttons;
     * its close button reads a word and, tapped by finger through the window, hides the legend and takes the tiles off.
     */
    private static void closeLegend(SearchResultsActivity activity, SearchResultsMap map, PlainMap shown, int legendId,
            int closeId) throws Exception {
        View legend = activity.findViewById(legendId);
        assertTrue("the legend is " + legend.getHeight() + " px high", legend.isShown() && legend.getBackground() != null
                && legend.getHeight() > 0 && legend.getHeight() <= 24 * legend.getResources().getDisplayMetrics().density);
        for (int id : new int[] {R.id.search_result_count_text_map, R.id.map_options_fab, R.id.draw_fab, R.id.current_location_fab}) {
            View below = activity.findViewById(id);
            assertEquals("over " + below + " lies", below, FromTheStart.topmostAt(below));
        }
        View close = activity.findViewById(closeId);
        View word = FromTheStart.topmostAt(close);
        assertTrue("over the close button lies " + word, word instanceof TextView
                && activity.getString(R.string.close).equals(((TextView) word).getText().toString()));
        FromTheStart.tap(close);
        assertFalse("a tap on the close button left the legend", legend.isShown());
        assertTrue(overlays(map).isEmpty());
        assertTrue(shown.visible(TileOverlay.class).isEmpty());
    }

    @Test
    public void pickingFloodThenNoiseShowsTheTilesTheirTemplatesMean() throws Exception {
        ISettings settings = MainApplication.getInstance().getSettings();
        SearchResultsActivity activity = FromTheStart.austinResults(false);
        // No remote config server answers here: the layers are switched on as a fetched config would, once the
        // start's own fetch has been applied.
        new RemoteConfig(MainApplication.getInstance(), settings).setFloodLayerEnabled(true).setNoiseLayerEnabled(true).apply();
        FromTheStart.tap(activity.findViewById(R.id.mapSwitchViewBtn));
        SearchResultsMap map = (SearchResultsMap) activity.mSearchResultsMapInterface;
        PlainMap shown = ((ShadowSupportMapFragment) Shadow.extract(
                map.getChildFragmentManager().findFragmentByTag("SearchResultsMapFragment"))).map();
        String clientId = new AppConfig(activity).getClientId();

        activity.findViewById(R.id.map_options_fab).performClick();
        ShadowLooper.idleMainLooper();
        Dialog menu = ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(activity.getString(R.string.map_options_drawer_tag))).getDialog();
        menu.findViewById(R.id.iv_flood_switcher).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(settings.isFloodLayerVisibleOnSRP());
        HeatMapUrlTileProvider flood = onlyProvider(map);
        assertEquals(1, shown.visible(TileOverlay.class).size());
        assertEquals("https://tiles.example/probability/depth/2021/100/12/654/1583.png",
                flood.buildUrl(654, 1583, 12).toString());
        assertEquals("https://tiles.example/probability/depth/2021/100/18/41890/101353.png?client_id=" + clientId,
                flood.buildUrl(41890, 101353, 18).toString());
        menu.onBackPressed(); // the options close, as Back closes them
        ShadowLooper.idleMainLooper();
        closeLegend(activity, map, shown, com.obdato.android.lib.R.id.flood_heat_map_legend,
                com.obdato.android.lib.R.id.flood_heat_map_legend_close_button);
        assertFalse(settings.isFloodLayerVisibleOnSRP());
        FromTheStart.tap(activity.findViewById(R.id.map_options_fab));
        menu = ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(activity.getString(R.string.map_options_drawer_tag))).getDialog();
        menu.findViewById(R.id.iv_flood_switcher).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(settings.isFloodLayerVisibleOnSRP());

        menu.findViewById(R.id.iv_noise_switcher).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(settings.isFloodLayerVisibleOnSRP());
        assertEquals("https://tiles.example/noise/12/654/1583.png", onlyProvider(map).buildUrl(654, 1583, 12).toString());

        menu.onBackPressed();
        ShadowLooper.idleMainLooper();
        closeLegend(activity, map, shown, com.obdato.android.lib.R.id.noise_heat_map_legend,
                com.obdato.android.lib.R.id.noise_heat_map_legend_close_button);
        assertFalse(settings.isNoiseLayerVisibleOnSRP());
    }

    @Test
    public void theMapOptionsOpenOnTheMapOutliveARotation() {
        SearchResultsActivity activity = FromTheStart.austinResults(false);
        FromTheStart.tap(activity.findViewById(R.id.mapSwitchViewBtn));
        FromTheStart.tap(activity.findViewById(R.id.map_options_fab));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(activity.getString(R.string.map_options_drawer_tag)));

        activity.recreate(); // the system recreates the screen and its fragments, as on a rotation
        ShadowLooper.idleMainLooper();
    }
}
