// Stand-in de la API del servidor de juego (Bukkit): no es el servidor real.
package org.bukkit.inventory;

import org.bukkit.Material;

/** 36 huecos de almacen (el 0 es la mano) y el casco. */
public class PlayerInventory extends Inventory {
	private ItemStack casco;

	public PlayerInventory(String titulo) {
		super(titulo, 36);
	}

	public ItemStack getItemInMainHand() {
		return huecos[0] != null ? huecos[0] : new ItemStack(Material.AIR);
	}

	public void setItemInMainHand(ItemStack item) {
		huecos[0] = item == null || item.getType() == Material.AIR ? null : item;
	}

	public ItemStack getHelmet() {
		return casco;
	}

	public void setHelmet(ItemStack item) {
		casco = item == null || item.getType() == Material.AIR ? null : item;
	}

	@Override
	public void clear() {
		super.clear();
		casco = null;
	}
}
