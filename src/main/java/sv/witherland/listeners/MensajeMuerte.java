/*
 * On a player's death, announces it on every online player's action bar and clears the death
 * message. It then stores the death position and world under the player's lloc section in
 * jugadores.yml, where the player is told /atras can return.
 */
package sv.witherland.listeners;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

import sv.witherland.util.ActionBarMessages;

public class MensajeMuerte implements Listener{
  public static final File jugadores = new File("plugins/" + "WitherCommands" +"/jugadores.yml");

  @EventHandler
  public void onPlayerDeath(PlayerDeathEvent evento)
  {	  
	  //Si mueres
      String muerto = evento.getEntity().getName();
      for (Player all : Bukkit.getOnlinePlayers())
      {
          ActionBarMessages.sendActionBar(ChatColor.YELLOW + muerto + ChatColor.BLUE + " Ha muerto", all);
		  evento.setDeathMessage("");
      }
    //Establecer un punto de teletransporte al morir.
	  //Creacion de variables del jugador en cada momento
    Player p = evento.getEntity();
    FileConfiguration jugador = YamlConfiguration.loadConfiguration(jugadores);
    // Coordinates stay doubles and the angles stay floats, as the Location holds them, with no
    // rounding.
    double x = p.getLocation().getX();
    double y = p.getLocation().getY();
    double z = p.getLocation().getZ();
    float pitch = p.getLocation().getPitch();
    float yaw = p.getLocation().getYaw();
    String puuid = p.getUniqueId().toString();
    // This relies on the lloc section that Mensajes creates on first join. The values written here
    // replace the lobby point stored there, so the return point is the latest death.
    ConfigurationSection playerdata = jugador.getConfigurationSection(puuid + ".lloc");
    playerdata.set("x", x);
    playerdata.set("y", y);
    playerdata.set("z", z);
    playerdata.set("pitch", pitch);
    playerdata.set("yaw", yaw);
    playerdata.set("mundo", p.getWorld().getName());
    try 
    {
    	jugador.save(jugadores);
    } catch (Exception e) {
    	System.out.println("[ERROR] El archivo jugadores.yml no existe");
    }
    //Mensajes fin
    p.sendMessage(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "]" + " " + ChatColor.GREEN + " Puedes volver al punto de muerte con /atras");
  }
}
