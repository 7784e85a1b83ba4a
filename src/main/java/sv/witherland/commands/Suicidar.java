/*
 * Handles /suicidar. A player who gives no arguments has their health set to zero, which kills
 * them, and gets an action-bar note. Every online player then sees a broadcast chat message naming
 * them by display name. Console senders and extra arguments get error lines instead.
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

public class Suicidar implements CommandExecutor {

    public Main plugin;
    public Suicidar(Main main) {
        this.plugin = main;
    }


    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
        if (cmd.getName().equalsIgnoreCase("suicidar")) {
            if (!(sender instanceof Player)){
                System.out.println("\33[31m Este comando no puede ser ejecutado en la consola. Solo puede ser ejecutado por un jugador");
            }else if (args.length == 0) {
                Player player = (Player) sender;
                player.setHealth(0.0);
                ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "] " + ChatColor.GREEN + "Has elegido la opcion mas sencilla", player);
                // The display name is followed by ChatColor.GREEN, so any colour it carries does
                // not run into the rest of the message.
                Bukkit.broadcastMessage(ChatColor.YELLOW + player.getDisplayName() + ChatColor.GREEN + " Ha elegido la opcion mas sencilla. El suicidio.");
            }else if (args.length>0){
                Player p1=(Player) sender;
                ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "Ejecuta /suicidar", p1);
            }
        }
        // Returning true keeps Bukkit from sending the usage text, even after an error line.
        return true;
    }
}
