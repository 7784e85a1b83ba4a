/*
 * Shows a player with the read permission the entries stored under the Reportes list of
 * reportes.yml, framed by two divider lines in chat. The file is read again on each run, so
 * entries written to it while the server runs show up on the next call. Console senders and calls
 * with extra arguments only get an error.
 */
package sv.witherland.commands;

import java.io.File;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

import sv.witherland.Main;
import sv.witherland.util.ActionBarMessages;

public class LeerReportes implements CommandExecutor {

	
	public Main plugin;

	public LeerReportes(Main main) {
		plugin = main;
	}
	
	/**
	 * Loaded on every call rather than kept in memory; the relative path is resolved against the
	 * server's working directory.
	 */
	public static final File reportes = new File("plugins/WitherCommands/reportes.yml");
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("leerreportes")) {
			if (!(sender instanceof Player)) {
				System.out.println("\033[31m Este comando no puede ser ejecutado en la consola. Solo puede ser ejecutado por un jugador");
			} else {
				Player player = (Player) sender;
				
				if (!player.hasPermission("withercommands.leerreporte")) {
					

					ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "No tienes permisos para ejecutar este comando",player);
				} else {
					if (args.length == 0) {
						FileConfiguration FC = YamlConfiguration.loadConfiguration(reportes);
	
						List<String> Reportes = FC.getStringList("Reportes");
						// From here on this string hides the static File of the same name; the
						// load above still used the file.
						String reportes  = "";
						// Each entry ends with a newline, so entries a and b become "a\nb\n". A
						// missing or empty list leaves the string empty, so only the header and
						// the dividers show.
						for(int i =0; i < Reportes.size(); i++) {
							reportes += Reportes.get(i) + "\n";
						}
						player.sendMessage(ChatColor.YELLOW + ".::--------------------------------------------------::.");
						player.sendMessage(ChatColor.GREEN + "Reportes disponibles");
						player.sendMessage(ChatColor.RED + reportes);
						player.sendMessage(ChatColor.YELLOW + ".::--------------------------------------------------::.");
						
						return true;
					} else {

						ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "Ejecuta /leerreportes",player);

					}
				}
			}
		}
		// Always true, so Bukkit never prints the command's usage text, even after an error.
		return true;
	}

}
