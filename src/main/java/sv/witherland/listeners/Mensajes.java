/*
 * Announces joins and quits on every online player's action bar. On a player's first join, it also
 * builds their record in jugadores.yml, welcomes them in chat and teleports them to the lobby set
 * in config.yml. A player counts as new when no section keyed by their UUID exists, and later
 * joins only get the announcement. The record holds fields the other listeners read, such as nick,
 * dinero and the lloc return point.
 */
package sv.witherland.listeners;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

import sv.witherland.util.ActionBarMessages;

public class Mensajes implements Listener {

	public static final File jugadores = new File("plugins/" + "WitherCommands" +"/jugadores.yml");

    public static final File Config = new File("plugins/" + "WitherCommands" +"/config.yml");


  /**
   * Loaded when the listener is built, then replaced on each join before use, so it is never used
   * as a long-lived copy of the file.
   */
  FileConfiguration jugador = YamlConfiguration.loadConfiguration(jugadores);

  @EventHandler
  public void onPlayerJoin(PlayerJoinEvent event)
  {
	  //Creación de las cosas necesarias para cada jugador
    Player player = event.getPlayer();
    for (Player all : Bukkit.getOnlinePlayers())
    {
        ActionBarMessages.sendActionBar(ChatColor.YELLOW + player.getDisplayName() + ChatColor.BLUE + ChatColor.BOLD + " Se ha conectado!", all);
        event.setJoinMessage("");
 
    }
    //Se recarga el archivo para no sobrescribir cambios hechos desde otras partes
    this.jugador = YamlConfiguration.loadConfiguration(jugadores);
    String uuid = player.getUniqueId().toString();
    ConfigurationSection seccion = this.jugador.getConfigurationSection(uuid);
    //Si esto es null se procede con la primera conexión
    if (seccion == null)
    {
      this.jugador.createSection(uuid);
      ConfigurationSection seccionNueva = this.jugador.getConfigurationSection(uuid);
      seccionNueva.createSection("tpa");
      seccionNueva.set("tpa.jugador", "");
      seccionNueva.createSection("casas");
      seccionNueva.set("nick", player.getName());
      // The balance starts as text. CartelTienda reads it with getString and Integer.parseInt, so
      // it must stay a plain whole number.
      seccionNueva.set("dinero", "0");
      seccionNueva.set("casas", "");
      seccionNueva.set("casas.lista", "");
      //Creacion del punto de regreso
      seccionNueva.createSection("lloc");
  	  //Una vez guardado el jugador se le teletransporta al spawn
      FileConfiguration FC = YamlConfiguration.loadConfiguration(Config);
      String mundo = FC.getString("lobby.mundo");
      // Lobby coordinates are read as whole numbers, so a lobby at x 10.5 lands at 10, while pitch
      // and yaw keep their decimals.
      int x = FC.getInt("lobby.x");
      int y = FC.getInt("lobby.y");
      int z = FC.getInt("lobby.z");
      double pitch = FC.getDouble("lobby.pitch");
      double yaw = FC.getDouble("lobby.yaw");	  
      //El punto de regreso inicial es el lobby
      seccionNueva.set("lloc.x", x);
      seccionNueva.set("lloc.y", y);
      seccionNueva.set("lloc.z", z);
      seccionNueva.set("lloc.mundo", mundo);
      seccionNueva.set("lloc.pitch", pitch);
      seccionNueva.set("lloc.yaw", yaw);
      // llocl gets the same keys as lloc but is left blank on first join.
      seccionNueva.createSection("llocl");
      seccionNueva.set("llocl.x", "");
      seccionNueva.set("llocl.y", "");
      seccionNueva.set("llocl.z", "");
      seccionNueva.set("llocl.mundo", "");
      seccionNueva.set("llocl.pitch", "");
      seccionNueva.set("llocl.yaw", "");

	  //Guardado del archivo y si falla imprime error
      try
      {
        // Saving comes before the welcome and the teleport, so those steps never run on an unsaved
        // record.
        this.jugador.save(jugadores);
      }
      catch (IOException ex)
      {
        System.out.println("[ERROR] El lobby no existe");
      } 
      //Mensajes de bienvenida y tp
      Bukkit.broadcastMessage(ChatColor.GOLD + ".::--------------------------------------------------::.");
      Bukkit.broadcastMessage(ChatColor.GREEN + "Bienvenido " + ChatColor.RED + player.getName() + ChatColor.GREEN + " a " + ChatColor.RED + ChatColor.BOLD + FC.getString("servernombre"));
      Bukkit.broadcastMessage(ChatColor.GOLD + ".::--------------------------------------------------::.");
      player.sendMessage(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "]" + " " + ChatColor.GREEN + "Ejecuta /ayuda para ver los comandos disponibles");
      player.sendMessage(ChatColor.GOLD + ".::--------------------------------------------------::.");
      World mundoObj = Bukkit.getServer().getWorld(mundo);
      float pitchf = (float) pitch;
      float yaww = (float) yaw;
      // Location takes yaw before pitch, which is why the order here differs from the stored
      // fields.
      Location l = new Location(mundoObj, x, y, z, yaww, pitchf);
      player.teleport(l);
    } 
  } 
  /**
   * Only announces the departure; the player's record in jugadores.yml is left as it is.
   */
  @EventHandler
  public void onPlayerQuit(PlayerQuitEvent event)
  {
	  //Si el jugador se desconecta
	  Player player = event.getPlayer();
	  for (Player all : Bukkit.getOnlinePlayers())
	    {
		  		ActionBarMessages.sendActionBar(ChatColor.YELLOW + player.getDisplayName() + ChatColor.BLUE + " Se ha desconectado!", all);
	            event.setQuitMessage("");
	    }
  }
}
