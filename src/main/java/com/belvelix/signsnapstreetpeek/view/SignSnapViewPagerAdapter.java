/*
 * Supplies up to two tabs to a ViewPager, street peek first and then sign snap, using fragments
 * created elsewhere. fragments and titleIds are parallel lists that the constructor fills
 * together, so index i of one always matches index i of the other.
 */
package com.belvelix.signsnapstreetpeek.view;

import android.content.res.Resources;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.belvelix.signsnaplib.SignSnapFragment;
import com.belvelix.signsnapstreetpeek.R;
import com.belvelix.streetpeeklib.StreetPeekFragment;

import java.util.ArrayList;
import java.util.List;

public class SignSnapViewPagerAdapter extends FragmentStatePagerAdapter {
  private List<Fragment> fragments = new ArrayList<>();
  private List<Integer> titleIds = new ArrayList<>();
  private Resources resources;

  public SignSnapViewPagerAdapter(final FragmentManager fragmentManager, final Resources resources, final StreetPeekFragment streetPeekFragment, final SignSnapFragment signSnapFragment) {
    super(fragmentManager);
    this.resources = resources;
    
    // A null fragment is skipped together with its title. For example, passing only a sign snap
    // fragment gives a count of 1, with sign snap at position 0.
    if (streetPeekFragment != null) {
      fragments.add(streetPeekFragment);
      titleIds.add(R.string.street_peek_tab_title);
    }
    
    if (signSnapFragment != null) {
      fragments.add(signSnapFragment);
      titleIds.add(R.string.sign_snap_tab_title);
    }
  }

  @Override
  public int getCount() {
    return fragments.size();
  }

  @Override
  public Fragment getItem(final int position) {
    if (position >= fragments.size()) {
      return null;
    }

    return fragments.get(position);
  }

  @Override
  public int getItemPosition(final Object object) {
    // Matches by identity. A fragment held by this adapter reports its list index; any other
    // object falls back to the base class answer.
    for (int i = 0; i < fragments.size(); i++) {
      if (object == fragments.get(i)) {
        return i;
      }
    }
    return super.getItemPosition(object);
  }

  @Override
  public CharSequence getPageTitle(final int position) {
    if (position >= titleIds.size()) {
      return null;
    }

    return resources.getString(titleIds.get(position));
  }

  @Override
  public Parcelable saveState() {
    // Returning null means the adapter saves no fragment state for a later restore.
    return null;
  }
}
