// Stand-in de PermissionsEx (plugin de permisos): no es el plugin real.
package ru.tehkode.permissions;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;

public class PermissionUser {
	private final String name;

	public PermissionUser(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** El prefijo de users.<name>.prefix en plugins/PermissionsEx/permissions.yml, "" si no hay. */
	public String getPrefix() {
		String prefijo = YamlConfiguration.loadConfiguration(new File("plugins/PermissionsEx/permissions.yml"))
				.getString("users." + name + ".prefix");
		return prefijo == null ? "" : prefijo;
	}
}
