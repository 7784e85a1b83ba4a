/*
 * Handles the tp command. It moves a player to another player or to block coordinates. Before each
 * move it writes the moved player's current world, x, y, z, yaw and pitch into jugadores.yml under
 * "<uuid>.lloc". The YAML file is reloaded from disk on every call, edited, and saved before the
 * teleport, so the stored position is the one held just before the latest move. Non-player senders
 * may only use the two-player form and get replies on standard output; players need
 * withercommands.tp, get action-bar replies, and choose a form by argument count.
 */
package sv.witherland.commands;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

import sv.witherland.Main;
import sv.witherland.util.ActionBarMessages;

public class Tp implements CommandExecutor {

	public Main plugin;
	
	/**
	 * Relative path, so it resolves against the server's working directory; every branch below
	 * reads and writes this same file.
	 */
	File playerdatafile = new File("plugins/WitherCommands/jugadores.yml");
	
	public Tp(Main plugin) {
		this.plugin = plugin;
	}
	    
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// The name check means the executor acts only on tp; any other command name skips straight
		// to the final return.
		if(cmd.getName().equalsIgnoreCase("tp")) {
			// Loaded fresh on each call, so changes other code made to jugadores.yml since the
			// last call are kept when this call saves; a missing file gives an empty
			// configuration.
			FileConfiguration playerdataconfig = YamlConfiguration.loadConfiguration(playerdatafile);
			if(!(sender instanceof Player)) {
				// Only exactly two names are accepted here; fewer or more both print the same
				// usage line.
				if(args.length < 2) {
		      		System.out.println("[ERROR] Ejecuta /tp <<Jugador1> <<Jugador2>>");
				}else if(args.length > 2){
					System.out.println("[ERROR] Ejecuta /tp <<Jugador1> <<Jugador2>>");
				}
				else if(args.length == 2) {
					Player p1 = Bukkit.getPlayer(args[0]);
					Player p2 = Bukkit.getPlayer(args[1]);
					// Both players must be online; the mover is checked before the destination, so
					// only the first missing name is reported.
					if(p1 != null) {
						if(p2 != null) {
							double p1x = p1.getLocation().getX();
				  			double p1y = p1.getLocation().getY();
				  			double p1z = p1.getLocation().getZ();
				  			double p1yaw = p1.getLocation().getYaw();
				  			double p1pitch = p1.getLocation().getPitch();
				  			// Stored before the teleport, so these keys hold where p1 stood just
				  			// before being moved, each under the player's UUID string, e.g.
				  			// "<uuid>.lloc.x".
				  			playerdataconfig.set(p1.getUniqueId().toString() + ".lloc" + ".mundo", p1.getWorld().getName());
				  			playerdataconfig.set(p1.getUniqueId().toString() + ".lloc" + ".x", p1x);
				  			playerdataconfig.set(p1.getUniqueId().toString() + ".lloc" + ".y", p1y);
				  			playerdataconfig.set(p1.getUniqueId().toString() + ".lloc" + ".z", p1z);
				  			playerdataconfig.set(p1.getUniqueId().toString() + ".lloc" + ".yaw", p1yaw);
				  			playerdataconfig.set(p1.getUniqueId().toString() + ".lloc" + ".pitch", p1pitch);
				  			// A failed save is only logged; the teleport still happens, so the
				  			// stored position may not match the last move.
				  			try {
				  				playerdataconfig.save(playerdatafile);
				  			}catch(IOException e) {
				  				System.out.println("[ERROR] El archivo jugadores.yml no existe.");	
				  			}
				  			// Moves p1 to p2's current location, including p2's world.
				  			p1.teleport(p2);
				  			ActionBarMessages.sendActionBar(ChatColor.GREEN + "Has sido teletransportado al jugador: " + ChatColor.YELLOW + p2.getDisplayName(), p1);
				  			System.out.println("Has teletransportado al jugador: " + args[0] + " al jugador: " + args[1]);
						}else {
							System.out.println("[ERROR] El jugador " + args[1] + " no esta conectado");
						}
					}else {
						System.out.println("[ERROR] El jugador " + args[0] + " no esta conectado");
					}
				}
			}else {
				Player p = (Player) sender;
				if(p.hasPermission("withercommands.tp")) {
					// Argument count picks the form: 0 shows usage, 1 moves the sender to a
					// player, 2 moves one player to another, 3 moves the sender to coordinates,
					// and 4 moves a named player to coordinates; five or more arguments match no
					// branch and get no reply.
					if(args.length == 0) {
			  			ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "Ejecuta /tp <<Jugador1>>, /tp <<Jugador1>> <<Jugador2>> o /tp <<X Y Z>>", p);
					}else if(args.length == 1) {
						Player p1 = Bukkit.getPlayer(args[0]);
						if(p1 != null) {
							// Here the sender is the one moved, so the sender's own position is
							// what gets stored.
							double px = p.getLocation().getX();
							double py = p.getLocation().getY();
							double pz = p.getLocation().getZ();
							double pyaw = p.getLocation().getYaw();
							double ppitch = p.getLocation().getPitch();
							
							playerdataconfig.set(p.getUniqueId().toString() + ".lloc" + ".mundo", p.getWorld().getName());
				  			playerdataconfig.set(p.getUniqueId().toString() + ".lloc" + ".x", px);
				  			playerdataconfig.set(p.getUniqueId().toString() + ".lloc" + ".y", py);
				  			playerdataconfig.set(p.getUniqueId().toString() + ".lloc" + ".z", pz);
				  			playerdataconfig.set(p.getUniqueId().toString() + ".lloc" + ".yaw", pyaw);
				  			playerdataconfig.set(p.getUniqueId().toString() + ".lloc" + ".pitch", ppitch);
				  			try {
				  				playerdataconfig.save(playerdatafile);
				  			}catch(IOException e) {
				  				System.out.println("[Error] El archivo jugadores.yml no existe.");
				  			}
				  			p.teleport(p1);
				  			// Shows the name as typed in args[0], whereas the two-player form
				  			// shows p2's display name.
				  			ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "]" + ChatColor.GREEN + " Has sido teletransportado al jugador: " + ChatColor.YELLOW + args[0], p);
						}else {
							ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "El jugador: " + ChatColor.YELLOW + args[0] + ChatColor.RED + " no esta conectado", p);
						}
					}else if(args.length == 2) {
						Player p1 = Bukkit.getPlayer(args[0]);
						Player p2 = Bukkit.getPlayer(args[1]);
						if(p1 != null) {
							if(p2 != null) {
								double p1x = p1.getLocation().getX();
					  			double p1y = p1.getLocation().getY();
					  			double p1z = p1.getLocation().getZ();
					  			double p1yaw = p1.getLocation().getYaw();
					  			double p1pitch = p1.getLocation().getPitch();
					  			playerdataconfig.set(p1.getUniqueId().toString() + ".lloc" + ".mundo", p1.getWorld().getName());
					  			playerdataconfig.set(p1.getUniqueId().toString() + ".lloc" + ".x", p1x);
					  			playerdataconfig.set(p1.getUniqueId().toString() + ".lloc" + ".y", p1y);
					  			playerdataconfig.set(p1.getUniqueId().toString() + ".lloc" + ".z", p1z);
					  			playerdataconfig.set(p1.getUniqueId().toString() + ".lloc" + ".yaw", p1yaw);
					  			playerdataconfig.set(p1.getUniqueId().toString() + ".lloc" + ".pitch", p1pitch);
					  			try {
					  				playerdataconfig.save(playerdatafile);
					  			}catch(IOException e) {
					  				System.out.println("[ERROR] El archivo jugadores.yml no existe");
					  				
					  			}
					  			p1.teleport(p2);
					  			ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "]" + ChatColor.GREEN + " Has sido teletransportado al jugador: " + ChatColor.YELLOW + p2.getDisplayName(), p1);
					  			ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "]" + ChatColor.GREEN + " Has teletransportado el jugador: " + ChatColor.YELLOW + args[0] + ChatColor.GREEN + " al jugador " + ChatColor.YELLOW + args[1], p);
							}else {
								ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "El jugador: " + ChatColor.YELLOW + args[1] + ChatColor.RED + " no esta conectado", p);
							}
						}else {
							ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "El jugador: " + ChatColor.YELLOW + args[0] + ChatColor.RED + " no esta conectado", p);
						}
					}else if(args.length == 3) {
						// The sender's position is saved before the coordinates are parsed, so it
						// is overwritten even when parsing then fails.
						double px = p.getLocation().getX();
						double py = p.getLocation().getY();
						double pz = p.getLocation().getZ();
						double pyaw = p.getLocation().getYaw();
						double ppitch = p.getLocation().getPitch();
						
						playerdataconfig.set(p.getUniqueId().toString() + ".lloc" + ".mundo", p.getWorld().getName());
			  			playerdataconfig.set(p.getUniqueId().toString() + ".lloc" + ".x", px);
			  			playerdataconfig.set(p.getUniqueId().toString() + ".lloc" + ".y", py);
			  			playerdataconfig.set(p.getUniqueId().toString() + ".lloc" + ".z", pz);
			  			playerdataconfig.set(p.getUniqueId().toString() + ".lloc" + ".yaw", pyaw);
			  			playerdataconfig.set(p.getUniqueId().toString() + ".lloc" + ".pitch", ppitch);
			  			try {
			  				playerdataconfig.save(playerdatafile);
			  			}catch(IOException e) {
			  				System.out.println("[ERROR] El archivo jugadores.yml no existe.");	
			  			}
			  			try {
			  				// Coordinates must be whole numbers. For example, "100 64 -20" works,
			  				// while "100.5" or "~" makes parseInt throw and lands in the catch
			  				// below. The location is in the sender's current world with yaw and
			  				// pitch 0, so the player arrives facing a fixed direction.
			  				int x = Integer.parseInt(args[0]);
			  				int y = Integer.parseInt(args[1]);
			  				int z = Integer.parseInt(args[2]);
			  				Location ltp = new Location(p.getWorld(), x, y, z);
			  				p.teleport(ltp);
			  				ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "]" + ChatColor.GREEN + " Has sido teletransportado a las coordenadas: " + ChatColor.YELLOW + args[0] + ChatColor.GREEN + "," + ChatColor.YELLOW + args[1] + ChatColor.GREEN + "," + ChatColor.YELLOW + args[2], p);
			  			}catch (Exception e) {
			  				ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "No ha sido posible teletransportarte", p);
				  		}
					}else if(args.length == 4) {
						// args[0] names the player to move and args[1..3] are integer coordinates
						// applied in that player's own world, not the sender's.
						Player p1 = Bukkit.getPlayer(args[0]);
						if(p1 != null) {
							double p1x = p1.getLocation().getX();
					  		double p1y = p1.getLocation().getY();
					  		double p1z = p1.getLocation().getZ();
					  		double p1yaw = p1.getLocation().getYaw();
					  		double p1pitch = p1.getLocation().getPitch();
					  		playerdataconfig.set(p1.getUniqueId().toString() + ".lloc" + ".mundo", p1.getWorld().getName());
					  		playerdataconfig.set(p1.getUniqueId().toString() + ".lloc" + ".x", p1x);
					  		playerdataconfig.set(p1.getUniqueId().toString() + ".lloc" + ".y", p1y);
					  		playerdataconfig.set(p1.getUniqueId().toString() + ".lloc" + ".z", p1z);
					  		playerdataconfig.set(p1.getUniqueId().toString() + ".lloc" + ".yaw", p1yaw);
					  		playerdataconfig.set(p1.getUniqueId().toString() + ".lloc" + ".pitch", p1pitch);
					  		try {
					  			playerdataconfig.save(playerdatafile);
					  		}catch(IOException e) {
					  			ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "No ha sido posible teletransportar a ese jugador", p);
					  		}
					  		try {
					  			int p1xtp = Integer.parseInt(args[1]);
					  			int p1ytp = Integer.parseInt(args[2]);
					  			int p1ztp = Integer.parseInt(args[3]);
					  			Location p1tp = new Location(p1.getWorld(), p1xtp, p1ytp, p1ztp);
					  			p1.teleport(p1tp);
					  			// The sender and the moved player each get their own action-bar
					  			// message; if they are the same player, both arrive in turn.
					  			ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "]" + ChatColor.GREEN + " Has teletransportado al jugador " + ChatColor.YELLOW + args[0] + ChatColor.GREEN + " a las coordenadas: " + ChatColor.YELLOW + args[1] + ChatColor.GREEN + "," + ChatColor.YELLOW + args[2] + ChatColor.GREEN + "," + ChatColor.YELLOW + args[3], p);
					  			ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "]" + ChatColor.GREEN + " Has sido teletransportado a las coordenadas: " + ChatColor.YELLOW + args[1] + ChatColor.GREEN + "," + ChatColor.YELLOW + args[2] + ChatColor.GREEN + "," + ChatColor.YELLOW + args[3], p1);
					  		}catch (Exception e) {
					  			ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "No ha sido posible teletransportar a ese jugador", p);
					  		}
						}else {
							ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "El jugador: " + ChatColor.YELLOW + args[0] + ChatColor.RED + " no esta conectado", p);
						}
					}
				}else {
					ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "No tienes permiso para ejecutar este comando", p);
				}
			}
	    }
	    // Always returns true, so Bukkit never prints the command's usage text, even for wrong
	    // argument counts.
	    return true;
	}
}
