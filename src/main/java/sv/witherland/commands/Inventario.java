/*
 * Opens another online player's inventory for the sender to view, and only player senders can use
 * it. The target name is looked up before the permission is checked, so an offline name is
 * reported as not connected even to a sender without the permission. Every path returns true.
 */
package sv.witherland.commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

import sv.witherland.Main;
import sv.witherland.util.ActionBarMessages;

public class Inventario implements CommandExecutor {
    public Main plugin;

    public Inventario(Main main) {

        plugin = main;

    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if(cmd.getName().equalsIgnoreCase("inventario")) {

            if(!(sender instanceof Player)) {

                System.out.println("\u001b[31m Este comando no puede ser ejecutado en la consola. Solo puede ser ejecutado por un jugador");

            } else {

                Player p1 = (Player) sender;

                // Zero arguments and more than one argument both get the same usage text.
                if(args.length==0) {

                    // Unlike most of the other errors, this usage text adds no red after the tag,
                    // so it keeps the gold of the closing bracket.
                    ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + "Ejecuta /inventario <<Jugador>>", p1);

                } else if(args.length == 1) {

                    // getPlayer resolves only online players, and null leads to the not-connected
                    // message below.
                    Player p2 = Bukkit.getPlayer(args[0]);

                    if(p2 != null) {

                        Inventory i = p2.getInventory();

                        if (p1.hasPermission("withercommands.inventario")) {

                            // openInventory shows the target's own PlayerInventory object, so
                            // items moved in this view are moved in the target's inventory too.
                            p1.openInventory(i);
                            ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "] " + ChatColor.GREEN + "Has abierto el inventario de " + ChatColor.YELLOW + p2.getName(), p1);

                        } else if(!p1.hasPermission("withercommands.inventatio")){

                            ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + "No tienes permisos para ejecutar este comando", p1);

                        }

                    } else {

                        ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "El jugador no está conectado", p1);

                    }

                } else if(args.length > 1) {

                    ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + "Ejecuta /inventario <<Jugador>>", p1);

                }

            }

        }

        return true;

    }

}
