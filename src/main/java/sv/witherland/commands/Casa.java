/*
 * Handles /casa for players with the withercommands.casa permission. With no argument it lists the
 * names stored under <uuid>.casas.lista in jugadores.yml; with one name it teleports to the home
 * saved under <uuid>.casas.<name>. Before teleporting, it writes the player's current position,
 * angles and world into <uuid>.lloc of the same file and saves it. A per-player cooldown, keyed by
 * name and holding the last teleport time in milliseconds, is checked against
 * comandos.casa.cuentaatras.tiempo in config.yml only once the player has an entry. Both files are
 * reloaded from disk on each call, so changes on disk are seen on the next use.
 */
package sv.witherland.commands;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

import sv.witherland.Main;
import sv.witherland.util.ActionBarMessages;

public class Casa implements CommandExecutor {
	public Main plugin;
	
	public Casa (Main instance) {
		plugin=instance;
	}
	
	/**
	 * Entries are added only by the one-argument path and are never removed in this class. Nothing
	 * persists them beyond this executor instance.
	 */
	public HashMap<String, Long> delay = new HashMap<String, Long>();
	File playerdatafile = new File("plugins/WitherCommands/jugadores.yml");
	File config = new File("plugins/WitherCommands/config.yml");
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("casa")) {
			if(!(sender instanceof Player)) {
				System.out.println("\033[31m" + " " + "Este comando no puede ser ejecutado en la consola. Solo puede ser ejecutado por un jugador");
			} else{
				Player p = (Player)sender;
				YamlConfiguration jugadoresConf = YamlConfiguration.loadConfiguration(playerdatafile);
				String pStr = p.getUniqueId().toString();
				
				// Loaded before the permission check, so the home count is ready for the listing
				// branch.
				List<String> ListaCasas = jugadoresConf.getStringList(pStr+".casas.lista");
		        int numeroCasas = ListaCasas.size();
				
				if(p.hasPermission("withercommands.casa")) {
					if(args.length == 0) {
						String Lista = "";
						// Each name is followed by ", ", so homes a and b print as "a, b, ". With
						// no homes, the message ends right after its fixed text.
						for(int i = 0; i < numeroCasas; i++){
							Lista = Lista+ListaCasas.get(i)+", ";
						}
						ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.AQUA+"INFO"+ChatColor.GOLD+"] "+ChatColor.GREEN+"Tus casas son "+ChatColor.YELLOW+Lista,p);
						return true;
					}
					else if (args.length == 1) {
						if(delay.containsKey(p.getName())) {
							YamlConfiguration FC = YamlConfiguration.loadConfiguration(playerdatafile);
							YamlConfiguration FFC = YamlConfiguration.loadConfiguration(config);
							ConfigurationSection CS = FFC.getConfigurationSection("comandos");
							int tiempo = CS.getInt("casa.cuentaatras.tiempo");
							// This is the same arithmetic as the other cooldowns. For example,
							// last use 100000 ms, tiempo 60 and now 130000 ms give 100 + 60 - 130
							// = 30 seconds left; 0 or less lets the teleport run.
							Long delayt = (delay.get(p.getName())/1000 + tiempo) - System.currentTimeMillis()/1000;
							if(delayt > 0) {
								ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.DARK_RED+"ERROR"+ChatColor.GOLD+"] "+ChatColor.RED+ChatColor.RED+"Espera "+ChatColor.GOLD+delayt.toString()+ChatColor.RED+" segundos",p);
								
								} else {
								// getString gives null when nothing is stored at that path, which
								// is how an unknown home name is detected.
								String casa = jugadoresConf.getString(pStr+".casas."+args[0]);
								
								if(casa==null) {
									ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.DARK_RED+"ERROR"+ChatColor.GOLD+"] "+ChatColor.RED+"Esa casa no existe",p);
								}
								else {
									
								
								
								// Coordinates are read as ints, so a home is rebuilt at
								// whole-number x, y and z. Yaw and pitch keep their fractions as
								// floats.
								int x = jugadoresConf.getInt(pStr+".casas."+args[0]+".x");
								int y = jugadoresConf.getInt(pStr+".casas."+args[0]+".y");
								int z = jugadoresConf.getInt(pStr+".casas."+args[0]+".z");
								float pitch = (float) jugadoresConf.getDouble(pStr+".casas."+args[0]+".pitch");
								float yaw = (float) jugadoresConf.getDouble(pStr+".casas."+args[0]+".yaw");
								String mundo = jugadoresConf.getString(pStr+".casas."+args[0]+".mundo");
								World w = Bukkit.getServer().getWorld(mundo);
								// Location takes yaw before pitch, the reverse of the order in
								// which they were read.
								Location l = new Location(w, x, y, z, yaw, pitch);
								
								double px = p.getLocation().getX();
					            double py = p.getLocation().getY();
					            double pz = p.getLocation().getZ();
					            float pitchl = p.getLocation().getPitch();
					            float yawl = p.getLocation().getYaw();
								

								
								// These values go into the in-memory comandos section read from
								// config.yml; this method never saves that file.
								CS.set("x", px);
								CS.set("y", py);
								CS.set("z", pz);
								CS.set("yaw", yawl);
								CS.set("pitch", pitchl);
								
					            
					            
					            // FC is a second copy loaded from the same jugadoresConf file. The
					            // current location is written into its lloc section and saved, so
					            // lloc holds where the player stood before the teleport below.
					            ConfigurationSection FCCS = FC.getConfigurationSection(p.getUniqueId().toString()+".lloc");

					            
					            double pxi = p.getLocation().getX();
					            double pyi = p.getLocation().getY();
					            double pzi = p.getLocation().getZ();
					            float pitchli = p.getLocation().getPitch();
					            float yawli = p.getLocation().getYaw();
					            String mundorl = p.getLocation().getWorld().getName();
					            
					            FCCS.set("x", pxi);
					            FCCS.set("y", pyi);
					            FCCS.set("z", pzi);
					            FCCS.set("yaw", yawli);
					            FCCS.set("pitch", pitchli);
					            FCCS.set("mundo", mundorl);
					            // A save failure is only printed to standard output; the teleport,
					            // cooldown update and sound still run.
					            try
					            {
					              FC.save(playerdatafile);
					            }
					            catch (IOException e)
					            {
					              System.out.println("[ERROR] El archivo jugadores.yml no existe");
					            }
								
								
								
								p.teleport(l);
								// The cooldown restarts at this moment, and the sound plays at the
								// player's location after the teleport.
								delay.put(p.getName(), System.currentTimeMillis());
								p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1.0F, 0.5F);
								ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.AQUA+"INFO"+ChatColor.GOLD+"] "+ChatColor.GREEN+"Has sido teletransportado a "+ChatColor.YELLOW+args[0],p);
									
								}
								}
							
						}
						else { //FUERA DE DELAY
							
							// This is the first use through this instance: the home is resolved
							// the same way as in the cooldown branch, but no wait is checked.
							String casa = jugadoresConf.getString(pStr+".casas."+args[0]);
							
							if(casa==null) {
								ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.DARK_RED+"ERROR"+ChatColor.GOLD+"] "+ChatColor.RED+"Esa casa no existe",p);
							}
							else {
								
							
							
							int x = jugadoresConf.getInt(pStr+".casas."+args[0]+".x");
							int y = jugadoresConf.getInt(pStr+".casas."+args[0]+".y");
							int z = jugadoresConf.getInt(pStr+".casas."+args[0]+".z");
							float pitch = (float) jugadoresConf.getDouble(pStr+".casas."+args[0]+".pitch");
							float yaw = (float) jugadoresConf.getDouble(pStr+".casas."+args[0]+".yaw");
							String mundo = jugadoresConf.getString(pStr+".casas."+args[0]+".mundo");
							World w = Bukkit.getServer().getWorld(mundo);
							Location l = new Location(w, x, y, z, yaw, pitch);
							
							YamlConfiguration FC = YamlConfiguration.loadConfiguration(playerdatafile);
					        
					        // The position, angles and world being left are stored under lloc.
					        ConfigurationSection CS = FC.getConfigurationSection(p.getUniqueId().toString()+".lloc");
					        
					        
					        
					        
					        
					        double px = p.getLocation().getX();
				            double py = p.getLocation().getY();
				            double pz = p.getLocation().getZ();
				            float pitchl = p.getLocation().getPitch();
				            float yawl = p.getLocation().getYaw();
				        CS.set("x", px);
				        CS.set("y", py);
				        CS.set("z", pz);
				        CS.set("yaw", yawl);
				        CS.set("pitch", pitchl);
				        CS.set("mundo", p.getWorld().getName());
					        
					        // In this branch, the cooldown start and the success message happen
					        // only if the save succeeds. A failed save leaves no cooldown entry,
					        // yet the teleport at the end still runs.
					        try
					        {
					            FC.save(playerdatafile);
					            
					            delay.put(p.getName(), System.currentTimeMillis());
					            ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.AQUA+"INFO"+ChatColor.GOLD+"] "+ChatColor.GREEN+"Has sido teletransportado a "+ChatColor.YELLOW+args[0],p);
					          }
					          catch (IOException e)
					          {
					            System.out.println("[ERROR] El archivo jugadores.yml no existe");
					          }
					        
					        
					        
					        // Reads back the section just written and stores those same values
					        // again.
					        ConfigurationSection CSi = FC.getConfigurationSection(p.getUniqueId().toString()+".lloc");
					        
				            // The values come back as doubles, so yaw and pitch are written again
				            // as doubles rather than floats.
				            double pxi = CSi.getDouble("x");
				            double pyi = CSi.getDouble("y");
				            double pzi = CSi.getDouble("z");
				            double pitchli = CSi.getDouble("pitch");
				            double yawli = CSi.getDouble("yaw");
				            String mapa = CSi.getString("mundo");
						
				              CS.set("x", pxi);
				              CS.set("y", pyi);
				              CS.set("z", pzi);
				              CS.set("yaw", yawli);
				              CS.set("pitch", pitchli);
				              CS.set("mundo", mapa);
					        
					        // A failure of this second save is swallowed without any message.
					        try
					        {
					            FC.save(playerdatafile);
					          }
					          catch (IOException localIOException2) {}
							// Unlike the cooldown branch, this path plays no sound, and the
							// teleport comes last, after both saves.
							p.teleport(l);
						}

				      }
					} else if(args.length > 1) {
						// More than one argument only gets the usage hint, so a home name
						// containing a space can never be reached.
						ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.DARK_RED+"ERROR"+ChatColor.GOLD+"] "+ChatColor.RED+"Ejecuta /casa <<casa>>",p);
					}
				}
				else{
					ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.DARK_RED+"ERROR"+ChatColor.GOLD+"] "+ChatColor.RED+"No tienes permisos para ejecutar este comando",p);
		          }
					
				}	
			}
	return true;
		}
}
