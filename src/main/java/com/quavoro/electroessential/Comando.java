/*
 * Handles the plugin's command: no argument, "help" or "info" prints a banner, colored for players
 * and plain for the console, and every other subcommand needs operator status. "config get <key>"
 * prints a stored value, and "config set <key> <value...>" turns the value into a typed object,
 * stores it and saves the file. Reads and writes go through plugin.getConfig(), which
 * PlayersListener reads again on each event, so most edits act at once. Keys used to build the
 * recipe at enable time only warn that a restart is needed.
 */
package com.quavoro.electroessential;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Comando implements CommandExecutor {
    /**
     * Gives access to the live configuration for both get and set, and to saveConfig after a set.
     */
    private final ElectroEssential plugin;
    public Comando(ElectroEssential instance) {
        plugin = instance;
    }
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Acts on the command's name, so the alias eess works as electroessential does.
        if(command.getName().equalsIgnoreCase("electroessential")) {
            // A bare command skips everything below and shows the same banner as help/info, with
            // no operator check.
            if(args.length >= 1) {
                if(args[0].equalsIgnoreCase("help") || args[0].equalsIgnoreCase("info")) {
                    if(sender instanceof Player) {
                        sender.sendMessage(ChatColor.GREEN + "Super plugin ElectroEssential Activado. " + ChatColor.BLUE + "Creado por AutorEjemplo el Dios de la Programacion.");
                    } else {
                        sender.sendMessage("Super plugin ElectroEssential Activado Version: 1.0.2.");
                    }
                } else {
                    // The operator check comes before the subcommand is matched, so a non-operator
                    // typing "/eess foo" gets the permission message, not "Argumento desconocido".
                    if(!sender.isOp()) {
                        sender.sendMessage(ChatColor.RED + "No tiene los permisos para confgurar este plugin.");
                        return true;
                    }
                    if(args[0].equalsIgnoreCase("config")) {
                        // The action and the key are both needed, so "config get" alone (length 2)
                        // gets "Faltan argumentos". The key is checked before the action, so
                        // "config foo <existing key>" ends at "Argumento desconocido" further
                        // down.
                        if(args.length > 2) {
                            // Only keys already in the config can be read or written. An unknown
                            // key is reported, never created, and a whole section is not set.
                            if(plugin.getConfig().get(args[2]) != null && !(args[1].equalsIgnoreCase("set") && plugin.getConfig().isConfigurationSection(args[2]))) {
                                if(args[1].equalsIgnoreCase("set")) {
                                    if(args.length > 3) {
                                        // An empty fourth argument is treated like a missing
                                        // value.
                                        if(args[3] != null && !args[3].equalsIgnoreCase("")) {
                                            Object saveconfig;
                                            // More than one value word is always stored as one
                                            // String joined with single spaces, and never typed.
                                            // For example, "set joinmessage.message Hola ${user}
                                            // bienvenido" stores "Hola ${user} bienvenido", and
                                            // "set ban.minlife 1 2" stores the String "1 2".
                                            if(args.length > 4) {
                                                saveconfig = "";
                                                int i = 3;
                                                while(i < args.length) {
                                                    // The last word gets no trailing space, so the
                                                    // joined text has none at its end.
                                                    if(i == args.length - 1) {
                                                        saveconfig += args[i];
                                                    } else {
                                                        saveconfig += args[i] + " ";
                                                    }
                                                    i++;
                                                }
                                            } else {
                                                // A single word is typed. true/false in any case
                                                // becomes a Boolean, an optional sign and digits
                                                // go through Integer.parseInt, and anything else
                                                // (a decimal too) stays a String.
                                                if(args[3].equalsIgnoreCase("true") || args[3].equalsIgnoreCase("false")) {
                                                    saveconfig = Boolean.parseBoolean(args[3]);
                                                } else {
                                                    if(args[3].matches("[+-]?\\d+")) {
                                                        // One too big for an int stays a String too.
                                                        try {
                                                            // Integer.parseInt accepts the sign the regex
                                                            // allows: "+5" gives 5 and "-3" gives -3, while
                                                            // "2147483648" throws and falls to the catch.
                                                            saveconfig = Integer.parseInt(args[3]);
                                                        } catch(NumberFormatException e) {
                                                            saveconfig = args[3];
                                                        }
                                                    } else {
                                                        saveconfig = args[3];
                                                    }
                                                }
                                            }
                                            // For these keys the new value is still set and saved
                                            // below; only the message differs.
                                            if(args[2].equalsIgnoreCase("joinmessage.enable") ||
                                                    args[2].equalsIgnoreCase("itemextralife.lore2") || args[2].equalsIgnoreCase("itemextralife.name") ||
                                                    args[2].equalsIgnoreCase("itemextralife.lore1") || args[2].equalsIgnoreCase("itemextralife.item") ||
                                                    args[2].equalsIgnoreCase("itemextralife.recipe.fila1") || args[2].equalsIgnoreCase("itemextralife.recipe.fila2") ||
                                                    args[2].equalsIgnoreCase("itemextralife.recipe.fila3") || args[2].equalsIgnoreCase("itemextralife.recipe.m1") ||
                                                    args[2].equalsIgnoreCase("itemextralife.recipe.m2") || args[2].equalsIgnoreCase("itemextralife.recipe.m3") ||
                                                    args[2].equalsIgnoreCase("itemextralife.recipe.m4") || args[2].equalsIgnoreCase("itemextralife.recipe.m5") ||
                                                    args[2].equalsIgnoreCase("itemextralife.recipe.m6") || args[2].equalsIgnoreCase("itemextralife.recipe.m7") ||
                                                    args[2].equalsIgnoreCase("itemextralife.recipe.m8") || args[2].equalsIgnoreCase("itemextralife.recipe.m9")) {
                                                sender.sendMessage(ChatColor.RED + "Esta propiedad requiere que se reinicie el server para aplicar los cambios.");
                                            } else {
                                                // The consume handler reads this flag on every
                                                // event, so eating stops having an effect at once.
                                                // The recipe registered in onEnable stays until the
                                                // plugin is disabled, which removes it by key.
                                                if(args[2].equalsIgnoreCase("itemextralife.enable")) {
                                                    sender.sendMessage(ChatColor.RED + "Ya no se agregaran corazones al comer el item, pero para que el crafteo se deshabilite se requiere reiniciar el server.");
                                                }
                                            }
                                            // The object's type is stored as chosen above. A
                                            // numeric key set to a word holds a String, and
                                            // FileConfiguration.getInt in PlayersListener then
                                            // returns its default instead. saveConfig writes the
                                            // whole in-memory configuration to config.yml.
                                            plugin.getConfig().set(args[2],saveconfig);
                                            plugin.saveConfig();
                                            // Echoes the stored object, so a Boolean prints as
                                            // true/false and a joined value prints with its
                                            // spaces.
                                            sender.sendMessage(ChatColor.YELLOW + "El NUEVO valor de \"" + ChatColor.AQUA + args[2] + ChatColor.YELLOW + "\" es: \"" + ChatColor.GRAY + saveconfig + ChatColor.YELLOW + "\"");
                                        } else {
                                            sender.sendMessage(ChatColor.RED + "Falta indicar el nuevo valor.");
                                        }
                                    } else {
                                        sender.sendMessage(ChatColor.RED + "Falta indicar el nuevo valor.");
                                    }
                                } else {
                                    if(args[1].equalsIgnoreCase("get")) {
                                        // The section guard above only blocks set, so get on a
                                        // whole section prints that section object's text.
                                        sender.sendMessage(ChatColor.YELLOW + "El valor de \"" + ChatColor.AQUA + args[2] + ChatColor.YELLOW + "\" es: \"" + ChatColor.GRAY + plugin.getConfig().get(args[2]) + ChatColor.YELLOW + "\"");
                                    } else {
                                        sender.sendMessage(ChatColor.RED + "Argumento desconocido");
                                    }
                                }
                            } else {
                                // This branch covers both a missing key and a set aimed at a
                                // section. For example, "config set itemextralife <x>" reports
                                // "Propiedad desconocida".
                                if(args[1].equalsIgnoreCase("set") || args[1].equalsIgnoreCase("get")) {
                                    sender.sendMessage(ChatColor.RED + "Propiedad desconocida.");
                                } else {
                                    sender.sendMessage(ChatColor.RED + "Argumento desconocido.");
                                }
                            }
                        } else {
                            sender.sendMessage(ChatColor.RED + "Faltan argumentos.");
                        }
                    } else {
                        sender.sendMessage(ChatColor.RED + "Argumento desconocido.");
                    }

                }
            } else {
                if(sender instanceof Player) {
                    sender.sendMessage(ChatColor.GREEN + "Super plugin ElectroEssential Activado. " + ChatColor.BLUE + "Creado por AutorEjemplo el Dios de la Programacion.");
                } else {
                    sender.sendMessage("Super plugin ElectroEssential Activado Version: 1.0.2.");
                }
            }
        }
        // Always returns true, so Bukkit never prints the usage string registered in onEnable.
        return true;
    }
}
