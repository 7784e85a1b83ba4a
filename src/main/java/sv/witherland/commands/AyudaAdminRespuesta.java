/*
 * Lets a holder of withercommands.admin reply to an online player. The first argument names the
 * target and the remaining words form the message, which is delivered to the target with a sound
 * and echoed to the sender. Console senders and players without the permission get only an error.
 */
package sv.witherland.commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import sv.witherland.Main;
import sv.witherland.util.ActionBarMessages;

public class AyudaAdminRespuesta implements CommandExecutor {

    public Main plugin;

    public AyudaAdminRespuesta(Main main) {
        plugin = main;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("respuestaadmin")) {
            if (!(sender instanceof Player)) {
                System.out.println("\033[31m Este comando no puede ser ejecutado en la consola. Solo puede ser ejecutado por un jugador");
            } else {
                Player p = (Player) sender;
                if (p.hasPermission("withercommands.admin")) {
                    if (args.length == 0) {
                        ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR"+ChatColor.GOLD+"] "+ChatColor.RED+"Ejecuta /respuestaadmin <<Mensaje>>", p);
                    } else {
                        String mensaje = "";
                        // Starts at index 1 because args[0] is the target's name; with only a name
                        // given, the reply is sent as empty text.
                        for (int i = 1; i < args.length; i++) {
                            mensaje = mensaje + args[i] + " ";
                        }
                        // Looks up the target among online players by the first argument; null
                        // means no match, which the branch below handles.
                        Player p1 = Bukkit.getPlayer(args[0]);
                        if (p1 != null) {
                            p1.playSound(p1.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1, 0.5F);
                            p1.sendMessage(ChatColor.GOLD + "[" + ChatColor.DARK_AQUA + "RESPUESTA" + ChatColor.GOLD + "] [" + ChatColor.DARK_RED + p.getName() + ChatColor.GOLD +"] "+ ChatColor.RED + mensaje);
                            // The sender gets the same tagged line, so the reply appears in both
                            // players' chats.
                            p.sendMessage(ChatColor.GOLD + "[" + ChatColor.DARK_AQUA + "RESPUESTA" + ChatColor.GOLD + "] [" + ChatColor.DARK_RED + p.getName() + ChatColor.GOLD +"] "+ ChatColor.RED + mensaje);
                        } else{
                            ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR"+ChatColor.GOLD+"] "+ChatColor.RED+"El jugador no esta conectado", p);
                            // Gives the same result as the final return, ending the not-found path
                            // right after the error.
                            return true;
                        }
                    }
                } else {
                    // Lacking withercommands.admin, the player sees only this action-bar error,
                    // whatever arguments were given.
                    ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR"+ChatColor.GOLD+"] "+ChatColor.RED+"No tienes permisos para ejecutar este comando", p);
                }
            }
        }
        return true;
    }
}
