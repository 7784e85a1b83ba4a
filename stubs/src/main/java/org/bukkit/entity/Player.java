// Stand-in de la API del servidor de juego (Bukkit): no es el servidor real.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;

public class Player implements CommandSender {
	private final String name;
	private final UUID uuid;
	private final Set<String> permisos = new HashSet<>();
	private boolean op;
	private Location location;
	private Location bedSpawn;
	private double health = 20;
	private int foodLevel = 20;
	private GameMode gameMode = GameMode.SURVIVAL;
	private float walkSpeed = 0.2f;
	private float flySpeed = 0.1f;
	private boolean allowFlight;
	private String displayName;
	private final PlayerInventory inventory;
	private final Inventory enderChest;

	public Player(String name, World mundo) {
		this.name = name;
		this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		this.displayName = name;
		this.location = mundo.getSpawnLocation();
		this.inventory = new PlayerInventory("Inventario de " + name);
		this.enderChest = new Inventory("EnderChest de " + name, 27);
	}

	private void ve(String tipo, Object texto) {
		System.out.println("[" + tipo + " " + name + "] " + texto);
	}

	@Override
	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public Player getPlayer() {
		return this;
	}

	@Override
	public void sendMessage(String mensaje) {
		ve("mensaje", mensaje);
	}

	@Override
	public boolean hasPermission(String permiso) {
		return op || permisos.contains(permiso);
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public void darPermiso(String permiso) {
		permisos.add(permiso);
	}

	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location destino) {
		if (destino.getWorld() == null) {
			throw new IllegalArgumentException("El destino no tiene mundo");
		}
		location = destino;
		ve("teletransporte", destino);
		return true;
	}

	public boolean teleport(Player destino) {
		return teleport(destino.getLocation());
	}

	public void playSound(Location lugar, Sound sonido, float volumen, float tono) {
		ve("sonido", sonido);
	}

	public Location getBedSpawnLocation() {
		return bedSpawn;
	}

	public void setBedSpawnLocation(Location cama) {
		bedSpawn = cama;
	}

	/**
	 * At 0 the player does not stay dead as in Bukkit: the death event fires, its message is
	 * broadcast, then health and food reset and the player moves straight to the first world's
	 * spawn, ignoring any bed spawn.
	 */
	public void setHealth(double vida) {
		if (vida < 0 || vida > 20) {
			throw new IllegalArgumentException("Vida fuera de 0-20: " + vida);
		}
		health = vida;
		if (vida == 0) {
			PlayerDeathEvent muerte = new PlayerDeathEvent(this, name + " ha muerto");
			Bukkit.getServer().getPluginManager().callEvent(muerte);
			if (muerte.getDeathMessage() != null && !muerte.getDeathMessage().isEmpty()) {
				Bukkit.getServer().broadcastMessage(muerte.getDeathMessage());
			}
			health = 20;
			foodLevel = 20;
			location = Bukkit.getServer().getWorlds().get(0).getSpawnLocation();
			ve("reaparece", location);
		}
	}

	public void setFoodLevel(int comida) {
		foodLevel = comida;
	}

	public void setGameMode(GameMode modo) {
		gameMode = modo;
	}

	/**
	 * Any value is stored, while Bukkit throws for speeds outside -1 to 1; setFlySpeed behaves the
	 * same way.
	 */
	public void setWalkSpeed(float velocidad) {
		walkSpeed = velocidad;
	}

	public void setFlySpeed(float velocidad) {
		flySpeed = velocidad;
	}

	public void setAllowFlight(boolean volar) {
		allowFlight = volar;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String nombre) {
		displayName = nombre == null ? name : nombre;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public Inventory getEnderChest() {
		return enderChest;
	}

	public void openInventory(Inventory inventario) {
		ve("inventario", inventario.getTitulo() + " " + inventario);
	}

	/**
	 * The empty body leaves nothing to resend, unlike Bukkit.
	 */
	public void updateInventory() {
	}

	/**
	 * No PlayerKickEvent is fired as in Bukkit; the player is disconnected directly.
	 */
	public void kickPlayer(String razon) {
		ve("expulsado", razon);
		Bukkit.getServer().desconectar(this);
	}

	public boolean performCommand(String linea) {
		return Bukkit.getServer().dispatchCommand(this, linea);
	}

	public Spigot spigot() {
		return new Spigot();
	}

	/** Una linea con todo el estado del jugador. */
	public String estado() {
		return "mundo=" + location + " vida=" + health + " comida=" + foodLevel + " modo=" + gameMode + " andar=" + walkSpeed
				+ " volar=" + flySpeed + " vuelo=" + allowFlight + " nombre=" + displayName + " mano=" + inventory.getItemInMainHand()
				+ " casco=" + inventory.getHelmet() + " inventario=" + inventory;
	}

	public class Spigot {
		/**
		 * Only ACTION_BAR messages are shown; other message types are silently dropped.
		 */
		public void sendMessage(ChatMessageType tipo, BaseComponent... componentes) {
			if (tipo == ChatMessageType.ACTION_BAR) {
				ve("barra", TextComponent.toLegacyText(componentes));
			}
		}
	}
}
