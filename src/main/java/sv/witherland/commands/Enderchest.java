/*
 * Handles /enderchest, which opens an ender chest inventory for the sending player: their own with
 * no arguments, or an online player's with one argument. The view shows the target's own ender
 * chest inventory, so items moved in it change that player's chest. Each form checks its own
 * permission node, and replies go to the action bar.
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

public class Enderchest implements CommandExecutor {

    public Main plugin;

    public Enderchest(Main plugin) {
        this.plugin = plugin;
    }


    public boolean onCommand (CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("enderchest")) {
            if (!(sender instanceof Player)){
                System.out.println("\u001b[31m Este comando no puede ser ejecutado en la consola. Solo puede ser ejecutado por un jugador");
            } else {

                Player p1 = (Player) sender;
                Inventory e1 = p1.getEnderChest();
                if (args.length == 0) {
                    // The own-chest form needs withercommands.enderchest. The other-player form
                    // checks only withercommands.enderchest.otros, so each node grants its own
                    // form independently.
                    if (p1.hasPermission("withercommands.enderchest")) {
                        p1.openInventory(e1);
                    } else {
                        ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "]" + " " + ChatColor.RED + "No tienes permisos para ejecutar este comando", p1);
                    }
                } else if (args.length == 1) {
                    // getPlayer returns null when no online player matches the name, which leads
                    // to the not-connected reply.
                    Player p2 = Bukkit.getPlayer(args[0]);
                    if (p2 != null) {
                        Inventory i2 = p2.getEnderChest();
                        if (p1.hasPermission("withercommands.enderchest.otros")) {
                            p1.openInventory(i2);
                            // The confirmation is sent right after the inventory opens and names
                            // the target by its current name.
                            ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "]" + " " + ChatColor.GREEN + "Has abierto el EnderChest de " + ChatColor.YELLOW + p2.getName(), p1);
                        } else {
                            ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "]" + " " + ChatColor.RED + "No tienes permisos para ejecutar este comando", p1);
                        }
                    } else {
                        ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "]" + " " + ChatColor.RED + "El jugador no esta conectado", p1);
                    }
                } else if (args.length > 1) {
                    // Two or more arguments only produce the usage hint, and nothing is opened.
                    ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD +"]" + " " + ChatColor.RED + "Ejecuta /enderchest o /enderchest <<Jugador>>", p1);
                }
            }
        }
        return true;
    }

}
