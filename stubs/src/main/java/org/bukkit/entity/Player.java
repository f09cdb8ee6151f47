// Stand-in for the Bukkit server API: a player, who keeps what it is sent as its chat.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player implements CommandSender {
    public final List<String> chat = new ArrayList<>();
    private final String name;
    private final AttributeInstance maxHealth = new AttributeInstance(20);
    private double health = 20;
    private boolean op;
    private boolean online = true;
    private ItemStack itemInHand;

    public Player(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        chat.add(message);
        System.out.println("[" + name + "] " + message);
    }

    @Override
    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        this.health = health;
    }

    /**
     * The attribute argument is ignored: the one max-health instance answers every request,
     * whereas Bukkit returns the instance for the attribute asked.
     */
    public AttributeInstance getAttribute(Attribute attribute) {
        return maxHealth;
    }

    public void kickPlayer(String message) {
        online = false;
        System.out.println(name + " expulsado: " + message);
    }

    public boolean isOnline() {
        return online;
    }

    public ItemStack getItemInHand() {
        return itemInHand;
    }

    public void setItemInHand(ItemStack item) {
        itemInHand = item;
    }
}
