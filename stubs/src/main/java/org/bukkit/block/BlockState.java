// Bukkit API stand-in: a copy of a block's data and a container's items, which update() puts back.
package org.bukkit.block;

import java.util.List;

import org.bukkit.block.data.BlockData;
import org.bukkit.inventory.ItemStack;

public record BlockState(Block block, BlockData data, List<ItemStack> contents) {

    /** Does nothing and gives false when the block has become another material since the copy. */
    public boolean update() {
        if (block.getType() != data.material())
            return false;
        block.setBlockData(data);
        block.setContents(contents);
        return true;
    }
}
