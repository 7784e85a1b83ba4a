// Stand-in de la API del servidor de juego (Bukkit): no es el servidor real.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Seccion de configuracion: rutas separadas por '.', claves en orden de insercion. */
public class ConfigurationSection {
	protected final Map<String, Object> valores = new LinkedHashMap<>();

	public Object get(String ruta) {
		int punto = ruta.indexOf('.');
		if (punto < 0) {
			return valores.get(ruta);
		}
		Object hijo = valores.get(ruta.substring(0, punto));
		return hijo instanceof ConfigurationSection ? ((ConfigurationSection) hijo).get(ruta.substring(punto + 1)) : null;
	}

	public void set(String ruta, Object valor) {
		int punto = ruta.indexOf('.');
		if (punto < 0) {
			if (valor == null) {
				valores.remove(ruta);
			} else {
				valores.put(ruta, valor);
			}
			return;
		}
		String clave = ruta.substring(0, punto);
		Object hijo = valores.get(clave);
		if (!(hijo instanceof ConfigurationSection)) {
			if (valor == null) {
				return;
			}
			hijo = new ConfigurationSection();
			valores.put(clave, hijo);
		}
		((ConfigurationSection) hijo).set(ruta.substring(punto + 1), valor);
	}

	public ConfigurationSection createSection(String ruta) {
		ConfigurationSection nueva = new ConfigurationSection();
		set(ruta, nueva);
		return nueva;
	}

	/**
	 * The flag is ignored: only this level's keys come back, as the live key set, whereas Bukkit
	 * returns full nested paths when it is true.
	 */
	public Set<String> getKeys(boolean profundo) {
		return valores.keySet();
	}

	public boolean contains(String ruta) {
		return get(ruta) != null;
	}

	public boolean isConfigurationSection(String ruta) {
		return get(ruta) instanceof ConfigurationSection;
	}

	public ConfigurationSection getConfigurationSection(String ruta) {
		Object valor = get(ruta);
		return valor instanceof ConfigurationSection ? (ConfigurationSection) valor : null;
	}

	public String getString(String ruta) {
		Object valor = get(ruta);
		return valor == null ? null : valor.toString();
	}

	public int getInt(String ruta) {
		Object valor = get(ruta);
		return valor instanceof Number ? ((Number) valor).intValue() : 0;
	}

	public double getDouble(String ruta) {
		Object valor = get(ruta);
		return valor instanceof Number ? ((Number) valor).doubleValue() : 0;
	}

	/**
	 * Every element becomes text through String.valueOf, including nested lists or maps, which
	 * Bukkit leaves out.
	 */
	public List<String> getStringList(String ruta) {
		List<String> lista = new ArrayList<>();
		Object valor = get(ruta);
		if (valor instanceof List) {
			for (Object o : (List<?>) valor) {
				lista.add(String.valueOf(o));
			}
		}
		return lista;
	}

	/** Los valores como mapas anidados, para escribirlos en YAML. */
	protected Map<String, Object> comoMapa() {
		Map<String, Object> mapa = new LinkedHashMap<>();
		valores.forEach((k, v) -> mapa.put(k, v instanceof ConfigurationSection ? ((ConfigurationSection) v).comoMapa() : v));
		return mapa;
	}

	protected void desdeMapa(Map<?, ?> mapa) {
		mapa.forEach((k, v) -> {
			if (v instanceof Map) {
				createSection(String.valueOf(k)).desdeMapa((Map<?, ?>) v);
			} else if (v != null) {
				valores.put(String.valueOf(k), v);
			}
		});
	}

	@Override
	public String toString() {
		return comoMapa().toString();
	}
}
