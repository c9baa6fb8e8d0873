/*
 * Supplies listing cards to a card pager, building each card as a RealEstateListingView.
 * Collaborators are held in fields set through setAdapters, setSettings and setUserStore, and
 * createView reads them when a card is built. They therefore need to be set before the pager first
 * asks for views, and later changes reach only cards created afterwards. The compact and
 * highlighted flags are instead pushed into the card on every bind, and setListings replaces the
 * listing list.
 */
package com.belvelix.cardpager.adapter;

import com.belvelix.cardpager.R;

import android.content.Context;
import android.view.View;

import com.belvelix.androidlib.repository.IEventRepository;
import com.belvelix.androidlib.repository.IPostConnectionRepository;
import com.belvelix.androidlib.search.views.RealEstateListingView;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.network.mapitracking.enums.PageName;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository;

import java.util.List;

public class PropertyCardPagerAdapter extends CardPagerAdapter<RealtyEntity> {
	/**
	 * Page identifier given to every card this adapter creates; it is fixed at construction.
	 */
	private PageName pageName;
	
	/**
	 * Both flags default to false and are applied in bindView, so a change takes effect the next
	 * time a view is bound, not when a view is created.
	 */
	private boolean compact = false;
	private boolean highlighted = false;
	private ISettings settings;
	private IUserStore userStore;

	private IPostConnectionRepository postConnectionRepository;
	private IEventRepository eventRepository;
	private IFirebaseSettingsRepository firebaseSettingsRepository;
	
	private RealEstateListingView.RecentlyViewedListingAdapter recentlyViewedAdapter;
	private RealEstateListingView.SavedListingAdapter savedListingAdapter;
	private RealEstateListingView.SrpLeadButtonAdapter srpLeadButtonAdapter;
	private RealEstateListingView.SrpShareButtonAdapter srpShareButtonAdapter;
	private RealEstateListingView.EstimateMortgageAdapter estimateMortgageAdapter;
	
	// ------------------------------------------------------------------------
	// Constructors
	// ------------------------------------------------------------------------
	public PropertyCardPagerAdapter(Context context, PageName pageName) {
		super(context);
		this.pageName = pageName;
	}

	// ------------------------------------------------------------------------
	// Public Methods/Overridden
	// ------------------------------------------------------------------------
	private int getLayoutId() {
		return R.layout.property_card;
	}

	@Override
	protected View createView() {
		// Any collaborator not yet supplied through the setters is passed as null here.
		RealEstateListingView view = new RealEstateListingView(
			context,
			getLayoutId(),
			recentlyViewedAdapter,
			savedListingAdapter,
			null,
			srpShareButtonAdapter,
			estimateMortgageAdapter,
			postConnectionRepository,
			false,
			eventRepository,
			firebaseSettingsRepository,
                null,
			userStore, settings);

		// The page name and the lead button adapter are applied right after construction, before
		// the view's first bind.
		view.setPageName(pageName);
		view.setLeadButtonAdapter(srpLeadButtonAdapter);
		
		return view;
	}

	@Override
	protected void bindView(View view, Object model) {
		RealEstateListingView listingView = (RealEstateListingView) view;
		// compact drives setThreeSecondView and highlighted drives setThreeSecondEnabled, and both
		// are set before bindEntity on every bind.
		listingView.setThreeSecondView(compact);
		listingView.setThreeSecondEnabled(highlighted);
		// The cast relies on items holding only RealtyEntity objects, which is what setListings
		// adds.
		listingView.bindEntity((RealtyEntity) model);
	}

	/**
	 * Stores references only. Cards that already exist keep the collaborators they were built
	 * with.
	 */
	public void setAdapters(RealEstateListingView.RecentlyViewedListingAdapter recentlyViewedAdapter,
								   RealEstateListingView.SavedListingAdapter savedAdapter,
								   RealEstateListingView.SrpLeadButtonAdapter leadButtonAdapter,
								   RealEstateListingView.SrpShareButtonAdapter shareButtonAdapter,
								   RealEstateListingView.EstimateMortgageAdapter estimateMortgageAdapter,
								   IPostConnectionRepository postConnectionRepository,
								   IEventRepository eventRepository,
								   IFirebaseSettingsRepository firebaseSettingsRepository) {
		this.recentlyViewedAdapter = recentlyViewedAdapter;
		this.savedListingAdapter = savedAdapter;
		this.srpLeadButtonAdapter = leadButtonAdapter;
		this.srpShareButtonAdapter = shareButtonAdapter;
		this.estimateMortgageAdapter = estimateMortgageAdapter;
		this.postConnectionRepository = postConnectionRepository;
		this.eventRepository = eventRepository;
		this.firebaseSettingsRepository = firebaseSettingsRepository;
	}

    public void setSettings(ISettings settings) {
        this.settings = settings;
    }

    public void setUserStore(IUserStore userStore) {
        this.userStore = userStore;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }
	
	/**
	 * Clears first. On null or empty input it returns with no items and without notifying
	 * observers; otherwise it adds all listings and notifies.
	 */
	public void setListings(List<RealtyEntity> listings) {
		items.clear();
		if (listings == null || listings.size() == 0) {
			return;
		}
		items.addAll(listings);
		notifyDataSetChanged();
	}

	public void setCompact(boolean compact) {
		this.compact = compact;
	}
}
