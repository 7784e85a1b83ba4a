/*
 * Handles /cabeza <nick>: for a player with the withercommands.cabeza permission, it rewrites the
 * item held in the main hand so that its skull owner and display name become the given nick.
 * Feedback goes to the action bar through ActionBarMessages. A console sender only gets a line
 * printed to standard output. onCommand returns true on every path, so Bukkit never falls back to
 * the command's usage text.
 */
package sv.witherland.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

import sv.witherland.Main;
import sv.witherland.util.ActionBarMessages;

public class Cabeza implements CommandExecutor {
	public Main plugin;

	
	public Cabeza(Main instance) {
		plugin = instance;
	}
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("cabeza")) {
	
			if((sender instanceof Player)) {			
				if(args.length == 0) {
					Player p = (Player)sender;
					
					ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.DARK_RED+"ERROR"+ChatColor.GOLD+"] "+ChatColor.RED+"Ejecuta /cabeza <<Nick>>",p);
					
				} else if(args.length == 1) {
					Player p = (Player)sender;
					if(p.hasPermission("withercommands.cabeza")) {	
						ItemStack c1 = p.getInventory().getItemInMainHand();
						// The item is changed in place. Any exception from the cast to SkullMeta
						// (a held item whose meta is not a skull's) or from the calls on that meta
						// ends in the catch, and then setItemMeta is never reached.
						try {
							SkullMeta c1m = (SkullMeta) c1.getItemMeta();
							c1m.setOwner(args[0]);
							c1m.setDisplayName("Cabeza de " + args[0]);
							c1.setItemMeta(c1m);
							// updateInventory resends the inventory to the client, so the renamed
							// head shows at once.
							p.updateInventory();
							ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.AQUA+"INFO"+ChatColor.GOLD+"]"+ChatColor.GREEN+"Has obtenido la cabeza de "+ChatColor.YELLOW+args[0],p);
						}
						catch(Exception e) {
							ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.DARK_RED+"ERROR"+ChatColor.GOLD+"] "+ChatColor.RED+"Tienes que tener una cabeza en la mano",p);
						}
					
					} else {
						ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.DARK_RED+"ERROR"+ChatColor.GOLD+"] "+ChatColor.RED+"No tienes permisos para ejecutar este comando",p);
		              }
				} else if(args.length > 1) {
					Player p = (Player)sender;
					ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.DARK_RED+"ERROR"+ChatColor.GOLD+"] "+ChatColor.RED+"Ejecuta /cabeza <<Nick>>",p);
				}

			} else {
				System.out.println("\033[31m" + " " + "Este comando no puede ser ejecutado en la consola. Solo puede ser ejecutado por un jugador");
				
			}	
		}
		return true;
	}
}
