/*
 * Host-side actions the editor triggers: closing, full or preview search, and location
 * suggestions. Preview and suggestion requests pass the editor, which exposes
 * setPreviewSearchNumResults and setLocationSuggestions for replies.
 */
package com.belvelix.searcheditor;

public interface ISearchEditorCallback {

  void close(boolean runSearch);

  void runPreviewSearch(SearchEditorSelections searchEditorSelections,
      ISearchEditor fragment);
  void runSearch(SearchEditorSelections searchEditorSelections, boolean zoomToResults);

  void requestLocationSuggestions(String query, ISearchEditor searchEditor);
}
