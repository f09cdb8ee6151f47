// Stand-in for the Bukkit server API: the static way to the running server.
package org.bukkit;

public final class Bukkit {
    static Server server;

    public static BanList getBanList(BanList.Type type) {
        return server.getBanList(type);
    }
}
