// Stand-in de la API del servidor de juego (Bukkit): no es el servidor real.
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {
	private String owner;

	public boolean setOwner(String owner) {
		this.owner = owner;
		return true;
	}

	@Override
	public void copiar(ItemMeta otra) {
		super.copiar(otra);
		if (otra instanceof SkullMeta) {
			owner = ((SkullMeta) otra).owner;
		}
	}

	@Override
	public String toString() {
		return super.toString() + " dueno=" + owner;
	}
}
