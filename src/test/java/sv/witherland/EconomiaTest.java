/*
 * Tests money commands and shop signs on a simulated server, reading balances back from
 * jugadores.yml. It covers showing, setting and resetting a balance, and paying another player,
 * including the amounts that are refused. Buy and sell signs are checked to move money for one
 * item per click, and a buy with a full inventory is checked to leave the money untouched.
 */
package sv.witherland;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Grupo E: dinero y carteles de tienda. */
class EconomiaTest extends PruebaServidor {

	/**
	 * Reads the dinero entry under the player's UUID as text and parses it, so a missing or
	 * non-integer value fails the test with an exception.
	 */
	private static int dinero(String nombre) {
		return Integer.parseInt(datos("jugadores.yml").getString(uuid(nombre) + ".dinero"));
	}

	@Test
	void dineroMuestraElSaldoPropioYElDeOtros() {
		conectar("Steve", "Alex");
		ejecutar("Steve /economia set Alex 120", "perm Alex withercommands.dinero");
		assertTrue(ejecutar("Alex /dinero").contains("[barra Alex] [WitherBank] Tu saldo es de 120 WitherCoins"));
		assertTrue(ejecutar("Steve /dinero Alex").contains("El saldo del jugador Alex es de 120 WitherCoins"));
		// Without an extra permission, asking for another player's balance prints no balance line
		// at all.
		assertFalse(ejecutar("Alex /dinero Steve").contains("saldo"));
		assertTrue(ejecutar("Steve /dinero Nadie").contains("El jugador no esta conectado"));
	}

	@Test
	void economiaFijaYReseteaElSaldo() {
		conectar("Steve", "Alex");
		assertTrue(ejecutar("Steve /economia set Alex 250").contains("Has establecido el saldo del jugador Alex a 250"));
		assertEquals(250, dinero("Alex"));
		// A non-integer amount is refused, and the balance stays at 250.
		assertTrue(ejecutar("Steve /economia set Alex 2.5").contains("Cifra incorrecta"));
		assertEquals(250, dinero("Alex"));
		ejecutar("Steve /economia res Alex");
		assertEquals(0, dinero("Alex"));
		assertTrue(ejecutar("Steve /economia set").contains("Ejecuta /economia <<set/res>>"));
		assertTrue(ejecutar("Alex /economia res Alex").contains("[barra Alex] [ERROR] No tienes permisos"));
	}

	@Test
	void pagarMueveElDineroEntreLosDos() {
		conectar("Steve", "Alex");
		ejecutar("Steve /economia set Steve 100", "Steve /economia set Alex 50");
		String visto = ejecutar("Steve /pagar Alex 30");
		// Paying 30 from 100 to 50 leaves the payer at 70 and the receiver at 80.
		assertTrue(visto.contains("[barra Alex] [WitherBank]  Has recibido 30 WitherCoins de Steve"), visto);
		assertEquals(70, dinero("Steve"));
		assertEquals(80, dinero("Alex"));
		assertTrue(ejecutar("Steve /pagar Nadie 5").contains("El jugador no esta conectado"));
	}

	@Test
	void pagarRechazaNegativosCeroSaldoInsuficienteYTexto() {
		conectar("Steve", "Alex");
		ejecutar("Steve /economia set Steve 40");
		// Negative and zero amounts, 41 against a balance of 40, a non-number and a missing amount
		// are each refused, so the balance is still 40; paying exactly 40 then empties it.
		assertTrue(ejecutar("Steve /pagar Alex -5").contains("Escribe una cifra superior a 0"));
		assertTrue(ejecutar("Steve /pagar Alex 0").contains("Escribe una cifra superior a 0"));
		assertTrue(ejecutar("Steve /pagar Alex 41").contains("No tienes suficiente dinero"));
		assertTrue(ejecutar("Steve /pagar Alex diez").contains("Cifra incorrecta"));
		assertTrue(ejecutar("Steve /pagar Alex").contains("Ejecuta /pagar <<Jugador>> <<Cantidad>>"));
		assertEquals(40, dinero("Steve"));
		ejecutar("Steve /pagar Alex 40");
		assertEquals(0, dinero("Steve"));
		assertEquals(40, dinero("Alex"));
	}

	@Test
	void cartelDeCompraCobraYDaUnObjeto() throws Exception {
		conectar("Steve", "Alex");
		String visto = ejecutar("perm Alex withercommands.carteltienda", "sign Alex [WitherTienda]|x|50|STONE");
		// A positive price makes a buy sign: line two becomes the banner, line three gets the WC
		// suffix, and line four names the item.
		assertTrue(visto.contains("[cartel Alex] [WitherTienda]|.::-------::.|50 WC|STONE"), visto);
		assertTrue(ejecutar("Steve /economia set Alex 49", "click Alex").contains("No tienes suficiente dinero"));
		assertTrue(ejecutar("Steve /economia set Alex 50", "click Alex").contains("Has comprado STONE a 50 WitherCoins"));
		assertEquals(0, dinero("Alex"));
		assertTrue(ejecutar("state Alex").contains("inventario=[STONEx1]"));
		// With the abbreviation changed to W, a newly written sign still charges the 50 on click.
		cambiarConfig("abreviatura: WC", "abreviatura: W");
		ejecutar("sign Alex [WitherTienda]|x|50|STONE", "Steve /economia set Alex 50", "click Alex");
		assertEquals(0, dinero("Alex"));
		// The two stones bought so far plus 62 make a full stack of 64, and 35 swords take the
		// remaining slots, so all 36 slots are full.
		ejecutar("give Alex STONE 62");
		for (int hueco = 1; hueco < 36; hueco++) {
			ejecutar("give Alex DIAMOND_SWORD");
		}
		// The purchase is refused for lack of space, and the 50 stays in the balance.
		assertTrue(ejecutar("Steve /economia set Alex 50", "click Alex").contains("[barra Alex] [ERROR] No tienes espacio en tu inventario"));
		assertEquals(50, dinero("Alex"));
	}

	@Test
	void cartelDeVentaQuitaUnObjetoYPaga() throws Exception {
		conectar("Steve", "Alex");
		String visto = ejecutar("perm Alex withercommands.carteltienda", "sign Alex [WitherTienda]|x|-125|DIAMOND");
		// A negative price makes a sell sign with the VENDER banner.
		assertTrue(visto.contains("[cartel Alex] [WitherTienda]|.::VENDER::.|-125 WC|DIAMOND"), visto);
		assertTrue(ejecutar("click Alex").contains("No tienes DIAMOND en tu inventario"));
		// Of three diamonds, one is sold for 125 and two remain.
		assertTrue(ejecutar("give Alex DIAMOND 3", "click Alex").contains("Has vendido DIAMOND y has recibido 125 WitherCoins"));
		assertEquals(125, dinero("Alex"));
		assertTrue(ejecutar("state Alex").contains("inventario=[DIAMONDx2]"));
		cambiarConfig("abreviatura: WC", "abreviatura: W");
		ejecutar("sign Alex [WitherTienda]|x|-125|DIAMOND", "click Alex");
		// A second sell sign written under the W abbreviation pays another 125, for a total of
		// 250.
		assertEquals(250, dinero("Alex"));
	}

	@Test
	void sinPermisoElCartelNoCambia() {
		conectar("Steve", "Alex");
		assertTrue(ejecutar("sign Alex [WitherTienda]|x|5|STONE").contains("[cartel Alex] [WitherTienda]|x|5|STONE"));
		// Without the permission the sign text is unchanged, and clicking it produces no
		// action-bar line.
		assertFalse(ejecutar("click Alex").contains("[barra"));
	}
}
