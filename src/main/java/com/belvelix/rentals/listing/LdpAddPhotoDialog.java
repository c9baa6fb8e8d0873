/*
 * Shows a list dialog that starts either a camera capture or an image pick. Both are launched from
 * the hosting activity, so their results arrive in that activity's onActivityResult rather than in
 * this fragment. For a capture, the target file is created first and kept in mCameraImage, which
 * getCameraImagePath and addPhotoToGallery read afterwards. A pick prefers a specific gallery
 * activity when its package is installed, and otherwise lets the system chooser offer any handler.
 */
package com.belvelix.rentals.listing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.belvelix.rentals.R;
import com.belvelix.rentals.image.ImageUtils;

import java.io.File;

public class LdpAddPhotoDialog extends DialogFragment implements DialogInterface.OnClickListener {
	/**
	 * These indexes must match the order of entries in the dialog's item array, since onClick
	 * receives the tapped position as which.
	 */
	private static final int TAKE_PHOTO = 0;
	private static final int CHOOSE_FROM_LIBRARY = 1;
	private static final int CANCEL = 2;

    File mCameraImage = null;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Use the Builder class for convenient dialog construction
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT);
		builder.setTitle(R.string.add_photo_dialog_title);
		builder.setItems(R.array.add_photo_dialog_items, this);

		// Create the AlertDialog object and return it
		return builder.create();
	}

	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
			case TAKE_PHOTO:
				takePhoto();
				break;
			case CHOOSE_FROM_LIBRARY:
				chooseFromLibrary();
				break;
			case CANCEL:
				// Cancel needs no work here, because the list dialog closes itself after any item
				// is tapped.
				break;
		}
	}
	
	/**
	 * Step 1 of adding a photo
	 */
	@SuppressLint("SimpleDateFormat")
	private void takePhoto() {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // The file is stored before launching so its path is still known when the camera result
        // comes back. EXTRA_OUTPUT makes the camera write the full image to it.
        mCameraImage = ImageUtils.makeLocalFileName();
        Uri uriSavedImage = Uri.fromFile(mCameraImage);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriSavedImage);
		getActivity().startActivityForResult(intent, 13);
	}

	/**
	 * Step 1 of adding a photo
	 */
	private void chooseFromLibrary() {
		Intent intent = new Intent();
		intent.setType("image/*");

		intent.setAction(Intent.ACTION_GET_CONTENT);

		setGalleryClassName(intent);

		getActivity().startActivityForResult(Intent.createChooser(intent, "Select Picture"), 12);
	}

	/**
	 * Parallel arrays: the first installed package wins and is paired with the class at the same
	 * index. If none is installed, the intent stays implicit.
	 */
	private void setGalleryClassName(Intent intent) {
		String galleryPackage = "com.google.android.gallery3d";
		String galleryClassName = "com.android.gallery3d.app.GalleryActivity";

		String[] packageNames = { galleryPackage };
		String[] classNames = { galleryClassName };

		for (int i = 0, packageNamesLength = packageNames.length; i < packageNamesLength; i++) {
			if (doesPackageExist(packageNames[i])) {
				intent.setClassName(packageNames[i], classNames[i]);
				break;
			}
		}
	}

	/**
	 * Reports true unless the package manager throws NameNotFoundException for the package.
	 */
	public boolean doesPackageExist(String targetPackage) {
		boolean exists = true;

		try {
			getActivity().getPackageManager().getPackageInfo(targetPackage, PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			exists = false;
		}

		return exists;
	}
	

	/**
	 * Asks the media scanner to index the captured file so it appears in galleries. This needs
	 * takePhoto to have set mCameraImage first.
	 */
	public void addPhotoToGallery(Activity activity) {
		MediaScannerConnection.scanFile(activity, new String[] { mCameraImage.getAbsolutePath() }, null, new MediaScannerConnection.OnScanCompletedListener() {
			public void onScanCompleted(String path, Uri uri) {
			}
		});
	}

    public String getCameraImagePath() {
        return mCameraImage == null ? null : mCameraImage.getAbsolutePath();
    }
}
