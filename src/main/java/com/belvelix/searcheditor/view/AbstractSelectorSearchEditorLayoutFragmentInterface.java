/*
 * Declares a getter and a setter for whether a drop-down is showing.
 */
package com.belvelix.searcheditor.view;

public interface AbstractSelectorSearchEditorLayoutFragmentInterface {
    boolean isDropDownVisible();

    void setDropDownShowing(boolean dropDownShowing);
}
