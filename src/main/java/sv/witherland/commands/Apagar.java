/*
 * Shuts the server down for /apagar. The reason words are joined into a kick message, each online
 * player is shown an action-bar notice and kicked with that message, and then the server is
 * stopped. The console is not permission-checked, but players need withercommands.apagar. Both
 * require at least one reason word.
 */
package sv.witherland.commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import sv.witherland.Main;
import sv.witherland.util.ActionBarMessages;

public class Apagar implements CommandExecutor{
public Main plugin;
	
	public Apagar(Main main) {
		plugin = main;
	}
	
	//Comando /apagar
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		if(cmd.getName().equalsIgnoreCase("apagar")){
			if(!(sender instanceof Player)){
				// A reason is required. The words are joined with trailing spaces, so
				// ["Mantenimiento","hoy"] gives "Mantenimiento hoy ".
				if(args.length != 0){
					String mensaje = "";
					for (int i = 0; i < args.length; i++) {
						  mensaje += args[i] + " ";
					}
					// The action-bar notice is sent just before kickPlayer, in the same loop
					// iteration.
					for(Player pall : Bukkit.getOnlinePlayers()){
					ActionBarMessages.sendActionBar(ChatColor.GOLD +"[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "] " + ChatColor.GREEN + "Cerrando server", pall);
					pall.kickPlayer(mensaje);
					}
					// Shutdown runs only after the loop has kicked every player, so each one
					// receives the reason as their kick message.
					Bukkit.getServer().shutdown();
				}else{
					System.out.println("[ERROR] Ejecuta /apagar <<Razon>>");
				}
			}else{
				Player p = (Player)sender;
				// Without the permission nothing is kicked or stopped; the player only gets an
				// action-bar error.
				if(p.hasPermission("withercommands.apagar")){
					if(args.length != 0){
						String mensaje = "";
						for (int i = 0; i < args.length; i++) {
							  mensaje += args[i] + " ";
						}
						for(Player pall : Bukkit.getOnlinePlayers()){
							ActionBarMessages.sendActionBar(ChatColor.GOLD +"[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "] " + ChatColor.GREEN + "Agagando server", pall);
							pall.kickPlayer(mensaje);
						}
						Bukkit.getServer().shutdown();
						// This return is the same as the final one; both paths report the command
						// as handled.
						return true;
					
					}else{
						ActionBarMessages.sendActionBar(ChatColor.GOLD +"[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "Ejecuta /apagar <<Razon>>", p);
					}
				}else{
					ActionBarMessages.sendActionBar(ChatColor.GOLD +"[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "No tienes permisos para ejecutar este comando", p);
				}
				
			}
		
		}
		// Also reached after the console path's shutdown call and after every error, so Bukkit
		// never shows usage text.
		return true;
	}
}
