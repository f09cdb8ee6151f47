// Stand-in for the Bukkit server API: the enchantments of an item.
package org.bukkit.enchantments;

public enum Enchantment { PROTECTION_ENVIRONMENTAL }
