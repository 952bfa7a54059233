// Stand-in for the Minecraft server that loads Bukkit plug-ins, which no registry here serves: it
// enables the plug-in jars it is given, then takes console lines (join, quit, a player's command,
// a console command, stop) and prints every message to a player as [player] message, and to the
// console as [Console] message.
package server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer implements PluginManager {
	private final PrintStream out;
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final Map<String, Player> players = new HashMap<>();
	private final CommandSender console;

	public ConsoleServer(PrintStream out) {
		this.out = out;
		console = message -> out.println("[Console] " + message);
		Bukkit.setServer(this);
	}

	public static void main(String[] args) throws Exception {
		ConsoleServer server = new ConsoleServer(new PrintStream(System.out, true, StandardCharsets.UTF_8));
		for (String jar : args) {
			server.load(new File(jar));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && !line.equals("stop")) {
			server.run(line);
		}
		server.stop();
	}

	/** Enables a plug-in jar, or classes folder, in its own class loader as its plugin.yml says. */
	public void load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(description);
		plugins.add(plugin);
		plugin.onEnable();
	}

	/** Runs one console line: join <player> [permission ...], quit <player>, <player> /<command> [args ...] or /<command> [args ...]. */
	public void run(String line) {
		String[] words = line.split(" ");
		Player typer = getPlayer(words[0]);
		Player named = words.length > 1 ? getPlayer(words[1]) : null;
		try {
			if (words[0].equals("join") && words.length > 1) {
				Player player = new Player(words[1], Arrays.asList(words).subList(2, words.length), out);
				players.put(words[1].toLowerCase(), player);
				fire(new PlayerJoinEvent(player));
			} else if (words[0].equals("quit") && named != null) {
				fire(new PlayerQuitEvent(named));
				players.remove(words[1].toLowerCase());
			} else if (typer != null && words.length > 1 && words[1].startsWith("/")) {
				command(typer, line.substring(words[0].length() + 1));
			} else if (line.startsWith("/")) {
				command(console, line);
			} else {
				out.println("Unknown line: " + line);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Fires the event for a player, then runs the command with the plug-in that declares it. */
	private void command(CommandSender sender, String message) throws Exception {
		if (sender instanceof Player) {
			fire(new PlayerCommandPreprocessEvent((Player) sender, message));
		}
		String[] words = message.substring(1).split(" ");
		for (JavaPlugin plugin : plugins) {
			PluginCommand command = plugin.getCommand(words[0]);
			if (command != null) {
				command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
				return;
			}
		}
		sender.sendMessage("Unknown command");
	}

	/** Calls each @EventHandler method whose parameter takes this event. */
	private void fire(Object event) throws Exception {
		for (Listener listener : listeners) {
			// Only public handlers; Bukkit also calls non-public declared ones.
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
						&& method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
	}

	public void stop() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		// The plug-in is ignored; Bukkit rejects one not enabled.
		listeners.add(listener);
	}

	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}
}
