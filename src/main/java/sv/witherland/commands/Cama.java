/*
 * Handles /cama, which teleports a player to their bed spawn point, guarded by the
 * withercommands.cama permission and a per-player cooldown. The cooldown map holds the time in
 * milliseconds of each player's last successful teleport, keyed by player name, and lives only in
 * this executor instance. The wait length is read from config.yml on every check that finds an
 * earlier entry.
 */
package sv.witherland.commands;

import java.io.File;
import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

import sv.witherland.Main;
import sv.witherland.util.ActionBarMessages;

public class Cama implements CommandExecutor {

	public Main plugin;
	public Cama(Main instance) {
		plugin = instance;
	}

	public static final File Config = new File("plugins/WitherCommands/config.yml");
	public HashMap<String, Long> delay = new HashMap<String, Long>();

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
	{	
		if(cmd.getName().equalsIgnoreCase("cama")) {
			if (!(sender instanceof Player)) {
				System.out.println("\033[31m Este comando no puede ser ejecutado en la consola. Solo puede ser ejecutado por un jugador");
			} else {
				Player player = (Player) sender;
				// This is read before the permission check. A null value means no bed spawn is
				// set, which the no-argument case reports instead of teleporting.
				Location b = player.getBedSpawnLocation();
				if(player.hasPermission("withercommands.cama")) {
					switch(args.length) {
					case 0:
						
						if(b != null) {
							if(delay.containsKey(player.getName())) {
								YamlConfiguration CC = YamlConfiguration.loadConfiguration(Config);
								ConfigurationSection CS = CC.getConfigurationSection("comandos");
								int tiempo = CS.getInt("lobby.cuentaatras.tiempo");
								// Remaining seconds are computed with the stored time and now each
								// truncated to whole seconds before subtracting. For example,
								// stored 100000 ms, tiempo 30 and now 120000 ms give 100 + 30 -
								// 120 = 10, so the player is told to wait 10 seconds. At 0 or
								// below the teleport goes ahead and the stored time is reset.
								Long delayt = (delay.get(player.getName())/1000 + tiempo) - System.currentTimeMillis()/1000;
								if(delayt > 0) {
									ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.DARK_RED+"ERROR"+ChatColor.GOLD+"] "+ChatColor.RED+ChatColor.RED+"Espera "+ChatColor.GOLD+delayt.toString()+ChatColor.RED+" segundos",player);
								} else {
									player.teleport(b);
									ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.AQUA+"INFO"+ChatColor.GOLD+"] "+ChatColor.GREEN+"Nada como el hogar...",player);
									delay.put(player.getName(), System.currentTimeMillis());
								}

							} else {
								// A player with no entry has not teleported through this instance
								// yet, so the config is not read and the teleport runs at once.
								player.teleport(b);
								ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.AQUA+"INFO"+ChatColor.GOLD+"] "+ChatColor.GREEN+"Nada como el hogar...",player);
								delay.put(player.getName(), System.currentTimeMillis());
								
							}
						} else if(b == null) {
							ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.DARK_RED+"ERROR"+ChatColor.GOLD+"] "+ChatColor.RED+"Tumbate en una cama para hacer spawn",player);
						}
						break;
						
					default:
						
						// Only lengths other than 0 reach this case, so this test always holds
						// here and any argument gets the usage hint.
						if(args.length > 0) {
							ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.DARK_RED+"ERROR"+ChatColor.GOLD+"] "+ChatColor.RED+"Ejecuta /cama",player);	
						}
						
					}
				} else {
					ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.DARK_RED+"ERROR"+ChatColor.GOLD+"] "+ChatColor.RED+"No tienes permisos para ejecutar este comando",player);
					}
			}
		}
			return true;
	}
}
