/*
 * Handles /fdisc, which shows every online player an action-bar notice that a given name has
 * disconnected, although nobody actually leaves. The name is whatever text the sender types and is
 * not checked against any player. The permission and argument checks sit inside a loop over online
 * players, so they and their replies run once per online player.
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

public class FakeDisconnect implements CommandExecutor {
    public Main plugin;

    public FakeDisconnect(Main plugin) {
        this.plugin = plugin;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("fdisc")) {
            if (sender instanceof Player) {
                Player p = (Player) sender;
                // Each pass handles one online player, all. Only the one-argument branch sends to
                // that player; the other branches reply to the sender.
                for (Player all : Bukkit.getOnlinePlayers()) {
                    // Empty when no argument is given. It is read only when there is exactly one
                    // argument.
                    String pfake = args.length > 0 ? args[0] : "";
                    if (p.hasPermission("withercommands.fdisc")) {
                        if (args.length == 0) {
                            ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "]" + " " + ChatColor.RED + "Ejecuta /fdisc <<Jugador>>", p);
                        } else if (args.length == 1) {
                            // For example, /fdisc Steve shows Steve in yellow, followed by bold
                            // blue disconnect text, on each online player's action bar.
                            ActionBarMessages.sendActionBar(ChatColor.YELLOW + pfake + ChatColor.BLUE + ChatColor.BOLD + " Se ha desconectado!", all);
                        } else if (args.length > 1) {
                            ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "]" + " " + ChatColor.RED + "Ejecuta /fdisc <<Jugador>>", p);
                        }
                    } else {
                        ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "]" + " " + ChatColor.RED + "No tienes permisos para ejecutar este comando", p);
                    }
                }

            } else {
                // A console sender gets only an ANSI-red line on standard output.
                System.out.println("\u001b[31m Este comando no puede ser ejecutado en la consola. Solo puede ser ejecutado por un jugador");
            }
        }
        return true;
    }
}
