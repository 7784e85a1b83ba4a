/*
 * When a player with withercommands.staff joins, broadcasts a framed staff-arrival notice to the
 * whole server and then makes that player run leerreportes.
 */
package sv.witherland.listeners;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Staffonline implements Listener {
  @EventHandler
  public void onStaffLogin(PlayerJoinEvent evento)
  {
      //Si ha entrado algún miembro del staff
      Player player = evento.getPlayer();
      boolean staff = player.hasPermission("withercommands.staff");
      if(staff)
      {
    	  Bukkit.broadcastMessage(ChatColor.GOLD + ".::--------------------------------------------------::.");
          Bukkit.broadcastMessage(ChatColor.BLUE + "El miembro del staff " + ChatColor.DARK_RED + ChatColor.UNDERLINE + player.getDisplayName() + ChatColor.BLUE + " Se ha conectado!");
          Bukkit.broadcastMessage(ChatColor.GOLD + ".::--------------------------------------------------::.");
          // The command runs as the joining player, so it works only with that player's own
          // permissions, and it runs on every staff join.
          player.performCommand("leerreportes");
      }
  }
}
