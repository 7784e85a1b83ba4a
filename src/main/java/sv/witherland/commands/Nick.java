/*
 * Handles the nick command for players: it stores a display nick under each player's UUID section
 * in jugadores.yml and reports the result on the action bar. Each call reloads the YAML file and
 * picks a branch by argument count. No arguments resets your own nick, one sets it, and two sets
 * an online player's nick, which needs an extra permission. The branch edits the "nick" key and
 * then saves the whole file back. A custom nick is stored with a leading '#', while a reset stores
 * the plain account name. Console senders get a red line on standard output instead.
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

public class Nick implements CommandExecutor {
    public Main plugin;
    public Nick(Main plugin) {
        this.plugin = plugin;
    }
    /**
     * Relative path, resolved against the server's working directory. Pagar uses the same path, so
     * nicks and balances sit side by side in each player's UUID section.
     */
    public static final File jugadores = new File("plugins/WitherCommands/jugadores.yml");
    /**
     * Always returns true, so Bukkit never prints the command's usage text; every problem is
     * reported to the player through the action bar instead.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) {
        if(cmd.getName().equalsIgnoreCase("nick")) {
            if (!(sender instanceof Player)) {
                System.out.println("\u001b[31m Este comando no puede ser ejecutado en la consola. Solo puede ser ejecutado por un jugador");
                return true;
            }
            // Loaded fresh on every call, so the branch below works on whatever is on disk now,
            // and the later save writes back every player's section, not just the one edited.
            FileConfiguration config = YamlConfiguration.loadConfiguration(jugadores);
            Player p = (Player)sender;
            String puuid = p.getUniqueId().toString();
            // Keyed by the UUID string rather than the name, so the entry stays with the account
            // even if the player renames.
            ConfigurationSection pu = config.getConfigurationSection(puuid);
            if (p.hasPermission("withercommands.nick")) {
                if (args.length == 0) {
                    String name = p.getName();
                    // A reset stores the current account name without the '#' marker, which is how
                    // it differs from a custom nick.
                    pu.set("nick", name);
                    ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "] " + ChatColor.GREEN + "Tu nick ha sido reseteado", p);
                    try {
                        config.save(jugadores);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if(args.length == 1) {
                    String nick = args[0];
                    // Lengths up to 15 pass; a 15-character nick is saved as 16 characters once
                    // the '#' is added.
                    if (nick.length() < 16) {
                        // custom nicks are stored with a leading '#'
                        pu.set("nick", "#"+nick);
                        ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "] " + ChatColor.GREEN + "Has cambiado tu nombre a " + ChatColor.YELLOW + nick, p);
                        try {
                            config.save(jugadores);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "Tu nick es demasiado largo", p);
                    }
                } else if(args.length > 2) {
                    // More than two arguments gets only the usage hint. This check comes before
                    // the two-argument branch, but the two conditions never overlap.
                    ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "Ejecuta /nick <<Nick>> o /nick <<Jugador>> <<nick>>", p);
                } else if(args.length == 2) {
                    if (p.hasPermission("withercommands.nick.otros")) {
                        // Looks up an online player by name; an offline or unknown name gives null
                        // and leads to the not-connected message.
                        Player jugador = Bukkit.getPlayer(args[0]);
                        if(jugador != null) {
                            String puuidj = jugador.getUniqueId().toString();
                            ConfigurationSection pujc = config.getConfigurationSection(puuidj);
                            String nickj = args[1];
                            if (nickj.length() < 16) {
                                // A nick equal to the typed player name counts as a reset, so the
                                // target's account name is stored without '#'. For example, /nick
                                // Steve Steve resets Steve, while /nick Steve Bob stores "#Bob".
                                if (!args[0].equals(nickj)) {
                                    pujc.set("nick", "#" + nickj);
                                    ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "] " + ChatColor.GREEN + "Tu nombre ha sido cambiado a " + ChatColor.YELLOW + nickj, jugador);
                                    ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "] " + ChatColor.GREEN + "Has cambiado el nombre al jugador " + ChatColor.YELLOW + args[0], p);
                                } else {
                                    pujc.set("nick", jugador.getName());
                                    ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "] " + ChatColor.GREEN + "Tu nick ha sido reseteado", jugador);
                                    ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "] " + ChatColor.GREEN + "Has reseteado el nick a " + ChatColor.YELLOW + args[0], p);
                                }
                                // One save serves both the set and the reset branch above; the
                                // too-long branch below saves nothing.
                                try {
                                    config.save(jugadores);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } else if (nickj.length() >= 16) {
                                ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "El nick es demasiado largo", p);
                            } else if (nickj.length() == 0) {
                                ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "El nick es demasiado corto", p);
                            }
                        } else {
                            ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "El jugador no esta conectado", p);
                        }

                    } else {
                        ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "No tienes permisos para ejecutar este comando", p);
                    }
                }
            } else{
                ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "No tienes permisos para ejecutar este comando", p);
            }
        }
        return true;
    }
}
