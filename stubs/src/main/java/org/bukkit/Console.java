// Stand-in for the game server's console: loads the jars in ./plugins and runs the lines typed on standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.List;

import org.bukkit.attribute.Attribute;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;

public class Console {
    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
        Server server = new Server();
        File folder = new File("plugins");
        folder.mkdirs();
        File[] jars = folder.listFiles((dir, name) -> name.endsWith(".jar"));
        // Plug-ins load in file-name order only, whereas Bukkit orders them by the depend and
        // softdepend lists in each plugin.yml.
        Arrays.sort(jars);
        for(File jar : jars) {
            // Each jar gets its own class loader whose parent is this class's loader, so one
            // plug-in cannot see another's classes, unlike Bukkit, whose plug-in loaders look up
            // classes across all loaded plug-ins.
            server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Console.class.getClassLoader()), folder);
        }
        ConsoleCommandSender console = new ConsoleCommandSender();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while((line = in.readLine()) != null && !line.equals("stop")) {
            try {
                run(server, console, line);
            } catch(Exception e) {
                System.out.println("Error interno del servidor: " + e);
            }
        }
        server.disable();
    }

    private static void run(Server server, ConsoleCommandSender console, String line) {
        String[] words = line.split(" ");
        if(words[0].equals("join")) {
            if(server.join(words[1]) == null) {
                System.out.println(words[1] + " no puede entrar: " + server.getBanList(BanList.Type.NAME).getReason(words[1]));
            }
            return;
        }
        if(words[0].equals("tab")) {
            System.out.println(server.tabComplete(console, line.substring(4)));
            return;
        }
        if(!List.of("op", "as", "respawn", "craft", "eat").contains(words[0])) {
            dispatch(server, console, line.startsWith("/") ? line.substring(1) : line);
            return;
        }
        Player player = server.getPlayer(words[1]);
        if(player == null) {
            System.out.println(words[1] + " no esta conectado.");
            return;
        }
        switch(words[0]) {
            case "op" -> player.setOp(true);
            case "as" -> dispatch(server, player, line.substring(4 + words[1].length()));
            case "respawn" -> {
                server.getPluginManager().callEvent(new PlayerRespawnEvent(player));
                System.out.println(player.isOnline() ? maxHealth(player) : player.getName() + " fue expulsado.");
            }
            case "craft" -> {
                Material[] grid = new Material[9];
                for(int i = 0; i < 9; i++) {
                    grid[i] = Material.matchMaterial(words[i + 2]);
                }
                ItemStack result = server.craft(grid);
                if(result == null) {
                    System.out.println("Ninguna receta coincide.");
                } else {
                    player.setItemInHand(result);
                    System.out.println(player.getName() + " tiene " + result.getType() + " " + result.getItemMeta().getDisplayName()
                            + " " + result.getItemMeta().getLore() + " " + result.getItemMeta().getEnchants());
                }
            }
            default -> {
                ItemStack item = words.length > 2 ? new ItemStack(Material.matchMaterial(words[2])) : player.getItemInHand();
                if(item == null) {
                    System.out.println(player.getName() + " no tiene nada en la mano.");
                    return;
                }
                PlayerItemConsumeEvent event = new PlayerItemConsumeEvent(player, item);
                server.getPluginManager().callEvent(event);
                if(!event.isCancelled() && item == player.getItemInHand()) {
                    player.setItemInHand(null);
                }
                System.out.println(maxHealth(player));
            }
        }
    }

    private static String maxHealth(Player player) {
        return player.getName() + ": vida maxima " + player.getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue();
    }

    private static void dispatch(Server server, CommandSender sender, String line) {
        if(!server.dispatchCommand(sender, line)) {
            sender.sendMessage("Comando desconocido.");
        }
    }
}
