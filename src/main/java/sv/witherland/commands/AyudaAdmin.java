/*
 * Lets a player send a help request to every online player holding withercommands.admin, with a
 * level-up sound as a cue, and echoes the request back to the sender. Between requests, each
 * player must wait. The wait is tracked in an in-memory map from player name to the time of that
 * player's last accepted request. The wait length is reread from the YAML file whenever a player
 * who already has an entry sends again. A player with no entry in the map is sent through at once.
 */
package sv.witherland.commands;

import java.io.File;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

import sv.witherland.Main;
import sv.witherland.util.ActionBarMessages;

public class AyudaAdmin implements CommandExecutor {

    public Main plugin;

    public AyudaAdmin(Main main) {
        plugin = main;
    }

    /**
     * Maps player name to System.currentTimeMillis() of the last accepted request; entries are
     * never removed here, and the map lasts only as long as this executor object.
     */
    HashMap<String, Long> cooldown = new HashMap<String, Long>();
    /**
     * Relative path, resolved against the server process's working directory, not against the
     * plugin's data folder object.
     */
    public static final File Config = new File("plugins/WitherCommands/config.yml");

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("ayudaadmin")){
            if(!(sender instanceof Player)){
                // The \033[31m prefix is an ANSI escape that colors the line red on terminals that
                // support it; the console gets only this line.
                System.out.println("\033[31m Este comando no puede ser ejecutado en la consola. Solo puede ser ejecutado por un jugador");
            }else{
                Player p = (Player) sender;
                // An empty request only shows the usage hint in the action bar and records no
                // cooldown.
                if(args.length == 0){
                    ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR"+ChatColor.GOLD+"] "+ChatColor.RED+"Ejecuta /ayudaadmin <<Mensaje>>", p);
                } else{
                    // A name already in the map means an earlier request went out, so the
                    // remaining wait is checked before sending.
                    if(cooldown.containsKey(p.getName())){
                        // The file is loaded from disk on each checked request, so a changed wait
                        // takes effect without a reload.
                        FileConfiguration FC = YamlConfiguration.loadConfiguration(Config);
                        ConfigurationSection scomandos = FC.getConfigurationSection("comandos");
                        // The wait in seconds is read from comandos.tpa.cuentaatras.tiempo, as /tpa
                        // reads it. A missing value reads as 0, which removes the wait.
                        int time = scomandos.getInt("tpa.cuentaatras.tiempo");
                        // Remaining seconds until the player may ask for help again
                        Long CooldownC = cooldown.get(p.getName()) / 1000 + time - (System.currentTimeMillis() / 1000);
                        // Each time is cut to whole seconds before adding. For example, a send at
                        // 100 000 ms, a wait of 30 s and a current time of 112 500 ms give
                        // 100 + 30 - 112 = 18. Zero or less means the wait is over.
                        if (CooldownC <= 0) {
                            // Words are joined back with a single space after each, leaving one
                            // trailing space at the end.
                            String mensaje = "";
                            for (int i = 0; i < args.length; i++) {
                                mensaje = mensaje + args[i] + " ";
                            }
                            for (Player padmin : Bukkit.getOnlinePlayers()) {
                                if (padmin.hasPermission("withercommands.admin")) {
                                    padmin.playSound(padmin.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1, 0.5F);
                                    padmin.sendMessage(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "AYUDA" + ChatColor.GOLD + "] [" + ChatColor.DARK_RED + p.getName() + ChatColor.GOLD +"] "+ ChatColor.AQUA + mensaje);
                                }
                            }
                            p.sendMessage(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "AYUDA" + ChatColor.GOLD + "] [" + ChatColor.DARK_RED + p.getName() + ChatColor.GOLD +"] "+ ChatColor.AQUA + mensaje);
                            // The timestamp is refreshed only when a request actually goes out, so
                            // refused attempts keep the old time and do not extend the wait.
                            cooldown.put(p.getName(), System.currentTimeMillis());
                        }else {
                            ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR"+ChatColor.GOLD+"] "+ChatColor.RED+"Espera "+ChatColor.GOLD+ CooldownC +ChatColor.RED+" segundos", p);
                        }
                        // Returning here keeps the first-request path below from sending the same
                        // message a second time.
                        return true;
                    }
                    // Reached only when the player has no entry in the map, so there is no wait to
                    // check and no file read.
                    String mensaje = "";
                    for (int i = 0; i < args.length; i++) {
                        mensaje = mensaje + args[i] + " ";
                    }
                    for(Player padmin : Bukkit.getOnlinePlayers()){
                        if(padmin.hasPermission("withercommands.admin")){
                            padmin.playSound(padmin.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1, 0.5F);
                            padmin.sendMessage(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "AYUDA" + ChatColor.GOLD + "] [" + ChatColor.DARK_RED + p.getName() + ChatColor.GOLD +"] "+ ChatColor.AQUA + mensaje);
                        }
                    }
                    p.sendMessage(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "AYUDA" + ChatColor.GOLD + "] [" + ChatColor.DARK_RED + p.getName() + ChatColor.GOLD +"] "+ ChatColor.AQUA + mensaje);
                    cooldown.put(p.getName(), System.currentTimeMillis());
                    return true;
                }
            }
        }
        return true;
    }
}
