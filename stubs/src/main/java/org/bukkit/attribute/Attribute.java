// Stand-in for the Bukkit server API: the attributes of a living entity.
package org.bukkit.attribute;

public enum Attribute { GENERIC_MAX_HEALTH }
