// Stand-in de la API del servidor de juego (Bukkit): no es el servidor real.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
	private final String name;
	private long time;
	private Location spawn;
	private final Map<String, String[]> carteles = new HashMap<>();

	public World(String name) {
		this.name = name;
		this.spawn = new Location(this, 0, 64, 0);
	}

	public String getName() {
		return name;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public long getTime() {
		return time;
	}

	public boolean setSpawnLocation(int x, int y, int z) {
		spawn = new Location(this, x, y, z);
		return true;
	}

	public Location getSpawnLocation() {
		return spawn;
	}

	/** Bloque en esa posicion; guarda las lineas de un cartel escrito alli. */
	public Block getBlockAt(Location l) {
		return new Block(carteles, l.getBlockX() + "," + l.getBlockY() + "," + l.getBlockZ());
	}
}
