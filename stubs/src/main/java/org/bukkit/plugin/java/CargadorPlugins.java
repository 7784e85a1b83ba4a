// Stand-in de la API del servidor de juego (Bukkit): no es el servidor real.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.yaml.snakeyaml.Yaml;

/** Carga un plugin como el servidor: plugin.yml, clase main, carpeta plugins/<name>, onEnable. */
public final class CargadorPlugins {
	private CargadorPlugins() {
	}

	/** jarOCarpeta: el jar del plugin, o la carpeta de clases de la compilacion. */
	public static JavaPlugin cargar(Server server, File jarOCarpeta) throws Exception {
		ClassLoader cargador = new URLClassLoader(new URL[] { jarOCarpeta.toURI().toURL() }, CargadorPlugins.class.getClassLoader());
		Map<?, ?> descripcion;
		try (InputStream entrada = cargador.getResourceAsStream("plugin.yml")) {
			if (entrada == null) {
				throw new IllegalArgumentException("Sin plugin.yml: " + jarOCarpeta);
			}
			descripcion = new Yaml().load(entrada);
		}
		String nombre = String.valueOf(descripcion.get("name"));
		Map<String, PluginCommand> comandos = new HashMap<>();
		Object lista = descripcion.get("commands");
		if (lista instanceof Map) {
			for (Map.Entry<?, ?> c : ((Map<?, ?>) lista).entrySet()) {
				Object usage = c.getValue() instanceof Map ? ((Map<?, ?>) c.getValue()).get("usage") : null;
				String clave = String.valueOf(c.getKey()).toLowerCase();
				PluginCommand comando = new PluginCommand(clave, usage == null ? null : String.valueOf(usage));
				comandos.put(clave, comando);
				server.registrarComando(comando);
			}
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(String.valueOf(descripcion.get("main")), true, cargador)
				.getDeclaredConstructor().newInstance();
		plugin.iniciar(server, nombre, new File("plugins", nombre), comandos);
		System.out.println("[servidor] Activando " + nombre + " " + descripcion.get("version"));
		plugin.onEnable();
		return plugin;
	}
}
