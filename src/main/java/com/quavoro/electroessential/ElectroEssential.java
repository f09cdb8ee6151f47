/*
 * Main plugin class. On enable it registers the command with its alias, usage, Tab completer and
 * Comando executor, and writes the default config only if no file exists. It then builds a shaped
 * recipe for the custom item when enabled and valid, and registers PlayersListener. The static
 * fields are shared state: configuration must be set before PlayersListener is constructed,
 * because that constructor copies it, and onEnable keeps that order. onDisable removes the recipe
 * by the same key.
 */
package com.quavoro.electroessential;

import java.io.File;
import java.util.Arrays;
import java.util.stream.Stream;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class ElectroEssential extends JavaPlugin {
    //My variables
    public static ElectroEssential instance;
    /**
     * Set in onEnable just before the recipe is built and the listener is created. The listener
     * copies it in its constructor but reads getConfig() again on each event.
     */
    public static FileConfiguration configuration;
    /**
     * Stays null when the item is disabled or any of the ten material names fails to match.
     */
    public static ShapedRecipe recipe;
    /**
     * Created on every enable, so onDisable can remove by it even when no recipe was added.
     */
    public static NamespacedKey keyRecipe;
    @Override
    public void onLoad() {
        // onLoad runs before onEnable, so instance is set this early; onEnable sets it again.
        instance = this;
        //Just a nice message to show that the plugin has been loaded.
        getLogger().info("El super plugin ElectroEssential ha sido cargado");
    }
    @Override
    public void onEnable() {
        instance = this;
        keyRecipe = new NamespacedKey(instance, "HealtFood");
        PluginCommand comandoconfig = getCommand("electroessential");
        comandoconfig.setAliases(Arrays.asList("eess"));
        // The usage text is only shown when the executor returns false, and Comando always returns
        // true.
        comandoconfig.setUsage("/electroessential config <get/set> <atributo> [<valor>]");
        comandoconfig.setTabCompleter(new Tab(this));
        comandoconfig.setExecutor(new Comando(this));
        // Defaults are copied and saved only when the file is missing, so an existing config.yml
        // is never overwritten here.
        File config = new File(getDataFolder() + File.separator + "config.yml");
        if(!config.exists()) {
            getConfig().options().copyDefaults(true);
            saveConfig();
        }
        //We recover the contents of the config.yml and save it in a configuration.
        configuration = getConfig();
        //We check if the custom craft is enabled, and that the item and its nine ingredients are materials.
        if(configuration.getBoolean("itemextralife.enable") && Stream.of("item", "recipe.m1", "recipe.m2", "recipe.m3", "recipe.m4", "recipe.m5",
                "recipe.m6", "recipe.m7", "recipe.m8", "recipe.m9").allMatch(key -> configuration.getString("itemextralife." + key) != null
                && Material.matchMaterial(configuration.getString("itemextralife." + key)) != null)) {
            //Start of the item crafting process.
            ItemStack superfood = new ItemStack(Material.matchMaterial(configuration.getString("itemextralife.item")));
            ItemMeta itemmeta = superfood.getItemMeta();
            // Name and lore strings are not checked by the condition above.
            itemmeta.setDisplayName(ChatColor.LIGHT_PURPLE + configuration.getString("itemextralife.name"));
            itemmeta.setLore(Arrays.asList(ChatColor.AQUA +  configuration.getString("itemextralife.lore1")
                    ,ChatColor.GREEN +  configuration.getString("itemextralife.lore2")));
            // This level-1 enchantment is the only marker PlayersListener checks to recognize the
            // item. The name and lore play no part in that check.
            itemmeta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL,1,false);
            superfood.setItemMeta(itemmeta);
            // The crafted result is this fully built stack, so it already carries the marker
            // enchantment.
            recipe = new ShapedRecipe(keyRecipe,superfood);
            //Start of the crafting recipe.
            recipe.shape(configuration.getString("itemextralife.recipe.fila1"),
                    configuration.getString("itemextralife.recipe.fila2"),
                    configuration.getString("itemextralife.recipe.fila3"));
            recipe.setIngredient(configuration.getString("itemextralife.recipe.fila1").charAt(2),Material.matchMaterial(configuration.getString("itemextralife.recipe.m9")));
            recipe.setIngredient(configuration.getString("itemextralife.recipe.fila1").charAt(1),Material.matchMaterial(configuration.getString("itemextralife.recipe.m8")));
            recipe.setIngredient(configuration.getString("itemextralife.recipe.fila1").charAt(0),Material.matchMaterial(configuration.getString("itemextralife.recipe.m7")));
            recipe.setIngredient(configuration.getString("itemextralife.recipe.fila2").charAt(2),Material.matchMaterial(configuration.getString("itemextralife.recipe.m6")));
            recipe.setIngredient(configuration.getString("itemextralife.recipe.fila2").charAt(1),Material.matchMaterial(configuration.getString("itemextralife.recipe.m5")));
            recipe.setIngredient(configuration.getString("itemextralife.recipe.fila2").charAt(0),Material.matchMaterial(configuration.getString("itemextralife.recipe.m4")));
            recipe.setIngredient(configuration.getString("itemextralife.recipe.fila3").charAt(2),Material.matchMaterial(configuration.getString("itemextralife.recipe.m3")));
            recipe.setIngredient(configuration.getString("itemextralife.recipe.fila3").charAt(1),Material.matchMaterial(configuration.getString("itemextralife.recipe.m2")));
            recipe.setIngredient(configuration.getString("itemextralife.recipe.fila3").charAt(0),Material.matchMaterial(configuration.getString("itemextralife.recipe.m1")));
            //End of the crafting recipe.
            getServer().addRecipe(recipe);
            //End of the crafting process.
        }
        // The listener is registered whether or not the recipe was added, so respawn and join
        // rules still apply.
        getServer().getPluginManager().registerEvents(new PlayersListener(instance),instance);
        getLogger().info("El super plugin ElectroEssential ha sido activado");
    }
    /**
     * Removes the recipe added here; the server's other recipes stay.
     */
    @Override
    public void onDisable() {
        //Remove our recipe from the server
        getServer().removeRecipe(keyRecipe);
        getLogger().info("El super plugin ElectroEssential se ha descargado del server");
    }
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Comando is set as this command's executor, so Bukkit calls Comando for it rather than
        // this method.
        return true;
    }
}
