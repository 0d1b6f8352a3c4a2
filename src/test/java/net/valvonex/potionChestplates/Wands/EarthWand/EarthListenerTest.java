/*
 * Clicks with the earth wand for a player on a test server and checks the row of ground ahead of
 * the player. A left click turns solid blocks there into gravity-free falling blocks, and after
 * scheduler ticks the original block data and chest items come back. The second test checks that
 * other clicks and items change nothing.
 */
package net.valvonex.potionChestplates.Wands.EarthWand;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import net.valvonex.potionChestplates.Main;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EarthListenerTest {

    @TempDir
    File plugins;
    Server server;
    World world = new World();
    EarthMain earth;

    @BeforeEach
    void enable() throws Exception {
        server = new Server(plugins);
        server.enable(getClass().getClassLoader());
        // A separate EarthMain, used only to make the wand item and to call isEarthWand.
        earth = new EarthMain(Main.getInstance());
    }

    void click(Action action, ItemStack item) {
        // At x and z 0.5 the player stands in block (0, 64, 0), so the ground below is at y 63 and
        // facing east steps along x.
        Player player = new Player(new Location(world, 0.5, 64, 0.5), BlockFace.EAST);
        server.pluginManager.callEvent(new PlayerInteractEvent(player, action, item));
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++)
            server.scheduler.tick();
    }

    @Test
    void leftClickLiftsTheGroundAheadAndPutsItBack() {
        BlockData log = new BlockData(Material.OAK_LOG, "axis=x");
        BlockData chest = new BlockData(Material.CHEST, "facing=west");
        world.getBlockAt(1, 63, 0).setBlockData(log);
        // Block x 2 stays AIR and only two blocks are lifted below, so air yields no falling
        // block.
        world.getBlockAt(3, 63, 0).setBlockData(chest);
        world.contents.put(List.of(3, 63, 0), List.of(new ItemStack(Material.STICK)));

        click(Action.LEFT_CLICK_BLOCK, earth.getEarthWand());
        assertEquals(Material.AIR, world.getBlockAt(1, 63, 0).getType());
        assertEquals(Material.AIR, world.getBlockAt(3, 63, 0).getType());
        List<FallingBlock> lifted = List.copyOf(world.fallingBlocks);
        // Blocks are lifted nearest first: x 1 before x 3.
        assertEquals(List.of(log, chest), lifted.stream().map(block -> block.data).toList());
        assertEquals(new Vector(0, 0.2, 0), lifted.get(0).velocity);
        assertFalse(lifted.get(0).gravity);

        // After ten ticks the blocks have stopped rising, but none has been placed back yet.
        tick(10);
        assertEquals(new Vector(0, 0, 0), lifted.get(1).velocity);
        assertEquals(Material.AIR, world.getBlockAt(1, 63, 0).getType());
        // Three more ticks, thirteen in all, put both blocks back with their state strings, such
        // as axis=x.
        tick(3);
        assertEquals(log, world.getBlockAt(1, 63, 0).getBlockData());
        assertEquals(chest, world.getBlockAt(3, 63, 0).getBlockData());
        // The chest's items return even though turning x 3 into AIR cleared them in the world.
        assertEquals(List.of(new ItemStack(Material.STICK)), world.contents.get(List.of(3, 63, 0)));
        assertEquals(List.of(), world.fallingBlocks);
    }

    @Test
    void onlyALeftClickWithOneUnchangedWandLifts() {
        world.getBlockAt(1, 63, 0).setType(Material.DIRT);
        ItemStack twoWands = new ItemStack(Material.STICK, 2);
        // Same meta as the wand, but an amount of 2.
        twoWands.setItemMeta(earth.getEarthWand().getItemMeta());

        // A right click, a plain stick, two wands and an empty hand each leave the dirt in place.
        click(Action.RIGHT_CLICK_AIR, earth.getEarthWand());
        click(Action.LEFT_CLICK_AIR, new ItemStack(Material.STICK));
        click(Action.LEFT_CLICK_AIR, twoWands);
        click(Action.LEFT_CLICK_AIR, null);
        assertEquals(Material.DIRT, world.getBlockAt(1, 63, 0).getType());
        assertEquals(List.of(), world.fallingBlocks);

        assertTrue(earth.isEarthWand(earth.getEarthWand()));
        assertFalse(earth.isEarthWand(new ItemStack(Material.STICK)));
        assertFalse(earth.isEarthWand(null));
    }
}
