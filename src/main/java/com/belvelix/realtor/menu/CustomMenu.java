package com.belvelix.realtor.menu;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvelix.androidlib.delegation.OnChange;
import com.belvelix.realtor.R;
import com.belvelix.realtor.config.ServerConfig;
import com.belvelix.realtor_core.javalib.model.responses.ServerConfigResponse;
import com.belvelix.realtor_core.settings.EnvironmentStore;

import java.util.Set;

/**
 * Drawer section for the links the server config sends under {@code link.sliding_menu}: its title
 * and one row per link, which opens the link. ServerConfig informs it of each new config while the
 * drawer controller is resumed.
 */
public class CustomMenu extends MenuSectionHandler implements OnChange.Listener<ServerConfigResponse> {

    CustomMenu(AbstractMenuDrawerController controller) {
        super(controller, R.id.menu_custom_section);
    }

    @Override
    public void onCreate(Set<MenuItemHandler> handlerSet) {
        showLinks(ServerConfig.getInstance().getConfigData());
    }

    @Override
    public Boolean onChange(ServerConfigResponse config) {
        // ServerConfig informs its listeners on its own thread; the section's views change on the main thread
        new Handler(Looper.getMainLooper()).post(() -> showLinks(config));
        return null;
    }

    /**
     * Rebuilds the section from the config; the section stays hidden when the config has no links.
     */
    private boolean showLinks(ServerConfigResponse config) {
        ViewGroup section = getSectionView();
        if (section == null) {
            return false;
        }
        section.removeAllViews();
        ServerConfigResponse.Link.SlidingMenu menu = config == null || config.link == null ? null : config.link.sliding_menu;
        if (menu == null || menu.links == null || menu.links.isEmpty()) {
            section.setVisibility(ViewGroup.GONE);
            return false;
        }
        if (menu.title != null) {
            TextView title = (TextView) LayoutInflater.from(section.getContext()).inflate(R.layout.menu_custom_title, section, false);
            title.setText(menu.title);
            section.addView(title);
        }
        String appStoreKey = EnvironmentStore.getEnvironmentSettingString(section.getContext(), R.array.app_store_key);
        for (ServerConfigResponse.Link.LinkData link : menu.links) {
            String url = link.getUrl(appStoreKey);
            if (url == null) {
                continue;
            }
            TextView row = (TextView) LayoutInflater.from(section.getContext()).inflate(R.layout.menu_custom_link, section, false);
            row.setText(link.text);
            row.setOnClickListener(v -> getController().startMenuActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
            section.addView(row);
        }
        section.setVisibility(ViewGroup.VISIBLE);
        return true;
    }
}
