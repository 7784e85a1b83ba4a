/*
 * Tests commands that change a player's own state, or another player's, on a simulated server.
 * Results are read back from each player's state dump and from the captured replies. Commands that
 * accept a target are checked against themselves, another player, an offline name and, where
 * allowed, the console. Players without a permission are checked to get the missing-permission
 * error.
 */
package sv.witherland;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Grupo P: estado del jugador y administracion. */
class JugadorTest extends PruebaServidor {

	/**
	 * Returns the simulated server's state line for one player; the tests match fields such as
	 * comida=, vida=, mano=, inventario= and modo= within it.
	 */
	private String estado(String nombre) {
		return ejecutar("state " + nombre);
	}

	@Test
	void comidaPropiaConEsperaYDeOtro() {
		conectar("Steve", "Alex");
		assertTrue(ejecutar("Steve /comida").contains("Tu nivel de hambre ha sido reseteado"));
		assertTrue(estado("Steve").contains("comida=25"));
		// Resetting food starts a 60-second cooldown, reported as 59 or 60 depending on how much
		// time has passed.
		assertTrue(ejecutar("Steve /comida").matches("(?s).*Espera (59|60) segundos.*"));
		assertTrue(ejecutar("Steve /comida Alex").contains("[barra Alex] [INFO] Tu nivel de hambre ha sido reseteado"));
		assertTrue(estado("Alex").contains("comida=25"));
		assertTrue(ejecutar("Steve /comida Nadie").contains("[barra Steve] [ERROR] El jugador no est"));
	}

	@Test
	void vidaPropiaConEsperaYDeOtro() {
		conectar("Steve", "Alex");
		// /caraanchoa first lowers health so /vida has something to restore; the other test shows
		// it leaves vida=0.1.
		ejecutar("Steve /caraanchoa", "Steve /vida");
		assertTrue(estado("Steve").contains("vida=20.0"));
		assertTrue(ejecutar("Steve /vida").matches("(?s).*Espera (59|60) segundos.*"));
		assertTrue(ejecutar("Alex /caraanchoa", "Steve /vida Alex").contains("[barra Alex] [INFO] Tu nivel de vida ha sido reseteado"));
		assertTrue(estado("Alex").contains("vida=20.0"));
		assertTrue(ejecutar("Alex /vida").contains("[barra Alex] [ERROR] No tienes permisos"));
	}

	@Test
	void suicidarYCaraAnchoa() {
		conectar("Steve", "Alex");
		String visto = ejecutar("move Alex world_nether 5 5 5", "Alex /suicidar");
		assertTrue(visto.contains("[difusion] Alex Ha elegido la opcion mas sencilla. El suicidio."), visto);
		// Dying in the nether respawns the player at the world point 0, 64, 0.
		assertTrue(visto.contains("[reaparece Alex] world 0.0 64.0 0.0"), visto);
		assertTrue(ejecutar("Alex /suicidar ya").contains("Ejecuta /suicidar"));
		assertTrue(ejecutar("Alex /caraanchoa").contains("[mensaje Alex] [CaraAnchoa] De que vas, PAYASO!"));
		assertTrue(estado("Alex").contains("vida=0.1"));
	}

	@Test
	void sombreroCambiaManoYCasco() {
		conectar("Steve", "Alex");
		ejecutar("give Steve IRON_HELMET", "Steve /sombrero");
		// The swap moves whole stacks between the main hand and the helmet slot: an empty hand
		// shows as AIRx1, and the two stones travel to the head and back as one stack.
		assertTrue(estado("Steve").contains("mano=AIRx1 casco=IRON_HELMETx1"));
		ejecutar("give Steve STONE 2", "Steve /sombrero");
		assertTrue(estado("Steve").contains("mano=IRON_HELMETx1 casco=STONEx2"));
		ejecutar("give Steve IRON_HELMET", "Steve /sombrero");
		assertTrue(estado("Steve").contains("mano=STONEx2 casco=IRON_HELMETx1 inventario=[STONEx2, IRON_HELMETx1]"));
		assertTrue(ejecutar("Alex /sombrero").contains("[barra Alex] [ERROR] No tienes permisos"));
	}

	@Test
	void repararDejaLaDurabilidadACero() {
		conectar("Steve", "Alex");
		ejecutar("give Steve DIAMOND_PICKAXE");
		consola.getServer().getPlayer("Steve").getInventory().getItemInMainHand().setDurability((short) 300);
		// The value set here is the damage taken, so 300 means worn.
		assertTrue(estado("Steve").contains("durabilidad=300"));
		assertTrue(ejecutar("Steve /reparar").contains("Tu herramienta ha sido reparada!"));
		// After /reparar the state omits the durability field, which it does at zero.
		assertFalse(estado("Steve").contains("durabilidad"));
		assertTrue(ejecutar("Alex /reparar").contains("[barra Alex] [ERROR] No tienes permisos"));
	}

	@Test
	void renombrarConColores() {
		conectar("Steve");
		assertTrue(ejecutar("Steve /renombrar nada").contains("Necesitas tener un item en la mano"));
		ejecutar("give Steve DIAMOND_SWORD", "Steve /renombrar &cEspada Rota");
		// &c becomes the section-sign code, and each word is followed by a space, leaving one at
		// the end of the name.
		assertEquals("\u00a7cEspada Rota ", consola.getServer().getPlayer("Steve").getInventory().getItemInMainHand().getItemMeta().getDisplayName());
		assertTrue(ejecutar("Steve /renombrar").contains("Ejecuta /renombrar <<Nombre>>"));
	}

	@Test
	void cabezaSoloConUnaCabezaEnLaMano() {
		conectar("Steve");
		// The command only acts when a player head is in the hand; it then names the head and sets
		// its owner to the given name.
		assertTrue(ejecutar("give Steve STONE", "Steve /cabeza Notch").contains("Tienes que tener una cabeza en la mano"));
		ejecutar("Steve /limpiar", "give Steve PLAYER_HEAD");
		assertTrue(ejecutar("Steve /cabeza Notch").contains("Has obtenido la cabeza de Notch"));
		assertTrue(estado("Steve").contains("mano=PLAYER_HEADx1 nombre=Cabeza de Notch dueno=Notch"));
	}

	@Test
	void volarYVolarp() {
		conectar("Steve", "Alex");
		ejecutar("Steve /volar on");
		assertTrue(estado("Steve").contains("vuelo=true"));
		ejecutar("Steve /volar off", "Steve /volarp on Alex");
		assertTrue(estado("Steve").contains("vuelo=false"));
		assertTrue(estado("Alex").contains("vuelo=true"));
		ejecutar("Steve /volarp off Alex");
		assertTrue(estado("Alex").contains("vuelo=false"));
		assertTrue(ejecutar("Alex /volarp on Steve").contains("[barra Alex] [ERROR] No tienes permisos"));
		assertTrue(ejecutar("Steve /volarp on Nadie").contains("El jugador no esta conectado"));
	}

	@Test
	void velocidadesDeVueloYDeAndar() {
		conectar("Steve", "Alex");
		ejecutar("Steve /vvolar 5", "Steve /vvolar 7 Alex", "Steve /vandar 3", "Steve /vandar 4 Alex");
		// Speeds 1 to 9 map to tenths: walking 3 gives 0.3 and flying 7 gives 0.7.
		assertTrue(estado("Steve").contains("andar=0.3 volar=0.5"));
		assertTrue(estado("Alex").contains("andar=0.4 volar=0.7"));
		ejecutar("Steve /vandar");
		// With no number, walking speed goes back to 0.2.
		assertTrue(estado("Steve").contains("andar=0.2"));
		// Values of 10 or 0 fall outside 1 to 9, so they print the usage.
		assertTrue(ejecutar("Steve /vvolar 10").contains("Ejecuta /vvolar <<Velocidad 1,2,3,4,5,6,7,8,9>>"));
		assertTrue(ejecutar("Steve /vandar 0").contains("Ejecuta /vandar <<Velocidad 1,2,3,4,5,6,7,8,9>>"));
		assertTrue(ejecutar("Alex /vvolar 3").contains("[barra Alex] [ERROR] No tienes permisos"));
	}

	@Test
	void gmPropioDeOtroYDesdeLaConsola() {
		conectar("Steve", "Alex");
		String visto = ejecutar("Steve /gm 1");
		assertTrue(visto.contains("Tu modo de juego ha sido cambiado a Creativo"), visto);
		// /gm also echoes its usage line to the sender, tagged [consola] when sent from the
		// console.
		assertTrue(visto.contains("[mensaje Steve] /gm <0/1/2/3> [jugador]"), visto);
		ejecutar("Steve /gm 3 Alex");
		assertTrue(estado("Alex").contains("modo=SPECTATOR"));
		assertTrue(ejecutar("/gm 2 Alex").contains("[consola] /gm <0/1/2/3> [jugador]"));
		assertTrue(estado("Alex").contains("modo=ADVENTURE"));
		ejecutar("/gm 0 Alex");
		assertTrue(estado("Alex").contains("modo=SURVIVAL"));
		assertTrue(ejecutar("Steve /gm 1 Nadie").contains("El jugador no esta conectado"));
		assertTrue(ejecutar("Alex /gm 1").contains("[barra Alex] [ERROR] No tienes permisos"));
	}

	@Test
	void horaCambiaElMundoDelJugador() {
		conectar("Steve", "Alex");
		// Each named time sets the clock of the world the player is in, here world_nether, to the
		// paired tick value, while the overworld stays at 0.
		String[][] horas = { { "amanecer", "0" }, { "mediodia", "6000" }, { "anochecer", "12500" }, { "noche", "15000" } };
		ejecutar("move Steve world_nether 0 0 0");
		for (String[] hora : horas) {
			ejecutar("Steve /hora " + hora[0]);
			assertTrue(ejecutar("world world_nether").contains("tiempo=" + hora[1]), hora[0]);
		}
		assertTrue(ejecutar("world world").contains("tiempo=0"));
		assertTrue(ejecutar("Alex /hora noche").contains("[barra Alex] [ERROR] No tienes permisos"));
	}

	@Test
	void limpiarPropioYDeOtro() {
		conectar("Steve", "Alex");
		ejecutar("give Steve STONE 5", "give Alex DIRT", "Steve /limpiar");
		assertTrue(estado("Steve").contains("inventario=[]"));
		ejecutar("Steve /limpiar Alex");
		assertTrue(estado("Alex").contains("inventario=[]"));
		assertTrue(ejecutar("Steve /limpiar Nadie").contains("El jugador no esta conectado"));
	}

	@Test
	void inventarioYEnderchest() {
		conectar("Steve", "Alex");
		// /inventario opens the target's inventory for the sender, captured with its title and
		// contents.
		assertTrue(ejecutar("give Alex DIAMOND 4", "Steve /inventario Alex").contains("[inventario Steve] Inventario de Alex [DIAMONDx4]"));
		assertTrue(ejecutar("Steve /enderchest").contains("[inventario Steve] EnderChest de Steve"));
		assertTrue(ejecutar("Steve /enderchest Alex").contains("[inventario Steve] EnderChest de Alex"));
		assertTrue(ejecutar("Alex /inventario Steve").contains("[barra Alex] [ERROR] No tienes permisos"));
		assertTrue(ejecutar("Alex /enderchest Steve").contains("[barra Alex] [ERROR] No tienes permisos"));
	}

	@Test
	void uuidPropioDeOtroYDesdeLaConsola() {
		conectar("Steve", "Alex");
		assertTrue(ejecutar("Steve /uuid").contains("Tu uuid es: " + uuid("Steve")));
		assertTrue(ejecutar("Steve /uuid Alex").contains("La UUID del jugador Alex es: " + uuid("Alex")));
		// From the console the name is matched without regard to case: 'alex' still yields Alex's
		// UUID.
		assertTrue(ejecutar("/uuid alex").contains("UUID del jugador alex : " + uuid("Alex")));
		assertTrue(ejecutar("/uuid").contains("Ejecuta /uuid <<Jugador>>"));
	}

	@Test
	void apagarComoJugadorExpulsaATodosYDetiene() {
		conectar("Steve", "Alex");
		assertTrue(ejecutar("Alex /apagar adios").contains("[barra Alex] [ERROR] No tienes permisos"));
		String visto = ejecutar("Steve /apagar mantenimiento");
		// Shutting down kicks every connected player with the given reason, disables the plugin
		// and marks the server as stopped.
		assertTrue(visto.contains("[expulsado Alex] mantenimiento"), visto);
		assertTrue(visto.contains("[expulsado Steve] mantenimiento"), visto);
		assertTrue(visto.contains("WitherCommands 1.3.1 Beta desactivado"), visto);
		assertTrue(consola.getServer().isDetenido());
	}

	@Test
	void apagarDesdeLaConsola() {
		conectar("Steve");
		// From the console a reason is required; without one only the usage is printed.
		assertTrue(ejecutar("/apagar").contains("[ERROR] Ejecuta /apagar <<Razon>>"));
		String visto = ejecutar("/apagar fin");
		assertTrue(visto.contains("[expulsado Steve] fin"), visto);
		assertTrue(consola.getServer().isDetenido());
	}
}
