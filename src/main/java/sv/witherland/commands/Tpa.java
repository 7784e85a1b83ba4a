/*
 * Handles the tpa command, which lets a player ask another online player to accept a teleport. A
 * request is recorded in jugadores.yml under the target's UUID: ".tpa.pendiente" is set to the
 * string "true" and ".tpa.jugador" to the sender's name. The target is then told in chat to accept
 * with /tpaceptar. Each sender has a cooldown kept in memory, whose length in seconds is read from
 * config.yml whenever a repeat request is checked. Both sender and target need withercommands.tpa.
 */
package sv.witherland.commands;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

import sv.witherland.Main;
import sv.witherland.util.ActionBarMessages;

public class Tpa implements CommandExecutor{

	public Main plugin;
	/**
	 * Maps a sender's name to the time in milliseconds of their last sent request. It lives only
	 * in memory, so it is empty after a restart, and entries are never removed.
	 */
	public HashMap<String, Long> delay = new HashMap<String, Long>();
	public final static File playerdatafile = new File("plugins/WitherCommands/jugadores.yml");
	/**
	 * Read only to get the cooldown length.
	 */
	public final static File config = new File ("plugins/WitherCommands/config.yml");
	
	public Tpa(Main plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender,Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("tpa")) {
			if(!(sender instanceof Player)) {
				System.out.println("[ERROR] Este comando solo puede ser ejecutado por un jugador");
			}else {
				Player p = (Player) sender;
				if(p.hasPermission("withercommands.tpa")) {
					if(args.length == 0) {
						ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "Ejecuta /tpa <<Jugador>>", p);

					}else if(args.length == 1) {
						Player p1 = Bukkit.getPlayer(args[0]);
						if(p1 != null) {
							// The target must also hold the permission, which the error text
							// describes as the right to accept the request.
							if(p1.hasPermission("withercommands.tpa")) {
								// A sender with no earlier request skips the cooldown check and
								// goes to the else branch, which sends the request the same way.
								if(delay.containsKey(p.getName())) {
									FileConfiguration FC = YamlConfiguration.loadConfiguration(config);
									ConfigurationSection commands = FC.getConfigurationSection("comandos");
									// A missing key yields 0, which turns the cooldown off.
									int tiempo = commands.getInt("tpa.cuentaatras.tiempo");
									// Seconds left = last send in seconds + cooldown − now in
									// seconds, with each millisecond value truncated first. For
									// example, a last send at 100 900 ms, a cooldown of 30 and now
									// at 125 100 ms give 100 + 30 − 125 = 5, so the sender is told
									// to wait 5 seconds. At 130 000 ms the result is 0 and the
									// request goes through.
									Long delayl = (delay.get(p.getName())/1000) + tiempo - System.currentTimeMillis()/1000;
									if(delayl > 0) {
										ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + ChatColor.RED + "Espera " + ChatColor.GOLD + delayl.toString() + ChatColor.RED + " segundos", p);
									}else {
										ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "]" + ChatColor.GREEN + " Has recibido una peticion de teletransporte del jugador" + ChatColor.YELLOW + p.getName(), p1);
										ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "]" + ChatColor.GREEN + " Has enviado una peticion de teletransporte al jugador " + ChatColor.YELLOW + args[0], p);
										FileConfiguration playerdataconfig = YamlConfiguration.loadConfiguration(playerdatafile);
										// Created on first use so the set calls below have a
										// section to write into.
										ConfigurationSection tpasectionp1 = playerdataconfig.getConfigurationSection(p1.getUniqueId() + ".tpa");
										if(tpasectionp1 == null) {
											tpasectionp1 = playerdataconfig.createSection(p1.getUniqueId() + ".tpa");
										}
									    // Only one pending request is kept per target: a newer
									    // request from anyone overwrites the stored sender name.
									    tpasectionp1.set("pendiente", "true");
									    tpasectionp1.set("jugador", p.getName());
									    // The cooldown starts before the save, so it applies even
									    // if saving fails.
									    delay.put(p.getName(), System.currentTimeMillis());
									    try {
									    	playerdataconfig.save(playerdatafile);
									    }catch(IOException e) {
									    	System.out.println("[ERROR] El archivo jugadores.yml no existe.");
									    }
									    p1.sendMessage(ChatColor.WHITE + ".::--------------------------------------------------::.");
									    p1.sendMessage(ChatColor.GOLD + "Has recibido una peticion de teletransporte");
									    p1.sendMessage(ChatColor.RED + "Jugador: " + ChatColor.YELLOW + p.getName());
									    p1.sendMessage(ChatColor.GREEN + "Puedes aceptarla con /tpaceptar");
									    p1.sendMessage(ChatColor.WHITE + ".::--------------------------------------------------::.");
									}
								}else {
									// Same steps as the branch where the cooldown has passed; only
									// the spacing in the two action-bar texts differs.
									ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "]" + ChatColor.GREEN + " Has recibido una peticion de teletransporte del jugador" + ChatColor.YELLOW +  " " + p.getName(), p1);
									ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "]" + ChatColor.GREEN + " Has enviado una peticion de teletransporte al jugador "  + " " + ChatColor.YELLOW + args[0], p);
									FileConfiguration playerdataconfig = YamlConfiguration.loadConfiguration(playerdatafile);
									ConfigurationSection tpasectionp1 = playerdataconfig.getConfigurationSection(p1.getUniqueId() + ".tpa");
									if(tpasectionp1 == null) {
										tpasectionp1 = playerdataconfig.createSection(p1.getUniqueId() + ".tpa");
									}
								    tpasectionp1.set("pendiente", "true");
								    tpasectionp1.set("jugador", p.getName());
								    delay.put(p.getName(), System.currentTimeMillis());
								    try {
								    	playerdataconfig.save(playerdatafile);
								    }catch(IOException e) {
								    	System.out.println("[ERROR] El archivo jugadores.yml no existe.");
								    }
								    p1.sendMessage(ChatColor.WHITE + ".::--------------------------------------------------::.");
								    p1.sendMessage(ChatColor.GOLD + "Has recibido una peticion de teletransporte");
								    p1.sendMessage(ChatColor.RED + "Jugador: " + ChatColor.YELLOW + p.getName());
								    p1.sendMessage(ChatColor.GREEN + "Puedes aceptarla con /tpaceptar");
								    p1.sendMessage(ChatColor.WHITE + ".::--------------------------------------------------::.");
								}
							}else {
								ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "El jugador: " + ChatColor.YELLOW + args[0] + ChatColor.RED + " no tiene permiso para aceptar la peticion", p);
							}
						}else {
							ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "El jugador: " + ChatColor.YELLOW + args[0] + ChatColor.RED + " no esta conectado", p);
						}
					}else {
						// Two or more arguments are rejected with the usage text.
						ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "Ejecuta /tpa <<Jugador>> ", p);
					}
				}else {
					ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "No tienes permisos para ejecutar este comando", p);
				}
			}
		}
		// Always returns true, so Bukkit never adds its own usage message.
		return true;
	}
}
