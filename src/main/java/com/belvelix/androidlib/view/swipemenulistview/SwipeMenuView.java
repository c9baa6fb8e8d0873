/*
 * Builds one tappable button per SwipeMenuItem, side by side in menu order, and reports taps to a
 * listener along with the row position. The buttons are made once, in the constructor, from the
 * items the menu holds at that moment; items added to the menu later do not appear. A tap is
 * passed on only while the owning SwipeMenuLayout is open.
 */
package com.belvelix.androidlib.view.swipemenulistview;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The row of menu item views laid out to the right of a row's content.
 */
public class SwipeMenuView extends LinearLayout implements View.OnClickListener {

    public interface OnSwipeItemClickListener {
        void onItemClick(SwipeMenuView view, SwipeMenu menu, int index);
    }

    private final SwipeMenu menu;
    /**
     * SwipeMenuLayout's constructor sets this; until then it is null, which blocks every tap.
     */
    private SwipeMenuLayout layout;
    private OnSwipeItemClickListener onItemClickListener;
    /**
     * Adapter position of the row showing this menu; SwipeMenuAdapter updates it each time the row
     * is bound.
     */
    private int position;

    public SwipeMenuView(SwipeMenu menu) {
        super(menu.getContext());
        this.menu = menu;
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            addItem(items.get(i), i);
        }
    }

    private void addItem(SwipeMenuItem item, int index) {
        LinearLayout parent = new LinearLayout(getContext());
        // The index becomes the view id, which onClick hands to the listener as the item index.
        parent.setId(index);
        parent.setGravity(Gravity.CENTER);
        // Vertical and centered, so the icon, if there is one, sits above the title.
        parent.setOrientation(LinearLayout.VERTICAL);
        // Width in pixels comes from the item. Full height makes the button fill the row height
        // that SwipeMenuLayout measures the menu to.
        parent.setLayoutParams(new LayoutParams(item.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
        parent.setBackground(item.getBackground());
        parent.setOnClickListener(this);
        addView(parent);

        // The icon and the title are each optional; an item with neither gives an empty button
        // showing only its background.
        if (item.getIcon() != null) {
            ImageView icon = new ImageView(getContext());
            icon.setImageDrawable(item.getIcon());
            parent.addView(icon);
        }
        if (item.getTitle() != null) {
            TextView title = new TextView(getContext());
            title.setText(item.getTitle());
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            title.setTextColor(item.getTitleColor());
            parent.addView(title);
        }
    }

    /** A click counts only while the menu is open; the item's id is its index in the menu. */
    @Override
    public void onClick(View v) {
        if (onItemClickListener != null && layout != null && layout.isOpen()) {
            onItemClickListener.onItemClick(this, menu, v.getId());
        }
    }

    public void setOnSwipeItemClickListener(OnSwipeItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    void setLayout(SwipeMenuLayout layout) {
        this.layout = layout;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
