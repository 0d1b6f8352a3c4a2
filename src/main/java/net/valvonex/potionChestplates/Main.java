/*
 * Sets up the plugin when the server enables it. It records a static instance, writes the default
 * config, registers the smithing, armor-equip and earth-wand listeners, and adds a
 * smithing-transform recipe. The recipe only makes the smithing table accept a netherite ingot, an
 * armor piece and a potion in its three slots. The smithing listener then decides the real output
 * item.
 */
package net.valvonex.potionChestplates;

import java.util.Arrays;
import java.util.List;

import net.valvonex.potionChestplates.PotionChestplate.ArmorEquipListener;
import net.valvonex.potionChestplates.PotionChestplate.SmithingListener;
import net.valvonex.potionChestplates.Wands.EarthWand.EarthListener;
import net.valvonex.potionChestplates.Wands.EarthWand.EarthMain;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.RecipeChoice;
import org.bukkit.inventory.SmithingTransformRecipe;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Main class for the PotionChestplates plugin.
 */
public class Main extends JavaPlugin {

    /**
     * Set in onEnable, so getInstance returns null until the plugin has been enabled.
     */
    private static Main instance;

    @Override
    public void onEnable() {
        instance = this;
        
        // Runs before the listeners are built, since the smithing listener reads enabled-potions
        // entries from this config.
        saveDefaultConfig();

        getServer().getPluginManager().registerEvents(
                new SmithingListener(this), this);
        getServer().getPluginManager().registerEvents(
                new ArmorEquipListener(this), this);
        getServer().getPluginManager().registerEvents(
                new EarthListener(new EarthMain(this)), this);

        registerSmithingRecipe();
        getLogger().info("PotionChestplates has been enabled!");
    }

    @Override
    public void onDisable() {
        getLogger().info("PotionChestplates has been disabled!");
    }

    public static Main getInstance() {
        return instance;
    }

    private void registerSmithingRecipe() {
        NamespacedKey key = new NamespacedKey(this, "potion_chestplate");
        
        RecipeChoice template = new RecipeChoice.MaterialChoice(Material.NETHERITE_INGOT);
        // Keeps materials whose whole name ends in a helmet, chestplate, leggings or boots suffix,
        // minus any name containing HORSE.
        List<Material> armor = Arrays.stream(Material.values())
                                     .filter(m -> m.name().matches(".*_(HELMET|CHESTPLATE|LEGGINGS|BOOTS)"))
                                     .filter(m -> !m.name().contains("HORSE"))
                                     .toList();
        RecipeChoice base = new RecipeChoice.MaterialChoice(armor);
        RecipeChoice addition = new RecipeChoice.MaterialChoice(Material.POTION, Material.SPLASH_POTION, Material.LINGERING_POTION);

        // Placeholder output; the smithing listener replaces it with a tagged copy of the base
        // armor, or with air.
        ItemStack result = new ItemStack(Material.DIAMOND_CHESTPLATE);
        
        SmithingTransformRecipe recipe = new SmithingTransformRecipe(key, result, template, base, addition);
        Bukkit.addRecipe(recipe);
    }
}
