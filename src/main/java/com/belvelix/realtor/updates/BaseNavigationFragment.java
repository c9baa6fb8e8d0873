/*
 * Fragment base class whose subclasses must each supply a navigation tag string.
 */
package com.belvelix.realtor.updates;

import androidx.fragment.app.Fragment;

public abstract class BaseNavigationFragment extends Fragment {

    public abstract String getNavigationTag();
}
