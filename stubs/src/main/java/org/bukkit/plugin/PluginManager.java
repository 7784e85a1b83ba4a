// Stand-in de la API del servidor de juego (Bukkit): no es el servidor real.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/** Lleva cada evento a los metodos @EventHandler, en el orden en que se registraron. */
public class PluginManager {
	private final List<Object[]> manejadores = new ArrayList<>();

	/**
	 * Handlers run in registration order, sorted by method name within one listener; EventHandler
	 * priority and ignoreCancelled are not read, unlike Bukkit, which orders by priority.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		Method[] metodos = listener.getClass().getMethods();
		Arrays.sort(metodos, Comparator.comparing(Method::getName));
		for (Method m : metodos) {
			if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1
					&& Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
				manejadores.add(new Object[] { listener, m });
			}
		}
	}

	public void callEvent(Event evento) {
		for (Object[] manejador : manejadores) {
			Method m = (Method) manejador[1];
			if (m.getParameterTypes()[0].isInstance(evento)) {
				try {
					m.invoke(manejador[0], evento);
				} catch (InvocationTargetException e) {
					System.out.println("[servidor] Error en " + m + " al tratar " + evento.getClass().getSimpleName());
					e.getCause().printStackTrace(System.out);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
