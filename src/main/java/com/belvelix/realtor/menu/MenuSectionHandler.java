/*
 * Base for drawer sections. It keeps the owning controller, a section id, and a holder for the
 * section's view group. Subclasses must implement onCreate, and may override the empty resume,
 * pause and drawer-open hooks.
 */
package com.belvelix.realtor.menu;

import android.view.ViewGroup;

import com.belvelix.realtor.util.ObjectHolder;

import java.util.Set;

public abstract class MenuSectionHandler {
    private AbstractMenuDrawerController controller;
    private int id;
    private ObjectHolder.View<ViewGroup> menuSectionView;


    /**
     * With this constructor the id stays 0 and no view holder is made, so getSectionView would
     * fail with a NullPointerException.
     */
    public MenuSectionHandler(AbstractMenuDrawerController controller) {
        this.controller = controller;
    }

    public MenuSectionHandler(AbstractMenuDrawerController controller, int id) {
        this(controller);
        this.id = id;
        // The holder is made only with a controller present, and the controller's drawer view is
        // read at construction time.
        if (controller != null) {
            this.menuSectionView = new ObjectHolder.View<>(
                    controller.getDrawerView(), this.id
            );
        }
    }

    public abstract void onCreate(Set<MenuItemHandler> handlerSet);

    public AbstractMenuDrawerController getController() {
        return controller;
    }

    public int getId() {
        return id;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDrawerOpen() {
    }

    public ViewGroup getSectionView() {
        return menuSectionView.get();
    }
}
