/*
 * Keeps potion effects on each player that match the effect tags stored on their worn armor.
 * Events that can change armor schedule a recompute a tick or two later: armor-slot, shift and
 * number-key clicks, using or dropping tagged armor, respawn and join. A repeating task also
 * recomputes every online player. Each recompute removes the effects recorded in activeEffects for
 * that player, then reads the armor contents, applies the new set and records it. Death removes
 * and forgets the effects, while quit only forgets them.
 */
package net.valvonex.potionChestplates.PotionChestplate;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.valvonex.potionChestplates.Main;

import org.bukkit.Bukkit;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class ArmorEquipListener implements Listener {

    private final Main plugin;

    private final SmithingListener smithingListener;

    /**
     * Per player UUID, the effect types and amplifiers this listener last applied; only these
     * types are removed on the next recompute. A player wearing no tagged armor has no entry.
     */
    private final Map<UUID, Map<PotionEffectType, Integer>> activeEffects;
    
    public ArmorEquipListener(Main plugin) {
        this.plugin = plugin;
        // Only its NamespacedKey getters are used; its keys equal those of the registered smithing
        // listener because both are built from the same plugin and key names.
        this.smithingListener = new SmithingListener(plugin);
        this.activeEffects = new HashMap<>();

        // Starts 20 ticks after construction and repeats every 20 ticks, so effects are refreshed
        // even when no event fires.
        Bukkit.getScheduler().runTaskTimer(plugin, this::updateAllPlayerEffects, 20L, 20L);
    }

    /**
     * MONITOR priority makes this handler run after other handlers for the same click.
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void onInventoryClick(InventoryClickEvent event) {
        if (!(event.getWhoClicked() instanceof Player))
            return;
        Player player = (Player) event.getWhoClicked();

        // Each branch defers by one tick because the item has not moved yet while the event is
        // handled, so reading armor now would see the old contents. getHotbarButton is -1 unless a
        // number key was pressed, so the last branch covers number-key swaps.
        if (event.getSlotType() == InventoryType.SlotType.ARMOR) {
            Bukkit.getScheduler().runTaskLater(plugin,
                    () -> updatePlayerEffects(player), 1L);
        } else if (event.getClick().isShiftClick()) {
            Bukkit.getScheduler().runTaskLater(plugin,
                    () -> updatePlayerEffects(player), 1L);
        } else if (event.getHotbarButton() >= 0) {
            Bukkit.getScheduler().runTaskLater(plugin,
                    () -> updatePlayerEffects(player), 1L);
        }
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        ItemStack item = event.getItem();

        // Right-clicking tagged armor can equip it straight from the hand, so the armor is read
        // again a tick later.
        if (item != null && isPotionArmor(item)) {
            Bukkit.getScheduler().runTaskLater(plugin,
                    () -> updatePlayerEffects(player), 1L);
        }
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        Player player = event.getEntity();
        removePlayerEffects(player);
    }

    @EventHandler
    public void onPlayerRespawn(PlayerRespawnEvent event) {
        Player player = event.getPlayer();
        Bukkit.getScheduler().runTaskLater(plugin,
                () -> updatePlayerEffects(player), 1L);
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        Bukkit.getScheduler().runTaskLater(plugin,
                () -> updatePlayerEffects(player), 2L);
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        // Only the tracking entry is dropped; effects already on the player are not removed here.
        activeEffects.remove(player.getUniqueId());
    }

    @EventHandler
    public void onPlayerDropItem(PlayerDropItemEvent event) {
        ItemStack item = event.getItemDrop().getItemStack();
        if (isPotionArmor(item)) {
            Player player = event.getPlayer();
            Bukkit.getScheduler().runTaskLater(plugin,
                    () -> updatePlayerEffects(player), 1L);
        }
    }

    private void updateAllPlayerEffects() {
        for (Player player : Bukkit.getOnlinePlayers()) {
            updatePlayerEffects(player);
        }
    }
    
    private void updatePlayerEffects(Player player) {
        // Removing the entry first means a player whose armor no longer carries any tag ends with
        // no entry, because the early return below skips the put.
        Map<PotionEffectType, Integer> old = activeEffects.remove(player.getUniqueId());
        if (old != null) {
            for (PotionEffectType type : old.keySet()) {
                player.removePotionEffect(type);
            }
        }
        
        ItemStack[] armor = player.getInventory().getArmorContents();
        Map<PotionEffectType, Integer> newEffects = new HashMap<>();
        
        // Pieces are visited in array order, and empty slots are null and skipped by
        // isPotionArmorPiece. If two pieces carry the same effect type, the later piece's
        // amplifier overwrites the earlier one in newEffects.
        for (ItemStack piece : armor) {
            if (isPotionArmorPiece(piece)) {
                ItemMeta meta = piece.getItemMeta();
                PersistentDataContainer pdc = meta.getPersistentDataContainer();
                
                NamespacedKey typeKey = smithingListener.getEffectTypeKey();
                NamespacedKey amplifierKey = smithingListener.getEffectAmplifierKey();
                
                String effectTypeName = pdc.get(typeKey, PersistentDataType.STRING);
                // A missing amplifier reads as 0, which is level I.
                int amplifier = pdc.getOrDefault(amplifierKey, PersistentDataType.INTEGER, 0);
                
                // getByName returns null for an unknown name, so a tag naming no registered effect
                // is skipped.
                PotionEffectType type = PotionEffectType.getByName(effectTypeName);
                if (type != null) {
                    newEffects.put(type, amplifier);
                }
            }
        }
        
        if (newEffects.isEmpty()) {
            return;
        }

        for (Map.Entry<PotionEffectType, Integer> entry : newEffects.entrySet()) {
            // A duration of Integer.MAX_VALUE ticks keeps the effect from running out while the
            // armor is worn. The three booleans make it non-ambient, with no particles but a
            // visible icon.
            PotionEffect effect = new PotionEffect(
                    entry.getKey(),
                    Integer.MAX_VALUE,
                    entry.getValue(),
                    false,
                    false,
                    true
            );
            player.addPotionEffect(effect);
        }
        
        activeEffects.put(player.getUniqueId(), newEffects);
    }
    
    /**
     * Unlike updatePlayerEffects, this applies nothing afterwards, so the player has no tracked
     * effects until the respawn handler recomputes.
     */
    private void removePlayerEffects(Player player) {
        Map<PotionEffectType, Integer> effects = activeEffects.remove(player.getUniqueId());
        if (effects != null) {
            for (PotionEffectType type : effects.keySet()) {
                player.removePotionEffect(type);
            }
        }
    }

    private boolean isArmor(ItemStack item) {
        if (item == null) return false;
        // matches needs the whole material name to fit, so only names ending in one of the four
        // suffixes count.
        return item.getType().name().matches(".*_(HELMET|CHESTPLATE|LEGGINGS|BOOTS)");
    }

    /**
     * Used for event items: it requires both an armor material and the effect-type key, whereas
     * isPotionArmorPiece checks only the key.
     */
    private boolean isPotionArmor(ItemStack item) {
        if (!isArmor(item) || !item.hasItemMeta()) return false;
        
        ItemMeta meta = item.getItemMeta();
        PersistentDataContainer pdc = meta.getPersistentDataContainer();
        
        return pdc.has(smithingListener.getEffectTypeKey(), PersistentDataType.STRING);
    }

    private boolean hasOtherPotionArmor(Player player, ItemStack chestplate) {
        ItemStack helmet = player.getInventory().getHelmet();
        ItemStack leggings = player.getInventory().getLeggings();
        ItemStack boots = player.getInventory().getBoots();

        return isPotionArmorPiece(helmet)
                || isPotionArmorPiece(leggings)
                || isPotionArmorPiece(boots);
    }

    /**
     * Returns true for any item whose meta holds a string under the effect-type key, whatever its
     * material.
     */
    private boolean isPotionArmorPiece(ItemStack item) {
        if (item == null || item.getItemMeta() == null) return false;
        
        ItemMeta meta = item.getItemMeta();
        PersistentDataContainer pdc = meta.getPersistentDataContainer();
        
        return pdc.has(smithingListener.getEffectTypeKey(), PersistentDataType.STRING);
    }
}
