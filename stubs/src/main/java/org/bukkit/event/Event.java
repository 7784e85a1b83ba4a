// Stand-in de la API del servidor de juego (Bukkit): no es el servidor real.
package org.bukkit.event;

public abstract class Event {
}
