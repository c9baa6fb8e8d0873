/*
 * Shows the image for fileUrl from the shared memory cache when it is there, and otherwise passes
 * a size-capped request to LoadImageWorkerTask.
 */
package com.belvelix.rentals.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class LoadImage
{
	public static void loadBitmap(Context context, ImageView imageView, int viewWidth, int viewHeight,
			String fileUrl, Resources res, int defaultResId)
	{
		int frameHeight = viewHeight;
		int frameWidth = viewWidth;

		// Requested size is capped at 480 by 800, so a 1080 by 1920 view asks for 480 by 800.
		int height = frameHeight > 800 ? 800 : frameHeight;

		int width = frameWidth > 480 ? 480 : frameWidth;

		Bitmap bitmap = ImageMemoryCache.getBitmapFromMemoryCache(fileUrl);

		if (bitmap != null)
		{
			// Goes through assignBitmapToView so the cached bitmap's reference count is kept.
			ImageMemoryCache.assignBitmapToView(imageView, bitmap);
		}
		else if (LoadImageWorkerTask.cancelPotentialWork(fileUrl, imageView))
		{
			LoadImageWorkerTask.get(fileUrl, context,
					defaultResId, imageView, width, height);
		}

	}

}
