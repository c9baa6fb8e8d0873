/*
 * Base sliding-menu screen for search submenus. A subclass passes rows to setData, which either
 * shows an empty-state view or builds a list with a click listener. In normal mode a tap goes to
 * the onItemClick hook. In edit mode a tap toggles the row's checked flag, and the delete button
 * collects checked positions for the onDeleteItems hook before leaving edit mode. The rows, the
 * adapter and inEditMode are shared by all of these paths. Static helpers build a one-line summary
 * of a search's price, bed and bath ranges.
 */
package com.belvelix.rentals.menu;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.belvelix.core.network.mapi.RentalsSearchServiceParams;
import com.belvelix.core.network.mapi.response.SavedSearchServiceResponse;
import com.belvelix.rentals.R;
import com.belvelix.rentals.prefs.SavedData;
import com.belvelix.rentals.util.Strings;
import com.belvelix.rentals.util.Toasts;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ws.munday.slidingmenu.SlidingMenuActivity;

public class SearchMenuActivity extends SlidingMenuActivity{

    /**
     * formatBath shows a value equal to the minimum as "1" and one equal to the maximum as "5+".
     */
    static final float DEFAULT_BATHS_MIN = 1.0f;
    static final float DEFAULT_BATHS_MAX = 6.0f;

    List<SubmenuData> mSubMenuData;
    /**
     * Decides what a row tap does and which title setCancelButtonState shows.
     */
    boolean inEditMode=false;
    protected RentalsMenu mRentalsMenu;
    /**
     * Null until setData receives a non-empty list. setEditMode checks for null, but
     * notifyDataSetChanged does not.
     */
    SubMenuAdapter mAdapter;
    ListView mListView;
    TextView subMenuHeaderText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layouts are set before super.onCreate, and the view lookups below depend on them.
        setLayoutIds(R.layout.activity_menu, R.layout.rentals_submenu);
        super.onCreate(savedInstanceState);
        mRentalsMenu = new RentalsMenu(this);
        findViewById(R.id.submenu_back_button).setOnClickListener(this);
        View editButton = findViewById(R.id.submenu_edit_button);
        editButton.setOnClickListener(this);
        View deleteButton = findViewById(R.id.submenu_delete_button);
        deleteButton.setOnClickListener(this);
        subMenuHeaderText = (TextView) findViewById(R.id.submenu_header);
    }

    /**
     * Collects checked row positions in list order, for example rows 0 and 2 give [0, 2].
     * setEditMode(false) then clears every checked flag, so the hook must read what it needs
     * before it returns.
     */
    protected void processDelete() {
        ArrayList<Integer> itemsToDelete = new ArrayList<Integer>();

        for (int x = 0; x < mSubMenuData.size(); x++) {
            if (mSubMenuData.get(x).checked == true) {
                itemsToDelete.add(x);
            }
        }

        onDeleteItems(itemsToDelete);
        setEditMode(false);
    }

    protected void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Stops at the first checked row.
     */
    private boolean areAnyChecked() {
        boolean anyChecked = false;

        for (int x = 0; x < mSubMenuData.size(); x++) {
            if (mSubMenuData.get(x).checked == true) {
                anyChecked = true;
                break;
            }
        }

        return anyChecked;
    }

    protected void onDeleteItems(ArrayList<Integer> itemsToDelete) {
        //subclasses should override this
    }
    
    /**
     * Keeps the delete button enabled only while at least one row is checked.
     */
    protected void handleCheckboxClick() {
        boolean anyChecked = areAnyChecked();
        Button deleteButton = (Button) findViewById(R.id.submenu_delete_button);
        deleteButton.setEnabled(anyChecked);
    }

    /**
     * Expects setData to have run already, since it iterates mSubMenuData.
     */
    protected void setEditMode(boolean isInEditMode) {
        inEditMode=isInEditMode;
        int visibility = isInEditMode ? View.VISIBLE : View.GONE;
        int backVisibility = isInEditMode ? View.INVISIBLE : View.VISIBLE;
        for (SubmenuData submenudata : mSubMenuData) {

            // Each row's visible flag follows edit mode. Checks are cleared only when leaving edit
            // mode, so entering keeps any existing flags.
            submenudata.visible = isInEditMode;
            if (isInEditMode == false) {
                submenudata.checked = isInEditMode;
            }
        }
        if (mAdapter != null) {
            notifyDataSetChanged();
        }

        findViewById(R.id.submenu_delete_button).setVisibility(visibility);
        // INVISIBLE rather than GONE, so the hidden back button keeps its space in the header
        // layout.
        findViewById(R.id.submenu_back_button).setVisibility(backVisibility);
        setCancelButtonState(isInEditMode);
        // The edit button is hidden while editing and shown again afterwards.
        setEditable(!isInEditMode);
    }

    /**
     * The title and padding follow the inEditMode field, not the parameter, so setEditMode assigns
     * the field first.
     */
    void setCancelButtonState(boolean isVisible) {
        View cancelButton = findViewById(R.id.submenu_cancel_button);
        if(inEditMode){
            setTitle("Edit Saved Searches");
            // 35dp is converted with dpToPx, for example 70px at density 2.0.
            subMenuHeaderText.setPadding(dpToPx(35), 0, 0, 0);
        }else{
            setTitle("Saved Searches");
            subMenuHeaderText.setPadding(0, 0, 0, 0);
        }

        cancelButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        if (isVisible) {
            // Cancel leaves edit mode, which also unchecks every row.
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setEditMode(false);
                }
            });
        }
    }

    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 35dp at density
        // 1.5 gives 52.5 + 0.5 = 53.
        int px = (int) (dp * (displayMetrics.density) + 0.5);
        return px;
    }
    protected void setTitle(String title) {
        
        subMenuHeaderText.setText(title);
    }

    protected void setEditable(boolean isVisible) {
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        View editButton = findViewById(R.id.submenu_edit_button);
        editButton.setVisibility(visibility);
    }

    protected void onItemClick(int position) {
        //subclasses should override this
    }

    protected List<SubmenuData> getData() {
        return mSubMenuData;
    }

    /**
     * A null list is only stored, and neither branch runs. Each non-empty call builds a new
     * adapter over the given list.
     */
    protected void setData(List<SubmenuData> submenudata) {
        mSubMenuData = submenudata;
        if (submenudata != null) {
            if (submenudata.size() == 0) {
                findViewById(R.id.submenu_no_items).setVisibility(View.VISIBLE);
                findViewById(R.id.submenu_edit_button).setVisibility(View.GONE);
                // The start-a-search button is wired only on the empty path; onClick handles it.
                findViewById(R.id.submenu_start_a_search).setOnClickListener(this);
            } else {
                mAdapter = new SubMenuAdapter(this, R.layout.rentals_submenu_row, mSubMenuData);
                mListView = (ListView) findViewById(R.id.listViewMenu);
                mListView.setAdapter(mAdapter);

                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                      if (inEditMode == false) { //not in edit mode
                            SearchMenuActivity.this.onItemClick(position);
                        } else {
                            // In edit mode a tap flips the row's check and refreshes the delete
                            // button state instead of opening the search.
                            mSubMenuData.get(position).checked = !mSubMenuData.get(position).checked;
                            notifyDataSetChanged();
                            handleCheckboxClick();
                        }

                        
                    }
                });
            }
        }
    }

    /**
     * Blank or whitespace-only names fall back to "Untitled", as does a null search.
     */
    protected static String getSearchName(RentalsSearchServiceParams search){
        String searchName="Untitled";
        if(search!=null && !Strings.isEmptyOrWhiteSpace(search.savedName)) {
            searchName=search.savedName;
        }
        return searchName;
    }

    protected static String getSearchName(SavedSearchServiceResponse.SavedSearch search) {
        String searchName="Untitled";
        if(search!=null && !Strings.isEmptyOrWhiteSpace(search.searchTitle)) {
            searchName=search.searchTitle;
        }
        return searchName;
    }

    /**
     * Expects a non-null search. For example, priceMin 1500, no priceMax, no bedsMin, bedsMax 2,
     * bathsMin 1.0 and bathsMax 6.0 give "$1,500 - No max | S-2 | 1-5+".
     */
    protected static String getSearchType(RentalsSearchServiceParams search) {
		
		return String.format("%s - %s | %s-%s | %s-%s", formatPrice("No min", search.priceMin), formatPrice("No max", search.priceMax), formatBed("S", search.bedsMin), formatBed("No max", search.bedsMax), formatBath("1", search.bathsMin), formatBath("No max", search.bathsMax));
	}
	
	protected static String getSearchType(SavedSearchServiceResponse.SavedSearch search) {

		// Returns null when the saved search has no query. Its placeholders for a missing maximum
		// are "4+" and "5+" rather than "No max".
		if(search.query == null){
			return null;
		}



		String formattedstring= String.format("%s - %s | %s-%s | %s-%s", formatPrice("No min", search.query.price_min), formatPrice("No max", search.query.price_max), formatBed("S", search.query.beds_min), formatBed("4+", search.query.beds_max), formatBath("1", search.query.baths_min), formatBath("5+", search.query.baths_max));

		return  formattedstring;
	}
	
	private static String formatPrice(String nullValue, Integer price) {
		// Zero is treated like null. US currency output for a whole number always ends in ".00",
		// which is removed, so 1500 becomes "$1,500".
		if(price != null && price!=0) {
			NumberFormat priceFormatter = NumberFormat.getCurrencyInstance(Locale.US);
			return priceFormatter.format(price).replace(".00", "");
		}
		return nullValue;
	}

    private static String formatBed(String nullValue, Integer beds){
        if(beds != null && beds!=0){
            // Values above 4 collapse to "4+", so 5 or 7 both show "4+", and 3 shows "3".
            if(beds>4)
            {  
            	return "4+";
            	
            }
            else{
            	return Integer.toString(beds);
            }
        }
        return nullValue;
    }

    private static String formatBath(String nullValue, Float baths){
        if(baths != null && baths!=0){
            // Checked in order: 6.0 gives "5+", 1.0 gives "1", other whole values such as 3.0 give
            // "3", and fractions such as 2.5 keep their decimal text.
            if(baths==DEFAULT_BATHS_MAX) {
                return "5+";
            }
            else if(baths==DEFAULT_BATHS_MIN) {
                return "1";
            }
            else if(baths%1==0) {
                return Integer.toString(baths.intValue());
            }
            else {
                return Float.toString(baths);
            }
        }
        return nullValue;
    }

    protected  void showSearchToast(String searchName) {
        String message=String.format("Looking for rentals for your ''%s'' search", searchName);
        Toasts.showCustomSearchToast(this,message);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mRentalsMenu.onResume();
    }

    @Override
    public void onClick(View v) {

        switch(v.getId()){
            case R.id.submenu_back_button:
                toggleMenu();
                mRentalsMenu.refreshAllCounts();
                break;
            case R.id.submenu_edit_button:
                setEditMode(true);
                break;
            case R.id.submenu_delete_button:
                processDelete();
                break;
            case R.id.submenu_start_a_search:
                // The second argument passed to the menu depends on whether any saved searches
                // exist.
                if(SavedData.getInstance().getSavedSearches().size() > 0){
                    mRentalsMenu.doSearchForRentals(false, false);
                }else{
                    mRentalsMenu.doSearchForRentals(false, true);
                }

        }
    }

}
