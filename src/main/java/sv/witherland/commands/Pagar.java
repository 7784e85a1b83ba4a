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

/**
 * Handles /pagar <player> <amount>, moving "dinero" between two UUID sections of jugadores.yml.
 */
public class Pagar implements CommandExecutor {
    public Main plugin;
    public Pagar(Main plugin) {
        this.plugin = plugin;
    }
    public static final File jugadores = new File("plugins/WitherCommands/jugadores.yml");
    public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) {
        if (cmd.getName().equalsIgnoreCase("pagar")) {
            if (!(sender instanceof Player)) {
                System.out.println("\033[31m Este comando no puede ser ejecutado en la consola. Solo puede ser ejecutado por un jugador");
            } else {
                Player p = (Player) sender;
                if (p.hasPermission("withercommands.pagar")) {
                    if (args.length == 0) {
                        ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "Ejecuta /pagar <<Jugador>> <<Cantidad>>", p);
                    } else if (args.length == 2) {
                        String paystuuid = p.getUniqueId().toString();
                        Player receptor = Bukkit.getPlayer(args[0]);
                        if(receptor != null) {
                                String payrtuuid = receptor.getUniqueId().toString();
                                // Both balances come from a single load and go back in a single
                                // save, so sender and receiver are written together.
                                FileConfiguration playerfile = YamlConfiguration.loadConfiguration(jugadores);
                                ConfigurationSection payst = playerfile.getConfigurationSection(paystuuid);
                                ConfigurationSection payrt = playerfile.getConfigurationSection(payrtuuid);
                                String paystcoins = payst.getString("dinero");
                                String payrtcoins = payrt.getString("dinero");
                                String payredcoins = args[1];
                                int payredcoins2;
                                int paystcoins2;
                                int payrtcoins2;
                                int paystcoins3;
                                int payrtcoins3;
                            // The two stored balances are parsed inside this try as well as the
                            // amount. A missing or non-numeric "dinero" value also ends in "Cifra
                            // incorrecta", because Integer.parseInt throws NumberFormatException
                            // on null.
                            try {
                                paystcoins2 = Integer.parseInt(paystcoins);
                                payrtcoins2 = Integer.parseInt(payrtcoins);
                                payredcoins2 = Integer.parseInt(payredcoins);
                                // Both new balances are worked out before validation. They are
                                // only written in the two success branches. Example: 100 paying 30
                                // to 50 gives 70 and 80.
                                paystcoins3 = paystcoins2 - payredcoins2;
                                // paying yourself must leave the balance unchanged
                                payrtcoins3 = paystuuid.equals(payrtuuid) ? paystcoins2 : payrtcoins2 + payredcoins2;
                                // Negative amounts are rejected before the funds check. Otherwise,
                                // with 100 in the account, -30 would pass as "enough money".
                                if (payredcoins2 < 0) {
                                    ActionBarMessages.sendActionBar(ChatColor.YELLOW + "[" + ChatColor.BLUE + "WitherBank" + ChatColor.YELLOW + "] " + ChatColor.RED + " Escribe una cifra superior a 0", p);
                                } else if (paystcoins2 < payredcoins2){
                                    ActionBarMessages.sendActionBar(ChatColor.YELLOW + "[" + ChatColor.BLUE + "WitherBank" + ChatColor.YELLOW + "] " + ChatColor.RED + " No tienes suficiente dinero", p);
                                }else if(payredcoins2 == 0){
                                    ActionBarMessages.sendActionBar(ChatColor.YELLOW + "[" + ChatColor.BLUE + "WitherBank" + ChatColor.YELLOW + "] " + ChatColor.RED + " Escribe una cifra superior a 0", p);
                                } else if(paystcoins2 > payredcoins2) {
                                    payst.set("dinero", paystcoins3);
                                    // When paying yourself, payst and payrt are the same section,
                                    // so this later set wins and the balance stays at paystcoins2.
                                    // Swapping these two lines would subtract the amount.
                                    payrt.set("dinero", payrtcoins3);
                                    ActionBarMessages.sendActionBar(ChatColor.YELLOW + "[" + ChatColor.BLUE + "WitherBank" + ChatColor.YELLOW + "] " + ChatColor.GREEN + " Has enviado " + ChatColor.RED + payredcoins2 + ChatColor.GREEN + " WitherCoins a " + ChatColor.RED + receptor.getName(), p);
                                    ActionBarMessages.sendActionBar(ChatColor.YELLOW + "[" + ChatColor.BLUE + "WitherBank" + ChatColor.YELLOW + "] " + ChatColor.GREEN + " Has recibido " + ChatColor.RED + payredcoins2 + ChatColor.GREEN + " WitherCoins de "  + ChatColor.RED + p.getName(), receptor);
                                }else if(paystcoins2 == payredcoins2) {
                                    payst.set("dinero", paystcoins3);
                                    payrt.set("dinero", payrtcoins3);
                                    ActionBarMessages.sendActionBar(ChatColor.YELLOW + "[" + ChatColor.BLUE + "WitherBank" + ChatColor.YELLOW + "] " + ChatColor.GREEN + " Has enviado " + ChatColor.RED + payredcoins2 + ChatColor.GREEN + " WitherCoins a " + ChatColor.RED + receptor.getName(), p);
                                    ActionBarMessages.sendActionBar(ChatColor.YELLOW + "[" + ChatColor.BLUE + "WitherBank" + ChatColor.YELLOW + "] " + ChatColor.GREEN + " Has recibido " + ChatColor.RED + payredcoins2 + ChatColor.GREEN + " WitherCoins de "  + ChatColor.RED + p.getName(), receptor);
                                }

                                // Runs after every branch, including rejections. In those cases it
                                // rewrites the values as loaded.
                                try {
                                    playerfile.save(jugadores);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } catch (NumberFormatException numberFormatException){
                                numberFormatException.getStackTrace();
                                ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "Cifra incorrecta", p);
                            }
                        } else {
                            ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "El jugador no esta conectado", p);
                        }
                    } else {
                        ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "Ejecuta /pagar <<Jugador>> <<Cantidad>>", p);
                    }
                } else {
                    ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "No tienes permisos para ejecutar este comando", p);
                }
            }
        }
        return true;
    }
}
