/*
 * Enables the plug-in from the test class path on a fresh test server with a temporary plugins
 * folder, then checks what enabling leaves behind: exactly one smithing recipe keyed
 * potionchestplates:potion_chestplate, handlers only from the smithing, armor-equip and earth
 * listener classes, and a config.yml under PotionChestplates.
 */
package net.valvonex.potionChestplates;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.valvonex.potionChestplates.PotionChestplate.ArmorEquipListener;
import net.valvonex.potionChestplates.PotionChestplate.SmithingListener;
import net.valvonex.potionChestplates.Wands.EarthWand.EarthListener;

import org.bukkit.NamespacedKey;
import org.bukkit.Server;
import org.bukkit.inventory.SmithingTransformRecipe;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainTest {

    @TempDir
    File plugins;

    @Test
    void enablingAddsTheRecipeListenersAndConfig() throws Exception {
        // Constructing the server points Bukkit's static calls at it, so this must happen before
        // enable.
        Server server = new Server(plugins);
        server.enable(getClass().getClassLoader());

        assertEquals(List.of(new NamespacedKey("potionchestplates", "potion_chestplate")),
                server.recipes.stream().map(SmithingTransformRecipe::key).toList());
        // Handlers are collected into a set, so their order and several handlers from one class
        // don't affect the check.
        assertEquals(Set.of(SmithingListener.class, ArmorEquipListener.class, EarthListener.class),
                server.pluginManager.handlers.stream().map(h -> h.listener().getClass()).collect(Collectors.toSet()));
        assertTrue(new File(plugins, "PotionChestplates/config.yml").isFile());
    }
}
