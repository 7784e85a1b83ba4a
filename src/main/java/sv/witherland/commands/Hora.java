/*
 * Sets the time of the world the sending player is in to one of four named points, given as the
 * single argument in any letter case. Only players can use it. The permission is checked only when
 * exactly one argument is given, so a wrong argument count gets the usage message without any
 * check. Every path returns true.
 */
package sv.witherland.commands;

import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import sv.witherland.Main;
import sv.witherland.util.ActionBarMessages;

public class Hora implements CommandExecutor {
    public Main plugin;

    public Hora(Main main) {
        plugin = main;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(cmd.getName().equalsIgnoreCase("hora")) {
            if(!(sender instanceof Player)) {
                System.out.println("\u001b[31m Este comando no puede ser ejecutado en la consola. Solo puede ser ejecutado por un jugador");
            } else if(args.length == 0) {
                Player p = (Player) sender;
                ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "Ejecuta /hora <<amanecer/mediodia/anochecer/noche>>", p);
            } else if(args.length == 1) {
                Player p = (Player) sender;
                // The change applies only to the sender's current world, not to every world on the
                // server.
                World w = p.getWorld();

                if(p.hasPermission("withercommands.hora")) {
                    // Names are compared with equalsIgnoreCase, so "Noche" and "NOCHE" both match.
                    // A word that matches none of the four leaves the time unchanged and sends no
                    // message.
                    if(args[0].equalsIgnoreCase("amanecer")) {
                        // setTime sets the world's time of day in ticks, so each branch jumps
                        // straight to its value instead of adding to the current time.
                        w.setTime(0L);
                        ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "] " + ChatColor.GREEN + "Hora establecida a" + ChatColor.YELLOW + " amanecer" + ChatColor.GREEN + " en el mundo " + ChatColor.YELLOW + w.getName(), p);
                    } else if(args[0].equalsIgnoreCase("mediodia")) {
                        w.setTime(6000L);
                        ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "] " + ChatColor.GREEN + "Hora establecida a" + ChatColor.YELLOW + " mediodia" + ChatColor.GREEN + " en el mundo " + ChatColor.YELLOW + w.getName(), p);
                    } else if(args[0].equalsIgnoreCase("anochecer")) {
                        w.setTime(12500L);
                        ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "] " + ChatColor.GREEN + "Hora establecida a" + ChatColor.YELLOW + " anochecer" + ChatColor.GREEN + " en el mundo " + ChatColor.YELLOW + w.getName(), p);
                    } else if(args[0].equalsIgnoreCase("noche")) {
                        w.setTime(15000L);
                        ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "] " + ChatColor.GREEN + "Hora establecida a" + ChatColor.YELLOW + " noche" + ChatColor.GREEN + " en el mundo " + ChatColor.YELLOW + w.getName(), p);
                    }
                } else {
                    ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "No tienes permisos para ejecutar este comando", p);
                }
            } else if(args.length > 1) {
                Player p = (Player) sender;
                ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "Ejecuta /hora <<amanecer/anochecer/noche>>", p);
            }
        }
        return true;
    }
}
