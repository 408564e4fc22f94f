/*
 * Bukkit plugin entry point that starts every other piece and holds their shared state. On enable
 * it stores itself in a static field and registers fourteen event listeners plus the BungeeCord
 * outgoing channel. It then writes the default config and starts repeating asynchronous tasks:
 * sixty-three slot update tasks and a population task every tick, and a pending-connection task
 * every second. When the configuration allows, it also adds a command to the server's command map
 * by reflection. On disable it closes any player's open inventory whose title matches the
 * configured menu title.
 */
package com.alrolin.shards;

import com.alrolin.shards.commands.Shard;
import com.alrolin.shards.events.AnimationEvent;
import com.alrolin.shards.events.AsyncChatEvent;
import com.alrolin.shards.events.CommandPreProcessEvent;
import com.alrolin.shards.events.DeathEvent;
import com.alrolin.shards.events.EntityDamageByEntity;
import com.alrolin.shards.events.PDropItemEvent;
import com.alrolin.shards.events.PInteractEvent;
import com.alrolin.shards.events.PInventoryClickEvent;
import com.alrolin.shards.events.PInventoryCloseEvent;
import com.alrolin.shards.events.PInventoryDragEvent;
import com.alrolin.shards.events.PInventoryOpenEvent;
import com.alrolin.shards.events.PJoinEvent;
import com.alrolin.shards.events.PMoveEvent;
import com.alrolin.shards.events.PQuitEvent;
import com.alrolin.shards.utilities.Configuration;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot0;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot1;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot10;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot11;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot12;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot13;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot14;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot15;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot16;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot17;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot18;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot19;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot2;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot20;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot21;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot22;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot23;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot24;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot25;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot26;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot27;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot28;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot29;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot3;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot30;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot31;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot32;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot33;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot34;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot35;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot36;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot37;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot38;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot39;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot4;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot40;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot41;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot42;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot43;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot44;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot45;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot46;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot47;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot48;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot49;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot5;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot50;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot51;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot52;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot53;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot54;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot55;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot56;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot57;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot58;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot59;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot6;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot60;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot61;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot62;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot7;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot8;
import com.alrolin.shards.utilities.ItemTasks.UpdateTaskSlot9;
import com.alrolin.shards.utilities.PendingConnectionTask;
import com.alrolin.shards.utilities.UpdateServerPopulationTask;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandMap;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The public static collections below live as long as the loaded class rather than the instance,
 * and any code can reach them as Shards.field without holding the plugin object.
 */
public class Shards extends JavaPlugin implements Listener {
	/**
	 * Keyed by String and holding a Bukkit Location. Nothing in this class reads or writes it, so
	 * its contents depend entirely on its callers.
	 */
	public static HashMap<String, Location> server_swap_location = new HashMap<>();
	public static HashMap<String, String> server_swap = new HashMap<>();
	/**
	 * String-to-String map with the same shape as server_swap. Keeping two separate maps allows
	 * the same key to sit in each with different values.
	 */
	public static HashMap<String, String> server_swap_pending = new HashMap<>();
	/**
	 * Maps an Integer to a whole List of Integers, so each key carries a list of values rather
	 * than a single number.
	 */
	public static HashMap<Integer, List<Integer>> serverPopulation = new HashMap<>();
	/**
	 * Holds live Player objects rather than names. An ArrayList keeps insertion order and allows
	 * the same Player to appear more than once.
	 */
	public static ArrayList<Player> pendingQueue = new ArrayList<>(); 
	/**
	 * Keyed by the Player object itself, so lookups match by Player identity and equality rather
	 * than by a name string.
	 */
	public static HashMap<Player, Integer> pendingServer = new HashMap<>();
	/**
	 * Starts as null, and this class never assigns it. Any reader has to handle null until
	 * something else sets it.
	 */
	public static Inventory ShardMenu = null;
	/**
	 * Static handle to the running instance, assigned first thing in onEnable.
	 */
	public static Shards plugin;
	
	@Override
	public void onEnable() {
		// This must run before registerEventsAndListeners, because that method calls
		// plugin.getServer(). If this line moved below it, that call would throw a
		// NullPointerException while the plugin is enabling.
		plugin = this;
		registerEventsAndListeners();
		// JavaPlugin copies the bundled config.yml into the data folder only when no file is there
		// yet. An edited config on disk is never overwritten.
		saveDefaultConfig();
		initializeSlots();
		
		// Delay and period are in ticks. A delay of 20 and a period of 20 mean the first run comes
		// one second after enable, then once per second at the normal 20 ticks per second. The
		// task runs off the main server thread.
		new PendingConnectionTask(this).runTaskTimerAsynchronously(this, 20, 20);
		
		if (Configuration.getCommandEnable()) {
			try {
			    // getDeclaredField looks on the server's runtime class, not the Bukkit interface.
			    // It throws if that class has no field named commandMap, and the catch below then
			    // skips command registration.
			    final Field bukkitCommandMap = Bukkit.getServer().getClass().getDeclaredField("commandMap");
			    // The field is not reachable through normal access, so reflection must lift the
			    // access check before get can read it.
			    bukkitCommandMap.setAccessible(true);
			    CommandMap commandMap = (CommandMap) bukkitCommandMap.get(Bukkit.getServer());
			    // The first argument is the fallback prefix, and it is the configured name again.
			    // With a name of "shard", the command also answers to "shard:shard" if another
			    // plugin holds the plain label.
			    commandMap.register(Configuration.getCommandName(), new Shard(Configuration.getCommandName()));
			} catch (Exception ex) {
			    // Any reflection or registration failure is only printed. Enabling carries on
			    // without the command instead of aborting the plugin.
			    ex.printStackTrace();
			}
		}
		
		// Same every-tick async schedule as the slot tasks: a first run one tick after enable,
		// then every tick.
		new UpdateServerPopulationTask(this).runTaskTimerAsynchronously(this, 1, 1);
	}
	
	@Override
	public void onDisable() {
		for (Player p : Bukkit.getOnlinePlayers()) {
			// Section signs are turned into ampersands so the live title can be compared with the
			// config's &-coded text. The comparison ignores case. For example, a title "§6Shards"
			// becomes "&6Shards" and matches a configured "&6shards".
			if (p.getOpenInventory().getTopInventory().getName().replace("§", "&").equalsIgnoreCase(Configuration.getInventoryTitle())) {
				// The plugin's listeners stop receiving events once it is disabled. An open menu
				// would otherwise stay on screen with no click handling behind it.
				p.closeInventory();
			}
		}
	}

	// update task
	private void initializeSlots() {
		// Slots 0 through 62 make sixty-three tasks. Each one gets the plugin instance, waits one
		// tick, then repeats every tick off the main thread, so all of them run concurrently with
		// each other and with the server.
		new UpdateTaskSlot0(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot1(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot2(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot3(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot4(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot5(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot6(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot7(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot8(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot9(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot10(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot11(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot12(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot13(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot14(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot15(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot16(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot17(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot18(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot19(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot20(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot21(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot22(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot23(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot24(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot25(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot26(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot27(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot28(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot29(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot30(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot31(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot32(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot33(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot34(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot35(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot36(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot37(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot38(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot39(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot40(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot41(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot42(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot43(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot44(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot45(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot46(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot47(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot48(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot49(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot50(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot51(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot52(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot53(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot54(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot55(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot56(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot57(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot58(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot59(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot60(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot61(this).runTaskTimerAsynchronously(this, 1, 1);
		new UpdateTaskSlot62(this).runTaskTimerAsynchronously(this, 1, 1);
	}

	private void registerEventsAndListeners() {
		// Each listener is a new instance registered under this plugin. Its handlers are therefore
		// tied to the plugin and are removed when it disables.
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new AnimationEvent(), this);
		pm.registerEvents(new AsyncChatEvent(), this);
		pm.registerEvents(new CommandPreProcessEvent(), this);
		pm.registerEvents(new EntityDamageByEntity(), this);
		pm.registerEvents(new DeathEvent(), this);		
		pm.registerEvents(new PDropItemEvent(), this);		
		pm.registerEvents(new PInteractEvent(), this);
		pm.registerEvents(new PInventoryClickEvent(), this);
		pm.registerEvents(new PInventoryCloseEvent(), this);
		pm.registerEvents(new PInventoryOpenEvent(), this);
		pm.registerEvents(new PInventoryDragEvent(), this);
		pm.registerEvents(new PMoveEvent(), this);
		pm.registerEvents(new PQuitEvent(), this);
		pm.registerEvents(new PJoinEvent(), this);
		
		// Bukkit rejects plugin messages sent on a channel the plugin has not registered for
		// outgoing use. This registration has to be in place before anything sends on
		// "BungeeCord".
		plugin.getServer().getMessenger().registerOutgoingPluginChannel(plugin, "BungeeCord");
	}
}
