package com.belvelix.searcheditor.view;

import com.belvelix.realtor_core.javalib.model.domain.enums.SelectorEnum;

import java.util.List;

/**
 * Lets a drop down ask its row for the entries to offer (by the drop down's tag) and lets the row be
 * filled with a stored min and max selection.
 */
public interface ISpinnerBridge {

    List<String> getDataList(String tag);

    void setMaxData(SelectorEnum selectorEnum);

    void setMinData(SelectorEnum selectorEnum);
}
