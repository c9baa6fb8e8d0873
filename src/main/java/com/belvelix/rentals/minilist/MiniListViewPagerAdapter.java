/*
 * Turns the rows of a list adapter into ViewPager pages and sends clicks on those pages back to a
 * listing callback. The wrapped adapter builds each page view. A view-to-position map is filled as
 * pages are created and emptied as they are destroyed. onClick uses that map to tell a click on a
 * whole page from a click on a save icon inside a row. The constructor casts the adapter to
 * ListCustomBaseAdapter so it can register itself as the click listener, so any other adapter type
 * throws a ClassCastException there.
 */
package com.belvelix.rentals.minilist;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belvelix.rentals.R;
import com.belvelix.rentals.list.ListCustomBaseAdapter;

import java.util.HashMap;

public class MiniListViewPagerAdapter extends PagerAdapter implements View.OnClickListener {

	private BaseAdapter mBaseAdapter;
	/**
	 * Holds only pages that are currently attached: entries are added in instantiateItem and
	 * removed in destroyItem, so a detached page no longer resolves to a position.
	 */
	private HashMap<View, Integer> mPositionMap;
	private MiniListFragment.OnListingSelectedListener mCallback;

	public MiniListViewPagerAdapter(BaseAdapter baseAdapter) {
		mPositionMap = new HashMap<View, Integer>();
		
		mBaseAdapter = baseAdapter;
		((ListCustomBaseAdapter)mBaseAdapter).setClickListener(this);
	}

	@Override
	public int getCount() {
		return mBaseAdapter != null ? mBaseAdapter.getCount() : 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as the key object, so a reference
		// comparison is enough here.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int pos) {
		View v = null;
		if (mBaseAdapter != null) {
			// A null convertView makes the wrapped adapter inflate a fresh view for every page,
			// because views are not recycled across pages.
			v = mBaseAdapter.getView(pos, null, container);
			v.setTag(Integer.valueOf(pos));
			container.addView(v);
			mPositionMap.put(v, pos);
		}
		return v;
	}

	@Override
	public void destroyItem(ViewGroup container, int pos, Object object) {
		container.removeView((View) object);
		mPositionMap.remove(object);
	}
	
	@Override
    public void onClick(View v) {
            try {
                    if (mCallback != null) {
                            // A view that is not in the map is not a page, so it is treated as a
                            // save icon and its position is read from the tag stored under
                            // list_row_right_flag_save.
                            if (mPositionMap.get(v) != null) {
                                    mCallback.onListingSelected(mPositionMap.get(v));
                            } else {
                                    mCallback.onSaveIconClick((Integer)v.getTag(R.id.list_row_right_flag_save));
                            }
                    }
            } catch (Exception e) {
                    e.printStackTrace();
            }
    }

	public void setOnListingSelectedListener(MiniListFragment.OnListingSelectedListener callback) {
		mCallback = callback;
	}

	/**
	 * Both setters write the same field, so whichever was called last receives both selection
	 * clicks and save clicks.
	 */
	public void setOnListingSaveListener(MiniListFragment.OnListingSelectedListener callback) {
		mCallback = callback;
	}

}
