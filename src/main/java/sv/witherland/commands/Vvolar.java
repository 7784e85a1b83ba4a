/*
 * Sets flight speed with /vvolar: no argument resets the sender to 0.2, one argument sets the
 * sender's own speed, and a second argument names an online player whose speed is set instead. The
 * speed word must be a single digit from 1 to 9 and becomes that digit divided by ten, so 4 gives
 * 0.4F. Every path first requires withercommands.vvolar, and acting on another player also
 * requires withercommands.vvolar.otros, which is checked before the target lookup. Results and
 * errors go to the action bar, and console senders get only a red notice on standard output.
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

public class Vvolar implements CommandExecutor {
	public Main plugin;

	public Vvolar(Main plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd,
			String label, String[] args) {
		// Every path ends in return true, either inside a successful case or at the end of the
		// method, so Bukkit never falls back to the usage text from plugin.yml.
		if (cmd.getName().equalsIgnoreCase("vvolar")) {
			if (!(sender instanceof Player)) {
				System.out
						.println("\033[31m Este comando no puede ser ejecutado en la consola. Solo puede ser ejecutado por un jugador");
			} else {
				Player p = (Player) sender;
				// This base permission gates every argument count, including the no-argument
				// reset, before any argument is looked at.
				if (p.hasPermission("withercommands.vvolar")) {
					if (args.length == 1) {
						// The switch compares exact strings, so only the nine one-character digits
						// match; inputs such as 0, 10, 03 or 1.5 go to default. Each case returns
						// right after its message, which stands in for a break and keeps the
						// default text from running after a valid speed.
						switch (args[0]) {
						case "1":
							// Speed is the digit over ten; 1 gives 0.1F, the lowest value this
							// command can set.
							p.setFlySpeed(0.1F);
							ActionBarMessages.sendActionBar(ChatColor.GOLD+ "["+ChatColor.AQUA+ "INFO"+ ChatColor.GOLD+ "] "+ ChatColor.GREEN+ "Velocidad establecida a 1", p);
							return true;
						case "2":
							// 0.2F is the value the messages call the normal speed, and the same
							// value the no-argument form restores.
							p.setFlySpeed(0.2F);
							ActionBarMessages.sendActionBar(ChatColor.GOLD+ "["+ChatColor.AQUA+ "INFO"+ ChatColor.GOLD+ "] "+ ChatColor.GREEN+ "Velocidad establecida a 2 (Velocidad normal)", p);
							return true;
						case "3":
							p.setFlySpeed(0.3F);
							ActionBarMessages.sendActionBar(ChatColor.GOLD+ "["+ChatColor.AQUA+ "INFO"+ ChatColor.GOLD+ "] "+ ChatColor.GREEN+ "Velocidad establecida a 3", p);
							return true;
						case "4":
							p.setFlySpeed(0.4F);
							ActionBarMessages.sendActionBar(ChatColor.GOLD+ "["+ChatColor.AQUA+ "INFO"+ ChatColor.GOLD+ "] "+ ChatColor.GREEN+ "Velocidad establecida a 4", p);
							return true;
						case "5":
							p.setFlySpeed(0.5F);
							ActionBarMessages.sendActionBar(ChatColor.GOLD+ "["+ChatColor.AQUA+ "INFO"+ ChatColor.GOLD+ "] "+ ChatColor.GREEN+ "Velocidad establecida a 5", p);
							return true;
						case "6":
							p.setFlySpeed(0.6F);
							ActionBarMessages.sendActionBar(ChatColor.GOLD+ "["+ChatColor.AQUA+ "INFO"+ ChatColor.GOLD+ "] "+ ChatColor.GREEN+ "Velocidad establecida a 6", p);
							return true;
						case "7":
							p.setFlySpeed(0.7F);
							ActionBarMessages.sendActionBar(ChatColor.GOLD+ "["+ChatColor.AQUA+ "INFO"+ ChatColor.GOLD+ "] "+ ChatColor.GREEN+ "Velocidad establecida a 7", p);
							return true;
						case "8":
							p.setFlySpeed(0.8F);
							ActionBarMessages.sendActionBar(ChatColor.GOLD+ "["+ChatColor.AQUA+ "INFO"+ ChatColor.GOLD+ "] "+ ChatColor.GREEN+ "Velocidad establecida a 8", p);
							return true;
						case "9":
							p.setFlySpeed(0.9F);
							ActionBarMessages.sendActionBar(ChatColor.GOLD+ "["+ChatColor.AQUA+ "INFO"+ ChatColor.GOLD+ "] "+ ChatColor.GREEN+ "Velocidad establecida a 9", p);
							return true;
						// After this error message, control leaves the switch and the if-chain and
						// reaches the final return true.
						default:
							ActionBarMessages.sendActionBar(ChatColor.GOLD + "["+ChatColor.DARK_RED+ "ERROR"+ ChatColor.GOLD+ "] "
											+ ChatColor.RED+ "Ejecuta /vvolar <<Velocidad 1,2,3,4,5,6,7,8,9>>", p);
						}
					} else if (args.length == 2) {
						// The extra permission is checked before the name lookup, so an issuer
						// without it learns nothing about whether the named player is online.
						if (p.hasPermission("withercommands.vvolar.otros")) {
							// Bukkit.getPlayer returns null when no online player matches the
							// name, which selects the not-connected message below.
							Player p1 = Bukkit.getPlayer(args[1]);
							if (p1 != null) {
								// Same digit-to-speed table as the single-argument switch, but
								// applied to the target, with one message to the issuer naming the
								// target and a second one to the target itself.
								switch (args[0]) {
								case "1":
									p1.setFlySpeed(0.1F);
									ActionBarMessages.sendActionBar(ChatColor.GOLD+ "["+ChatColor.AQUA+ "INFO"+ ChatColor.GOLD+ "] "
													+ ChatColor.GREEN+ "Velocidad establecida al jugador "
													+ ChatColor.YELLOW+ p1.getName()+ ChatColor.GREEN+ " a 1", p);
									ActionBarMessages.sendActionBar(ChatColor.GOLD+ "["+ChatColor.AQUA+ "INFO"+ ChatColor.GOLD+ "] "+ ChatColor.GREEN+ "Velocidad establecida a 1", p1);
									return true;
								case "2":
									// The issuer and the target may be the same player, in which
									// case that player receives both messages.
									p1.setFlySpeed(0.2F);
									ActionBarMessages.sendActionBar(ChatColor.GOLD+ "["+ChatColor.AQUA+ "INFO"+ ChatColor.GOLD+ "] "
													+ ChatColor.GREEN+ "Velocidad establecida al jugador "
													+ ChatColor.YELLOW+ p1.getName()+ ChatColor.GREEN+ " a 2 (Velocidad normal)", p);
									ActionBarMessages.sendActionBar(ChatColor.GOLD+ "["+ChatColor.AQUA+ "INFO"+ ChatColor.GOLD+ "] "+ ChatColor.GREEN+ "Velocidad establecida a 2 (Velocidad normal)", p1);
									return true;
								case "3":
									p1.setFlySpeed(0.3F);
									ActionBarMessages.sendActionBar(ChatColor.GOLD+ "["+ChatColor.AQUA+ "INFO"+ ChatColor.GOLD+ "] "
													+ ChatColor.GREEN+ "Velocidad establecida al jugador "
													+ ChatColor.YELLOW+ p1.getName()+ ChatColor.GREEN+ " a 3", p);
									ActionBarMessages.sendActionBar(ChatColor.GOLD+ "["+ChatColor.AQUA+ "INFO"+ ChatColor.GOLD+ "] "+ ChatColor.GREEN+ "Velocidad establecida a 3", p1);
									return true;
								case "4":
									p1.setFlySpeed(0.4F);
									ActionBarMessages.sendActionBar(ChatColor.GOLD+ "["+ChatColor.AQUA+ "INFO"+ ChatColor.GOLD+ "] "
													+ ChatColor.GREEN+ "Velocidad establecida al jugador "
													+ ChatColor.YELLOW+ p1.getName()+ ChatColor.GREEN+ " a 4", p);
									ActionBarMessages.sendActionBar(ChatColor.GOLD+ "["+ChatColor.AQUA+ "INFO"+ ChatColor.GOLD+ "] "+ ChatColor.GREEN+ "Velocidad establecida a 4", p1);
									return true;
								case "5":
									p1.setFlySpeed(0.5F);
									ActionBarMessages.sendActionBar(ChatColor.GOLD+ "["+ChatColor.AQUA+ "INFO"+ ChatColor.GOLD+ "] "
													+ ChatColor.GREEN+ "Velocidad establecida al jugador "
													+ ChatColor.YELLOW+ p1.getName()+ ChatColor.GREEN+ " a 5", p);
									ActionBarMessages.sendActionBar(ChatColor.GOLD+ "["+ChatColor.AQUA+ "INFO"+ ChatColor.GOLD+ "] "+ ChatColor.GREEN+ "Velocidad establecida a 5", p1);
									return true;
								case "6":
									p1.setFlySpeed(0.6F);
									ActionBarMessages.sendActionBar(ChatColor.GOLD+ "["+ChatColor.AQUA+ "INFO"+ ChatColor.GOLD+ "] "
													+ ChatColor.GREEN+ "Velocidad establecida al jugador "
													+ ChatColor.YELLOW+ p1.getName()+ ChatColor.GREEN+ " a 6", p);
									ActionBarMessages.sendActionBar(ChatColor.GOLD + "["+ ChatColor.AQUA
											+ "INFO"+ ChatColor.GOLD+ "] "+ ChatColor.GREEN+ "Velocidad establecida a 6", p1);
									return true;
								case "7":
									p1.setFlySpeed(0.7F);
									ActionBarMessages.sendActionBar(ChatColor.GOLD + "["+ ChatColor.AQUA
											+ "INFO"+ ChatColor.GOLD+ "] "+ ChatColor.GREEN
											+ "Velocidad establecida al jugador "
											+ ChatColor.YELLOW+ p1.getName()+ ChatColor.GREEN+ " a 7", p);
									ActionBarMessages.sendActionBar(ChatColor.GOLD+ "["+ChatColor.AQUA+ "INFO"+ ChatColor.GOLD+ "] "
													+ ChatColor.GREEN+ "Velocidad establecida a 7", p1);
									return true;
								case "8":
									p1.setFlySpeed(0.8F);
									ActionBarMessages.sendActionBar(ChatColor.GOLD+ "["+ChatColor.AQUA+ "INFO"+ ChatColor.GOLD+ "] "
													+ ChatColor.GREEN+ "Velocidad establecida al jugador "
													+ ChatColor.YELLOW+ p1.getName()+ ChatColor.GREEN+ " a 8", p);
									ActionBarMessages.sendActionBar(ChatColor.GOLD+ "["+ChatColor.AQUA+ "INFO"+ ChatColor.GOLD+ "] "+ ChatColor.GREEN+ "Velocidad establecida a 8", p1);
									return true;
								case "9":
									p1.setFlySpeed(0.9F);
									ActionBarMessages.sendActionBar(ChatColor.GOLD+ "["+ChatColor.AQUA+ "INFO"+ ChatColor.GOLD+ "] "
													+ ChatColor.GREEN+ "Velocidad establecida al jugador "
													+ ChatColor.YELLOW+ p1.getName()+ ChatColor.GREEN+ " a 9", p);
									ActionBarMessages.sendActionBar(ChatColor.GOLD+ "["+ChatColor.AQUA+ "INFO"+ ChatColor.GOLD+ "] "+ ChatColor.GREEN+ "Velocidad establecida a 9", p1);
									return true;
								// An invalid speed aimed at another player shows the longer usage
								// text, which lists both forms of the command.
								default:
									ActionBarMessages.sendActionBar(ChatColor.GOLD+ "["+ChatColor.DARK_RED+ "ERROR"+ ChatColor.GOLD+ "] "
													+ ChatColor.RED
													+ "Ejecuta /vvolar <<Velocidad 1,2,3,4,5,6,7,8,9>>  o /vvolar <<velocidad>> <<Jugador>>", p);
								}
							} else ActionBarMessages.sendActionBar(ChatColor.GOLD+ "["+ChatColor.DARK_RED+ "ERROR"+ ChatColor.GOLD+ "] "
												+ ChatColor.RED + "El jugador no esta conectado", p);
						} else ActionBarMessages.sendActionBar(ChatColor.GOLD+ "["+ChatColor.DARK_RED+ "ERROR"+ ChatColor.GOLD+ "] "
										+ ChatColor.RED+ "No tienes permisos para ejecutar este comando sobre otros jugadores", p);
					} else if (args.length == 0) {
						// With no arguments only the sender is reset to 0.2F, and no second
						// permission is needed.
						p.setFlySpeed(0.2F);
						ActionBarMessages.sendActionBar(ChatColor.GOLD+ "["+ChatColor.AQUA+ "INFO"+ ChatColor.GOLD+ "] "
										+ ChatColor.GREEN+ "Velocidad establecida a 2 (Velocidad normal)", p);
					} else ActionBarMessages.sendActionBar(ChatColor.GOLD+ "["+ChatColor.DARK_RED+ "ERROR"+ ChatColor.GOLD+ "] "
									+ ChatColor.RED+ "Ejecuta /vvolar <<Velocidad 1,2,3,4,5,6,7,8,9>>  o /vvolar <<velocidad>> <<Jugador>>", p);
				} else ActionBarMessages.sendActionBar(ChatColor.GOLD+ "["+
									ChatColor.DARK_RED+ "ERROR"+ ChatColor.GOLD+ "] "+ ChatColor.RED+ "No tienes permisos para ejecutar este comando", p);
			}
		}
		// Reached by the no-argument reset, by every error path and by the single-argument default
		// case.
		return true;
	}
}
