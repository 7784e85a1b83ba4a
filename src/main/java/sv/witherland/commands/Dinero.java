/*
 * Handles /dinero, which shows a balance on the action bar: the sender's own balance with no
 * argument, or an online player's balance with one argument. Balances are read from the dinero key
 * inside each player's UUID section of jugadores.yml, the same file the home and economy commands
 * write. The own-balance message takes its currency name from nombremoneda in config.yml, while
 * the other-player message uses a fixed coin name. Both files are reloaded on every call, so
 * changes saved by other commands show up at once.
 */
package sv.witherland.commands;

import java.io.File;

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

public class Dinero implements CommandExecutor{
    /**
     * jugadores.yml holds per-player data keyed by UUID string, and config.yml supplies the
     * currency name. Both paths are relative to the server's working directory.
     */
    public static final File dinero = new File("plugins/WitherCommands/jugadores.yml");
    public static final File dineronombre = new File("plugins/WitherCommands/config.yml");
    public Main plugin;

    public Dinero(Main plugin) {
        this.plugin = plugin;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("dinero")) {
            // Permission is checked before the sender type. A sender without the permission that
            // is not a Player gets no reply at all, and only a Player gets the denial message.
            if (sender.hasPermission("withercommands.dinero")) {
                if (!(sender instanceof Player)){
                    System.out.println("\u001b[31m Este comando no puede ser ejecutado en la consola. Solo puede ser ejecutado por un jugador");
                } else {
                    Player p = (Player) sender;
                    String puuid = p.getUniqueId().toString();
                    FileConfiguration witherbank = YamlConfiguration.loadConfiguration(dinero);
                    FileConfiguration NombreMoneda = YamlConfiguration.loadConfiguration(dineronombre);
                    if (args.length == 0) {
                        ConfigurationSection n = witherbank.getConfigurationSection(puuid);
                        // The value is kept as an Object and concatenated into the message, so
                        // whatever type is stored prints as is (an int 250 written by Economia
                        // prints 250), and a missing key prints as null.
                        Object saldo = n.get("dinero");
                        String DineroNombre = NombreMoneda.getString("nombremoneda");
                        ActionBarMessages.sendActionBar(ChatColor.YELLOW + "[" + ChatColor.BLUE  + "WitherBank" + ChatColor.YELLOW + "] " +  ChatColor.GREEN + "Tu saldo es de " + ChatColor.RED + saldo + ChatColor.GREEN + " " + DineroNombre, p);

                    } else if (args.length == 1) {
                        // Bukkit.getPlayer matches only online players, so the name of an offline
                        // player takes the not-connected branch.
                        Player p1 = Bukkit.getPlayer(args[0]);
                        if (p1 != null) {
                            String p1uuid = p1.getUniqueId().toString();
                            ConfigurationSection n = witherbank.getConfigurationSection(p1uuid);
                            Object saldo = n.get("dinero");
                            // Without withercommands.dinero.otros, the balance is still looked up
                            // but no message is sent.
                            if (p.hasPermission("withercommands.dinero.otros")) {
                                ActionBarMessages.sendActionBar(ChatColor.YELLOW + "[" + ChatColor.BLUE  + "WitherBank" + ChatColor.YELLOW + "] " +  ChatColor.GREEN + "El saldo del jugador " + ChatColor.RED + p1.getName() + ChatColor.GREEN + " es de " + ChatColor.RED + saldo  + ChatColor.GREEN + " WitherCoins", p);
                            }
                        } else {
                            ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD +"]" + " " + ChatColor.RED + "El jugador no esta conectado", p);
                        }
                    } else if (args.length > 1) {
                        // Two or more arguments only produce the usage hint, and no file data is
                        // shown.
                        ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD +"]" + " " + ChatColor.RED + "Ejecuta /dinero o /dinero <<Jugador>>", p);
                    }
                }
            } else if (sender instanceof Player) {
                ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD +"]" + " " + ChatColor.RED + "No tienes permisos para ejecutar este comando", (Player) sender);
            }
        }
        return true;
    }
}
