/*
 * Holds one static popup-menu setting and keeps no state of its own.
 */
package app.menu;

import androidx.appcompat.widget.PopupMenu;

public abstract class MenuHelper {
    /**
     * Shows the items' icons beside their titles.
     */
    public static void prepare(PopupMenu popupMenu) {
        popupMenu.setForceShowIcon(true);
    }
}
