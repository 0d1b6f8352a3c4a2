/*
 * Declares an empty class with no members or listener interface.
 */
package net.valvonex.potionChestplates.Wands;

public class WandListener {
}
