/*
 * Search results screen that hosts an SrpView. onCreate injects the fields, inflates the view,
 * builds the search manager and icon factory, and gets the view model, then initializes the view
 * with all of them. Later lifecycle events go to the view or the view model. Activity and
 * permission results are also posted again on the default EventBus so other controllers can react
 * to them.
 */
package com.belvelix.srplib;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.joanzapata.iconify.Iconify;
import com.belvelix.BaseLibrary.di.InjectUtils;
import com.belvelix.androidlib.fonts.RdcFontModule;
import com.belvelix.androidlib.mortgage.MonthlyCostManager;
import com.belvelix.androidlib.util.ReferrerUtil;
import com.belvelix.androidlib.util.SearchHistory;
import com.belvelix.androidlib.view.SortSpinner;
import com.belvelix.pinrenderer.IconFactory;
import com.belvelix.pinrenderer.Version;
import com.belvelix.realtor.authenticator.AuthenticationSettings;
import com.belvelix.realtor.gps.RxGpsManager;
import com.belvelix.realtor_core.javalib.messages.OnActivityResultMessage;
import com.belvelix.realtor_core.javalib.messages.PermissionResultMessage;
import com.belvelix.realtor_core.javalib.model.activity.ActivityRequestEnum;
import com.belvelix.realtor_core.javalib.model.domain.SearchFilter;
import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.javalib.search.MapiSearchManager;
import com.belvelix.realtor_core.javalib.search.SearchManager;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.settings.EnvironmentStore;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.srplib.injection.DaggerSrpComponent;
import com.belvelix.srplib.viewmodels.SrpViewModel;
import com.belvelix.srplib.viewmodels.SrpViewModelFactory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import java.net.URLEncoder;
import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class SrpActivity extends AppCompatActivity implements SrpView.ISrpViewCallback,
                                                HasSupportFragmentInjector {
  public static final      String  FILTERS_VISIBLE            = "FiltersVisible";
  public static final      String  KEY_CURRENT_SEARCH_FILTER  = "CurrentSearchFilter";
  public static final      Float   EXPANDED_SEARCH_RADIUS_MILES = 20f;
  public static final String DEFAULT_URL = "https://www.homesearch.example/realestateandhomes-search";
  /**
   * Intent extra read in onCreate; when it is absent, the loading screen is not suppressed.
   */
  public static final String SUPPRESS_LOADING_SCREEN = "suppress_loading_screen";

  protected SrpView mSrpView;
  /**
   * Starts as the city and state filter built in the constructor, is passed to SrpView.initialize,
   * and is cleared in onDestroy.
   */
  private SearchFilter mCurrentSearchFilter;
  SrpViewModel srpViewModel;

  @Inject DispatchingAndroidInjector<Fragment> mFragmentInjector;
  /**
   * Neither this nor mSearchManager is injected. Both are created in onCreate, and SrpView reaches
   * them only through the getter references passed to initialize.
   */
  IconFactory mIconFactory;
  SearchManager mSearchManager;
  @Inject IAwsMapiGateway mMapiGateway;
  @Inject MonthlyCostManager mMonthlyCostManager;
  @Inject AuthenticationSettings mAuthenticationSettings;
  @Inject ISettings mSettings;

  private SearchManager getSearchManager() {
    return mSearchManager;
  }

  private IconFactory getIconFactory() {
    return mIconFactory;
  }

  public SrpActivity() {
    this.mCurrentSearchFilter = new SearchFilterBuilder().setCity("Seattle")
        .setState("WA")
        .build();
  }

  public void addToHistory(final SearchFilter currentSearchFilter) {
    SearchHistory.addSrpHistory(this, currentSearchFilter);
  }

  public View getRootView() {
    return mSrpView;
  }

  protected void inflateLayout() {
    mSrpView = new SrpView(this);

    setContentView(mSrpView);
  }

  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only MIGHT_ALSO_LIKE_ACTIVITY results go to the view directly. Every result, that one
    // included, is still posted on the EventBus afterwards.
    ActivityRequestEnum activityRequest = ActivityRequestEnum.getEnum(requestCode);
    switch(activityRequest) {
      case MIGHT_ALSO_LIKE_ACTIVITY:
        mSrpView.onActivityResult(resultCode, data);
    }

    EventBus.getDefault()
        .post(new OnActivityResultMessage(requestCode, resultCode));
  }

  public void onBackPressed() {
    // Each handler gets the press in turn, and the first one that returns true consumes it. The
    // default back handling runs only when none of them does.
    if (mSrpView.handleBackPressed()) return;
    if (mSrpView.handleEditorBack()) return;
    if (mSrpView.handleSearchPanelBack()) return;

    super.onBackPressed();
  }

  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);

    // Landscape lays the landing container out horizontally; any other orientation lays it out
    // vertically.
    if (mSrpView != null) {
      if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        mSrpView.setLandingContainerLayoutConfig(LinearLayout.HORIZONTAL);
      } else {
        mSrpView.setLandingContainerLayoutConfig(LinearLayout.VERTICAL);
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    DaggerSrpComponent.Builder builder =
        DaggerSrpComponent.newBuilder();
    // Injection must finish before the view is initialized, because initialize takes the injected
    // gateway, managers and settings.
    builder.baseComponent(InjectUtils.INSTANCE.getBaseComponent(getApplicationContext()));
    builder.build().inject(this);
    inflateLayout();

    // Built here because it needs the injected gateway.
    mSearchManager = new MapiSearchManager(mMapiGateway);

    Iconify.with(new RdcFontModule());
    mIconFactory = new IconFactory(this);
    mIconFactory.setIconVersion(Version.V2);

    Intent intent = getIntent();

    // ViewModelProviders returns the existing SrpViewModel for this activity when there is one.
    // The factory, and the new RxGpsManager inside it, are used only when the view model is first
    // created.
    srpViewModel = ViewModelProviders.of(this, new
        SrpViewModelFactory(mMapiGateway, mSearchManager, new
        RxGpsManager(this, getString(R.string.gps_manager_text))))
        .get(SrpViewModel.class);

    // The icon factory and search manager are passed as getter references, not values. The two
    // booleans come from the intent extra and the referrer check.
    mSrpView.initialize(this,
        this,
        getSupportFragmentManager(),
        mCurrentSearchFilter,
        intent.getBooleanExtra(SrpActivity.SUPPRESS_LOADING_SCREEN, false),
        ReferrerUtil.isReferredFromInstalledApp(this),
        mMapiGateway,
        mMonthlyCostManager,
        mAuthenticationSettings,
        mSettings,
        this::getIconFactory,
        this::getSearchManager,
        null,
        srpViewModel);

    intent.getData();
    SearchHistory.getLastPage(this);

    SortSpinner sortSpinner = mSrpView.getSearchToolbar().getSortSpinner();
    sortSpinner.getSortOptionForMapi(getResources().getString(com.obdato.android.lib.R.string.sorted_by_relevance));
    new ArrayList<>(sortSpinner.getSortOptionMapping().values());

    EnvironmentStore.environmentAlert(this);
  }

  @Override
  protected void onDestroy() {
    // Clears the view's children and drops the activity's references to the filter and the view
    // before the framework destroy step runs.
    mCurrentSearchFilter = null;

    mSrpView.clearViews();
    mSrpView = null;

    super.onDestroy();
  }

  @Override
  public void onPause() {
    super.onPause();
    mSrpView.dismissHiddenSettingsDialog();
  }

  public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // Forward the permission result to the app's controllers as a message
    EventBus.getDefault()
        .post(new PermissionResultMessage(requestCode, permissions, grantResults));
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Refreshes the listing count each time the screen comes back to the foreground.
    if(srpViewModel != null)
      srpViewModel.countListings();

  }

  @Override
  protected void onSaveInstanceState(final Bundle outState) {
    super.onSaveInstanceState(outState);
    // The view model writes its state into the bundle, together with whether the editor is visible
    // right now.
    if(srpViewModel != null && mSrpView != null)
      srpViewModel.saveState(outState, mSrpView.isEditorVisible());

  }


  /**
   * Builds a browsable ACTION_VIEW intent limited to this app's package, whose data is the
   * listing's details URI plus a searchpath query. For example, the search path "a b" is
   * form-encoded to "a+b", which gives "detailsUri?searchpath=a+b".
   */
  public void openListingDetail(final RealtyEntity realtyEntity, final String searchPath, final String title) {
    // Reference the FullListingDetailActivity by name
    Intent activityIntent = new Intent();
    activityIntent.setAction(Intent.ACTION_VIEW);
    activityIntent.addCategory(Intent.CATEGORY_BROWSABLE);
    activityIntent.setPackage(getPackageName());
    activityIntent.setData(Uri.parse(realtyEntity.getDetailsUri() + "?searchpath=" + URLEncoder.encode(searchPath)));
    activityIntent.putExtra("SEARCH_TITLE", title);

    try {
      // If the listing detail class is on the classpath, the intent targets it explicitly.
      // Otherwise the exception is swallowed and the system resolves the intent within the
      // package.
      Class.forName("com.belvelix.realtor.listingdetailnextgen.FullListingDetailActivity");
      activityIntent.setClassName(getPackageName(), "com.belvelix.realtor.listingdetailnextgen.FullListingDetailActivity");
    } catch (Exception eiie) {
      // switch to browsable intent
    }

    startActivity(activityIntent);
  }

  @Override
  public AndroidInjector<Fragment> supportFragmentInjector() {
    return mFragmentInjector;
  }
}
