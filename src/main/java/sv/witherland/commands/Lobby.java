/*
 * Teleports a player to the lobby point set in the plugin config under lobby.mundo, lobby.x/y/z
 * and lobby.yaw/pitch. Before the teleport, the player's current world, position and facing are
 * written into jugadores.yml under their UUID. With no argument the sender goes themselves,
 * subject to a per-player cooldown whose length in seconds comes from
 * comandos.lobby.cuentaatras.tiempo. With one name, a sender holding withercommands.lobby.otros
 * sends that online player, with no cooldown. The cooldown map lives only in memory in this
 * executor.
 */
package sv.witherland.commands;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

import sv.witherland.Main;
import sv.witherland.util.ActionBarMessages;

public class Lobby implements CommandExecutor {

	/**
	 * Maps a player name to the millisecond time of their last self-teleport. Entries are added or
	 * overwritten but never removed in this class, and the /lobby <name> branch does not touch
	 * them.
	 */
	public HashMap<String, Long> delay = new HashMap<>();

	public static final File Config = new File("plugins/WitherCommands/config.yml");
	public Main plugin;
	public Lobby(Main main) {
		plugin = main;
		
	}
	
	/**
	 * Holds each player's last position before a lobby teleport, keyed as <uuid>.lloc.mundo, .x,
	 * .y, .z, .yaw and .pitch.
	 */
	public static final File jugadores = new File("plugins/WitherCommands/jugadores.yml");

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("lobby")) {
			if (!(sender instanceof Player)) {
				System.out.println("\033[31m Este comando no puede ser ejecutado en la consola. Solo puede ser ejecutado por un jugador");
			} else {
				Player player = (Player) sender;
				if (args.length == 0) {
					if (player.hasPermission("withercommands.lobby")) {
						// A player with no entry has not used /lobby since the map was created, so
						// they skip the cooldown check.
						if (delay.containsKey(player.getName())) {
							// Read on each call, so a config change takes effect at once; a
							// missing key reads as 0, which turns the cooldown off.
							int tiempo = plugin.getConfig().getInt("comandos.lobby.cuentaatras.tiempo");
							// Segundos que faltan para poder volver a usar el comando
							Long delayt = delay.get(player.getName()) / 1000 + tiempo - (System.currentTimeMillis() / 1000);

							// Both times are cut to whole seconds before subtracting. If the last
							// use was at 1,000,000,500 ms (1,000,000 s), tiempo is 30 and now is
							// 1,000,020,900 ms (1,000,020 s), then delayt is 1,000,000 + 30 −
							// 1,000,020 = 10 and the player is told to wait 10 seconds. At 0 or
							// below the teleport runs.
							if (delayt > 0) {
								ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + ChatColor.RED + "Espera " + ChatColor.GOLD + delayt.toString() + ChatColor.RED + " segundos",player);

							} else if (delayt <= 0) {  
								// The lobby coordinates are read as ints, so the point lies on
								// whole-block values; yaw and pitch are read as doubles and cast
								// because Location takes floats.
								String mundo = plugin.getConfig().getString("lobby.mundo");
								World w = Bukkit.getServer().getWorld(mundo);
								int x = plugin.getConfig().getInt("lobby.x");
								int y = plugin.getConfig().getInt("lobby.y");
								int z = plugin.getConfig().getInt("lobby.z");
								double pitch = plugin.getConfig().getDouble("lobby.pitch");
								double yaw = plugin.getConfig().getDouble("lobby.yaw");
								float pitchf = (float) pitch;

								float yaww = (float) yaw;
								// Location's constructor takes yaw before pitch, which is why yaww
								// comes first.
								Location l = new Location(w, x, y, z, yaww, pitchf);
								FileConfiguration playerdataconfig = YamlConfiguration.loadConfiguration(jugadores);
								// The position is read before the teleport below, so the saved
								// point is where the player stood when running the command.
								double px = player.getLocation().getX();
								double py = player.getLocation().getY();
								double pz = player.getLocation().getZ();
								double pyaw = player.getLocation().getYaw();
								double ppitch = player.getLocation().getPitch();
								playerdataconfig.set(player.getUniqueId().toString() + ".lloc.mundo",player.getWorld().getName());
								playerdataconfig.set(player.getUniqueId().toString() + ".lloc.x", px);
								playerdataconfig.set(player.getUniqueId().toString() + ".lloc.y", py);
								playerdataconfig.set(player.getUniqueId().toString() + ".lloc.z", pz);
								playerdataconfig.set(player.getUniqueId().toString() + ".lloc.yaw", pyaw);
								playerdataconfig.set(player.getUniqueId().toString() + ".lloc.pitch", ppitch);
								// The cooldown restarts here, before the save and the teleport, so
								// a save that throws still starts a new wait.
								delay.put(player.getName(), System.currentTimeMillis());
								// The whole file is loaded and saved on each use. A failed save is
								// only logged to standard output, and the teleport still happens.
								try {
									playerdataconfig.save(jugadores);
								} catch (IOException e) {
									System.out.println("[ERROR] No se ha encontrado el archivo jugadores.yml");
								}

								player.teleport(l);
								// Volume 1 and pitch 0.5 play the level-up sound lower than
								// normal.
								player.playSound(l, Sound.ENTITY_PLAYER_LEVELUP, 1, 0.5F);
								ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "] " + ChatColor.GREEN + "Has sido teletransportado al lobby!",player);

							}
						} else if (!delay.containsKey(player.getName())) {
							// First use since the map was created: the same steps as the
							// expired-cooldown path, except the time is stored after the teleport
							// instead of before.
							String mundo = plugin.getConfig().getString("lobby.mundo");
							World w = Bukkit.getServer().getWorld(mundo);
							int x = plugin.getConfig().getInt("lobby.x");
							int y = plugin.getConfig().getInt("lobby.y");
							int z = plugin.getConfig().getInt("lobby.z");
							double pitch = plugin.getConfig().getDouble("lobby.pitch");
							double yaw = plugin.getConfig().getDouble("lobby.yaw");
							float pitchf = (float) pitch;

							float yaww = (float) yaw;
							Location l = new Location(w, x, y, z, yaww, pitchf);
							FileConfiguration playerdataconfig = YamlConfiguration.loadConfiguration(jugadores);
							double px = player.getLocation().getX();
							double py = player.getLocation().getY();
							double pz = player.getLocation().getZ();
							double pyaw = player.getLocation().getYaw();
							double ppitch = player.getLocation().getPitch();
							playerdataconfig.set(player.getUniqueId().toString() + ".lloc.mundo",player.getWorld().getName());
							playerdataconfig.set(player.getUniqueId().toString() + ".lloc.x", px);
							playerdataconfig.set(player.getUniqueId().toString() + ".lloc.y", py);
							playerdataconfig.set(player.getUniqueId().toString() + ".lloc.z", pz);
							playerdataconfig.set(player.getUniqueId().toString() + ".lloc.yaw", pyaw);
							playerdataconfig.set(player.getUniqueId().toString() + ".lloc.pitch", ppitch);
							try {
								playerdataconfig.save(jugadores);
							} catch (IOException e) {
								System.out.println("[ERROR] No se ha encontrado el archivo jugadores.yml");
							}

							player.teleport(l);
							player.playSound(l, Sound.ENTITY_PLAYER_LEVELUP, 1, 0.5F);
							ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "] " + ChatColor.GREEN + "Has sido teletransportado al lobby!",player);

							// Only from here on does this player face the cooldown check.
							delay.put(player.getName(), System.currentTimeMillis());
						}

					} else {
						ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + ChatColor.RED + "No tienes permisos para ejecutar este comando",player);
					}
				} else if (args.length == 1) {
					// The lobby location is built before checking that the target is online or
					// that the sender may send others.
					String mundo = plugin.getConfig().getString("lobby.mundo");
					World w = plugin.getServer().getWorld(mundo);
					int x = plugin.getConfig().getInt("lobby.x");
					int y = plugin.getConfig().getInt("lobby.y");
					int z = plugin.getConfig().getInt("lobby.z");
					double pitch = plugin.getConfig().getDouble("lobby.pitch");
					double yaw = plugin.getConfig().getDouble("lobby.yaw");
					float pitchf = (float) pitch;
					float yaww = (float) yaw;
					Location l = new Location(w, x, y, z, yaww, pitchf);
					Player target = Bukkit.getPlayer(args[0]);
					if (target != null) {
						if (player.hasPermission("withercommands.lobby.otros")) {
							// The target's own position is saved, so the target's entry in
							// jugadores.yml is overwritten, not the sender's.
							FileConfiguration playerdataconfig = YamlConfiguration.loadConfiguration(jugadores);
							double px = target.getLocation().getX();
							double py = target.getLocation().getY();
							double pz = target.getLocation().getZ();
							double pyaw = target.getLocation().getYaw();
							double ppitch = target.getLocation().getPitch();
							playerdataconfig.set(target.getUniqueId().toString() + ".lloc.mundo",target.getWorld().getName());
							playerdataconfig.set(target.getUniqueId().toString() + ".lloc.x", px);
							playerdataconfig.set(target.getUniqueId().toString() + ".lloc.y", py);
							playerdataconfig.set(target.getUniqueId().toString() + ".lloc.z", pz);
							playerdataconfig.set(target.getUniqueId().toString() + ".lloc.yaw", pyaw);
							playerdataconfig.set(target.getUniqueId().toString() + ".lloc.pitch", ppitch);
							try {
								playerdataconfig.save(jugadores);
							} catch (IOException e) {
								System.out.println("[ERROR] No se ha encontrado el archivo jugadores.yml");
							}
							// No cooldown applies here, and the delay map is not updated for
							// either player.
							target.teleport(l);
							target.playSound(l, Sound.ENTITY_PLAYER_LEVELUP, 1, 0.5F);

							ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "] " + ChatColor.GREEN + "Has teletransportado al lobby al jugador " + ChatColor.YELLOW + target.getName(),player);

							ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "] " + ChatColor.GREEN + "Has sido teletransportado al lobby!",target);

						} else {
							ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + ChatColor.RED + "No tienes permisos para ejecutar este comando",player);

						}
					} else {

						ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "El jugador no esta conectado",player);

					}
				} else if (args.length > 1) {
					ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "Ejecuta /lobby o /lobby <<Jugador>>",player);

					return true;
				}
			}
		}
		// Always true, so Bukkit never prints the usage text.
		return true;
	}
}
