/*
 * Changes game mode by the codes 0 to 3, which map to survival, creative, adventure and spectator.
 * Console senders must give both a code and an online player name, and results are printed to
 * standard output. Player senders need the gm permission; they can give only a code to change
 * their own mode, or a code and a name to change another player's. Each change is logged to
 * standard output and announced to the affected player on the action bar, and a second
 * confirmation goes to the sender when the target was named. The method always returns false.
 */
package sv.witherland.commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import sv.witherland.Main;
import sv.witherland.util.ActionBarMessages;

public class GM implements CommandExecutor {
    public Main plugin;

    public GM(Main main) {
        plugin = main;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // The console is not a Player, so it cannot be a target and cannot receive action-bar
        // text; this branch therefore requires a named target, reports only through System.out and
        // checks no permission.
        if (!(sender instanceof Player)) {
            if (args.length == 2) {
                Player p1 = Bukkit.getPlayer(args[1]);
                if (p1 != null) {
                    // The code is matched as an exact string, so "0" works, but "00", " 0" or a
                    // mode name such as "survival" falls to default and only prints the usage
                    // line.
                    switch (args[0]) {
                        case "0":
                            // setGameMode acts on the online player object at once, and the
                            // console line logs the name exactly as typed in args[1], not the
                            // resolved name.
                            p1.setGameMode(GameMode.SURVIVAL);
                            System.out.println("Modo de juego cambiado al jugador: " + args[1]);
                            ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "] " + ChatColor.GREEN + "Tu modo de juego ha sido cambiado a" + ChatColor.YELLOW + " Survival", p1);
                            break;

                        case "1":
                            p1.setGameMode(GameMode.CREATIVE);
                            System.out.println("Modo de juego cambiado al jugador: " + args[1]);
                            ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "] " + ChatColor.GREEN + "Tu modo de juego ha sido cambiado a" + ChatColor.YELLOW + " Creativo", p1);
                            break;

                        case "2":
                            p1.setGameMode(GameMode.ADVENTURE);
                            System.out.println("Modo de juego cambiado al jugador: " + args[1]);
                            ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "] " + ChatColor.GREEN + "Tu modo de juego ha sido cambiado a" + ChatColor.YELLOW + " Aventura", p1);
                            break;

                        case "3":
                            p1.setGameMode(GameMode.SPECTATOR);
                            System.out.println("Modo de juego cambiado al jugador: " + args[1]);
                            ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "] " + ChatColor.GREEN + "Tu modo de juego ha sido cambiado a" + ChatColor.YELLOW + " Espectador", p1);
                            break;

                        // Reached only after the target lookup succeeded, so a bad code with a
                        // valid name reports usage, while a bad name is reported first whatever
                        // the code is.
                        default:
                            System.out.println("[ERROR] Ejecuta /gm <<0/1/2/3>> <<Jugador>>");
                            break;
                    }
                } else { System.out.println("[ERROR] El jugador no esta conectado"); }
            } else { System.out.println("[ERROR] Ejecuta /gm <<0/1/2/3>> <<Jugador>>"); }
        } else {
            // The instanceof test above guarantees this cast succeeds.
            Player p = (Player) sender;
            if (p.hasPermission("withercommands.gm")) {
                // Each argument count has its own branch: none gives usage, one targets the
                // sender, and two target a named player. Three or more arguments match no branch
                // and send nothing.
                if (args.length == 0) {
                    ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "Ejecuta /gm <<0/1/2/3>> o /gm <<o/1/2/3>> <<Jugador>>", p);
                } else if (args.length == 1) {
                    // Uses the same code table as the console branch, but applies it to the sender
                    // and logs the display name, which may differ from the account name.
                    switch (args[0]) {
                        case "0":
                            p.setGameMode(GameMode.SURVIVAL);
                            System.out.println("Modo de juego cambiado al jugador: " + p.getDisplayName());
                            ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "] " + ChatColor.GREEN + "Tu modo de juego ha sido cambiado a" + ChatColor.YELLOW + " Survival", p);
                            break;

                        case "1":
                            p.setGameMode(GameMode.CREATIVE);
                            System.out.println("Modo de juego cambiado al jugador: " + p.getDisplayName());
                            ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "] " + ChatColor.GREEN + "Tu modo de juego ha sido cambiado a" + ChatColor.YELLOW + " Creativo", p);
                            break;

                        case "2":
                            p.setGameMode(GameMode.ADVENTURE);
                            System.out.println("Modo de juego cambiado al jugador: " + p.getDisplayName());
                            ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "] " + ChatColor.GREEN + "Tu modo de juego ha sido cambiado a" + ChatColor.YELLOW + " Aventura", p);
                            break;

                        case "3":
                            p.setGameMode(GameMode.SPECTATOR);
                            System.out.println("Modo de juego cambiado al jugador: " + p.getDisplayName());
                            ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "] " + ChatColor.GREEN + "Tu modo de juego ha sido cambiado a" + ChatColor.YELLOW + " Espectador", p);
                            break;

                        default:
                            ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "Ejecuta /gm <<0/1/2/3>> o /gm <<0/1/2/3>> <<Jugador>>", p);
                            break;
                    }
                } else if (args.length == 2) {
                    // The lookup happens before the code is read, so a wrong name is reported even
                    // if the code is also wrong. The named target may be the sender, who then gets
                    // both messages.
                    Player p1 = Bukkit.getPlayer(args[1]);
                    if (p1 != null) {
                        switch (args[0]) {
                            case "0":
                                p1.setGameMode(GameMode.SURVIVAL);
                                System.out.println("Modo de juego cambiado al jugador: " + args[1]);
                                // The target is told first, and then the sender gets a
                                // confirmation naming the player exactly as typed in args[1].
                                ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "] " + ChatColor.GREEN + "Tu modo de juego ha sido cambiado a" + ChatColor.YELLOW + " Survival", p1);
                                ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "] " + ChatColor.GREEN + "Has cambiado el modo de juego al jugador: " + ChatColor.YELLOW + args[1], p);
                                break;

                            case "1":
                                p1.setGameMode(GameMode.CREATIVE);
                                System.out.println("Modo de juego cambiado al jugador: " + args[1]);
                                ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "] " + ChatColor.GREEN + "Tu modo de juego ha sido cambiado a" + ChatColor.YELLOW + " Creativo", p1);
                                ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "] " + ChatColor.GREEN + "Has cambiado el modo de juego al jugador: " + ChatColor.YELLOW + args[1], p);
                                break;

                            case "2":
                                p1.setGameMode(GameMode.ADVENTURE);
                                System.out.println("Modo de juego cambiado al jugador: " + args[1]);
                                ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "] " + ChatColor.GREEN + "Tu modo de juego ha sido cambiado a" + ChatColor.YELLOW + " Aventura", p1);
                                ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "] " + ChatColor.GREEN + "Has cambiado el modo de juego al jugador: " + ChatColor.YELLOW + args[1], p);
                                break;

                            case "3":
                                p1.setGameMode(GameMode.SPECTATOR);
                                System.out.println("Modo de juego cambiado al jugador: " + args[1]);
                                ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "] " + ChatColor.GREEN + "Tu modo de juego ha sido cambiado a" + ChatColor.YELLOW + " Espectador", p1);
                                ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "] " + ChatColor.GREEN + "Has cambiado el modo de juego al jugador: " + ChatColor.YELLOW + args[1], p);
                                break;

                            default:
                                ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "Ejecuta /gm <<0/1/2/3>> o /gm <<o/1/2/3>> <<Jugador>>", p);
                                break;
                        }
                    } else {
                        ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "El jugador no esta conectado", p);
                    }
                }
            } else {
                // The permission check covers every player form, including changing one's own
                // mode.
                ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "] " + ChatColor.RED + "No tienes permisos para ejecutar este comando", p);
            }
        }
        // Returning false tells Bukkit the command was not handled. After every branch above,
        // including successful changes, the server therefore also sends the sender the usage text
        // registered for gm, if one is defined.
        return false;
    }
}
