/*
 * Handles /caraanchoa: a player who runs it has their health set to 0.1 and receives two chat
 * lines and an action-bar message. There is no permission check or argument handling, and a
 * console sender only gets a line printed to standard output.
 */
package sv.witherland.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import sv.witherland.Main;
import sv.witherland.util.ActionBarMessages;

public class CaraAnchoa implements CommandExecutor {
	public Main plugin;
	public CaraAnchoa(Main instance) {
		plugin = instance;
	}
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("caraanchoa")) {
					
			if((sender instanceof Player)) {
				Player p = (Player)sender;
				// 0.1 is above zero, so the player is left with almost no health rather than
				// killed.
				p.setHealth(0.1);
				p.sendMessage(ChatColor.GOLD+"["+ChatColor.RED+"CaraAnchoa"+ChatColor.GOLD+"]"+ChatColor.RED+ChatColor.BOLD+" De que vas, PAYASO!");
				p.sendMessage(ChatColor.GOLD+"["+ChatColor.RED+"CaraAnchoa"+ChatColor.GOLD+"]"+ChatColor.YELLOW+ChatColor.BOLD+" Pues vendo mi canal ;)");
				ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.AQUA+"INFO"+ChatColor.GOLD+"] "+ChatColor.GREEN+"Has ido al hospital a pedir un parte de lesiones.",p);
			} else {
				System.out.println("\033[31m" + " " + "Este comando no puede ser ejecutado en la consola. Solo puede ser ejecutado por un jugador");			
			}
		}
		return true;
	}
}
