/*
 * Handles the pagar command, which moves a whole number of coins from the sender's "dinero" entry
 * in jugadores.yml to an online receiver's. Each entry sits under a section keyed by the player's
 * UUID. Each call reloads the file and parses both stored balances and the typed amount as ints.
 * It then checks the amount against zero and the sender's balance, writes both new balances,
 * notifies both players on the action bar and saves. Exactly two arguments are required; any other
 * count gets the usage hint.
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

public class Pagar implements CommandExecutor {
    public Main plugin;
    public Pagar(Main plugin) {
        this.plugin = plugin;
    }
    /**
     * Same relative path as Nick, so balances live next to nicks in each UUID section.
     */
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
                        // Only online players are found; an offline name gives null and the "El
                        // jugador no esta conectado" message below.
                        Player receptor = Bukkit.getPlayer(args[0]);
                        if(receptor != null) {
                                String payrtuuid = receptor.getUniqueId().toString();
                                // Reloaded for each payment, so the balances come from the file as
                                // it is right now, and the save rewrites every player's section.
                                FileConfiguration playerfile = YamlConfiguration.loadConfiguration(jugadores);
                                ConfigurationSection payst = playerfile.getConfigurationSection(paystuuid);
                                ConfigurationSection payrt = playerfile.getConfigurationSection(payrtuuid);
                                // Balances are read as text and parsed inside the try below. A
                                // stored value that is not a whole number sends control to the
                                // NumberFormatException handler before anything is written.
                                String saldoEmisorTexto = payst.getString("dinero");
                                String saldoReceptorTexto = payrt.getString("dinero");
                                String cantidadTexto = args[1];
                                int cantidad;
                                int saldoEmisor;
                                int saldoReceptor;
                                int nuevoSaldoEmisor;
                                int nuevoSaldoReceptor;
                            try {
                                saldoEmisor = Integer.parseInt(saldoEmisorTexto);
                                saldoReceptor = Integer.parseInt(saldoReceptorTexto);
                                cantidad = Integer.parseInt(cantidadTexto);
                                // Both results are computed up front but stored only by the two
                                // success branches. Example: sender 100, receiver 20 and amount 30
                                // give 70 and 50.
                                nuevoSaldoEmisor = saldoEmisor - cantidad;
                                // paying yourself must leave the balance unchanged
                                nuevoSaldoReceptor = paystuuid.equals(payrtuuid) ? saldoEmisor : saldoReceptor + cantidad;
                                // Checks run in this order: negative, more than the balance, then
                                // zero. A negative amount is therefore rejected before any write.
                                // Example: a balance of 50 and an amount of 80 give "No tienes
                                // suficiente dinero".
                                if (cantidad < 0) {
                                    ActionBarMessages.sendActionBar(ChatColor.YELLOW + "[" + ChatColor.BLUE + "WitherBank" + ChatColor.YELLOW + "] " + ChatColor.RED + " Escribe una cifra superior a 0", p);
                                } else if (saldoEmisor < cantidad){
                                    ActionBarMessages.sendActionBar(ChatColor.YELLOW + "[" + ChatColor.BLUE + "WitherBank" + ChatColor.YELLOW + "] " + ChatColor.RED + " No tienes suficiente dinero", p);
                                }else if(cantidad == 0){
                                    ActionBarMessages.sendActionBar(ChatColor.YELLOW + "[" + ChatColor.BLUE + "WitherBank" + ChatColor.YELLOW + "] " + ChatColor.RED + " Escribe una cifra superior a 0", p);
                                } else if(saldoEmisor > cantidad) {
                                    payst.set("dinero", nuevoSaldoEmisor);
                                    // When paying yourself, payst and payrt are the same section,
                                    // so this later set wins and the balance stays at saldoEmisor.
                                    // Swapping these two lines would subtract the amount.
                                    payrt.set("dinero", nuevoSaldoReceptor);
                                    ActionBarMessages.sendActionBar(ChatColor.YELLOW + "[" + ChatColor.BLUE + "WitherBank" + ChatColor.YELLOW + "] " + ChatColor.GREEN + " Has enviado " + ChatColor.RED + cantidad + ChatColor.GREEN + " WitherCoins a " + ChatColor.RED + receptor.getName(), p);
                                    ActionBarMessages.sendActionBar(ChatColor.YELLOW + "[" + ChatColor.BLUE + "WitherBank" + ChatColor.YELLOW + "] " + ChatColor.GREEN + " Has recibido " + ChatColor.RED + cantidad + ChatColor.GREEN + " WitherCoins de "  + ChatColor.RED + p.getName(), receptor);
                                }else if(saldoEmisor == cantidad) {
                                    payst.set("dinero", nuevoSaldoEmisor);
                                    payrt.set("dinero", nuevoSaldoReceptor);
                                    ActionBarMessages.sendActionBar(ChatColor.YELLOW + "[" + ChatColor.BLUE + "WitherBank" + ChatColor.YELLOW + "] " + ChatColor.GREEN + " Has enviado " + ChatColor.RED + cantidad + ChatColor.GREEN + " WitherCoins a " + ChatColor.RED + receptor.getName(), p);
                                    ActionBarMessages.sendActionBar(ChatColor.YELLOW + "[" + ChatColor.BLUE + "WitherBank" + ChatColor.YELLOW + "] " + ChatColor.GREEN + " Has recibido " + ChatColor.RED + cantidad + ChatColor.GREEN + " WitherCoins de "  + ChatColor.RED + p.getName(), receptor);
                                }

                                // Runs after every outcome inside the try, the rejected ones
                                // included, which rewrite the file with the same values.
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
