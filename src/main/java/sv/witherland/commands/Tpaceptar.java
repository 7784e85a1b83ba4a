/*
 * Handles /tpaceptar, which accepts a pending teleport request stored in the shared YAML
 * player-data file. The acceptor's entry under <uuid>.tpa.jugador names the requester. If that
 * player is online, the requester's current location is recorded under their own <uuid>.lloc keys,
 * the requester is moved to the acceptor, the request is cleared and both players get action-bar
 * messages. The file is read fresh on each call and written back after each change, so request and
 * last-location data persist between commands.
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

public class Tpaceptar implements CommandExecutor{
    public Main plugin;

    /**
     * Relative path, resolved against the server's working directory; Tpt uses the same file for
     * the same .lloc keys.
     */
    public static final File playerdatafile = new File("plugins/WitherCommands/jugadores.yml");
    public Tpaceptar(Main main) { this.plugin = main;}
    public boolean onCommand(CommandSender sender, Command cmd, String label, final String[] args) {
        if (cmd.getName().equalsIgnoreCase("tpaceptar")) {
            if (!(sender instanceof Player)) {
                System.out.println("[ERROR] Este comando solo puede ser ejecutado por un jugador");
            } else {
                Player p = (Player) sender;
                if (p.hasPermission("withercommands.tpa")) {
                    // Loaded anew on every call, so the method works on the file's current
                    // contents rather than a cached copy.
                    FileConfiguration playerdataconfig = YamlConfiguration.loadConfiguration(playerdatafile);
                    if (args.length == 0) {
                        // Kept so the request can be cleared later; it is non-null whenever pname
                        // below is found, because that key lives inside this section.
                        ConfigurationSection tpasection = playerdataconfig.getConfigurationSection(p.getUniqueId() + ".tpa");
                        String pname = playerdataconfig.getString(p.getUniqueId()+".tpa.jugador");
                        // A null value means no request was ever stored; an empty string is how a
                        // request is marked as handled by the clearing steps below.
                        if (pname != null && !pname.equals("")){
                            // Looks up the named requester among online players; null means they
                            // are not connected.
                            final Player p1 = Bukkit.getPlayer(pname);
                            if (p1 != null) {

                                // Save the requesting player's previous location before teleporting
                                double px = p1.getLocation().getX();
                                double py = p1.getLocation().getY();
                                double pz = p1.getLocation().getZ();
                                double pyaw = p1.getLocation().getYaw();
                                double ppitch = p1.getLocation().getPitch();
                                // The location is split into world name, coordinates and view
                                // angles so it can be rebuilt later from plain YAML values; yaw
                                // and pitch are widened from float to double.
                                playerdataconfig.set(p1.getUniqueId().toString() + ".lloc.mundo", p1.getWorld().getName());
                                playerdataconfig.set(p1.getUniqueId().toString() + ".lloc.x", px);
                                playerdataconfig.set(p1.getUniqueId().toString() + ".lloc.y", py);
                                playerdataconfig.set(p1.getUniqueId().toString() + ".lloc.z", pz);
                                playerdataconfig.set(p1.getUniqueId().toString() + ".lloc.yaw", pyaw);
                                playerdataconfig.set(p1.getUniqueId().toString() + ".lloc.pitch", ppitch);

                                try {
                                    playerdataconfig.save(playerdatafile);
                                } catch (IOException e) {
                                    System.out.println("[Error] No existe el archivo jugadores.yml");
                                }
                                // The requester is moved to the acceptor, not the other way round.
                                p1.teleport(p);
                                // Clearing the name instead of removing the key sends a second
                                // /tpaceptar into the no-pending-requests branch; this edit
                                // persists only because of the save that follows.
                                tpasection.set("jugador", "");
                                ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.AQUA+"INFO"+ChatColor.GOLD+"]"+ChatColor.GREEN+" Has sido teletransportado al jugador: "+ChatColor.YELLOW+p.getName(), p1);
                                ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.AQUA+"INFO"+ChatColor.GOLD+"]"+ChatColor.GREEN+" El jugador: "+ChatColor.YELLOW+pname+ChatColor.GREEN+" se ha teletransportado a tu ubicacion", p);
                                try {
                                    playerdataconfig.save(playerdatafile);
                                } catch (IOException e) {
                                    System.out.println("[Error] No existe el archivo jugadores.yml");
                                    ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.DARK_RED+"ERROR"+ChatColor.GOLD+"] "+ChatColor.RED+"Se ha detectado un error. Contacta con un admin.", p);
                                }
                            } else {
                                ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.DARK_RED+"ERROR"+ChatColor.GOLD+"] "+ChatColor.RED+"El jugador: "+ChatColor.YELLOW+pname+ChatColor.RED+" no esta conectado", p);
                                // An offline requester still uses up the request, so it cannot be
                                // accepted later.
                                tpasection.set("jugador","");
                                try {
                                    playerdataconfig.save(playerdatafile);
                                } catch (IOException e) {
                                    System.out.println("[Error] No existe el archivo jugadores.yml");
                                }
                            }
                        } else {
                            ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.DARK_RED+"ERROR"+ChatColor.GOLD+"] "+ChatColor.RED+"No tienes peticiones de teletransporte pendientes", p);
                        }
                    } else {
                        ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.DARK_RED+"ERROR"+ChatColor.GOLD+"] "+ChatColor.RED+"Ejecuta /tpaceptar", p);
                    }
                } else {
                    ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.DARK_RED+"ERROR"+ChatColor.GOLD+"] "+ChatColor.RED+"No tienes permisos para ejecutar este comando", p);
                }

            }
        }

        // Returning true in every case stops Bukkit from printing the command's usage text; errors
        // are reported on the action bar instead.
        return true;
    }
}
