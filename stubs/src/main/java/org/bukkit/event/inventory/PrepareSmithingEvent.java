// Bukkit API stand-in: the result set here is what the table offers.
package org.bukkit.event.inventory;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.SmithingInventory;

public class PrepareSmithingEvent {

    private final SmithingInventory inventory;

    public PrepareSmithingEvent(SmithingInventory inventory) {
        this.inventory = inventory;
    }

    public SmithingInventory getInventory() {
        return inventory;
    }

    public void setResult(ItemStack result) {
        inventory.setResult(result);
    }
}
