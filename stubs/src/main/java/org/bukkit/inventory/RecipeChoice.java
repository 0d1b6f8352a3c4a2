// Bukkit API stand-in.
package org.bukkit.inventory;

import java.util.List;

import org.bukkit.Material;

public interface RecipeChoice {

    record MaterialChoice(List<Material> choices) implements RecipeChoice {

        /**
         * Accepts an empty list, unlike Bukkit.
         */
        public MaterialChoice(Material... choices) {
            this(List.of(choices));
        }
    }
}
