/*
 * Handles the vandar command, which sets a player's own walk speed, or another online player's,
 * from a single digit 1 to 9 that maps to a walk speed of that digit divided by ten. onCommand
 * checks the command name, rejects the console, checks the base permission, then branches on
 * argument count. No arguments resets the caller to 0.2, one argument sets the caller, and two set
 * the named player when the caller also holds the otros permission. Errors go to the action bar
 * through ActionBarMessages and confirmations go to chat.
 */
package sv.witherland.commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import sv.witherland.Main;
import sv.witherland.util.ActionBarMessages;

/**
 * Stateless apart from the plugin reference, so one instance can serve every call.
 */
public class Vandar implements CommandExecutor {
	
	//Un objeto Main
	public Main plugin;
	//Constructor para inicializar el objeto Main
		public Vandar(Main v) {
			this.plugin = v;
		}


	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Guards against the executor being bound to another command; any other name falls
		// straight through to the final return true.
		if(cmd.getName().equalsIgnoreCase("vandar")) {
			// The console only gets a line on standard output, coloured red in ANSI terminals by
			// the escape code; nothing is sent back to the sender.
			if (!(sender instanceof Player)) {
				System.out.println("\u001B[31m Este comando no puede ser ejecutado en la consola. "
                        + "Solo puede ser ejecutado por un jugador");
			}else {
				Player p = (Player) sender;
				// Without the base permission no argument is looked at, so even the self-only
				// forms are denied.
				if(!p.hasPermission("withercommands.vandar")) {
					ActionBarMessages.sendActionBar(ChatColor.GOLD+"[" + ChatColor.DARK_RED + "ERROR"+ChatColor.GOLD+"] "+ChatColor.RED+
							"No tienes permisos para ejecutar este comando", p);
				}else 
					if(args.length == 1) {	
						String dandar = args[0];
						// Speeds are matched as exact strings, so "10", "01" or "2.5" all reach
						// the default branch; each digit n gives setWalkSpeed(n/10), e.g. "3"
						// gives 0.3F.
						switch (dandar) {
						case "1":
							p.setWalkSpeed(0.1F);
							p.sendMessage(ChatColor.GOLD+"["+ChatColor.AQUA+"INFO"+ChatColor.GOLD+"] "+ChatColor.GREEN+"Velocidad establecida a 1");
							return true;
						case "2":
							// 0.2F is the value the message labels as normal speed, and the same
							// value the no-argument form restores.
							p.setWalkSpeed(0.2F);
							p.sendMessage(ChatColor.GOLD+"["+ChatColor.AQUA+"INFO"+ChatColor.GOLD+"] "+ChatColor.GREEN+"Velocidad establecida a 2 (Velocidad normal)");
							return true;
						case "3":
							p.setWalkSpeed(0.3F);
							p.sendMessage(ChatColor.GOLD+"["+ChatColor.AQUA+"INFO"+ChatColor.GOLD+"] "+ChatColor.GREEN+"Velocidad establecida a 3");
							return true;
						case "4":
							p.setWalkSpeed(0.4F);
							p.sendMessage(ChatColor.GOLD+"["+ChatColor.AQUA+"INFO"+ChatColor.GOLD+"] "+ChatColor.GREEN+"Velocidad establecida a 4");
							return true;
						case "5":
							p.setWalkSpeed(0.5F);
							p.sendMessage(ChatColor.GOLD+"["+ChatColor.AQUA+"INFO"+ChatColor.GOLD+"] "+ChatColor.GREEN+"Velocidad establecida a 5");
							return true;
						case "6":
							p.setWalkSpeed(0.6F);
							p.sendMessage(ChatColor.GOLD+"["+ChatColor.AQUA+"INFO"+ChatColor.GOLD+"] "+ChatColor.GREEN+"Velocidad establecida a 6");
							return true;
						case "7":
							p.setWalkSpeed(0.7F);
							p.sendMessage(ChatColor.GOLD+"["+ChatColor.AQUA+"INFO"+ChatColor.GOLD+"] "+ChatColor.GREEN+"Velocidad establecida a 7");
							return true;
						case "8":
							p.setWalkSpeed(0.8F);
							p.sendMessage(ChatColor.GOLD+"["+ChatColor.AQUA+"INFO"+ChatColor.GOLD+"] "+ChatColor.GREEN+"Velocidad establecida a 8");
							return true;
						case "9":
							p.setWalkSpeed(0.9F);
							p.sendMessage(ChatColor.GOLD+"["+ChatColor.AQUA+"INFO"+ChatColor.GOLD+"] "+ChatColor.GREEN+"Velocidad establecida a 9");
							return true;
						// An unknown speed only shows the usage text; with no return here, control
						// reaches the final return true.
						default:
							ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.DARK_RED+"ERROR"+ChatColor.GOLD+"] "
									+ChatColor.RED + "Ejecuta /vandar <<Velocidad 1,2,3,4,5,6,7,8,9>>", p);
						}
					}else if (args.length == 2){
						// Setting another player's speed needs the otros permission on top of the
						// base one; the speed stays in args[0] and the target name is args[1], as
						// in /vandar 5 <name>.
						if (p.hasPermission("withercommands.vandar.otros")) {
							// getPlayer gives null when no online player matches, which the else
							// branch below reports as not connected.
							Player p1 = Bukkit.getPlayer(args[1]);
							if(p1 != null) {
							String dandar = args[0];
							switch (dandar) {
							case "1":
								p1.setWalkSpeed(0.1F);
								// Both players are told: the caller in chat with the target's
								// name, and the target with the plain message.
								p.sendMessage(ChatColor.GOLD+"["+ChatColor.AQUA+"INFO"+ChatColor.GOLD+"] "
								+ChatColor.GREEN+"Velocidad establecida al jugador "+ChatColor.YELLOW+p1.getName()+ChatColor.GREEN+" a 1");
								p1.sendMessage(ChatColor.GOLD+"["+ChatColor.AQUA+"INFO"+ChatColor.GOLD+"] "+ChatColor.GREEN+"Velocidad establecida a 1");
								return true;
							case "2":
								p1.setWalkSpeed(0.2F);
								p.sendMessage(ChatColor.GOLD+"["+ChatColor.AQUA+"INFO"+ChatColor.GOLD+"] "
								+ChatColor.GREEN+"Velocidad establecida al jugador "+ChatColor.YELLOW+p1.getName()
								+ChatColor.GREEN+" a 2 (Velocidad normal)");
								p1.sendMessage(ChatColor.GOLD+"["+ChatColor.AQUA+"INFO"+ChatColor.GOLD+"] "
								+ChatColor.GREEN+"Velocidad establecida a 2 (Velocidad normal)");
								return true;
							case "3":
								p1.setWalkSpeed(0.3F);
								p.sendMessage(ChatColor.GOLD+"["+ChatColor.AQUA+"INFO"+ChatColor.GOLD+"] "
								+ChatColor.GREEN+"Velocidad establecida al jugador "+ChatColor.YELLOW+p1.getName()+ChatColor.GREEN+" a 3");
								p1.sendMessage(ChatColor.GOLD+"["+ChatColor.AQUA+"INFO"+ChatColor.GOLD+"] "+ChatColor.GREEN+"Velocidad establecida a 3");
								return true;
							case "4":
								p1.setWalkSpeed(0.4F);
								p.sendMessage(ChatColor.GOLD+"["+ChatColor.AQUA+"INFO"+ChatColor.GOLD+"] "
								+ChatColor.GREEN+"Velocidad establecida al jugador "+ChatColor.YELLOW+p1.getName()+ChatColor.GREEN+" a 4");
								p1.sendMessage(ChatColor.GOLD+"["+ChatColor.AQUA+"INFO"+ChatColor.GOLD+"] "+ChatColor.GREEN+"Velocidad establecida a 4");
								return true;
							case "5":
								p1.setWalkSpeed(0.5F);
								p.sendMessage(ChatColor.GOLD+"["+ChatColor.AQUA+"INFO"+ChatColor.GOLD+"] "
								+ChatColor.GREEN+"Velocidad establecida al jugador "+ChatColor.YELLOW+p1.getName()+ChatColor.GREEN+" a 5");
								p1.sendMessage(ChatColor.GOLD+"["+ChatColor.AQUA+"INFO"+ChatColor.GOLD+"] "+ChatColor.GREEN+"Velocidad establecida a 5");
								return true;
							case "6":
								p1.setWalkSpeed(0.6F);
								p.sendMessage(ChatColor.GOLD+"["+ChatColor.AQUA+"INFO"+ChatColor.GOLD+"] "+ChatColor.GREEN+"Velocidad establecida al jugador "
										+ChatColor.YELLOW+p1.getName()+ChatColor.GREEN+" a 6");
								p1.sendMessage(ChatColor.GOLD+"["+ChatColor.AQUA+"INFO"+ChatColor.GOLD+"] "+ChatColor.GREEN+"Velocidad establecida a 6");
								return true;
							case "7":
								p1.setWalkSpeed(0.7F);
								p.sendMessage(ChatColor.GOLD+"["+ChatColor.AQUA+"INFO"+ChatColor.GOLD+"] "+ChatColor.GREEN+"Velocidad establecida al jugador "
								+ChatColor.YELLOW+p1.getName()+ChatColor.GREEN+" a 7");
								p1.sendMessage(ChatColor.GOLD+"["+ChatColor.AQUA+"INFO"+ChatColor.GOLD+"] "+ChatColor.GREEN+"Velocidad establecida a 7");
								return true;
							case "8":
								p1.setWalkSpeed(0.8F);
								p.sendMessage(ChatColor.GOLD+"["+ChatColor.AQUA+"INFO"+ChatColor.GOLD+"] "
								+ChatColor.GREEN+"Velocidad establecida al jugador "+ChatColor.YELLOW+p1.getName()+ChatColor.GREEN+" a 8");
								p1.sendMessage(ChatColor.GOLD+"["+ChatColor.AQUA+"INFO"+ChatColor.GOLD+"] "+ChatColor.GREEN+"Velocidad establecida a 8");
								return true;
							case "9":
								p1.setWalkSpeed(0.9F);
								p.sendMessage(ChatColor.GOLD+"["+ChatColor.AQUA+"INFO"+ChatColor.GOLD+"] "
								+ChatColor.GREEN+"Velocidad establecida al jugador "+ChatColor.YELLOW+p1.getName()+ChatColor.GREEN+" a 9");
								p1.sendMessage(ChatColor.GOLD+"["+ChatColor.AQUA+"INFO"+ChatColor.GOLD+"] "+ChatColor.GREEN+"Velocidad establecida a 9");
								return true;
							// Shows both usage forms; the target's speed is left unchanged.
							default:
								ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.DARK_RED+"ERROR"+ChatColor.GOLD+"] "+ChatColor.RED +
										"Ejecuta /vandar <<Velocidad 1,2,3,4,5,6,7,8,9>>  o /vandar <<velocidad>> <<Jugador>>", p);
							}
						}else {
							// Reached when the name did not match an online player; the speed
							// argument is not checked in this case.
							ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.DARK_RED+"ERROR"+ChatColor.GOLD+"] "+ChatColor.RED +
									"El jugador no esta conectado", p);
						}
					}else if(!p.hasPermission("withercommands.vandar.otros")) {
						ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.DARK_RED+"ERROR"+ChatColor.GOLD+"] "+ChatColor.RED +
								"No tienes permisos para ejecutar este comando sobre otros jugadores", p);
					}
				}else if (args.length == 0) {
					// No arguments resets the caller to 0.2F rather than showing usage.
					p.setWalkSpeed(0.2F);
					p.sendMessage(ChatColor.GOLD+"["+ChatColor.AQUA+"INFO"+ChatColor.GOLD+"] "+ChatColor.GREEN+"Velocidad establecida a 2 (Velocidad normal)");
				}else{
					// Three or more arguments are rejected with both usage forms.
					ActionBarMessages.sendActionBar(ChatColor.GOLD+"["+ChatColor.DARK_RED+"ERROR"+ChatColor.GOLD+"] "+ChatColor.RED+
							"Ejecuta /vandar <<Velocidad 1,2,3,4,5,6,7,8,9>>  o /vandar <<velocidad>> <<Jugador>>", p);
				}
			}
		}
		// Every path returns true, so Bukkit never prints the command's usage from plugin.yml; all
		// feedback comes from the messages above.
		return true;
	}
	}
