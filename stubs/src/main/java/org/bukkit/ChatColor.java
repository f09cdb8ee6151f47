// Stand-in for the Bukkit server API: chat colours, written as '§' and the colour's code.
package org.bukkit;

public enum ChatColor {
    GRAY('7'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
