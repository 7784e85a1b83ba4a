/*
 * Handles the selwarp command, which saves the player's current block position, world name, pitch
 * and yaw as a named warp in warps.yml. Each warp is a top-level section with the warp's name, and
 * the "warpslista" string list records the names. That list, not the sections, decides whether a
 * name is already taken. The file is reloaded on each call and saved only when a new warp is
 * added.
 */
package sv.witherland.commands;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

import sv.witherland.Main;
import sv.witherland.util.ActionBarMessages;

public class SelWarp implements CommandExecutor {
    public Main plugin;
    public SelWarp(Main plugin) {
        this.plugin = plugin;
    }
    public static final File warps = new File("plugins/WitherCommands/warps.yml");
    public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) {
        if (cmd.getName().equalsIgnoreCase("selwarp")) {
            if (!(sender instanceof Player)) {
                System.out.println("\033[31m Este comando no puede ser ejecutado en la consola. Solo puede ser ejecutado por un jugador");
            } else {
                Player player = (Player) sender;
                // Captured before the checks; the stored warp is wherever the player stood when
                // the command ran.
                Location location = player.getLocation();
                if (player.hasPermission("withercommands.selwarp")) {
                    if (args.length == 1) {
                        FileConfiguration warpsconf = YamlConfiguration.loadConfiguration(warps);
                        // createSection replaces any section with the same name in memory, even
                        // for a duplicate name. The file is saved only on the new-warp path, so a
                        // rejected name leaves the stored warp on disk untouched.
                        ConfigurationSection warpscc = warpsconf.createSection(args[0]);
                        List<String> warpsll = warpsconf.getStringList("warpslista");
                        // Uses List.contains, so matching is exact and case-sensitive: "Spawn" and
                        // "spawn" count as different warps.
                        if (!warpsll.contains(args[0])) {
                            // Block coordinates are floored, so an x of -3.4 is stored as -4 and
                            // 10.9 as 10, while pitch and yaw keep their fractions.
                            int x = location.getBlockX();
                            int y = location.getBlockY();
                            int z = location.getBlockZ();
                            float pitch = location.getPitch();
                            float yaw = location.getYaw();
                            String world = location.getWorld().getName();
                            warpscc.set("x", x);
                            warpscc.set("y", y);
                            warpscc.set("z", z);
                            warpscc.set("mundo", world);
                            warpscc.set("pitch", pitch);
                            warpscc.set("yaw", yaw);
                            // The name is added to the list only after the section is filled. Both
                            // go out in the same save, so the list and the sections stay in step.
                            warpsll.add(args[0]);
                            warpsconf.set("warpslista", warpsll);
                            // The confirmation is sent before the save, so a failed write only
                            // prints a stack trace after the player was told the warp was set.
                            ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "] " + ChatColor.GREEN + "Has establecido el warp " + ChatColor.YELLOW + args[0], player);
                            try {
                                warpsconf.save(warps);
                            } catch (IOException ex) {
                                ex.printStackTrace();
                            }
                        } else{
                            ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "Este warp ya existe", player);
                        }
                    } else{
                        ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "Ejecuta /selwarp <<NombredelWarp>>", player);
                    }
                } else{
                    ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "No tienes permisos para ejecutar este comando", player);
                }
            }
        }
        return true;
    }
}
