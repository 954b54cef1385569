// Stand-in for the Bukkit API's Location: the stand-in world has no places.
package org.bukkit;

public class Location {
}
