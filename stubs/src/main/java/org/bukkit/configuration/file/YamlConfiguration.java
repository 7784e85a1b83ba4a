// Stand-in de la API del servidor de juego (Bukkit): no es el servidor real.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	public static YamlConfiguration loadConfiguration(File archivo) {
		YamlConfiguration config = new YamlConfiguration();
		if (archivo.isFile()) {
			try (InputStream entrada = Files.newInputStream(archivo.toPath())) {
				config.cargar(new InputStreamReader(entrada, StandardCharsets.UTF_8));
			} catch (IOException e) {
				System.out.println("No se puede leer " + archivo + ": " + e);
			}
		}
		return config;
	}

	public static YamlConfiguration loadConfiguration(Reader lector) {
		YamlConfiguration config = new YamlConfiguration();
		config.cargar(lector);
		return config;
	}

	private void cargar(Reader lector) {
		// Malformed YAML throws SnakeYAML's runtime exception out of loadConfiguration, where
		// Bukkit logs it and returns an empty configuration.
		Object datos = new Yaml().load(lector);
		if (datos instanceof Map) {
			desdeMapa((Map<?, ?>) datos);
		}
	}
}
