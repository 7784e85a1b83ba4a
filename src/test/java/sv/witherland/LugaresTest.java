/*
 * Tests lobby, bed, teleport, request, return, home and warp commands on a simulated server.
 * Destinations are read from captured teleport lines and return points from jugadores.yml. Most
 * moves save the position the player leaves as the return point that /atras later uses. The tests
 * also check that saved locations are rounded to block coordinates, the first-join setup, death
 * notices and each command's cooldown.
 */
package sv.witherland;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.configuration.ConfigurationSection;
import org.junit.jupiter.api.Test;

/** Grupo T: lugares y teletransportes. */
class LugaresTest extends PruebaServidor {

	/** El punto de regreso guardado en jugadores.yml, como "mundo x y z". */
	private static String lloc(String nombre) {
		ConfigurationSection l = datos("jugadores.yml").getConfigurationSection(uuid(nombre) + ".lloc");
		// Coordinates are read as doubles, so 1 prints as 1.0; a player with no saved point makes
		// getConfigurationSection return null and the call fail.
		return l.getString("mundo") + " " + l.getDouble("x") + " " + l.getDouble("y") + " " + l.getDouble("z");
	}

	@Test
	void lobbyLlevaAlLobbyYGuardaElSitioAnterior() {
		conectar("Steve", "Alex");
		String visto = ejecutar("perm Alex withercommands.lobby", "move Alex world_nether 1 2 3", "Alex /lobby");
		assertTrue(visto.contains("[teletransporte Alex] world 0.0 64.0 0.0"), visto);
		// The position left behind in the nether becomes the return point.
		assertEquals("world_nether 1.0 2.0 3.0", lloc("Alex"));
		assertTrue(ejecutar("Alex /lobby Steve").contains("[barra Alex] [ERROR] No tienes permisos"));
	}

	@Test
	void lobbyDeOtroJugador() {
		conectar("Steve", "Alex");
		String visto = ejecutar("move Alex world 7 70 7", "Steve /lobby Alex");
		assertTrue(visto.contains("[teletransporte Alex] world 0.0 64.0 0.0"), visto);
		assertTrue(visto.contains("[barra Steve] [INFO] Has teletransportado al lobby al jugador Alex"), visto);
		// Sending another player to the lobby also saves that player's previous position.
		assertEquals("world 7.0 70.0 7.0", lloc("Alex"));
		assertTrue(ejecutar("Steve /lobby Nadie").contains("El jugador no esta conectado"));
	}

	@Test
	void setLobbyMueveElLobbyYLaPrimeraEntrada() {
		conectar("Steve", "Alex");
		ejecutar("move Steve world_nether 5.5 70 -5.5 90 10", "Steve /setlobby");
		assertEquals("world_nether", datos("config.yml").getString("lobby.mundo"));
		String visto = ejecutar("perm Alex withercommands.lobby", "Alex /lobby");
		// The lobby is stored as a block position: 5.5 and -5.5 become 5.0 and -6.0, while the yaw
		// of 90 and pitch of 10 are kept.
		assertTrue(visto.contains("[teletransporte Alex] world_nether 5.0 70.0 -6.0 90.0 10.0"), visto);
		// A first join and the world spawn both use the new lobby too.
		assertTrue(ejecutar("join Bob").contains("[teletransporte Bob] world_nether 5.0 70.0 -6.0 90.0 10.0"));
		assertTrue(ejecutar("world world_nether").contains("spawn=world_nether 5.0 70.0 -6.0"));
		assertTrue(ejecutar("Alex /setlobby").contains("[barra Alex] [ERROR] No tienes permisos"));
	}

	@Test
	void camaLlevaALaCamaYSinCamaAvisa() {
		conectar("Steve");
		assertTrue(ejecutar("Steve /cama").contains("Tumbate en una cama para hacer spawn"));
		String visto = ejecutar("move Steve world 8 64 8", "bed Steve", "move Steve world_the_end 0 0 0", "Steve /cama");
		// Once bed marks 8, 64, 8, /cama returns there even from the End.
		assertTrue(visto.contains("[teletransporte Steve] world 8.0 64.0 8.0"), visto);
		assertTrue(visto.contains("Nada como el hogar..."), visto);
	}

	@Test
	void tpEnTodasSusFormas() {
		conectar("Steve", "Alex", "Bob");
		ejecutar("move Bob world_nether 9 9 9");
		// One name moves the sender to that player, and two names move the first player to the
		// second.
		assertTrue(ejecutar("Steve /tp Bob").contains("[teletransporte Steve] world_nether 9.0 9.0 9.0"));
		assertTrue(ejecutar("Steve /tp Alex Bob").contains("[teletransporte Alex] world_nether 9.0 9.0 9.0"));
		// Three numbers move the sender within the sender's current world, and a name plus three
		// numbers moves that player the same way.
		assertTrue(ejecutar("Steve /tp 1 2 3").contains("[teletransporte Steve] world_nether 1.0 2.0 3.0"));
		assertTrue(ejecutar("Steve /tp Alex 4 5 6").contains("[teletransporte Alex] world_nether 4.0 5.0 6.0"));
		// The console may move one named player to another.
		assertTrue(ejecutar("/tp Bob Steve").contains("[teletransporte Bob] world_nether 1.0 2.0 3.0"));
		assertTrue(ejecutar("Steve /tp Nadie").contains("El jugador: Nadie no esta conectado"));
		// A non-numeric coordinate makes the teleport fail with a message.
		assertTrue(ejecutar("Steve /tp 1 x 3").contains("No ha sido posible teletransportarte"));
		// From the console a single name is not enough, so the usage is printed.
		assertTrue(ejecutar("/tp Bob").contains("[ERROR] Ejecuta /tp <<Jugador1> <<Jugador2>>"));
		assertTrue(ejecutar("Alex /tp Steve").contains("[barra Alex] [ERROR] No tienes permiso"));
	}

	@Test
	void tptTraeATodosYGuardaElMundoDeCadaUno() {
		conectar("Steve", "Alex");
		String visto = ejecutar("move Alex world_nether 3 3 3", "move Steve world 1 70 1", "Steve /tpt");
		assertTrue(visto.contains("[teletransporte Alex] world 1.0 70.0 1.0"), visto);
		// Each moved player keeps their own previous world in the return point.
		assertEquals("world_nether 3.0 3.0 3.0", lloc("Alex"));
		assertTrue(ejecutar("Alex /tpt").contains("[barra Alex] [ERROR] No tienes permisos"));
	}

	@Test
	void tpaYTpaceptarMuevenAlQueLoPide() {
		conectar("Steve", "Alex");
		ejecutar("perm Alex withercommands.tpa", "move Alex world_nether 2 2 2", "move Steve world 6 6 6");
		assertTrue(ejecutar("Steve /tpaceptar").contains("No tienes peticiones de teletransporte pendientes"));
		assertTrue(ejecutar("Alex /tpa Steve").contains("[mensaje Steve] Jugador: Alex"));
		// A request is stored under the target's UUID as tpa.jugador, holding the requester's
		// name.
		assertEquals("Alex", datos("jugadores.yml").getString(uuid("Steve") + ".tpa.jugador"));
		String visto = ejecutar("Steve /tpaceptar");
		// Accepting moves the requester to the target, saves the requester's old spot and clears
		// the request, so a second accept finds nothing.
		assertTrue(visto.contains("[teletransporte Alex] world 6.0 6.0 6.0"), visto);
		assertEquals("world_nether 2.0 2.0 2.0", lloc("Alex"));
		assertTrue(ejecutar("Steve /tpaceptar").contains("No tienes peticiones de teletransporte pendientes"));
		assertTrue(ejecutar("Alex /tpa Nadie").contains("El jugador: Nadie no esta conectado"));
	}

	@Test
	void atrasVaYVuelve() {
		conectar("Steve");
		ejecutar("move Steve world_nether 4 4 4", "Steve /tp 10 70 10");
		assertTrue(ejecutar("Steve /atras").contains("[teletransporte Steve] world_nether 4.0 4.0 4.0"));
		// Going back also stores the spot being left, so the return point now holds 10, 70, 10.
		assertEquals("world_nether 10.0 70.0 10.0", lloc("Steve"));
		assertTrue(ejecutar("Steve /atras uno").contains("Ejecuta /atras"));
	}

	@Test
	void casasSeCreanListanUsanYBorran() {
		conectar("Steve");
		ejecutar("move Steve world 10.7 65 -0.5", "Steve /selcasa uno", "move Steve world_nether 20 66 20", "Steve /selcasa dos");
		// Home names are listed in creation order, each followed by ', '.
		assertTrue(ejecutar("Steve /casa").contains("Tus casas son uno, dos, "));
		assertTrue(ejecutar("Steve /casa nada").contains("Esa casa no existe"));
		String visto = ejecutar("Steve /casa uno");
		// Homes are kept as block coordinates: 10.7 and -0.5 come back as 10.0 and -1.0.
		assertTrue(visto.contains("[teletransporte Steve] world 10.0 65.0 -1.0"), visto);
		assertEquals("world_nether 20.0 66.0 20.0", lloc("Steve"));
		assertTrue(ejecutar("Steve /delcasa dos").contains("Has eliminado la casa dos"));
		visto = ejecutar("Steve /casa");
		assertTrue(visto.contains("Tus casas son uno, \n"), visto);
		assertTrue(ejecutar("Steve /delcasa dos").contains("Esa casa no existe"));
	}

	@Test
	void selcasaAdmiteTresCasasSinPuntosNiRepetidas() {
		conectar("Steve");
		ejecutar("Steve /selcasa uno");
		// A name must be new and contain no '.', and 'lista' is refused as well, the same word as
		// the casas.lista key.
		assertTrue(ejecutar("Steve /selcasa uno").contains("Esta casa ya existe"));
		assertTrue(ejecutar("Steve /selcasa a.b").contains("Nombre no valido"));
		assertTrue(ejecutar("Steve /selcasa lista").contains("Nombre no valido"));
		ejecutar("Steve /selcasa dos", "Steve /selcasa tres");
		// A fourth home is refused once 3 exist, and the list keeps exactly three.
		assertTrue(ejecutar("Steve /selcasa cuatro").contains("El limite es de 3 casas"));
		assertEquals(3, datos("jugadores.yml").getStringList(uuid("Steve") + ".casas.lista").size());
		assertTrue(ejecutar("Steve /selcasa").contains("Ejecuta /selcasa <<Nombre>>"));
	}

	@Test
	void warpsSeCreanListanUsanYBorran() {
		conectar("Steve", "Alex");
		ejecutar("move Steve world_the_end 3 60 3", "Steve /selwarp fin", "move Steve world 0 0 0", "Steve /selwarp plaza");
		assertTrue(ejecutar("Steve /selwarp plaza").contains("Este warp ya existe"));
		assertTrue(ejecutar("Steve /warp").contains("Warps: fin, plaza, "));
		// Using a warp saves the position left behind, here the world origin.
		assertTrue(ejecutar("Steve /warp fin").contains("[teletransporte Steve] world_the_end 3.0 60.0 3.0"));
		assertEquals("world 0.0 0.0 0.0", lloc("Steve"));
		assertTrue(ejecutar("Steve /delwarp fin").contains("Warp: fin eliminado"));
		assertTrue(ejecutar("Steve /warp fin").contains("Ese warp no existe"));
		// Once removed, the warp can be neither used nor removed again.
		assertTrue(ejecutar("Steve /delwarp fin").contains("Este warp no existe"));
		assertTrue(ejecutar("Alex /warp plaza").contains("[barra Alex] [ERROR] No tienes permisos"));
	}

	@Test
	void primeraEntradaCreaElJugadorDaLaBienvenidaYLlevaAlLobby() {
		String visto = ejecutar("join Steve");
		assertTrue(visto.contains("[difusion] Bienvenido Steve a WitherLand"), visto);
		assertTrue(visto.contains("[teletransporte Steve] world 0.0 64.0 0.0"), visto);
		ConfigurationSection s = datos("jugadores.yml").getConfigurationSection(uuid("Steve"));
		assertEquals("Steve", s.getString("nick"));
		// A first join stores the account name as the nick, a balance of "0" and the lobby as the
		// return point.
		assertEquals("0", s.getString("dinero"));
		assertEquals("world 0.0 64.0 0.0", lloc("Steve"));
		ejecutar("quit Steve");
		// The welcome broadcast is shown only on the first join.
		assertTrue(!ejecutar("join Steve").contains("Bienvenido"));
	}

	@Test
	void alMorirSeAvisaATodosYAtrasVuelveAlSitio() {
		conectar("Steve", "Alex");
		String visto = ejecutar("move Alex world_nether 3 4 5", "Alex /suicidar");
		assertTrue(visto.contains("[barra Steve] Alex Ha muerto"), visto);
		assertTrue(visto.contains("[barra Alex] Alex Ha muerto"), visto);
		// Death is announced on each player's action bar rather than as a broadcast, and the place
		// of death becomes the /atras target.
		assertTrue(!visto.contains("[difusion] Alex ha muerto"), visto);
		assertTrue(ejecutar("perm Alex withercommands.atras", "Alex /atras").contains("[teletransporte Alex] world_nether 3.0 4.0 5.0"));
	}

	@Test
	void cadaEsperaSeCuentaDesdeElUltimoUso() {
		conectar("Steve", "Alex");
		ejecutar("perm Alex withercommands.tpa", "bed Steve", "Steve /selcasa uno");
		for (String comando : new String[] { "/lobby", "/cama", "/atras", "/casa uno", "/tpa Alex" }) {
			ejecutar("Steve " + comando);
			// Each command starts its cooldown when used, so a second call at once is refused. The
			// pattern accepts 9 or 10 and 29 or 30 seconds to cover both cooldown lengths and a
			// second that may tick in between.
			assertTrue(ejecutar("Steve " + comando).matches("(?s).*\\[barra Steve\\] \\[ERROR\\] Espera (9|10|29|30) segundos.*"), comando);
		}
	}
}
