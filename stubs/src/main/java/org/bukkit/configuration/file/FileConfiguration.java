// Stand-in de la API del servidor de juego (Bukkit): no es el servidor real.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration extends ConfigurationSection {
	private final Options opciones = new Options();

	public Options options() {
		return opciones;
	}

	/**
	 * Parent folders are not created first, unlike Bukkit's save, so a missing folder makes
	 * Files.write throw.
	 */
	public void save(File archivo) throws IOException {
		DumperOptions formato = new DumperOptions();
		formato.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		String texto = valores.isEmpty() ? "" : new Yaml(formato).dump(comoMapa());
		Files.write(archivo.toPath(), texto.getBytes(StandardCharsets.UTF_8));
	}

	public static class Options {
		public Options copyDefaults(boolean copiar) {
			return this;
		}
	}
}
