/*
 * Applies config-driven rules to players on join, respawn and eating. On join it can replace the
 * join message using ${user} and ${maxhealth}. Each respawn lowers the max-health base value, and
 * a ban is possible below a threshold. Eating the item marked with the enchantment raises the base
 * up to a cap. Each handler reloads plugin.getConfig() into the shared field first, so values
 * saved by the command apply on the next event.
 */
package com.quavoro.electroessential;

import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.attribute.Attribute;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;

public class PlayersListener implements Listener {
    private final ElectroEssential plugin;
    /**
     * Copied from ElectroEssential.configuration at construction, then overwritten at the start of
     * every handler.
     */
    private FileConfiguration configuration;
    //Constructor of this class.
    public PlayersListener(ElectroEssential instance) {
        plugin = instance;
        configuration = ElectroEssential.configuration;
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onServerJoin(PlayerJoinEvent event) {
        Player p = event.getPlayer();
        this.configuration = plugin.getConfig();
        if(configuration.getBoolean("joinmessage.enable")) {
            // For example, "Hola ${user} (${maxhealth})" with a base of 20 becomes "Hola Steve
            // (20.0)", since a double prints with one decimal.
            event.setJoinMessage(configuration.getString("joinmessage.message")
                    .replace("${user}", p.getDisplayName()).replace("${maxhealth}",
                            String.valueOf(p.getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue())));
        }
        p.setHealth(p.getHealth());
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerDead(PlayerRespawnEvent event) {
        this.configuration = plugin.getConfig();
        //Restamos vidas al player
        double healt = event.getPlayer().getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue() -
                configuration.getInt("removelife.countheart");
        // The ban uses the computed value even when removelife.enable is false. For example, with
        // minlife 10, base 12 and countheart 2, 10 <= 10 bans the player by name, kicks them and
        // broadcasts msgBan.
        if(healt <= configuration.getInt("ban.minlife") && configuration.getBoolean("ban.enable")) {
            Bukkit.getBanList(BanList.Type.NAME).addBan(event.getPlayer().getName(), configuration.getString("ban.reason"),
                    null,null);
            event.getPlayer().kickPlayer(configuration.getString("ban.reason"));
            plugin.getServer().broadcastMessage(configuration.getString("ban.msgBan").
                    replace("${user}",event.getPlayer().getDisplayName()));
        }
        // The base is lowered only if the result stays strictly above removelife.minlife. For
        // example, with minlife 4, base 6 and countheart 2, the result 4 is not above 4, so the
        // base stays 6. Current health is not touched here.
        if(configuration.getBoolean("removelife.enable") && healt > configuration.getInt("removelife.minlife"))
            event.getPlayer().getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(healt);
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerConsume(PlayerItemConsumeEvent event) {
        this.configuration = plugin.getConfig();
        Player player = event.getPlayer();
        ItemStack item = event.getItem();
        // The candidate base is the current base plus addhealth. For example, 18 + 2 gives 20.
        double healt = player.getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue() +
                configuration.getInt("itemextralife.addhealth");
        //Validamos el comer el item personalizado.
        if(item.getItemMeta().getEnchants().get(Enchantment.PROTECTION_ENVIRONMENTAL) != null &&
                configuration.getBoolean("itemextralife.enable")) {
            //Agregamos vida si no supera el maximo configurado.
            if (item.getItemMeta().getEnchants().get(Enchantment.PROTECTION_ENVIRONMENTAL) == 1 &&
                    healt <= configuration.getInt("itemextralife.maxhealth")) {
                // Equal to the cap is allowed. For example, with maxhealth 20, base 18 and
                // addhealth 2 gives 20, which is applied and announced.
                player.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(healt);
                player.sendMessage(ChatColor.AQUA + configuration.getString("itemextralife.messagenewhealth")
                        .replace("${maxhealth}", String.valueOf(healt)));
            }
            //Avisamos al jugador que es el maximo de vidas a las que puede llegar
            if (item.getItemMeta().getEnchants().get(Enchantment.PROTECTION_ENVIRONMENTAL) == 1 &&
                    healt > configuration.getInt("itemextralife.maxhealth")) {
                // Above the cap, for example base 20 + 2 = 22 > 20, the eat is cancelled, so the
                // item is kept and the base is unchanged.
                event.setCancelled(true);
                player.sendMessage(ChatColor.RED + configuration.getString("itemextralife.messagemaxhealth"));
            }
        }
    }
}
