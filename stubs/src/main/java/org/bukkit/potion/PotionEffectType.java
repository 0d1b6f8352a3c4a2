// Bukkit API stand-in.
package org.bukkit.potion;

public enum PotionEffectType {
    SPEED, STRENGTH, FIRE_RESISTANCE, POISON;

    public String getName() {
        return name();
    }

    /** The type of that name, in any case, or null where there is none. */
    public static PotionEffectType getByName(String name) {
        for (PotionEffectType type : values())
            if (type.name().equalsIgnoreCase(name))
                return type;
        return null;
    }
}
