/*
 * Bootstraps the plugin when the server enables it, then keeps no state of its own beyond being
 * the handle passed around. onEnable binds each command name to a new executor that receives this
 * plugin instance, so executors can read its configuration when a command runs. It then registers
 * event listeners, which get no plugin reference. After that it makes sure config.yml,
 * jugadores.yml, warps.yml and reportes.yml exist in the data folder, and prints a banner.
 * onDisable only prints a closing banner.
 */
package sv.witherland;

import java.io.File;
import java.io.IOException;

import org.bukkit.plugin.java.JavaPlugin;

import sv.witherland.commands.Acercade;
import sv.witherland.commands.Anunciar;
import sv.witherland.commands.Apagar;
import sv.witherland.commands.Atras;
import sv.witherland.commands.Ayuda;
import sv.witherland.commands.AyudaAdmin;
import sv.witherland.commands.AyudaAdminRespuesta;
import sv.witherland.commands.Cabeza;
import sv.witherland.commands.Cama;
import sv.witherland.commands.CaraAnchoa;
import sv.witherland.commands.Casa;
import sv.witherland.commands.Comida;
import sv.witherland.commands.Delcasa;
import sv.witherland.commands.Delwarp;
import sv.witherland.commands.Dinero;
import sv.witherland.commands.Economia;
import sv.witherland.commands.EliminarReportes;
import sv.witherland.commands.Enderchest;
import sv.witherland.commands.FakeDisconnect;
import sv.witherland.commands.FakeLogin;
import sv.witherland.commands.Fop;
import sv.witherland.commands.GM;
import sv.witherland.commands.Hora;
import sv.witherland.commands.Inventario;
import sv.witherland.commands.ItemRenombrar;
import sv.witherland.commands.LeerReportes;
import sv.witherland.commands.Limpiar;
import sv.witherland.commands.LimpiarChat;
import sv.witherland.commands.Lobby;
import sv.witherland.commands.Msg;
import sv.witherland.commands.Nick;
import sv.witherland.commands.Pagar;
import sv.witherland.commands.Reparar;
import sv.witherland.commands.Reportar;
import sv.witherland.commands.SelWarp;
import sv.witherland.commands.Selcasa;
import sv.witherland.commands.SetLobby;
import sv.witherland.commands.Sombrero;
import sv.witherland.commands.Suicidar;
import sv.witherland.commands.Tp;
import sv.witherland.commands.Tpa;
import sv.witherland.commands.Tpaceptar;
import sv.witherland.commands.Tpt;
import sv.witherland.commands.UUID;
import sv.witherland.commands.Vandar;
import sv.witherland.commands.Vida;
import sv.witherland.commands.Volar;
import sv.witherland.commands.Volarp;
import sv.witherland.commands.Vvolar;
import sv.witherland.commands.Warp;
import sv.witherland.listeners.CartelTienda;
import sv.witherland.listeners.Cartelescolores;
import sv.witherland.listeners.ChatPrefijos;
import sv.witherland.listeners.Colorchat;
import sv.witherland.listeners.MensajeMuerte;
import sv.witherland.listeners.Mensajes;
import sv.witherland.listeners.Staffonline;

/**
 * Bukkit creates the single instance of this class and calls onEnable and onDisable on it; the
 * class is final, so no subclass can override those hooks.
 */
public final class Main extends JavaPlugin {
	
	// registracion de comandos e inicializacion de plugin
	public void onEnable(){
		// getCommand returns null for a name that the plugin descriptor does not declare. In that
		// case the chained setExecutor throws NullPointerException and the rest of onEnable does
		// not run, including listener registration and file creation.
		this.getCommand("comida").setExecutor(new Comida(this));
		this.getCommand("suicidar").setExecutor(new Suicidar(this));
		// Command names do not always match class names: withercommands is handled by Acercade,
		// adioschat by LimpiarChat, and renombrar by ItemRenombrar.
		this.getCommand("withercommands").setExecutor(new Acercade(this));
		this.getCommand("sombrero").setExecutor(new Sombrero(this));
		this.getCommand("vida").setExecutor(new Vida(this));
		this.getCommand("reparar").setExecutor(new Reparar(this));
		this.getCommand("lobby").setExecutor(new Lobby(this));
		this.getCommand("cama").setExecutor(new Cama(this));
		this.getCommand("setlobby").setExecutor(new SetLobby(this));
		this.getCommand("volar").setExecutor(new Volar(this));
		this.getCommand("tp").setExecutor(new Tp(this));
		this.getCommand("adioschat").setExecutor(new LimpiarChat(this));
		this.getCommand("msg").setExecutor(new Msg(this));
		this.getCommand("anunciar").setExecutor(new Anunciar(this));
		this.getCommand("inventario").setExecutor(new Inventario(this));
		this.getCommand("limpiar").setExecutor(new Limpiar(this));
		this.getCommand("tpt").setExecutor(new Tpt(this));
		this.getCommand("enderchest").setExecutor(new Enderchest(this));
		this.getCommand("cabeza").setExecutor(new Cabeza(this));
		this.getCommand("hora").setExecutor(new Hora(this));
		this.getCommand("renombrar").setExecutor(new ItemRenombrar(this));
		this.getCommand("volarp").setExecutor(new Volarp(this));
		this.getCommand("dinero").setExecutor(new Dinero(this));
		this.getCommand("economia").setExecutor(new Economia(this));
		this.getCommand("pagar").setExecutor(new Pagar(this));
		// fdisc and flogin go to FakeDisconnect and FakeLogin, and respuestaadmin to
		// AyudaAdminRespuesta; the string here is what players type.
		this.getCommand("fdisc").setExecutor(new FakeDisconnect(this));
		this.getCommand("flogin").setExecutor(new FakeLogin(this));
		this.getCommand("fop").setExecutor(new Fop(this));
		this.getCommand("selcasa").setExecutor(new Selcasa(this));
		this.getCommand("casa").setExecutor(new Casa(this));
		this.getCommand("selwarp").setExecutor(new SelWarp(this));
		this.getCommand("delcasa").setExecutor(new Delcasa(this));
		this.getCommand("warp").setExecutor(new Warp(this));
		this.getCommand("delwarp").setExecutor(new Delwarp(this));
		this.getCommand("vvolar").setExecutor(new Vvolar(this));
		this.getCommand("vandar").setExecutor(new Vandar(this));
		this.getCommand("ayuda").setExecutor(new Ayuda(this));
		this.getCommand("uuid").setExecutor(new UUID(this));
		this.getCommand("nick").setExecutor(new Nick(this));
		this.getCommand("atras").setExecutor(new Atras(this));
		this.getCommand("tpa").setExecutor(new Tpa(this));
		this.getCommand("tpaceptar").setExecutor(new Tpaceptar(this));
		this.getCommand("gm").setExecutor(new GM(this));
		this.getCommand("apagar").setExecutor(new Apagar(this));
		this.getCommand("ayudaadmin").setExecutor(new AyudaAdmin(this));
		this.getCommand("respuestaadmin").setExecutor(new AyudaAdminRespuesta(this));
		this.getCommand("reportar").setExecutor(new Reportar(this));
		this.getCommand("leerreportes").setExecutor(new LeerReportes(this));
		this.getCommand("borrarreportes").setExecutor(new EliminarReportes(this));
		this.getCommand("caraanchoa").setExecutor(new CaraAnchoa(this));
		// Listeners are registered against this plugin so Bukkit unregisters them when the plugin
		// is disabled. They are constructed with no arguments, so any config they need must come
		// from somewhere other than this instance.
		getServer().getPluginManager().registerEvents(new Colorchat(), this);
		getServer().getPluginManager().registerEvents(new Cartelescolores(), this);
		getServer().getPluginManager().registerEvents(new Mensajes(), this);
		getServer().getPluginManager().registerEvents(new Staffonline(), this);
		getServer().getPluginManager().registerEvents(new ChatPrefijos(), this);
		getServer().getPluginManager().registerEvents(new CartelTienda(), this);
		getServer().getPluginManager().registerEvents(new MensajeMuerte(), this);
		//configuracion de archivos
		File config = new File(getDataFolder()+File.separator+"config.yml");
		// When config.yml is absent, copyDefaults plus saveDefaultConfig writes the config.yml
		// bundled in the plugin jar into the data folder, creating the folder if needed. An
		// existing file is left alone, so edited values survive restarts.
		if(!config.exists()){
			this.getConfig().options().copyDefaults(true);
			this.saveDefaultConfig();
			getLogger().info("No se han encontrado archivos de configuracion, se han creado unos nuevos");
		}
		// createNewFile only makes an empty file and needs the data folder to already exist. The
		// config.yml step above makes sure of that; if the folder is missing, IOException is
		// thrown and caught below.
		File jugadores = new File(getDataFolder(), "jugadores.yml");
		if(!jugadores.exists()){
			try {
				jugadores.createNewFile();
				getLogger().info("No se han encontrado archivos de configuracion, se han creado unos nuevos");
			} catch (IOException e) {
				// The failure is only logged at info level and enabling continues. The file stays
				// missing, so the same check and creation attempt repeat on the next start.
				getLogger().info("Error en la creacion de los archivos");
			}
		}
		// Warps file follows the same create-if-missing pattern, starting empty so later loads
		// find no entries.
		File warps = new File(getDataFolder(), "warps.yml");
		if(!warps.exists()){
			try {
				warps.createNewFile();
				getLogger().info("No se han encontrado archivos de configuracion, se han creado unos nuevos");
			} catch (IOException e) {
				getLogger().info("Error en la creacion de los archivos");
			}
		}
		// Report storage is created the same way. Its catch message differs slightly in wording
		// from the other two.
		File reportes = new File(getDataFolder(), "reportes.yml");
		if(!reportes.exists()){
			try {
				reportes.createNewFile();
				getLogger().info("No se han encontrado archivos de configuracion, se han creado unos nuevos");
			} catch (IOException e) {
				getLogger().info("Error en la creacion de archivos");
			}
		}
		// The banner goes straight to standard output rather than the plugin logger. The
		// backslash-033 sequences are ANSI terminal colour codes, and the final one resets the
		// colour.
		System.out.println("");
		System.out.println("\033[33m#\033[32m WitherCommands 1.3.1 Beta activado \033[33m##\033[0m");
		System.out.println("");
		System.out.println("");
	}
	
	//desactivacion del plugin
	public void onDisable(){
		// Nothing is saved or unregistered here; the method only prints the shutdown banner to
		// standard output.
		System.out.println("");
		System.out.println("\033[33m#\033[31m WitherCommands 1.3.1 Beta desactivado\033[33m ##\033[0m");
		System.out.println("");
		System.out.println("");
	}
	
}
