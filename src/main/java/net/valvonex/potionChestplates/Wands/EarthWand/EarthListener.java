/*
 * Runs the shared EarthMain's main ability for the player when they left-click air or a block
 * while holding an item equal to a freshly built earth wand; all other interactions are ignored.
 */
package net.valvonex.potionChestplates.Wands.EarthWand;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class EarthListener implements Listener {

    EarthMain earthMain;

    public EarthListener(EarthMain earthMain) {
        this.earthMain = earthMain;
    }

    @EventHandler
    private void onInteract(PlayerInteractEvent e) {
        ItemStack heldItem = e.getItem();
        if (heldItem == null || heldItem.getType() == Material.AIR)
            return;

        // ItemStack equality compares type, amount and item meta, so only a single, unaltered wand
        // stack matches.
        if (heldItem.equals(earthMain.getEarthWand())) {
            if (e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.LEFT_CLICK_BLOCK)
            {
                earthMain.MainAbility(e.getPlayer());
            }
        }
    }
}
