/*
 * Handles /tpt, which gathers every online player at the sender's position. Before each move it
 * records that player's current world, coordinates and view angles under <uuid>.lloc in the shared
 * player-data file, writing the file once per player. It then reports success on the sender's
 * action bar.
 */
package sv.witherland.commands;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

import sv.witherland.Main;
import sv.witherland.util.ActionBarMessages;

public class Tpt implements CommandExecutor{
    public Main plugin;
    /**
     * Same relative file as Tpaceptar, so both commands write the same .lloc entries.
     */
    public static final File playerdatafile = new File("plugins/WitherCommands/jugadores.yml");
    public Tpt(Main main) { this.plugin = main;}
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("tpt")) {
            if (!(sender instanceof Player)) {
                System.out.println("\u001B[31m Este comando no puede ser ejecutado en la consola. Solo puede ser ejecutado por un jugador");
            } else {
                if (args.length == 0) {
                    Player p1 = (Player) sender;
                    if (p1.hasPermission("withercommands.tpt")) {
                        FileConfiguration playerdataconfig = YamlConfiguration.loadConfiguration(playerdatafile);
                        // The sender is in this list too, so their own location is also recorded
                        // and they are teleported onto themselves.
                        for (Player p : Bukkit.getOnlinePlayers()) {
                            // Save each player's previous location before teleporting
                            double px = p.getLocation().getX();
                            double py = p.getLocation().getY();
                            double pz = p.getLocation().getZ();
                            double pyaw = p.getLocation().getYaw();
                            double ppitch = p.getLocation().getPitch();
                            playerdataconfig.set(p.getUniqueId().toString()+".lloc.mundo", p.getWorld().getName());
                            playerdataconfig.set(p.getUniqueId().toString()+".lloc.x", px);
                            playerdataconfig.set(p.getUniqueId().toString()+".lloc.y", py);
                            playerdataconfig.set(p.getUniqueId().toString()+".lloc.z", pz);
                            playerdataconfig.set(p.getUniqueId().toString()+".lloc.yaw", pyaw);
                            playerdataconfig.set(p.getUniqueId().toString()+".lloc.pitch", ppitch);
                            try {
                                // Saving inside the loop writes the whole file after each player,
                                // so with five players online it is written five times, each time
                                // holding every entry set so far.
                                playerdataconfig.save(playerdatafile);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // Teleporting follows the save attempt, and a failed save is only
                            // printed, so players are still moved even if their old location was
                            // not stored.
                            p.teleport(p1);
                        }
                        ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.AQUA+"INFO"+ChatColor.GOLD+"] "+ChatColor.GREEN+"Has teletransportado todos los jugadores a tu ubicacion", p1);
                        return true;
                    }
                    // Reached only when the permission check above failed, because the permitted
                    // path returns early.
                    if (!p1.hasPermission("withercommands.tpt")) {
                        ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.DARK_RED+"ERROR"+ChatColor.GOLD+"] "+ChatColor.RED+"No tienes permisos para ejecutar este comando", p1);
                    }
                } else if (args.length > 0) {
                    Player p = (Player) sender;
                    // Extra arguments are rejected with a plain chat message rather than an
                    // action-bar message.
                    p.sendMessage(ChatColor.RED+"Ejecuta /tpt");
                }
            }
        }
        return true;
    }
}
