/*
 * Runs the MinoriaSeeCmd plug-in through a ConsoleServer loaded from target/classes, feeding it
 * console lines and comparing each printed line. Its config.yml holds a prefix and a no-permission
 * text as well as the join setting, and the tests check that both texts are taken from the file.
 * Before each test the static Main.haveit is cleared and the config deleted, so every test starts
 * from the defaults the plug-in writes on enable. run() resets the shared buffer, so each
 * assertion sees only the lines of its own call.
 */
package de.Selvovio.mc.SeeCmd;

import static org.junit.Assert.assertEquals;

import de.Selvovio.mc.SeeCmd.Main.Main;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;

import server.ConsoleServer;

/** The jobs of ../shared/JOBS.md, each driven through the stand-in console server with console lines. */
public class JobsTest {
	/**
	 * The default prefix '&7[&2MinoriaSeeCmd&7]' from config.yml, as it is expected in messages,
	 * with each & shown as §.
	 */
	private static final String PREFIX = "§7[§2MinoriaSeeCmd§7]";
	private static final String USAGE = "[Anna] /MinoriaSeeCmd [help|List|reload|Spieler]";
	/**
	 * The folder name comes from the name in plugin.yml; JavaPlugin resolves it against the
	 * working folder.
	 */
	private final Path config = Path.of("plugins/MinoriaSeeCmd/config.yml");
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private ConsoleServer server;

	@Before
	public void start() throws Exception {
		// Static, so it would carry viewers from one test into the next unless cleared.
		Main.haveit.clear();
		// Forces the plug-in to write fresh defaults, which startWritesConfigDefaults reads back.
		Files.deleteIfExists(config);
		startServer();
	}

	private void startServer() throws Exception {
		// A new server takes over the static Bukkit calls but prints into the same buffer.
		server = new ConsoleServer(new PrintStream(out, true, StandardCharsets.UTF_8));
		server.load(new File("target/classes"));
	}

	/** What the players were sent while these lines ran. */
	private List<String> run(String... lines) {
		out.reset();
		for (String line : lines) {
			server.run(line);
		}
		return out.toString(StandardCharsets.UTF_8).lines().collect(Collectors.toList());
	}

	@Test
	public void startWritesConfigDefaults() throws Exception {
		// The nested key messages.keine Rechte is written as an indented section in block style;
		// the join setting follows the prefix and messages.
		assertEquals("prefix: '&7[&2MinoriaSeeCmd&7]'\nmessages:\n  keine Rechte: '&cDazu hast du keine Rechte!'\n"
				+ "Bei joinen direkt SC aktivieren mit notigen Rechten: false\n", Files.readString(config));
	}

	@Test
	public void togglesOwnViewOnlyWithPermission() {
		// Ben's refusal uses the keine Rechte text from the config, shown after the prefix.
		assertEquals(List.of("[Anna] " + PREFIX + " §c§lMinoriaSeeCmd §eaktiviert!", "[Anna] " + PREFIX + " §c§lMinoriaSeeCmd §edeaktiviert!",
				"[Ben] " + PREFIX + " §cDazu hast du keine Rechte!", "[Console] " + PREFIX + " §4Diesen Befehl können nur Spieler ausführen!"),
				run("join Anna minoriaseecmd.see", "join Ben", "Anna /MinoriaSeeCmd", "Anna /MinoriaSeeCmd", "Ben /MinoriaSeeCmd", "/MinoriaSeeCmd"));
	}

	@Test
	public void helpSendsHelpThenUsage() {
		// Help lines carry no prefix, and USAGE follows them because the executor returns false
		// after help.
		assertEquals(List.of("[Anna] §e======================", "[Anna] §c§l/SeeCmd §e-> §eAktiviert/Deaktiviert SC",
				"[Anna] §c§l/SeeCmd [Spieler] §e-> §eAktiviert/Deaktiviert SC für Player",
				"[Anna] §c§l/SeeCmd List §e-> §eListet alle Spieler auf, die SC verwenden",
				"[Anna] §c§l/SeeCmd Reload§e-> §eReloadet die Config", USAGE), run("join Anna", "Anna /MinoriaSeeCmd help"));
	}

	@Test
	public void listNamesViewersInOrderAdded() {
		run("join Anna MinoriaSeeCmd.see MinoriaSeeCmd.List", "join Ben MinoriaSeeCmd.see", "Ben /MinoriaSeeCmd", "Anna /MinoriaSeeCmd");
		// Ben, a viewer, sees Anna's List command first; the list then names Ben before Anna, the
		// order they switched on.
		assertEquals(List.of("[Ben] " + PREFIX + " §c§lAnna§e: §e/MinoriaSeeCmd List ",
				"[Anna] " + PREFIX + " §eFolgende Spieler verwenden §c§lMSC:", "[Anna] §c§lBen", "[Anna] §c§lAnna"),
				run("Anna /MinoriaSeeCmd List"));
	}

	@Test
	public void reloadShowsEditedPrefix() throws Exception {
		// Changes only the prefix; the plug-in's copy stays old until the reload command runs.
		Files.writeString(config, Files.readString(config).replace("MinoriaSeeCmd&7", "MSC&7"));
		// The first line still shows the old prefix and the second the edited one, so the reload
		// happens between the two messages.
		assertEquals(List.of("[Anna] " + PREFIX + " §c§lConfig reload...", "[Anna] §7[§2MSC§7] §eConfig reloadet"),
				run("join Anna MinoriaSeeCmd.reload", "Anna /MinoriaSeeCmd reload"));
	}

	@Test
	public void togglesAnotherPlayerAndAnswersUnknownNameWithUsage() {
		run("join Anna MinoriaSeeCmd.other", "join Ben");
		// Trace: switching Ben on ends in USAGE; the second call reaches Ben as an echo before
		// switching him off, again with USAGE; Carl is not online and gets USAGE alone.
		assertEquals(List.of("[Ben] " + PREFIX + " §c§lMinoriaSeeCmd §aaktiviert von §c§lAnna§e!",
				"[Anna] " + PREFIX + " §c§lMinoriaSeeCmd §evon §c§lBen §aaktiviert!", USAGE,
				"[Ben] " + PREFIX + " §c§lAnna§e: §e/MinoriaSeeCmd Ben ",
				"[Ben] " + PREFIX + " §c§lMinoriaSeeCmd §cdeaktiviert §evon §c§lAnna§e!",
				"[Anna] " + PREFIX + " §c§lMinoriaSeeCmd §evon §c§lBen §cdeaktiviert§e!", USAGE, USAGE),
				run("Anna /MinoriaSeeCmd Ben", "Anna /MinoriaSeeCmd Ben", "Anna /MinoriaSeeCmd Carl"));
	}

	@Test
	public void echoesCommandsToViewersButNotToTheirTyper() {
		run("join Anna MinoriaSeeCmd.see", "join Ben", "Anna /MinoriaSeeCmd");
		// Only Ben's command is echoed, to Anna; /tp belongs to no plug-in, so each typer gets
		// Unknown command.
		assertEquals(List.of("[Anna] " + PREFIX + " §c§lBen§e: §e/tp Anna b ", "[Ben] Unknown command", "[Anna] Unknown command"),
				run("Ben /tp Anna b", "Anna /tp Ben"));
	}

	@Test
	public void joinSettingSwitchesViewOnForPermittedPlayers() throws Exception {
		// Replacing only false keeps the prefix and messages lines intact.
		Files.writeString(config, Files.readString(config).replace("false", "true"));
		// The second server reads the edited file at enable, so Anna, joining with the permission,
		// is switched on and Ben is not.
		startServer();
		assertEquals(List.of("[Anna] " + PREFIX + " §c§lMinoriaSeeCmd §aaktiviert§e!"),
				run("join Ben", "join Anna MinoriaSeeCmd.see"));
	}

	@Test
	public void quitTakesPlayerOffTheList() {
		run("join Anna MinoriaSeeCmd.see", "Anna /MinoriaSeeCmd", "quit Anna", "join Ben");
		// With Anna gone there is no viewer, so Ben's command produces only the server's reply.
		assertEquals(List.of("[Ben] Unknown command"), run("Ben /tp x"));
	}

	@Test
	public void prefixAndNoPermissionTextComeFromConfig() throws Exception {
		// A config without the join key; only the prefix and refusal text are checked.
		Files.writeString(config, "prefix: '&7[MSC]'\nmessages:\n  keine Rechte: '&cnix'\n");
		startServer();
		// Ben lacks the permission, so the refusal shows both the custom prefix and the custom
		// text.
		assertEquals(List.of("[Ben] §7[MSC] §cnix"), run("join Ben", "Ben /MinoriaSeeCmd"));
	}
}
