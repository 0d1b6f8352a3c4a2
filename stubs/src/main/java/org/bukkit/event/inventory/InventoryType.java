// Bukkit API stand-in.
package org.bukkit.event.inventory;

/**
 * Subsets of Bukkit's inventory and slot types.
 */
public enum InventoryType {
    PLAYER, SMITHING;

    public enum SlotType {
        ARMOR, CONTAINER, QUICKBAR
    }
}
