/*
 * Supplies school cards to a card pager. Each SchoolView is built with the icon factory and one
 * shared inner callback, and a search raised on any card is relayed through that callback to the
 * ISchoolCardPagerAdapter given at construction. setSchools replaces the backing list.
 */
package com.belvelix.cardpager.adapter;

import android.content.Context;
import android.view.View;

import com.belvelix.cardpager.view.SchoolView;
import com.belvelix.pinrenderer.IconFactory;
import com.belvelix.realtor_core.javalib.model.domain.schools.ISchoolInfo;

import java.util.List;

public class SchoolCardPagerAdapter extends CardPagerAdapter<ISchoolInfo> {
    // ------------------------------------------------------------------------
    // Members
    // ------------------------------------------------------------------------
	private final IconFactory iconFactory;

    private final ISchoolCardPagerAdapter callback;
    /**
     * One instance is shared by all cards created here. It reads callback at call time, so a null
     * outer callback simply drops search requests.
     */
    private final SchoolView.ISchoolView schoolViewCallback = new SchoolViewCallback();
    
    private class SchoolViewCallback implements SchoolView.ISchoolView {
		@Override
		public void onSchoolSearch(ISchoolInfo schoolInfo) {
			if (callback != null) {
				callback.onSchoolSearch(schoolInfo);
			}
		}
	}
    
    public interface ISchoolCardPagerAdapter {
    	public void onSchoolSearch(ISchoolInfo schoolInfo);
    }

    // ------------------------------------------------------------------------
    // Constructors
    // ------------------------------------------------------------------------
    public SchoolCardPagerAdapter(Context context, ISchoolCardPagerAdapter callback, IconFactory iconFactory) {
        super(context);
        this.callback = callback;
		this.iconFactory = iconFactory;
    }

    // ------------------------------------------------------------------------
    // Public Methods/Overridden
    // ------------------------------------------------------------------------
    @Override
    protected View createView() {
        return new SchoolView(context, schoolViewCallback, iconFactory);
    }

    @Override
    protected void bindView(View view, Object model) {
    	SchoolView schoolView = (SchoolView) view;
    	schoolView.setModel((ISchoolInfo) model);
    }

    /**
     * Accepts a list of any ISchoolInfo subtype. A null or empty list clears the items without
     * notifying; otherwise all schools are added and observers are notified.
     */
    public void setSchools(List<? extends ISchoolInfo> schools) {
        items.clear();
        if (schools != null && schools.size() != 0) {
            items.addAll(schools);
            notifyDataSetChanged();
        }
    }
}
