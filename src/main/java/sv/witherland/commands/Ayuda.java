/*
 * Answers the ayuda command with a paged help listing of the plugin's commands: seven pages for
 * the console and eight for players. The single onCommand method first branches on sender type.
 * The console gets plain lines on standard output with no permission check. A player must hold
 * withercommands.ayuda and then receives colored chat lines, or gets only an action-bar error
 * without it. In both branches the page is chosen first by argument count and then by the exact
 * text of the first argument, and nothing is kept between calls.
 */
package sv.witherland.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import sv.witherland.Main;
import sv.witherland.util.ActionBarMessages;

/**
 * Command executor whose onCommand only acts when the incoming command's name is ayuda, so it must
 * be registered for that command to show anything.
 */
public class Ayuda implements CommandExecutor {

    /**
     * Plugin instance supplied by the constructor.
     */
    public Main plugin;

    /**
     * Stores the given Main instance and does nothing else, so the executor has no other setup to
     * finish before it can handle commands.
     */
    public Ayuda(Main main) {
        plugin = main;
    }

    /**
     * Every path ends at the final return true, so Bukkit never falls back to printing the
     * command's usage text, even for an unknown page or extra arguments; all feedback comes from
     * the messages written here.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // The name test ignores case; for any other command name the method prints nothing and
        // still returns true.
        if (cmd.getName().equalsIgnoreCase("ayuda")) {
            // Any non-player sender, such as the server console, takes this branch and skips the
            // permission check that the player branch applies.
            if(!(sender instanceof Player)){
                // With no arguments page 1 is printed to standard output as plain text, with no
                // color codes, since ChatColor is used only in the player branch.
                if(args.length == 0){
                    System.out.println("Ayuda de WitherCommands");
                    System.out.println(".::--------------------------------------------------::.");
                    // Console page 1 lists informacion where the player page 1 lists apagar; pages
                    // 2 to 5 hold the same entries in both branches, while pages 1, 6 and 7
                    // differ.
                    System.out.println("informacion: Informacion basica de WitherCommands");
                    System.out.println("comida: Regenerar nivel de hambre");
                    System.out.println("suicidar: Tomar la decision mas sencilla");
                    System.out.println("withercommands: Informacion de WitherCommands");
                    System.out.println("sombrero: Usar un bloque de sombrero");
                    System.out.println("vida: Regenerar nivel de vida");
                    System.out.println(".::--------------------------------------------------::.");
                    // Each footer names the next page, which is reached by passing that number as
                    // the single argument, for example /ayuda 2.
                    System.out.println("Escribe /ayuda 2 para ir a la pagina 2");

                } else if(args.length == 1){
                    // The argument must equal the page number's text exactly: equalsIgnoreCase
                    // changes nothing for digits, and inputs such as "02", " 2", "1" or "9" match
                    // no branch, so they print nothing; page 1 is reached only with no argument.
                    if(args[0].equalsIgnoreCase("2")){
                        System.out.println("Ayuda de WitherCommands pagina 2");
                        System.out.println(".::--------------------------------------------------::.");
                        System.out.println("reparar: Reparar el item que llevas en la mano");
                        System.out.println("lobby: Ir al lobby");
                        System.out.println("cama: Ir a la ultima cama en la que has dormido");
                        System.out.println("volar: Volar");
                        System.out.println("msg: Enviar un mensaje privado a otro jugador");
                        System.out.println("enderchest: Ver tu enderchest");
                        System.out.println(".::--------------------------------------------------::.");
                        System.out.println("Escribe /ayuda 3 para ir a la pagina 3");

                    } else if(args[0].equalsIgnoreCase("3")){
                        System.out.println("Ayuda de WitherCommands pagina 3");
                        System.out.println(".::--------------------------------------------------::.");
                        System.out.println("uuid: Ver la UUID de un jugador");
                        System.out.println("limpiar: Limpiar el inventario de un jugador");
                        System.out.println("tpt: Teletransportar a todos los jugadores a tu ubicacion");
                        System.out.println("cabeza: Obtener la cabeza de un jugador");
                        System.out.println("hora: Cambiar la hora en un mundo");
                        System.out.println("renombrar: Renombrar un item");
                        System.out.println(".::--------------------------------------------------::.");
                        System.out.println("Escribe /ayuda 4 para ir a la pagina 4");

                    } else if(args[0].equalsIgnoreCase("4")){
                        System.out.println("Ayuda de WitherCommands pagina 4");
                        System.out.println(".::--------------------------------------------------::.");
                        System.out.println("volap: Hacer volar a otro jugador");
                        System.out.println("dinero: Ver tu dinero");
                        System.out.println("economia: Controlar la economia del server");
                        System.out.println("pagar: Enviar dinero a otro jugador");
                        System.out.println("flogin: Enviar un mensaje de logueo fake");
                        System.out.println("fdisc: Enviar un mensaje de deslogueo fake");
                        System.out.println(".::--------------------------------------------------::.");
                        System.out.println("Escribe /ayuda 5 para ir a la pagina 5");

                    } else if(args[0].equalsIgnoreCase("5")){
                        System.out.println("Ayuda de WitherCommands pagina 5");
                        System.out.println(".::--------------------------------------------------::.");
                        System.out.println("fop: Enviar un mensaje de operador fake");
                        System.out.println("selcasa: Seleccionar un punto de spawn");
                        System.out.println("casa: Teletransportarse a casa");
                        System.out.println("selwarp: Crear un warp");
                        System.out.println("delcasa: Eliminar una casa");
                        System.out.println("warp: Ir a una zona del servidor");
                        System.out.println(".::--------------------------------------------------::.");
                        System.out.println("Escribe /ayuda 6 para ir a la pagina 6");

                    } else if(args[0].equalsIgnoreCase("6")){
                        System.out.println("Ayuda de WitherCommands pagina 6");
                        System.out.println(".::--------------------------------------------------::.");
                        System.out.println("delwarp: Eliminar un warp");
                        System.out.println("vvolar: Modificar la velocidad de vuelo");
                        System.out.println("vandar: Modificar la velocidad de caminado");
                        System.out.println("nick: Cambiar el nick a mostrar");
                        System.out.println("atras: Ir a la ubicacion anterior");
                        System.out.println("tpa: Mandar una peticion de teletransporte a un jugador");
                        System.out.println(".::--------------------------------------------------::.");
                        System.out.println("Escribe /ayuda 7 para ir a la pagina 7");

                    } else if(args[0].equalsIgnoreCase("7")){
                        // Last console page: it has only three entries and no footer, and an
                        // argument of "8" matches nothing in this branch, so the console sees no
                        // eighth page.
                        System.out.println("Ayuda de WitherCommands pagina 7");
                        System.out.println(".::--------------------------------------------------::.");
                        System.out.println("tpaceptar: Aceptar una peticion de teletransporte");
                        System.out.println("gm: Cambiar el modo de juego");
                        System.out.println("apagar: Apagar el servidor");
                        System.out.println(".::--------------------------------------------------::.");
                    }
                }
            }else {
                // The instanceof test above ensures the sender is a Player at this point, so the
                // cast cannot fail.
                Player p = (Player) sender;
                // A player without withercommands.ayuda gets only the action-bar error, whatever
                // arguments were given, and no page is sent.
                if (p.hasPermission("withercommands.ayuda")) {
                    // Player page 1; each entry is the command name in green followed by its
                    // description, whose color is set by the ChatColor placed before it.
                    if (args.length == 0) {
                        p.sendMessage(ChatColor.RED + "Ayuda de WitherCommands");
                        p.sendMessage(ChatColor.WHITE + ".::--------------------------------------------------::.");
                        p.sendMessage(ChatColor.GREEN + "comida: " + ChatColor.YELLOW + "Regenerar nivel de hambre");
                        p.sendMessage(ChatColor.GREEN + "suicidar: " + ChatColor.YELLOW + "Tomar la decision mas sencilla");
                        p.sendMessage(ChatColor.GREEN + "withercommands: " + ChatColor.YELLOW + "Informacion de WitherCommands");
                        p.sendMessage(ChatColor.GREEN + "sombrero: " + ChatColor.YELLOW + "Usar un bloque de sombrero");
                        p.sendMessage(ChatColor.GREEN + "vida: " + ChatColor.YELLOW + "Regenerar nivel de vida");
                        // apagar appears only on the player's first page, and its description is
                        // colored red instead of yellow.
                        p.sendMessage(ChatColor.GREEN + "apagar: " + ChatColor.RED + "Cerrar el servidor");
                        p.sendMessage(ChatColor.WHITE + ".::--------------------------------------------------::.");
                        p.sendMessage(ChatColor.RED + "Escribe /ayuda 2 para ir a la pagina 2");
                    } else if (args.length == 1) {
                        // Pages are matched by the same exact text comparison as for the console;
                        // "1", "0" or any number above 8 sends nothing.
                        if (args[0].equalsIgnoreCase("2")) {
                            p.sendMessage(ChatColor.RED + "Ayuda de WitherCommands pagina 2");
                            p.sendMessage(ChatColor.WHITE + ".::--------------------------------------------------::.");
                            p.sendMessage(ChatColor.GREEN + "reparar: " + ChatColor.YELLOW + "Reparar el item que llevas en la mano");
                            p.sendMessage(ChatColor.GREEN + "lobby: " + ChatColor.YELLOW + "Ir al lobby");
                            p.sendMessage(ChatColor.GREEN + "cama: " + ChatColor.YELLOW + "Ir a la ultima cama en la que has dormido");
                            p.sendMessage(ChatColor.GREEN + "volar: " + ChatColor.YELLOW + "Volar");
                            p.sendMessage(ChatColor.GREEN + "msg: " + ChatColor.YELLOW + "Enviar un mensaje privado a otro jugador");
                            p.sendMessage(ChatColor.GREEN + "enderchest: " + ChatColor.YELLOW + "Ver tu enderchest");
                            p.sendMessage(ChatColor.WHITE + ".::--------------------------------------------------::.");
                            p.sendMessage(ChatColor.RED + "Escribe /ayuda 3 para ir a la pagina 3");
                        } else if (args[0].equalsIgnoreCase("3")) {
                            p.sendMessage(ChatColor.RED + "Ayuda de WitherCommands pagina 3");
                            p.sendMessage(ChatColor.WHITE + ".::--------------------------------------------------::.");
                            // Description colors are set entry by entry, red for some commands and
                            // yellow for others, and come only from these literal lines.
                            p.sendMessage(ChatColor.GREEN + "uuid: " + ChatColor.RED + "Ver la UUID de un jugador");
                            p.sendMessage(ChatColor.GREEN + "limpiar: " + ChatColor.RED + "Limpiar el inventario de un jugador");
                            p.sendMessage(ChatColor.GREEN + "tpt: " + ChatColor.RED + "Teletransportar a todos los jugadores a tu ubicacion");
                            p.sendMessage(ChatColor.GREEN + "cabeza: " + ChatColor.YELLOW + "Obtener la cabeza de un jugador");
                            p.sendMessage(ChatColor.GREEN + "hora: " + ChatColor.RED + "Cambiar la hora en un mundo");
                            p.sendMessage(ChatColor.GREEN + "renombrar: " + ChatColor.YELLOW + "Renombrar un item");
                            p.sendMessage(ChatColor.WHITE + ".::--------------------------------------------------::.");
                            p.sendMessage(ChatColor.RED + "Escribe /ayuda 4 para ir a la pagina 4");
                        } else if (args[0].equalsIgnoreCase("4")) {
                            p.sendMessage(ChatColor.RED + "Ayuda de WitherCommands pagina 4");
                            p.sendMessage(ChatColor.WHITE + ".::--------------------------------------------------::.");
                            p.sendMessage(ChatColor.GREEN + "volap: " + ChatColor.RED + "Hacer volar a otro jugador");
                            p.sendMessage(ChatColor.GREEN + "dinero: " + ChatColor.YELLOW + "Ver tu dinero");
                            p.sendMessage(ChatColor.GREEN + "economia: " + ChatColor.RED + "Controlar la economia del server");
                            p.sendMessage(ChatColor.GREEN + "pagar: " + ChatColor.YELLOW + "Enviar dinero a otro jugador");
                            p.sendMessage(ChatColor.GREEN + "flogin: " + ChatColor.RED + "Enviar un mensaje de logueo fake");
                            p.sendMessage(ChatColor.GREEN + "fdisc: " + ChatColor.RED + "Enviar un mensaje de deslogueo fake");
                            p.sendMessage(ChatColor.WHITE + ".::--------------------------------------------------::.");
                            p.sendMessage(ChatColor.RED + "Escribe /ayuda 5 para ir a la pagina 5");
                        } else if (args[0].equalsIgnoreCase("5")) {
                            p.sendMessage(ChatColor.RED + "Ayuda de WitherCommands pagina 5");
                            p.sendMessage(ChatColor.WHITE + ".::--------------------------------------------------::.");
                            p.sendMessage(ChatColor.GREEN + "fop: " + ChatColor.RED + "Enviar un mensaje de operador fake");
                            p.sendMessage(ChatColor.GREEN + "selcasa: " + ChatColor.YELLOW + "Seleccionar un punto de spawn");
                            p.sendMessage(ChatColor.GREEN + "casa: " + ChatColor.YELLOW + "Teletransportarse a casa");
                            p.sendMessage(ChatColor.GREEN + "selwarp: " + ChatColor.RED + "Crear un warp");
                            p.sendMessage(ChatColor.GREEN + "delcasa: " + ChatColor.YELLOW + "Eliminar una casa");
                            p.sendMessage(ChatColor.GREEN + "warp: " + ChatColor.YELLOW + "Ir a una zona del server");
                            p.sendMessage(ChatColor.WHITE + ".::--------------------------------------------------::.");
                            p.sendMessage(ChatColor.RED + "Escribe /ayuda 6 para ir a la pagina 6");
                        } else if (args[0].equalsIgnoreCase("6")) {
                            p.sendMessage(ChatColor.RED + "Ayuda de WitherCommands pagina 6");
                            p.sendMessage(ChatColor.WHITE + ".::--------------------------------------------------::.");
                            p.sendMessage(ChatColor.GREEN + "delwarp: " + ChatColor.RED + "Eliminar un warp");
                            p.sendMessage(ChatColor.GREEN + "vvolar: " + ChatColor.RED + "Modificar la velocidad de vuelo");
                            p.sendMessage(ChatColor.GREEN + "vandar: " + ChatColor.RED + "Modificar la velocidad de caminado");
                            p.sendMessage(ChatColor.GREEN + "nick: " + ChatColor.YELLOW + "Cambiar el nick a mostrar");
                            p.sendMessage(ChatColor.GREEN + "atras: " + ChatColor.YELLOW + "Ir a la ubicacion anterior");
                            // Player page 6 lists gm in the slot where the console page 6 lists
                            // tpa.
                            p.sendMessage(ChatColor.GREEN + "gm: " + ChatColor.RED + "Cambiar el modo de juego");
                            p.sendMessage(ChatColor.WHITE + ".::--------------------------------------------------::.");
                            p.sendMessage(ChatColor.RED + "Escribe /ayuda 7 para ir a la pagina 7");
                        } else if (args[0].equalsIgnoreCase("7")) {
                            p.sendMessage(ChatColor.RED + "Ayuda de WitherCommands pagina 7");
                            p.sendMessage(ChatColor.WHITE + ".::--------------------------------------------------::.");
                            // Player page 7 holds tpa and tpaceptar together with the help and
                            // report commands, none of which the console pages list.
                            p.sendMessage(ChatColor.GREEN + "tpa: " + ChatColor.YELLOW + "Enviar una peticion de teletransporte");
                            p.sendMessage(ChatColor.GREEN + "tpaceptar: " + ChatColor.YELLOW + "Aceptar una peticion de teletransporte");
                            p.sendMessage(ChatColor.GREEN + "ayudaadmin: " + ChatColor.YELLOW + "Pedir ayuda al staff");
                            p.sendMessage(ChatColor.GREEN + "respuestaadmin: " + ChatColor.RED + "Responder a un usuario");
                            p.sendMessage(ChatColor.GREEN + "reportar: " + ChatColor.YELLOW + "Reportar a un jugador");
                            p.sendMessage(ChatColor.GREEN + "leerreportes: " + ChatColor.RED + "Leer reportes");
                            p.sendMessage(ChatColor.WHITE + ".::--------------------------------------------------::.");
                            // Only the player listing has a footer pointing to an eighth page; the
                            // console listing stops at page 7.
                            p.sendMessage(ChatColor.RED + "Escribe /ayuda 8 para ir a la pagina 8");
                        }else if (args[0].equalsIgnoreCase("8")) {
                            // Last player page: it carries a single entry and no footer, so any
                            // higher number sends nothing.
                            p.sendMessage(ChatColor.RED + "Ayuda de WitherCommands pagina 8");
                            p.sendMessage(ChatColor.WHITE + ".::--------------------------------------------------::.");
                            p.sendMessage(ChatColor.GREEN + "borrarreportes: " + ChatColor.RED + "Borrar reportes");
                            p.sendMessage(ChatColor.WHITE + ".::--------------------------------------------------::.");
                        }
                    }
                } else {
                    // The denial is shown through ActionBarMessages in the action bar instead of
                    // the chat, so it is not kept in the player's chat history.
                    ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR"+ChatColor.GOLD+"] "+ChatColor.RED+"No tienes permisos para ejecutar este comando", p);
                }
            }
        }
        return true;
    }
}
