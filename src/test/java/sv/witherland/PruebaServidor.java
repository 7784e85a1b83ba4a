package sv.witherland;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.UUID;
import java.util.stream.Stream;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import servidor.Consola;

/**
 * Arranca el servidor stand-in con el plugin de target/classes, como lo carga el servidor, y
 * escribe lineas en su consola.
 */
public abstract class PruebaServidor {
	private final ByteArrayOutputStream salida = new ByteArrayOutputStream();
	private PrintStream original;
	protected Consola consola;

	@BeforeEach
	void arrancar() throws IOException {
		borrar(Path.of("plugins"));
		original = System.out;
		System.setOut(new PrintStream(salida, true, StandardCharsets.UTF_8));
		consola = new Consola(new File("target/classes"));
	}

	@AfterEach
	void parar() {
		System.setOut(original);
	}

	static void borrar(Path carpeta) throws IOException {
		if (Files.exists(carpeta)) {
			try (Stream<Path> rutas = Files.walk(carpeta)) {
				rutas.sorted(Comparator.reverseOrder()).forEach(r -> r.toFile().delete());
			}
		}
	}

	/** Ejecuta las lineas y devuelve lo que se ha visto, sin codigos de color; falla ante un error interno. */
	protected String ejecutar(String... lineas) {
		String visto = ejecutarConErrores(lineas);
		assertFalse(visto.contains("[servidor] Error"), visto);
		return visto;
	}

	protected String ejecutarConErrores(String... lineas) {
		salida.reset();
		for (String linea : lineas) {
			consola.ejecutar(linea);
		}
		return salida.toString(StandardCharsets.UTF_8).replaceAll("\u00a7.", "");
	}

	/** Conecta a cada jugador, el primero con todos los permisos. */
	protected void conectar(String... nombres) {
		for (String nombre : nombres) {
			ejecutar("join " + nombre);
		}
		ejecutar("op " + nombres[0]);
	}

	protected static void cambiarConfig(String antes, String despues) throws IOException {
		Path config = Path.of("plugins/WitherCommands/config.yml");
		Files.writeString(config, Files.readString(config).replace(antes, despues));
	}

	protected static String uuid(String nombre) {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + nombre).getBytes(StandardCharsets.UTF_8)).toString();
	}

	protected static YamlConfiguration datos(String archivo) {
		return YamlConfiguration.loadConfiguration(new File("plugins/WitherCommands/" + archivo));
	}
}
