/*
 * Pushes old chat off players' screens by broadcasting empty lines, for senders holding
 * withercommands.limpiarchat. With no argument every online player gets a success notice on the
 * action bar. With one online player's name the broadcast runs once, and only the sender and that
 * player get notices.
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

public class LimpiarChat implements CommandExecutor {

	public Main plugin;

	public LimpiarChat(Main main) {
		plugin = main;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("adioschat")) {
			if (!(sender instanceof Player)) {
				System.out.println("\033[31m Este comando no puede ser ejecutado en la consola. Solo puede ser ejecutado por un jugador");
			} else {
				Player player = (Player) sender;
				if (args.length == 0) {
					if (player.hasPermission("withercommands.limpiarchat")) {
						// The 100 blank lines are broadcast inside this loop, once per online
						// player, so with 3 players online 300 empty lines reach everyone, and
						// each player then gets the success notice.
						for (Player all : Bukkit.getOnlinePlayers()) {
							int i = 0;
							while (i < 100) {
								Bukkit.broadcastMessage("");
								i++;
							}
							ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "] " + ChatColor.GREEN + "Chat eliminado con exito!",all);

						}
						
						return true;
					}
					// Reached only when the permission check above fails, since the success path
					// returns.
					ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] "
							+ "No tienes permisos para ejecutar este comando.",player);

				} else if (args.length == 1) {
					
					if (!player.hasPermission("withercommands.limpiarchat")) {
						ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] "
								+ "No tienes permisos para ejecutar este comando.",player);
						return true;
					}
					// The target only decides whether the command runs and who gets the second
					// notice; broadcastMessage still reaches every online player.
					Player target = Bukkit.getPlayer(args[0]);
					if (target != null) {
						int i = 0;
						while (i < 100) {
							Bukkit.broadcastMessage("");
							i++;
						}
						
						ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "] " + ChatColor.GREEN + "Has limpiado correctamente el chat a " + ChatColor.YELLOW + target.getName(),player);

						ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "] " + ChatColor.GREEN + "Chat limpiado correctamente",target);

						return true;
					} else {
						ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "El jugador no esta conectado",player);

					}

				} else if (args.length > 1) {
					ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "Ejecuta /adioschat o /adioschat <<Jugador>>",player);

				}
			}
		}
		// Always true, so Bukkit never shows the usage text, even after an error.
		return true;
	}
}
