package sv.witherland.util;

import org.bukkit.entity.Player;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

/**
 * Sends a message to a player's action bar instead of the chat.
 */
public class ActionBarMessages {

	public static void sendActionBar(String message, Player player) {
		player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(message));
	}
}
