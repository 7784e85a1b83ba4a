/*
 * Handles /withercommands by sending the player a fixed block of version and contact lines;
 * console senders get a stdout notice instead.
 */
package sv.witherland.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import sv.witherland.Main;

public class Acercade implements CommandExecutor{
/**
 * Set from the constructor; onCommand never reads it.
 */
public Main plugin;
	
	public Acercade(Main plugin){
		this.plugin = plugin; //Inicializo la variable this.plugin con la clase principal
	}
	
	// comando /withercommands
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		// Main binds this executor only to withercommands, so the check passes for every call
		// routed here.
		if(cmd.getName().equalsIgnoreCase("withercommands")){
			// The console notice is printed with System.out, not sent to the sender, so it appears
			// only in the server output.
			if(!(sender instanceof Player)){
				System.out.println("\033[31m Este comando no puede ser ejecutado en la consola. Solo puede ser ejecutado por un jugador");
			}else{
				Player player = (Player)sender;
					player.sendMessage(ChatColor.WHITE  +".::--------------------------------------------------::.");
					player.sendMessage(ChatColor.GOLD +"WitherCommands 1.3.1 Beta");
					player.sendMessage(ChatColor.RED + "Programado por DevEjemplo");
					player.sendMessage(ChatColor.GREEN + "Puedes reportar bugs en el foro");
					player.sendMessage(ChatColor.DARK_RED + "http://foro.example/index.php?topic=11990.0");
					player.sendMessage(ChatColor.WHITE  +".::--------------------------------------------------::.");
			}
		}
		// Returning true in every path means Bukkit never shows the command's usage text.
		return true;
	}
}
