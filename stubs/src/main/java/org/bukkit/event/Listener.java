// Stand-in for the Bukkit server API: a class of event handlers.
package org.bukkit.event;

public interface Listener {
}
