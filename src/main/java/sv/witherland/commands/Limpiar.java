/*
 * Clears a player's inventory: with no argument the sender's own, and with one name the inventory
 * of that online player. Each case needs its own permission, withercommands.limpiar or
 * withercommands.limpiar.otros, and all feedback goes to the sender's action bar. Console senders
 * only get a line on standard output.
 */
package sv.witherland.commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

import sv.witherland.Main;
import sv.witherland.util.ActionBarMessages;

public class Limpiar implements CommandExecutor {

	public Main plugin;

	public Limpiar(Main main) {
		plugin = main;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("limpiar")) {
			if (!(sender instanceof Player)) {
				System.out.println("\033[31m Este comando no puede ser ejecutado en la consola. Solo puede ser ejecutado por un jugador");
			} else {
				Player player = (Player) sender;
				// The argument count picks the case, and the permission is checked inside each
				// branch, so the two permissions are independent of each other.
				if (args.length == 0) {
					Inventory i1 = player.getInventory();
					if (player.hasPermission("withercommands.limpiar")) {
						i1.clear();
						ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "] " + ChatColor.GREEN + "Has limpiado tu inventario",player);

						return true;
					} else if (!player.hasPermission("withercommands.limpiar")) {

						ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + "No tienes permisos para ejecutar este comando",player);

					}
				} else if (args.length == 1) {
					// Only online players resolve; an offline or unknown name gives null.
					Player target = Bukkit.getPlayer(args[0]);
					// The lookup runs before the permission check, so a sender without
					// limpiar.otros is still told when a name is not online.
					if (target != null) {
						if (player.hasPermission("withercommands.limpiar.otros")) {
							// The target gets no message of its own; only the sender is told.
							Inventory i1 = target.getInventory();
							i1.clear();

							ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "] " + ChatColor.GREEN + "Has limpiado el inventario de " + ChatColor.YELLOW + target.getName(),player);

							return true;
						} else {

							ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + "No tienes permisos para ejecutar este comando",player);

						}
					} else {
						ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "El jugador no esta conectado",player);

					}
				} else if (args.length > 1) {

					ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + "Ejecuta /limpiar <<Jugador>>",player);

				}
			}
		}
		return true;
	}

}
