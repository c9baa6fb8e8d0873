/*
 * View for an empty result list. It inflates its layout into itself, stacks it vertically, and
 * passes taps on the action view to an optional INoSearchResults callback.
 */
package com.belvelix.srplib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

public class NoSearchResultsView extends LinearLayout {

  private INoSearchResults callback;

  public NoSearchResultsView(final Context context) {
    super(context);
    initView();
  }

  private void initView() {
    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.no_search_results_view, this);
    this.setOrientation(LinearLayout.VERTICAL);
    View view = findViewById(R.id.no_search_results_action);
    view.setOnClickListener(this::onRetryClicked);
  }

  /**
   * Taps that arrive before a callback is set, or after it is set to null, do nothing.
   */
  private void onRetryClicked(final View view) {
    if (callback != null) {
      callback.onNoResultsAction();
    }
  }

  public void setNoSearchResultsCallback(final INoSearchResults callback) {
    this.callback = callback;
  }

  /**
   * Takes a View visibility constant such as View.GONE and applies it to the suggestion text.
   */
  public void setYouMayLikeTextVisibility(int visility) {
    View youMayLikeText = findViewById(R.id.you_may_like_text);
    youMayLikeText.setVisibility(visility);
  }

  public interface INoSearchResults {
    void onNoResultsAction();
  }
}
