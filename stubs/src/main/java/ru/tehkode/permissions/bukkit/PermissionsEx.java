// Stand-in de PermissionsEx (plugin de permisos): no es el plugin real.
package ru.tehkode.permissions.bukkit;

import org.bukkit.entity.Player;

import ru.tehkode.permissions.PermissionUser;

public final class PermissionsEx {
	private PermissionsEx() {
	}

	public static PermissionUser getUser(Player player) {
		return new PermissionUser(player.getName());
	}
}
