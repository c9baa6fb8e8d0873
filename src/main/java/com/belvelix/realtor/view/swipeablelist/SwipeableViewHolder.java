/*
 * Wraps a list row in a three-page ViewPager so the row can be swiped sideways to uncover a
 * background view and report a delete. The background view is added to the row first and the pager
 * on top of it. The pager's middle page holds the foreground, and its two outer pages are plain
 * new Views. Once the pager settles on an outer page, it calls the SwipeObserver given to
 * setSwipeableObserver, and undoDelete slides back to the middle page.
 */
package com.belvelix.realtor.view.swipeablelist;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class SwipeableViewHolder<T extends View, V extends View> extends RecyclerView.ViewHolder {
    public final V backgroundView;
    public final T foregroundView;
    private ViewPager mViewPager;
    private View mRootView;
    private SwipeObserver mSwipeObserver;

    public SwipeableViewHolder(ViewGroup v, final T foregroundView, V backgroundView) {
        super(v);
        // Added before the pager, so the pager is drawn on top of it.
        v.addView(backgroundView);

        mViewPager = new ViewPager(v.getContext()) {

            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                final int action = ev.getAction() & MotionEvent.ACTION_MASK;
                // The pager's normal drag detection runs on the middle page and for every
                // ACTION_DOWN. On an outer page, any later event in the gesture reports a delete
                // and returns false, so the event is passed on to the children.
                if (getCurrentItem() == 1 || (action == MotionEvent.ACTION_DOWN)) {
                    return super.onInterceptTouchEvent(ev);
                }

                mSwipeObserver.deleteViewOnSwipe();

                return false;
            }

            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // The foreground is measured with unbounded height to find its natural height. The
                // pager is then fixed to exactly that height, so the row is as tall as its
                // foreground.
                foregroundView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(foregroundView.getMeasuredHeight(), MeasureSpec.EXACTLY));
            }

            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                // Drags are handled only on the middle page. On an outer page the pager ignores
                // touches, so the row stays where it is until undoDelete moves it.
                if (getCurrentItem() == 1) {
                    return super.onTouchEvent(ev);
                }
                return false;
            }
        };
        v.addView(mViewPager);

        this.foregroundView = foregroundView;
        this.backgroundView = backgroundView;

        mViewPager.setAdapter(new SwipeablePagerAdapter());
        mViewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
                @Override
                public void transformPage(View view, float position) {
                    // Position 0 means a page is centred. If that happens while the current item
                    // is not the middle page, an outer page has settled, so the observer is told
                    // to delete and update its description; it must already be set by then.
                    if (position == 0 && mViewPager.getCurrentItem() != 1) {
                        mSwipeObserver.deleteViewOnSwipe();
                        mSwipeObserver.updateDeleteDescription();

                    }
                }
        });

        // Starts on the middle page so the foreground is showing.
        mViewPager.setCurrentItem(1);

        mRootView = v;
    }

    public View getRootView() {
        return mRootView;
    }

    public void setSwipeableObserver(SwipeObserver swipeObserver) {
        mSwipeObserver = swipeObserver;
    }

    public void undoDelete() {
        // Animates back to the foreground page, covering the background again.
        mViewPager.setCurrentItem(1, true);
    }

    public interface SwipeObserver {
        void deleteViewOnSwipe();
        void updateDeleteDescription();
    }

    class SwipeablePagerAdapter extends PagerAdapter {
        private static final int SIZE = 3;
        private static final int FOREGROUND_VIEW_POSITION = 1;

        @Override
        public int getCount() {
            return SIZE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page objects are the views themselves, so identity is the match.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        public View getView(int position) {
            View view;

            switch (position) {
                // The same foreground instance is returned every time. destroyItem removes it from
                // the pager, which lets it be added again here.
                case FOREGROUND_VIEW_POSITION:
                    view = foregroundView;
                    break;
                default:
                    // Uses mRootView's context, so mRootView must be set before the pager creates
                    // its outer pages.
                    view = new View(mRootView.getContext());
                    break;
            }

            return view;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = getView(position);

            container.addView(view);

            return view;
        }
    }
}
