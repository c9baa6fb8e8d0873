/*
 * Shows a two-page pager (street peek at position 0, sign snap at 1) over one camera preview, and
 * feeds both page fragments from shared sources. onCreate builds the views, the pages, the
 * location client and the orientation listener. onResume opens the camera and starts location
 * updates when camera and fine location are both granted; otherwise it asks, and
 * onRequestPermissionsResult carries on. onPause undoes both. Location fixes, rounded device
 * rotations and the open Camera are pushed into both fragments, while onPageShown stores the
 * chosen tab and switches which page reacts. The fragments call back through the two page callback
 * interfaces, and navigation and services are forwarded to the app's ISignSnapStreetPeekCallback.
 */
package com.belvelix.signsnapstreetpeek;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.belvelix.hammerlytics.SignSnapResultsTracking;
import com.belvelix.realtor_core.javalib.model.Rotation;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.javalib.search.SearchManager;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.network.mapitracking.enums.LdpLaunchSource;
import com.belvelix.realtor_core.network.mapitracking.enums.SrpSearchSource;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.signsnaplib.ISignSnapCallback;
import com.belvelix.signsnaplib.SignSnapFragment;
import com.belvelix.signsnapstreetpeek.view.CameraPreviewSurfaceView;
import com.belvelix.signsnapstreetpeek.view.LockableViewPager;
import com.belvelix.signsnapstreetpeek.view.SignSnapViewPagerAdapter;
import com.belvelix.streetpeeklib.IStreetPeekCallback;
import com.belvelix.streetpeeklib.StreetPeekFragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import java.util.List;

import javax.inject.Inject;

/**
 * Hosts the street peek and sign snap pages in one pager over a shared camera preview. It owns the
 * camera and the location updates and hands both to the pages; services and navigation come from
 * the ISignSnapStreetPeekCallback the app sets before onCreate.
 */
public class SignSnapStreetPeekActivity extends AppCompatActivity
    implements IStreetPeekCallback, ISignSnapCallback, HasSupportFragmentInjector {
  /**
   * Identifies this activity's own permission request, so that onRequestPermissionsResult ignores
   * results carrying any other code.
   */
  private static final int PERMISSION_REQUEST_CODE = 4711;
  /**
   * Stored in settings by onPageShown and compared in onCreate to pick the page to reopen.
   */
  private static final String TAB_STREET_PEEK = "street_peek";
  private static final String TAB_SIGN_SNAP = "sign_snap";

  @Inject protected DispatchingAndroidInjector<Fragment> mFragmentInjector;
  /**
   * Read in onCreate and written on every page change, so it must already be injected when
   * onCreate runs.
   */
  @Inject protected ISettings mSettings;

  /**
   * Supplies services and navigation; every forwarding method below dereferences it without a null
   * check.
   */
  private ISignSnapStreetPeekCallback mSignSnapStreetPeekCallback;
  private View mCoordinatorLayout;
  private Toolbar mToolbar;
  private LockableViewPager mViewPager;
  private ViewGroup mCameraContainer;
  private CameraPreviewSurfaceView mCameraPreview;
  /**
   * Non-null only between a successful startCamera and the next stopCamera; mCameraPreview is set
   * and cleared together with it.
   */
  private Camera mCamera;
  private StreetPeekFragment mStreetPeekFragment;
  private SignSnapFragment mSignSnapFragment;
  private FusedLocationProviderClient mLocationClient;
  private OrientationEventListener mOrientationListener;
  /**
   * Last rotation passed to the fragments; starting at ROTATION_O means a device held upright
   * produces no first notification.
   */
  private Rotation mRotation = Rotation.ROTATION_O;

  /**
   * Adapts fused location results to onLocationChanged, passing on only the most recent fix of
   * each batch.
   */
  private final LocationCallback mLocationCallback = new LocationCallback() {
    @Override
    public void onLocationResult(final LocationResult locationResult) {
      onLocationChanged(locationResult.getLastLocation());
    }
  };
  // Registered with the location client in place of mLocationCallback, so the client does not
  // keep this activity reachable.
  private final SignSnapStreetPeekLocationCallback mLocationCallbackWrapper =
      new SignSnapStreetPeekLocationCallback(mLocationCallback);

  public void setSignSnapStreetPeekCallback(final ISignSnapStreetPeekCallback callback) {
    mSignSnapStreetPeekCallback = callback;
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sign_snap_street_peek);

    mCoordinatorLayout = findViewById(R.id.sign_snap_street_peek_coordinator);
    mToolbar = findViewById(R.id.sign_snap_street_peek_toolbar);
    mCameraContainer = findViewById(R.id.sign_snap_street_peek_camera);
    mViewPager = findViewById(R.id.sign_snap_street_peek_pager);
    setSupportActionBar(mToolbar);

    // Both fragments are kept in fields so the activity can call them directly, even before the
    // pager attaches them; that is why later calls check isAdded or getView.
    mStreetPeekFragment = StreetPeekFragment.newInstance();
    mSignSnapFragment = SignSnapFragment.newInstance();
    mViewPager.setAdapter(new SignSnapViewPagerAdapter(getSupportFragmentManager(), getResources(),
        mStreetPeekFragment, mSignSnapFragment));
    TabLayout tabs = findViewById(R.id.sign_snap_street_peek_tabs);
    tabs.setupWithViewPager(mViewPager);
    // Every page switch, whether by swipe or by tab, goes through onPageShown.
    mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(final int position) {
        onPageShown(position);
      }
    });
    // The tab last chosen is reopened; a reset (null) falls back to street peek.
    int position = TAB_SIGN_SNAP.equals(mSettings.getLastSelectedSignSnapTab()) ? 1 : 0;
    mViewPager.setCurrentItem(position, false);

    // Created once here; updates are registered on resume and removed on pause.
    mLocationClient = LocationServices.getFusedLocationProviderClient(this);
    mOrientationListener = new OrientationEventListener(this) {
      @Override
      public void onOrientationChanged(final int degrees) {
        // Readings with no usable orientation are dropped; the rest are rounded to a quarter turn
        // by toRotation.
        if (degrees != ORIENTATION_UNKNOWN) {
          onRotationChanged(toRotation(degrees));
        }
      }
    };
  }

  @Override
  protected void onPostCreate(final Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // Applies the starting page once creation is done, because choosing page 0 in onCreate does
    // not change the pager's page and so fires no selection callback.
    onPageShown(mViewPager.getCurrentItem());
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Camera and location start only when both permissions are held; otherwise the answer to the
    // request continues in onRequestPermissionsResult.
    if (hasPermissions()) {
      startCamera();
      startLocationUpdates();
    } else {
      ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.CAMERA,
          Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_CODE);
    }
    // Enabled only where the sensors can detect orientation; onPause calls disable in either case.
    if (mOrientationListener.canDetectOrientation()) {
      mOrientationListener.enable();
    }
  }

  @Override
  protected void onPause() {
    // Stops everything that onResume or onRequestPermissionsResult started, so neither the camera
    // nor location updates keep running while the activity is not in front.
    mOrientationListener.disable();
    mLocationClient.removeLocationUpdates(mLocationCallbackWrapper);
    stopCamera();
    super.onPause();
  }

  @Override
  public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
                                         final int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Results for other request codes are left to the super call.
    if (requestCode != PERMISSION_REQUEST_CODE) {
      return;
    }
    // Checks the permissions again instead of reading grantResults, so both must be granted; if
    // either is denied the activity closes.
    if (hasPermissions()) {
      startCamera();
      startLocationUpdates();
    } else {
      // Neither page can work without the camera and the location.
      finish();
    }
  }

  @Override
  public void onBackPressed() {
    // The page on screen gets the first chance to consume Back; only when it returns false does
    // the activity handle it.
    boolean handled = isStreetPeekShown()
        ? mStreetPeekFragment.onBackPressed()
        : mSignSnapFragment.onBackPressed();
    if (!handled) {
      super.onBackPressed();
    }
  }

  private boolean hasPermissions() {
    return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        == PackageManager.PERMISSION_GRANTED
        && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        == PackageManager.PERMISSION_GRANTED;
  }

  private boolean isStreetPeekShown() {
    // Page 0 is street peek, the same mapping onPageShown uses.
    return mViewPager.getCurrentItem() == 0;
  }

  private void onPageShown(final int position) {
    // Example: selecting page 1 stores "sign_snap" and enables sign snap capture; if street peek
    // is attached, it also stops its orientation watcher and dismisses its snackbar.
    boolean streetPeek = position == 0;
    mSettings.setLastSelectedSignSnapTab(streetPeek ? TAB_STREET_PEEK : TAB_SIGN_SNAP);
    // Only the page on screen reacts: street peek follows the device orientation, sign snap takes
    // pictures.
    mSignSnapFragment.setCaptureEnabled(!streetPeek);
    // Before the pager has attached a page, the page sets itself up when it resumes.
    if (streetPeek) {
      mStreetPeekFragment.startOrientationWatcher();
    } else if (mStreetPeekFragment.isAdded()) {
      mStreetPeekFragment.stopOrientationWatcher();
      mStreetPeekFragment.dismissSnackBar();
    }
    // trackHelpView runs only once sign snap has a view.
    if (!streetPeek && mSignSnapFragment.getView() != null) {
      mSignSnapFragment.trackHelpView();
    }
  }

  private void startCamera() {
    // Both onResume and onRequestPermissionsResult call this; when a camera is already open, the
    // second call returns here instead of opening another.
    if (mCamera != null) {
      return;
    }
    try {
      // With no argument, Camera.open opens the first back-facing camera and returns null on a
      // device without one, hence the null check after the catch.
      mCamera = Camera.open();
    } catch (RuntimeException e) {
      // The camera is in use by another app or not present.
      mCamera = null;
    }
    if (mCamera == null) {
      return;
    }
    // The same angle turns the preview and is handed to sign snap together with the camera.
    int orientation = getCameraDisplayOrientation();
    mCamera.setDisplayOrientation(orientation);
    mCameraPreview = new CameraPreviewSurfaceView(this, mCamera);
    mCameraPreview.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
    // The preview is added to the container each time a camera opens and removed again in
    // stopCamera.
    mCameraContainer.addView(mCameraPreview);
    mStreetPeekFragment.setCamera(mCamera);
    mSignSnapFragment.setCamera(mCamera, orientation);
  }

  private void stopCamera() {
    if (mCamera == null) {
      return;
    }
    // The fragments drop their reference before release, so neither is left holding a released
    // camera.
    mStreetPeekFragment.setCamera(null);
    mSignSnapFragment.setCamera(null, 0);
    mCameraContainer.removeView(mCameraPreview);
    mCameraPreview = null;
    // Releasing frees the camera for other apps; clearing mCamera lets the next startCamera open
    // it again.
    mCamera.release();
    mCamera = null;
  }

  /**
   * Degrees the back camera's picture has to turn to appear upright on the current display.
   */
  private int getCameraDisplayOrientation() {
    Camera.CameraInfo info = new Camera.CameraInfo();
    // Reads the info of camera 0; its orientation is the angle at which the sensor image is
    // mounted.
    Camera.getCameraInfo(0, info);
    int degrees;
    switch (getWindowManager().getDefaultDisplay().getRotation()) {
      case Surface.ROTATION_90:
        degrees = 90;
        break;
      case Surface.ROTATION_180:
        degrees = 180;
        break;
      case Surface.ROTATION_270:
        degrees = 270;
        break;
      default:
        degrees = 0;
    }
    // Subtracts the display rotation from the sensor angle, adding 360 to stay non-negative.
    // Example: a sensor at 90 gives 90 with the display at ROTATION_0, and (90 - 270 + 360) % 360
    // = 180 at ROTATION_270.
    return (info.orientation - degrees + 360) % 360;
  }

  private void startLocationUpdates() {
    // Asks for high-accuracy fixes about every 1000 ms, delivered on the main looper so the
    // fragments are called on the UI thread.
    LocationRequest request = LocationRequest.create()
        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        .setInterval(1000);
    try {
      // Registers the wrapper, the same object that onPause removes.
      mLocationClient.requestLocationUpdates(request, mLocationCallbackWrapper,
          Looper.getMainLooper());
    } catch (SecurityException e) {
      // Permission was withdrawn between the check and the request; the next resume asks again.
    }
  }

  private void onLocationChanged(final Location location) {
    if (location == null) {
      return;
    }
    // Street peek receives fixes only once it is attached; sign snap receives every one.
    if (mStreetPeekFragment.isAdded()) {
      mStreetPeekFragment.onLocationChanged(location);
    }
    mSignSnapFragment.onLocationUpdate(location);
  }

  private static Rotation toRotation(final int degrees) {
    // Buckets of 90 degrees centred on each quarter turn. Example: 330 and 30 give ROTATION_O, 100
    // gives ROTATION_90, 200 gives ROTATION_180 and 300 gives ROTATION_270; 45 itself falls into
    // ROTATION_90.
    if (degrees >= 315 || degrees < 45) {
      return Rotation.ROTATION_O;
    } else if (degrees < 135) {
      return Rotation.ROTATION_90;
    } else if (degrees < 225) {
      return Rotation.ROTATION_180;
    }
    return Rotation.ROTATION_270;
  }

  private void onRotationChanged(final Rotation rotation) {
    // The listener fires on every small change of angle; only a change of bucket reaches the
    // fragments.
    if (rotation == mRotation) {
      return;
    }
    mRotation = rotation;
    mStreetPeekFragment.setRotation(rotation);
    mSignSnapFragment.onRotationChanged(rotation);
  }

  @Override
  public AndroidInjector<Fragment> supportFragmentInjector() {
    return mFragmentInjector;
  }

  // IStreetPeekCallback and ISignSnapCallback

  @Override
  public View getCoordinatorLayout() {
    return mCoordinatorLayout;
  }

  @Override
  public Toolbar getToolbar() {
    return mToolbar;
  }

  @Override
  public void onMapBecomeInvisible() {
    // The live view over the camera preview is showing now; a preview that a sign snap capture
    // stopped is started again.
    if (mCameraPreview != null) {
      mCameraPreview.startPreview();
    }
  }

  @Override
  public boolean shouldEnableOrientationWatcher() {
    // Street peek watches orientation only while its page is the current one.
    return isStreetPeekShown();
  }

  @Override
  public SearchManager getSearchManager() {
    // This and the other forwarding methods throw NullPointerException if
    // setSignSnapStreetPeekCallback was never called.
    return mSignSnapStreetPeekCallback.getSearchManager();
  }

  @Override
  public IStreetPeekCallback openSearchResult(final List<PropertyIndex> propertyIndices,
                                              final SignSnapResultsTracking tracking,
                                              final SrpSearchSource searchSource) {
    // Navigation goes to the app callback, and this activity is returned as the page callback.
    mSignSnapStreetPeekCallback.openSearchResult(propertyIndices, tracking, searchSource);
    return this;
  }

  @Override
  public IStreetPeekCallback openListingDetail(final RealtyEntity selectedProperty,
                                               final SignSnapResultsTracking tracking,
                                               final LdpLaunchSource launchSource) {
    mSignSnapStreetPeekCallback.openListingDetail(selectedProperty, tracking, launchSource);
    return this;
  }

  @Override
  public ISignSnapCallback openSearchResultSignSnap(final List<PropertyIndex> propertyIndexList,
                                                    final SignSnapResultsTracking tracking,
                                                    final SrpSearchSource launchSource) {
    // Search-result requests from both pages end in the same app method; sign snap's launchSource
    // is passed as the search source.
    mSignSnapStreetPeekCallback.openSearchResult(propertyIndexList, tracking, launchSource);
    return this;
  }

  @Override
  public ISignSnapCallback openListingDetailSignSnap(final RealtyEntity propertyEntity,
                                                     final SignSnapResultsTracking tracking,
                                                     final LdpLaunchSource launchSource) {
    mSignSnapStreetPeekCallback.openListingDetail(propertyEntity, tracking, launchSource);
    return this;
  }

  @Override
  public void onSignSnapBusy() {
    // No paging away while a picture is being processed.
    mViewPager.setSwipeLocked(true);
  }

  @Override
  public void onSignSnapIdle() {
    // Swiping is allowed again once sign snap reports that it is idle.
    mViewPager.setSwipeLocked(false);
  }

  @Override
  public void onSignFrameClicked() {
    if (mCameraPreview != null) {
      // Focus is requested only while a preview exists, that is, while a camera is open.
      mCameraPreview.autoFocus(null);
    }
  }

  @Override
  public String getCloudVisionApiKey() {
    return mSignSnapStreetPeekCallback.getCloudVisionApiKey();
  }

  @Override
  public Gson getGson() {
    return mSignSnapStreetPeekCallback.getGson();
  }

  @Override
  public IAwsMapiGateway getSignSnapMapiGateway() {
    return mSignSnapStreetPeekCallback.getSignSnapMapiGateway();
  }
}
