/*
 * Shows a popup of tappable action rows next to an anchor view. Callers queue Item objects with
 * addItem and then call show. show measures the inflated content and centres it horizontally. It
 * places the popup above the anchor, or below it when it would run past the top of the screen, and
 * picks the matching arrow. It then turns each queued Item into a row inside the track view and
 * plays the track's overshooting slide animation. The constructor wires the content layout back to
 * this popup when it is a QuickActionLayout, so key presses inside it can dismiss the popup.
 */
package com.belvelix.realtor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvelix.androidlib.view.CustomPopupWindow;
import com.belvelix.realtor.R;

import java.util.ArrayList;

public class QuickAction extends CustomPopupWindow {
    /**
     * Root inflated from the quickaction layout; show measures it, and it holds both arrows and
     * the track.
     */
    private final ViewGroup contentView;
    private final LayoutInflater inflater;
    private final ImageView mArrowDown;
    private final ImageView mArrowUp;
    private final Animation mTrackAnim;
    private ViewGroup mTrack;
    /**
     * Set to true in the constructor and not changed in this class, so show starts the track
     * animation on every call.
     */
    private boolean animateTrack;
    /**
     * Items queued by addItem; createActionList turns them into rows in insertion order.
     */
    private ArrayList<Item> actionList = new ArrayList<>();

    /**
     * Plain data holder for one action; createActionList reads only its title, icon and listener,
     * so thumb and selected do not affect the rows.
     */
    public static class Item {
        private Drawable icon;
        private String title;
        private View.OnClickListener listener;
        private Bitmap thumb;
        private boolean selected;

        public Drawable getIcon() {
            return icon;
        }

        public View.OnClickListener getListener() {
            return listener;
        }

        public Bitmap getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setIcon(Drawable icon) {
            this.icon = icon;
        }

        public void setOnClickListener(View.OnClickListener listener) {
            this.listener = listener;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setThumb(Bitmap thumb) {
            this.thumb = thumb;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Item(Drawable icon) {
            this.icon = icon;
        }

        public Item() {
        }
    }

    public QuickAction(View anchor) {
        super(anchor);
        inflater =
                (LayoutInflater) anchor.getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The popup window's current content view is passed only so the inflater can build layout
        // params (attach is false); setContentView then installs this view.
        contentView =
                (ViewGroup) inflater.inflate(R.layout.quickaction, (ViewGroup) popupWindow
                        .getContentView(), false);

        // Lets QuickActionLayout.dispatchKeyEvent dismiss this popup when the Search or Menu key
        // is pressed.
        if (contentView instanceof QuickActionLayout) {
            ((QuickActionLayout) contentView).setQuickAction(this);
        }

        mArrowDown = (ImageView) contentView.findViewById(R.id.arrow_down);
        mArrowUp = (ImageView) contentView.findViewById(R.id.arrow_up);

        setContentView(contentView);

        mTrackAnim = AnimationUtils.loadAnimation(anchor.getContext(), R.anim.quickaction_rail);
        mTrackAnim.setInterpolator(new Interpolator() {

            @Override
            public float getInterpolation(float t) {
                // Pushes past the target area, then snaps back into place.
                // Equation for graphing: 1.2-((x*1.55)-1.1)^2
                final float inner = (t * 1.55f) - 1.1f;
                // Worked values: t=0 gives 1.2-1.21=-0.01, the peak of 1.2 comes near t=0.71 where
                // inner is 0, and t=1 gives 1.2-0.2025=0.9975, so the rail overshoots by a fifth
                // and settles just short of its end.
                return 1.2f - inner * inner;
            }
        });

        mTrack = (ViewGroup) contentView.findViewById(R.id.tracks);
        animateTrack = true;

    }

    private void createActionList() {
        View view;
        // Insertion starts at index 1, so the track's existing first child stays in front;
        // ViewGroup.addView at index 1 needs that child to be present, or it throws.
        int position = 1;
        for (int i = 0; i < this.actionList.size(); i++) {
            view = this.getActionItem(this.actionList.get(i).getTitle(), this.actionList.get(i).getIcon(),
                    this.actionList.get(i).getListener());
            // Rows are made focusable and clickable even when their Item has no listener.
            view.setFocusable(true);
            view.setClickable(true);
            this.mTrack.addView(view, position);
            position++;
        }

    }

    private View getActionItem(String title, Drawable icon, View.OnClickListener listener) {
        // contentView is passed only so the inflater can build layout params; the caller attaches
        // the row to the track.
        LinearLayout container = (LinearLayout) inflater.inflate(R.layout.quickaction_item, contentView, false);

        ImageView img = (ImageView) container.findViewById(R.id.icon);
        TextView text = (TextView) container.findViewById(R.id.title);

        // A null icon or title hides that view with GONE, so a title-only row reserves no icon
        // space.
        if (icon != null) {
            img.setImageDrawable(icon);
        } else {
            img.setVisibility(View.GONE);
        }

        if (title != null) {
            text.setText(title);
        } else {
            text.setVisibility(View.GONE);
        }

        // Without a listener the row gets no click handler, so a tap on it does nothing.
        if (listener != null) {
            container.setOnClickListener(listener);
        }

        return container;
    }

    private void hideArrows() {
        // clear arrow views
        mArrowUp.setVisibility(View.INVISIBLE);
        mArrowDown.setVisibility(View.INVISIBLE);
    }

    private void showArrow(int whichArrow) {
        // Any id other than arrow_up shows the down arrow.
        final View showArrow = (whichArrow == R.id.arrow_up) ? mArrowUp : mArrowDown;
        final View hideArrow = (whichArrow == R.id.arrow_up) ? mArrowDown : mArrowUp;

        showArrow.setVisibility(View.VISIBLE);
        hideArrow.setVisibility(View.INVISIBLE);
    }

    public void addItem(Item action) {
        actionList.add(action);
    }

    /**
     * Show quickaction popup above (or, if there is no room, below) the anchor view, with an arrow pointing to anchor.
     */
    public void show() {

        // Runs before anything is measured or shown; what it prepares is done in
        // CustomPopupWindow.
        preShow();

        int xPos = 0;
        int yPos = 0;

        int[] location = new int[2];
        getAnchorView().getLocationOnScreen(location);
        Rect anchorRect =
                new Rect(location[0], location[1], location[0] + getAnchorView().getWidth(), location[1]
                        + getAnchorView().getHeight());

        // we need to know dimensions of contentview
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Measures the content so its width and height can be used to place the popup before it
        // appears on screen.
        contentView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int windowW = contentView.getMeasuredWidth();
        int windowH = contentView.getMeasuredHeight();

        final Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The popup is centred on the display, not on the anchor: a 1080-pixel-wide display and a
        // 600-pixel-wide popup give xPos 240.
        final int htmax = size.x;
        final int vtmax = size.y;

        // horizontal centering popup
        xPos = ((htmax - windowW) / 2);

        // yPos depends on arrow
        boolean onTop = true;
        // By default the popup's bottom edge sits on the anchor's top. With anchor top 400 and
        // popup height 300, yPos is 100. With anchor top 200, the check below sees 300 > 200 and
        // moves the popup to the anchor's bottom.
        yPos = anchorRect.top - windowH;

        // check if popup is without top bounds of screen
        if (windowH > anchorRect.top) {
            yPos = anchorRect.bottom;
            onTop = false;
        }


        // arrow shown if popup is on top
        final int arrowId = onTop ? R.id.arrow_down : R.id.arrow_up;

        // hide the arrows when a popup below the anchor doesn't fit vertically
        if (!onTop && (yPos + windowH > vtmax)) {
            // A popup placed below the anchor that also overflows the display bottom gets no
            // arrow. Otherwise the down arrow shows when the popup is above the anchor and the up
            // arrow when it is below.
            hideArrows();
        } else showArrow(arrowId);

        // Turns every queued Item into a row just before the window is shown.
        createActionList();


        getPopupWindow().showAtLocation(getAnchorView(), Gravity.NO_GRAVITY, xPos, yPos);

        if (animateTrack) {
            mTrack.startAnimation(mTrackAnim);
        }
    }

}
