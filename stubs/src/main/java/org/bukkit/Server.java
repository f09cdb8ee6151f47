// Stand-in for the Bukkit server: loads plug-ins, runs their commands and events, keeps recipes, bans and players.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final BanList banList = new BanList();
    private final List<ShapedRecipe> recipes = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();

    public Server() {
        Bukkit.server = this;
    }

    // Reads plugin.yml, creates the main class with its data folder and commands, then loads and enables it.
    @SuppressWarnings("unchecked")
    public JavaPlugin load(ClassLoader loader, File pluginsFolder) throws IOException, ReflectiveOperationException {
        Map<String, Object> description;
        try(InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, name, new File(pluginsFolder, name));
        for(String command : ((Map<String, Object>) description.getOrDefault("commands", Map.of())).keySet()) {
            commands.put(command.toLowerCase(), new PluginCommand(command, plugin));
        }
        plugins.add(plugin);
        plugin.onLoad();
        plugin.onEnable();
        return plugin;
    }

    public void disable() {
        for(JavaPlugin plugin : plugins) {
            plugin.onDisable();
        }
        plugins.clear();
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    private PluginCommand find(String label) {
        for(PluginCommand command : commands.values()) {
            if(command.getName().equalsIgnoreCase(label) || command.getAliases().stream().anyMatch(label::equalsIgnoreCase)) {
                return command;
            }
        }
        return null;
    }

    // Runs a line such as "eess config get ban.reason"; false when no command has that name or alias.
    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ");
        PluginCommand command = find(words[0]);
        return command != null && command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    // The completions for the last word of a line; a trailing space starts an empty word.
    public List<String> tabComplete(CommandSender sender, String line) {
        String[] words = line.split(" ", -1);
        PluginCommand command = find(words[0]);
        return command == null ? List.of() : command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BanList getBanList(BanList.Type type) {
        return banList;
    }

    // A banned name is refused (null); else the player joins and the join message is broadcast.
    public Player join(String name) {
        if(banList.isBanned(name)) {
            return null;
        }
        Player player = new Player(name);
        players.put(name, player);
        PlayerJoinEvent event = new PlayerJoinEvent(player, ChatColor.YELLOW + name + " se ha unido a la partida");
        pluginManager.callEvent(event);
        if(event.getJoinMessage() != null) {
            broadcastMessage(event.getJoinMessage());
        }
        return player;
    }

    public Player getPlayer(String name) {
        Player player = players.get(name);
        return player != null && player.isOnline() ? player : null;
    }

    public void broadcastMessage(String message) {
        for(Player player : players.values()) {
            if(player.isOnline()) {
                player.sendMessage(message);
            }
        }
        System.out.println(message);
    }

    public void addRecipe(ShapedRecipe recipe) {
        recipes.add(recipe);
    }

    public boolean removeRecipe(NamespacedKey key) {
        return recipes.removeIf(recipe -> recipe.getKey().equals(key));
    }

    // The result of the first recipe that a 3x3 grid, top row first, matches; null when none does.
    public ItemStack craft(Material[] grid) {
        for(ShapedRecipe recipe : recipes) {
            if(recipe.matches(grid)) {
                return recipe.getResult();
            }
        }
        return null;
    }
}
