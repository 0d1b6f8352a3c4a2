// Bukkit API stand-in.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.inventory.SmithingTransformRecipe;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

    /**
     * Each new Server replaces this; real Bukkit forbids resetting.
     */
    static Server server;

    public static BukkitScheduler getScheduler() {
        return server.scheduler;
    }

    public static Collection<Player> getOnlinePlayers() {
        return server.players;
    }

    public static boolean addRecipe(SmithingTransformRecipe recipe) {
        return server.recipes.add(recipe);
    }
}
