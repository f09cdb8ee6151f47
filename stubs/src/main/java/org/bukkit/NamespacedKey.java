// Stand-in for the Bukkit server API: a key owned by a plug-in.
package org.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

public final class NamespacedKey {
    private final String key;

    public NamespacedKey(JavaPlugin plugin, String key) {
        this.key = plugin.getName().toLowerCase() + ":" + key.toLowerCase();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NamespacedKey namespaced && namespaced.key.equals(key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
