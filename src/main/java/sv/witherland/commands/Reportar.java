/*
 * Handles the reportar command, which appends a line naming the reporter, the reported player and
 * the reason to the "Reportes" string list in reportes.yml. The first argument is the reported
 * name, taken as typed with no online check, and every later argument joins into the reason. The
 * file is reloaded, extended and saved on each report.
 */
package sv.witherland.commands;

import java.io.File;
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

public class Reportar implements CommandExecutor {
    public Main plugin;
    public Reportar(Main plugin) {
        this.plugin = plugin;
    }
    public static final File reportes = new File("plugins/WitherCommands/reportes.yml");
    public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) {
        if(cmd.getName().equalsIgnoreCase("reportar")) {
            if(!(sender instanceof Player)){
                System.out.println("\033[31m Este comando no puede ser ejecutado en la consola. Solo puede ser ejecutado por un jugador");
            } else {
                Player player = (Player) sender;
                if (player.hasPermission("withercommands.reportar")) {
                    // At least a player name and one word of reason are needed.
                    if (args.length >= 2) {
                        String jugador = args[0];
                        String nreporte = "";
                        // Joins args[1..], each followed by a space, so the reason keeps a
                        // trailing space. Example: /reportar Steve usa hacks gives "usa hacks ".
                        for (int i = 1; i < (args.length); i++) {
                            nreporte += (args[i] + " ");
                        }
                        FileConfiguration config = YamlConfiguration.loadConfiguration(reportes);
                        try {
                            // The confirmation goes out before the list is touched, so the player
                            // sees it even if a later step throws.
                            ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "] " + ChatColor.GREEN + "Reporte enviado", player);
                            // getStringList returns an empty list when the key is missing, so the
                            // first report starts a new list.
                            List<String> list = config.getStringList("Reportes");
                            // Entry layout is the reporter name, a red " >> ", the reported name
                            // in aqua, then the reason in red. The colour codes are stored in the
                            // file as part of the text.
                            list.add(player.getName() + ChatColor.RED + " >> " + ChatColor.AQUA + args[0] + " " + ChatColor.RED + nreporte);
                            config.set("Reportes", list);
                        } catch (Exception ex) {
                            config.createSection(jugador);
                            config.set("Reportes", "");
                            List<String> list = config.getStringList(jugador + ".reportes");
                            list.add(player.getName() + ChatColor.RED + " >> " + ChatColor.AQUA + args[0] + " " + ChatColor.RED + nreporte);
                            config.set("Reportes", list);
                            ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "] " + ChatColor.GREEN + "Reporte enviado", player);
                        }
                        // Saved after either path. A write failure only prints a stack trace,
                        // after the player has already been told the report was sent.
                        try {
                            config.save(reportes);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "Ejecuta /reportar <<Jugador>> <<Reporte>>", player);
                    }
                } else {
                    ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "No tienes permisos para ejecutar este comando", player);
                }
            }
        }
        return true;
    }
}
