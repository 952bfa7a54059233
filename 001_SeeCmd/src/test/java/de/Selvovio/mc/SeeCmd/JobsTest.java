/*
 * Runs the SeeCmd plug-in end to end by feeding console lines to a ConsoleServer that has loaded
 * target/classes, then comparing every line printed into one captured stream. The console lines
 * are join with permissions, quit, and commands typed by a player or the console. Before each test
 * the static Main.haveit is cleared and config.yml deleted, so the plug-in starts from its
 * defaults. Tests that need a changed setting edit the file, then either use the reload command or
 * start a second server.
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
	 * Usage line Anna is sent whenever the executor returns false; PluginCommand puts the label
	 * she typed, here SeeCmd, in place of <command>.
	 */
	private static final String USAGE = "[Anna] /SeeCmd [help|List|reload|Spieler]";
	/**
	 * Must match where JavaPlugin keeps config.yml: plugins/<name from plugin.yml>/, relative to
	 * the working folder the tests run in.
	 */
	private final Path config = Path.of("plugins/SeeCmd/config.yml");
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private ConsoleServer server;

	@Before
	public void start() throws Exception {
		// Main.haveit is static, so it outlives each test instance; the server's class loader asks
		// its parent first, so the plug-in runs this same Main class and clearing it here removes
		// what an earlier test left.
		Main.haveit.clear();
		// With the file gone the plug-in writes its defaults again on enable, which
		// startWritesConfigDefaults and the tests that edit the file rely on.
		Files.deleteIfExists(config);
		startServer();
	}

	private void startServer() throws Exception {
		// Each new server makes itself the target of the static Bukkit calls; out is shared, so a
		// second server in one test prints into the same buffer.
		server = new ConsoleServer(new PrintStream(out, true, StandardCharsets.UTF_8));
		server.load(new File("target/classes"));
	}

	/** What the players were sent while these lines ran. */
	private List<String> run(String... lines) {
		// Drops what setup lines printed earlier, so the result holds only this call's output.
		out.reset();
		for (String line : lines) {
			server.run(line);
		}
		return out.toString(StandardCharsets.UTF_8).lines().collect(Collectors.toList());
	}

	@Test
	public void startWritesConfigDefaults() throws Exception {
		assertEquals("Bei joinen direkt SC aktivieren mit notigen Rechten: false\n", Files.readString(config));
	}

	@Test
	public void togglesOwnViewOnlyWithPermission() {
		// Permissions are compared without regard to case, so seecmd.see counts; Anna toggles on
		// then off, Ben lacks the permission, and the console gets the players-only reply.
		assertEquals(List.of("[Anna] §7[§6SC§7] §2SeeCmd §6aktiviert!", "[Anna] §7[§6SC§7] §2SeeCmd §4deaktiviert!",
				"[Ben] §7[§6SC§7] §4Dazu hast Du keine Rechte!!!", "[Console] §7[§6SC§7] §4Diesen Befehl können nur Spieler ausführen!"),
				run("join Anna seecmd.see", "join Ben", "Anna /SeeCmd", "Anna /SeeCmd", "Ben /SeeCmd", "/SeeCmd"));
	}

	@Test
	public void helpSendsHelpThenUsage() {
		assertEquals(List.of("[Anna] §7======================", "[Anna] §7/SeeCmd §4-> §6Aktiviert/Deaktiviert SC",
				"[Anna] §7/SeeCmd [Spieler] §4-> §6Aktiviert/Deaktiviert SC für Player",
				"[Anna] §7/SeeCmd List §4-> §6Listet alle Spieler auf, die SC verwenden",
				"[Anna] §7/SeeCmd Reload§4-> §6Reloadet die Config", USAGE), run("join Anna", "Anna /SeeCmd help"));
	}

	@Test
	public void listNamesViewersInOrderAdded() {
		// Ben switches on before Anna, which fixes the list order Ben, Anna; as a viewer Ben also
		// sees Anna's List command, because the command event fires before the command runs.
		run("join Anna SeeCmd.see SeeCmd.List", "join Ben SeeCmd.see", "Ben /SeeCmd", "Anna /SeeCmd");
		assertEquals(List.of("[Ben] §7[§6SC§7] §aAnna: §b/SeeCmd List ", "[Anna] §7[§6SC§7] §bFolgende Spieler verwenden SC:",
				"[Anna] §bBen", "[Anna] §bAnna"), run("Anna /SeeCmd List"));
	}

	@Test
	public void reloadReadsConfigFromDisk() throws Exception {
		// Flips the join setting in the file the @Before server wrote; only the reload makes the
		// running plug-in see it, so Ben, joining with the permission, is switched on.
		Files.writeString(config, Files.readString(config).replace("false", "true"));
		assertEquals(List.of("[Anna] §7[§6SC§7] §cConfig reload...", "[Anna] §7[§6SC§7] §2Config reloadet",
				"[Ben] §7[§6SC§7] §2SeeCmd §6aktiviert!"),
				run("join Anna SeeCmd.reload", "Anna /SeeCmd reload", "join Ben SeeCmd.see"));
	}

	@Test
	public void togglesAnotherPlayerAndAnswersUnknownNameWithUsage() {
		run("join Anna SeeCmd.other", "join Ben");
		// Trace: the first call switches Ben on and still ends in USAGE; on the second Ben is a
		// viewer, so Anna's command reaches him before the switch-off, again followed by USAGE;
		// Carl is not online and gets only USAGE.
		assertEquals(List.of("[Ben] §7[§6SC§7] §2SeeCmd §6aktiviert von §5Anna§6!", "[Anna] §7[§6SC§7] §2SeeCmd von §5Ben §6aktiviert!",
				USAGE, "[Ben] §7[§6SC§7] §aAnna: §b/SeeCmd Ben ", "[Ben] §7[§6SC§7] §2SeeCmd §6deaktiviert von §5Anna§6!",
				"[Anna] §7[§6SC§7] §2SeeCmd von §5Ben §6deaktiviert!", USAGE, USAGE),
				run("Anna /SeeCmd Ben", "Anna /SeeCmd Ben", "Anna /SeeCmd Carl"));
	}

	@Test
	public void echoesCommandsToViewersButNotToTheirTyper() {
		run("join Anna SeeCmd.see", "join Ben", "Anna /SeeCmd");
		// No plug-in declares /tp, so the server answers Unknown command; Anna's own /tp Ben is
		// not echoed back to her.
		assertEquals(List.of("[Anna] §7[§6SC§7] §aBen: §b/tp Anna b ", "[Ben] Unknown command", "[Anna] Unknown command"),
				run("Ben /tp Anna b", "Anna /tp Ben"));
	}

	@Test
	public void joinSettingSwitchesViewOnForPermittedPlayers() throws Exception {
		Files.writeString(config, "Bei joinen direkt SC aktivieren mit notigen Rechten: true\n");
		// A second server, so the edited file is read at enable; Ben joins without the permission
		// and gets nothing.
		startServer();
		assertEquals(List.of("[Anna] §7[§6SC§7] §2SeeCmd §6aktiviert!"), run("join Ben", "join Anna SeeCmd.see"));
	}

	@Test
	public void quitTakesPlayerOffTheList() {
		run("join Anna SeeCmd.see", "Anna /SeeCmd", "quit Anna", "join Ben");
		// After quit Anna no viewer is left, so Ben's command is echoed to no one.
		assertEquals(List.of("[Ben] Unknown command"), run("Ben /tp x"));
	}
}
