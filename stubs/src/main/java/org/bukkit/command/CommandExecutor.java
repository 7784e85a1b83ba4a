// Stand-in de la API del servidor de juego (Bukkit): no es el servidor real.
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
