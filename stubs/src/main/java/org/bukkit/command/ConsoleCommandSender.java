// Stand-in de la API del servidor de juego (Bukkit): no es el servidor real.
package org.bukkit.command;

public class ConsoleCommandSender implements CommandSender {
	@Override
	public void sendMessage(String mensaje) {
		System.out.println("[consola] " + mensaje);
	}

	@Override
	public boolean hasPermission(String permiso) {
		return true;
	}

	@Override
	public String getName() {
		return "CONSOLE";
	}
}
