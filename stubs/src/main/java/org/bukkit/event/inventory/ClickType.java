// Bukkit API stand-in.
package org.bukkit.event.inventory;

public enum ClickType {
    /**
     * A subset of Bukkit's click types.
     */
    LEFT, RIGHT, SHIFT_LEFT, SHIFT_RIGHT, NUMBER_KEY;

    public boolean isShiftClick() {
        return this == SHIFT_LEFT || this == SHIFT_RIGHT;
    }
}
