// Stand-in de la API del servidor de juego (Bukkit): no es el servidor real.
package org.bukkit.command;

public abstract class Command {
	private final String name;
	private final String usage;

	protected Command(String name, String usage) {
		this.name = name;
		this.usage = usage == null ? "/" + name : usage;
	}

	public String getName() {
		return name;
	}

	public String getUsage() {
		return usage;
	}
}
