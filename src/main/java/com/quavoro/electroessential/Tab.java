/*
 * Suggests arguments for the command by word position. The first word offers help/info/config, the
 * second offers get/set after config, and the third offers the config keys. The fourth offers a
 * hint based on the key's type: true/false, or the placeholder words "numero" or "texto". Each
 * list is returned whole, not narrowed by the partial word being typed, and positions with nothing
 * to suggest get an empty list.
 */
package com.quavoro.electroessential;

import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class Tab implements TabCompleter {
    /**
     * The plugin argument is ignored, and Tab keeps no state.
     */
    public Tab(ElectroEssential instance) {
    }
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // args includes the word still being typed, so "/eess config " arrives as ["config", ""]
        // with length 2.
        if(args.length == 2 && args[0].equalsIgnoreCase("config")) {
            return Arrays.asList("get","set");
        } else if(args.length == 3 && (args[1].equalsIgnoreCase("set") || args[1].equalsIgnoreCase("get"))){
            return Arrays.asList("removelife.enable", "removelife.countheart", "removelife.minlife", "joinmessage.enable"
                    , "joinmessage.message","ban.enable", "ban.reason", "ban.minlife",
                    "itemextralife.enable","itemextralife.item","itemextralife.recipe.fila1","itemextralife.recipe.fila2",
                    "itemextralife.recipe.fila3","itemextralife.recipe.m1","itemextralife.recipe.m2","itemextralife.recipe.m3",
                    "itemextralife.recipe.m4","itemextralife.recipe.m5","itemextralife.recipe.m6","itemextralife.recipe.m7",
                    "itemextralife.recipe.m8","itemextralife.recipe.m9","itemextralife.name",
                    "itemextralife.addhealth","itemextralife.maxhealth","itemextralife.messagemaxhealth",
                    "itemextralife.lore1","itemextralife.lore2");
        } else if(args.length == 4 && args[1].equalsIgnoreCase("set")) {
            if(args[2].equalsIgnoreCase("removelife.enable") || args[2].equalsIgnoreCase("joinmessage.enable") ||
                    args[2].equalsIgnoreCase("ban.enable") || args[2].equalsIgnoreCase("itemextralife.enable")) {
                return Arrays.asList("true","false");
            } else if(args[2].equalsIgnoreCase("removelife.countheart") || args[2].equalsIgnoreCase("removelife.minlife")
                    || args[2].equalsIgnoreCase("ban.minlife") || args[2].equalsIgnoreCase("itemextralife.addhealth")|| args[2].equalsIgnoreCase("itemextralife.maxhealth")) {
                // "numero" and "texto" are placeholders. If one is accepted as typed, Comando
                // stores it as a String.
                return Arrays.asList("numero");
            } else if(args[2].equalsIgnoreCase("joinmessage.message") || args[2].equalsIgnoreCase("ban.reason")||args[2].equalsIgnoreCase("itemextralife.item")
            || args[2].equalsIgnoreCase("itemextralife.name") || args[2].equalsIgnoreCase("itemextralife.messagemaxhealth")
            || args[2].equalsIgnoreCase("itemextralife.lore1") || args[2].equalsIgnoreCase("itemextralife.lore2")
            || args[2].equalsIgnoreCase("itemextralife.recipe.fila1") || args[2].equalsIgnoreCase("itemextralife.recipe.fila2")|| args[2].equalsIgnoreCase("itemextralife.recipe.fila3")
            || args[2].equalsIgnoreCase("itemextralife.recipe.m1") || args[2].equalsIgnoreCase("itemextralife.recipe.m2") || args[2].equalsIgnoreCase("itemextralife.recipe.m3")
            || args[2].equalsIgnoreCase("itemextralife.recipe.m4") || args[2].equalsIgnoreCase("itemextralife.recipe.m5") || args[2].equalsIgnoreCase("itemextralife.recipe.m6")
            || args[2].equalsIgnoreCase("itemextralife.recipe.m7") || args[2].equalsIgnoreCase("itemextralife.recipe.m8") || args[2].equalsIgnoreCase("itemextralife.recipe.m9")) {
                return Arrays.asList("texto");
            }
        } else if(args.length == 1) {
            return Arrays.asList("help", "info", "config");
        }
        // An empty list rather than null keeps Bukkit from falling back to suggesting player
        // names.
        return Arrays.asList();
    }
}
