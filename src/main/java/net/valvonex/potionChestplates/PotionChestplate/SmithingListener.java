/*
 * Turns the smithing table's preview into potion armor. The setup needs at least seven netherite
 * ingots as template, a non-horse armor piece as base and a potion as addition. The result becomes
 * a copy of the base that stores the potion's effect type, amplifier and duration under
 * plugin-namespaced keys, with a generated name and lore. Any other netherite-ingot setup clears
 * the result to air, while other templates are left alone. The getters expose the same keys so the
 * armor listener can read the tags back from worn items.
 */
package net.valvonex.potionChestplates.PotionChestplate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.valvonex.potionChestplates.Main;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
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

public class SmithingListener implements Listener {

    private final Main plugin;
 
    private final NamespacedKey effectTypeKey;
    private final NamespacedKey effectAmplifierKey;
    private final NamespacedKey effectDurationKey;

    public SmithingListener(Main plugin) {
        this.plugin = plugin;
        this.effectTypeKey = new NamespacedKey(plugin, "effect_type");
        this.effectAmplifierKey = new NamespacedKey(plugin, "effect_amplifier");
        this.effectDurationKey = new NamespacedKey(plugin, "effect_duration");
    }

    @EventHandler
    public void onPrepareSmithing(PrepareSmithingEvent event) {
        SmithingInventory inv = event.getInventory();
        // Slots 0, 1 and 2 hold the template, base and addition; an empty slot gives null, which
        // the checks below handle.
        ItemStack template = inv.getItem(0);
        ItemStack base = inv.getItem(1);
        ItemStack addition = inv.getItem(2);

        if (template == null) {
            return;
        }

        // Any template other than netherite ingots is the server's own smithing and keeps its result.
        if (template.getType() != Material.NETHERITE_INGOT) {
            return;
        }

        // The template must be a stack of at least 7 netherite ingots; fewer clear the result.
        if (!is7NethIngots(template)) {
            event.setResult(new ItemStack(Material.AIR));
            return;
        }

        // The base may be any non-horse helmet, chestplate, leggings or boots.
        if (!isBaseArmor(base) || !isPotion(addition)) {
            event.setResult(new ItemStack(Material.AIR));
            return;
        }

        // The cast holds because isPotion already limited the addition to the three potion
        // materials.
        PotionMeta potionMeta = (PotionMeta) addition.getItemMeta();
        
        if (potionMeta == null) {
            event.setResult(new ItemStack(Material.AIR));
            return;
        }
        
        PotionEffect effect = getPotionEffect(potionMeta);
        
        if (effect == null) {
            event.setResult(new ItemStack(Material.AIR));
            return;
        }

        // Builds the config path from the lowercased effect name, so SPEED gives
        // enabled-potions.speed. A missing entry defaults to true, so only entries set to false
        // block the result.
        String effectName = effect.getType().getName().toLowerCase();
        if (!plugin.getConfig().getBoolean("enabled-potions." + effectName, true)) {
            event.setResult(new ItemStack(Material.AIR));
            return;
        }

        event.setResult(createPotionChestplate(base, effect));
    }

    private boolean isBaseArmor(ItemStack item) {
        if (item == null)
            return false;
        Material type = item.getType();
        
        // The same material filter as the recipe base in Main, rebuilt on each call.
        List<Material> armor = Arrays.stream(Material.values())
                                     .filter(m -> m.name().matches(".*_(HELMET|CHESTPLATE|LEGGINGS|BOOTS)"))
                                     .filter(m -> !m.name().contains("HORSE"))
                                     .toList();
        return armor.contains(type);
    }

    private boolean isPotion(ItemStack item) {
        if (item == null)
            return false;
        return item.getType() == Material.POTION || item.getType() == Material.SPLASH_POTION
                || item.getType() == Material.LINGERING_POTION;
    }

    private boolean is7NethIngots(ItemStack item) {
        if (item.getType() != Material.NETHERITE_INGOT)
            return false;
        if (item.getAmount() < 7)
            return false;
        return true;
    }

    private PotionEffect getPotionEffect(PotionMeta meta) {
        // When custom effects are present, only the first one is used and any others on the potion
        // are ignored.
        if (meta.hasCustomEffects()) {
            List<PotionEffect> customEffects = meta.getCustomEffects();
            if (!customEffects.isEmpty()) {
                return customEffects.get(0);
            }
        }
        
        PotionType potionType = meta.getBasePotionType();

        // These base types have no effect to copy, so the addition is rejected.
        if (potionType == null || potionType == PotionType.WATER || potionType == PotionType.MUNDANE || potionType == PotionType.THICK || potionType == PotionType.AWKWARD) {
            return null;
        }

        PotionEffectType effectType = potionType.getEffectType();
        if (effectType == null) {
            return null;
        }

        // The defaults give amplifier 0 and 3600 ticks. A base type whose name contains STRONG
        // gets amplifier 1, and one containing LONG gets 9600 ticks instead. For example,
        // STRONG_SWIFTNESS yields amplifier 1 with duration 3600.
        int amplifier = 0;
        int duration = 3600;

        String typeName = potionType.name();
        if (typeName.contains("STRONG")) {
            amplifier = 1;
        } else if (typeName.contains("LONG")) {
            duration = 9600;
        }
        
        return new PotionEffect(effectType, duration, amplifier);
    }

    private ItemStack createPotionChestplate(ItemStack baseArmor, PotionEffect effect) {
        // Cloning leaves the item in the base slot untouched and carries its existing meta, such
        // as enchantments, into the result.
        ItemStack result = baseArmor.clone();
        ItemMeta meta = result.getItemMeta();
        
        // Without meta, the clone is returned with no tags, name or lore.
        if (meta == null)
            return result;

        PersistentDataContainer pdc = meta.getPersistentDataContainer();
        pdc.set(effectTypeKey, PersistentDataType.STRING, effect.getType().getName());
        pdc.set(effectAmplifierKey, PersistentDataType.INTEGER, effect.getAmplifier());
        pdc.set(effectDurationKey, PersistentDataType.INTEGER, effect.getDuration());

        String effectDisplayName = formatEffectName(effect.getType().getName());
        int level = effect.getAmplifier() + 1;
        String levelRoman = toRoman(level);

        String name = "§b" + effectDisplayName + " Chestplate";
        if (level > 1) {
            name += " " + levelRoman;
        }
        meta.setDisplayName(name);

        List<String> lore = new ArrayList<>();
        lore.add("§7Effect: §f" + effectDisplayName + " " + levelRoman);
        lore.add("§7Duration: §fPermanent while worn");
        lore.add("");
        lore.add("§9Potion Chestplate");
        meta.setLore(lore);

        result.setItemMeta(meta);
        return result;
    }

    private String formatEffectName(String name) {
        // Splits the upper-case effect name on underscores and capitalises each word, so
        // FIRE_RESISTANCE becomes Fire Resistance.
        String[] parts = name.toLowerCase().split("_");
        StringBuilder formatted = new StringBuilder();
        for (String part : parts) {
            if (formatted.length() > 0)
                formatted.append(" ");
            formatted.append(part.substring(0, 1).toUpperCase())
                    .append(part.substring(1));
        }
        return formatted.toString();
    }

    /**
     * Covers levels 1 to 5; any other value falls back to its decimal digits, so 6 gives "6".
     */
    private String toRoman(int num) {
        if (num == 1) return "I";
        if (num == 2) return "II";
        if (num == 3) return "III";
        if (num == 4) return "IV";
        if (num == 5) return "V";
        return String.valueOf(num);
    }

    /**
     * Shared with ArmorEquipListener, which reads back the tag stored under this key.
     */
    public NamespacedKey getEffectTypeKey() {
        return effectTypeKey;
    }

    public NamespacedKey getEffectAmplifierKey() {
        return effectAmplifierKey;
    }

    public NamespacedKey getEffectDurationKey() {
        return effectDurationKey;
    }
}
