/*
 * Handles the volar command, which turns a player's own permission to fly on or off with a single
 * on or off argument. onCommand rejects the console first, then checks the volar permission, then
 * branches on argument count, sending feedback to the action bar through ActionBarMessages.
 */
package sv.witherland.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import sv.witherland.Main;
import sv.witherland.util.ActionBarMessages;

public class Volar implements CommandExecutor {
	
	//Un objeto Main
	public Main plugin;
		//Constructor para inicializar el objeto Main
		public Volar(Main v) {
			this.plugin = v;
		}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("volar")) {
			if(!(sender instanceof Player)) {
				System.out.println("\u001B[31m Este comando no puede ser ejecutado en la consola. "
						+ "Solo puede ser ejecutado por un jugador");
				// Returning here keeps the cast below from running on a non-player sender.
				return true;
			}
				    Player player = (Player) sender; //Capturamos al jugador
				    if(player.hasPermission("withercommands.volar")){
					    if (args.length == 0) {
					    	ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.DARK_RED+"ERROR"+ChatColor.GOLD+"] "+ChatColor.RED+
					    			"Ejecuta /volar <<on>> o /volar <<off>>", player);
					    }else if(args.length == 1) {
							// Compared ignoring case, so ON and On also work; the message is sent
							// before setAllowFlight is called.
							if(args[0].equalsIgnoreCase("on")) {
								ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.AQUA+"INFO"+ChatColor.GOLD+"] "+ChatColor.GREEN+"Modo vuelo activado", player);
						    	player.setAllowFlight(true);
							}if(args[0].equalsIgnoreCase("off")) {
								ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.AQUA+"INFO"+ChatColor.GOLD+"] "+ChatColor.RED+"Modo vuelo desactivado", player);
						    	player.setAllowFlight(false);
							}
						}else if (args.length > 1) {
							Player p = (Player) sender;
							ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.DARK_RED+"ERROR"+ChatColor.GOLD+"] "+ChatColor.RED +
									"Ejecuta /volar <<on>> o /volar <<off>>", p);
					    }
		        	}else if(!player.hasPermission("withercommands.volar")) {
		        		ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.DARK_RED+"ERROR"+ChatColor.GOLD+"] "+ChatColor.RED +
		            		 	"No tienes permisos para ejecutar este comando", player);
		        	}
		}
		return true;
	}
}
