/*
 * Shows a live camera preview for a camera that the caller supplies, and offers chainable setters
 * for focus, flash and preview state. The view registers itself as its own surface callback, so
 * the preview starts once the surface exists and stops when the surface is destroyed. Tapping the
 * view runs an autofocus pass with no callback.
 */
package com.belvelix.signsnapstreetpeek.view;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.IOException;
import java.util.List;

public class CameraPreviewSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

  private SurfaceHolder holder;
  /**
   * The caller owns this camera. This view only reads and changes its parameters and preview, and
   * never releases it.
   */
  private Camera camera;

  public CameraPreviewSurfaceView(final Context context, final Camera camera) {
    super(context);
    this.camera = camera;
    holder = getHolder();
    holder.addCallback(this);
    setOnClickListener(this::onPreviewClicked);
  }

  private void onPreviewClicked(final View view) {
    autoFocus(null);
  }

  /**
   * Runs only when the parameters list FOCUS_MODE_AUTO. Otherwise nothing happens and the callback
   * is never called. A null callback is allowed.
   */
  public CameraPreviewSurfaceView autoFocus(Camera.AutoFocusCallback callback) {
    Camera.Parameters params = camera.getParameters();
    List<String> supportedFocusModes = params.getSupportedFocusModes();
    boolean autoFocusSupported = supportedFocusModes != null && supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO);
    if (autoFocusSupported) {
      try {
        camera.autoFocus((success, camera) -> {
          if (callback != null) {
            callback.onAutoFocus(success, camera);
          }
        });
      } catch (final RuntimeException rune) {
        // autofocus failures are ignored
      }
    }
    return this;
  }

  /**
   * Reads the current parameters, changes only the flash mode and writes them back. A null list,
   * or a mode the device does not list, leaves the camera untouched. setFocusMode follows the same
   * pattern.
   */
  public CameraPreviewSurfaceView setFlashMode(String flashMode) {
    Camera.Parameters params = camera.getParameters();
    List<String> supportedFlashModes = params.getSupportedFlashModes();
    if (supportedFlashModes != null) {
      if (supportedFlashModes.contains(flashMode)){
        params.setFlashMode(flashMode);
        camera.setParameters(params);
      }
    }
    return this;
  }

  public CameraPreviewSurfaceView setFocusMode(String focusMode) {
    Camera.Parameters params = camera.getParameters();
    List<String> supportedFocusModes = params.getSupportedFocusModes();
    if (supportedFocusModes != null) {
      if (supportedFocusModes.contains(focusMode)){
        params.setFocusMode(focusMode);
        camera.setParameters(params);
      }
    }
    return this;
  }

  public CameraPreviewSurfaceView startPreview() {
    camera.startPreview();
    return this;
  }

  public CameraPreviewSurfaceView stopPreview(){
    camera.stopPreview();
    return this;
  }

  @Override
  public void surfaceCreated(final SurfaceHolder holder) {
    try {
      // The holder can be used only from this callback on, so the display is attached here before
      // the preview starts.
      camera.setPreviewDisplay(holder);
      camera.startPreview();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void surfaceChanged(final SurfaceHolder holder, final int format, final int width, final int height) {
  }

  @Override
  public void surfaceDestroyed(final SurfaceHolder holder) {
    // Removes any frame callback and stops the preview as the surface goes away; the camera itself
    // stays open.
    camera.setPreviewCallback(null);
    camera.stopPreview();
  }
}
