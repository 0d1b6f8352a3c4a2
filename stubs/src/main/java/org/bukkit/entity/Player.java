// Bukkit API stand-in: a player's place, facing, armor and potion effects.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.block.BlockFace;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player {

    private final UUID uniqueId = UUID.randomUUID();
    private final Location location;
    private final BlockFace facing;
    private final PlayerInventory inventory = new PlayerInventory();
    /**
     * These never wear off; in Minecraft effects expire when their duration ends.
     */
    public final Map<PotionEffectType, PotionEffect> effects = new HashMap<>();

    public Player(Location location, BlockFace facing) {
        this.location = location;
        this.facing = facing;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public Location getLocation() {
        return location.clone();
    }

    public BlockFace getFacing() {
        return facing;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        return true;
    }

    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
    }
}
