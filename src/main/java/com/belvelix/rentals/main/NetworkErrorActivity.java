/*
 * Full-screen no-network page with the app's sliding menu. A back button opens the menu, and a
 * refresh button closes the page once the network is back.
 */
package com.belvelix.rentals.main;

import android.os.Bundle;
import android.view.View;

import com.belvelix.core.util.NetworkUtil;
import com.belvelix.rentals.R;
import com.belvelix.rentals.menu.RentalsMenu;

import ws.munday.slidingmenu.SlidingMenuActivity;

public class NetworkErrorActivity extends SlidingMenuActivity
{
	/**
	 * Holds the running page from onCreate until finish clears it.
	 */
	public static NetworkErrorActivity instance = null;
    private RentalsMenu mRentalsMenu;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		setLayoutIds(R.layout.activity_menu, R.layout.activity_network_error);
		super.onCreate(savedInstanceState);

		instance = this;
		mRentalsMenu = new RentalsMenu(this);
		findViewById(R.id.network_error_back_button).setOnClickListener(this);
		findViewById(R.id.btn_network_refresh).setOnClickListener(this);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		mRentalsMenu.onResume();
	}
	
	@Override
	public void finish()
	{
		super.finish();
		instance = null;
	}

    @Override
    public void onClick(View v)
	{
		int id = v.getId();

		switch (id)
		{
			case R.id.network_error_back_button:
				
				// make sure the menu is updated before toggle it
				if (!isSlidingMenuVisible())
				{
					// Counts are refreshed only when the menu is hidden, that is right before
					// toggling opens it.
					mRentalsMenu.refreshAllCounts();
				}
				
				toggleMenu();
				break;
			case R.id.btn_network_refresh:
				
				// With no network the tap does nothing and the page stays.
				if(NetworkUtil.isNetworkAvailable(this))
				{
					finish();
				}
	
				break;
		}
	}
}
