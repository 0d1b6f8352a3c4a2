// Bukkit API stand-in: blocks by whole coordinates, AIR where none is set.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.FallingBlock;
import org.bukkit.inventory.ItemStack;

public class World {

    private final Map<List<Integer>, BlockData> blocks = new HashMap<>();
    public final List<FallingBlock> fallingBlocks = new ArrayList<>();
    /** A container block's items, such as a chest's; they go when the block becomes another material. */
    public final Map<List<Integer>, List<ItemStack>> contents = new HashMap<>();

    public Block getBlockAt(int x, int y, int z) {
        return new Block(this, x, y, z);
    }

    public BlockData getBlockData(int x, int y, int z) {
        return blocks.getOrDefault(List.of(x, y, z), new BlockData(Material.AIR, ""));
    }

    public void setBlockData(int x, int y, int z, BlockData data) {
        if (getBlockData(x, y, z).material() != data.material())
            contents.remove(List.of(x, y, z));
        blocks.put(List.of(x, y, z), data);
    }

    /**
     * The location is ignored, unlike Bukkit, which spawns the block there.
     */
    public FallingBlock spawnFallingBlock(Location location, BlockData data) {
        FallingBlock block = new FallingBlock(this, data);
        fallingBlocks.add(block);
        return block;
    }
}
