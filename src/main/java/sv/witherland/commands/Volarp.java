/*
 * Lets a player switch another online player's permission to fly on or off with /volarp on|off
 * <player>, reporting through action-bar messages to both the issuer and the target. Only player
 * senders are served; console use just prints a red ANSI-coloured notice to standard output. The
 * target is resolved before the permission withercommands.volar.otros is checked, so an offline
 * name is reported even to issuers who lack that permission.
 */
package sv.witherland.commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import sv.witherland.Main;
import sv.witherland.util.ActionBarMessages;

public class Volarp
		implements CommandExecutor {
	public Main plugin;
	public Volarp(Main plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// The name check lets this executor ignore commands it is not meant for; every path still
		// returns true, so Bukkit never prints the usage text from plugin.yml.
		if (cmd.getName().equalsIgnoreCase("volarp")) {
			if (!(sender instanceof Player)) {
				System.out.println("\033[31m Este comando no puede ser ejecutado en la consola. Solo puede ser ejecutado por un jugador");
			} else {
				Player p1 = (Player) sender;
				// Fewer than two arguments only shows the usage line; the length checks below then
				// fall through without doing anything else.
				if(args.length < 2) ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD+ "] " + ChatColor.RED + "Ejecuta /volarp <<on>> <<Jugador>> o /volarp <<off>> <<jugador>>", p1);
				if (args.length == 2) {
					Player p2 = Bukkit.getPlayer(args[1]);
					if (p2 != null) {
						// A first word other than on or off matches neither branch below, so the
						// command ends with no message at all.
						if (args[0].equalsIgnoreCase("on")) {
							if (p1.hasPermission("withercommands.volar.otros")) {
								// setAllowFlight grants the ability to fly without starting
								// flight; the target still chooses when to take off.
								p2.setAllowFlight(true);
								ActionBarMessages.sendActionBar(ChatColor.GOLD+ "["+ChatColor.AQUA+ "INFO"+ ChatColor.GOLD+ "] "+ ChatColor.GREEN+ "Modo vuelo activado en el jugador " + ChatColor.YELLOW + p2.getName(), p1);
								ActionBarMessages.sendActionBar(ChatColor.GOLD+ "["+ChatColor.AQUA+ "INFO"+ ChatColor.GOLD+ "] "+ ChatColor.GREEN+ "Modo vuelo activado", p2);
							} else {
								ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "No tienes permisos para ejecutar este comando", p1);
							}
						}
						if (args[0].equalsIgnoreCase("off")) {
							if (p1.hasPermission("withercommands.volar.otros")) {
								p2.setAllowFlight(false);
								ActionBarMessages.sendActionBar(ChatColor.GOLD + "["+ChatColor.AQUA+ "INFO"+ ChatColor.GOLD+ "] "+ChatColor.GREEN + "Modo vuelo desactivado en el jugador " + ChatColor.YELLOW + p2.getName(), p1);
								ActionBarMessages.sendActionBar(ChatColor.GOLD+ "["+ChatColor.AQUA+ "INFO"+ ChatColor.GOLD+ "] "+ ChatColor.GREEN + "Modo vuelo desactivado", p2);
							} else {
								ActionBarMessages.sendActionBar(ChatColor.GOLD + "["+ChatColor.DARK_RED+ "ERROR"+ ChatColor.GOLD+ "] "+ ChatColor.RED + "No tienes permisos para ejecutar este comando", p1);
							}
						}
					} else ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD+ "] " + ChatColor.RED + "El jugador no esta conectado", p1);
				} else if(args.length > 2) ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD+ "] " + ChatColor.RED + "Ejecuta /volarp <<on>> <<Jugador>> o /volarp <<off>> <<jugador>>", p1);
			}
		}
		return true;
	}
}
