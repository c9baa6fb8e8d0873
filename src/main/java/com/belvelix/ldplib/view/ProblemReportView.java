/*
 * The root view of the report layout; it stays inert until setup() receives the callback and view
 * model after inflation. setup() caches the form views, points the toolbar's back button at
 * callback.onClose(), and fills the issue type dropdown from an array resource. It also wires the
 * send button to viewModel.submit(callback) and tints both radio buttons. scrollToBottom() brings
 * the end of the form into view and is called by the dialog fragment when the keyboard appears.
 */
package com.belvelix.ldplib.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputEditText;
import com.belvelix.ldplib.R;
import com.belvelix.ldplib.model.ProblemReportViewModel;

public class ProblemReportView extends CoordinatorLayout {

    /**
     * These stay null until initViews() runs from setup().
     */
    private TextInputEditText emailEditText;
    private TextInputEditText detailEditText;
    private ProblemReportViewModel viewModel;
    private NestedScrollView scrollView;
    private ConstraintLayout constraintLayout;
    private ProblemReportFragmentCallback callback;

    public ProblemReportView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void setupIssueTypeSpinner() {
        // Entries come from the issue type string array resource, shown with a padded dropdown
        // layout.
        AutoCompleteTextView spinner = (AppCompatAutoCompleteTextView) findViewById(R.id.report_issue_type_spinner);
        ArrayAdapter<CharSequence> spinnerAdapter =
                ArrayAdapter.createFromResource(getContext(),
                        R.array.issue_type_array, com.obdato.android.lib.R.layout.spinner_dropdown_with_padding);

        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
        spinner.setAdapter(spinnerAdapter);
    }

    private void setupSendButton() {
        final ProblemReportView view = this;
        Button sendButton = findViewById(R.id.report_send_button_scrollable);
        // The view model and callback are read when the button is clicked, so setup() must have
        // stored them.
        sendButton.setOnClickListener(
                v -> view.viewModel.submit(view.callback));
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.report_toolbar);
        // The toolbar may be absent, in which case no back action is wired.
        if (toolbar != null) {
            toolbar.setNavigationIcon(com.obdato.android.lib.R.drawable.ic_arrow_back_black);
            final ProblemReportView view = this;
            toolbar.setNavigationOnClickListener(
                    v -> view.callback.onClose()
            );
        }
    }

    private void initViews() {
        emailEditText = findViewById(R.id.report_email_edittext);
        detailEditText = findViewById(R.id.report_details_edittext);
        scrollView = findViewById(R.id.report_scroll_view);
        constraintLayout = findViewById(R.id.report_constraint_layout);
    }

    @SuppressLint("RestrictedApi")
    private void tintRadioButtons() {
        AppCompatRadioButton consumerRadioButton = findViewById(R.id.report_consumer_radio_button);
        AppCompatRadioButton agentRadioButton = findViewById(R.id.report_agent_radio_button);

        ColorStateList stateList = ContextCompat.getColorStateList(getContext(), com.obdato.android.lib.R.color.radio_button_state_list);

        consumerRadioButton.setSupportButtonTintList(stateList);
        agentRadioButton.setSupportButtonTintList(stateList);
    }

    public void setup(ProblemReportFragmentCallback callback,
            ProblemReportViewModel viewModel) {
        // The callback and view model are stored first because the listeners installed below read
        // them.
        this.callback = callback;
        this.viewModel = viewModel;
        initViews();
        setupToolbar();
        setupIssueTypeSpinner();
        setupSendButton();
        tintRadioButtons();
    }

    /**
     * Scrolls by the gap between the content's bottom edge and the visible bottom. With a
     * constraint bottom of 1500, padding of 50, scrollY of 300 and height of 900, it scrolls down
     * 1550 - 1200 = 350 px; a negative result scrolls up. It does nothing before setup().
     */
    public void scrollToBottom() {
        if (constraintLayout == null || scrollView == null) {
            return;
        }

        // requestLayout() only schedules a layout, so the measurements below use the current
        // positions.
        this.requestLayout();
        int total = constraintLayout.getBottom() + scrollView.getPaddingBottom();
        int rbound = scrollView.getScrollY() + scrollView.getHeight();
        int scroll = total - rbound;

        scrollView.smoothScrollBy(0, scroll);
    }

    public ConstraintLayout getConstraintLayout() {
        return constraintLayout;
    }

    public TextInputEditText getDetailEditText() {
        return detailEditText;
    }

    public TextInputEditText getEmailEditText() {
        return emailEditText;
    }

    /**
     * Returns the focused direct child of the inner form container instead of this layout's own
     * child.
     */
    @Nullable
    @Override
    public View getFocusedChild() {
        return constraintLayout.getFocusedChild();
    }

    public NestedScrollView getScrollView() {
        return scrollView;
    }
}
