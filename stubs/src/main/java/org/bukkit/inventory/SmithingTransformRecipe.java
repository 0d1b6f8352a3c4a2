// Bukkit API stand-in.
package org.bukkit.inventory;

import org.bukkit.NamespacedKey;

public record SmithingTransformRecipe(NamespacedKey key, ItemStack result, RecipeChoice template,
        RecipeChoice base, RecipeChoice addition) {
}
