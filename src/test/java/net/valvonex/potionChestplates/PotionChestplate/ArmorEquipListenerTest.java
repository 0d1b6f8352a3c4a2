/*
 * Puts a smithed iron chestplate holding a strong strength potion in a player's chest slot on a
 * test server. The tests then drive ticks and events to check when its effect is granted and
 * removed: after taking the piece off, on death, on join, and when the piece is only held.
 */
package net.valvonex.potionChestplates.PotionChestplate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.potion.PotionType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ArmorEquipListenerTest {

    @TempDir
    File plugins;
    Server server;
    /**
     * JUnit builds a new test instance for each test, so each test starts with a fresh player who
     * has no effects.
     */
    Player player = new Player(new Location(new World(), 0, 64, 0), BlockFace.NORTH);
    ItemStack piece;

    @BeforeEach
    void enable() throws Exception {
        server = new Server(plugins);
        server.enable(getClass().getClassLoader());
        server.players.add(player);
        piece = SmithingListenerTest.smith(server, 7, Material.IRON_CHESTPLATE,
                SmithingListenerTest.potion(PotionType.STRONG_STRENGTH));
        // Index 2 of the armor array is the chestplate slot.
        player.getInventory().armor[2] = piece;
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++)
            server.scheduler.tick();
    }

    @Test
    void wornPieceGrantsItsEffectUntilTakenOff() {
        tick(20);
        // Amplifier 1 is level II, from the strong potion; twenty ticks is one second of game
        // time.
        assertEquals(1, player.effects.get(PotionEffectType.STRENGTH).getAmplifier());

        // The click fires before the slot is emptied, so the effect is checked one tick after the
        // slot is cleared.
        server.pluginManager.callEvent(new InventoryClickEvent(player, InventoryType.SlotType.ARMOR, ClickType.LEFT, -1));
        player.getInventory().armor[2] = null;
        tick(1);
        assertEquals(Map.of(), player.effects);
    }

    @Test
    void deathTakesTheEffectJoinGivesItBackAndOtherSlotsGrantNothing() {
        tick(20);
        // No tick is needed: death alone must clear the effect.
        server.pluginManager.callEvent(new PlayerDeathEvent(player));
        assertEquals(Map.of(), player.effects);

        server.pluginManager.callEvent(new PlayerJoinEvent(player));
        tick(2);
        assertTrue(player.effects.containsKey(PotionEffectType.STRENGTH));

        // With the slot emptied, right-clicking with the piece in hand must not grant the effect.
        player.getInventory().armor[2] = null;
        server.pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, piece));
        tick(1);
        assertEquals(Map.of(), player.effects);
    }
}
