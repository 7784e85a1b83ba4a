/*
 * Renames the item in the sender's main hand to the command's arguments joined by spaces, with &
 * color codes turned into chat colors. Only players with the renombrar permission can use it, and
 * at least one argument is needed. The name is rebuilt and applied once per argument, so each word
 * causes its own meta write, inventory update and action-bar message; the last message shows the
 * full name.
 */
package sv.witherland.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import sv.witherland.Main;
import sv.witherland.util.ActionBarMessages;

public class ItemRenombrar implements CommandExecutor {
    public Main plugin;

    public ItemRenombrar(Main main) {
        plugin = main;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("renombrar")) {
            if(!(sender instanceof Player)) {
                System.out.println("\u001b[31m Este comando no puede ser ejecutado en la consola. Solo puede ser ejecutado por un jugador");
            } else {
                Player p = (Player) sender;

                if(args.length > 0) {
                    ItemStack i = p.getInventory().getItemInMainHand();
                    if(p.hasPermission("withercommands.renombrar")) {

                        ItemMeta m = i.getItemMeta();
                        String mensaje = "";

                        // Example: /renombrar &aEspada Larga gives "§aEspada " after the first
                        // pass and "§aEspada Larga " after the second, and the trailing space
                        // stays in the final name.
                        for(int j = 0; j < args.length; j++)
                        {
                            // Codes are translated one argument at a time, so an & at the end of
                            // one argument does not combine with the start of the next.
                            mensaje += ChatColor.translateAlternateColorCodes('&', args[j] + " ");
                            // With an empty hand the item meta can be null. The exception from
                            // using it is caught to send the empty-hand error, once for each
                            // argument.
                            try {
                                m.setDisplayName(mensaje);
                                i.setItemMeta(m);
                                p.updateInventory();
                                ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "] " + ChatColor.GREEN + "Has renombrado tu item! Nuevo nombre: " + ChatColor.YELLOW + mensaje, p);
                            } catch(Exception e) {
                                ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "Necesitas tener un item en la mano", p);
                            }
                        }
                        return true;
                    } else
                        ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "No tienes permisos para ejecutar este comando", p);
                } else if (args.length == 0) {
                    ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "Ejecuta /renombrar <<Nombre>>", p);
                }
            }
        }
        return true;
    }
}
