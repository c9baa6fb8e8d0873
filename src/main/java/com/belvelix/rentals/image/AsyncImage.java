package com.belvelix.rentals.image;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import java.lang.ref.WeakReference;

/**
 * Special ColorDrawable that keeps a weak reference to the asynchronous image loading task
 */
public class AsyncImage extends ColorDrawable {
	/**
	 * Held weakly so the placeholder drawable does not keep a finished or abandoned load task
	 * alive.
	 */
	private final WeakReference<LoadImageWorkerTask> mLoadImageWorkerTaskReference;

	public AsyncImage(LoadImageWorkerTask loadImageWorkerTask) {
		super(Color.BLACK);
		mLoadImageWorkerTaskReference = new WeakReference<>(loadImageWorkerTask);
	}

	/**
	 * Returns null once the task has been garbage collected.
	 */
	public LoadImageWorkerTask getLoadImageWorkerTask() {
		return mLoadImageWorkerTaskReference.get();
	}
}
