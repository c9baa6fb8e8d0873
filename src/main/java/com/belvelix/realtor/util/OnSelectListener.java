/*
 * Callback that receives a selected value of type T.
 */
package com.belvelix.realtor.util;

public interface OnSelectListener<T> {

	void onSelect(T selected);
}
