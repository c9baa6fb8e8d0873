/*
 * Base menu row for a search criterion that can be removed. Its icon, text and quick actions all
 * come from a SearchCriteriaItemWrapper. A click restarts the search performance timer before the
 * wrapper handles it.
 */
package com.belvelix.realtor.main.menu;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor.view.QuickAction;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;

import java.util.Set;

abstract class DeleteableFormSearchCriteriaItem extends SectionArrayAdapter.IconItem implements
        SectionArrayAdapter.QuickActionable, SectionArrayAdapter.Clickable {

    protected SearchCriteriaItemWrapper itemWrapper;
    /**
     * This holds the caller's set as passed in, not a copy, so any change made through it is
     * shared with the code that built this item.
     */
    protected Set<FormSearchCriteria> pendingDeletes;
    MenuListArrayAdapter arrayAdapter;

    protected DeleteableFormSearchCriteriaItem(MenuListArrayAdapter arrayAdapter,
                                               SearchCriteriaItemWrapper itemWrapper,
                                               Set<FormSearchCriteria> pendingDeletes) {
        this.arrayAdapter = arrayAdapter;
        this.itemWrapper = itemWrapper;
        this.pendingDeletes = pendingDeletes;
    }

    @Override
    public boolean addQuickActionItems(QuickAction as) {
        return itemWrapper.addQuickActionItems(as);
    }

    @Override
    public Drawable getImageResource() {
        return itemWrapper.getImageResource();
    }

    @Override
    public String getText() {
        return itemWrapper.getText();
    }

    @Override
    protected void initVisibility(View view) {
        super.initVisibility(view);
    }

    @Override
    public void onClick(SectionArrayAdapter.Item item) {
        // Clearing first discards a timer left running by an earlier search, so the
        // PERFORMANCE_SEARCH timing starts from this click. The wrapper is only called after the
        // timer is started.
        MainApplication.getDangerousTimerManager().clearTimerIfExists(Action.PERFORMANCE_SEARCH);
        MainApplication.getDangerousTimerManager().startTimer(Action.PERFORMANCE_SEARCH);
        itemWrapper.onClick(item);
    }

}
