// Bukkit API stand-in: a view of the world's block at whole coordinates.
package org.bukkit.block;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;
import org.bukkit.inventory.ItemStack;

public class Block {

    private final World world;
    private final int x, y, z;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() {
        return getBlockData().material();
    }

    public BlockData getBlockData() {
        return world.getBlockData(x, y, z);
    }

    public void setType(Material type) {
        setBlockData(new BlockData(type, ""));
    }

    public void setBlockData(BlockData data) {
        world.setBlockData(x, y, z, data);
    }

    public BlockState getState() {
        return new BlockState(this, getBlockData(), world.contents.get(List.of(x, y, z)));
    }

    void setContents(List<ItemStack> contents) {
        world.contents.put(List.of(x, y, z), contents);
    }

    /**
     * Ignores vertical offset, which real Bukkit adds; no face here has one.
     */
    public Block getRelative(BlockFace face, int distance) {
        return world.getBlockAt(x + face.modX * distance, y, z + face.modZ * distance);
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public World getWorld() {
        return world;
    }
}
