package com.quavoro.electroessential;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.bukkit.BanList;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Server;
import org.bukkit.attribute.Attribute;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// The plug-in loaded from its plugin.yml by the stand-in server, into a temporary plugins folder.
class ElectroEssentialTest {
    /**
     * The whole answer the console must get to the info forms of the command; it is compared for
     * equality, not by contains.
     */
    private static final String VERSION = "Super plugin ElectroEssential Activado Version: 1.0.2.";
    /**
     * JUnit fills this per test method, so the config.yml written by one test never reaches the
     * next.
     */
    @TempDir
    File plugins;
    private Server server;
    private JavaPlugin plugin;
    /**
     * One console is shared by all the lines of a test; reply empties its chat first, so each
     * reply holds only that line's output.
     */
    private final ConsoleCommandSender console = new ConsoleCommandSender();

    @BeforeEach
    void start() throws Exception {
        server = new Server();
        // load reads plugin.yml through the test class loader, registers the declared commands,
        // then runs onLoad and onEnable, so the config file and the recipe already exist when a
        // test body starts.
        plugin = server.load(getClass().getClassLoader(), plugins);
    }

    // What the console is sent for one line, or "" when nothing.
    private String reply(String line) {
        console.chat.clear();
        server.dispatchCommand(console, line);
        // Several messages come back joined by newlines, so the endsWith checks below look only at
        // the last message sent.
        return String.join("\n", console.chat);
    }

    private static String last(Player player) {
        // The newest message the player received; this throws if the player has received nothing
        // yet.
        return player.chat.get(player.chat.size() - 1);
    }

    private static double maxHealth(Player player) {
        // This reads the max-health attribute's base value, which the plug-in changes, not the
        // player's current health.
        return player.getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue();
    }

    // The crafting grid, top row first, laid out as the recipe's m7 m8 m9 / m4 m5 m6 / m1 m2 m3.
    private Material[] grid() {
        String[] keys = {"m7", "m8", "m9", "m4", "m5", "m6", "m1", "m2", "m3"};
        Material[] grid = new Material[9];
        for(int i = 0; i < 9; i++) {
            // The config's recipe names pass through matchMaterial, which gives null for an
            // unknown name. In the first test this uses the first plug-in's config even when the
            // second server crafts.
            grid[i] = Material.matchMaterial(plugin.getConfig().getString("itemextralife.recipe." + keys[i]));
        }
        return grid;
    }

    private boolean eat(Player player, ItemStack item) {
        PlayerItemConsumeEvent event = new PlayerItemConsumeEvent(player, item);
        server.getPluginManager().callEvent(event);
        // True means a listener cancelled the consumption.
        return event.isCancelled();
    }

    @Test
    void startWritesDefaultsOnceAndAddsTheRecipe(@TempDir File other) throws Exception {
        // With null defaults, get falls back to nothing, so these checks see only what enabling
        // wrote to disk.
        FileConfiguration written = new FileConfiguration(null);
        written.load(new File(plugins, "ElectroEssential/config.yml"));
        assertEquals(2, written.get("removelife.countheart"));
        assertEquals("ABC", written.get("itemextralife.recipe.fila1"));
        // The default recipe laid out by grid crafts a golden apple.
        assertEquals(Material.GOLDEN_APPLE, server.craft(grid()).getType());

        Path own = new File(other, "ElectroEssential/config.yml").toPath();
        Files.createDirectories(own.getParent());
        // The item name NADA is not a Material, so no recipe can be built from this config.
        String yaml = "ban:\n  reason: propia\nitemextralife:\n  item: NADA\n";
        Files.writeString(own, yaml);
        Server second = new Server();
        second.load(getClass().getClassLoader(), other);
        // The file is byte for byte unchanged, so loading kept an existing config instead of
        // overwriting it with defaults.
        assertEquals(yaml, Files.readString(own));
        // No such material: no recipe, but the listener still greets.
        assertNull(second.craft(grid()));
        assertEquals("Bienvenido Steve, tu vida maxima es 20.0.", last(second.join("Steve")));
    }

    @Test
    void infoForConsoleAndPlayer() {
        Player steve = server.join("Steve");
        // Both forms send the console VERSION, while a player gets a different text carrying the
        // author credit.
        for(String line : List.of("electroessential", "electroessential help")) {
            assertEquals(VERSION, reply(line));
            server.dispatchCommand(steve, line);
            assertTrue(last(steve).contains("Creado por AutorEjemplo"));
        }
    }

    @Test
    void configGetAndItsErrors() {
        Player steve = server.join("Steve");
        server.dispatchCommand(steve, "electroessential config get ban.reason");
        // A player who is not op is refused; the expected text starts with the red colour code.
        assertEquals(ChatColor.RED + "No tiene los permisos para confgurar este plugin.", last(steve));
        steve.setOp(true);
        server.dispatchCommand(steve, "electroessential config get ban.reason");
        assertTrue(last(steve).contains("Te has quedado sin corazones."));
        // Each error reaches the console, which is always op; the two unknown-argument texts
        // differ by a trailing period, so each is checked as it stands.
        assertTrue(reply("electroessential config get ban.nada").endsWith("Propiedad desconocida."));
        assertTrue(reply("electroessential config get").endsWith("Faltan argumentos."));
        assertTrue(reply("electroessential config put ban.reason").endsWith("Argumento desconocido"));
        assertTrue(reply("electroessential conf get ban.reason").endsWith("Argumento desconocido."));
    }

    @Test
    void configSetStoresTypedValuesAndSavesThem() {
        // set stores values by type: "3" becomes the Integer 3 and "FALSE" becomes false, and a
        // value of several words is kept whole.
        reply("electroessential config set removelife.countheart 3");
        reply("electroessential config set ban.enable FALSE");
        reply("electroessential config set ban.reason sin mas vidas");
        // 1.5 is not parsed as an int, so it is stored as the string "1.5".
        assertTrue(reply("electroessential config set removelife.minlife 1.5").contains("1.5"));
        // 99999999999 exceeds Integer.MAX_VALUE (2147483647), so it too stays a string; both cases
        // are asserted below.
        assertTrue(reply("electroessential config set ban.minlife 99999999999").contains("99999999999"));
        FileConfiguration saved = new FileConfiguration(null);
        saved.load(new File(plugins, "ElectroEssential/config.yml"));
        // Checking the in-memory config and the file reloaded from disk proves that each set also
        // saves.
        for(FileConfiguration config : List.of(plugin.getConfig(), saved)) {
            assertEquals(3, config.get("removelife.countheart"));
            assertEquals(false, config.get("ban.enable"));
            assertEquals("sin mas vidas", config.get("ban.reason"));
            assertEquals("1.5", config.get("removelife.minlife"));
            assertEquals("99999999999", config.get("ban.minlife"));
        }
        // Changing the item or turning the extra life off answers with an extra notice.
        assertTrue(reply("electroessential config set itemextralife.item APPLE").contains("reinicie el server"));
        assertTrue(reply("electroessential config set itemextralife.enable false").contains("Ya no se agregaran corazones"));
        // With no value, only the red message comes back, with no usage line, so the reply equals
        // it exactly.
        assertEquals(ChatColor.RED + "Falta indicar el nuevo valor.", reply("electroessential config set ban.reason"));
    }

    @Test
    void aliasAnswersAsTheCommand() {
        assertEquals(VERSION, reply("eess info"));
        // The alias answers with the same text as the full name.
        assertEquals(reply("electroessential config get ban.reason"), reply("eess config get ban.reason"));
    }

    @Test
    void tabCompletesEachLevel() {
        // The trailing space splits off an empty last word, so each level offers its full list of
        // choices.
        assertEquals(List.of("help", "info", "config"), server.tabComplete(console, "electroessential "));
        assertEquals(List.of("get", "set"), server.tabComplete(console, "electroessential config "));
        assertTrue(server.tabComplete(console, "eess config get ").contains("itemextralife.recipe.m9"));
        assertEquals(List.of("true", "false"), server.tabComplete(console, "eess config set ban.enable "));
        // Number keys propose the placeholder "numero" and text keys propose "texto", not real
        // values.
        assertEquals(List.of("numero"), server.tabComplete(console, "eess config set ban.minlife "));
        assertEquals(List.of("texto"), server.tabComplete(console, "eess config set ban.reason "));
        // A word after the value has nothing to complete.
        assertEquals(List.of(), server.tabComplete(console, "eess config get ban.reason "));
    }

    @Test
    void joinMessageWhenEnabled() {
        assertEquals("Bienvenido Steve, tu vida maxima es 20.0.", last(server.join("Steve")));
        reply("electroessential config set joinmessage.enable false");
        // Once the join message is off, the server's own yellow join message goes out unchanged.
        assertEquals(ChatColor.YELLOW + "Alex se ha unido a la partida", last(server.join("Alex")));
    }

    @Test
    void respawnLowersMaxHealthThenBans() {
        Player steve = server.join("Steve");
        Player alex = server.join("Alex");
        reply("electroessential config set removelife.minlife 16");
        for(int i = 0; i < 2; i++) {
            server.getPluginManager().callEvent(new PlayerRespawnEvent(steve));
        }
        // With removelife.minlife at 16, two respawns leave Steve's max health at 18 and he stays
        // online.
        assertEquals(18, maxHealth(steve));
        assertTrue(steve.isOnline());
        reply("electroessential config set ban.minlife 16");
        // After ban.minlife is set to the same 16, the next respawn bans Steve by name and kicks
        // him.
        server.getPluginManager().callEvent(new PlayerRespawnEvent(steve));
        assertTrue(server.getBanList(BanList.Type.NAME).isBanned("Steve"));
        assertFalse(steve.isOnline());
        // The ban is broadcast to the other players who are still online.
        assertEquals("Steve se ha quedado sin corazones y ha sido baneado.", last(alex));
        // The server refuses the banned name, so join gives null.
        assertNull(server.join("Steve"));
    }

    @Test
    void craftAndEatTheExtraLifeItem() {
        Player steve = server.join("Steve");
        ItemStack item = server.craft(grid());
        assertEquals(ChatColor.LIGHT_PURPLE + "Manzana de la vida", item.getItemMeta().getDisplayName());
        assertEquals(List.of(ChatColor.AQUA + "Comela para ganar corazones.", ChatColor.GREEN + "Solo hasta el maximo permitido."),
                item.getItemMeta().getLore());
        assertEquals(Map.of(Enchantment.PROTECTION_ENVIRONMENTAL, 1), item.getItemMeta().getEnchants());
        Material[] grid = grid();
        Material[] reversed = new Material[9];
        for(int i = 0; i < 9; i++) {
            // Reversing the nine cells flips the grid top to bottom and left to right; the shaped
            // recipe must then not match.
            reversed[i] = grid[8 - i];
        }
        assertNull(server.craft(reversed));

        // A plain golden apple is neither cancelled nor changes max health.
        assertFalse(eat(steve, new ItemStack(Material.GOLDEN_APPLE)));
        assertEquals(20, maxHealth(steve));
        assertFalse(eat(steve, item));
        // Each crafted apple adds 2, so 20 becomes 22 and then 24.
        assertEquals(ChatColor.AQUA + "Tu nueva vida maxima es 22.0.", last(steve));
        eat(steve, item);
        // At 24 the third apple is cancelled, and the max stays where it was.
        assertTrue(eat(steve, item));
        assertEquals(24, maxHealth(steve));
        assertEquals(ChatColor.RED + "Ya tienes la vida maxima permitida.", last(steve));
    }

    @Test
    void stopRemovesOnlyItsRecipe() {
        // Another recipe under the plug-in's own namespace, with a different key, "pan".
        ShapedRecipe bread = new ShapedRecipe(new NamespacedKey(plugin, "pan"), new ItemStack(Material.BREAD));
        server.addRecipe(bread.shape("AAA").setIngredient('A', Material.CARROT));
        // disable runs onDisable; afterwards the extra-life recipe no longer crafts but the bread
        // recipe still does, so it was removed by its key only.
        server.disable();
        assertNull(server.craft(grid()));
        // The top row is three carrots, which fits the one-row shape "AAA"; the other cells are
        // air.
        Material[] carrots = {Material.CARROT, Material.CARROT, Material.CARROT, Material.AIR, Material.AIR, Material.AIR,
                Material.AIR, Material.AIR, Material.AIR};
        assertEquals(Material.BREAD, server.craft(carrots).getType());
    }
}
