// Bukkit API stand-in.
package org.bukkit.potion;

/**
 * Holds only a few of Bukkit's potion types; POISON, for one, is absent.
 */
public enum PotionType {
    WATER(null), MUNDANE(null), THICK(null), AWKWARD(null),
    SWIFTNESS(PotionEffectType.SPEED), LONG_SWIFTNESS(PotionEffectType.SPEED), STRONG_SWIFTNESS(PotionEffectType.SPEED),
    STRENGTH(PotionEffectType.STRENGTH), LONG_STRENGTH(PotionEffectType.STRENGTH), STRONG_STRENGTH(PotionEffectType.STRENGTH),
    FIRE_RESISTANCE(PotionEffectType.FIRE_RESISTANCE), LONG_FIRE_RESISTANCE(PotionEffectType.FIRE_RESISTANCE);

    private final PotionEffectType effectType;

    PotionType(PotionEffectType effectType) {
        this.effectType = effectType;
    }

    /** The effect the potion gives, null for those that give none. */
    public PotionEffectType getEffectType() {
        return effectType;
    }
}
