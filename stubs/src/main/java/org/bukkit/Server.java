// Minecraft server stand-in: it loads, enables and disables plug-ins, and ticks their tasks.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.SmithingTransformRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

    public final PluginManager pluginManager = new PluginManager();
    public final BukkitScheduler scheduler = new BukkitScheduler();
    public final List<Player> players = new ArrayList<>();
    public final List<SmithingTransformRecipe> recipes = new ArrayList<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final File pluginsFolder;

    /** The server that Bukkit's static methods reach from now on. */
    public Server(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        // Replaces any earlier server; Bukkit.setServer refuses a second.
        Bukkit.server = this;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /** Loads the plug-in whose plugin.yml the loader holds, and enables it. */
    public JavaPlugin enable(ClassLoader loader) throws Exception {
        JavaPlugin plugin = JavaPlugin.load(loader, this, pluginsFolder);
        plugins.add(plugin);
        plugin.onEnable();
        return plugin;
    }

    public void disable() {
        // Disables in load order, unlike Bukkit, which goes in reverse.
        plugins.forEach(JavaPlugin::onDisable);
        plugins.clear();
    }

    /** Starts with the plug-in jars named as arguments, and ticks until "stop" is typed or input ends. */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        for (String jar : args)
            server.enable(new URLClassLoader(new URL[] {new File(jar).toURI().toURL()}));
        Thread console = new Thread(() -> new BufferedReader(new InputStreamReader(System.in)).lines()
                .takeWhile(line -> !line.trim().equals("stop")).count());
        console.setDaemon(true);
        console.start();
        while (console.isAlive()) {
            server.scheduler.tick();
            Thread.sleep(50);
        }
        server.disable();
    }
}
