/*
 * Handles the reparar command, which resets the damage of the item in the player's main hand to
 * zero and confirms on the action bar. The checks run in this order: permission, a non-empty hand,
 * then no arguments at all.
 */
package sv.witherland.commands;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import sv.witherland.Main;
import sv.witherland.util.ActionBarMessages;

public class Reparar implements CommandExecutor {
    public Main plugin;
    public Reparar(Main plugin) {
        this.plugin = plugin;
    }
    public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) {
        if (cmd.getName().equalsIgnoreCase("reparar")) {
            if (!(sender instanceof Player)) {
                System.out.println("\033[31m Este comando no puede ser ejecutado en la consola. Solo puede ser ejecutado por un jugador");
            } else {
                Player p = (Player) sender;
                // Read before the permission check. An empty hand comes back as AIR, which is
                // tested below together with null.
                ItemStack mainhand = p.getPlayer().getInventory().getItemInMainHand();
                if (p.hasPermission("withercommands.reparar")) {
                    if (mainhand != null && mainhand.getType() != Material.AIR) {
                        if(args.length == 0) {
                            // A damage value of 0 means no wear. Any non-air item reaches this
                            // line; its type is not checked further.
                            mainhand.setDurability((short) 0);
                            ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "] " + ChatColor.GREEN + "Tu herramienta ha sido reparada!", p);
                        } else{
                            // Any argument at all gets only the usage hint; nothing is repaired.
                            ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "Ejecuta /reparar", p);
                        }
                    } else {
                        ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "No tienes ningun item en la mano", p);
                    }
                } else {
                    ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "No tienes permisos para ejecutar este comando", p);
                }
            }
        }
        return true;
    }
}
