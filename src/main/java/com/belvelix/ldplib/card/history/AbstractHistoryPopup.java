package com.belvelix.ldplib.card.history;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvelix.androidlib.view.CustomPopupWindow;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;

/**
 * Popup that inflates, binds, measures and shows itself as soon as it is constructed, placed
 * beside the anchor.
 */
public abstract class AbstractHistoryPopup<T> extends CustomPopupWindow {
    /**
     * Status can be nullable
     */
    protected final PropertyStatus status;
    private final int contentWidth;
    private final int contentHeight;
    protected final ViewGroup contentView;

    public AbstractHistoryPopup(View anchorView, T data) {
        this(anchorView, data, null);
    }

    public AbstractHistoryPopup(View anchorView, T data, PropertyStatus status) {
        super(anchorView);
        this.status = status;
        LayoutInflater inflater = (LayoutInflater) anchorView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated against the popup's content view for layout params but not attached;
        // setContentView attaches it next.
        contentView = (ViewGroup) inflater.inflate(getLayoutId(), (ViewGroup) popupWindow.getContentView(), false);
        setContentView(contentView);
        // Data must be bound before measuring, so the measured size reflects the bound text.
        bindData(data);
        // Measures with no size limit so the popup's natural width and height can be used to place
        // it.
        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        contentView.measure(measureSpec, measureSpec);
        contentWidth = contentView.getMeasuredWidth();
        contentHeight = contentView.getMeasuredHeight();
        // Registered before show() so a dismissal at any point after showing reaches onDismiss.
        this.setOnDismissListener(this::onDismiss);
        // Shows right from the constructor, so subclasses must have everything getLayoutId and
        // bindData need ready before super() returns.
        show();
    }

    /**
     * Override in order to run a method when popup is dismissed
     */
    protected void onDismiss() {

    }

    /**
     * Override in order to run a method when popup is shown
     */
    protected void onShown() {

    }

    /**
     * Returns id of xml layout file for this popup, to be inflated by a LayoutInflater.
     */
    protected abstract int getLayoutId();

    /**
     * WRITE everything that links data with UI component and items in Popup Content View in here.
     */
    protected abstract void bindData(T data);

    private void show() {
        preShow();
        final View anchorView = getAnchorView();
        final View rootView = (View) anchorView.getParent();

        // Anchor settings and location
        final int[] anchorLocation = new int[2];
        anchorView.getLocationOnScreen(anchorLocation);
        final int[] rootLocation = new int[2];
        ((View) anchorView.getParent()).getLocationOnScreen(rootLocation);

        // Popup placement
        int yPos;
        int xPos;

        // Position the popup vertically in middle of anchor view.
        yPos = anchorLocation[1] + anchorView.getHeight() / 2 - contentHeight / 2;

        // Align the popup with the right edge of the anchor's parent
        xPos = rootLocation[0] + rootView.getWidth() - contentWidth;

        // Show the popup window at absolute screen coordinates.
        getPopupWindow().showAtLocation((View) getAnchorView().getParent(), Gravity.NO_GRAVITY, xPos, yPos);
        onShown();
    }
}
