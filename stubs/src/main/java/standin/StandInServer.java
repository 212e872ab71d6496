// Stand-in for the Bukkit server (the host program): loads the plug-in, reads player actions from the input, fires their events and runs the scheduled tasks.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;

public class StandInServer implements Server, PluginManager {
	public final File pluginsFolder;
	public final PluginDescriptionFile description;
	private final Plugin plugin;
	private final Path playedBefore;
	private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<Listener, Plugin> listeners = new LinkedHashMap<>();
	/**
	 * PlaceholderAPI counts as enabled although it is never loaded, so isPluginEnabled reports it
	 * true, unlike a Bukkit server without that plug-in.
	 */
	private final Set<String> enabled = new HashSet<>(Collections.singleton("PlaceholderAPI"));
	private final List<Map.Entry<Long, Runnable>> tasks = new ArrayList<>();
	private long tick;

	/** Loads the plug-in whose plugin.yml the loader finds, with its data folder in root/plugins, and enables it. */
	public StandInServer(ClassLoader loader, File root) throws ReflectiveOperationException {
		this.pluginsFolder = new File(root, "plugins");
		this.playedBefore = new File(root, "played-before.txt").toPath();
		Bukkit.setServer(this);
		description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		ConfigurationSection section = description.getCommands();
		for (String name : section.getKeys(false)) {
			PluginCommand command = new PluginCommand();
			commands.put(name.toLowerCase(), command);
			for (String alias : section.getStringList(name + ".aliases")) {
				commands.put(alias.toLowerCase(), command);
			}
		}
		// onLoad is never called; Bukkit calls it before onEnable.
		plugin = (Plugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
		enablePlugin(plugin);
	}

	public static void main(String[] args) throws Exception {
		URL jar = new File(args[0]).toURI().toURL();
		StandInServer server = new StandInServer(new URLClassLoader(new URL[] {jar}, StandInServer.class.getClassLoader()), new File("."));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			try {
				server.handle(line);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		server.disablePlugin(server.plugin);
	}

	/** Runs one input line, then lets one tick pass. */
	public void handle(String line) throws IOException {
		String[] words = line.trim().split("\\s+");
		if (words[0].equals("join")) {
			join(words[1], Arrays.asList(words).subList(2, words.length));
		} else if (words[1].equals("hit")) {
			hit(entity(words[0]), entity(words[2]), Double.parseDouble(words[3]));
		} else {
			act(players.get(words[0]), words[1], Arrays.copyOfRange(words, 2, words.length));
		}
		tick++;
		for (Map.Entry<Long, Runnable> task : new ArrayList<>(tasks)) {
			if (task.getKey() <= tick) {
				tasks.remove(task);
				task.getValue().run();
			}
		}
	}

	private void join(String name, List<String> permissions) throws IOException {
		boolean played = Files.exists(playedBefore) && Files.readAllLines(playedBefore).contains(name);
		if (!played) {
			Files.write(playedBefore, Collections.singleton(name), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		}
		StandInPlayer player = new StandInPlayer(name, permissions, played);
		players.put(name, player);
		callEvent(new PlayerJoinEvent(player));
	}

	private Entity entity(String name) {
		Entity player = players.get(name);
		return player != null ? player : message -> { };
	}

	private void hit(Entity damager, Entity target, double damage) {
		EntityDamageByEntityEvent event = callEvent(new EntityDamageByEntityEvent(damager, target, damage));
		if (event.isCancelled() || !(target instanceof StandInPlayer)) {
			return;
		}
		StandInPlayer player = (StandInPlayer) target;
		player.lastDamage = event.getDamage();
		player.lastDamageCause = event;
		player.health -= event.getDamage();
		if (player.health <= 0) {
			player.killer = damager instanceof Player ? (Player) damager : null;
			List<ItemStack> drops = new ArrayList<>(Arrays.asList(player.inventory.getContents()));
			drops.removeAll(Collections.singleton(null));
			PlayerDeathEvent death = callEvent(new PlayerDeathEvent(player, drops, player.getName() + " died"));
			if (death.getDeathMessage() != null) {
				System.out.println("[Broadcast] " + death.getDeathMessage());
			}
			if (!drops.isEmpty()) {
				System.out.println(player.getName() + " dropped " + drops);
			}
			player.inventory.clear();
		}
	}

	private void act(StandInPlayer player, String action, String[] args) {
		if (action.startsWith("/")) {
			PluginCommand command = getPluginCommand(action.substring(1));
			if (command == null) {
				player.sendMessage("Unknown command.");
			} else {
				command.execute(player, action.substring(1), args);
			}
			return;
		}
		switch (action) {
		case "hold":
			player.held = Integer.parseInt(args[0]);
			break;
		case "click":
			callEvent(new PlayerInteractEvent(player, Action.valueOf(args[0])));
			break;
		case "drop":
			if (!callEvent(new PlayerDropItemEvent(player)).isCancelled()) {
				player.inventory.setItem(player.held, null);
			}
			break;
		case "respawn":
			player.health = 20;
			callEvent(new PlayerRespawnEvent(player));
			break;
		case "inv":
			StringBuilder text = new StringBuilder(player.getName() + " holds slot " + player.held + ":");
			for (int slot = 0; slot < player.inventory.contents.length; slot++) {
				if (player.inventory.contents[slot] != null) {
					text.append(' ').append(slot).append('=').append(player.inventory.contents[slot]);
				}
			}
			System.out.println(text);
			break;
		case "quit":
			callEvent(new PlayerQuitEvent(player));
			player.online = false;
			players.remove(player.getName());
			break;
		default:
			player.sendMessage("Unknown action " + action);
		}
	}

	/** Hands the event to each registered handler that takes its type, as Bukkit does, and returns it. */
	public <T extends Event> T callEvent(T event) {
		for (Listener listener : new ArrayList<>(listeners.keySet())) {
			for (Method method : listener.getClass().getMethods()) {
				// The priority and ignoreCancelled settings of EventHandler are ignored, unlike
				// Bukkit, so cancelled events still reach every handler.
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return event;
	}

	public void runTaskLater(Runnable task, long delay) {
		// Ticks pass only once per input line: with tick 5 and a delay of 20 the task runs after
		// the 20th following line, when tick is 25, rather than about a second later as on Bukkit.
		tasks.add(new AbstractMap.SimpleEntry<>(tick + delay, task));
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public OfflinePlayer getOfflinePlayer(String name) {
		OfflinePlayer player = players.get(name);
		return player != null ? player : () -> false;
	}

	@Override
	public Player getPlayerExact(String name) {
		// Names match case-sensitively here, whereas Bukkit's getPlayerExact ignores case.
		return players.get(name);
	}

	@Override
	public ConsoleCommandSender getConsoleSender() {
		return message -> System.out.println("[Console] " + message);
	}

	/** Commands of the host and of other plug-ins are not rebuilt here: the console's command is printed. */
	@Override
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		System.out.println("[Console] /" + commandLine);
		return true;
	}

	@Override
	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.put(listener, plugin);
	}

	@Override
	public boolean isPluginEnabled(String name) {
		return enabled.contains(name);
	}

	@Override
	public void disablePlugin(Plugin plugin) {
		plugin.onDisable();
		// Tasks the plug-in scheduled stay queued, whereas Bukkit cancels them when it disables a
		// plug-in.
		listeners.values().removeIf(plugin::equals);
		enabled.remove(plugin.getDescription().getName());
	}

	@Override
	public void enablePlugin(Plugin plugin) {
		System.out.println("Enabling " + plugin.getDescription().getName() + " v" + plugin.getDescription().getVersion());
		enabled.add(plugin.getDescription().getName());
		plugin.onEnable();
	}
}
