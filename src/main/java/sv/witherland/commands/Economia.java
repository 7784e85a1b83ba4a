/*
 * Handles /economia, an admin command that overwrites an online player's balance in jugadores.yml.
 * The set form, with a player and an amount, stores the parsed integer, and the res form, with a
 * player, stores zero. The file is loaded fresh on each call, the dinero value in the target's
 * UUID section is replaced, and the whole file is written back right after the change. Every reply
 * goes to the sender's action bar.
 */
package sv.witherland.commands;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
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

public class Economia implements CommandExecutor {
    public Main plugin;

    public Economia(Main plugin) {
    }

    public static final File dinero = new File("plugins/WitherCommands/jugadores.yml");

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("economia")) {
            if (!(sender instanceof Player)){
                System.out.println("\u001b[31m Este comando no puede ser ejecutado en la consola. Solo puede ser ejecutado por un jugador");
            } else {
                FileConfiguration WitherBank = YamlConfiguration.loadConfiguration(dinero);

                Player p = (Player) sender;
                if (p.hasPermission("withercommands.economia")) {
                    // The argument count picks the form: fewer than two shows usage, exactly three
                    // is the set form, and exactly two starting with res is the reset. Any other
                    // shape, such as two arguments starting with set or four arguments, gets no
                    // reply.
                    if (args.length < 2) {
                        ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "]" + " " + ChatColor.RED + "Ejecuta /economia <<set/res>> <<Jugador>> <<cantidad>>", p);

                    } else if (args.length == 3) {
                        Player p1 = Bukkit.getPlayer(args[1]);
                        if (p1 != null) {
                            String p1uuid = p1.getUniqueId().toString();
                            String p1nombre = p1.getName();
                            // The section keyed by the target's UUID string, the same one that
                            // Dinero reads dinero from.
                            ConfigurationSection seccion = WitherBank.getConfigurationSection(p1uuid);

                            // With three arguments, only set is acted on; any other first word
                            // ends with no reply and no save.
                            if (args[0].equalsIgnoreCase("set")) {
                                String cantidad = args[2];
                                try {
                                    // parseInt accepts an optional sign followed by decimal digits
                                    // within int range. So 500 stores 500 and -20 stores -20,
                                    // while 1.5, 10k or 3000000000 throw NumberFormatException and
                                    // nothing is stored.
                                    int saldo = Integer.parseInt(cantidad);
                                    seccion.set("dinero", saldo);

                                    ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD +"]" +
                                            " " + ChatColor.GREEN + "Has establecido el saldo del jugador " + ChatColor.RED + p1nombre + ChatColor.GREEN + " a " + ChatColor.RED + saldo +
                                            ChatColor.GREEN + " WitherCoins", p);

                                    // The save sits inside the parse try block, so it runs only
                                    // after a successful parse.
                                    try {
                                        WitherBank.save(dinero);
                                    } catch (IOException i) {
                                        i.printStackTrace();
                                    }

                                } catch (NumberFormatException e) {
                                    e.getStackTrace();
                                    // Reply for any unparsable amount. The file is not saved on
                                    // this path.
                                    ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" +
                                            ChatColor.GOLD + "]" + " " + ChatColor.RED + "Cifra incorrecta", p);
                                }

                            }
                        } else {
                            ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "]"
                                    + " " + ChatColor.RED + "El jugador no esta conectado", p);
                        }
                    } else if (args.length == 2 && args[0].equalsIgnoreCase("res")) {
                        // The res form needs exactly two arguments, and its amount is fixed at
                        // zero, so nothing is parsed.
                        Player p1 = Bukkit.getPlayer(args[1]);
                        if (p1 != null) {
                            String p1uuid = p1.getUniqueId().toString();
                            String p1nombre = p1.getName();
                            ConfigurationSection seccion = WitherBank.getConfigurationSection(p1uuid);
                            // Written as an int 0, the same type that the set branch stores.
                            seccion.set("dinero", 0);

                            ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "]" + " " + ChatColor.GREEN + "Has establecido el saldo del jugador " + ChatColor.RED + p1nombre +
                                                    ChatColor.GREEN + " a" + ChatColor.RED + " 0 " + ChatColor.GREEN + "WitherCoins", p);

                            try {
                                WitherBank.save(dinero);
                            } catch (IOException i) {
                                i.printStackTrace();
                            }

                        } else {
                            ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "]" + " " +
                                    ChatColor.RED + "El jugador no esta conectado", p);
                        }
                    }
                } else {
                    ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" +
                            ChatColor.GOLD + "]" + " " + ChatColor.RED + "No tienes permisos para ejecutar este comando", p);
                }
            }
        }
        return true;
    }
}
