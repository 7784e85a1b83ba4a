// Stand-in de la API del servidor de juego (Bukkit): no es el servidor real.
package org.bukkit.inventory.meta;

public class ItemMeta {
	private String displayName;

	public void setDisplayName(String nombre) {
		displayName = nombre;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void copiar(ItemMeta otra) {
		displayName = otra.displayName;
	}

	@Override
	public String toString() {
		return "nombre=" + displayName;
	}
}
