// Bukkit API stand-in.
package org.bukkit.block;

public enum BlockFace {
    /**
     * Lacks Bukkit's UP, DOWN and diagonal faces.
     */
    NORTH(0, -1), EAST(1, 0), SOUTH(0, 1), WEST(-1, 0);

    final int modX, modZ;

    BlockFace(int modX, int modZ) {
        this.modX = modX;
        this.modZ = modZ;
    }
}
