// Stand-in de la API del servidor de juego (Bukkit): no es el servidor real.
package org.bukkit.block;

import java.util.Map;

public class Block {
	private final Map<String, String[]> carteles;
	private final String clave;

	public Block(Map<String, String[]> carteles, String clave) {
		this.carteles = carteles;
		this.clave = clave;
	}

	public void setLineasCartel(String[] lineas) {
		carteles.put(clave, lineas);
	}

	public BlockState getState() {
		String[] lineas = carteles.get(clave);
		if (lineas == null) {
			return new BlockState() {
			};
		}
		return (Sign) i -> lineas[i];
	}
}
