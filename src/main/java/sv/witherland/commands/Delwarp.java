/*
 * Handles /delwarp, which deletes a server-wide warp from warps.yml. Each warp is a top-level key
 * named after the warp, and the warp names are also kept in the warpslista string list. Whether a
 * warp exists is decided by that list alone. The file is loaded from disk on every call, before
 * the sender type is checked, then edited in memory and saved back after any player branch.
 */
package sv.witherland.commands;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

import sv.witherland.Main;
import sv.witherland.util.ActionBarMessages;

public class Delwarp implements CommandExecutor{
    public  Main plugin;

    public Delwarp(Main plugin) {
        this.plugin = plugin;
    }

    /**
     * Relative path under plugins/WitherCommands, resolved against the server's working directory.
     */
    public static final File warps = new File("plugins/WitherCommands/warps.yml");

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("delwarp")) {
            FileConfiguration fwarp = YamlConfiguration.loadConfiguration(warps);
            if (!(sender instanceof Player)) {
                System.out.println("\u001b[31m Este comando no puede ser ejecutado en la consola. Solo puede ser ejecutado por un jugador");
            } else {
                Player p = (Player) sender;
                if (p.hasPermission("withercommands.delwarp")) {
                    if (args.length == 0) {
                        ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD +"]" + " " + ChatColor.RED + "Ejecuta /delwarp <<Warp>>", p);

                    } else if (args.length == 1) {
                        // A warp that exists as a key but is missing from warpslista is reported
                        // as not existing.
                        List<String> fwarpl = fwarp.getStringList("warpslista");
                        if (fwarpl.contains(args[0])) {
                            // The confirmation is sent before the key is removed, and the file is
                            // saved further down either way.
                            ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD +"]" + " " + ChatColor.GREEN + "Warp: " + ChatColor.RED + args[0] + ChatColor.GREEN + " eliminado", p);

                            fwarp.set(args[0], null);

                            // The outer test already holds here, so the name is always removed
                            // from the list and the list is written back.
                            if (fwarpl.contains(args[0])) {
                                fwarpl.remove(args[0]);
                                fwarp.set("warpslista", fwarpl);
                            }
                        } else {
                            ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD +"]" + " " + ChatColor.RED + "Este warp no existe", p);
                        }
                    } else {
                        ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD +"]" + " " + ChatColor.RED + "Ejecuta /delwarp <<Warp>>", p);
                    }
                } else {
                    ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD +"]" + " " + ChatColor.RED + "No tienes permisos para ejecutar este comando", p);
                }

                // The save runs for every player sender, including the usage and permission-denied
                // paths, so the file is rewritten even when nothing changed.
                try {
                    fwarp.save(warps);
                } catch (IOException i) {
                    i.printStackTrace();
                }

            }
        }
        return true;
    }
}
