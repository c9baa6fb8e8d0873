package com.belvelix.searcheditor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

public class QuickFilterFragment extends Fragment {

  /**
   * Needs an attached fragment with a created view, because getContext() and getView() are used
   * without null checks.
   */
  private void hideSoftKeyboard() {
    InputMethodManager imm =
        (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
  }

  /**
   * Returns true to mark the back press as handled while visible. When hidden it returns false so
   * the caller handles it.
   */
  public boolean onBackPressed() {
    if (isVisible()) {
      hideSoftKeyboard();
      return true;
    } else {
      return false;
    }
  }

  @Override
  public View onCreateView(
      LayoutInflater layoutInflater,
      ViewGroup viewGroup,
      Bundle savedInstanceState) {

    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return layoutInflater.inflate(R.layout.quick_filter_fragment_bed_bath, viewGroup, false);
  }
}
