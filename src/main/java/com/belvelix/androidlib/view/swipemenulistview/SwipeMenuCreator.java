package com.belvelix.androidlib.view.swipemenulistview;

/**
 * Fills the swipe menu of a row with its items.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
