/*
 * Placeholder screen shown when a saved search has no alerts. It offers to start that search or to
 * go back to the rental saved-search list, with a back arrow drawn from an icon font.
 */
package com.belvelix.realtor.notification.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.MaterialIcons;
import com.belvelix.realtor.R;
import com.belvelix.realtor.menu.fragment.AbstractMenuFragment;

public class EmptyListFragment extends AbstractMenuFragment implements View.OnClickListener {

	/**
	 * Read from the "saved_search_id" argument in onCreateView and passed on with the
	 * start-a-search interaction.
	 */
	private String mSavedSearchId;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.empty_alerts_start_a_search:
				onFragmentInteraction(FragmentInteraction.INTERACTION_START_A_SEARCH, mSavedSearchId);
				break;
			case R.id.submenu_back_button:
				// Back returns to the rental saved-search list with no argument.
				swapFragment(SubmenuFragment.RENT_SEARCH_LIST, null);
				break;
			default:
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_notifications_empty_list, container, false);
		v.findViewById(R.id.empty_alerts_start_a_search).setOnClickListener(this);
		// Arguments must be supplied when the fragment is created, or this lookup fails.
		mSavedSearchId = getArguments().getString("saved_search_id");
		((TextView) v.findViewById(R.id.empty_submenu_header)).setText(R.string.saved_searches);
		ImageView imageView = (ImageView) v.findViewById(R.id.submenu_back_button);
		imageView.setOnClickListener(this);
		imageView.setImageDrawable(new IconDrawable(getActivity(), MaterialIcons.md_arrow_back)
				.colorRes(R.color.icon).actionBarSize());
		return v;
	}
}
