/*
 * Hosts the search wizard as a ViewPager of SearchWizardFragment pages, which subclasses supply
 * through populateFragments. The pager is built in code with swiping disabled, so pages change
 * only through nextView and previousView. onCreate resets the wizard prefs, builds the page list,
 * installs the adapter, and passes each page selection to that page's notifySelected. nextView on
 * the last page calls finishSearchWizard(false) instead of advancing. The nested pager swaps
 * ViewPager's private scroller and interpolator by reflection, so page transitions use
 * FastOutSlowIn easing and a duration scaled by SCROLL_DURATION_MULTIPLIER.
 */
package com.belvelix.realtor.searchwizard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Scroller;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.viewpager.widget.ViewPager;

import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor.R;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria;
import com.belvelix.realtor.search.criteria.RentSearchCriteria;
import com.belvelix.realtor.search.results.SearchResults;
import com.belvelix.realtor.search.service.SearchService;
import com.belvelix.realtor.util.RealtorActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;

abstract public class SearchWizardActivity extends RealtorActivity {
    private static final String TAG = "SearchWizardActivity";
    /**
     * Doubles each page-change animation; for example, a 600 ms scroll becomes 1200 ms.
     */
    private static final int SCROLL_DURATION_MULTIPLIER = 2;

    protected SearchWizardActivity mActivity;
    protected CreateAccountSearchWizardFragment mCreateAccountFragment;
    protected String mSearchGuid;
    protected RentSearchCriteria mSearchCriteria;
    /**
     * Ordered pages whose list index equals the pager position; the adapter, isFragmentSelected,
     * onActivityResult and onPageSelected all index into it.
     */
    protected ArrayList<SearchWizardFragment> mFragments;
    protected FragmentStatePagerAdapter mPagerAdapter;
    protected ViewPagerCustomDuration mViewPager;
    /**
     * Built at field initialisation, so MainApplication and its stores must already exist when the
     * activity is constructed.
     */
    protected SearchService mSearchService = new SearchService(MainApplication.getGraphQLManager(),
            MainApplication.getInstance().getUserStore(), MainApplication.getInstance().getSettings(),
            MainApplication.getInstance().getRecentSearchManager());
    protected SearchResults mSearchResults = new SearchResults();
    protected SignInSearchWizardFragment mSignInFragment;

    private void hideSoftKeyboard() {
        View currentFocus = getCurrentFocus();

        if (currentFocus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS hides the keyboard unless it was explicitly forced open.
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public boolean isFirstView() {
        return mViewPager.getCurrentItem() == 0;
    }

    public boolean isFragmentSelected(SearchWizardFragment fragment) {
        int currItem = mViewPager.getCurrentItem();

        // Compares by reference, so only the exact instance in mFragments matches.
        return (mFragments.get(currItem) == fragment);
    }

    public boolean isLastView() {
        return mViewPager.getCurrentItem() == (mFragments.size() - 1);
    }

    public void nextView() {
        hideSoftKeyboard();

        // The last page finishes the wizard instead of moving past the end of the list.
        if (isLastView()) {
            finishSearchWizard(false);

            return;
        }

        // Pager position changes go through the custom scroller, so the slowed duration applies.
        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result reaches only the page currently shown, so the page that started the other
        // activity must still be current when it returns.
        SearchWizardFragment f = mFragments.get(mViewPager.getCurrentItem());
        f.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reset runs before any page is created, so every page starts from cleared wizard prefs.
        SearchWizardPrefs.resetSearchWizardData();

        mActivity = this;
        mCreateAccountFragment = new CreateAccountSearchWizardFragment();
        mSignInFragment = new SignInSearchWizardFragment();
        mSearchCriteria = AbstractSearchCriteria.forNearbyRentals();

        mFragments = new ArrayList<SearchWizardFragment>();
        // Must run before the adapter is set, because getCount reads the list size.
        populateFragments(mFragments);

        // Both touch overrides return false, so the pager ignores drags and changes page only in
        // code.
        mViewPager = new ViewPagerCustomDuration(this) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                // Never allow swiping to switch between pages
                return false;
            }

            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                // Never allow swiping to switch between pages
                return false;
            }
        };

        mViewPager.setScrollDurationFactor(SCROLL_DURATION_MULTIPLIER);
        // The pager needs a view id so the fragment manager can attach page fragments to it and
        // restore its state.
        mViewPager.setId(R.id.onboarding_view_pager);
        setContentView(mViewPager);

        mPagerAdapter = new OnboardingPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        // ViewPager does not report the initial page 0 through onPageSelected, so the first page's
        // notifySelected is not triggered by setting the adapter.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                SearchWizardFragment f = mFragments.get(position);

                f.notifySelected();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        if(mActivity instanceof OnboardingSearchWizardActivity) {
            AnalyticEventBuilder analyticEventBuilder =
                            new AnalyticEventBuilder().setAction(Action.ONBOARDING_STARTED);

            analyticEventBuilder.send();
        }
    }

    public void previousView() {
        hideSoftKeyboard();

        // On the first page this asks for position -1, which ViewPager clamps to 0.
        mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
    }

    abstract protected void populateFragments(ArrayList<SearchWizardFragment> fragments);

    private class OnboardingPagerAdapter extends FragmentStatePagerAdapter {
        public OnboardingPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        /**
         * Pages still in mFragments report their index; removed ones report POSITION_NONE, so the
         * next notifyDataSetChanged destroys them.
         */
        @Override
        public int getItemPosition(Object object) {
            SearchWizardFragment f = (SearchWizardFragment) object;
            int currIdx = mFragments.indexOf(f);

            if (currIdx >= 0) {
                return currIdx;
            }

            return POSITION_NONE;
        }
    }

    protected abstract void loginSuccess();
    protected abstract void finishSearchWizard(boolean showAccountScreen);

    public class ScrollerCustomDuration extends Scroller {

        /**
         * The default of 1 keeps the requested duration until a factor is set.
         */
        private double mScrollFactor = 1;

        public ScrollerCustomDuration(Context context) {
            super(context);
        }

        public ScrollerCustomDuration(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public ScrollerCustomDuration(Context context, Interpolator interpolator, boolean flywheel) {
            super(context, interpolator, flywheel);
        }

        /**
         * Set the factor by which the duration will change
         */
        public void setScrollDurationFactor(double scrollFactor) {
            mScrollFactor = scrollFactor;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The cast truncates: a duration of 250 with factor 2 gives 500, and 333 with factor
            // 1.5 gives 499.
            super.startScroll(startX, startY, dx, dy, (int)(duration * mScrollFactor));
        }
    }

    protected class ViewPagerCustomDuration extends ViewPager {
        private ScrollerCustomDuration mScroller = null;
        private Interpolator mInterpolator = null;

        public ViewPagerCustomDuration(Context context, AttributeSet attrs) {
            super(context, attrs);

            postInitViewPager();
        }

        public ViewPagerCustomDuration(Context context) {
            super(context);

            postInitViewPager();
        }

        /**
         * Override the Scroller instance with our own class so we can change the
         * duration
         */
        private void postInitViewPager() {
            try {
                // The names of these locals do not match the fields they hold: the first holds
                // ViewPager's private mScroller and the second holds sInterpolator.
                Field windowDecorOffsetField = ViewPager.class.getDeclaredField("mScroller");
                Field viewConfigurationField = ViewPager.class.getDeclaredField("sInterpolator");

                if (windowDecorOffsetField == null || viewConfigurationField == null) {
                    return;
                }

                windowDecorOffsetField.setAccessible(true);
                viewConfigurationField.setAccessible(true);

                mInterpolator = new FastOutSlowInInterpolator();

                // The scroller and the pager are given the same interpolator, so the easing stays
                // consistent during scrolls.
                mScroller = new ScrollerCustomDuration(getContext(), mInterpolator);
                windowDecorOffsetField.set(this, mScroller);
                viewConfigurationField.set(this, mInterpolator);
            } catch (Exception e) {
            }
        }

        public void setScrollDurationFactor(double scrollFactor) {
            // Does nothing if the reflection in postInitViewPager did not install mScroller.
            if (mScroller != null) {
                mScroller.setScrollDurationFactor(scrollFactor);
            }
        }
    }
}
