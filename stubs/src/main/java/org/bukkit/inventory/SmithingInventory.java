// Bukkit API stand-in.
package org.bukkit.inventory;

public class SmithingInventory {

    private final ItemStack[] items;
    private ItemStack result;

    public SmithingInventory(ItemStack template, ItemStack base, ItemStack addition) {
        items = new ItemStack[] {template, base, addition};
    }

    /** Slot 0 holds the template, 1 the base and 2 the addition. */
    public ItemStack getItem(int index) {
        return items[index];
    }

    public ItemStack getResult() {
        return result;
    }

    public void setResult(ItemStack result) {
        this.result = result;
    }
}
