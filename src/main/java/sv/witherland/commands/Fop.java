/*
 * Handles the fop command for players only. A sender with the fop permission who gives exactly one
 * argument naming an online player causes an action-bar notice to be sent to that player and a
 * confirmation to the sender, and nothing else about either player is changed. Console senders get
 * a red line on standard output instead, and every path returns true.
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

public class Fop implements CommandExecutor {
    public Main plugin;

    public Fop(Main main) {
        plugin = main;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(cmd.getName().equalsIgnoreCase("fop")) {
            // The cast below needs a Player, so the console is turned away first; the ANSI escape
            // in the printed line colors it red in the terminal.
            if(!(sender instanceof Player)) {
                System.out.println("\u001b[31m Este comando no puede ser ejecutado en la consola. Solo puede ser ejecutado por un jugador");
                return true;
            }
            Player p = (Player) sender;

            if(p.hasPermission("withercommands.fop")) {
                if(args.length < 1) {
                    ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "Ejecuta /fop <<Jugador>>", p);
                } else if(args.length == 1) {
                    // getPlayer resolves the name only for a player who is online, so an offline
                    // or unknown name yields null and takes the error branch.
                    Player p1 = Bukkit.getPlayer(args[0]);
                    if(p1 != null) {
                        ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "] " + ChatColor.GREEN + "Modo operador establecido", p1);
                        ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "] " + ChatColor.GREEN + "Has enviado un mensaje de operador a " + ChatColor.RED + p1.getName(), p);
                    } else {
                        ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "El jugador no esta conectado", p);
                    }
                } else { ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "Ejecuta /fop <<Jugador>>", p); }
            } else { ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "No tienes permisos para ejecutar este comando", p); }
        }
        return true;
    }
}
