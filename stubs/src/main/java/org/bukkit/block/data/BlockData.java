// Bukkit API stand-in: a block's material and its state, such as "axis=x".
package org.bukkit.block.data;

import org.bukkit.Material;

public record BlockData(Material material, String state) {

    public BlockData clone() {
        return new BlockData(material, state);
    }
}
