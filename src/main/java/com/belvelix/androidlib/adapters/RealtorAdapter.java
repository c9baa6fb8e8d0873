package com.belvelix.androidlib.adapters;

import android.widget.BaseAdapter;

/**
 * An empty base {@link BaseAdapter} for the list adapters.
 */
public abstract class RealtorAdapter extends BaseAdapter {}
