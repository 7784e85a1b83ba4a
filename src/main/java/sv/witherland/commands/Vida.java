package sv.witherland.commands;

import java.io.File;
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

/**
 * Handles /vida. It restores the sender's health and food under a cooldown, or another online
 * player's health and food without one.
 */
public class Vida implements CommandExecutor {

	//Un objeto Main
	public Main plugin;
		//Constructor para inicializar el objeto Main
		public Vida(Main v) {
			this.plugin = v;
		}

		//HashMap donde guardaremos los datos
		public HashMap<String, Long> delay = new HashMap<String, Long>();
		//config
		public static final File config = new File("plugins/WitherCommands/config.yml");
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("vida")) {
			//Si el objeto CommandSender NO es una instancia de Player
			if(!(sender instanceof Player)) {
				System.out.println("\u001B[31m Este comando no puede ser ejecutado en la consola. "
	                        + "Solo puede ser ejecutado por un jugador");
			}else {
				if (args.length == 0) {
					Player player = (Player) sender; //Capturamos al jugador
		            if(player.hasPermission("withercommands.vida")){
		            	// delay maps a player name to the millisecond time of that player's last
		            	// self-heal. It is written only on a successful self-heal and never
		            	// cleared, so entries last as long as this executor.
		            	if(delay.containsKey(player.getName())) { //Jugador metido en la lista del hashmap?
		            		// The file is read on every use after the first, so edits to the
		            		// cooldown apply without a restart. The path is relative to the
		            		// server's working directory.
		            		FileConfiguration FC = YamlConfiguration.loadConfiguration(config); //Cargamos el archivo FileConfiguration de la configuracion
		            		ConfigurationSection CS = FC.getConfigurationSection("comandos"); //Obtenemos la seccion por referencia, para obtener el tiempo.
		                    // tiempo is the cooldown in seconds. Remaining wait = last/1000 +
		                    // tiempo - now/1000, with both times cut to whole seconds. For last
		                    // 100500 ms, tiempo 30 and now 120900 ms, that gives 100 + 30 - 120 =
		                    // 10.
		                    int tiempo = CS.getInt("vida.cuentaatras.tiempo");	
		            		//Guardamos el tiempo de espera
		            		Long delayt = (delay.get(player.getName()) / 1000) + tiempo - (System.currentTimeMillis() / 1000);
		            		if(delayt > 0){
		                        //El jugador tiene que esperar todavía.
		                        ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.DARK_RED+"ERROR"+ChatColor.GOLD+"] "+ChatColor.RED+ChatColor.RED+"Espera "+ChatColor.GOLD
		                        		+delayt.toString()+ChatColor.RED+" segundos", player);
		                    }else {
		                    	//El jugador no tiene tiempo de espera
		                    	player.setHealth(20.0);//Establece la vida al maximo
								player.setFoodLevel(20);//Establece la comida al maximo
								// Restarts the cooldown from this use.
								delay.put(player.getName(), System.currentTimeMillis());
								ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.AQUA+"INFO"+ChatColor.GOLD+"] "+ChatColor.GREEN+"Tu nivel de vida ha sido reseteado", player);
		                    }
		            		
		            	}else {
		            		//El jugador no esta metido en el HashMap (no ha usado nunca el comando)
		            		player.setHealth(20.0);//Establece la vida al maximo
							player.setFoodLevel(20);//Establece la comida al maximo
		            		// A first use is never delayed and starts the cooldown.
		            		delay.put(player.getName(), System.currentTimeMillis());
		            		ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.AQUA+"INFO"+ChatColor.GOLD+"] "+ChatColor.GREEN+"Tu nivel de vida ha sido reseteado", player);
		            	}
		        	}else {
		        		ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.DARK_RED+"ERROR"+ChatColor.GOLD+"] "+ChatColor.RED +
		            		 	"No tienes permisos para ejecutar este comando", player);
		        	}
				}else {
					if(args.length == 1) {
						Player p = (Player) sender;
						// Healing another player neither checks nor updates the cooldown, and
						// needs only withercommands.vida.otros.
						Player p2 = Bukkit.getPlayer(args[0]);
						// Presence is checked before permission, so a name that is not online
						// reports "not connected" even to senders lacking otros.
						if(p2 != null) {
							if (p.hasPermission("withercommands.vida.otros")) {
								p2.setHealth(20.0);//Establece la vida al maximo
								p2.setFoodLevel(20);//Establece la comida al maximo
								ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.AQUA+"INFO"+ChatColor.GOLD+"] "
										+ChatColor.GREEN+"Has reestablecido el nivel de vida de "+ChatColor.YELLOW+p2.getName(), p);
								ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.AQUA+"INFO"+ChatColor.GOLD+"] "+ChatColor.GREEN+"Tu nivel de vida ha sido reseteado", p2);
							}else if(!p.hasPermission("withercommands.vida.otros")) {
								ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.DARK_RED+"ERROR"+ChatColor.GOLD+"] "+ChatColor.RED +
			            		 	"No tienes permisos para ejecutar este comando", p);
							}
						}else {
							ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.DARK_RED+"ERROR"+ChatColor.GOLD+"] "+ChatColor.RED +
									"El jugador no esta conectado", p);
						}
					}else if (args.length > 1) {
						// Two or more arguments only show usage.
						Player p = (Player) sender;
						ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.DARK_RED+"ERROR"+ChatColor.GOLD+"] "+ChatColor.RED +
                		 	"Ejecuta /vida o /vida <<Jugador>>", p);
					}
				}
			}
		}
		return true;
	}
}
