// Stand-in de la API del servidor de juego (Bukkit): no es el servidor real.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String mensaje);

	boolean hasPermission(String permiso);

	String getName();
}
