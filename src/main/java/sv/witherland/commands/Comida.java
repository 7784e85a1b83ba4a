/*
 * Handles /comida, which sets a player's food level to 25. With no argument it targets the sender,
 * needs withercommands.comida and is limited by a per-player cooldown whose length is
 * comandos.comida.cuentaatras.tiempo in config.yml. With one player name it targets that online
 * player, needs withercommands.comida.otros, and neither checks nor starts any cooldown. Results
 * go to the action bar through ActionBarMessages.
 */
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

public class Comida implements CommandExecutor {
	  public Main plugin;
	  
	  public Comida(Main instance)
	  {
	    this.plugin = instance;
	  }
	  
	  /**
	   * Holds the last self-use time in milliseconds per player name, and lives only in this
	   * executor instance.
	   */
	  public HashMap<String, Long> delay = new HashMap<String, Long>();
	  public static final File config = new File("plugins/WitherCommands/config.yml");
	  
	  public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
	  {
	    if (cmd.getName().equalsIgnoreCase("comida"))
	    {
	      // p is null for non-players, but every later branch sits behind the instanceof test, so
	      // p is only used when the sender is a player.
	      Player p = sender instanceof Player ? (Player)sender : null;
	      if (!(sender instanceof Player))
	      {
	        System.out.println("\033[31m" + " " + "Este comando no puede ser ejecutado en la consola. Solo puede ser ejecutado por un jugador");
	      }
	      else if (args.length == 0)
	        {
	          if (p.hasPermission("withercommands.comida"))
	          {
	        	  

	              if (this.delay.containsKey(p.getName()))
	              {
	            	  FileConfiguration FC = YamlConfiguration.loadConfiguration(config);
	            	  
	            	  ConfigurationSection comandos = FC.getConfigurationSection("comandos");
	            	  
	            	  int tiempo = comandos.getInt("comida.cuentaatras.tiempo");
	            	  
	            	  
	                // Both times are truncated to seconds before subtracting. For example, stored
	                // 50500 ms, tiempo 10 and now 58900 ms give 50 + 10 - 58 = 2 seconds to wait.
	                long delayt = this.delay.get(p.getName()) / 1000L + tiempo -  System.currentTimeMillis()/1000;
	                if (delayt > 0L) {
	                  ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.DARK_RED+"ERROR"+ChatColor.GOLD+"] "+ChatColor.RED+ChatColor.RED+"Espera "+ChatColor.GOLD+delayt+ChatColor.RED+" segundos",p);
	                } else {
	                  // The cooldown is restarted only after a refill, so a refused attempt does
	                  // not extend the wait.
	                  p.setFoodLevel(25);
	                  ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.AQUA+"INFO"+ChatColor.GOLD+"] "+ChatColor.GREEN+"Tu nivel de hambre ha sido reseteado",p);
	                  this.delay.put(p.getName(), System.currentTimeMillis());
	                }
	              } else {
	                // With no entry yet, the config is not read and the refill runs at once.
	                p.setFoodLevel(25);
	                ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.AQUA+"INFO"+ChatColor.GOLD+"] "+ChatColor.GREEN+"Tu nivel de hambre ha sido reseteado",p);
	                this.delay.put(p.getName(), System.currentTimeMillis());
	              }
	            }
	            else
	            {
	            	ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.DARK_RED+"ERROR"+ChatColor.GOLD+"] "+ChatColor.RED+"No tienes permisos para ejecutar este comando",p);
	            	}
	        }
	        else if (args.length == 1)
	        {
	          Player p1 = Bukkit.getPlayer(args[0]);
	          // The online check comes before the permission check, so a sender without
	          // withercommands.comida.otros who names an absent player sees the not-connected
	          // message.
	          if (p1 != null)
	          {
	            if (p.hasPermission("withercommands.comida.otros"))
	            {
	              // Both the sender and the target get an action-bar message, and the target's
	              // refill bypasses the delay map entirely.
	              p1.setFoodLevel(25);
	              ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.AQUA+"INFO"+ChatColor.GOLD+"] "+ChatColor.GREEN+"Has reestablecido el nivel de hambre a "+ChatColor.YELLOW+p1.getName(),p);
	              ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.AQUA+"INFO"+ChatColor.GOLD+"] "+ChatColor.GREEN+"Tu nivel de hambre ha sido reseteado",p1);
	            }
	            else
	            {
	            	ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.DARK_RED+"ERROR"+ChatColor.GOLD+"] "+ChatColor.RED+"No tienes permisos para ejecutar este comando",p);
	            }
	          }
	          else
	          {
	        	  ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.DARK_RED+"ERROR"+ChatColor.GOLD+"] "+ChatColor.RED+"El jugador no est\ufffd conectado",p);
	          }
	        }
	        else if (args.length > 1)
	        {
	        	// Only the no-argument and one-argument forms do anything; longer input gets this
	        	// usage hint.
	        	ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.DARK_RED+"ERROR"+ChatColor.GOLD+"] "+ChatColor.RED+"Ejecuta /comida o /comida <<Jugador>>",p);
	          }
	    }
	    
	    
	    return true;
	  }


}
