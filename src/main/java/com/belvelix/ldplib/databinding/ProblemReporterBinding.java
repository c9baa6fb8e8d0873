/*
 * Abstract binding for the problem_reporter layout that holds one final reference to each view it
 * exposes, plus a ProblemReportViewModel slot. The constructor passes the binding component, root
 * and local field count to ViewDataBinding and stores each view, while subclasses implement
 * setViewModel to fill the viewModel field. The static inflate methods create no new views: they
 * bind an existing root view against R.layout.problem_reporter and cast the result.
 */
package com.belvelix.ldplib.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belvelix.androidlib.view.AutoCompleteDropDown;
import com.belvelix.ldplib.R;
import com.belvelix.ldplib.model.ProblemReportViewModel;

public abstract class ProblemReporterBinding extends ViewDataBinding {
  public final AppCompatRadioButton radioButtonOne;

  public final ConstraintLayout containerOne;

  public final View dividerView;

  public final ConstraintLayout containerTwo;

  public final AppCompatRadioButton radioButtonTwo;

  public final TextInputEditText inputOne;

  public final TextInputLayout inputLayoutOne;

  public final TextInputEditText inputTwo;

  public final TextInputLayout inputLayoutTwo;

  public final AutoCompleteDropDown dropDownField;

  public final TextInputLayout inputLayoutThree;

  public final NestedScrollView scrollView;

  public final Button submitButton;

  public final Toolbar toolbar;

  public final RadioGroup radioGroup;

  public final TextView headerText;

  /**
   * Assigned only through a subclass's setViewModel, and null until that is called.
   */
  protected ProblemReportViewModel viewModel;

  /**
   * Views arrive in a fixed positional order and each is assigned to the field of the same name,
   * so reordering these parameters means changing every caller that passes views by position.
   */
  protected ProblemReporterBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AppCompatRadioButton radioButtonOne, ConstraintLayout containerOne,
      View dividerView, ConstraintLayout containerTwo, AppCompatRadioButton radioButtonTwo,
      TextInputEditText inputOne, TextInputLayout inputLayoutOne, TextInputEditText inputTwo,
      TextInputLayout inputLayoutTwo, AutoCompleteDropDown dropDownField,
      TextInputLayout inputLayoutThree, NestedScrollView scrollView, Button submitButton,
      Toolbar toolbar, RadioGroup radioGroup, TextView headerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButtonOne = radioButtonOne;
    this.containerOne = containerOne;
    this.dividerView = dividerView;
    this.containerTwo = containerTwo;
    this.radioButtonTwo = radioButtonTwo;
    this.inputOne = inputOne;
    this.inputLayoutOne = inputLayoutOne;
    this.inputTwo = inputTwo;
    this.inputLayoutTwo = inputLayoutTwo;
    this.dropDownField = dropDownField;
    this.inputLayoutThree = inputLayoutThree;
    this.scrollView = scrollView;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
    this.radioGroup = radioGroup;
    this.headerText = headerText;
  }

  public abstract void setViewModel(ProblemReportViewModel viewModel);

  public static ProblemReporterBinding inflate(View root) {
    // Uses the default DataBindingComponent, which is null if none has been set.
    return inflate(root, DataBindingUtil.getDefaultComponent());
  }

  public static ProblemReporterBinding inflate(View root,
      DataBindingComponent bindingComponent) {
    // The cast throws ClassCastException if bind returns a binding of another type for this
    // layout.
    return (ProblemReporterBinding)bind(bindingComponent, root, R.layout.problem_reporter);
  }
}
