/*
 * Drives a simulated server with scripted commands and chat lines, then searches the captured
 * output for each expected reply. The tests cover private messages copied to staff, broadcasts,
 * chat clearing, help requests and replies, and reports kept in reportes.yml. They also cover fake
 * join, leave and op notices, nicknames, help pages, color codes in chat and on signs, join and
 * quit notices, and chat prefixes with a per-player delay. Steve's admin commands succeed, while
 * Alex and Bob get the missing-permission error unless a perm line grants it. Most tests connect
 * their players first.
 */
package sv.witherland;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/** Grupo C: chat, mensajes y staff. */
class ChatTest extends PruebaServidor {

	@Test
	void msgLlegaAlDestinoYUnaCopiaALosAdmins() {
		conectar("Steve", "Alex", "Bob");
		String visto = ejecutar("perm Alex withercommands.msg", "Alex /msg Bob hola que tal");
		assertTrue(visto.contains("[mensaje Bob] [MSG] Alex >> hola que tal"), visto);
		assertTrue(visto.contains("[mensaje Steve] [MSG] Alex >> Bob >> hola que tal"), visto);
		// When Steve is himself the recipient, no staff copy addressed to him appears, so he does
		// not get the message twice.
		assertFalse(ejecutar("Alex /msg Steve hola").contains("[mensaje Steve] [MSG] Alex >> Steve"));
		assertTrue(ejecutar("Alex /msg Nadie hola").contains("El jugador no esta conectado"));
		assertTrue(ejecutar("Bob /msg Alex hola").contains("[barra Bob] [ERROR] No tienes permisos"));
	}

	@Test
	void anunciarComoJugadorYComoConsola() {
		conectar("Steve", "Alex");
		String visto = ejecutar("Steve /anunciar hola a todos");
		assertTrue(visto.contains("[difusion] [WitherLand] hola a todos"), visto);
		assertTrue(visto.contains("[sonido Alex] ENTITY_PLAYER_LEVELUP"), visto);
		assertTrue(ejecutar("/anunciar desde consola").contains("[difusion] [WitherLand]  desde consola"));
		assertTrue(ejecutar("Alex /anunciar hola").contains("[barra Alex] [ERROR] No tienes permisos"));
		assertTrue(ejecutar("Steve /anunciar").contains("Ejecuta /anunciar <<Anuncio>>"));
	}

	@Test
	void adioschatLimpiaElChat() {
		conectar("Steve", "Alex");
		String visto = ejecutar("Steve /adioschat");
		// Splitting on the empty broadcast line gives one more piece than there are matches, so
		// subtracting one counts them: clearing sends exactly 200 blank lines.
		assertEquals(200, visto.split("\\[difusion\\] \n", -1).length - 1);
		assertTrue(visto.contains("[barra Alex] [INFO] Chat eliminado con exito!"), visto);
		assertTrue(ejecutar("Steve /adioschat Alex").contains("[barra Alex] [INFO] Chat limpiado correctamente"));
		assertTrue(ejecutar("Steve /adioschat Nadie").contains("El jugador no esta conectado"));
		assertTrue(ejecutar("Alex /adioschat").contains("[barra Alex] [ERROR] No tienes permisos"));
	}

	@Test
	void ayudaadminLlegaALosAdminsYTieneEspera() {
		conectar("Steve", "Alex");
		String visto = ejecutar("Alex /ayudaadmin socorro");
		assertTrue(visto.contains("[mensaje Steve] [AYUDA] [Alex] socorro"), visto);
		// The cooldown is 30 seconds, but a second may tick before the reply is built, so the
		// pattern accepts 29 or 30.
		assertTrue(ejecutar("Alex /ayudaadmin otra vez").matches("(?s).*Espera (29|30) segundos.*"));
		assertTrue(ejecutar("Alex /ayudaadmin").contains("Ejecuta /ayudaadmin <<Mensaje>>"));
	}

	@Test
	void respuestaadminContestaAlJugador() {
		conectar("Steve", "Alex");
		assertTrue(ejecutar("Steve /respuestaadmin Alex ya voy").contains("[mensaje Alex] [RESPUESTA] [Steve] ya voy"));
		assertTrue(ejecutar("Steve /respuestaadmin Nadie hola").contains("El jugador no esta conectado"));
		assertTrue(ejecutar("Alex /respuestaadmin Steve hola").contains("[barra Alex] [ERROR] No tienes permisos"));
	}

	@Test
	void reportesSeEnvianLeenYBorran() {
		conectar("Steve", "Alex");
		ejecutar("perm Alex withercommands.reportar", "Alex /reportar Bob usa hacks", "Alex /reportar Bob vuela");
		// Two reports from Alex leave two entries in the Reportes list.
		assertEquals(2, datos("reportes.yml").getStringList("Reportes").size());
		String visto = ejecutar("Steve /leerreportes");
		// Each stored report is printed as sender >> text, one per line, in the order it was sent.
		assertTrue(visto.contains("Alex >> Bob usa hacks \nAlex >> Bob vuela"), visto);
		assertTrue(ejecutar("Alex /leerreportes").contains("[barra Alex] [ERROR] No tienes permisos"));
		assertTrue(ejecutar("Alex /reportar Bob").contains("Ejecuta /reportar <<Jugador>> <<Reporte>>"));
		ejecutar("Steve /borrarreportes");
		// After /borrarreportes, reading again lists none of the earlier entries.
		assertFalse(ejecutar("Steve /leerreportes").contains("Alex >>"));
	}

	@Test
	void avisosFalsos() {
		conectar("Steve", "Alex");
		assertTrue(ejecutar("Steve /fdisc Fantasma").contains("[barra Alex] Fantasma Se ha desconectado!"));
		assertTrue(ejecutar("Steve /flogin Fantasma").contains("[barra Alex] Fantasma Se ha conectado!"));
		assertTrue(ejecutar("Steve /fop Alex").contains("[barra Alex] [INFO] Modo operador establecido"));
		assertTrue(ejecutar("Steve /fop Nadie").contains("El jugador no esta conectado"));
		assertTrue(ejecutar("Alex /fdisc Steve").contains("[barra Alex] [ERROR] No tienes permisos"));
	}

	@Test
	void nickPropioReseteadoYDeOtro() {
		conectar("Steve", "Alex");
		String nick = uuid("Alex") + ".nick";
		ejecutar("perm Alex withercommands.nick", "Alex /nick Ali");
		// A chosen nick is stored with a leading '#', while /nick with no argument stores the
		// plain account name again.
		assertEquals("#Ali", datos("jugadores.yml").getString(nick));
		// A sixteen-letter nick is rejected as too long.
		assertTrue(ejecutar("Alex /nick abcdefghijklmnop").contains("Tu nick es demasiado largo"));
		ejecutar("Alex /nick");
		assertEquals("Alex", datos("jugadores.yml").getString(nick));
		assertTrue(ejecutar("Steve /nick Alex Pepe").contains("[barra Alex] [INFO] Tu nombre ha sido cambiado a Pepe"));
		assertEquals("#Pepe", datos("jugadores.yml").getString(nick));
		assertTrue(ejecutar("Alex /nick Steve Pepe").contains("[barra Alex] [ERROR] No tienes permisos"));
		// Changing your own nick needs a player, so the console gets a refusal.
		assertTrue(ejecutar("/nick").contains("Este comando no puede ser ejecutado en la consola"));
	}

	@Test
	void informacionYAyuda() {
		conectar("Steve", "Alex");
		assertTrue(ejecutar("Steve /withercommands").contains("[mensaje Steve] WitherCommands 1.3.1 Beta"));
		assertTrue(ejecutar("Steve /ayuda").contains("[mensaje Steve] Escribe /ayuda 2 para ir a la pagina 2"));
		// Players can open pages 2 to 8, with each reply tagged as a message to Steve.
		for (int pagina = 2; pagina <= 8; pagina++) {
			assertTrue(ejecutar("Steve /ayuda " + pagina).contains("[mensaje Steve] Ayuda de WitherCommands pagina " + pagina));
		}
		// From the console only pages 2 to 7 are checked, and the page text starts the output with
		// no message tag.
		for (int pagina = 2; pagina <= 7; pagina++) {
			assertTrue(ejecutar("/ayuda " + pagina).startsWith("Ayuda de WitherCommands pagina " + pagina));
		}
		assertTrue(ejecutar("Alex /ayuda").contains("[barra Alex] [ERROR] No tienes permisos"));
	}

	@Test
	void coloresEnElChatSoloConPermiso() {
		conectar("Steve", "Alex", "Bob");
		ejecutar("perm Alex withercommands.coloreschat");
		// With the permission, &c becomes a color code, and the captured chat line shows the text
		// without it: 'hola mundo'.
		assertTrue(ejecutar("Alex hola &cmundo").contains("[chat] <Alex> hola mundo"));
		// Without the permission the '&c' stays in the text.
		assertTrue(ejecutar("Bob hola &cmundo").contains("[chat] <Bob> hola &cmundo"));
	}

	@Test
	void coloresEnLosCartelesSoloConPermiso() {
		conectar("Steve", "Alex");
		// The sign is captured as its four lines joined by '|'. Without the permission the codes
		// stay literal, and the two unused lines are empty.
		assertTrue(ejecutarConErrores("sign Alex &aVerde|&lNegrita").contains("[cartel Alex] &aVerde|&lNegrita||"));
		// After the grant, &a and &l are applied and removed from the visible text, while the
		// unknown &z is kept.
		assertTrue(ejecutarConErrores("perm Alex withercommands.colorescarteles", "sign Alex &aVerde|&lNegrita|&z")
				.contains("[cartel Alex] Verde|Negrita|&z|"));
	}

	@Test
	void entradaYSalidaSeAvisanEnLaBarra() {
		conectar("Steve");
		String visto = ejecutar("join Alex");
		assertTrue(visto.contains("[barra Steve] Alex Se ha conectado!"), visto);
		// Only the plugin's action-bar notice appears; no 'se ha unido' or 'ha salido' text is
		// produced alongside it.
		assertFalse(visto.contains("se ha unido"), visto);
		visto = ejecutar("quit Alex");
		assertTrue(visto.contains("[barra Steve] Alex Se ha desconectado!"), visto);
		assertFalse(visto.contains("ha salido"), visto);
	}

	@Test
	void staffConectadoSeAnunciaYLeeLosReportes() {
		ejecutar("perm Bob withercommands.staff", "perm Bob withercommands.leerreporte");
		String visto = ejecutar("join Bob");
		// Holding the staff permission makes a join broadcast a staff notice, and the
		// report-reading permission adds a message about reports; a plain join gives neither.
		assertTrue(visto.contains("[difusion] El miembro del staff Bob Se ha conectado!"), visto);
		assertTrue(visto.contains("[mensaje Bob] Reportes disponibles"), visto);
		assertFalse(ejecutar("join Alex").contains("miembro del staff"));
	}

	@Test
	void prefijosDelChatConPermissionsEx() throws Exception {
		conectar("Steve", "Alex");
		// Turning chatprefijos on switches chat lines to prefix, nick, '>>' and message, with the
		// prefix taken from the PermissionsEx users file written next.
		cambiarConfig("chatprefijos: 'false'", "chatprefijos: 'true'");
		Files.createDirectories(Path.of("plugins/PermissionsEx"));
		Files.writeString(Path.of("plugins/PermissionsEx/permissions.yml"), "users:\n  Alex:\n    prefix: '&c[Admin]'\n");
		ejecutar("perm Alex withercommands.nick", "Alex /nick Ali");
		// The '%' in the message comes out as the three characters '/., and the nick is shown with
		// its stored '#'.
		assertTrue(ejecutar("Alex hola 50% menos").contains("[chat] [Admin] #Ali >> hola 50'/. menos"));
		String visto = ejecutar("Alex otra");
		// With prefixes on, a second line inside the delay is refused with a 2 or 3 second wait,
		// and nothing reaches the chat.
		assertTrue(visto.matches("(?s).*\\[barra Alex\\] \\[ERROR\\] Espera (2|3) segundos.*"), visto);
		assertFalse(visto.contains("[chat]"), visto);
		// Steve has no entry in the permissions file, so the prefix is empty and the line holds a
		// doubled space.
		assertTrue(ejecutar("Steve hola").contains("[chat]  Steve >> hola"));
	}

	@Test
	void sinPrefijosSoloSeAplicaLaEspera() throws Exception {
		conectar("Steve", "Alex");
		assertTrue(ejecutar("Alex hola").contains("[chat] <Alex> hola"));
		assertTrue(ejecutar("Alex otra").contains("Espera"));
		// Cutting the delay from 3 to 1 second lets the earlier message expire once a second
		// boundary passes.
		cambiarConfig("      tiempo: 3", "      tiempo: 1");
		// Sleeping 1050 ms minus the current millisecond lands 50 ms past the next whole second;
		// at 300 ms into a second it sleeps 750 ms.
		Thread.sleep(1050 - System.currentTimeMillis() % 1000);
		assertTrue(ejecutar("Alex pasada la espera").contains("[chat] <Alex> pasada la espera"));
		// The message sent straight after is told to wait the new 1 second.
		assertTrue(ejecutar("Alex enseguida").contains("Espera 1 segundos"));
	}
}
