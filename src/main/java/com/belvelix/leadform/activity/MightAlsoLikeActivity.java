/*
 * Shows a two-column grid of related listings after a lead form, lets the user pick some, and
 * submits one lead per picked listing before returning a result to the launching activity. A
 * static launcher runs the related-listings search first and starts this screen for a result only
 * when the search returns listings, passing the query and tracking values as intent extras.
 * onCreate reads those extras back and runs the same search again to fill the grid. Card
 * selections arrive as event bus messages while the screen is resumed, and they are kept in a list
 * that drives the request button. Closing the screen or an empty or failed search returns a
 * cancelled result, while finishing all lead submissions returns the button-click result code.
 */
package com.belvelix.leadform.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.belvelix.androidlib.repository.IEventRepository;
import com.belvelix.androidlib.repository.IPostConnectionRepository;
import com.belvelix.androidlib.search.views.RequestMoreInfoOnPropertyMessage;
import com.belvelix.androidlib.util.NoNetworkSnackBar;
import com.belvelix.androidlib.util.ViewUtil;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.leadform.R;
import com.belvelix.leadform.adapter.MightAlsoLikeAdapter;
import com.belvelix.leadform.util.LeadEventHelper;
import com.belvelix.leadform.util.LeadManager;
import com.belvelix.leadform.view.LeadFormCard;
import com.belvelix.realtor_core.javalib.model.ISmarterLeadUserHistory;
import com.belvelix.realtor_core.javalib.model.activity.ActivityResultEnum;
import com.belvelix.realtor_core.javalib.model.domain.LeadEvent;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.mightalsolike.MightAlsoLikeQuery;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.javalib.model.responses.LeadSubmissionResponse;
import com.belvelix.realtor_core.javalib.search.SearchManager;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.mapitracking.enums.LdpLaunchSource;
import com.belvelix.realtor_core.network.mapitracking.enums.PageName;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository;

import dagger.Lazy;
import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MightAlsoLikeActivity extends AppCompatActivity {
    /**
     * Intent extra keys are written by startActivityForResult and read back by onCreate or
     * cancelActivity; KEY_LEAD_SOURCE is public so callers can read the source from the returned
     * intent.
     */
    private static final String ORIGIN_ID = "origin_id";
    private static final String PAGE_NAME = "page_name";
    /**
     * Cards per grid row, used by both the GridLayoutManager and the spacing decoration so the
     * gaps match the columns.
     */
    private static final int CARDS_GRID_VIEW_SPAN_COUNT = 2;
    private static final String KEY_MAL_QUERY = "MAL_QUERY";
    private static final String KEY_RANK = "RANK";
    private static final String KEY_PAGE = "PAGE";
    private static final String KEY_MAPI_META_TRACKING = "MAPI_META_TRACKING";
    private static final String KEY_LISTING_DETAIL_MAPI_TRACKING = "LISTING_DETAIL_MAPI_TRACKING";
    private static final String KEY_LDP_LAUNCH_SOURCE = "LDP_LAUNCH_SOURCE";
    public static final String KEY_LEAD_SOURCE = "SOURCE";
    private static final String IS_NEW_HOME_PLAN = "IS_NEW_HOME_PLAN";

    /**
     * Created in the constructor with this activity, and driven by onResume and onPause.
     */
    private NoNetworkSnackBar mNoNetworkSnackBar;
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter<MightAlsoLikeAdapter.MightAlsoLikeViewHolder> mMightAlsoLikeAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    @Inject
    Lazy<IAwsMapiGateway> mMapiGateway;

    @Inject
    Lazy<SearchManager> mSearchManager;

    @Inject
    IPostConnectionRepository mPostConnectionRepository;

    @Inject
    IEventRepository mEventRepository;
    @Inject
    IFirebaseSettingsRepository mFirebaseSettingsRepository;

    @Inject
    IUserStore mUserStore;

    @Inject
    ISettings mSettings;

    @Inject
    Lazy<LeadManager> mLeadManager;

    /**
     * These are copied from the intent extras in onCreate.
     */
    private MightAlsoLikeQuery mQuery;
    private int mRank;
    private int mPage;
    private String mMapiMetaTracking;
    private String mListingDetailMapiTracking;
    private LdpLaunchSource mLdpLaunchSource;
    /**
     * Starts as an empty list so reads made before the search returns see no items; it is replaced
     * by the search results.
     */
    private List<RealtyEntity> mRealtyEntities = Collections.emptyList();
    private TextView mYouMightAlsoLikeLabelText;
    private TextView mYouMightAlsoLikeSelectedItemsText;
    private TextView mTcpaNotice;
    private boolean mIsNewHomePlan;
    /**
     * Listings the user has toggled on through event bus messages, in tap order; the list is
     * created in onCreate and read by the request button.
     */
    private List<RealtyEntity> mSelectedListings;
    private MaterialButton mRequestMoreDetailsButton;
    private MaterialButton mNoThanksButton;
    /**
     * Holds one subscription per lead submitted by the latest click; a new one is created on each
     * click and onDestroy unsubscribes it.
     */
    private CompositeSubscription mLeadSubmissionCompositeSubscription;

    private String mOriginId;
    private PageName mPageName;

    @Inject
    Lazy<ISmarterLeadUserHistory> mSmarterLeadUserHistory;

    /**
     * Runs before onCreate, so the snack bar gets the activity before any view exists; its
     * lifecycle calls come later from onResume and onPause.
     */
    public MightAlsoLikeActivity() {
        mNoNetworkSnackBar = new NoNetworkSnackBar(this);
    }

    /**
     * Returns a plain cancelled result with no data intent, unlike cancelActivity.
     */
    private void onNoThanksClick(View view) {
        setResult(RESULT_CANCELED); // initiates the results in failure
        finish();

    }

    private void cancelActivity() {
        // Echoes the lead source extra the launcher passed, so the caller's onActivityResult can
        // read KEY_LEAD_SOURCE on a cancelled result; used when the search is empty or fails.
        Intent intent = new Intent();
        intent.putExtra(KEY_LEAD_SOURCE, getIntent().getSerializableExtra(KEY_LEAD_SOURCE));
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    private void initializeViews() {
        // Must run after setContentView, since every lookup here reads the inflated layout; the
        // subtitle is added only for new home plans.
        Toolbar toolbar = findViewById(R.id.top_navigation_toolbar);
        toolbar.setNavigationOnClickListener(view -> onNavigationClick(view));

        if (mIsNewHomePlan) {
            toolbar.setSubtitle(R.string.builder_will_contact_you);
        }

        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mYouMightAlsoLikeLabelText = (TextView) findViewById(R.id.you_may_also_like_label);
        mYouMightAlsoLikeSelectedItemsText = (TextView) findViewById(R.id.you_may_also_like_selected);
        mTcpaNotice = (TextView) findViewById(R.id.tcpa_notice_text);
        // onMessage later enables or disables this button according to the selection count.
        mRequestMoreDetailsButton = (MaterialButton) findViewById(R.id.request_more_details_button);
        ViewUtil.createRoundedMaterialButton(mRequestMoreDetailsButton);
        mRequestMoreDetailsButton.setOnClickListener(new RequestMoreDetailsClickListener());
        mNoThanksButton = (MaterialButton) findViewById(R.id.no_thanks_button);
        ViewUtil.createRoundedMaterialButton(mNoThanksButton);
        mNoThanksButton.setOnClickListener(view -> onNoThanksClick(view));
    }

    /**
     * Toolbar navigation behaves like No thanks: a cancelled result with no data.
     */
    private void onNavigationClick(View view) {
        setResult(RESULT_CANCELED); // initiates the results in failure
        finish();
    }

    private void onSearchResults(List<RealtyEntity> realtyEntities) {
        // An empty result closes the screen through cancelActivity instead of showing an empty
        // grid.
        if (realtyEntities.size() == 0) {
            cancelActivity();
        } else {
            mRealtyEntities = realtyEntities;
            mRecyclerView.setHasFixedSize(true);
            // spacing between the cards
            final int columnSpacing = R.dimen.may_also_like_cards_spacing;
            // How many cards are placed in one row
            int spanCount = CARDS_GRID_VIEW_SPAN_COUNT;

            mLayoutManager = new GridLayoutManager(this, spanCount);
            mRecyclerView.setLayoutManager(mLayoutManager);

            RecyclerView.ItemDecoration itemDecoration =
                    new MightAlsoLikeAdapter.MightAlsoLikeCardSpacingDecoration(this, columnSpacing,
                            spanCount, false);
            mRecyclerView.addItemDecoration(itemDecoration);

            mMightAlsoLikeAdapter =
                    new MightAlsoLikeAdapter(mRealtyEntities, this,
                            R.layout.real_estate_listing_view_might_also_like_card,
                            mPageName,
                            mPostConnectionRepository,
                            mEventRepository,
                            mFirebaseSettingsRepository,
                            mUserStore,
                            mSettings);


            mRecyclerView.setAdapter(mMightAlsoLikeAdapter);

            // The impression is sent once the adapter is set, and it lists the tracking value of
            // every shown listing.
            trackMightAlsoLikeImpression();


            // The plural form is picked by the number of results; for example, a single listing
            // selects the singular form.
            mYouMightAlsoLikeLabelText.setText(getResources().getQuantityString(R.plurals.you_may_also_like, mRealtyEntities.size()));
        }
    }

    /**
     * Any search failure is handled the same way as an empty result.
     */
    private void onSearchError(Throwable throwable) {
        cancelActivity();
    }


    private void setupRecyclerView() {
        mRecyclerView.setNestedScrollingEnabled(false);

        // Runs the search again from the query extra, even though the launcher already ran it; the
        // work runs on the io scheduler and results come back on the main thread, where views can
        // be touched.
        mSearchManager.get().performMightAlsoLikeSearch(mQuery)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        realtyEntities -> {
                            onSearchResults(realtyEntities);
                        },
                        throwable -> {
                            onSearchError(throwable);
                        }
                );
    }

    /**
     * Runs the search before the screen exists, so the screen opens only when there is something
     * to show; failures, including the empty case, go to the caller's onError.
     */
    public static void startActivityForResult(LeadFormCard card, MightAlsoLikeQuery mightAlsoLikeQuery, LeadSource source, int requestCode, boolean isNewHomePlan, SearchManager searchManager, Action1<Throwable> onError){

        searchManager.performMightAlsoLikeSearch(mightAlsoLikeQuery)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(realtyEntities -> {
                    if (realtyEntities.size() == 0) {
                        // Thrown from the success callback; RxJava's subscriber wrapper routes it
                        // to onError, so callers handle "no results" and failures in one place.
                        throw new IllegalStateException("No Results");
                    } else {
                        Context context = card.getContext();

                        // Only one level of ContextWrapper is unwrapped, so a context wrapped
                        // twice still fails the Activity check below.
                        if (!(context instanceof Activity) && context instanceof ContextWrapper) {
                            context = ((ContextWrapper) context).getBaseContext();
                        }

                        // Only an activity can start this one for a result
                        if (!(context instanceof Activity)) {
                            // Returns silently; onError is not called in this case.
                            return;
                        }

                    Intent intent = new Intent(context, MightAlsoLikeActivity.class);
                    intent.putExtra(KEY_MAL_QUERY, mightAlsoLikeQuery);
                    intent.putExtra(KEY_RANK, card.getSrpRank());
                    intent.putExtra(KEY_PAGE, card.getSrpPage());
                    intent.putExtra(KEY_MAPI_META_TRACKING, card.getMapiMetaTracking());
                    intent.putExtra(KEY_LISTING_DETAIL_MAPI_TRACKING, card.getListingDetailMapiTracking());
                    intent.putExtra(KEY_LDP_LAUNCH_SOURCE, card.getLdpSource());
                    intent.putExtra(KEY_LEAD_SOURCE, source);
                    intent.putExtra(ORIGIN_ID, card.getOriginId());
                    intent.putExtra(PAGE_NAME, card.getPageName());
                    // onCreate reads this with false as the default; it changes the toolbar
                    // subtitle, the impression action and the lead events.
                    intent.putExtra(IS_NEW_HOME_PLAN, isNewHomePlan);
                    ((Activity) context).startActivityForResult(intent, requestCode);
                    }
                }, onError);
    }


    /**
     * A helper method to strip the underline from the link text.
     */
    private void stripUnderlines(TextView textView) {
        // Copies the current text, so this must be called after setText; the copy is set back on
        // the view at the end.
        Spannable s = new SpannableString(textView.getText());
        URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
        for (URLSpan span: spans) {
            int start = s.getSpanStart(span);
            int end = s.getSpanEnd(span);
            s.removeSpan(span);
            // Each URL span is replaced, over the same range, by one that keeps the default link
            // drawing and then turns the underline off; the URL and click handling stay those of
            // URLSpan.
            span = new URLSpan(span.getURL()) {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };
            s.setSpan(span, start, end, 0);
        }
        textView.setText(s);
    }

    private void trackMightAlsoLikeImpression(){
        // The site section comes from the query's property status. The tracking list starts with
        // the source card's meta tracking and then adds one entry per shown listing, in grid
        // order; for example, three results give four list items.
        AnalyticEventBuilder event = new AnalyticEventBuilder().setSiteSection(PropertyStatus.getPropertyStatusForTracking(mQuery.getPropStatus()))
                .addMapiTrackingListItem(mMapiMetaTracking)
                .setLdpLaunchSource(mLdpLaunchSource)
                .setPageNumber(mPage)
                .setRank(mRank);

        // New home plans report a different action and carry the origin id as the modal trigger.
        if(mIsNewHomePlan){
            event.setAction(Action.YMAL_NEW_HOME_PLAN_IMPRESSION)
                    .setModalTrigger(mOriginId);
        }else {
            event.setAction(Action.MAY_ALSO_LIKE_IMPRESSION);
        }

        for(RealtyEntity realtyEntity: mRealtyEntities){
            event.addMapiTrackingListItem(realtyEntity.tracking);
        }
        event.send();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate, as Dagger Android requires, so the injected
        // fields are set before anything can use them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        // Rank and page default to 0, and the string extras to null, when the launcher did not put
        // them.
        mQuery = (MightAlsoLikeQuery) getIntent().getSerializableExtra(KEY_MAL_QUERY);
        mRank = getIntent().getIntExtra(KEY_RANK, 0);
        mPage = getIntent().getIntExtra(KEY_PAGE, 0);
        mMapiMetaTracking = getIntent().getStringExtra(KEY_MAPI_META_TRACKING);
        mOriginId = getIntent().getStringExtra(ORIGIN_ID);
        mPageName = (PageName)getIntent().getSerializableExtra(PAGE_NAME);
        mIsNewHomePlan = getIntent().getBooleanExtra(IS_NEW_HOME_PLAN, false);
        mListingDetailMapiTracking = getIntent().getStringExtra(KEY_LISTING_DETAIL_MAPI_TRACKING);
        setContentView(R.layout.activity_might_also_like);
        mSelectedListings = new ArrayList<>();

        // Order matters: views must be looked up before the search starts, because its results
        // write into mRecyclerView and the label. The notice text below also reads the request
        // button's label.
        initializeViews();
        setupRecyclerView();
        // The privacy string is formatted with the request button's text and parsed as HTML, which
        // produces the link spans that stripUnderlines and LinkMovementMethod act on.
        mTcpaNotice.setText(Html.fromHtml(getString(R.string.privacy_policy_expandable_text, mRequestMoreDetailsButton.getText())));
        stripUnderlines(mTcpaNotice);
        mTcpaNotice.setLinksClickable(true);
        mTcpaNotice.setMovementMethod(LinkMovementMethod.getInstance());
        mTcpaNotice.setPaintFlags(0); // Prevents underline.

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lead callbacks still pending are dropped only when the screen goes away, so a screen that
        // was paused meanwhile still counts the latch down, finishes and leaves no button disabled.
        if (mLeadSubmissionCompositeSubscription != null) {
            mLeadSubmissionCompositeSubscription.unsubscribe();
        }
    }

    @Subscribe
    public void onMessage(RequestMoreInfoOnPropertyMessage message) {
        // Each message toggles one listing: a listing already selected is removed, otherwise it is
        // added. contains and remove rely on RealtyEntity equality, so two equal entities count as
        // one selection.
        if (message != null) {
            final RealtyEntity realtyEntity = message.getRealtyEntity();
            if (realtyEntity != null) {
                if (mSelectedListings.contains(realtyEntity)) {
                    mSelectedListings.remove(realtyEntity);
                } else {
                    mSelectedListings.add(realtyEntity);
                }

                // The count is passed both to pick the plural form and as its format argument; for
                // example, two selections select the plural form and show 2.
                mYouMightAlsoLikeSelectedItemsText.setText(getResources().getQuantityString(R.plurals.you_may_also_like_selected, mSelectedListings.size(), mSelectedListings.size()));

                // The button is enabled while at least one listing is selected, and disabled again
                // when the last one is toggled off.
                mRequestMoreDetailsButton.setEnabled(mSelectedListings.size() > 0);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Messages are received only between onResume and onPause, so a toggle posted while the
        // screen is paused is not recorded.
        EventBus.getDefault().unregister(this);
        mNoNetworkSnackBar.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        mNoNetworkSnackBar.onResume();
    }

    /**
     * Submits one lead per selected listing and closes the screen once every submission has either
     * succeeded or failed.
     */
    private class RequestMoreDetailsClickListener implements View.OnClickListener {

        private void onLeadSubmitted(LeadEvent leadEvent, CountDownLatch countDownLatch, LeadSubmissionResponse leadSubmissionResponse) {

            // Each successful submission is tracked with the response's tracking parameters before
            // the count goes down.
            mLeadManager.get().trackLeadSubmission(null, leadEvent, null, leadSubmissionResponse.getTrackingParams(), mIsNewHomePlan);

            // Callbacks run on io threads, since no observeOn is applied, so countDown and the
            // zero check are done under one lock. Only the callback that takes the count to zero
            // sees it and calls finish; with three selections, the third callback to arrive
            // finishes.
            synchronized (countDownLatch) {
                countDownLatch.countDown();
                if (countDownLatch.getCount() == 0) {
                    setResult(ActivityResultEnum.MIGHT_ALSO_LIKE_BUTTON_CLICK.getCode());
                    finish();
                }
            }
        }

        private void onLeadSubmitFailed(CountDownLatch countDownLatch, Throwable throwable) {
            // A failure counts down just like a success, so the screen still closes with the same
            // result code once all submissions have reported.
            throwable.printStackTrace();
            synchronized (countDownLatch) {
                countDownLatch.countDown();
                if (countDownLatch.getCount() == 0) {
                    setResult(ActivityResultEnum.MIGHT_ALSO_LIKE_BUTTON_CLICK.getCode());
                    finish();
                }
            }
        }

        @Override
        public void onClick(View v) {
            // onMessage keeps the button disabled when the selection is empty; this check also
            // guards the click itself.
            if(mSelectedListings != null && mSelectedListings.size() > 0) {
                // The click event is sent before the connectivity check, so it is recorded even
                // when no network is available.
                new AnalyticEventBuilder().setAction(Action.YMAL_REQ_MORE_DETAILS_BTN_CLICK).send();
                mLeadSubmissionCompositeSubscription = new CompositeSubscription();
                // Both buttons are disabled first, so another tap cannot start a second round of
                // submissions while this one runs.
                mRequestMoreDetailsButton.setEnabled(false);
                mNoThanksButton.setEnabled(false);

                ConnectivityManager connectivityManager =
                        (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                // With no active network nothing is submitted; the request button is enabled again
                // so the user can retry after the dialog.
                if (connectivityManager.getActiveNetworkInfo() == null) {
                    mRequestMoreDetailsButton.setEnabled(true);

                    new AlertDialog.Builder(MightAlsoLikeActivity.this,
                            R.style.RealtorDialog)
                            .setTitle(R.string.connection_error)
                            .setMessage(R.string.connection_error_message)
                            .setPositiveButton(getResources().getString(R.string.ok), null)
                            .setCancelable(false)
                            .create()
                            .show();
                } else {

                    // The latch is sized to the selection, so each lead reports exactly once, by
                    // success or by failure.
                    int countdownLatchSize = mSelectedListings.size();
                    final CountDownLatch countDownLatch = new CountDownLatch(countdownLatchSize);

                    // Submit a lead for each selected listing
                    for (int i = 0; i < mSelectedListings.size(); i++) {
                        RealtyEntity realtyEntity = mSelectedListings.get(i);

                        // The listing's position comes from indexOf on the search results, which
                        // gives -1 if the listing is not among them.
                        LeadEvent leadEvent = LeadEventHelper.getMightAlsoLikeLeadEvent(MightAlsoLikeActivity.this,
                                mUserStore,
                                mSettings,
                                realtyEntity,
                                mSmarterLeadUserHistory.get(),
                                mMapiMetaTracking,
                                realtyEntity.tracking,
                                mRealtyEntities.indexOf(realtyEntity),
                                mPageName,
                                mIsNewHomePlan);

                        // The origin id and a fixed subject and body overwrite what the helper
                        // set; the body is formatted with the listing's address, and
                        // message_modified is set to the string false to mark the default text.
                        leadEvent.payload.origin_id = mOriginId;

                        final String mightAlsoLikeMessageSubject = getResources().getString(R.string.mal_default_message_tell_me_more);
                        leadEvent.payload.lead_data.message_subject = mightAlsoLikeMessageSubject;

                        final String mightAlsoLikeMessageBody = getResources().getString(
                                R.string.mal_default_message_like_more_info, realtyEntity.getAddress());
                        leadEvent.payload.setMessageBody(mightAlsoLikeMessageBody);
                        leadEvent.payload.lead_data.message_modified = "false";

                        // Each submission is subscribed on the io scheduler and added to the
                        // composite, so onDestroy can drop callbacks that are still pending.
                        mLeadSubmissionCompositeSubscription.add(
                                mLeadManager.get().submitLead(leadEvent).subscribeOn(Schedulers.io()).subscribe(
                                        s -> {
                                            onLeadSubmitted(leadEvent, countDownLatch, s);
                                        },
                                        e -> {
                                            onLeadSubmitFailed(countDownLatch, e);
                                        }
                                )
                        );
                    }
                }
            }

    }
    }

    /**
     * The launcher passes this as the lead source extra, and cancelActivity echoes it back on a
     * cancelled result.
     */
    public enum LeadSource {
        COBROKE,
        OTHER
    }
}
