/*
 * Sends a private message from one player to another online player and echoes it back to the
 * sender, both as plain chat lines. Every online holder of withercommands.admin also gets a copy,
 * but only when neither the sender nor the recipient holds that permission.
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

public class Msg implements CommandExecutor {

	public Main plugin;

	public Msg(Main main) {
		plugin = main;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("msg")) {

			if (!(sender instanceof Player)) {
				System.out.println("\033[31m Este comando no puede ser ejecutado en la consola. Solo puede ser ejecutado por un jugador");
				// Returns early so the cast below only ever sees a Player.
				return true;
			}
			Player player = (Player) sender;
			if (player.hasPermission("withercommands.msg")) {
				// Needs a name plus at least one word; with fewer arguments only the usage hint is
				// shown.
				if (args.length < 2) {

					ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "Ejecuta /msg <<Jugador>> <<Mensaje>>",player);

				} else if (args.length > 1) {
					// Only online players are found. A sender may name themselves, and then gets
					// both the received line and the echo.
					Player target = Bukkit.getPlayer(args[0]);
					if (target != null) {
						String mensaje = "";
						// Words from the second argument on are joined with a trailing space, so
						// /msg <name> hola que tal gives "hola que tal ".
						for (int i = 1; i < args.length; i++) {
							mensaje += args[i] + " ";
						}
						target.sendMessage(ChatColor.RED + "[" + ChatColor.BLUE + "MSG" + ChatColor.RED + "] "
								+ ChatColor.YELLOW + player.getName() + ChatColor.DARK_RED + " >> " + ChatColor.GREEN
								+ mensaje);

						player.sendMessage(ChatColor.RED + "[" + ChatColor.BLUE + "MSG" + ChatColor.RED + "] "
								+ ChatColor.YELLOW + player.getName() + ChatColor.DARK_RED + " >> " + ChatColor.YELLOW
								+ target.getName() + ChatColor.DARK_RED + " >> " + ChatColor.GREEN + mensaje);

						// Los administradores ven los mensajes privados entre jugadores que no son administradores
						for (Player padmin : Bukkit.getOnlinePlayers()) {
							// The sender and target checks do not depend on padmin, so either no
							// admin gets a copy or every online admin does. An admin who is the
							// sender or the recipient sees only their own line.
							if (padmin.hasPermission("withercommands.admin")) {
								if (!player.hasPermission("withercommands.admin")) {
									if (!target.hasPermission("withercommands.admin")) {
										padmin.sendMessage(ChatColor.RED + "[" + ChatColor.BLUE + "MSG" + ChatColor.RED
												+ "] " + ChatColor.YELLOW + player.getName() + ChatColor.DARK_RED
												+ " >> " + ChatColor.YELLOW + target.getName() + ChatColor.DARK_RED
												+ " >> " + ChatColor.GREEN + mensaje);

									}
								}
							}
						}

						return true;
					} else {
						ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "El jugador no esta conectado",player);

					}
				}
			} else {

				ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "No tienes permisos para ejecutar este comando",player);

			}
		}
		return true;
	}

}
