/*
 * Implements the /atras command, which swaps a player between where they stand and a location
 * stored for them in jugadores.yml. onCommand checks the sender type, the permission and that no
 * arguments were given, then applies a per-player cooldown read from config.yml. A swap writes the
 * current position to the player's .llocl section, teleports them to the .lloc section, then
 * copies .llocl into .lloc and saves. Running it twice therefore returns the player to where they
 * started. Cooldown timestamps live only in this instance's map, keyed by player name.
 */
package sv.witherland.commands;

import java.io.File;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

import sv.witherland.Main;
import sv.witherland.util.ActionBarMessages;

public class Atras implements CommandExecutor {
    public Atras(Main main) {
        this.plugin = main;
    }
    public Main plugin;
    /**
     * Maps a player name to System.currentTimeMillis() of their last successful swap. Entries are
     * only written after a swap, so a blocked attempt does not restart the cooldown. The map is
     * held in memory and is never written to either file.
     */
    public HashMap<String, Long> delay = new HashMap<String, Long>();
    /**
     * Per-player store keyed by the UUID string. It holds .lloc, the destination of the next swap,
     * and .llocl, a scratch copy of the position being left. The relative path is resolved against
     * the server's working directory.
     */
    public static final File jugadores = new File("plugins/WitherCommands/jugadores.yml");
    /**
     * Only read for comandos.lobby.cuentaatras.tiempo, the cooldown length in seconds.
     */
    public static final File Config = new File("plugins/WitherCommands/config.yml");
    /**
     * Returns true on every path, so Bukkit never prints the command's usage text. All feedback
     * goes to the player's action bar or to the console.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(cmd.getName().equalsIgnoreCase("atras")) {
            if(!(sender instanceof Player)) {
                System.out.println("\u001b[31m Este comando no puede ser ejecutado en la consola. Solo puede ser ejecutado por un jugador");
            } else {
                Player p = (Player)sender;
                if(p.hasPermission("withercommands.atras")) {
                    if (args.length == 0) {
                        // A player with no entry has not swapped since this executor was created,
                        // so they skip the cooldown check entirely.
                        if (this.delay.containsKey(p.getName())) {
                            // The config is reloaded from disk on each call, so edits to the
                            // cooldown apply without a restart. A missing tiempo reads as 0, which
                            // means no wait.
                            FileConfiguration CC = YamlConfiguration.loadConfiguration(Config);
                            ConfigurationSection CS = CC.getConfigurationSection("comandos");
                            int tiempo = CS.getInt("lobby.cuentaatras.tiempo");
                            // Both timestamps are truncated to whole seconds separately. For
                            // example, with tiempo 10, last use 1,000,000 ms (1000 s) and now
                            // 1,004,500 ms (1004 s), the result is 1000 + 10 - 1004 = 6 seconds
                            // left. At 1,010,000 ms it is 0, which is not above zero, so the swap
                            // runs.
                            Long delayt = this.delay.get(p.getName()) / 1000L + tiempo - System.currentTimeMillis() / 1000L;
                            if (delayt > 0L) {
                                ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + ChatColor.RED + "Espera " + ChatColor.GOLD + delayt.toString() + ChatColor.RED + " segundos", p);
                            } else {
                                // This is the same swap sequence as the first-use branch below, so
                                // a change to one must also be made to the other.
                                String puuid = p.getUniqueId().toString();
                                FileConfiguration CCF = YamlConfiguration.loadConfiguration(jugadores);
                                // The section handle is taken before any writes. It is read only
                                // after the current position is saved, but before the .lloc keys
                                // are overwritten, so it still holds the old destination.
                                ConfigurationSection lloc = CCF.getConfigurationSection(puuid + ".lloc");
                                double pxl = p.getLocation().getX();
                                double pyl = p.getLocation().getY();
                                double pzl = p.getLocation().getZ();
                                double pyaw = p.getLocation().getYaw();
                                double ppitch = p.getLocation().getPitch();
                                 // The current position is staged under .llocl and saved to disk
                                 // before the teleport, so the spot being left is recorded before
                                 // the player moves.
                                 CCF.set(p.getUniqueId().toString() + ".llocl.mundo", p.getWorld().getName());
                                 CCF.set(p.getUniqueId().toString() + ".llocl.x", pxl);
                                 CCF.set(p.getUniqueId().toString() + ".llocl.y", pyl);
                                 CCF.set(p.getUniqueId().toString() + ".llocl.z", pzl);
                                 CCF.set(p.getUniqueId().toString() + ".llocl.yaw", pyaw);
                                 CCF.set(p.getUniqueId().toString() + ".llocl.pitch", ppitch);
                                try {
                                     CCF.save(jugadores);
                                 } catch(Exception e) {
                                     System.out.println("[ERROR] El archivo jugadores.yml no existe");
                                 }
                                // The destination must be read from .lloc before the .lloc keys
                                // are replaced further down. Otherwise the player would be
                                // teleported to the spot they are standing on.
                                double x = lloc.getDouble("x");
                                double y = lloc.getDouble("y");
                                double z = lloc.getDouble("z");
                                double pitch = lloc.getDouble("pitch");
                                double yaw = lloc.getDouble("yaw");
                                // Location takes yaw and pitch as floats, while YAML returns
                                // doubles, so they are narrowed here. The Location constructor
                                // expects yaw before pitch.
                                float pitchf = (float) pitch;
                                float yawf = (float) yaw;
                                String w = lloc.getString("mundo");
                                // The world is looked up by the stored name, so the saved location
                                // is tied to a world of that exact name.
                                World ww = Bukkit.getServer().getWorld(w);
                                Location l = new Location(ww, x, y, z, yawf, pitchf);
                                p.teleport(l);
                                // This reads back the .llocl values just set in the same in-memory
                                // configuration, not from disk, so it gets them even if the
                                // earlier save failed.
                                ConfigurationSection llocl = CCF.getConfigurationSection(p.getUniqueId().toString() + ".llocl");
                                double plx = llocl.getDouble("x");
                                double ply = llocl.getDouble("y");
                                double plz = llocl.getDouble("z");
                                String mundo = llocl.getString("mundo");
                                double plpitch = llocl.getDouble("pitch");
                                double plyaw = llocl.getDouble("yaw");
                                // Copying .llocl into .lloc makes the position just left the next
                                // destination, which gives the back-and-forth toggle. .llocl keeps
                                // the same values afterwards.
                                CCF.set(p.getUniqueId().toString() + ".lloc.mundo", mundo);
                                CCF.set(p.getUniqueId().toString() + ".lloc.x", plx);
                                CCF.set(p.getUniqueId().toString() + ".lloc.y", ply);
                                CCF.set(p.getUniqueId().toString() + ".lloc.z", plz);
                                CCF.set(p.getUniqueId().toString() + ".lloc.pitch", plpitch);
                                CCF.set(p.getUniqueId().toString() + ".lloc.yaw", plyaw);
                                try {
                                    CCF.save(jugadores);
                                } catch (Exception e) {
                                    System.out.println("[ERROR] El archivo jugadores.yml no existe");
                                }
                                ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "] " + ChatColor.GREEN + "Has sido teletransportado a tu ubicacion anterior", p);
                                // The timestamp is recorded only after the teleport and the second
                                // save, which starts the cooldown from this moment.
                                this.delay.put(p.getName(), System.currentTimeMillis());
                            }
                        } else {
                            // First use for this player since the executor was created. It runs
                            // the identical swap with no cooldown check.
                            String puuid = p.getUniqueId().toString();
                            FileConfiguration CCF = YamlConfiguration.loadConfiguration(jugadores);
                            ConfigurationSection lloc = CCF.getConfigurationSection(puuid + ".lloc");
                            double pxl = p.getLocation().getX();
                            double pyl = p.getLocation().getY();
                            double pzl = p.getLocation().getZ();
                            double pyaw = p.getLocation().getYaw();
                            double ppitch = p.getLocation().getPitch();
                            CCF.set(p.getUniqueId().toString() + ".llocl.mundo", p.getWorld().getName());
                            CCF.set(p.getUniqueId().toString() + ".llocl.x", pxl);
                            CCF.set(p.getUniqueId().toString() + ".llocl.y", pyl);
                            CCF.set(p.getUniqueId().toString() + ".llocl.z", pzl);
                            CCF.set(p.getUniqueId().toString() + ".llocl.yaw", pyaw);
                            CCF.set(p.getUniqueId().toString() + ".llocl.pitch", ppitch);
                            try {
                                CCF.save(jugadores);
                            } catch(Exception e) {
                                System.out.println("[ERROR] El archivo jugadores.yml no existe");
                            }
                            double x = lloc.getDouble("x");
                            double y = lloc.getDouble("y");
                            double z = lloc.getDouble("z");
                            double pitch = lloc.getDouble("pitch");
                            double yaw = lloc.getDouble("yaw");
                            float pitchf = (float) pitch;
                            float yawf = (float) yaw;
                            String w = lloc.getString("mundo");
                            World ww = Bukkit.getServer().getWorld(w);
                            Location l = new Location(ww, x, y, z, yawf, pitchf);
                            p.teleport(l);
                            ConfigurationSection llocl = CCF.getConfigurationSection(p.getUniqueId().toString() + ".llocl");
                            double plx = llocl.getDouble("x");
                            double ply = llocl.getDouble("y");
                            double plz = llocl.getDouble("z");
                            String mundo = llocl.getString("mundo");
                            double plpitch = llocl.getDouble("pitch");
                            double plyaw = llocl.getDouble("yaw");
                            CCF.set(p.getUniqueId().toString() + ".lloc.mundo", mundo);
                            CCF.set(p.getUniqueId().toString() + ".lloc.x", plx);
                            CCF.set(p.getUniqueId().toString() + ".lloc.y", ply);
                            CCF.set(p.getUniqueId().toString() + ".lloc.z", plz);
                            CCF.set(p.getUniqueId().toString() + ".lloc.pitch", plpitch);
                            CCF.set(p.getUniqueId().toString() + ".lloc.yaw", plyaw);
                            try {
                                CCF.save(jugadores);
                            } catch (Exception e) {
                                System.out.println("[ERROR] El archivo jugadores.yml no existe");
                            }
                            ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "] " + ChatColor.GREEN + "Has sido teletransportado a tu ubicacion anterior", p);
                            this.delay.put(p.getName(), System.currentTimeMillis());
                        }
                    } else {
                        // Any argument rejects the command with a usage hint, and the cooldown map
                        // is left untouched.
                        ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "Ejecuta /atras", p);
                    }
                } else {
                    // A player without the permission gets only this message. No file is read and
                    // the cooldown is not touched.
                    ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "No tienes permisos para ejecutar este comando", p);
                }
            }
        }
        return true;
    }
}
