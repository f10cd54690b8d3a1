/*
 * Sword subclass that inherits every behavior from ModularSwordItem unchanged.
 */
package net.mcreator.justinblacksmith.item;

public class ModularSwordGlassItem extends ModularSwordItem {
}
