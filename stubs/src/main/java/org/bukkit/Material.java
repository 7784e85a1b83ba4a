// Stand-in de la API del servidor de juego (Bukkit): no es el servidor real. Un catalogo corto.
package org.bukkit;

public enum Material {
	AIR(0), PLAYER_HEAD(64), STONE(64), DIRT(64), COBBLESTONE(64), DIAMOND(64), BREAD(64), APPLE(64),
	DIAMOND_SWORD(1), DIAMOND_PICKAXE(1), IRON_HELMET(1);

	private final int pilaMaxima;

	Material(int pilaMaxima) {
		this.pilaMaxima = pilaMaxima;
	}

	public int getMaxStackSize() {
		return pilaMaxima;
	}

	public static Material matchMaterial(String nombre) {
		for (Material m : values()) {
			if (m.name().equalsIgnoreCase(nombre)) {
				return m;
			}
		}
		return null;
	}
}
