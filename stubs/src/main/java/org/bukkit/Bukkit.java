// Stand-in de la API del servidor de juego (Bukkit): no es el servidor real.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

public final class Bukkit {
	private static Server server;

	private Bukkit() {
	}

	public static void setServer(Server nuevo) {
		server = nuevo;
	}

	public static Server getServer() {
		return server;
	}

	public static Player getPlayer(String nombre) {
		return server.getPlayer(nombre);
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	public static World getWorld(String nombre) {
		return server.getWorld(nombre);
	}

	public static void broadcastMessage(String mensaje) {
		server.broadcastMessage(mensaje);
	}
}
