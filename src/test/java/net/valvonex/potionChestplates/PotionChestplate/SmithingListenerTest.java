/*
 * Feeds smithing-table slots to the plug-in through PrepareSmithingEvent, with a config that
 * disables speed. The tests check the result the table offers: its material, its display name, and
 * the effect type, amplifier and duration stored in its persistent data. The static potion and
 * smith helpers also build the worn piece for the armor test.
 */
package net.valvonex.potionChestplates.PotionChestplate;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;

import net.valvonex.potionChestplates.Main;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.event.inventory.PrepareSmithingEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.SmithingInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.potion.PotionType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SmithingListenerTest {

    @TempDir
    File plugins;
    Server server;
    SmithingListener keys;

    @BeforeEach
    void enable() throws Exception {
        File config = new File(plugins, "PotionChestplates/config.yml");
        config.getParentFile().mkdirs();
        // The config is written before enable so the plug-in reads it at start; swiftness potions
        // give speed, so they must later smith to AIR.
        Files.writeString(config.toPath(), "enabled-potions:\n  speed: false\n");
        server = new Server(plugins);
        server.enable(getClass().getClassLoader());
        // NamespacedKey is a record, so keys from this extra listener equal the registered
        // listener's keys when both are built from the same plugin and names.
        keys = new SmithingListener(Main.getInstance());
    }

    static ItemStack potion(PotionType type, PotionEffect... customEffects) {
        ItemStack potion = new ItemStack(Material.POTION);
        PotionMeta meta = (PotionMeta) potion.getItemMeta();
        meta.setBasePotionType(type);
        for (PotionEffect effect : customEffects)
            meta.addCustomEffect(effect);
        potion.setItemMeta(meta);
        return potion;
    }

    /** The result that the smithing table offers for these slots. */
    static ItemStack smith(Server server, int ingots, Material base, ItemStack addition) {
        // The template slot takes a stack of netherite ingots, and the tests vary its size between
        // six and seven.
        SmithingInventory table = new SmithingInventory(new ItemStack(Material.NETHERITE_INGOT, ingots),
                new ItemStack(base), addition);
        // The table starts with no result, so any result here, AIR included, was set by a handler.
        server.pluginManager.callEvent(new PrepareSmithingEvent(table));
        return table.getResult();
    }

    @Test
    void strongPotionMakesLevelTwoChestplate() {
        ItemStack result = smith(server, 7, Material.DIAMOND_CHESTPLATE, potion(PotionType.STRONG_STRENGTH));

        assertEquals(Material.DIAMOND_CHESTPLATE, result.getType());
        ItemMeta meta = result.getItemMeta();
        // §b is Minecraft's aqua colour code; amplifier 1 shows as II.
        assertEquals("§bStrength Chestplate II", meta.getDisplayName());
        PersistentDataContainer data = meta.getPersistentDataContainer();
        assertEquals("STRENGTH", data.get(keys.getEffectTypeKey(), PersistentDataType.STRING));
        assertEquals(1, data.get(keys.getEffectAmplifierKey(), PersistentDataType.INTEGER));
    }

    @Test
    void wrongSlotsAndDisabledEffectsGiveAirWhileLongAndCustomEffectsCount() {
        ItemStack air = new ItemStack(Material.AIR);
        ItemStack strength = potion(PotionType.STRENGTH);
        // Six ingots give AIR where seven succeed.
        assertEquals(air, smith(server, 6, Material.DIAMOND_CHESTPLATE, strength));
        assertEquals(air, smith(server, 7, Material.STICK, strength));
        // A non-potion addition, a water potion with no effect, and swiftness, whose speed effect
        // the config disables, each give AIR.
        assertEquals(air, smith(server, 7, Material.IRON_BOOTS, new ItemStack(Material.STICK)));
        assertEquals(air, smith(server, 7, Material.IRON_BOOTS, potion(PotionType.WATER)));
        assertEquals(air, smith(server, 7, Material.IRON_BOOTS, potion(PotionType.SWIFTNESS)));

        ItemStack longPotion = smith(server, 7, Material.IRON_HELMET, potion(PotionType.LONG_FIRE_RESISTANCE));
        // 9600 ticks is 480 seconds, or eight minutes, the length of a long fire resistance
        // potion.
        assertEquals(9600, longPotion.getItemMeta().getPersistentDataContainer()
                .get(keys.getEffectDurationKey(), PersistentDataType.INTEGER));

        ItemStack custom = smith(server, 7, Material.IRON_HELMET, potion(PotionType.STRENGTH,
                new PotionEffect(PotionEffectType.POISON, 100, 2), new PotionEffect(PotionEffectType.SPEED, 100, 0)));
        // The first custom effect, poison at amplifier 2, names the piece over the base strength
        // and the later speed effect; amplifier 2 shows as III.
        assertEquals("§bPoison Chestplate III", custom.getItemMeta().getDisplayName());
    }

    @Test
    void anotherTemplateKeepsTheServersOwnResult() {
        // The server has already set a result for this upgrade template, and the handler must
        // leave it as it is.
        SmithingInventory upgrade = new SmithingInventory(new ItemStack(Material.NETHERITE_UPGRADE_SMITHING_TEMPLATE),
                new ItemStack(Material.DIAMOND_CHESTPLATE), new ItemStack(Material.NETHERITE_INGOT));
        upgrade.setResult(new ItemStack(Material.NETHERITE_CHESTPLATE));
        server.pluginManager.callEvent(new PrepareSmithingEvent(upgrade));
        assertEquals(new ItemStack(Material.NETHERITE_CHESTPLATE), upgrade.getResult());
    }
}
