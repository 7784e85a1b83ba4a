/*
 * Checks plugin startup and shutdown. The first test reads the command list from the built
 * plugin.yml and requires every declared command to have its own executor class. It also requires
 * the four data files to exist under plugins/WitherCommands and the stop command to log the
 * disable message. The second test sends five commands and matches each reply in the captured
 * output.
 */
package sv.witherland;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandExecutor;
import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

class ArranqueTest extends PruebaServidor {

	@Test
	void activarRegistraCadaComandoYCreaLosArchivos() throws Exception {
		Map<?, ?> comandos;
		// Reads the plugin.yml the build copies into target/classes, so the test expects a
		// compiled build to exist.
		try (InputStream entrada = new java.io.FileInputStream("target/classes/plugin.yml")) {
			comandos = (Map<?, ?>) ((Map<?, ?>) new Yaml().load(entrada)).get("commands");
		}
		// Fifty declared commands and fifty distinct executor classes together mean no two
		// commands share an executor.
		assertEquals(50, comandos.size());
		Set<Class<?>> ejecutores = new HashSet<>();
		for (Object nombre : comandos.keySet()) {
			CommandExecutor ejecutor = consola.getServer().getPluginCommand((String) nombre).getExecutor();
			assertNotNull(ejecutor, "sin ejecutor: " + nombre);
			ejecutores.add(ejecutor.getClass());
		}
		assertEquals(50, ejecutores.size());
		for (String archivo : new String[] { "config.yml", "jugadores.yml", "warps.yml", "reportes.yml" }) {
			assertTrue(new File("plugins/WitherCommands/" + archivo).isFile(), archivo);
		}
		assertTrue(ejecutar("stop").contains("WitherCommands 1.3.1 Beta desactivado"));
	}

	@Test
	void losCincoComandosAntesSinNombreResponden() {
		conectar("Steve", "Alex");
		// Only Alex is granted a permission here, for /tpa; the other four commands are sent by
		// Steve.
		String visto = ejecutar("perm Alex withercommands.tpa", "Steve /tp 10 70 10", "Steve /tpt", "Steve /fop Alex", "Steve /tpa Alex", "Steve /gm 1");
		assertTrue(visto.contains("Has sido teletransportado a las coordenadas: 10,70,10"), visto);
		assertTrue(visto.contains("Has teletransportado todos los jugadores a tu ubicacion"), visto);
		assertTrue(visto.contains("[barra Alex] [INFO] Modo operador establecido"), visto);
		assertTrue(visto.contains("[mensaje Alex] Puedes aceptarla con /tpaceptar"), visto);
		assertTrue(visto.contains("[barra Steve] [INFO] Tu modo de juego ha sido cambiado a Creativo"), visto);
	}
}
