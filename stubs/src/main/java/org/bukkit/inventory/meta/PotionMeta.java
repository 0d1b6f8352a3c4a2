// Bukkit API stand-in: a potion's base type and custom effects, set as brewing does.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionType;

public class PotionMeta extends ItemMeta {

    private PotionType basePotionType;
    private List<PotionEffect> customEffects = new ArrayList<>();

    public boolean hasCustomEffects() {
        return !customEffects.isEmpty();
    }

    public List<PotionEffect> getCustomEffects() {
        return List.copyOf(customEffects);
    }

    /**
     * Always appends and returns true; Bukkit's takes an overwrite flag and replaces or rejects an
     * existing effect of the same type.
     */
    public boolean addCustomEffect(PotionEffect effect) {
        customEffects.add(effect);
        return true;
    }

    public PotionType getBasePotionType() {
        return basePotionType;
    }

    public void setBasePotionType(PotionType basePotionType) {
        this.basePotionType = basePotionType;
    }

    @Override
    public PotionMeta clone() {
        PotionMeta copy = (PotionMeta) super.clone();
        copy.customEffects = new ArrayList<>(customEffects);
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && basePotionType == ((PotionMeta) o).basePotionType
                && customEffects.equals(((PotionMeta) o).customEffects);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), basePotionType, customEffects);
    }
}
