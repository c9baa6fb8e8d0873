/*
 * Shows the problem-report form as a full-screen dialog and receives its callbacks. The view model
 * is injected in onAttach and must be present before onCreateView binds it to the inflated
 * ProblemReportView. The arguments carry the request URL and listing address: a different URL
 * clears the form, while the same URL keeps earlier input. The view sends close and submit
 * actions, and submission results come back through onSubmitResult. A layout listener detects the
 * soft keyboard and scrolls the form to the bottom when the keyboard appears.
 */
package com.belvelix.ldplib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.appboy.Appboy;
import com.belvelix.androidlib.util.Toast;
import com.belvelix.ldplib.databinding.ProblemReporterBinding;
import com.belvelix.ldplib.injection.ProblemReportInjector;
import com.belvelix.ldplib.model.ProblemReportViewModel;
import com.belvelix.leadform.R;

public class ProblemReportDialogFragment extends DialogFragment implements
        ProblemReportFragmentCallback {

    /**
     * Public so that ProblemReportDialogFragment_MembersInjector can assign it.
     */
    public ProblemReportViewModel viewModel;
    private ProblemReporterBinding binding;
    private Appboy appboy;
    private boolean keyboardVisible = false;

    /**
     * The argument keys set here are read back in onCreateView.
     */
    public static ProblemReportDialogFragment newInstance(String requestUrl,
            String propertyAddress) {
        ProblemReportDialogFragment fragment = new ProblemReportDialogFragment();
        Bundle args = new Bundle();
        args.putString("mapiRequestUrl", requestUrl);
        args.putString("propertyAddress", propertyAddress);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns the action bar height plus a double grid margin in pixels, used as the toast's
     * vertical offset. It returns 0 without a context, and margin minus 1 if the attribute is
     * unresolved, since -1 is the default.
     */
    private int getActionBarHeight() {
        int[] attrs = new int[]{com.belvelix.ldplib.R.attr.actionBarSize};
        if (getContext() == null) {
            return 0;
        }
        TypedArray ta = getContext().obtainStyledAttributes(attrs);
        int size = ta.getDimensionPixelSize(0, -1);
        int margin = (int) getResources()
                .getDimension(com.belvelix.ldplib.R.dimen.base_line_grid_size_double);
        size += margin;
        ta.recycle();
        return size;
    }

    /**
     * Called from onActivityCreated, once the dialog and its window exist.
     */
    private void configureWindow() {
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams windowParams = getDialog().getWindow().getAttributes();
            windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            windowParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            windowParams.windowAnimations = com.obdato.android.lib.R.style.DialogAnimation;
            getDialog().getWindow().setAttributes(windowParams);
        }
    }

    /**
     * The keyboard counts as visible when the hidden area below the visible frame exceeds 10% of
     * the root height; with a root of 2000 px and a frame bottom of 1200, 800 > 200 means visible.
     * The stored flag makes it scroll only on the hidden-to-visible change, not on every layout
     * pass.
     */
    private void addKeyboardListener() {
        final ProblemReportView view = (ProblemReportView) getView();
        if (view == null) {
            return;
        }

        final ProblemReportDialogFragment fragment = this;
        view.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();

            view.getWindowVisibleDisplayFrame(r);
            int screenHeight = view.getRootView().getHeight();

            int keypadHeight = screenHeight - r.bottom;
            final boolean keyboardVisible = keypadHeight > screenHeight * 0.10f;

            if (fragment.keyboardVisible != keyboardVisible) {
                fragment.keyboardVisible = keyboardVisible;
                if (fragment.keyboardVisible) {
                    view.scrollToBottom();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        configureWindow();
        appboy = Appboy.getInstance(getActivity());
        if (getView() != null) {
            getView().clearFocus();
        }
        addKeyboardListener();
    }

    @Override
    public void onAttach(Context context) {
        // Injection comes first so that viewModel is set before onCreateView uses it.
        ProblemReportInjector.getComponent(context).inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.RealtorCustomThemeLight);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Binding and setup both need the injected viewModel, so they run before the arguments are
        // applied.
        final ProblemReportView view = (ProblemReportView) inflater
                .inflate(com.belvelix.ldplib.R.layout.problem_reporter, container, false);
        initBinding(view);
        view.setup(this, viewModel);
        bindFocusListeners(viewModel, view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            final String savedRequestUrl = bundle.getString("mapiRequestUrl");
            // Reopening for the same URL keeps what the user typed; a new URL clears the form
            // before the URL is stored.
            if (!savedRequestUrl.equals(viewModel.getRequestUrl())) {
                viewModel.clearForm();
                viewModel.setRequestUrl(bundle.getString("mapiRequestUrl"));
            }
            // The address is refreshed every time, even when the form is kept.
            viewModel.setPropertyAddress(bundle.getString("propertyAddress"));
        }
        if (getDialog().getWindow() != null) {
            // Resizes the window for the keyboard so the form is not hidden behind it.
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        return view;
    }

    /**
     * The issue type field gets no focus listener here, so its touched flag is set only by
     * submit().
     */
    private void bindFocusListeners(ProblemReportViewModel viewModel, ProblemReportView view) {
        view.getEmailEditText().setOnFocusChangeListener(viewModel);
        view.getDetailEditText().setOnFocusChangeListener(viewModel);
    }

    private void initBinding(View view) {
        // The binding is created once and reused across view recreations, each time receiving the
        // current viewModel.
        if (binding == null) {
            binding = ProblemReporterBinding.inflate(view);
        }
        binding.setViewModel(viewModel);
    }

    @Override
    public void onClose() {
        dismiss();
    }

    @Override
    public void onSubmitResult(boolean success) {
        showMessage(success ? com.belvelix.ldplib.R.string.thank_you_for_report : com.belvelix.ldplib.R.string.report_failed_to_send);
        if (success) {
            viewModel.clearForm();
            dismiss();
        } else {
            viewModel.sendEnabled.set(true);
        }
    }

    @Override
    public void showMessage(int messageStringId) {
        Toast problemToast = Toast.makeText(getContext(), messageStringId, 1);
        // Placed at the bottom, raised by the action bar height plus margin.
        problemToast.setGravity(Gravity.BOTTOM, 0, getActionBarHeight());
        problemToast.show();
    }
}
