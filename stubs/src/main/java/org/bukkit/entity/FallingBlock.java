// Bukkit API stand-in: the world lists a falling block until it is removed.
package org.bukkit.entity;

import org.bukkit.World;
import org.bukkit.block.data.BlockData;
import org.bukkit.util.Vector;

public class FallingBlock {

    private final World world;
    public final BlockData data;
    public boolean gravity = true, hurtEntities = true;
    /**
     * Only stored: unlike in Minecraft, the block never moves or lands.
     */
    public Vector velocity = new Vector(0, 0, 0);

    public FallingBlock(World world, BlockData data) {
        this.world = world;
        this.data = data;
    }

    public void setGravity(boolean gravity) {
        this.gravity = gravity;
    }

    public void setHurtEntities(boolean hurtEntities) {
        this.hurtEntities = hurtEntities;
    }

    public void setVelocity(Vector velocity) {
        this.velocity = velocity;
    }

    public void remove() {
        world.fallingBlocks.remove(this);
    }
}
