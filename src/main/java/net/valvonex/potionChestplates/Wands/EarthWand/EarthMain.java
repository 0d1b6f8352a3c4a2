package net.valvonex.potionChestplates.Wands.EarthWand;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.Plugin;
import org.bukkit.util.Vector;

public class EarthMain {

    Plugin plugin;
    private final NamespacedKey EARTH_WAND_KEY;

    public EarthMain(Plugin plugin) {
        this.plugin = plugin;
        this.EARTH_WAND_KEY = new NamespacedKey(plugin, "earth_wand");

    }

    public ItemStack getEarthWand() {
        ItemStack item = new ItemStack(Material.STICK);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName("§aEarth Staff");
        meta.setLore(List.of("§7An ancient staff of earth", "§7Right click to bend the ground"));
        meta.getPersistentDataContainer().set(EARTH_WAND_KEY, PersistentDataType.BYTE, (byte) 1); // Mark as wand
        item.setItemMeta(meta);
        return item;
    }

    public boolean isEarthWand(ItemStack item) {
        if (item == null) return false;
        if (!item.hasItemMeta()) return false;
        ItemMeta meta = item.getItemMeta();
        PersistentDataContainer pdc = meta.getPersistentDataContainer();
        return pdc.has(EARTH_WAND_KEY, PersistentDataType.BYTE);
    }

    public void MainAbility(Player caster) {
        BlockFace face = caster.getFacing();
        // The block under the caster's feet, so the ground ahead is lifted.
        Block base = caster.getLocation().add(0, -1, 0).getBlock();
        // Lifts the three blocks directly ahead, at distances 1, 2 and 3 in the facing direction.
        for (int i = 1; i <= 3; i++) {
            Block target = base.getRelative(face, i);
            // Centres the spawn horizontally in the block, keeping its bottom height.
            Location loc = target.getLocation().clone().add(0.5, 0, 0.5);
            liftEarthBlock(base.getWorld(), loc, 0.2, 2);
        }
    }

    public void liftEarthBlock(World world, Location blockLoc, double velocity, double upwardsHeight) {
        // Get block and save its data
        Block block = blockLoc.getBlock();
        // Air blocks are skipped, so the row can have gaps.
        if (block.getType().isAir()) return;

        // Data is copied before the block becomes air, because it is needed later for the restore.
        BlockData data = block.getBlockData().clone();
        // The state keeps a container's items too, which the block loses when it becomes air.
        BlockState state = block.getState();

        // Set block to air
        block.setType(Material.AIR);

        // Spawn falling block
        FallingBlock fallingBlock = world.spawnFallingBlock(blockLoc, data);
        // With gravity off, the block moves only by the velocity set here.
        fallingBlock.setGravity(false);
        fallingBlock.setHurtEntities(false);
        fallingBlock.setVelocity(new Vector(0, velocity, 0));

        // Time to stop vertical motion
        long timeToStop = (long)(upwardsHeight / velocity);

        // After reaching height — stop movement
        Bukkit.getScheduler().runTaskLater(plugin, () -> {
            // The stop delay is height divided by velocity, cast to whole ticks, for example 2 /
            // 0.2 = 10 ticks.
            fallingBlock.setVelocity(new Vector(0, 0, 0));
        }, timeToStop);

        // After stopping — restore block & remove falling block
        Bukkit.getScheduler().runTaskLater(plugin, () -> {
            // The block is restored at its original position, not where the falling block ended
            // up.
            Block liftedBlock = blockLoc.getBlock();
            // This runs 3 ticks after the stop, for example at tick 13.
            liftedBlock.setBlockData(data); // restore exact material + orientation
            state.update(); // and a container's items
            fallingBlock.remove();
        }, timeToStop + 3);
    }


}
