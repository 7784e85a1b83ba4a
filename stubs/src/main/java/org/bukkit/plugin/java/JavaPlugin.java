// Stand-in de la API del servidor de juego (Bukkit): no es el servidor real.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {
	private Server server;
	private File dataFolder;
	private Map<String, PluginCommand> comandos;
	private Logger logger;
	private FileConfiguration config;

	final void iniciar(Server server, String nombre, File dataFolder, Map<String, PluginCommand> comandos) {
		this.server = server;
		this.dataFolder = dataFolder;
		this.comandos = comandos;
		this.logger = Logger.getLogger(nombre);
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord registro) {
				// Prints only the raw message after the plugin name, so the level is dropped and
				// any {0}-style parameters stay unformatted.
				System.out.println("[" + nombre + "] " + registro.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public PluginCommand getCommand(String name) {
		return comandos.get(name.toLowerCase());
	}

	public Server getServer() {
		return server;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Logger getLogger() {
		return logger;
	}

	/** El config.yml de la carpeta de datos, con las claves que le falten tomadas del config.yml del jar. */
	public FileConfiguration getConfig() {
		// Missing keys are copied into the config itself, so saveConfig writes them out; Bukkit
		// only sets the jar's file as defaults, which save leaves out.
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
			try (InputStream defecto = getClass().getClassLoader().getResourceAsStream("config.yml")) {
				if (defecto != null) {
					copiarFaltantes(YamlConfiguration.loadConfiguration(new InputStreamReader(defecto, StandardCharsets.UTF_8)), "");
				}
			} catch (IOException e) {
				logger.warning("No se puede leer el config.yml del jar: " + e);
			}
		}
		return config;
	}

	private void copiarFaltantes(ConfigurationSection defecto, String ruta) {
		for (String clave : defecto.getKeys(false)) {
			Object valor = defecto.get(clave);
			if (valor instanceof ConfigurationSection) {
				copiarFaltantes((ConfigurationSection) valor, ruta + clave + ".");
			} else if (!config.contains(ruta + clave)) {
				config.set(ruta + clave, valor);
			}
		}
	}

	public void saveConfig() {
		try {
			dataFolder.mkdirs();
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			logger.severe("No se puede guardar config.yml: " + e);
		}
	}

	public void saveDefaultConfig() {
		File destino = new File(dataFolder, "config.yml");
		if (destino.exists()) {
			return;
		}
		try (InputStream defecto = getClass().getClassLoader().getResourceAsStream("config.yml")) {
			dataFolder.mkdirs();
			Files.copy(defecto, destino.toPath());
		} catch (IOException e) {
			logger.severe("No se puede copiar config.yml: " + e);
		}
	}
}
