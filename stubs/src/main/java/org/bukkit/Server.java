// Stand-in de la API del servidor de juego (Bukkit): no es el servidor real.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.CargadorPlugins;
import org.bukkit.plugin.java.JavaPlugin;

/** El servidor: mundos, jugadores, comandos de los plugins y eventos. */
public class Server {
	private final List<World> mundos = Arrays.asList(new World("world"), new World("world_nether"), new World("world_the_end"));
	private final Map<String, Player> conocidos = new HashMap<>();
	private final List<Player> enLinea = new ArrayList<>();
	private final Map<String, PluginCommand> comandos = new HashMap<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager();
	private final ConsoleCommandSender consola = new ConsoleCommandSender();
	private boolean detenido;

	public Server() {
		Bukkit.setServer(this);
	}

	public void cargarPlugin(File jarOCarpeta) {
		try {
			plugins.add(CargadorPlugins.cargar(this, jarOCarpeta));
		} catch (Throwable e) {
			System.out.println("[servidor] No se pudo activar " + jarOCarpeta);
			e.printStackTrace(System.out);
		}
	}

	public void registrarComando(PluginCommand comando) {
		comandos.put(comando.getName(), comando);
	}

	public PluginCommand getPluginCommand(String nombre) {
		return comandos.get(nombre.toLowerCase());
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public World getWorld(String nombre) {
		for (World w : mundos) {
			if (w.getName().equals(nombre)) {
				return w;
			}
		}
		return null;
	}

	public List<World> getWorlds() {
		return mundos;
	}

	/**
	 * Only an exact name matches, ignoring case; Bukkit's getPlayer also accepts a name prefix.
	 */
	public Player getPlayer(String nombre) {
		for (Player p : enLinea) {
			if (p.getName().equalsIgnoreCase(nombre)) {
				return p;
			}
		}
		return null;
	}

	public List<Player> getOnlinePlayers() {
		return new ArrayList<>(enLinea);
	}

	public ConsoleCommandSender getConsoleSender() {
		return consola;
	}

	/**
	 * Prints one "[difusion]" line instead of messaging every online player and the console as
	 * Bukkit does, and returns nothing.
	 */
	public void broadcastMessage(String mensaje) {
		System.out.println("[difusion] " + mensaje);
	}

	/** El jugador con ese nombre, tanto si esta conectado como si no; lo crea la primera vez. */
	public Player jugador(String nombre) {
		return conocidos.computeIfAbsent(nombre.toLowerCase(), n -> new Player(nombre, mundos.get(0)));
	}

	public void conectar(String nombre) {
		Player p = jugador(nombre);
		if (enLinea.contains(p)) {
			return;
		}
		enLinea.add(p);
		PlayerJoinEvent evento = new PlayerJoinEvent(p, ChatColor.YELLOW + p.getName() + " se ha unido");
		pluginManager.callEvent(evento);
		anunciar(evento.getJoinMessage());
	}

	public void desconectar(Player p) {
		if (!enLinea.contains(p)) {
			return;
		}
		PlayerQuitEvent evento = new PlayerQuitEvent(p, ChatColor.YELLOW + p.getName() + " ha salido");
		pluginManager.callEvent(evento);
		enLinea.remove(p);
		anunciar(evento.getQuitMessage());
	}

	private void anunciar(String mensaje) {
		if (mensaje != null && !mensaje.isEmpty()) {
			broadcastMessage(mensaje);
		}
	}

	/** Ejecuta "nombre args" como ese emisor; si el ejecutor devuelve false, le manda el uso. */
	public boolean dispatchCommand(CommandSender emisor, String linea) {
		// Trimming and splitting on runs of spaces drops empty arguments; Bukkit splits on single
		// spaces, so "/a  b" gives it an empty argument.
		String[] partes = linea.trim().split(" +");
		PluginCommand comando = comandos.get(partes[0].toLowerCase());
		if (comando == null) {
			emisor.sendMessage("Comando desconocido: /" + partes[0]);
			return false;
		}
		try {
			// The command's permission is not tested before the executor runs, unlike Bukkit's
			// PluginCommand.
			if (comando.getExecutor() != null
					&& comando.getExecutor().onCommand(emisor, comando, partes[0], Arrays.copyOfRange(partes, 1, partes.length))) {
				return true;
			}
			emisor.sendMessage(comando.getUsage().replace("<command>", partes[0]));
		} catch (Throwable e) {
			System.out.println("[servidor] Error al ejecutar /" + linea);
			e.printStackTrace(System.out);
			emisor.sendMessage("Ha ocurrido un error interno al ejecutar este comando");
		}
		return false;
	}

	public void shutdown() {
		if (detenido) {
			return;
		}
		detenido = true;
		for (Player p : getOnlinePlayers()) {
			p.kickPlayer("Servidor cerrado");
		}
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
		System.out.println("[servidor] Detenido");
	}

	public boolean isDetenido() {
		return detenido;
	}
}
