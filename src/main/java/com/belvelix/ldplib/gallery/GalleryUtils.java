package com.belvelix.ldplib.gallery;

import androidx.annotation.Nullable;

import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.Legitimacy;
import com.belvelix.realtor_core.javalib.model.domain.Photo;
import com.belvelix.realtor_core.utils.Strings;

import java.util.List;

class GalleryUtils {
    /**
     * Duplicates the first photo at the front when the listing has a 3D tour URL. Because the list
     * is non-empty, the fakePhoto branch is never reached.
     */
    private static void addTourPhoto(ListingDetail listingDetail, List<Photo> photos) {
        if (photos.isEmpty()) {
            return;
        }

        final boolean hasTour = listingDetail != null && Strings.isNonEmpty(listingDetail.get3dTourUrl());

        if (hasTour && !photos.isEmpty()) {
            photos.add(0, photos.get(0));
        } else if (hasTour) {
            photos.add(Photo.fakePhoto());
        }
    }

    /**
     * Appends a fake copy of the first photo when a lead button is visible. If the first photo is
     * real, it also appends a fake lead-form page.
     */
    private static void addLeadButtonPhoto(ListingDetail listingDetail, List<Photo> photos) {
        if (photos.isEmpty()) {
            return;
        }

        // Add the CTA button
        if ((listingDetail.isEmailLeadButtonVisible() || listingDetail.isPhoneLeadButtonVisible())) {
            Photo lastPhoto = new Photo(photos.get(0));
            lastPhoto.setLegitimacy(Legitimacy.FAKE);
            photos.add(lastPhoto);
        }

        // Add the last, dummy photo for the Lead Form
        if (photos.get(0).getLegitimacy() == Legitimacy.REAL) {
            photos.add(Photo.fakePhoto());
        }
    }

    /**
     * Appends a fake copy of the first photo as the wrap target unless the list already ends with
     * it, then inserts a leading fake page. The leading page is skipped only when the first photo
     * is fake and the listing is a building.
     */
    private static void addLeadStartPhoto(ListingDetail listingDetail, List<Photo> photos) {
        if (photos.isEmpty()) {
            return;
        }

        // Append a fake copy of the first photo unless the list already ends with it
        Photo firstPhoto = photos.get(0);
        Legitimacy realPhotoLegitimacy = firstPhoto.getLegitimacy();

        if (photos.size() == 1 || !photos.get(photos.size() - 1).equals(firstPhoto)) {
            Photo extraStart = new Photo(firstPhoto);
            extraStart.setLegitimacy(Legitimacy.FAKE);
            photos.add(extraStart);
        }

        // Insert a fake leading photo unless the first photo is fake and the listing is a building
        if (realPhotoLegitimacy == Legitimacy.REAL || !listingDetail.isBuilding()) {
            photos.add(0, Photo.fakePhoto());
        }
    }

    /**
     * The order matters: the tour duplicate goes in first, so the later steps copy and compare
     * against that new head.
     */
    static void addPlaceholderPhotos(ListingDetail listingDetail, List<Photo> photos, boolean hasTour) {
        if (photos == null) {
            return;
        }

        if (hasTour) {
            addTourPhoto(listingDetail, photos);
        }

        addLeadButtonPhoto(listingDetail, photos);
        addLeadStartPhoto(listingDetail, photos);
    }

    /**
     * Maps a pager position to a 0-based index among the real photos by counting them. For
     * example, with [F,R,R,F] and position 2, the result is 1. It returns -1 for a leading fake
     * page or a position past the last real photo.
     */
    public static int getRealPhotoIndex(GalleryPagerAdapter pagerAdapter, int realPosition) {
        List<Photo> photos = pagerAdapter.getPhotos();
        int remaining = realPosition;
        int realIndex = -1;
        for (int i = 0, size = photos.size(); i < size; i++) {
            Photo photo = photos.get(i);
            if (photo.getLegitimacy() == Legitimacy.REAL) {
                remaining--;
                realIndex++;
                if (remaining == 0) {
                    break;
                }
            }
        }

        // are we at the start or end of the array but as a fake photo?
        if (remaining > 0 || (realPosition == 0 && !photos.isEmpty() && photos.get(0).getLegitimacy() == Legitimacy.FAKE))  {
            return -1;
        }
        return realIndex;
    }

    /**
     * Returns the real photo matching the pager position, or null on placeholder pages. For
     * an empty list it returns null.
     */
    @Nullable
    public static Photo getPhotoAt(GalleryPagerAdapter pagerAdapter, int realPosition) {
        List<Photo> photos = pagerAdapter.getPhotos();
        int remaining = realPosition; // How many real photos must we cross before finding the one we want?
        int realIndex = -1;
        for (int i = 0, size = photos.size(); i < size; i++) {
            Photo photo = photos.get(i);
            if (photo.getLegitimacy() == Legitimacy.REAL) {
                remaining--;
                realIndex++;
                if (remaining == 0) {
                    return photo;
                }
            }
        }

        // are we at the start or end of the array but as a fake photo?
        if (realPosition == 0 && !photos.isEmpty() && photos.get(0).getLegitimacy() == Legitimacy.FAKE
            // still on fake photos or past end?
            || realIndex < 0 || realIndex >= photos.size() || remaining > 0) {
            return null;
        }
        return photos.get(realIndex);
    }
}
