// Stand-in de la API del servidor de juego (Bukkit): no es el servidor real.
package org.bukkit.block;

public interface Sign extends BlockState {
	String getLine(int index);
}
