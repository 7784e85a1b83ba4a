/*
 * Handles /delcasa, which deletes one of the sending player's named homes from the shared
 * jugadores.yml file. Each call reloads the file from disk, edits the section keyed by the
 * player's UUID string, and writes the whole file back, so the file on disk is the only state kept
 * between calls. A home is stored as a subsection under casas and also as a name in the
 * casas.lista string list, and the command removes both. Replies go to the player's action bar
 * through ActionBarMessages.
 */
package sv.witherland.commands;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

import sv.witherland.Main;
import sv.witherland.util.ActionBarMessages;

public class Delcasa implements CommandExecutor {
    public Main plugin;

    public Delcasa(Main plugin) {
        this.plugin = plugin;
    }

    /**
     * Relative path, resolved against the server's working directory. Dinero and Economia point at
     * the same file, so once any of them saves, the others see the change on their next load.
     */
    public static final File jugadores = new File("plugins/WitherCommands/jugadores.yml");

    public boolean onCommand (CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("delcasa")) {
            if (!(sender instanceof Player)){
                // A console sender gets only an ANSI-red line on standard output, and the method
                // still returns true.
                System.out.println("\u001b[31m Este comando no puede ser ejecutado en la consola. Solo puede ser ejecutado por un jugador");
            } else {

                Player p = (Player) sender;

                if (args.length == 0) {
                    ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD +"]" + " " + ChatColor.RED + "Ejecuta /delcasa <<casa>>", p);

                } else {
                    String pUUID = p.getUniqueId().toString();

                    // The argument count is checked before the permission, so a player without the
                    // permission still sees the usage hint when they give no argument.
                    if (p.hasPermission("withercommands.delcasa")) {

                        FileConfiguration casac = YamlConfiguration.loadConfiguration(jugadores);
                        // Player data is grouped under a top-level key equal to the UUID string,
                        // so this player's list lives at <uuid>.casas.lista.
                        ConfigurationSection casacc = casac.getConfigurationSection(pUUID);

                        List<String> casah = casacc.getStringList("casas.lista");

                        // Existence is judged by the casas.<name> key, not by the list. For
                        // example, /delcasa base checks casas.base. Setting that path to null
                        // removes it through Bukkit's configuration API.
                        if (casacc.contains("casas." + args[0])) {
                            casacc.set("casas." + args[0], null);

                            // The name is removed from the list only if the list holds it, and the
                            // edited list is then written back to the section.
                            if (casah.contains(args[0])) {
                                casah.remove(args[0]);
                                casacc.set("casas.lista", casah);
                            }

                            ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD +"]" + " " + ChatColor.GREEN + "Has eliminado la casa " + ChatColor.YELLOW + args[0], p);

                        } else {
                            ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD +"]" + " " + ChatColor.RED + "Esa casa no existe", p);
                        }

                        // The save runs on both branches, including when no home was found and
                        // nothing was removed.
                        try {
                            casac.save(jugadores);
                        } catch (IOException i) {
                            i.printStackTrace();
                        }

                    } else {
                        ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD +"]" + " " + ChatColor.RED + "No tienes permisos para ejecutar este comando", p);
                    }
                }

            }
        }
        return true;
    }


}
