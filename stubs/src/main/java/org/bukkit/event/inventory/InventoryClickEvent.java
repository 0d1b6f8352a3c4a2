// Bukkit API stand-in: the click is fired before the inventory changes.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;

public class InventoryClickEvent {

    private final Player whoClicked;
    private final InventoryType.SlotType slotType;
    private final ClickType click;
    private final int hotbarButton;

    /** hotbarButton is the number key pressed, 0 to 8, or -1 when none was. */
    public InventoryClickEvent(Player whoClicked, InventoryType.SlotType slotType, ClickType click, int hotbarButton) {
        this.whoClicked = whoClicked;
        this.slotType = slotType;
        this.click = click;
        this.hotbarButton = hotbarButton;
    }

    public Player getWhoClicked() {
        return whoClicked;
    }

    public InventoryType.SlotType getSlotType() {
        return slotType;
    }

    public ClickType getClick() {
        return click;
    }

    public int getHotbarButton() {
        return hotbarButton;
    }
}
