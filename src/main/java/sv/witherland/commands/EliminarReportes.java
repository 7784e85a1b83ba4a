/*
 * Handles /borrarreportes, which clears the reports stored under the Reportes key of reportes.yml.
 * With no arguments it loads the file, replaces that key with an empty string and saves. With any
 * argument it only shows usage. Only players holding withercommands.borrarreportes can run it.
 */
package sv.witherland.commands;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

import sv.witherland.Main;
import sv.witherland.util.ActionBarMessages;

public class EliminarReportes implements CommandExecutor {
    public Main plugin;

    public EliminarReportes(Main plugin) {
        this.plugin = plugin;
    }

    /**
     * Relative path under plugins/WitherCommands, resolved against the server's working directory.
     */
    public static final File Reportes = new File("plugins/WitherCommands/reportes.yml");

    public boolean onCommand (CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("borrarreportes")) {
            if (!(sender instanceof Player)){
                System.out.println("\u001b[31 Este comando no puede ser ejecutado en la consola. Solo puede ser ejecutado por un jugador");
            } else {
                Player p = (Player) sender;
                if (p.hasPermission("withercommands.borrarreportes")) {
                    if (args.length == 0) {
                        // The success message goes out before the file is loaded or saved.
                        ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA  + "INFO" + ChatColor.GOLD + "]" + " " + ChatColor.GREEN + "Reportes eliminados", p);
                        FileConfiguration FC = YamlConfiguration.loadConfiguration(Reportes);
                        // The key is overwritten with an empty string rather than removed, so
                        // whatever it held, such as a list or a section, becomes a plain scalar.
                        // Other keys in the file are kept.
                        FC.set("Reportes", "");
                        // Every exception from the save is caught here and its stack trace printed.
                        // The confirmation has already been sent.
                        try {
                            FC.save(Reportes);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "]" + " " + ChatColor.RED + "Ejecuta /borrarreportes", p);
                    }
                } else {
                    ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "]" + " " + ChatColor.RED + "No tienes permisos para ejecutar este comando", p);
                }
            }

        }
        return true;
    }

}
