// Stand-in for the Bukkit server API: a crafting recipe whose ingredients stand where its shape puts them.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapedRecipe {
    private final NamespacedKey key;
    private final ItemStack result;
    private final Map<Character, Material> ingredients = new HashMap<>();
    private String[] rows;

    public ShapedRecipe(NamespacedKey key, ItemStack result) {
        this.key = key;
        this.result = result;
    }

    public NamespacedKey getKey() {
        return key;
    }

    public ShapedRecipe shape(String... rows) {
        this.rows = rows;
        return this;
    }

    public ShapedRecipe setIngredient(char key, Material ingredient) {
        ingredients.put(key, Objects.requireNonNull(ingredient, "Material cannot be null"));
        return this;
    }

    public ItemStack getResult() {
        return result;
    }

    // Whether a 3x3 grid, top row first, holds each ingredient where the shape puts its letter, and AIR elsewhere.
    public boolean matches(Material[] grid) {
        for(int i = 0; i < 9; i++) {
            String row = i / 3 < rows.length ? rows[i / 3] : "";
            Material wanted = i % 3 < row.length() ? ingredients.getOrDefault(row.charAt(i % 3), Material.AIR) : Material.AIR;
            if(grid[i] != wanted) {
                return false;
            }
        }
        return true;
    }
}
