/*
 * Teleports a player to a named warp stored in warps.yml, or lists the warp names when called with
 * no argument. Both YAML files are loaded from disk on every call, so edits made to them while the
 * server runs are seen at once. Before teleporting, the player's current world, coordinates, yaw
 * and pitch are written under <uuid>.lloc in jugadores.yml and saved.
 */
package sv.witherland.commands;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

import sv.witherland.Main;
import sv.witherland.util.ActionBarMessages;

public class Warp implements CommandExecutor {
	public Main plugin;
	
	public Warp(Main plugin) {
		this.plugin = plugin;
	}
	/**
	 * Relative path, resolved against the process working directory.
	 */
	public static final File playerdatafile = new File("plugins/WitherCommands/jugadores.yml");
	public static final File warps = new File("plugins/WitherCommands/warps.yml");
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("warp")) {
			if (!(sender instanceof Player)) {
				System.out.println("\033[31m Este comando no puede ser ejecutado en la consola. Solo puede ser ejecutado por un jugador");
			} else {
				Player p = (Player) sender;
				FileConfiguration warpsf = YamlConfiguration.loadConfiguration(warps);
				FileConfiguration playerdataconfig = YamlConfiguration.loadConfiguration(playerdatafile);
				if (p.hasPermission("withercommands.warp")) {
					if (args.length == 0) {
						// Names are joined with a trailing separator, so [spawn, mina] prints
						// spawn, mina, ; a missing or empty warpslista key gives an empty list and
						// just the Warps: label.
						List<String> warpsl = warpsf.getStringList("warpslista");
						int m = warpsl.size();
						String mensaje = "";
						for(int i = 0; i < m; i++) 
							mensaje = mensaje+warpsl.get(i)+", ";
						p.sendMessage(ChatColor.GREEN + "Warps: " + ChatColor.YELLOW + mensaje);
						return true;
					} else if (args.length == 1) {
						// Only sections are warps; plain keys such as the warp list are not
						if (warpsf.isConfigurationSection(args[0])) {
							ConfigurationSection warpscs = warpsf.getConfigurationSection(args[0]);
							double px = p.getLocation().getX();
							double py = p.getLocation().getY();
							double pz = p.getLocation().getZ();
							double pyaw = p.getLocation().getYaw();
							double ppitch = p.getLocation().getPitch();
							// The departure point is stored with full double precision before the
							// teleport, keyed by UUID so the entry stays with the player across
							// name changes.
							playerdataconfig.set(p.getUniqueId().toString() + ".lloc.mundo", p.getWorld().getName());
							playerdataconfig.set(p.getUniqueId().toString() + ".lloc.x", px);
							playerdataconfig.set(p.getUniqueId().toString() + ".lloc.y", py);
							playerdataconfig.set(p.getUniqueId().toString() + ".lloc.z", pz);
							playerdataconfig.set(p.getUniqueId().toString() + ".lloc.yaw", pyaw);
							playerdataconfig.set(p.getUniqueId().toString() + ".lloc.pitch", ppitch);
							// A failed save only prints to standard output; the teleport still
							// goes ahead.
							try {
								playerdataconfig.save(playerdatafile);
							} 
							catch (IOException e) 
							{System.out.println("[Error] No existe el archivo jugadores.yml");}
							// getInt truncates stored decimals, so a warp saved at x 10.7 lands at
							// 10, and a missing key reads as 0.
							int x = warpscs.getInt("x");
							int y = warpscs.getInt("y");
							int z = warpscs.getInt("z");
							// Yaw and pitch keep their decimals and are only narrowed to float for
							// the Location constructor.
							float pitch = (float) warpscs.getDouble("pitch");
							float yaw = (float) warpscs.getDouble("yaw");
							String w = warpscs.getString("mundo");
							World ww = Bukkit.getWorld(w);
							Location l = new Location(ww, x, y, z, yaw, pitch);
							p.teleport(l);
							ActionBarMessages.sendActionBar(ChatColor.GOLD + "["+ChatColor.AQUA+"INFO"+ChatColor.GOLD+"] "+ChatColor.GREEN+"Has sido teletransportado al warp "+ChatColor.YELLOW+args[0], p);
						} 
						else ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.DARK_RED+"ERROR"+ChatColor.GOLD+"] "+ChatColor.RED + "Ese warp no existe", p);
					} 
					else if (args.length > 1) {
						ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "Ejecuta /warp <<Warp>>", p);
					}
				} else ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "No tienes permisos para ejecutar este comando", p);
			}
		}
		return true;
	}
	
}
