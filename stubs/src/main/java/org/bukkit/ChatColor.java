// Stand-in de la API del servidor de juego (Bukkit): no es el servidor real.
package org.bukkit;

/**
 * Only some of Bukkit's constants are here; BLACK, GRAY, ITALIC and others are absent in this
 * stub.
 */
public enum ChatColor {
	DARK_BLUE('1'), DARK_AQUA('3'), DARK_RED('4'), GOLD('6'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'),
	YELLOW('e'), WHITE('f'), BOLD('l'), UNDERLINE('n');

	private static final String CODIGOS = "0123456789AaBbCcDdEeFfKkLlMmNnOoRr";
	private final char codigo;

	ChatColor(char codigo) {
		this.codigo = codigo;
	}

	@Override
	public String toString() {
		return "\u00a7" + codigo;
	}

	public static String translateAlternateColorCodes(char caracter, String texto) {
		char[] c = texto.toCharArray();
		for (int i = 0; i < c.length - 1; i++) {
			if (c[i] == caracter && CODIGOS.indexOf(c[i + 1]) > -1) {
				c[i] = '\u00a7';
				c[i + 1] = Character.toLowerCase(c[i + 1]);
			}
		}
		return new String(c);
	}
}
