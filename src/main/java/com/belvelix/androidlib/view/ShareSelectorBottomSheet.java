/*
 * Shows a bottom sheet grid of share destinations: caller-supplied in-app targets first, then apps
 * that accept plain-text ACTION_SEND, and an optional Show All row at the end.
 * buildUpSystemShareTargets fills the shared mSystemShareTargets object, splitting query results
 * into primary and secondary groups with ShareSelectorBottomSheetConfig. The adapter reads that
 * same object and appends Show All while secondary targets exist and are still hidden. newInstance
 * stores the arguments, and onCreate reads them or restores saved state; this must happen before
 * onCreateView builds the adapter. Taps go to the InteractionListener, and a cancelled dialog goes
 * to the OnCancelListener.
 */
package com.belvelix.androidlib.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler;
import com.belvelix.androidlib.util.BitmapUtilKt;
import com.belvelix.rximageloader.RxImageLoader;
import com.obdato.android.lib.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ShareSelectorBottomSheet extends BottomSheetDialogFragment {

    /**
     * Set in onCreate from the fragment's context and used by the adapter to load each system
     * target's icon and label, so it stays null until onCreate runs.
     */
    PackageManager mPackageManager;
    /**
     * Bundle keys shared by newInstance, onCreate and onSaveInstanceState, so all three must use
     * the same names.
     */
    private static final String ARG_IN_APP_TARGETS = "in_app_targets";
    private static final String ARG_TITLE = "title";
    private static final String ARG_LAST_SHARE_APP = "last_share_app";
    /**
     * May contain nulls, which are filtered before display, but the array itself must be non-null
     * when onCreateView runs because initViews wraps it with Arrays.asList.
     */
    private InAppTarget[] mInAppTargets;
    private String mTitle;
    private String mLastShareApp;
    private InteractionListener mListener;
    private RecyclerViewAdapter mAdapter;
    /**
     * One instance shared with the adapter, so a rebuild or a Show All toggle here is seen by the
     * grid without handing over a new object.
     */
    private final ShareSelectorBottomSheetShareTargets mSystemShareTargets = new ShareSelectorBottomSheetShareTargets();
    private OnCancelListener mOnCancelListener;
    private RecyclerView mRecyclerView;

    /**
     * Used when the framework recreates the fragment; it builds no system targets, and onCreate
     * rebuilds them only on the saved-state path.
     */
    public ShareSelectorBottomSheet() {

    }

    /**
     * Serializable so an array of these can travel in the arguments Bundle and saved state. The
     * adapter shows either the drawable resource id or the image URL, chosen by
     * isIconFromResource.
     */
    public static class InAppTarget implements Serializable {
        private final ShareSelectorBottomSheetConfig.TargetKey mKey;
        private final String mName;
        private int mIcon;
        private String mImageUrl;
        ScaleType mScaleType = ScaleType.FIT_CENTER;
        private int mBackground = 0;

        /**
         * Only the URL constructor sets mImageUrl, so a target from the resource constructor, or
         * from a null URL, counts as resource-backed; a null URL also leaves mIcon at 0.
         */
        private boolean isIconFromResource() {
            return mImageUrl == null;
        }

        public InAppTarget(ShareSelectorBottomSheetConfig.TargetKey key, String name, int icon) {
            mKey = key;
            mName = name;
            mIcon = icon;
        }

        public InAppTarget(ShareSelectorBottomSheetConfig.TargetKey key, String name, String imageUrl) {
            mKey = key;
            mName = name;
            mImageUrl = imageUrl;
        }

        public int getBackground() {
            return mBackground;
        }

        public int getIcon() {
            return mIcon;
        }

        public String getImageUrl() {
            return mImageUrl;
        }

        public String getName() {
            return mName;
        }

        public ScaleType getScaleType() {
            return mScaleType;
        }

        /**
         * Enum constants are singletons, so reference equality compares keys correctly.
         */
        public boolean isTargetKey(ShareSelectorBottomSheetConfig.TargetKey key) {
            return mKey == key;
        }

        public void setBackground(int mBackground) {
            this.mBackground = mBackground;
        }

        public void setScaleType(ScaleType mScaleType) {
            this.mScaleType = mScaleType;
        }
    }

    /**
     * For system targets the two strings are the pair returned by
     * ShareSelectorBottomSheetConfig.getShareKeys for the chosen package.
     */
    public interface InteractionListener {
        void onInAppTargetSelected(InAppTarget inAppTarget);
        void onSystemTargetSelected(ComponentName componentName, String tabPrefix, String source);
    }

    /**
     * Queries every activity that handles ACTION_SEND with text/plain and sorts each into a group.
     * A component goes to the secondary group when its package or activity name contains any
     * exclusion entry, so com.example.sms lands there because it contains sms. The targets are
     * cleared only after the query returns, so an exception later in the loop leaves the ones
     * already added.
     */
    private void buildUpSystemShareTargets(Context context) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> resInfoList = packageManager.queryIntentActivities(intent, 0);
            mSystemShareTargets.clearTargets();
            for (int i = 0; i < resInfoList.size(); i++) {
                ResolveInfo ri = resInfoList.get(i);
                String packageName = ri.activityInfo.packageName;
                ComponentName component = new ComponentName(packageName, ri.activityInfo.name);

                if (!ShareSelectorBottomSheetConfig.isExcludedPackage(packageName) &&
                        !ShareSelectorBottomSheetConfig.isExcludedActivity(ri.activityInfo.name)) {
                    mSystemShareTargets.addPrimary(component);
                } else {
                    mSystemShareTargets.addSecondary(component);
                }
            }
        } catch (Exception e) {
            // Failures are reported as non-fatal rather than thrown, and the grid shows whatever
            // targets exist.
            FirebaseNonFatalErrorHandler.onError.call(new RuntimeException("DEBUG/WARNING ONLY: Unable to get share targets - This may be expected for instant app", e));
        }
    }

    /**
     * The column count comes from an integer resource, so it can differ by configuration. The
     * array is copied into an ArrayList because the adapter removes nulls from the list it
     * receives.
     */
    private void initViews() {
        GridLayoutManager lm = new GridLayoutManager(getContext(), getResources().getInteger(R.integer.share_selector_bottom_sheet_columns));
        mRecyclerView.setLayoutManager(lm);
        ArrayList<InAppTarget> inAppTargetList = new ArrayList<>(Arrays.asList(mInAppTargets));
        mAdapter = new RecyclerViewAdapter(mSystemShareTargets, inAppTargetList);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Rows run in a fixed order: in-app targets, then system targets from getTargets(), then the
     * Show All row when it applies. For example, 2 in-app and 3 system targets with hidden
     * secondaries give 6 rows; position 5 is Show All and position 3 is system index 1.
     */
    private class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<InAppTarget>                          mInAppTargets;
        private final ShareSelectorBottomSheetShareTargets mSystemSharedTargets;

        RecyclerViewAdapter(ShareSelectorBottomSheetShareTargets systemShareTargets, ArrayList<InAppTarget> inAppTargetList) {
            mSystemSharedTargets = systemShareTargets;
            mInAppTargets = inAppTargetList;
            // Removes nulls in place, so the list must be mutable, which is why initViews copies
            // into an ArrayList.
            mInAppTargets.removeAll(Collections.singleton(null));
        }

        /**
         * Decodes the badge drawable on every call and hands both bitmaps to the shared utility,
         * which returns the image cropped to a circle with the badge added.
         */
        private Bitmap cropToCircleWithBadge(final Bitmap mainBitmap) {
            Bitmap subBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.rdc_icon_circle);
            return BitmapUtilKt.cropMainBitmapToCircleAndAddSubBitmap(mainBitmap, subBitmap);
        }

        /**
         * Only forwards to the base class, which binds through the two-argument onBindViewHolder.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
            super.onBindViewHolder(holder, position, payloads);
        }

        private void bindInAppTarget(final ShareTargetViewHolder holder, final InAppTarget target) {
            final ImageView imageView = holder.mImageView;

            // Resource targets get their drawable at once. URL targets load later, show the
            // placeholder drawable on failure, and pass the loaded bitmap through
            // cropToCircleWithBadge before it reaches the view.
            if (target.isIconFromResource()) {
                imageView.setImageDrawable(getResources().getDrawable(target.getIcon()));
            } else {
                final Drawable placeholder = getResources().getDrawable(R.drawable.assigned_agent_placeholder_image);
                RxImageLoader.load(target.getImageUrl())
                        .with(getContext())
                        .onFailure((throwable) -> imageView.setImageDrawable(placeholder))
                        .onBitmapCreated((mainBitmap) -> cropToCircleWithBadge(mainBitmap))
                        .into(imageView);
            }
            ((ShareTargetViewHolder) holder).mTitleTextView.setText(target.getName());
            // The click listener is set on every bind because recycled holders still carry the
            // previous row's listener.
            holder.itemView.setOnClickListener(view -> {
                onInAppTargetClicked(target, view);
            });
        }

        private void bindShowAllButton(ShowAllViewHolder holder) {
            holder.itemView.setOnClickListener(view -> {
                onShowAllClicked(view);
            });
        }

        private void bindSystemTarget(ShareTargetViewHolder holder, final ComponentName componentName) {
            bindSystemTargetToView(holder, componentName);
            holder.itemView.setOnClickListener(view -> onSystemTargetClicked(componentName, view));
        }

        /**
         * Icon and label come from the component's ActivityInfo. If the lookup throws, the title
         * is set to null and a stock system icon is shown.
         */
        private void bindSystemTargetToView(ShareTargetViewHolder holder, ComponentName componentName) {
            Drawable appIcon = null;
            String appName = null;

            try {
                ActivityInfo info = mPackageManager.getActivityInfo(componentName, 0);
                appIcon = info.loadIcon(mPackageManager);
                appName = info.loadLabel(mPackageManager).toString();
            } catch (Exception e) {
                e.printStackTrace();
                appIcon = getResources().getDrawable(android.R.drawable.ic_menu_myplaces);
            }
            holder.setTitle(appName);
            holder.setIconImage(appIcon);
        }

        private void onInAppTargetClicked(InAppTarget target, View view) {
            if (mListener != null) {
                mListener.onInAppTargetSelected(target);
            }
        }

        private boolean displayShowAllButton() {
            // Show All is offered only while secondary targets exist and are not yet revealed.
            // Once onShowAllClicked sets the flag, this turns false and the extra row goes away.
            return !mSystemSharedTargets.isShowAll() && mSystemSharedTargets.getSecondaryTargets().size() > 0;
        }

        private void onShowAllClicked(View view) {
            mSystemSharedTargets.setShowAll(true);
            // A full refresh is used because both the row count and the last row change.
            ShareSelectorBottomSheet.this.mAdapter.notifyDataSetChanged();
        }

        private int getInAppTargetSize() {
            return mInAppTargets != null ? mInAppTargets.size() : 0;
        }

        private void onSystemTargetClicked(final ComponentName target, View view) {
            if (mListener != null) {
                // getShareKeys always returns two elements: keys[0] goes out as the tab prefix and
                // keys[1] as the source.
                String[] keys = ShareSelectorBottomSheetConfig.getShareKeys(target.getPackageName());
                mListener.onSystemTargetSelected(target, keys[0], keys[1]);
            }
        }

        private boolean onDisplayAllButton(int position) {
            // The Show All row sits right after the last system target, at in-app count plus
            // system target count.
            return displayShowAllButton() && position == mSystemSharedTargets.getTargets().size() + getInAppTargetSize();
        }

        @Override
        public int getItemCount() {
            // Counts the extra row under the same condition that onDisplayAllButton checks, so
            // count and position agree.
            return (displayShowAllButton() ? 1 : 0) + getInAppTargetSize() + mSystemSharedTargets.getTargets().size();
        }

        @Override
        public int getItemViewType(int position) {
            // The layout resource id doubles as the view type, so onCreateViewHolder inflates it
            // directly.
            return onDisplayAllButton(position) ? R.layout.share_selector_bottom_sheet_item_view_show_all :
                    R.layout.share_selector_bottom_sheet_item_view;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int iaPosition = getInAppTargetSize();

            if (position < iaPosition) {
                InAppTarget target = mInAppTargets.get(position);
                bindInAppTarget((ShareTargetViewHolder) holder, target);
                return;
            }

            if (onDisplayAllButton(position)) {
                bindShowAllButton((ShowAllViewHolder) holder);
            } else {
                // System rows come after the in-app block, so position minus the in-app count
                // indexes getTargets(). The cast assumes that list holds ComponentName entries.
                final ComponentName componentName = (ComponentName) mSystemSharedTargets.getTargets().get(position - iaPosition);
                bindSystemTarget((ShareTargetViewHolder) holder, componentName);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // With a null parent, the item layout's root layout params are not resolved against
            // the grid.
            View mView = LayoutInflater.from(parent.getContext()).inflate(viewType, null, false);
            if (viewType == R.layout.share_selector_bottom_sheet_item_view_show_all) {
                return new ShowAllViewHolder(mView);
            } else {
                return new ShareTargetViewHolder(mView);
            }
        }

        /**
         * Stores the list as given without removing nulls, so callers clean it first, as the
         * fragment's updateInAppTargets does.
         */
        void updateInAppTargets(List<InAppTarget> inAppTargets) {
            mInAppTargets = inAppTargets;
            notifyDataSetChanged();
        }
    }

    /**
     * The Context constructor builds the system targets at once. The in-app array, title and last
     * used app go into the arguments Bundle for onCreate.
     */
    public static ShareSelectorBottomSheet newInstance(Context context, String lastShare, InAppTarget[] inAppTargets, String title) {

        ShareSelectorBottomSheet fragment = new ShareSelectorBottomSheet(context);
        Bundle args = new Bundle();
        args.putSerializable(ARG_IN_APP_TARGETS, inAppTargets);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_LAST_SHARE_APP, lastShare);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (mOnCancelListener != null) {
            mOnCancelListener.onCancel();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment instance is kept across configuration changes, so fields such as the
        // listeners are kept with it.
        setRetainInstance(true);

        Bundle arguments = getArguments();

        // Saved state takes precedence over arguments. Only this branch rebuilds the system
        // targets, because on first creation newInstance's constructor has already built them.
        if (savedInstanceState != null) {
            mInAppTargets = (InAppTarget[]) savedInstanceState.getSerializable(ARG_IN_APP_TARGETS);
            mTitle = (String) savedInstanceState.getSerializable(ARG_TITLE);
            mLastShareApp = (String) savedInstanceState.getSerializable(ARG_LAST_SHARE_APP);
            Context context = getContext();
            if (context != null) {
                buildUpSystemShareTargets(context);
            }
        } else if( arguments != null) {
            mInAppTargets = (InAppTarget[]) arguments.getSerializable(ARG_IN_APP_TARGETS);
            mTitle = (String) arguments.getSerializable(ARG_TITLE);
            mLastShareApp = (String) arguments.getSerializable(ARG_LAST_SHARE_APP);
        }

        // Assumes an attached context. The package manager and the preferred component are set on
        // both paths.
        mPackageManager = getContext().getPackageManager();
        mSystemShareTargets.setPreferredComponent(mLastShareApp);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.share_selector_bottom_sheet, container, false);
        TextView header = view.findViewById(R.id.share_selector_title);
        header.setText(mTitle);
        mRecyclerView = view.findViewById(R.id.share_selector_recycler_view);
        // initViews needs mRecyclerView assigned first and mInAppTargets non-null.
        initViews();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Finds the Material bottom sheet container in the dialog and sets it to fully expanded
        // each time the fragment resumes.
        FrameLayout bottomSheet = (FrameLayout) getDialog().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same keys onCreate reads, so a recreated sheet restores its targets, title and
        // preferred app.
        outState.putSerializable(ARG_IN_APP_TARGETS, mInAppTargets);
        outState.putSerializable(ARG_TITLE, mTitle);
        outState.putSerializable(ARG_LAST_SHARE_APP, mLastShareApp);
    }

    public void setInteractionListener(InteractionListener listener) {
        mListener = listener;
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        mOnCancelListener = onCancelListener;
    }

    /**
     * Before the view exists, only the array is stored and initViews picks it up later.
     * Afterwards, a null-free copy goes to the adapter, which refreshes the grid. A null array
     * makes Arrays.asList throw, either here or later in initViews.
     */
    public void updateInAppTargets(InAppTarget[] inAppTargets) {
        mInAppTargets = inAppTargets;
        if (mAdapter != null) {
            ArrayList<InAppTarget> inAppTargetList = new ArrayList<>(Arrays.asList(inAppTargets));
            inAppTargetList.removeAll(Collections.singleton(null));
            mAdapter.updateInAppTargets(inAppTargetList);
        }
    }

    /**
     * Rebuilds the system targets with the given context. Returns false when there are none, or
     * when the single target belongs to the package named android, ignoring case. For example, one
     * target from android gives false, while two targets give true even if the first is from
     * android.
     */
    public boolean willThisWorkOnThisDevice(Context context) {
        buildUpSystemShareTargets(context);
        List<ComponentName> resInfoList = mSystemShareTargets.getAllTargets();
        if (resInfoList != null && resInfoList.size() != 0) {
            String packageName = resInfoList.get(0).getPackageName();
            if (resInfoList.size() == 1 && packageName.equalsIgnoreCase("android")) {
                return false;
            }

            return true;
        }
        return false;
    }

    /**
     * Looks up the row's title and icon views once, when the row is inflated.
     */
    private class ShareTargetViewHolder extends RecyclerView.ViewHolder {

        private TextView  mTitleTextView;
        private ImageView mImageView;

        ShareTargetViewHolder(@NonNull View itemView) {
            super(itemView);
            mTitleTextView = itemView.findViewById(R.id.share_item_title);
            mImageView = itemView.findViewById(R.id.share_item_icon);
        }

        void setIconImage(Drawable drawable) {
            mImageView.setImageDrawable(drawable);
        }

        void setTitle(CharSequence text) {
            mTitleTextView.setText(text);
        }
    }

    /**
     * Keeps no view references, since the Show All row only receives a click listener.
     */
    private class ShowAllViewHolder extends RecyclerView.ViewHolder {

        public ShowAllViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Called after the dialog is cancelled, not on other kinds of dismissal.
     */
    public interface OnCancelListener {
        void onCancel();
    }

    /**
     * Used by newInstance; fills mSystemShareTargets right away with the given context, before the
     * fragment is attached.
     */
    public ShareSelectorBottomSheet(Context context) {
        buildUpSystemShareTargets(context);
    }
}
