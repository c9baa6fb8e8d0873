/*
 * Shows a list of RealtyEntity items as checkable RealEstateListingView cards in a RecyclerView.
 * Each card is built in code with the repositories and settings passed in, and tapping a card
 * toggles its checkbox. The first card is checked when it is bound. A nested item decoration adds
 * equal spacing between cards in a grid with a given number of columns, with or without outer
 * edges.
 */
package com.belvelix.leadform.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DimenRes;
import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.androidlib.repository.IEventRepository;
import com.belvelix.androidlib.repository.IPostConnectionRepository;
import com.belvelix.androidlib.search.views.RealEstateListingView;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.network.mapitracking.enums.PageName;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository;

import java.util.List;

public class MightAlsoLikeAdapter extends RecyclerView.Adapter<MightAlsoLikeAdapter.MightAlsoLikeViewHolder> {

    /**
     * Kept by reference and read live by getItemCount and onBindViewHolder; the list must not be
     * null, and changes to it need the usual notify calls.
     */
    private final List<RealtyEntity> mRealtyEntityList;
    private final Context mContext;
    private final int mLayoutId;
    private final PageName mPageName;
    private final IPostConnectionRepository mPostConnectionRepository;
    private final IEventRepository mEventRepository;
    private final IFirebaseSettingsRepository mFirebaseSettingsRepository;
    private final IUserStore mUserStore;
    private final ISettings mSettings;

    public MightAlsoLikeAdapter(final List<RealtyEntity> realtyEntityList,
                                final Context context,
                                final int layoutId, final PageName pageName,
                                final IPostConnectionRepository postConnectionRepository,
                                final IEventRepository eventRepository,
                                final IFirebaseSettingsRepository firebaseSettingsRepository,
                                final IUserStore userStore,
                                final ISettings settings) {
        mRealtyEntityList = realtyEntityList;
        mContext = context;
        mLayoutId = layoutId;
        mPageName = pageName;
        mPostConnectionRepository = postConnectionRepository;
        mEventRepository = eventRepository;
        mFirebaseSettingsRepository = firebaseSettingsRepository;
        mUserStore = userStore;
        mSettings = settings;
    }

    @Override
    public int getItemCount() {
        return mRealtyEntityList.size();
    }

    @Override
    public void onBindViewHolder(final MightAlsoLikeViewHolder holder, final int position) {
        // Sets the model first and then clears the recently-viewed state on the view.
        holder.realEstateListingView.setModel(mRealtyEntityList.get(position));
        holder.realEstateListingView.isRecentlyViewed(false);
        // This only ever checks a card and never unchecks one, so other positions keep whatever
        // check state the view holds after setModel.
        if (position == 0) {
            holder.realEstateListingView.setChecked(true);
        }
    }

    @Override
    public MightAlsoLikeViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        // Ignores parent and viewType, so every card uses the same layout id; the view is built
        // without a parent, and the other collaborators are passed as null.
        RealEstateListingView realEstateListingView = new RealEstateListingView(mContext, mLayoutId, null, null, null, null, null, mPostConnectionRepository, false, mEventRepository, mFirebaseSettingsRepository, null, mUserStore, mSettings);
        realEstateListingView.setPageName(mPageName);

        return new MightAlsoLikeViewHolder(realEstateListingView);
    }

    public static class MightAlsoLikeViewHolder extends RecyclerView.ViewHolder {

        RealEstateListingView realEstateListingView;

        /**
         * The click listener is only added when the item is a RealEstateListingView; any other
         * view leaves the field null and has no click handling.
         */
        public MightAlsoLikeViewHolder(View itemView) {
            super(itemView);
            if (itemView instanceof RealEstateListingView) {
                realEstateListingView = (RealEstateListingView) itemView;
                realEstateListingView.setOnClickListener(this::onCardClick);
            }
        }

        private void onCardClick(final View view) {
            realEstateListingView.toggleCheckBox();
        }
    }

    /**
     * Gives each card left and right offsets by column and top or bottom offsets by row, so cards
     * are evenly spaced. cardsSpanCount must be above zero, or the modulo and division throw
     * ArithmeticException.
     */
    public static class MightAlsoLikeCardSpacingDecoration extends RecyclerView.ItemDecoration {
        private final int mSpacing;
        private final int mCardsSpanCount;
        private final boolean mIncludeEdge;

        public MightAlsoLikeCardSpacingDecoration(final Context context,
                                                  @DimenRes final int spacingDimenRes,
                                                  final int cardsSpanCount,
                                                  final boolean includeEdge) {
            // Turned into pixels once at construction.
            mSpacing = context.getResources().getDimensionPixelSize(spacingDimenRes);
            mCardsSpanCount = cardsSpanCount;
            mIncludeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(final Rect outRect,
                                   final View view,
                                   final RecyclerView parent,
                                   final RecyclerView.State state) {
            // A position not yet known to RecyclerView is -1, and -1 % span gives -1 in Java.
            int position = parent.getChildAdapterPosition(view);
            int column = position % mCardsSpanCount;

            // Example with spacing 12 and 3 columns: column 0 gets left 12 and right 4, column 1
            // gets 8 and 8, column 2 gets 4 and 12. Every gap is 12, the outer edges are 12, the
            // first row gets a top offset and every row gets a bottom offset.
            if (mIncludeEdge) {
                outRect.left = mSpacing - column * mSpacing / mCardsSpanCount;
                outRect.right = (column + 1) * mSpacing / mCardsSpanCount;

                if (position < mCardsSpanCount) {
                    outRect.top = mSpacing;
                }
                outRect.bottom = mSpacing;
            } else {
                // Same example without edges: column 0 gets left 0 and right 8, column 1 gets 4
                // and 4, column 2 gets 8 and 0. Gaps between cards are still 12, the outer edges
                // are 0, and only rows after the first get a top offset.
                outRect.left = column * mSpacing / mCardsSpanCount;
                outRect.right = mSpacing - (column + 1) * mSpacing / mCardsSpanCount;
                if (position >= mCardsSpanCount) {
                    outRect.top = mSpacing;
                }
            }
        }
    }
}
