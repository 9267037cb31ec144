/*
 * An event carrying one flag, fixed at construction and read by shouldCloseMenu.
 */
package com.elvedex.common.events;

public class ModifyCityEvent {
    private final boolean closeMenu;

    public ModifyCityEvent(boolean closeMenu) {
        this.closeMenu = closeMenu;
    }

    public boolean shouldCloseMenu() {
        return closeMenu;
    }
}
