/*
 * Applies chat prefixes and a per-player chat cooldown, both driven by config.yml, which is read
 * again on every message. When chatprefijos is "true", it sets the display name from the player's
 * nick in jugadores.yml and rewrites the chat format as the PermissionsEx prefix, the name and the
 * message. When it is "false", only the cooldown applies. The cooldown map is the only state kept
 * between messages, and it is keyed by player name.
 */
package sv.witherland.listeners;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;

import sv.witherland.util.ActionBarMessages;

public class ChatPrefijos implements Listener{

	  public static final File jugadores = new File("plugins/" + "WitherCommands" + "/jugadores.yml");
	  public static final File config = new File("plugins/" + "WitherCommands" + "/config.yml");
	  
	  /**
	   * Holds the time in milliseconds of each player's last accepted message, by player name. It
	   * is a concurrent map because AsyncPlayerChatEvent can fire on threads other than the main
	   * server thread. Entries are never removed, so a name keeps its last time across reconnects.
	   */
	  ConcurrentHashMap<String, Long> delay = new ConcurrentHashMap<String, Long>();
	  
	  @EventHandler 
	  public void onPlayerChat(AsyncPlayerChatEvent e){
		  FileConfiguration ConfigFile = YamlConfiguration.loadConfiguration(config);
		  String configchat = ConfigFile.getString("chatprefijos");
		  Player p = e.getPlayer();
		  // Any value other than "true" or "false" leaves the chat untouched and applies no
		  // cooldown.
		  if(configchat.equals("true")) {
			  String puuid = p.getUniqueId().toString();
			  FileConfiguration FC = YamlConfiguration.loadConfiguration(jugadores);
			  ConfigurationSection CS = FC.getConfigurationSection(puuid);
			  String nick = CS.getString("nick");
			  PermissionUser pexuser = PermissionsEx.getUser(p);
			  // The display name is set on every message, so a change to nick in jugadores.yml
			  // shows on the next chat line without rejoining.
			  p.setDisplayName(nick);
			  pexuser.getName();
			  if(delay.containsKey(p.getName())) {
					FileConfiguration FCC = YamlConfiguration.loadConfiguration(config);
					ConfigurationSection comandos = FCC.getConfigurationSection("comandos");
					int tiempo = comandos.getInt("chat.cuentaatras.tiempo");
					// Remaining wait in whole seconds is the last accepted time plus the
					// configured seconds, minus now. With tiempo 5, last at 100000 ms and now at
					// 102500 ms, it gives 100 + 5 - 102 = 3. From 105000 ms it is 0 or less, so
					// the message passes.
					Long playertime = delay.get(p.getName()) / 1000 + tiempo - System.currentTimeMillis() /1000;
					if(playertime > 0) {
						// A blocked message leaves the map as it was, so repeated attempts don't
						// extend the wait.
						e.setCancelled(true);
						ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "]" + " " + ChatColor.RED + ChatColor.RED + "Espera " + ChatColor.GOLD + playertime.toString() + ChatColor.RED + " segundos",  p);
					} else {
				        //El % se sustituye para no romper el formato del chat
				        if(e.getMessage().contains("%")) {
							String mensaje = e.getMessage().replace("%", "'/.");
						    // The message is written into the format string itself, not passed
						    // through a placeholder, so a literal % in it must not reach the
						    // formatter.
						    e.setFormat(ChatColor.translateAlternateColorCodes('&', pexuser.getPrefix() + " " + p.getDisplayName() + ChatColor.RED + " >> " ) + ChatColor.WHITE + mensaje);
						    delay.put(p.getName(), System.currentTimeMillis());
					        } else {
						        e.setFormat(ChatColor.translateAlternateColorCodes('&', pexuser.getPrefix() + " " + p.getDisplayName() + ChatColor.RED + " >> " ) + ChatColor.WHITE + e.getMessage());
						        delay.put(p.getName(), System.currentTimeMillis());
					        }
					}
			  } else {
					// A player with no entry yet is never delayed: the first message passes and
					// starts the cooldown.
					if(e.getMessage().contains("%")) {
						String mensaje = e.getMessage().replace("%", "'/.");
					    e.setFormat(ChatColor.translateAlternateColorCodes('&', pexuser.getPrefix() + " " + p.getDisplayName() + ChatColor.RED + " >> " ) + ChatColor.WHITE + mensaje);
					    delay.put(p.getName(), System.currentTimeMillis());
				        } else {
				        e.setFormat(ChatColor.translateAlternateColorCodes('&', pexuser.getPrefix() + " " + p.getDisplayName() + ChatColor.RED + " >> " ) + ChatColor.WHITE + e.getMessage());
				        delay.put(p.getName(), System.currentTimeMillis());
					    }
			  }
		  }
		  
		  //NO PEX
		  if(configchat.equals("false")) {
			  if(delay.containsKey(p.getName())) {
					FileConfiguration FCC = YamlConfiguration.loadConfiguration(config);
					ConfigurationSection comandos = FCC.getConfigurationSection("comandos");
					int tiempo = comandos.getInt("chat.cuentaatras.tiempo");
					Long timenopex = delay.get(p.getName()) / 1000 + tiempo - System.currentTimeMillis() /1000;
					if(timenopex > 0) {
						e.setCancelled(true);
						ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "]" + " " + ChatColor.RED + ChatColor.RED + "Espera " + ChatColor.GOLD + timenopex.toString() + ChatColor.RED + " segundos",  p);
					} else {
						// As in the PermissionsEx branch, a message that goes through restarts the cooldown.
						delay.put(p.getName(), System.currentTimeMillis());
					}
				}else {
				    delay.put(p.getName(), System.currentTimeMillis());
				}
	    }
	  }
}
