/*
 * Creates, registers and shows the two menu dialogs of the search results screen, using the
 * activity, icon factory, settings and dialog callbacks it was built with; each start method makes
 * a new dialog on every call.
 */
package com.belvelix.realtor.search.results.activity;

import android.app.Dialog;

import com.belvelix.androidlib.util.Dialogs;
import com.belvelix.pinrenderer.IconFactory;
import com.belvelix.realtor_core.settings.ISettings;

@Deprecated
public class SrpDialogManager {
  /**
   * The activity requesting this SrpDialogManager instance.
   */
  SearchResultsActivity mSra;

  IconFactory mIconFactory;

  ISettings mSettings;

  SchoolMenuDialog.ISearchResultsSchoolsDialogCallback mSchoolsDialogCallback;

  OffMarketMenuDialog.IOffMarketMenuDialogCallback mOffMarketDialogCallback;

  public SrpDialogManager(SearchResultsActivity sra,
    final IconFactory iconFactory,
    SchoolMenuDialog.ISearchResultsSchoolsDialogCallback schoolDialogCallback,
    OffMarketMenuDialog.IOffMarketMenuDialogCallback offMarketDialogCallback,
    ISettings settings) {
    mSra = sra;
    mSchoolsDialogCallback = schoolDialogCallback;
    mOffMarketDialogCallback = offMarketDialogCallback;
    mIconFactory = iconFactory;
    mSettings = settings;
  }

  public void startAdditionalPropertiesDialog() {
    // The off-market dialog also needs init with the activity before it is registered and shown, a
    // step the schools dialog does not take.
    OffMarketMenuDialog dialog = new OffMarketMenuDialog(mSra, mOffMarketDialogCallback);
    dialog.init(mSra);
    Dialogs.registerDialog(dialog);
    dialog.show();
  }

  // TODO: Get rid of this whole class
  public void startSchoolsDialog() {
    Dialog dialog =
      new SchoolMenuDialog(mSra, mIconFactory, mSchoolsDialogCallback,
        mSettings);
    Dialogs.registerDialog(dialog);
    dialog.show();
  }

}
