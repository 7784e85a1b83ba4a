/*
 * A Bukkit listener that reacts to each sign edit by rewriting its four lines in place before the
 * sign is stored, so '&'-style codes display as colors.
 */
package sv.witherland.listeners;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

public class Cartelescolores implements Listener{

	@EventHandler
	  public void onSignChange(SignChangeEvent evento)
	  {
	    Player player = evento.getPlayer();
	    boolean color = player.hasPermission("withercommands.colorescarteles");
	    if(color) {
	    // Only holders of withercommands.colorescarteles get &-codes on the four lines turned into
	    // colors.
	    for (int i = 0; i < 4; i++) {
	    	// Codes the library does not recognise, such as &z, stay as typed.
	    	evento.setLine(i, ChatColor.translateAlternateColorCodes('&', evento.getLine(i)));
	    }
	    }
	  }
	  
}
