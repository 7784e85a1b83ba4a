// Stand-in de la API del servidor de juego (Bukkit): no es el servidor real.
package org.bukkit;

public enum GameMode {
	SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
}
