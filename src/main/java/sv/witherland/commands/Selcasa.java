/*
 * Handles /selcasa, which saves the player's current block position, world, pitch and yaw as a
 * named home in jugadores.yml, keyed by the player's UUID. Each call reloads the whole file and
 * checks the name against the stored list casas.lista. It allows at most three homes, writes a
 * section casas.<name> and the updated list, then saves the file. Errors and confirmations go to
 * the player's action bar through ActionBarMessages.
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

public class Selcasa implements CommandExecutor {

    /**
     * Relative path, so it is resolved against the server process's working directory.
     */
    public static final File jugadores = new File("plugins/WitherCommands/jugadores.yml");
    public Main plugin;

    public Selcasa(Main main) {
        this.plugin = main;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("selcasa")) {
            if (!(sender instanceof Player)) {
                // Console senders only get this line, with an ANSI colour escape, on standard
                // output, and nothing is saved.
                System.out.println("\33[31m Este comando no puede ser ejecutado en la consola. Solo puede ser ejecutado por un jugador");
            } else {
                Player p = (Player) sender;
                // The UUID string is the top-level key of the player's section, so homes stay with
                // the account across name changes.
                String pStr = p.getUniqueId().toString();
                if (!p.hasPermission("withercommands.selcasa")) {
                    ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "No tienes permisos para ejecutar este comando", p);
                } else {
                    if (args.length == 1) {
                        // Loaded fresh on every call, so the changes below exist only in this
                        // in-memory copy until the save at the end.
                        FileConfiguration jugadoresConf = YamlConfiguration.loadConfiguration(jugadores);
                        ConfigurationSection seccion = jugadoresConf.getConfigurationSection(pStr);
                        ConfigurationSection casas = seccion.getConfigurationSection("casas");
                        // This is the same path, casas.lista, that is written back further down.
                        // The contains check is case-sensitive, so "Base" and "base" count as
                        // different homes.
                        List<String> listaCasas = seccion.getStringList("casas.lista");
                        if (listaCasas.contains(args[0])) {
                            ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "Esta casa ya existe", p);
                        } else {
                            int numeroCasas = listaCasas.size();
                            // The duplicate test runs first, so a repeated name reports that the
                            // home exists even at the limit. With 2 names stored the size is 2 and
                            // a third is accepted; with 3 the request is refused.
                            if (numeroCasas > 2) {
                                ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "El limite es de 3 casas", p);
                            } else {

                                String nombreCasa =args[0] ;
                                // a dot would be read as a path separator in the YAML keys, and
                                // "lista" is the key of the list of names
                                if (!nombreCasa.contains(".") && !nombreCasa.equals("lista")) {
                                    // The name becomes a YAML key as given, which is why dots and
                                    // "lista" are rejected above.
                                    ConfigurationSection casa = casas.createSection(args[0]);
                                    Location lp = p.getLocation();
                                    String mundo = p.getWorld().getName();
                                    // Block coordinates are the floored position, so x = -0.3 is
                                    // stored as -1; only pitch and yaw keep fractions.
                                    int x = lp.getBlockX();
                                    int y = lp.getBlockY();
                                    int z = lp.getBlockZ();
                                    float pitch = lp.getPitch();
                                    float yaw = lp.getYaw();

                                    casa.set("mundo", mundo);
                                    casa.set("x", x);
                                    casa.set("y", y);
                                    casa.set("z", z);
                                    casa.set("pitch",pitch);
                                    casa.set("yaw",yaw);
                                    // The new name is appended and the whole list replaces
                                    // casas.lista, keeping the list in step with the casas.<name>
                                    // sections.
                                    listaCasas.add(args[0]);
                                    casas.set("lista", listaCasas);
                                    // The confirmation is sent before the write, and an
                                    // IOException from save is only printed to the console.
                                    ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "] " + ChatColor.GREEN + "Has creado el punto de teletransporte " + ChatColor.YELLOW + args[0], p);
                                    try {
                                        jugadoresConf.save(jugadores);
                                    } catch (IOException i) {
                                        i.printStackTrace();
                                    }
                                }else {
                                    ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "Nombre no valido", p);
                                }
                            }
                        }
                    } else {
                        ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "Ejecuta /selcasa <<Nombre>>", p);
                    }
                }
                }
        }
            // Returning true on every path stops Bukkit from also sending the command's usage
            // text.
            return true;

    }
}
