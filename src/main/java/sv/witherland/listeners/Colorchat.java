/*
 * Lets players with withercommands.coloreschat use & color codes in chat by translating them into
 * colors before the message is shown; other players' messages pass unchanged.
 */
package sv.witherland.listeners;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Colorchat implements Listener{

	@EventHandler
	  public void onPlayerChat(AsyncPlayerChatEvent evento)
	  {
	    Player player = evento.getPlayer();
	    boolean color = player.hasPermission("withercommands.coloreschat");
	    if(color) {
	    String mensaje = evento.getMessage();
	    mensaje = ChatColor.translateAlternateColorCodes('&', mensaje);
	    evento.setMessage(mensaje);
	    }
	  }
	  
}
