// Stand-in del servidor de juego (Bukkit/Spigot): no es el servidor real. Consola de texto, una orden por linea.
package servidor;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class Consola {
	private static final List<String> ORDENES_DE_JUGADOR = List.of("quit", "state", "bed", "give", "move", "sign", "click");
	private final Server server = new Server();

	/** Carga cada plugin indicado, o cada jar de plugins/ si no se indica ninguno. */
	public Consola(File... plugins) {
		File[] lista = plugins.length > 0 ? plugins : new File("plugins").listFiles((d, n) -> n.endsWith(".jar"));
		for (File plugin : lista == null ? new File[0] : lista) {
			server.cargarPlugin(plugin);
		}
	}

	public Server getServer() {
		return server;
	}

	public static void main(String[] args) throws IOException {
		File[] plugins = new File[args.length];
		for (int i = 0; i < args.length; i++) {
			plugins[i] = new File(args[i]);
		}
		Consola consola = new Consola(plugins);
		System.out.println("[servidor] Listo. Ordenes: join, quit, op, perm, <jugador> /<comando>, <jugador> <texto>, /<comando>, give, move, bed, sign, click, state, world, stop");
		BufferedReader entrada = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String linea;
		while (!consola.server.isDetenido() && (linea = entrada.readLine()) != null) {
			consola.ejecutar(linea);
		}
		consola.server.shutdown();
	}

	public void ejecutar(String linea) {
		linea = linea.trim();
		if (linea.isEmpty()) {
			return;
		}
		if (linea.startsWith("/")) {
			server.dispatchCommand(server.getConsoleSender(), linea.substring(1));
			return;
		}
		String[] p = linea.split(" +", 3);
		String resto = linea.substring(p[0].length()).trim();
		try {
			switch (p[0]) {
			case "stop":
				server.shutdown();
				return;
			case "join":
				server.conectar(p[1]);
				return;
			case "op":
				server.jugador(p[1]).setOp(true);
				return;
			case "perm":
				server.jugador(p[1]).darPermiso(p[2]);
				return;
			case "world":
				System.out.println("[mundo " + p[1] + "] tiempo=" + server.getWorld(p[1]).getTime() + " spawn=" + server.getWorld(p[1]).getSpawnLocation());
				return;
			default:
			}
			Player jugador = server.getPlayer(ORDENES_DE_JUGADOR.contains(p[0]) ? p[1] : p[0]);
			if (jugador == null) {
				System.out.println("[servidor] Ese jugador no esta conectado");
				return;
			}
			String[] a = resto.split(" +");
			switch (p[0]) {
			case "quit":
				server.desconectar(jugador);
				return;
			case "state":
				System.out.println("[estado " + jugador.getName() + "] " + jugador.estado());
				return;
			case "bed":
				jugador.setBedSpawnLocation(jugador.getLocation());
				return;
			case "give":
				Material material = Material.matchMaterial(a[1]);
				if (material == null) {
					System.out.println("[servidor] Material desconocido: " + a[1]);
					return;
				}
				ItemStack item = new ItemStack(material, a.length > 2 ? Integer.parseInt(a[2]) : 1);
				if (jugador.getInventory().getItemInMainHand().getType() == Material.AIR) {
					jugador.getInventory().setItemInMainHand(item);
				} else {
					jugador.getInventory().addItem(item);
				}
				return;
			case "move":
				jugador.setLocation(new Location(server.getWorld(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]),
						Double.parseDouble(a[4]), a.length > 6 ? Float.parseFloat(a[5]) : 0, a.length > 6 ? Float.parseFloat(a[6]) : 0));
				return;
			case "sign":
				String[] lineas = { "", "", "", "" };
				String[] escritas = p.length > 2 ? p[2].split("\\|", -1) : new String[0];
				System.arraycopy(escritas, 0, lineas, 0, Math.min(4, escritas.length));
				server.getPluginManager().callEvent(new SignChangeEvent(jugador, lineas));
				// The lines are written even if a handler cancelled the event; on a real server a
				// cancelled SignChangeEvent leaves the sign unchanged.
				jugador.getWorld().getBlockAt(jugador.getLocation()).setLineasCartel(lineas);
				System.out.println("[cartel " + jugador.getName() + "] " + String.join("|", lineas));
				return;
			case "click":
				server.getPluginManager().callEvent(
						new PlayerInteractEvent(jugador, Action.RIGHT_CLICK_BLOCK, jugador.getWorld().getBlockAt(jugador.getLocation())));
				return;
			default:
			}
			if (resto.startsWith("/")) {
				server.dispatchCommand(jugador, resto.substring(1));
			} else {
				AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(jugador, resto);
				// Called on the console thread, not asynchronously as on a real server.
				server.getPluginManager().callEvent(chat);
				if (!chat.isCancelled()) {
					System.out.println("[chat] " + String.format(chat.getFormat(), jugador.getDisplayName(), chat.getMessage()));
				}
			}
		} catch (RuntimeException e) {
			System.out.println("[servidor] Orden no valida: " + linea + " (" + e + ")");
		}
	}
}
