/*
 * Keeps the drawer header in step with the user's sign-in state. The header layout comes from a
 * ViewStub that is inflated on the first update, not in onCreate. Updates run when the drawer
 * opens and when sign-in or sign-out messages arrive over EventBus. Messages arrive only between
 * onResume, which registers, and onPause, which unregisters. Each update reads the user status,
 * shows the email or a clickable sign-in entry, and switches the two groups of tagged views.
 */
package com.belvelix.realtor.menu;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.belvelix.realtor_core.javalib.messages.UserSignInMessage;
import com.belvelix.realtor_core.javalib.messages.UserSignOutMessage;
import com.belvelix.realtor.R;
import com.belvelix.realtor.account.RealtorLoginActivity;
import com.belvelix.realtor.util.ObjectHolder;
import com.belvelix.realtor.util.ViewUtil;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor_core.javalib.model.domain.enums.UserStatus;

import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HeaderMenu extends MenuSectionHandler {
    /**
     * View tag values that realizeViewStub uses to collect the two groups of header views whose
     * visibility follows the sign-in state.
     */
    private static final String VISIBLE_IF_SIGNED_IN = "VisibleIfSignedIn";
    private static final String GONE_IF_SIGNED_IN = "GoneIfSignedIn";
    private ViewGroup mViewGroup;
    private ObjectHolder<List<View>> mVisibleIfSignedIn;
    private ObjectHolder<List<View>> mGoneIfSignedIn;

    HeaderMenu(AbstractMenuDrawerController controller) {
        super(controller, -1);
    }

    @Override
    public void onCreate(Set<MenuItemHandler> menuItemHandlers) {

    }

    @Override
    public void onDrawerOpen() {
        updateSignInContext();
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky = true)
    public void onMessage(UserSignInMessage message) {
        updateSignInContext();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Must mirror the register call in onResume; an unpaired register or unregister would
        // leave the subscriber in the wrong state with EventBus.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onMessage(UserSignOutMessage message) {
        updateSignInContext();
    }

    private void realizeViewStub() {
        // Guard so the stub is inflated only once; the stub leaves the hierarchy when inflated, so
        // a second inflate would fail.
        if (mViewGroup != null) {
            return;
        }
        ViewStub headerViewStub = (ViewStub) getController().getDrawerView().findViewById(R.id.menu_draw_header_view_stub);
        mViewGroup = (ViewGroup) headerViewStub.inflate();
        // The sign-in entry starts the login screen, and the logo closes the drawer.
        mViewGroup.findViewById(R.id.sign_in_email_container).setOnClickListener(v -> RealtorLoginActivity.create(getController
                ().getRealtorActivity()));
        mViewGroup.findViewById(R.id.menu_brand_logo).setOnClickListener(v -> getController().closeDrawer());
        // The tagged view lists are gathered once, right after inflation, and reused on every
        // later update.
        mVisibleIfSignedIn = new ObjectHolder<>();
        mVisibleIfSignedIn.set(ViewUtil.getViewsByTag(mViewGroup, VISIBLE_IF_SIGNED_IN));
        mGoneIfSignedIn = new ObjectHolder<>();
        mGoneIfSignedIn.set(ViewUtil.getViewsByTag(mViewGroup, GONE_IF_SIGNED_IN));
    }

    private void updateSignInContext() {
        realizeViewStub();
        // Only ACTIVE_USER counts as signed in; any other status shows the sign-in entry.
        boolean isSignedIn = MainApplication.getInstance().getUserStore().getUserStatus() == UserStatus.ACTIVE_USER;
        if (isSignedIn) {
            ((TextView) mViewGroup.findViewById(R.id.menu_user_email)).setText(MainApplication.getInstance().getUserStore().getSignInEmail());
            // When signed in, the email container is made unclickable so tapping the address does
            // not start login again.
            mViewGroup.findViewById(R.id.sign_in_email_container).setClickable(false);
        } else {
            mViewGroup.findViewById(R.id.sign_in_email_container).setClickable(true);
        }

        // The second call passes the negated flag, so the two tagged groups always take opposite
        // states.
        ViewUtil.setVisibility(isSignedIn, mVisibleIfSignedIn.get());
        ViewUtil.setVisibility(!isSignedIn, mGoneIfSignedIn.get());
    }
}
