/*
 * Broadcasts an announcement for /anunciar. The words are joined, the configured prefijoserver
 * prefix is put in front, and & colour codes are translated. Every online player hears a level-up
 * sound, then the result goes to chat and to standard output. The console may always announce;
 * players need the withercommands.anunciar permission. Errors go to the player's action bar.
 */
package sv.witherland.commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import sv.witherland.Main;
import sv.witherland.util.ActionBarMessages;

public class Anunciar implements CommandExecutor{

	/**
	 * Gives access to the plugin's config, read fresh on every call, so a reloaded prefix takes
	 * effect without re-registering.
	 */
	public Main plugin;
	
	// inicializacion
	public Anunciar(Main main) {
		plugin = main;
	}
	
	// comando /anunciar
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		if(cmd.getName().equalsIgnoreCase("anunciar")){
			if(!(sender instanceof Player)){
				if(args.length != 0){
					String mensaje = "";
					for (int i = 0; i < args.length; i++) {
						  mensaje += " " + args[i];
					}
				// The sound is played at each player's own location so everyone hears it at full
				// volume; pitch 0.5 lowers the tone.
				for (Player ptodos : Bukkit.getOnlinePlayers()){
						ptodos.playSound(ptodos.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1.0F, 0.5F);
					}
				// getString returns null when prefijoserver is missing from the config, and
				// concatenation then puts the text "null" before the message.
				// translateAlternateColorCodes turns &-codes such as &c into chat colours.
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&',this.plugin.getConfig().getString("prefijoserver") + mensaje));
			System.out.println(ChatColor.translateAlternateColorCodes('&',this.plugin.getConfig().getString("prefijoserver") + mensaje));
				return true;
				}else{
					System.out.println("\033[31m Ejecuta /anunciar <<Anuncio>>");
				}
				}else{
					Player player = (Player)sender;
					if(player.hasPermission("withercommands.anunciar")){
				if(args.length != 0){
					String mensaje = "";
					for (int i = 0; i < args.length; i++) {
						  mensaje += args[i] + " ";
					}
					for (Player ptodos : Bukkit.getOnlinePlayers()){
						ptodos.playSound(ptodos.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1.0F, 0.5F);
					}
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&',this.plugin.getConfig().getString("prefijoserver") + mensaje ));
				System.out.println(ChatColor.translateAlternateColorCodes('&',this.plugin.getConfig().getString("prefijoserver") + mensaje ));
				return true;
				}else{
					// Errors use the action bar instead of chat, so they do not stay in the chat
					// history.
					ActionBarMessages.sendActionBar(ChatColor.GOLD +"[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "Ejecuta /anunciar <<Anuncio>>", player);
				}
				}else{
					ActionBarMessages.sendActionBar(ChatColor.GOLD +"[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "No tienes permisos para ejecutar este comando", player);
				}
			}
		}
		// Every branch ends with true, so Bukkit never prints the usage message.
		return true;
	}
}
