/*
 * Handles /setlobby. With no arguments and the withercommands.setlobby permission, it makes the
 * player's block position the world spawn. It also stores the same point, with pitch, yaw and
 * world name, under lobby.* in the plugin config and saves it. Console senders get a console line,
 * and extra arguments get a usage hint.
 */
package sv.witherland.commands;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import sv.witherland.Main;
import sv.witherland.util.ActionBarMessages;

public class SetLobby implements CommandExecutor {

    public Main plugin;

    public SetLobby(Main main) {
        this.plugin = main;
    }


    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("setlobby")) {
            if (!(sender instanceof Player)) {
                System.out.println("\33[31m Este comando no puede ser ejecutado en la consola. Solo puede ser ejecutado por un jugador");
            } else if (args.length == 0) {
                Player player = (Player) sender;
                Location l = player.getLocation();
                World w = player.getWorld();
                int x = l.getBlockX();
                int y = l.getBlockY();
                int z = l.getBlockZ();
                // These are the same floored block coordinates as above, widened to double for the
                // config: a player at x = 12.8 gives 12 for the spawn and 12.0 under lobby.x.
                double xx = l.getBlockX();
                double xy = l.getBlockY();
                double xz = l.getBlockZ();
                float pitch =  l.getPitch();
                float yaw =  l.getYaw();

                if (player.hasPermission("withercommands.setlobby")) {
                    // Only the player's current world is changed. Its spawn takes whole block
                    // coordinates and no facing, so pitch and yaw are kept only in the config.
                    w.setSpawnLocation(x, y, z);
                    plugin.getConfig().set("lobby.x", xx);
                    plugin.getConfig().set("lobby.y", xy);
                    plugin.getConfig().set("lobby.z", xz);
                    plugin.getConfig().set("lobby.pitch", pitch);
                    plugin.getConfig().set("lobby.yaw", yaw);
                    plugin.getConfig().set("lobby.mundo", w.getName());
                    // Writes the in-memory config, now holding the six lobby keys, to the plugin's
                    // config file.
                    plugin.saveConfig();
                    ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "] " + ChatColor.GREEN + "Has establecido el Lobby en " + ChatColor.YELLOW + x + "," + y + "," + z, player);
                } else if (!player.hasPermission("withercommands.setlobby")) {
                    ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "No tienes permisos para ejecutar este comando", player);
                }
            } else if (args.length > 0) {
                Player p = (Player) sender;
                ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "Ejecuta /setlobby", p);
            }
        }
        // Returning true stops Bukkit from sending the usage text on top of these messages.
        return true;
    }
}
