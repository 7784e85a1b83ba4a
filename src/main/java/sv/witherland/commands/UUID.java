/*
 * Handles /uuid, which reports a player's unique id as text. From the console it needs exactly one
 * online player name and prints the result to standard output. A player with the permission gets
 * their own id with no argument, or another online player's id with one, shown on the action bar.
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

public class UUID implements CommandExecutor{
    public Main plugin;
    public UUID(Main main) { this.plugin = main;}
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("uuid")) {
            if (!(sender instanceof Player)) {
                // The console has no id of its own, so a name argument is required.
                if (args.length == 1) {
                    Player p2 = Bukkit.getPlayer(args[0]);
                    if (p2 != null) {
                        String puuid = p2.getUniqueId().toString();
                        System.out.println("UUID del jugador "+args[0]+" : "+puuid);
                    } else {
                        System.out.println("El jugador no esta conectado");
                    }
                } else {
                    System.out.println("Ejecuta /uuid <<Jugador>>");
                }
            } else {
                Player p = (Player) sender;
                if (p.hasPermission("withercommands.uuid")) {
                    if (args.length == 0) {
                        String puuid = p.getUniqueId().toString();
                        ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.AQUA+"INFO"+ChatColor.GOLD+"] "+ChatColor.GREEN+"Tu uuid es: "+ChatColor.YELLOW+puuid, p);
                    } else if (args.length == 1) {
                            // Only online players are found, so an offline player's id cannot be
                            // looked up here.
                            Player p3 = Bukkit.getPlayer(args[0]);
                            if (p3 != null) {
                                String puuid = p3.getUniqueId().toString();
                                // Uses p3.getName() instead of the typed argument, so the reply
                                // shows the name as the server records it.
                                ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.AQUA+"INFO"+ChatColor.GOLD+"] "+ChatColor.GREEN+"La UUID del jugador "+ChatColor.YELLOW+p3.getName()+ChatColor.GREEN+" es: "+ChatColor.YELLOW+puuid, p);
                            } else {
                                ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.DARK_RED+"ERROR"+ChatColor.GOLD+"] "+ChatColor.RED+"El jugador no est\ufffd conectado", p);
                            }
                    }
                } else {
                    ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.DARK_RED+"ERROR"+ChatColor.GOLD+"] "+ChatColor.RED+"No tienes permisos para ejecutar este comando", p);
                }
            }
        }

        // Always true, so Bukkit never shows the usage text, including for the console's
        // wrong-argument case.
        return true;
    }
}
