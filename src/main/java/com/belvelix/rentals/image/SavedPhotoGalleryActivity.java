/*
 * Shows a grid of the user's saved photos, taken from SavedData, inside a sliding-menu screen
 * titled with the photo count. SavedPhotoParams holds the photo lists, and the grid adapter is
 * rebuilt from its imageSources so grid positions match list indexes. Tapping a tile opens the
 * full-screen saved-photo viewer at that index. When the viewer's result arrives, the returned
 * params replace the current ones and the grid and title are rebuilt.
 */
package com.belvelix.rentals.image;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.belvelix.core.data.SavedPhoto;
import com.belvelix.rentals.R;
import com.belvelix.rentals.menu.RentalsMenu;
import com.belvelix.rentals.prefs.SavedData;

import java.util.List;
import java.util.Locale;

import ws.munday.slidingmenu.SlidingMenuActivity;

public class SavedPhotoGalleryActivity extends SlidingMenuActivity implements AdapterView.OnItemClickListener {

	public static int RESULT_SAVED_PHOTO_GALLERY_ACTIVITY = 21;
	public static int RESULT_PHOTO_GALLERY_ACTIVITY_DONE_PRESSED = 9999;
	
	private SavedPhotoParams mSavedPhotoParams;
	PhotoGalleryImageAdapter mImageAdapter;
	GridView mGridView;
	
    private RentalsMenu mRentalsMenu;

	
	public static void startActivity(Activity fromActivity) {
		Intent intent = new Intent(fromActivity, SavedPhotoGalleryActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		fromActivity.startActivityForResult(intent, RESULT_SAVED_PHOTO_GALLERY_ACTIVITY);
	}
    
    @Override
    public void onBackPressed() 
    {
        // if menu is open, close menu
        if(isSlidingMenuVisible()) 
        {
        	toggleMenu();
        } 
        else 
        {
        	finish();
        }
    }

    @Override
    protected void onResume() 
    {
    	super.onResume();
        mRentalsMenu.onResume();
    }
    
    @Override
    @SuppressLint("DefaultLocale")
	public void onCreate(Bundle savedInstanceState) 
    {
    	// The params object exists before super.onCreate so that later loading can fill it.
    	if (mSavedPhotoParams == null)
    		mSavedPhotoParams = new SavedPhotoParams();
    	
    	// initialise sliding menu
        setLayoutIds(R.layout.activity_menu, R.layout.activity_saved_photo_gallery);
        super.onCreate(savedInstanceState);
        mRentalsMenu = new RentalsMenu(this);

        // load saved photos and init saved photo adapter
        loadSavedPhotos();
        // Refills the adapter from imageSources so the grid follows the params lists, not the raw
        // SavedData order.
        setImageAdapterUrls();
        setGalleryTitle();

		mGridView = (GridView)findViewById(R.id.grid_view);
		mGridView.setOnItemClickListener(this);

		// wire up menu toggle click event
		findViewById(R.id.my_photos_menu_toggle).setOnClickListener(this);

		// update adapter with list of pictures
		mImageAdapter.attach(mGridView);
		
		// open the menu, then toggle it
		openMenu();
        toggleMenu();
	}
    
	private void loadSavedPhotos()
	{
		// Each load makes a new adapter, and init on the params runs before any photo is added.
		mImageAdapter = new PhotoGalleryImageAdapter(this);
		List<SavedPhoto> savedPhotos = SavedData.getInstance().getSavedPhotoList();
		mSavedPhotoParams.init();
		for (int i=0; i < savedPhotos.size(); i++)
		{
			SavedPhoto photo = savedPhotos.get(i);
			mSavedPhotoParams.addPhoto(photo);
			mImageAdapter.add(photo.url);
		}
	}
	
	private void setImageAdapterUrls()
	{
		int size = mSavedPhotoParams.imageSources.size();
		// Clearing first stops repeated calls from duplicating tiles.
		mImageAdapter.clear();
		for (int i=0; i < size; i++)
		{
			mImageAdapter.add(mSavedPhotoParams.imageSources.get(i));
		}
	}
	
	private void setGalleryTitle()
	{
		// Locale.US keeps the count in ASCII digits, so 7 photos gives "My Photos (7)".
		String galleryTitle = String.format(Locale.US, "My Photos (%d)", mSavedPhotoParams.imageSources.size());
		TextView tv = (TextView)findViewById(R.id.photo_gallery_title);
		tv.setText(galleryTitle);
	}
	
	@Override
    public void onClick(View v) 
    {
        switch (v.getId()) 
        {
        case R.id.my_photos_menu_toggle:
        	toggleMenu();
        	break;
        }
    }
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) 
	{
		// The grid position serves directly as the viewer's start index, which holds because the
		// adapter is filled in imageSources order.
		mSavedPhotoParams.startIndex = position;
		SavedPhotoViewerFullScreenActivity.startActivity(this, mSavedPhotoParams);
	}
	
	@Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		if (requestCode == PhotoViewerFullScreenActivity.REQUEST_PHOTO_VIEWER_FULL_SCREEN)
		{
			// The viewer's returned params, including any deletions, replace the current ones
			// before the grid and title are rebuilt.
			mSavedPhotoParams = SavedPhotoParams.getFromIntent(data);
			setImageAdapterUrls();
			setGalleryTitle();
			mImageAdapter.attach(mGridView);
		}	
	}
}
