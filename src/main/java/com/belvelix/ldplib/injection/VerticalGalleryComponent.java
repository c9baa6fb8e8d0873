package com.belvelix.ldplib.injection;

import com.belvelix.ldplib.gallery.ScrollableGalleryViewModel;

public interface VerticalGalleryComponent {

    /**
     * Fills the listing manager and hide-listing repository of the given view model.
     */
    void inject(ScrollableGalleryViewModel scrollableGalleryViewModel);

}
