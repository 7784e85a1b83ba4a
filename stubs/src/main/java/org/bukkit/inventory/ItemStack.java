// Stand-in de la API del servidor de juego (Bukkit): no es el servidor real.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {
	private final Material type;
	private int amount;
	private short durability;
	ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	public short getDurability() {
		return durability;
	}

	/** Una copia de los datos del objeto; null para AIR. */
	public ItemMeta getItemMeta() {
		if (type == Material.AIR) {
			return null;
		}
		ItemMeta copia = type == Material.PLAYER_HEAD ? new SkullMeta() : new ItemMeta();
		if (meta != null) {
			copia.copiar(meta);
		}
		return copia;
	}

	/**
	 * Always returns true; Bukkit returns false when the meta cannot apply to this material.
	 */
	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta;
		return true;
	}

	@Override
	public String toString() {
		return type + "x" + amount + (durability != 0 ? " durabilidad=" + durability : "") + (meta != null ? " " + meta : "");
	}
}
