package com.belvelix.rentals.listing;

/**
 * Task that clears the image aspect ratio of the photo fragment.
 */
/*package*/class AspectRatioRunnable implements Runnable {

	/**
	 * Runnable that clears the image aspect ratio of the photo fragment when run.
	 */
	final LdpPhotoPopulatorFragment fragment;

	AspectRatioRunnable(LdpPhotoPopulatorFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Sets the aspect ratio of the fragment's image to null.
	 */
	@Override
	public void run() {
		fragment.setImageAspectRatio(null);
	}

}
