package com.belvelix.rentals.image;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageUtils {
	public static class ResizedImage {
		public int bytes;

		public String path;
	}

	/**
	 * Go through the Exif interface to get the orientation
	 * 
	 * @param fullPath
	 * @return
	 */
	public static int getImageOrientationInDegrees(String fullPath) {
		int camOrientDegrees = 0;
		try {
			ExifInterface exif = new ExifInterface(fullPath);

			// A missing orientation tag makes parseInt throw, which is caught, and the method
			// returns 0.
			int resourceExif = Integer.parseInt(exif.getAttribute(ExifInterface.TAG_ORIENTATION));
			if (resourceExif == ExifInterface.ORIENTATION_ROTATE_180) {
				camOrientDegrees = 180;
			}
			if (resourceExif == ExifInterface.ORIENTATION_ROTATE_90) {
				camOrientDegrees = 90;
			}
			if (resourceExif == ExifInterface.ORIENTATION_ROTATE_270) {
				// This is stored as -90 instead of 270. The value goes straight to
				// Matrix.postRotate.
				camOrientDegrees = -90;
			}
		}
		catch (Exception ex) {

		}
		return camOrientDegrees;
	}

	/**
	 * Resize the the image to be within a square with dimension maxEdgePixels, with a certain percentage of a quality
	 * level.
	 * 
	 * @param fullPath
	 * @param maxEdgePixels
	 * @param qualityPercent
	 * @return
	 */
	public static ResizedImage resizeImage(String fullPath, int maxEdgePixels, int qualityPercent) throws Exception {
		BitmapFactory.Options opt = new BitmapFactory.Options();

		opt.inJustDecodeBounds = false;
		opt.inPurgeable = true;

		FileOutputStream fos = null;
		ResizedImage ri = new ResizedImage();

		int camOrientDegrees = getImageOrientationInDegrees(fullPath);

		try {

			FileInputStream fis = new FileInputStream(fullPath);

			// A null decode skips the output file and returns a ResizedImage with bytes 0 and path
			// null.
			Bitmap bm = BitmapFactoryInstrumentation.decodeStream(fis, null, opt);
			fis.close();
			if (bm != null) {
				int width = bm.getWidth();
				int height = bm.getHeight();

				// Determine how much to scale down the image
				int newWidth = 0;
				int newHeight = 0;

				// Only the longer edge is clamped to maxEdgePixels, and the other edge is scaled
				// by the same ratio. For 4000x3000 with a max of 1000, the result is 1000x750.
				// Images already within the limit leave both values at 0.
				if (width > height) {
					if (width > maxEdgePixels) {
						newWidth = maxEdgePixels;
						newHeight = (int) (height * newWidth / width);
					}
				} else {
					if (height > maxEdgePixels) {
						newHeight = maxEdgePixels;
						newWidth = (int) (width * newHeight / height);
					}
				}

				// Scale down if needed
				if (newWidth > 0 && newHeight > 0) {
					bm = Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
				}

				// Rotation is applied only when the image was scaled down, because it uses the new
				// dimensions.
				if (camOrientDegrees != 0 && newWidth > 0 && newHeight > 0) {
					Matrix matrix = new Matrix();
					matrix.postRotate(camOrientDegrees);

					bm = Bitmap.createBitmap(bm, 0, 0, newWidth, newHeight, matrix, true);
				}

				// Each dot in the file name is turned into an underscore, so "/x/p.jpg" becomes
				// "/x/p_jpg_RESIZED.JPG".
				int nameStart = fullPath.lastIndexOf('/') + 1;
				String newFileName = fullPath.substring(0, nameStart) + fullPath.substring(nameStart).replace(".", "_");
				newFileName += "_" + "RESIZED" + ".JPG";

				ByteArrayOutputStream bao = new ByteArrayOutputStream();

				fos = new FileOutputStream(newFileName);

				bm.compress(Bitmap.CompressFormat.JPEG, qualityPercent, bao);
				byte[] ba = bao.toByteArray();
				ri.bytes = ba.length;
				fos.write(ba);

				ri.path = newFileName;
				bao.close();
			}
		}
		finally {
			if (fos != null) {
				fos.close();
			}
		}
		return ri;
	}

	static void loadBitmapToImageView(ImageView cameraPhoto, String imageSource) 
	{
		FileInputStream fis = null;
		
		if (null != imageSource) 
		{
			
			try 
			{
				fis = new FileInputStream(imageSource);
			} 
			catch (FileNotFoundException e1) 
			{
				e1.printStackTrace();
				closeStream(fis);
				return;
			}
			BitmapFactory.Options optGetImageSize = new BitmapFactory.Options();
			optGetImageSize.inJustDecodeBounds = true;
			// This reads only the dimensions. The stream is then consumed, so the full decode
			// below opens a second stream.
			BitmapFactoryInstrumentation.decodeStream(fis, null, optGetImageSize);
			int imageSize = 0;

			// get the max dimension of the photo
			if (optGetImageSize.outWidth > optGetImageSize.outHeight) {
				imageSize = optGetImageSize.outWidth;
			} 
			else {
				imageSize = optGetImageSize.outHeight;
			}

			// if the size of the photo is more than 1000, we'll compute how
			// much to sub-sample.
			BitmapFactory.Options optLoadImage = new BitmapFactory.Options();
			optLoadImage.inSampleSize = 1;

			if (imageSize > 1000) {
				// This subsamples so the longer edge ends up near 1000 pixels. For 2600,
				// round(2.6) gives 3. Values round to the nearest integer, so the result can sit
				// above 1000.
				optLoadImage.inSampleSize = (int) Math.round(imageSize / 1000.0);
			}
			
			optLoadImage.inJustDecodeBounds = false;
			optLoadImage.inPurgeable = true;
			
			FileInputStream fis2 = null;
			
			try 
			{
				fis2 = new FileInputStream(imageSource);				
			} 
			catch (FileNotFoundException e1) 
			{
				closeStream(fis2);		
				closeStream(fis);		
				e1.printStackTrace();							
				return;
			}

			Bitmap bmImage = BitmapFactoryInstrumentation.decodeStream(fis2, null, optLoadImage);

			if (null != bmImage) {
				cameraPhoto.setImageBitmap(bmImage);
			}

			closeStream(fis);							
			closeStream(fis2);		
			
		}
	}

	private static void closeStream(FileInputStream fis)
	{
		if (fis == null)
		{
			return;
		}
		try
		{
			fis.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	public interface GalleryPhotoCallback
	{
		// filePath is null when the photo could not be copied from the content provider.
		public void onComplete(String filePath);
	}

	/**
	 * @param ctx
	 * @param uri
	 * @param gpc
	 */
	public static void getGalleryPhotoPath(final Context ctx, final Uri uri, final GalleryPhotoCallback gpc) {
		String imageFilePath;
		String[] projection = { MediaStore.MediaColumns.DATA };
		Cursor cursor = ctx.getContentResolver().query(uri, projection, null, null, null);
		if (cursor != null) {
			// An empty result is treated as a missing path. The DATA column can be null for
			// provider-backed images.
			imageFilePath = cursor.moveToFirst() ? cursor.getString(0) : null;
			cursor.close();
		} else {
			imageFilePath = uri.getPath();
		}

		// If the file path is null then we need to use a content provider to
		// clone
		// the file from Google Drive etc. and put it in our directory.
		if (imageFilePath == null) {
			loadPicasaImageFromGallery(ctx, uri, gpc);
		} else {
			gpc.onComplete(imageFilePath);
		}
	}

	/**
	 * For images that only exist in the cloud, copy them from the content provider to a local file on a
	 * background thread.
	 * 
	 * @param ctx
	 * @param uri
	 * @param gpc
	 */
	public static void loadPicasaImageFromGallery(final Context ctx, final Uri uri, final GalleryPhotoCallback gpc) {
		String[] projection = { MediaStore.Images.Media.DATA, MediaStore.Images.ImageColumns.DISPLAY_NAME, };
		Cursor cursor = ctx.getContentResolver().query(uri, projection, null, null, null);
		if (cursor != null) {
			cursor.moveToFirst();
			int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME);
			if (columnIndex != -1) {
				// The callback runs on this background thread, not on the caller's thread.
				Thread thread = new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							Bitmap bitmap = MediaStore.Images.Media.getBitmap(ctx.getContentResolver(), uri);
							File imageFile = makeLocalFileName();

							ByteArrayOutputStream bao = new ByteArrayOutputStream();
							FileOutputStream fos = new FileOutputStream(imageFile);

							bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bao);
							byte[] ba = bao.toByteArray();
							fos.write(ba);
							fos.close();
							bao.close();
							gpc.onComplete(imageFile.getPath());
						} catch (Exception ex) {
							ex.printStackTrace();
							gpc.onComplete(null);
						}
					}

				});
				thread.start();
			}
			cursor.close();
		}
	}

	public static File makeLocalFileName() {

		File albumF = new File(Environment.getExternalStorageDirectory(), "Move/Rentals/My Photos");
		albumF.mkdirs();

		// Millisecond timestamps keep names unique between calls made more than 1 ms apart.
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(new Date());
		String imageFileName = "RENTALS_IMG_" + timeStamp + ".jpg";
		return new File(albumF, imageFileName);
	}

}
