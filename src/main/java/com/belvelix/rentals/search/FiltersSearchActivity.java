/*
 * Presents an editor for rental search filters and turns the chosen values into a query for
 * SearchData. The filters are price, beds, baths, pets, community features, property types,
 * photos, recent updates and radius. Each filter is held twice: once in an activity field and once
 * in its widget, and every handler updates both. Most changes run a count-only search (limit 0)
 * that only refreshes the count shown on the search button. The apply and check buttons run a full
 * search (limit 50), which opens the results page when listings come back. onResume registers this
 * activity for search callbacks and, after a short delay, fills the screen from the last query;
 * onPause unregisters it. The price text fields and the price slider are kept in step by mapping
 * dollar amounts to positions in sPriceTable.
 */
package com.belvelix.rentals.search;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belvelix.core.network.mapi.RentalsSearchServiceParams;
import com.belvelix.core.util.FeedbackWrapper;
import com.belvelix.rentals.R;
import com.belvelix.rentals.main.RentalsActivity;
import com.belvelix.rentals.prefs.GeneralAppPrefs;
import com.belvelix.rentals.srp_common.LaunchSRP;
import com.belvelix.rentals.tracking.Tracker;
import com.belvelix.rentals.tracking.TrackingEvent;
import com.belvelix.rentals.util.Animations;
import com.belvelix.rentals.util.ClearableEditText;
import com.belvelix.rentals.util.FormatData;
import com.belvelix.rentals.util.RangeSeekBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives search results through the SearchData callback interface. Every filter control calls
 * onClick through setOnClickListener(this), so that one method dispatches on the view id.
 */
public class FiltersSearchActivity extends RentalsActivity implements SearchData.OnSearchResultsListener
{

    /**
     * Id returned by the last full search. Both callbacks drop any response whose nonzero id is
     * lower than this. Count-only searches never write it.
     */
    private long mRequestId;
    /**
     * When true, the next startSearch is count-only: limit 0, no alerts and no results page. Set
     * by onlyUpdateResultCount, and forced to false by the apply, check and cancel buttons.
     */
    private boolean mOnlyUpdateResultCount = true;

    /**
     * Range sliders built in code by handlePrice, handleBeds and handleBaths and added to
     * placeholder layouts, so they do not come from the layout XML.
     */
    RangeSeekBar<Integer> mPriceSeekBar;
    RangeSeekBar<Integer> mBedsSeekBar;
    RangeSeekBar<Integer> mBathsSeekBar;
    ClearableEditText mPriceMinEditText;
    ClearableEditText mPriceMaxEditText;
    TextView bedsRange;
    TextView bathsRange;

    private SearchData mSearchData;

    /**
     * Dollar amounts used for the query. An mPriceMax of 5000, the last sPriceTable entry, is
     * shown as "$No Max".
     */
    int         mPriceMin      = 0;
    int         mPriceMax       = 5000;
    /**
     * Slider positions into sPriceTable that match mPriceMin and mPriceMax. They are also read
     * when the two thumbs are swapped for an inverted range.
     */
    protected int mPriceMinIndex;
    protected int mPriceMaxIndex;

    /**
     * Baths in half steps from 1 to 6. The value 6 is labelled "5+".
     */
    float       bathsMin       = 1;
    float       bathsMax       = 6;

    /**
     * Beds from 0 to 5, where 0 is labelled "Studio" and 5 is labelled "4+". The beds slider
     * positions equal these values directly.
     */
    int         bedsMin        = 0;
    int         bedsMax         = 5;

    /**
     * True when neither dogs nor cats is chosen. adjustPetPolicy keeps this flag opposite to "dogs
     * or cats".
     */
    private boolean       mAnyPetPolicy            = true;
    private boolean       mDogs                    = false;
    private boolean       mCats                    = false;


    private boolean       mCommunityGym            = false;
    private boolean       mCommunityParking        = false;
    private boolean       mCommunityPool           = false;
    private boolean       mCommunityWasherDryer    = false;

    /**
     * True means the query asks for all four property types. adjustAllTypesButton clears the
     * single-type flags whenever this is set.
     */
    private boolean       mPropertyTypeAll         = true;
    private boolean       mPropertyTypeTownhomesCondos  = false;
    private boolean       mPropertyTypeHomes             = false;
    private boolean       mPropertyTypeApartments  = false;
    private boolean       mPropertyTypeOthers  = false;


    private boolean        mNewUpdated             = false;

    private boolean        mHavePhotos        = false;

    private ProgressBar mSmallProgress;
    private Button        mSearchButton;
    private CheckedTextView mAnyPetPolicyCB;
    private CheckedTextView mDogsAllowedCB;
    private CheckedTextView mCatsAllowedCB;
    private CheckedTextView mGymFitnessCenterCB;
    private CheckedTextView mPoolCB;
    private CheckedTextView mParkingGarageCB;
    private CheckedTextView mWasherDryerCB;

    private CheckedTextView mAllRentalTypesCB;
    private CheckedTextView mTownhomesCondosCB;
    private CheckedTextView mHomesCB;
    private CheckedTextView mApartmentsCB;
    private CheckedTextView mOtherCB;

    private CheckedTextView mNewUpdatedCB;
    private CheckedTextView mHavePhotosCB;
    private Button        mCheckMarkButton;
    private Button        mResetFiltersButton;
    private Button        mOneMileButton;
    private Button        mTwoMilesButton;
    private Button        mFiveMilesButton;
    private Button        mTenMilesButton;
    private Button        mTwentyMilesButton;

    private Context              mContext;

    /**
     * Price slider position i stands for sPriceTable[i] dollars. There are 11 entries, so
     * positions run 0 to 10 in steps of 500; for example position 3 is $1500.
     */
    static final int sPriceTable[] = { 0, 500, 1000, 1500, 2000, 2500, 3000, 3500, 4000, 4500, 5000 };

    /**
     * Defaults that match the initial field values above and the values restored by resetFilters.
     */
    public static final int DEFAULT_PRICE_MIN = 0;
    public static final int DEFAULT_PRICE_MAX = 5000;
    public static final int DEFAULT_BATHS_MIN = 1;
    public static final int DEFAULT_BATHS_MAX = 6;
    public static final int DEFAULT_BEDS_MIN = 0;
    public static final int DEFAULT_BEDS_MAX = 5;

    /**
     * Radius for the query. 0 means no radius is sent; the radius buttons set 1, 2, 5, 10 or 20
     * and toggle back to 0.
     */
    private double        mRadius            = 0;


    /**
     * Alerts are built on first use and then reused. onStop dismisses them and sets them back to
     * null so the next use builds them again.
     */
    private AlertDialog   mSearchFailedAlert = null;
    private AlertDialog   mNoListingsAlert   = null;
    private AlertDialog   mNoLocationAlert   = null;
    private AlertDialog   mRadiusDisabledAlert   = null;
    public  ProgressDialog   mProgressDialog;
    /**
     * Taken from the last query's search type. While true, the radius buttons show an alert
     * instead of changing mRadius.
     */
    private boolean           mPolygonSearch = false;

    /**
     * A view that takes focus away from the price fields. Losing focus fires their focus
     * listeners, which commit the typed value.
     */
    View mFocusDummy;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_filters_search);



        // Kept so that AlertDialog builders in callbacks use the activity as their context.
        mContext = this;

        // Must run before setUpPriceEditListeners, because it looks up the price edit texts that
        // the listeners are attached to.
        setUpListeners();

        // Fills the button's format string with an empty count, so no number is shown until a
        // result arrives.
        String resultsCount = String.format(getResources().getString(R.string.search_results), "");
        if(mSearchButton != null)
        {
            mSearchButton.setText(resultsCount);
        }



        setUpPriceEditListeners();



    }


    /**
     * Parses the min price text into mPriceMin, moves the slider's min thumb to match, then
     * forwards both flags to onlyUpdateResultCount. Example: "$1200" becomes "1200", so mPriceMin
     * is 1200; the first table entry that is not below 1200 is 1500 at position 3, so the slider
     * min goes to 3.
     */
    void updateMinPriceData(boolean onlyUpdateResultCount, boolean startSearch)
    {
        String val = mPriceMinEditText.getText().toString();
        // An empty field, a lone "$" or "$0" resets the minimum to zero and rewrites the field as
        // "$0".
        if(val == null || val.equals("") || val.equals("$") || val.equalsIgnoreCase("$0"))
        {
            mPriceMin = 0;
            mPriceMinEditText.setText("$"+mPriceMin);

        }
        else
        {
            // Every "$0" is removed before the single "$" is removed, so a leading zero after the
            // sign disappears. For example, "$0750" becomes "750".
            if(val.contains("$0"))
            {
                val = val.replace("$0", "");
            }
            if(val.contains("$"))
            {
                val = val.replace("$", "");
            }
            // Placeholder text typed or left in the min field maps to the table ends: "No Max"
            // gives the top value, 5000, and "No Min" gives 0.
            if(val.equalsIgnoreCase("No Max"))
            {
                mPriceMin = sPriceTable[sPriceTable.length-1];
            }
            else if(val.equalsIgnoreCase("No Min"))
            {
                mPriceMin = 0;
            }
            else
            {
                if(val.contains("No Max"))
                {
                    val = val.replace("No Max", "");
                }
                if(val.contains("No Min"))
                {
                    val = val.replace("No Min", "");
                }
                // The cleaned text is written back before parsing. If the parse fails, the catch
                // block overwrites it with "$0".
                mPriceMinEditText.setText("$"+val);
                try
                {
                    mPriceMin = Integer.parseInt(val);
                }
                catch(NumberFormatException e)
                {
                    mPriceMinEditText.setText("$0");
                    mPriceMin = 0;//fix the user.
                }
            }
        }

        // Finds the first table position whose value is not below mPriceMin. Values between steps
        // round up, so 1200 gives position 3 ($1500); values above 5000 run past the end and are
        // clamped to position 10.
        int tempPriceMinIndex = 0;
        for(tempPriceMinIndex = 0; tempPriceMinIndex < sPriceTable.length; tempPriceMinIndex++)
        {
            if(mPriceMin > sPriceTable[tempPriceMinIndex])
            {
                continue;
            }
            break;
        }

        if(tempPriceMinIndex >= sPriceTable.length)
        {
            tempPriceMinIndex = sPriceTable.length-1;
        }
        if(tempPriceMinIndex < 0)
        {
            tempPriceMinIndex = 0;
        }

        mPriceMinIndex = tempPriceMinIndex;

        // When min exceeds max, the thumbs are placed swapped, so the slider still shows an
        // ordered range while the fields keep what was typed. Example: min 3000 (position 6) and
        // max 1000 (position 2) put the slider at 2 to 6. startSearch swaps the query prices the
        // same way.
        if(mPriceMin > mPriceMax)
        {
            mPriceSeekBar.setSelectedMaxValue(mPriceMinIndex);
            mPriceSeekBar.setSelectedMinValue(mPriceMaxIndex);
        }
        else
        {
            mPriceSeekBar.setSelectedMinValue(tempPriceMinIndex);
        }

        onlyUpdateResultCount(onlyUpdateResultCount, startSearch);
    }


    /**
     * Mirrors updateMinPriceData for the upper bound. The differences are that an empty or
     * unparseable field means no maximum (5000, shown as "$No Max"), and only the max thumb moves
     * when the range is ordered.
     */
    void updateMaxPriceData(boolean onlyUpdateResultCount, boolean startSearch)
    {
        String val = mPriceMaxEditText.getText().toString();
        if(val == null || val.equals("") || val.equals("$"))
        {
            mPriceMax = 5000;// defaulting to no max
            mPriceMaxEditText.setText("$No Max");

        }
        else
        {
            if(val.contains("$"))
            {
                val = val.replace("$", "");
            }
            // Text reduced to "No Max" keeps the top value of 5000. When startSearch sees "$No
            // Max" in the field, it sends no upper price limit.
            if(val.equalsIgnoreCase("No Max"))
            {
                mPriceMax = sPriceTable[sPriceTable.length-1];
            }
            else if(val.equalsIgnoreCase("No Min"))
            {
                mPriceMax = 0;
            }
            else
            {
                if(val.contains("No Max"))
                {
                    val = val.replace("No Max", "");
                }
                if(val.contains("No Min"))
                {
                    val = val.replace("No Min", "");
                }

                // Written back before parsing, so text such as "$No Max1500" is cleaned to "$1500"
                // in the field.
                mPriceMaxEditText.setText("$"+val);
                try
                {
                    mPriceMax = Integer.parseInt(val);
                }
                catch(NumberFormatException e)
                {
                    mPriceMaxEditText.setText("$No Max");
                    mPriceMax = sPriceTable[sPriceTable.length-1];
                }
            }
        }

        // This starting value is overwritten by the loop below. The loop picks the first table
        // position not below mPriceMax, for example 2200 gives position 5 ($2500).
        int tempPriceMaxIndex = sPriceTable.length-1;
        for(tempPriceMaxIndex = 0; tempPriceMaxIndex < sPriceTable.length; tempPriceMaxIndex++)
        {
            if(mPriceMax > sPriceTable[tempPriceMaxIndex])
            {
                continue;
            }
            break;
        }

        if(tempPriceMaxIndex >= sPriceTable.length)
        {
            tempPriceMaxIndex = sPriceTable.length-1;
        }
        if(tempPriceMaxIndex < 0)
        {
            tempPriceMaxIndex = sPriceTable.length-1;
        }

        mPriceMaxIndex = tempPriceMaxIndex;

        // Uses the same swapped thumb placement as updateMinPriceData, so both methods leave the
        // slider in the same state for an inverted range.
        if(mPriceMin > mPriceMax)
        {
            mPriceSeekBar.setSelectedMaxValue(mPriceMinIndex);
            mPriceSeekBar.setSelectedMinValue(mPriceMaxIndex);
        }
        else
        {
            mPriceSeekBar.setSelectedMaxValue(tempPriceMaxIndex);
        }

        onlyUpdateResultCount(onlyUpdateResultCount, startSearch);
    }


    /**
     * Wires both price fields. Gaining focus or a touch clears the field to "$". Losing focus, the
     * Done action or the back key commits the text and starts a count-only search.
     */
    void setUpPriceEditListeners()
    {

        mPriceMinEditText.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View view, boolean hasFocus)
            {
                if (!hasFocus)
                {
                    // Losing focus is the main commit path. Moving focus to mFocusDummy elsewhere
                    // in the class lands here.
                    updateMinPriceData(true, true);
                }
                else
                {
                    // The cursor is placed after the "$" so typed digits follow the sign.
                    mPriceMinEditText.setText("$");
                    mPriceMinEditText.setSelection(1);
                }
            }
        });

        mPriceMinEditText.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
            {
                if (actionId == EditorInfo.IME_ACTION_DONE)
                {
                    updateMinPriceData(true, true);
                }
                // Returning false leaves the editor action unconsumed, so the default handling of
                // Done still runs.
                return false;
            }
        });
        // The touch listener returns false so the touch still reaches the field and can focus it
        // and place the cursor.
        mPriceMinEditText.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent event)
            {
                mPriceMinEditText.setText("$");
                return false;
            }
        });

        mPriceMinEditText.setOnBackKeyListener(new ClearableEditText.OnBackKeyListener()
        {
            @Override
            public void onBackKeyPressed()
            {
                // Moving focus first makes the focus listener commit too, so the field is left and
                // committed even if the keyboard was already closed.
                mFocusDummy.requestFocus();
                updateMinPriceData(true, true);
            }
        });


        mPriceMaxEditText.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View view, boolean hasFocus)
            {
                if (!hasFocus)
                {
                    updateMaxPriceData(true, true);
                }
                else
                {
                    mPriceMaxEditText.setText("$");
                    mPriceMaxEditText.setSelection(1);
                }
            }
        });

        mPriceMaxEditText.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
            {
                if (actionId == EditorInfo.IME_ACTION_DONE)
                {

                    // The keyboard is hidden before focus moves, so it does not stay open over the
                    // slider after Done on the max field.
                    InputMethodManager imm = (InputMethodManager)getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mFocusDummy.getWindowToken(), 0);
                    mFocusDummy.requestFocus();
                    updateMaxPriceData(true, true);
                }
                return false;
            }
        });

        mPriceMaxEditText.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent event)
            {
                mPriceMaxEditText.setText("$");
                return false;
            }
        });


        mPriceMaxEditText.setOnBackKeyListener(new ClearableEditText.OnBackKeyListener()
        {
            @Override
            public void onBackKeyPressed()
            {
                mFocusDummy.requestFocus();
                updateMaxPriceData(true, true);
            }
        });

    }




    @Override
    protected void onNewIntent(Intent newInt)
    {
        super.onNewIntent(newInt);

        // When an existing instance is brought back with a new intent, the filter list is scrolled
        // back to its top.
        ScrollView sv = (ScrollView) findViewById(R.id.activity_filters_scroll_view);
        if (sv != null)
        {

            sv.scrollTo(0,0);
        }
    }


    @Override
    protected void onResume()
    {

        super.onResume();

        // Registered on every resume because onPause unregisters it. Searches started while paused
        // report nowhere on this screen.
        SearchData.setOnSearchResultsListener(this);
        // Keeps the keyboard closed when the screen returns, even if a price field still has
        // focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        // prePopulateData runs 250 ms later through a Handler on the thread that calls onResume,
        // after the views set up in onCreate are in place.
        new Handler().postDelayed(new Runnable ()
        {
            public void run()
            {
                prePopulateData();
            }
        }, 250);



    }





    @Override
    protected void onStart()
    {

        super.onStart();



        Animations.enterActivityVertically(this);

        // Clears any progress state left from an earlier search. Otherwise the visible spinner
        // would make onClick, startSearch and onlyUpdateResultCount return early and lock the
        // screen.
        closeProgressDialog();
        mSmallProgress.setVisibility(View.INVISIBLE);
        mSearchButton.setEnabled(true);




    }




    @Override
    protected void onStop()
    {

        super.onStop();
        // Each alert that is showing is dismissed and set to null, so it does not outlive the
        // stopped screen and is rebuilt on next use.
        if(mNoLocationAlert != null && mNoLocationAlert.isShowing())
        {
            mNoLocationAlert.dismiss();
            mNoLocationAlert = null;
        }
        if(mSearchFailedAlert != null && mSearchFailedAlert.isShowing())
        {
            mSearchFailedAlert.dismiss();
            mSearchFailedAlert = null;
        }
        if(mNoListingsAlert != null && mNoListingsAlert.isShowing())
        {
            mNoListingsAlert.dismiss();
            mNoListingsAlert = null;
        }
        if(mRadiusDisabledAlert != null && mRadiusDisabledAlert.isShowing())
        {

            mRadiusDisabledAlert.dismiss();
            mRadiusDisabledAlert = null;
        }

        // Resets the search state the same way onStart does, and moves focus off the price fields.
        closeProgressDialog();
        mSmallProgress.setVisibility(View.INVISIBLE);
        mSearchButton.setEnabled(true);
        mFocusDummy.requestFocus();


    }



    @Override
    protected void onPause()
    {
        super.onPause();
        // Pairs with the registration in onResume and in setUpSearchResultsListener.
        SearchData.unsetOnSearchResultsListener();
    }


    /**
     * Copies every filter of the last query into the fields and widgets, and sets the button text
     * from that query's matching count. If there is no last query or it has no parameters, nothing
     * changes.
     */
    void prePopulateData()
    {
        SearchData.SearchResults sr = SearchData.getResultsForLastQuery();// for prepopulation purposes
        if(sr != null && sr.searchQuery != null)
        {
            RentalsSearchServiceParams sq = sr.searchQuery;

            // A radius is restored only for non-polygon searches. Polygon searches keep mRadius at
            // 0 and, through mPolygonSearch, block the radius buttons.
            if(sq.radius != null && sq.radius > 0 && sq.searchType != RentalsSearchServiceParams.ListingSearchType.POLYGON)
            {
                mRadius = sq.radius.doubleValue();

            }
            else
            {
                mRadius = 0;
            }
            resetOtherRadiusButtons(mRadius);

            mPolygonSearch = sq.searchType == RentalsSearchServiceParams.ListingSearchType.POLYGON ? true : false;

            if(sq.priceMin != null)
            {
                mPriceMin = sq.priceMin.intValue();
            }
            else
            {
                mPriceMin = 0;
            }
            // Uses the same round-up lookup as updateMinPriceData. For example, a stored minimum
            // of 1200 puts the min thumb at position 3 while the field still shows "$1200".
            int tempPriceMinIndex = 0;
            int tempPriceMaxIndex = sPriceTable.length-1;
            for(tempPriceMinIndex = 0; tempPriceMinIndex < sPriceTable.length; tempPriceMinIndex++)
            {
                if(mPriceMin > sPriceTable[tempPriceMinIndex])
                {
                    continue;
                }
                break;
            }

            if(tempPriceMinIndex >= sPriceTable.length)
            {
                tempPriceMinIndex = sPriceTable.length-1;
            }
            if(tempPriceMinIndex < 0)
            {
                tempPriceMinIndex = 0;
            }
            mPriceMinIndex = tempPriceMinIndex;
            mPriceMinEditText.setText("$"+mPriceMin);
            mPriceSeekBar.setSelectedMinValue(tempPriceMinIndex);

            // A missing maximum means no upper limit. It is shown as "$No Max" and held as 5000,
            // so the thumb goes to the last position.
            if(sq.priceMax != null)
            {
                mPriceMax = sq.priceMax.intValue();
                mPriceMaxEditText.setText("$"+mPriceMax);

            }
            else
            {
                mPriceMax = 5000;
                mPriceMaxEditText.setText("$No Max");
            }

            for(tempPriceMaxIndex = 0; tempPriceMaxIndex < sPriceTable.length; tempPriceMaxIndex++)
            {
                if(mPriceMax > sPriceTable[tempPriceMaxIndex])
                {
                    continue;
                }
                break;
            }

            if(tempPriceMaxIndex >= sPriceTable.length)
            {
                tempPriceMaxIndex = sPriceTable.length-1;
            }
            if(tempPriceMaxIndex < 0)
            {
                tempPriceMaxIndex = sPriceTable.length-1;
            }
            mPriceMaxIndex = tempPriceMaxIndex;
            mPriceSeekBar.setSelectedMaxValue(tempPriceMaxIndex);


            //*********************baths*************************

            if(sq.bathsMin != null)
            {
                bathsMin = sq.bathsMin.floatValue();
            }
            else
            {

                bathsMin = 1;
            }
            // Converts baths to a slider position as 2 * baths - 1, the inverse of the formula in
            // handleBaths. For example, 1 gives 1, 2.5 gives 4 and 6 gives 11.
            int tempBathsMinIndex = (int) (bathsMin + (bathsMin - 1));

            mBathsSeekBar.setSelectedMinValue(tempBathsMinIndex);

            if(sq.bathsMax != null)
            {
                bathsMax = sq.bathsMax.floatValue();
            }
            else
            {
                bathsMax = 6; //default at 6
            }


            int tempBathsMaxIndex =(int) (bathsMax + (bathsMax - 1));
            mBathsSeekBar.setSelectedMaxValue(tempBathsMaxIndex);

            setBathsRange();


            //*********************Beds*************************

            if(sq.bedsMin != null)
            {
                // Beds values are used directly as slider positions 0 to 5.
                bedsMin = sq.bedsMin;
            }
            else
            {
                bedsMin = 0;
            }
            mBedsSeekBar.setSelectedMinValue((int)bedsMin);

            if(sq.bedsMax != null)
            {
                bedsMax = sq.bedsMax;
            }
            else
            {
                bedsMax = 5; // default at 5
            }

            mBedsSeekBar.setSelectedMaxValue((int)bedsMax);



            setBedsRange();


            //*********************************Dogs/Cats****************************************************

            if(sq.cats != null)
            {
                mCats = sq.cats;
            }
            else
            {
                mCats = false;
            }
            mCatsAllowedCB.setChecked(mCats);

            if(sq.dogs != null)
            {
                mDogs = sq.dogs;
            }
            else
            {
                mDogs = false;
            }
            mDogsAllowedCB.setChecked(mDogs);

            // Turns "Any" back on and clears both boxes when neither cats nor dogs was stored.
            adjustPetPolicy();

            //*******************************Community Features***********************************************
            mCommunityWasherDryer = false;
            mCommunityPool      = false;
            mCommunityGym     = false;
            mCommunityParking   = false;
            if(sq.communityFeatures != null)
            {
                // List entries are enum constants compared with ==. Entries other than these four
                // are ignored.
                for(int q = 0; q < sq.communityFeatures.size(); q++)
                {
                    if(sq.communityFeatures.get(q) == RentalsSearchServiceParams.MapiCommunityFeatures.community_washer_dryer)
                    {
                        mCommunityWasherDryer = true;
                    }
                    else if(sq.communityFeatures.get(q) == RentalsSearchServiceParams.MapiCommunityFeatures.community_pool)
                    {
                        mCommunityPool = true;
                    }
                    else if(sq.communityFeatures.get(q) == RentalsSearchServiceParams.MapiCommunityFeatures.community_gym)
                    {
                        mCommunityGym = true;
                    }
                    else if(sq.communityFeatures.get(q) == RentalsSearchServiceParams.MapiCommunityFeatures.community_parking)
                    {
                        mCommunityParking = true;
                    }

                }

            }

            mWasherDryerCB.setChecked(mCommunityWasherDryer);
            mPoolCB.setChecked(mCommunityPool);
            mGymFitnessCenterCB.setChecked(mCommunityGym);
            mParkingGarageCB.setChecked(mCommunityParking);

            //*******************************Property Types***********************************************
            mPropertyTypeApartments = false;
            mPropertyTypeHomes      = false;
            mPropertyTypeTownhomesCondos     = false;
            mPropertyTypeOthers   = false;
            if(sq.propertyTypes != null)
            {
                for(int p = 0; p < sq.propertyTypes.size(); p++)
                {
                    if(sq.propertyTypes.get(p) == RentalsSearchServiceParams.MapiPropertyTypes.apartment)
                    {
                        mPropertyTypeApartments = true;
                    }
                    else if(sq.propertyTypes.get(p) == RentalsSearchServiceParams.MapiPropertyTypes.single_family)
                    {
                        mPropertyTypeHomes = true;
                    }
                    else if(sq.propertyTypes.get(p) == RentalsSearchServiceParams.MapiPropertyTypes.mapi_condo_townhome)
                    {
                        mPropertyTypeTownhomesCondos = true;
                    }
                    else if(sq.propertyTypes.get(p) == RentalsSearchServiceParams.MapiPropertyTypes.other)
                    {
                        mPropertyTypeOthers = true;
                    }

                }

            }

            mApartmentsCB.setChecked(mPropertyTypeApartments);
            mHomesCB.setChecked(mPropertyTypeHomes);
            mTownhomesCondosCB.setChecked(mPropertyTypeTownhomesCondos);
            mOtherCB.setChecked(mPropertyTypeOthers);

            adjustAllTypesButton();

            //*************************************Have Photos***********************************************

            if(sq.minPhotoCount != null)
            {
                // Only a stored photo count of exactly 1 checks the box. startSearch writes only 1
                // or 0.
                mHavePhotos = sq.minPhotoCount == 1 ? true : false;
            }
            else
            {
                mHavePhotos = false;
            }
            mHavePhotosCB.setChecked(mHavePhotos);

            //*************************************Recently Updated***********************************************

            if(sq.recentlyAdded != null)
            {
                mNewUpdated = sq.recentlyAdded;
            }
            else
            {
                mNewUpdated = false;
            }
            mNewUpdatedCB.setChecked(mNewUpdated);

            String resultsCount = "";


            // A negative matching count leaves the button text fully empty, not even the format
            // string.
            if(sr.matchingCount >=0)
            {

                String formattedCount= FormatData.formatNumber(sr.matchingCount);
                resultsCount = String.format(getResources().getString(R.string.search_results), formattedCount);
            }
            mSearchButton.setText(resultsCount);


        }



    }

    /**
     * Looks up every control, builds the three sliders, and routes every control's clicks to
     * onClick. Views are looked up by id with no null checks, so the layout must contain each id.
     */
    private void setUpListeners()
    {

        mSearchButton = (Button)findViewById(R.id.activity_filters_apply_search);
        Button cancelButton = (Button)findViewById(R.id.activity_filters_cancel);
        mSmallProgress = (ProgressBar)findViewById(R.id.activity_filters_pb);
        mCheckMarkButton = (Button)findViewById(R.id.activity_filters_check);

        mResetFiltersButton = (Button)findViewById(R.id.activity_filters_reset_filters);
        mOneMileButton = (Button)findViewById(R.id.activity_filters_one_mile);
        mTwoMilesButton = (Button)findViewById(R.id.activity_filters_two_miles);
        mFiveMilesButton = (Button)findViewById(R.id.activity_filters_five_miles);
        mTenMilesButton = (Button)findViewById(R.id.activity_filters_ten_miles);
        mTwentyMilesButton = (Button)findViewById(R.id.activity_filters_twenty_miles);

        mPriceMinEditText = (ClearableEditText)findViewById(R.id.activity_filters_rent_low);
        mPriceMaxEditText = (ClearableEditText)findViewById(R.id.activity_filters_rent_high);


        mGymFitnessCenterCB = (CheckedTextView) findViewById(R.id.activity_filters_gym);
        mPoolCB = (CheckedTextView) findViewById(R.id.activity_filters_pool);
        mParkingGarageCB = (CheckedTextView) findViewById(R.id.activity_filters_parking_garage);
        mWasherDryerCB = (CheckedTextView) findViewById(R.id.activity_filters_washer_dryer);
        mAnyPetPolicyCB = (CheckedTextView) findViewById(R.id.activity_filters_any_or_unknown);
        mDogsAllowedCB = (CheckedTextView) findViewById(R.id.activity_filters_dogs_allowed);
        mCatsAllowedCB = (CheckedTextView) findViewById(R.id.activity_filters_cats_allowed);
        mAllRentalTypesCB = (CheckedTextView) findViewById(R.id.activity_filters_all_rental_types);
        mApartmentsCB = (CheckedTextView) findViewById(R.id.activity_filters_apartments);
        mHomesCB = (CheckedTextView) findViewById(R.id.activity_filters_homes);
        mTownhomesCondosCB = (CheckedTextView) findViewById(R.id.activity_filters_townhomes_condos);
        mOtherCB = (CheckedTextView) findViewById(R.id.activity_filters_other);
        mNewUpdatedCB = (CheckedTextView) findViewById(R.id.activity_filters_new_recently_updated);
        mHavePhotosCB = (CheckedTextView) findViewById(R.id.activity_filters_have_photos);

        mFocusDummy = (View) findViewById(R.id.activity_filters_focus_dummy);

        handlePrice();
        handleBeds();
        handleBaths();




        // The search, cancel and check buttons share onClick with the filters and are told apart
        // there by view id.
        mSearchButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        mCheckMarkButton.setOnClickListener(this);


        mResetFiltersButton.setOnClickListener(this);
        // The price fields also trigger onClick. onClick skips committing the field that was
        // tapped, so its text is not overwritten while it is being edited.
        mPriceMinEditText.setOnClickListener(this);
        mPriceMaxEditText.setOnClickListener(this);

        mGymFitnessCenterCB.setOnClickListener(this);
        mPoolCB.setOnClickListener(this);
        mParkingGarageCB.setOnClickListener(this);
        mWasherDryerCB.setOnClickListener(this);

        mAnyPetPolicyCB.setOnClickListener(this);
        mDogsAllowedCB.setOnClickListener(this);
        mCatsAllowedCB.setOnClickListener(this);

        mAllRentalTypesCB.setOnClickListener(this);
        mApartmentsCB.setOnClickListener(this);
        mHomesCB.setOnClickListener(this);
        mTownhomesCondosCB.setOnClickListener(this);
        mOtherCB.setOnClickListener(this);

        mNewUpdatedCB.setOnClickListener(this);
        mHavePhotosCB.setOnClickListener(this);

        mOneMileButton.setOnClickListener(this);
        mTwoMilesButton.setOnClickListener(this);
        mFiveMilesButton.setOnClickListener(this);
        mTenMilesButton.setOnClickListener(this);
        mTwentyMilesButton.setOnClickListener(this);

    }




    /**
     * Builds the price slider over positions 0 to sPriceTable.length - 1 and keeps the two price
     * fields in step with it while dragging.
     */
    void handlePrice()
    {
        {
            mPriceSeekBar = new RangeSeekBar<>(0, sPriceTable.length-1, this);
            mPriceMinEditText = (ClearableEditText)findViewById(R.id.activity_filters_rent_low);
            mPriceMaxEditText = (ClearableEditText)findViewById(R.id.activity_filters_rent_high);

            // Set the listener
            mPriceSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>()
            {
                @Override
                public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue, boolean doneDragging)
                {
                    // Echoes the reported values back into the thumbs before deriving prices from
                    // them.
                    mPriceSeekBar.setSelectedMinValue(minValue);
                    mPriceSeekBar.setSelectedMaxValue(maxValue);

                    mPriceMinIndex = minValue;
                    mPriceMaxIndex = maxValue;

                    // Positions map straight to dollars through the table. For example, min 2 and
                    // max 10 give $1000 and the top value, which the max field shows as "$No Max".
                    mPriceMin = sPriceTable[minValue];
                    mPriceMax = sPriceTable[maxValue];
                    mPriceMinEditText.setText("$" + mPriceMin);
                    if(mPriceMax == sPriceTable[sPriceTable.length - 1])
                    {
                        mPriceMaxEditText.setText("$No Max");
                    }
                    else
                    {
                        mPriceMaxEditText.setText("$" + mPriceMax);
                    }
                    // The fields update on every move, but a count-only search starts only when
                    // the drag ends.
                    if(doneDragging == true)
                    {
                        onlyUpdateResultCount(true, true);
                    }
                }
            });
            mPriceSeekBar.setNotifyWhileDragging(true);

            ViewGroup layout = (ViewGroup)findViewById(R.id.activity_filters_price_slider_layout);
            layout.addView(mPriceSeekBar);
        }
    }

    /**
     * Beds slider positions 0 to 5 are used as bed counts directly. Each change closes the
     * keyboard and commits any typed prices first.
     */
    void handleBeds()
    {

        {
            mBedsSeekBar = new RangeSeekBar<Integer>(0, DEFAULT_BEDS_MAX, this);
            bedsRange = (TextView)findViewById(R.id.activity_filters_beds_range);
            mBedsSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>()
            {
                @Override
                public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue, boolean doneDragging)
                {
                    giveUpFocusCloseKeyboard();
                    mBedsSeekBar.setSelectedMinValue(minValue);
                    mBedsSeekBar.setSelectedMaxValue(maxValue);

                    // Now show the value for min and max range
                    bedsMax = maxValue;
                    bedsMin = minValue;

                    setBedsRange();

                    // Commits price text typed before the slider was touched, without starting a
                    // search of its own. Max runs before min so the swap check in
                    // updateMinPriceData sees the new maximum.
                    updateMaxPriceData(false, false);//refetch the price data just in case the user had some text in the edit field
                    updateMinPriceData(false, false);//refetch the price data just in case the user had some text in the edit field
                    if(doneDragging == true)
                    {
                        onlyUpdateResultCount(true, true);
                    }
                }
            });
            mBedsSeekBar.setNotifyWhileDragging(true);

            ViewGroup layout = (ViewGroup)findViewById(R.id.activity_filters_beds_slider_layout);
            layout.addView(mBedsSeekBar);
        }
    }

    /**
     * Builds the beds label, with "Studio" for 0 and "4+" for 5. For example, 1 to 5 gives "1 to
     * 4+", and equal ends give a single label such as "2".
     */
    void setBedsRange()
    {
        String minBedsText;
        if(bedsMin == 0)
        {
            minBedsText = "Studio";
        }
        else if(bedsMin == 5)
        {
            minBedsText = "4+";
        }
        else
        {
            minBedsText = ""+bedsMin;
        }

        String maxBedsText;
        if(bedsMax == 0)
        {
            maxBedsText = "Studio";
        }
        else if(bedsMax == 5)
        {
            maxBedsText = "4+";
        }
        else
        {
            maxBedsText = ""+bedsMax;
        }

        if(bedsMin == bedsMax)
        {
            bedsRange.setText(minBedsText);
        }
        else
        {
            bedsRange.setText(minBedsText + " to " + maxBedsText);
        }
    }

    /**
     * The baths slider runs over positions 1 to 11, which map to 1 to 6 baths in half steps.
     */
    void handleBaths()
    {
        {
            mBathsSeekBar = new RangeSeekBar<>(1, 11, this);
            bathsRange = (TextView)findViewById(R.id.activity_filters_baths_range);
            // Set the listener
            mBathsSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>()
            {
                @Override
                public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue, boolean doneDragging)
                {
                    giveUpFocusCloseKeyboard();
                    mBathsSeekBar.setSelectedMinValue(minValue);
                    mBathsSeekBar.setSelectedMaxValue(maxValue);
                    // slider steps are half baths: index 1 is 1 bath, index 11 is 6 (5+)
                    bathsMax =  (float)(maxValue - ((maxValue - 1)/2.0));
                    bathsMin =  (float)(minValue - ((minValue - 1)/2.0));


                    // The label is refreshed before the price commit and any count search below.
                    setBathsRange();

                    updateMaxPriceData(false, false);//refetch the price data just in case the user had some text in the edit field
                    updateMinPriceData(false, false);//refetch the price data just in case the user had some text in the edit field
                    if(doneDragging == true)
                    {
                        onlyUpdateResultCount(true, true);
                    }
                }
            });
            mBathsSeekBar.setNotifyWhileDragging(true);

            ViewGroup layout = (ViewGroup)findViewById(R.id.activity_filters_baths_slider_layout);
            layout.addView(mBathsSeekBar);
        }
    }

    /**
     * Builds the baths label. Whole values drop the decimal part (for example 2.0 shows as "2"),
     * half values keep it, and 6 shows as "5+". For example, 1.5 and 6 give "1.5 to 5+".
     */
    void setBathsRange()
    {
        if(bathsMax == bathsMin)
        {

            String st1 = "";
            if (bathsMin % 1 == 0)
            {
                st1 = "" + ((int) bathsMin);
            }
            else
            {
                st1 = "" + bathsMin;
            }

            if (bathsMin == 6)
            {
                st1 = "5+";
            }

            bathsRange.setText(st1);
        }
        else
        {
            String st1 = "";
            if (bathsMin % 1 == 0)
            {
                st1 = "" + ((int) bathsMin);
            }
            else
            {
                st1 = "" + bathsMin;
            }

            String st2 = "";
            if (bathsMax % 1 == 0)
            {
                st2 = "" + ((int) bathsMax);
            }
            else
            {
                st2 = "" + bathsMax;
            }

            if (bathsMin == 6)
            {
                st1 = "5+";
            }
            if (bathsMax == 6)
            {
                st2 = "5+";
            }

            bathsRange.setText(st1 + " to " + st2);
        }
    }


    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Plays the same vertical exit animation that the cancel button uses.
        Animations.leaveActivityVertically(this);

    }

    /**
     * Central click handler for every control. It commits price text, handles the clicked control,
     * and then runs a count-only search for any filter change.
     */
    @Override
    public void onClick(View v)
    {
        int id = v.getId();

        // Commits both price fields before acting, except the one that was tapped, so a typed but
        // uncommitted price is part of whatever search follows.
        if(id != R.id.activity_filters_rent_high)
        {
            updateMaxPriceData(false, false);
        }
        if(id != R.id.activity_filters_rent_low)
        {
            updateMinPriceData(false, false);
        }

        if(id != R.id.activity_filters_rent_low && id != R.id.activity_filters_rent_high)
        {
            giveUpFocusCloseKeyboard();
        }

        // While the spinner is showing, a search is in flight, and repeated apply or check taps
        // are dropped.
        if(id == R.id.activity_filters_apply_search || id == R.id.activity_filters_check)
        {
            if(mSmallProgress != null && mSmallProgress.getVisibility() == View.VISIBLE)
            {//ignore repeated clicks on "APPLY SEARCH"
                return;
            }
        }


        // A full search sends the limit of 50. onSearchSuccess then opens the results page or
        // shows the no-listings alert.
        if(id == R.id.activity_filters_apply_search)
        {
            mOnlyUpdateResultCount = false;
            startSearch();// false means it won't just update the search title button; the search will open the results page if there are results
        }
        else if(id == R.id.activity_filters_cancel)
        {
            mOnlyUpdateResultCount = false;
            finish();
            Animations.leaveActivityVertically(this);



        }
        else if(id == R.id.activity_filters_check)
        {
            mOnlyUpdateResultCount = false;
            startSearch();
        }
        else if(id == R.id.activity_filters_reset_filters)
        {
            // resetFilters runs its own count search, which is why reset is excluded from the
            // count search at the end of this method.
            resetFilters();

        }
        else if(id == R.id.activity_filters_any_or_unknown)
        {
            ((CheckedTextView) v).setChecked(true);
            // Tapping "Any" always leaves it checked, and it clears the dog and cat choices.
            mAnyPetPolicy = true;
            resetNonAnyPetPolicy();
        }
        else if(id == R.id.activity_filters_dogs_allowed)
        {
            // Each pet toggle flips its flag and box. adjustPetPolicy then turns "Any" back on
            // when both are off.
            mDogs = !mDogs;
            ((CheckedTextView) v).setChecked(mDogs);
            if(mDogs == true)
            {
                setAnyPetPolicy(false);
            }
            adjustPetPolicy();

        }
        else if(id == R.id.activity_filters_cats_allowed)
        {
            mCats = !mCats;
            ((CheckedTextView) v).setChecked(mCats);
            if(mCats == true)
            {
                setAnyPetPolicy(false);
            }
            adjustPetPolicy();
        }
        else if(id == R.id.activity_filters_have_photos)
        {
            mHavePhotos = !mHavePhotos;
            ((CheckedTextView) v).setChecked(mHavePhotos);

        }
        else if(id == R.id.activity_filters_new_recently_updated)
        {

            mNewUpdated = !mNewUpdated;
            ((CheckedTextView) v).setChecked(mNewUpdated);
        }
        else if(id ==  R.id.activity_filters_all_rental_types)
        {
            ((CheckedTextView) v).setChecked(true);
            // Tapping "All types" always leaves it checked, and it clears the four single types.
            mPropertyTypeAll = true;
            resetNonAllTypesButtons();
        }
        else if(id ==  R.id.activity_filters_homes)
        {
            mPropertyTypeHomes = !mPropertyTypeHomes;
            ((CheckedTextView) v).setChecked(mPropertyTypeHomes);
            if(mPropertyTypeHomes == true)
            {
                setAllTypesButton(false);
            }
            // adjustAllTypesButton folds the choice back into "All types" when none or all four
            // single types are checked.
            adjustAllTypesButton();

        }
        else if(id ==  R.id.activity_filters_apartments)
        {
            mPropertyTypeApartments = !mPropertyTypeApartments;
            ((CheckedTextView) v).setChecked(mPropertyTypeApartments);
            if(mPropertyTypeApartments == true)
            {
                setAllTypesButton(false);
            }
            adjustAllTypesButton();
        }
        else if(id ==  R.id.activity_filters_townhomes_condos)
        {
            mPropertyTypeTownhomesCondos = !mPropertyTypeTownhomesCondos;
            ((CheckedTextView) v).setChecked(mPropertyTypeTownhomesCondos);
            if(mPropertyTypeTownhomesCondos == true)
            {
                setAllTypesButton(false);
            }
            adjustAllTypesButton();
        }
        else if(id ==  R.id.activity_filters_other)
        {
            mPropertyTypeOthers = !mPropertyTypeOthers;
            ((CheckedTextView) v).setChecked(mPropertyTypeOthers);
            if(mPropertyTypeOthers == true)
            {
                setAllTypesButton(false);
            }
            adjustAllTypesButton();

        }
        else if(id == R.id.activity_filters_pool)
        {
            mCommunityPool = !mCommunityPool;
            ((CheckedTextView) v).setChecked(mCommunityPool);
        }
        else if(id == R.id.activity_filters_gym)
        {
            mCommunityGym = !mCommunityGym;
            ((CheckedTextView) v).setChecked(mCommunityGym);
        }
        else if(id == R.id.activity_filters_parking_garage)
        {
            mCommunityParking = !mCommunityParking;
            ((CheckedTextView) v).setChecked(mCommunityParking);
        }
        else if(id == R.id.activity_filters_washer_dryer)
        {
            mCommunityWasherDryer = !mCommunityWasherDryer;
            ((CheckedTextView) v).setChecked(mCommunityWasherDryer);
        }

        else if(id == R.id.activity_filters_one_mile)
        {
            // In polygon mode the alert is shown and the method returns, so no count search runs
            // for that tap.
            if(mPolygonSearch)
            {
                showRadiusDisabledAlert();
                return;
            }
            // Tapping the selected radius again turns it off. For example, with mRadius at 1,
            // tapping one mile sets 0 and no radius button is highlighted.
            if(mRadius == 1)
            {
                mRadius = 0;//turn it off
            }
            else
            {
                mRadius = 1;
            }
            resetOtherRadiusButtons(mRadius);
        }
        else if(id == R.id.activity_filters_two_miles)
        {
            if(mPolygonSearch)
            {
                showRadiusDisabledAlert();
                return;
            }

            if(mRadius == 2)
            {
                mRadius = 0;//turn it off
            }
            else
            {
                mRadius = 2;
            }
            resetOtherRadiusButtons(mRadius);
        }
        else if(id == R.id.activity_filters_five_miles)
        {
            if(mPolygonSearch)
            {
                showRadiusDisabledAlert();
                return;

            }
            if(mRadius == 5)
            {
                mRadius = 0;//turn it off
            }
            else
            {
                mRadius = 5;
            }
            resetOtherRadiusButtons(mRadius);
        }
        else if(id == R.id.activity_filters_ten_miles)
        {
            if(mPolygonSearch)
            {
                showRadiusDisabledAlert();
                return;

            }
            if(mRadius == 10)
            {
                mRadius = 0;//turn it off
            }
            else
            {
                mRadius = 10;
            }
            resetOtherRadiusButtons(mRadius);
        }
        else if(id == R.id.activity_filters_twenty_miles)
        {
            if(mPolygonSearch)
            {
                showRadiusDisabledAlert();
                return;
            }
            if(mRadius == 20)
            {
                mRadius = 0;//turn it off
            }
            else
            {
                mRadius = 20;
            }
            resetOtherRadiusButtons(mRadius);
        }

        // Any change to a filter refreshes the count. Apply and check already started a full
        // search, cancel closes the screen, and reset searched itself.
        if(id != R.id.activity_filters_apply_search && id != R.id.activity_filters_cancel && id != R.id.activity_filters_check && id != R.id.activity_filters_reset_filters)
        {
            onlyUpdateResultCount(true, true);
        }


    }

    /**
     * Tells the user that radius options do not apply to polygon searches. The dialog is built
     * once and reused until onStop sets it to null.
     */
    void showRadiusDisabledAlert()
    {
        if(mRadiusDisabledAlert == null)
        {
            mRadiusDisabledAlert = new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT).
                    setMessage(R.string.radius_disabled).
                    setNeutralButton(R.string.search_close, null).
                    create();

        }

        mRadiusDisabledAlert.show();
    }



    /**
     * At most one radius button ends up selected: the one equal to rad. A rad of 0 leaves all of
     * them unselected.
     */
    void resetOtherRadiusButtons(double rad)
    {
        mOneMileButton.setSelected(rad == 1);
        mTwoMilesButton.setSelected(rad == 2);
        mFiveMilesButton.setSelected(rad == 5);
        mTenMilesButton.setSelected(rad == 10);
        mTwentyMilesButton.setSelected(rad == 20);
    }


    void giveUpFocusCloseKeyboard()
    {
        // Moving focus to the dummy view makes any focused price field lose focus and commit its
        // text.
        mFocusDummy.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mFocusDummy.getWindowToken(), 0);

    }

    /**
     * Restores every filter to its default in both the fields and the widgets, then runs a
     * count-only search.
     */
    void resetFilters()
    {
        mRadius = 0.0;
        resetOtherRadiusButtons(0);

        mPriceMin = 0;
        mPriceMax = 5000;
        mPriceMinIndex = 0;
        mPriceMaxIndex = sPriceTable.length - 1;

        mPriceMinEditText.setText("$"+mPriceMin);
        mPriceMaxEditText.setText("$No Max");

        mPriceSeekBar.setSelectedMinValue(mPriceMinIndex);
        mPriceSeekBar.setSelectedMaxValue(mPriceMaxIndex);

        bedsMin = 0;
        bedsMax = 5;

        // The beds and baths labels are written directly here rather than through setBedsRange and
        // setBathsRange.
        bedsRange.setText("S" + " - " + "4+");

        mBedsSeekBar.setSelectedMinValue((int) bedsMin);
        mBedsSeekBar.setSelectedMaxValue((int) bedsMax);

        bathsMin = 1;

        bathsMax = 6;

        bathsRange.setText("1" + " - " + "5+");

        // Positions 1 and 11 are the slider ends for 1 and 6 baths.
        mBathsSeekBar.setSelectedMinValue(1);
        mBathsSeekBar.setSelectedMaxValue(11);


        mAnyPetPolicy = true;
        mAnyPetPolicyCB.setChecked(mAnyPetPolicy);

        mDogs = false;
        mDogsAllowedCB.setChecked(mDogs);


        mCats = false;
        mCatsAllowedCB.setChecked(mCats);


        mPropertyTypeAll = true;
        mAllRentalTypesCB.setChecked(mPropertyTypeAll);


        mPropertyTypeApartments = false;
        mApartmentsCB.setChecked(mPropertyTypeApartments);


        mPropertyTypeHomes = false;
        mHomesCB.setChecked(mPropertyTypeHomes);

        mPropertyTypeTownhomesCondos = false;
        mTownhomesCondosCB.setChecked(mPropertyTypeTownhomesCondos);


        mPropertyTypeOthers = false;
        mOtherCB.setChecked(mPropertyTypeOthers);


        mCommunityWasherDryer = false;
        mWasherDryerCB.setChecked(mCommunityWasherDryer);

        mCommunityParking = false;
        mParkingGarageCB.setChecked(mCommunityParking);

        mCommunityPool = false;
        mPoolCB.setChecked(mCommunityPool);

        mCommunityGym = false;
        mGymFitnessCenterCB.setChecked(mCommunityGym);

        mNewUpdated = false;
        mNewUpdatedCB.setChecked(mNewUpdated);

        mHavePhotos = false;
        mHavePhotosCB.setChecked(mHavePhotos);

        onlyUpdateResultCount(true, true);


    }


    /**
     * Reuses an existing dialog if there is one. It cannot be dismissed by the user and stays
     * until closeProgressDialog runs.
     */
    void createProgressDialog(String msg)
    {
        if(mProgressDialog == null)
        {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setMessage(msg);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    /**
     * Sets the dialog to null after dismissing it, so the next createProgressDialog builds a new
     * one.
     */
    void closeProgressDialog()
    {
        if(mProgressDialog != null)
        {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }


    /**
     * Keeps the "All types" box and mPropertyTypeAll in step.
     */
    void setAllTypesButton(boolean setIt)
    {
        mAllRentalTypesCB.setChecked(setIt);
        mPropertyTypeAll = setIt;

    }

    /**
     * If no single type or all four are checked, the choice collapses to "All types" and the
     * single boxes are cleared. Any mix of one to three types leaves "All types" off.
     */
    void adjustAllTypesButton()
    {
        if(mPropertyTypeApartments == false &&
                mPropertyTypeOthers == false &&
                mPropertyTypeTownhomesCondos == false &&
                mPropertyTypeHomes == false)
        {
            setAllTypesButton(true);
            resetNonAllTypesButtons();
        }
        else if (mPropertyTypeApartments == true &&
                mPropertyTypeOthers == true &&
                mPropertyTypeTownhomesCondos == true && mPropertyTypeHomes == true)
        {
            setAllTypesButton(true);
            resetNonAllTypesButtons();
        }
        else
        {
            setAllTypesButton(false);
        }


    }

    /**
     * Clears the four single property types, in both their boxes and their flags.
     */
    void resetNonAllTypesButtons()
    {
        mApartmentsCB.setChecked(false);
        mPropertyTypeApartments = false;

        mHomesCB.setChecked(false);
        mPropertyTypeHomes = false;


        mOtherCB.setChecked(false);
        mPropertyTypeOthers = false;


        mTownhomesCondosCB.setChecked(false);
        mPropertyTypeTownhomesCondos = false;
    }

    /**
     * Keeps the "Any" pet box and mAnyPetPolicy in step.
     */
    void setAnyPetPolicy(boolean setIt)
    {
        mAnyPetPolicyCB.setChecked(setIt);
        mAnyPetPolicy = setIt;
    }

    /**
     * "Any" comes back only when neither dogs nor cats is chosen. Unlike property types, having
     * both chosen stays as it is.
     */
    void adjustPetPolicy()
    {
        if(mDogs == false && mCats == false)
        {
            setAnyPetPolicy(true);
            resetNonAnyPetPolicy();
        }
        else
        {
            setAnyPetPolicy(false);
        }

    }
    /**
     * Clears both pet choices, in both their boxes and their flags.
     */
    void resetNonAnyPetPolicy()
    {
        mDogsAllowedCB.setChecked(false);
        mDogs = false;

        mCatsAllowedCB.setChecked(false);
        mCats = false;
    }

    /**
     * Builds the query from the current fields and sends it through SearchData.
     * mOnlyUpdateResultCount decides between a count-only request and a full one. The visible
     * spinner is the guard against running two searches at once.
     */
    public void startSearch()
    {
        if ((mSmallProgress != null) && (mSmallProgress.isShown()))
        {
            return;
        }

        Tracker.getInstance().track(this, new TrackingEvent.ApptentiveEvent(FeedbackWrapper.FeedbackTrackingEvent.ADVANCED_SEARCH_TRIGGERED));
        // start from the last query if there is one
        RentalsSearchServiceParams searchQuery = null;
        // Starts from the last query, so its search area and type carry into this one, and only
        // the filters below are overwritten.
        SearchData.SearchResults sr = SearchData.getResultsForLastQuery();
        if (sr != null && sr.searchQuery != null)
        {
            searchQuery = sr.searchQuery;
        }
        // Without a last query, the current location becomes a single-point polygon searched with
        // POINTRADIUS.
        if (searchQuery == null)
        {
            searchQuery = new RentalsSearchServiceParams();
            Location loc = SearchUtility.getCurrentLocation();
            if (loc != null)
            {
                Double lat = loc.getLatitude();
                Double lng = loc.getLongitude();
                List<Double> lats = new ArrayList<Double>();
                lats.add(lat);
                List<Double> lngs = new ArrayList<Double>();
                lngs.add(lng);

                searchQuery.polygonLatitudes = lats;
                searchQuery.polygonLongitudes = lngs;
                searchQuery.searchType = RentalsSearchServiceParams.ListingSearchType.POINTRADIUS;// search around the current location
            }
            else
            {
                // With no location, no search is sent. The alert is shown only for full searches,
                // and the spinner never appears.
                if (!mOnlyUpdateResultCount)
                {
                    //if we are just updating the count button, dont launch any alerts to annoy the user
                    if (mNoLocationAlert == null)
                    {
                        mNoLocationAlert = new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT).
                                    setTitle(R.string.no_location).
                                    setMessage(R.string.no_location_details).
                                    setNeutralButton(R.string.search_close, null).
                                    create();
                    }
                    mNoLocationAlert.show();
                }


                return;
            }
        }

        // A radius of 0 is sent as null, which means no radius filter.
        if (mRadius > 0)
        {
            searchQuery.radius = mRadius;
        }
        else
        {
            searchQuery.radius = null;
        }

        // bathsMax and bedsMax are written only inside their slider ranges. Otherwise the value
        // already in the query stays.
        if(bathsMax >= 0 && bathsMax <= 6)
        {
            searchQuery.bathsMax = bathsMax;
        }
        searchQuery.bathsMin = bathsMin;

        if(bedsMax >= 0 && bedsMax <= 5)
        {
            searchQuery.bedsMax = bedsMax;
        }
        searchQuery.bedsMin = bedsMin;

        // Unchecked pets, and the recently-updated flag below, are sent as null rather than false.
        if(mCats)
        {
            searchQuery.cats = mCats;
        }
        else
        {
            searchQuery.cats = null;
        }

        if(mDogs)
        {
            searchQuery.dogs = mDogs;
        }
        else
        {
            searchQuery.dogs = null;
        }

        // An inverted price range is swapped unless the max field says "$No Max". For example,
        // fields of $3000 and $1000 send priceMin 1000 and priceMax 3000.
        if(mPriceMax < mPriceMin && mPriceMaxEditText != null && mPriceMaxEditText.getText() != null && mPriceMaxEditText.getText().toString() != null && !mPriceMaxEditText.getText().toString().equalsIgnoreCase("$No Max"))
        {
            searchQuery.priceMin = mPriceMax;
            searchQuery.priceMax = mPriceMin;
        }
        else
        {
            searchQuery.priceMax = mPriceMax;
            // "$No Max" in the field sends no upper price limit, even though mPriceMax holds 5000.
            if(mPriceMaxEditText != null && mPriceMaxEditText.getText() != null && mPriceMaxEditText.getText().toString() != null && mPriceMaxEditText.getText().toString().equalsIgnoreCase("$No Max"))
            {
                searchQuery.priceMax = null;// no upper price limit
            }

            searchQuery.priceMin = mPriceMin;
        }

        // The photos filter is sent as a minimum photo count of 1, or 0 when it is off.
        searchQuery.minPhotoCount = mHavePhotos ? 1 : 0;

        if (mNewUpdated)
        {
            searchQuery.recentlyAdded = mNewUpdated;
        }
        else
        {
            searchQuery.recentlyAdded = null;
        }

        searchQuery.setCommunityFeatures(mCommunityWasherDryer, mCommunityPool, mCommunityGym, mCommunityParking);

        // "All types" sends all four property types as true, whatever the single flags hold.
        if (mPropertyTypeAll)
        {
            searchQuery.setPropertyTypes(true, true, true, true);
        }
        else
        {
            searchQuery.setPropertyTypes(mPropertyTypeApartments, mPropertyTypeHomes, mPropertyTypeTownhomesCondos, mPropertyTypeOthers);
        }

        // A limit of 0 asks only for the matching count. A limit of 50 fetches listings, and
        // onSearchSuccess uses that 50 to recognise a full search.
        if (mOnlyUpdateResultCount)
        {
            searchQuery.limit = 0;
        }
        else
        {
            searchQuery.limit = 50;
        }

        searchQuery.offset = 0;
        // Creates the SearchData instance and registers this activity before the request is sent.
        setUpSearchResultsListener();

        // just get the matching results count this time around, no listings
        if(mOnlyUpdateResultCount)
        {
            // The returned id is not kept for count requests, so mRequestId keeps tracking only
            // full searches.
            SearchData.getListings(searchQuery, !mOnlyUpdateResultCount, false, -1, true);
        }
        else
        {
            // Clears the polygon mode and selected filter preferences before a full search.
            GeneralAppPrefs.setPolygonMode(false);
            GeneralAppPrefs.setCurrentlySelectedFilter(-1);
            mRequestId = SearchData.getListings(searchQuery, !mOnlyUpdateResultCount, false, -1, false);
        }

        // The spinner marks a search in flight. It blocks onClick, startSearch and
        // onlyUpdateResultCount until a callback, onStart or onStop hides it.
        mSmallProgress.setVisibility(View.VISIBLE);
        mSearchButton.setEnabled(false);
    }


    /**
     * Creates SearchData once and registers this activity as the results listener. Later calls do
     * nothing.
     */
    protected void setUpSearchResultsListener()
    {
        if (mSearchData == null)
        {
            mSearchData = new SearchData();
            SearchData.setOnSearchResultsListener(this);
        }
    }

    /**
     * Sets whether the next search is count-only and, if startSearch is true, runs it. For
     * example, a checkbox tap calls it with (true, true), which sends a count-only search.
     */
    public void onlyUpdateResultCount(boolean val, boolean startSearch)
    {
        // A search in flight keeps the mode it was sent with, and startSearch would not run anyway.
        if ((mSmallProgress != null) && (mSmallProgress.isShown()))
        {
            return;
        }
        // Set only after the in-flight check, so a running search's callbacks still read the mode
        // it was sent with.
        mOnlyUpdateResultCount = val;
        if(startSearch == true)
        {
            startSearch();
        }
    }


    @Override
    public void onSearchFailed(long requestId, String errorCode)
    {

        // An id of 0 skips the staleness check. Otherwise a response older than mRequestId is
        // dropped, and a newer id becomes the current one.
        if(requestId != 0)
        {
            if(requestId < mRequestId)
            {
                return;
            }
            mRequestId = requestId;
        }

        // A tracking event is recorded for each failure that passes the id check.
        Tracker.getInstance().track(this, new TrackingEvent.ApptentiveEvent(FeedbackWrapper.FeedbackTrackingEvent.ADVANCED_SEARCH_FAILED));

        // UI work is skipped when the activity is finishing.
        if (!isFinishing())
        {
            mSmallProgress.setVisibility(View.INVISIBLE);
            mSearchButton.setEnabled(true);
            // Clears the count on the button, because the last count may no longer match the
            // filters.
            String resultsCount = String.format(getResources().getString(R.string.search_results), "");
            mSearchButton.setText(resultsCount);

            // The failure alert appears only for full searches. Failed count refreshes just clear
            // the button.
            if(!mOnlyUpdateResultCount && mContext != null)//if we are just updating the count button, dont launch any alerts to annoy the user
            {
                if (mSearchFailedAlert == null)
                {
                    mSearchFailedAlert = new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT).
                            setTitle(R.string.search_failed).
                            setMessage(R.string.search_failed_details).
                            setNeutralButton(R.string.search_close, null).
                            create();
                }
                mSearchFailedAlert.show();
            }

            closeProgressDialog();
        }

    }




    @Override
    public void onSearchSuccess(long requestId, SearchData.SearchResults results)
    {
        // Uses the same staleness rule as onSearchFailed.
        if(requestId != 0)
        {
            if(requestId < mRequestId)
            {
                return;
            }
            mRequestId = requestId;
        }


        Tracker.getInstance().track(this, new TrackingEvent.ApptentiveEvent(FeedbackWrapper.FeedbackTrackingEvent.ADVANCED_SEARCH_SUCCEED));

        if (!isFinishing())
        {
            mSmallProgress.setVisibility(View.INVISIBLE);
            mSearchButton.setEnabled(true);

            String resultsCount;
            // The matching count is read under the lock shared with SearchData.
            synchronized (SearchData.SEARCH_DATA_LOCK)
            {
                String formattedCount= FormatData.formatNumber(results.matchingCount);
                resultsCount = String.format(getResources().getString(R.string.search_results), formattedCount);
            }
            mSearchButton.setText(resultsCount);
            // Only full searches go further. A limit of 50 marks a listings request.
            if (!mOnlyUpdateResultCount)
            {
                if (results != null && results.searchQuery != null) {
                    if (results.searchQuery.limit == 50) {
                        synchronized (SearchData.SEARCH_DATA_LOCK) {
                            // With no listings returned, the alert is shown and the method returns
                            // before opening the results page or closing the progress dialog.
                            if (results.returnedCount <= 0){
                                if (mNoListingsAlert == null) {
                                    mNoListingsAlert = new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT).
                                            setTitle(R.string.no_listings).
                                            setMessage(R.string.no_listings_details).
                                            setNeutralButton(R.string.search_close, null).
                                            create();
                                }
                                mNoListingsAlert.show();
                                return;
                            }
                        }
                        // Opens the results page for the request id that this response carried or
                        // that is stored in mRequestId.
                        LaunchSRP.launch(this, mRequestId);
                    }
                }
            }
            closeProgressDialog();
        }
    }

}
