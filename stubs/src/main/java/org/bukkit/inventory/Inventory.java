// Stand-in de la API del servidor de juego (Bukkit): no es el servidor real.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Material;

public class Inventory {
	protected final ItemStack[] huecos;
	private final String titulo;

	public Inventory(String titulo, int tamano) {
		this.titulo = titulo;
		this.huecos = new ItemStack[tamano];
	}

	public String getTitulo() {
		return titulo;
	}

	/**
	 * Stacks merge here by material alone; Bukkit merges only stacks whose durability and meta
	 * also match.
	 */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> sobrantes = new HashMap<>();
		for (int n = 0; n < items.length; n++) {
			Material tipo = items[n].getType();
			int resto = items[n].getAmount();
			for (int i = 0; i < huecos.length && resto > 0; i++) {
				if (huecos[i] != null && huecos[i].getType() == tipo) {
					int cabe = Math.min(resto, tipo.getMaxStackSize() - huecos[i].getAmount());
					if (cabe > 0) {
						huecos[i].setAmount(huecos[i].getAmount() + cabe);
						resto -= cabe;
					}
				}
			}
			for (int i = 0; i < huecos.length && resto > 0; i++) {
				if (huecos[i] == null) {
					int cabe = Math.min(resto, tipo.getMaxStackSize());
					huecos[i] = new ItemStack(tipo, cabe);
					huecos[i].meta = items[n].meta;
					resto -= cabe;
				}
			}
			if (resto > 0) {
				sobrantes.put(n, new ItemStack(tipo, resto));
			}
		}
		return sobrantes;
	}

	/**
	 * Always returns an empty map, unlike Bukkit, which returns the items it could not remove.
	 */
	public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
		for (ItemStack item : items) {
			int resto = item.getType() == Material.AIR ? 0 : item.getAmount();
			for (int i = 0; i < huecos.length && resto > 0; i++) {
				if (huecos[i] != null && huecos[i].getType() == item.getType()) {
					int quita = Math.min(resto, huecos[i].getAmount());
					huecos[i].setAmount(huecos[i].getAmount() - quita);
					resto -= quita;
					if (huecos[i].getAmount() == 0) {
						huecos[i] = null;
					}
				}
			}
		}
		return new HashMap<>();
	}

	public boolean contains(Material tipo) {
		for (ItemStack item : huecos) {
			if (item != null && item.getType() == tipo) {
				return true;
			}
		}
		return false;
	}

	public void clear() {
		java.util.Arrays.fill(huecos, null);
	}

	@Override
	public String toString() {
		List<String> items = new ArrayList<>();
		for (ItemStack item : huecos) {
			if (item != null) {
				items.add(item.toString());
			}
		}
		return items.toString();
	}
}
