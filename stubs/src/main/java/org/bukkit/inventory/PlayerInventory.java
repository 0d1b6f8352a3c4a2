// Bukkit API stand-in.
package org.bukkit.inventory;

public class PlayerInventory {

    /** Boots, leggings, chestplate and helmet; null where a slot is empty. */
    public final ItemStack[] armor = new ItemStack[4];

    public ItemStack[] getArmorContents() {
        return armor.clone();
    }

    public ItemStack getHelmet() {
        return armor[3];
    }

    public ItemStack getLeggings() {
        return armor[1];
    }

    public ItemStack getBoots() {
        return armor[0];
    }
}
