/*
 * Handles /sombrero, which swaps the item stack in the player's main hand with whatever is in the
 * helmet slot, so a held item can be worn as a hat. Permission and argument count are checked
 * first, and results are reported on the action bar.
 */
package sv.witherland.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

import sv.witherland.Main;
import sv.witherland.util.ActionBarMessages;

public class Sombrero implements CommandExecutor {

    public Main plugin;

    public Sombrero(Main main) {
        this.plugin = main;
    }


    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("sombrero")) {
            if (!(sender instanceof Player)){
                System.out.println("\33[31m Este comando no puede ser ejecutado en la consola. Solo puede ser ejecutado por un jugador");
            }
            else if (args.length == 0) {
                Player player = (Player) sender;
                // player.getPlayer() returns the same player, so this is the same inventory read
                // on the next two lines.
                PlayerInventory inventario=player.getPlayer().getInventory();
                ItemStack itemano = player.getInventory().getItemInMainHand();
                // Both stacks are captured before either slot is set, so neither is lost in the
                // swap. Holding a pumpkin while wearing an iron helmet leaves the pumpkin on the
                // head and the helmet in the hand.
                ItemStack  sombrero = player.getInventory().getHelmet() ;

                if (player.hasPermission("withercommands.sombrero")) {
                    if (itemano != null){
                        inventario.setItemInMainHand(sombrero);
                        // The whole stack moves, so a held stack of 16 blocks ends up in the
                        // helmet slot as 16.
                        inventario.setHelmet(itemano);
                        ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "] " + ChatColor.GREEN + "Disfruta de tu sombrero!", player);
                    }else {
                        ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "No tienes ningun item en la mano", player);
                    }
                }else{
                    ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "No tienes permisos para ejecutar este comando", player);
                }
            }else if (args.length>0){
                Player p=(Player) sender;
                ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "Ejecuta /sombrero", p);
            }
        }
        return true;
    }
}
