// Stand-in for the Bukkit server API: the materials of items and blocks.
package org.bukkit;

public enum Material {
    AIR, APPLE, GOLDEN_APPLE, BREAD, COOKED_BEEF, CARROT, DIAMOND, GOLD_INGOT, GOLD_BLOCK, IRON_INGOT, STICK;

    public static Material matchMaterial(String name) {
        try {
            return valueOf(name.toUpperCase());
        } catch(IllegalArgumentException e) {
            return null;
        }
    }
}
