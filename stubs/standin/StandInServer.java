// Stand-in for the Minecraft server that hosts Shards (a Bukkit server is not rebuilt): it loads
// the plugin that plugin.yml names, calls its event handlers, runs its tasks through
// StandInScheduler and holds the players; Console drives it from standard input.
package standin;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.bukkit.plugin.messaging.Messenger;

public class StandInServer implements Server, PluginManager, Messenger {
    private final File root;
    private final String ip;
    private final int port;
    /** Shards reads this field by its name, through reflection. */
    private final CommandMap commandMap = new StandInCommandMap();
    private final StandInScheduler scheduler = new StandInScheduler();
    private final Map<String, StandInPlayer> players = new LinkedHashMap<String, StandInPlayer>();
    private final List<Handler> handlers = new ArrayList<Handler>();
    private final Set<String> channels = Collections.synchronizedSet(new HashSet<String>());
    private JavaPlugin plugin;

    /** The server console, as a command sender. */
    public final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            System.out.println("[console] " + message);
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }
    };

    /** root holds plugins/; ip and port are this server's own address. */
    public StandInServer(File root, String ip, int port) {
        this.root = root;
        this.ip = ip;
        this.port = port;
        Bukkit.setServer(this);
    }

    /** Loads the plugin named by plugin.yml and calls its onEnable, as the host does at start. */
    public JavaPlugin enable() throws Exception {
        plugin = JavaPluginLoader.load(this, new File(root, "plugins"));
        plugin.onEnable();
        System.out.println("Enabled " + plugin.getName());
        return plugin;
    }

    /** Starts the ticks. */
    public void start() {
        scheduler.start();
    }

    /** Calls the plugin's onDisable on the main thread, then stops the ticks. */
    public void stop() throws Exception {
        scheduler.call(new java.util.concurrent.Callable<Void>() {
            @Override
            public Void call() {
                plugin.onDisable();
                return null;
            }
        });
        scheduler.stop();
        System.out.println("Disabled " + plugin.getName());
    }

    public StandInPlayer join(String name, Collection<String> permissions) {
        StandInPlayer player = new StandInPlayer(this, name, permissions);
        synchronized (players) {
            players.put(name.toLowerCase(), player);
        }
        System.out.println(name + " joined the game");
        callEvent(new PlayerJoinEvent(player));
        return player;
    }

    /** A player leaves: an open menu is closed first, then PlayerQuitEvent. */
    public void quit(StandInPlayer player) {
        player.closeInventory();
        callEvent(new PlayerQuitEvent(player));
        synchronized (players) {
            players.remove(player.getName().toLowerCase());
        }
        System.out.println(player.getName() + " left the game");
    }

    @Override
    public String getIp() {
        return ip;
    }

    @Override
    public int getPort() {
        return port;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        synchronized (players) {
            return new ArrayList<StandInPlayer>(players.values());
        }
    }

    @Override
    public StandInPlayer getPlayer(String name) {
        synchronized (players) {
            // Only an exact, case-insensitive name matches here, while Bukkit's getPlayer(String)
            // falls back to an online player whose name starts with the given text.
            return players.get(name.toLowerCase());
        }
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public StandInScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public Messenger getMessenger() {
        return this;
    }

    public CommandMap getCommandMap() {
        return commandMap;
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        // The owner argument is dropped here, whereas Bukkit's inventory reports it back through
        // getHolder; the size is also passed on without Bukkit's check that it is a multiple of 9.
        return new StandInInventory(size, title, title);
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        return commandMap.dispatch(sender, commandLine);
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        synchronized (handlers) {
            for (Method method : listener.getClass().getMethods()) {
                EventHandler annotation = method.getAnnotation(EventHandler.class);
                // Only public methods are scanned and ignoreCancelled is never read, while Bukkit
                // also registers the listener's non-public declared handlers and skips an
                // ignoreCancelled handler when the event is already cancelled.
                if (annotation != null && method.getParameterTypes().length == 1
                        && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                    handlers.add(new Handler(listener, method, annotation.priority().ordinal()));
                }
            }
            Collections.sort(handlers, new Comparator<Handler>() {
                @Override
                public int compare(Handler a, Handler b) {
                    return a.priority - b.priority;
                }
            });
        }
    }

    /** Calls every handler of the event's type, LOWEST priority first, cancelled or not. */
    @Override
    public void callEvent(Event event) {
        // No thread check is made here, while Bukkit throws IllegalStateException when a
        // synchronous event is called off the main thread or an asynchronous one is called from
        // it.
        List<Handler> all;
        synchronized (handlers) {
            all = new ArrayList<Handler>(handlers);
        }
        for (Handler handler : all) {
            if (handler.method.getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method.invoke(handler.listener, event);
                } catch (InvocationTargetException ex) {
                    System.err.println("Could not pass " + event.getEventName() + " to " + handler.listener.getClass().getName());
                    ex.getCause().printStackTrace();
                } catch (IllegalAccessException ex) {
                    throw new IllegalStateException(ex);
                }
            }
        }
    }

    /** The number of handlers registered for events of this type. */
    public int handlerCount(Class<? extends Event> type) {
        int count = 0;
        synchronized (handlers) {
            for (Handler handler : handlers) {
                count += handler.method.getParameterTypes()[0].isAssignableFrom(type) ? 1 : 0;
            }
        }
        return count;
    }

    @Override
    public void registerOutgoingPluginChannel(Plugin plugin, String channel) {
        channels.add(plugin.getName() + "/" + channel);
    }

    @Override
    public boolean isOutgoingChannelRegistered(Plugin plugin, String channel) {
        return channels.contains(plugin.getName() + "/" + channel);
    }

    private static final class Handler {
        final Listener listener;
        final Method method;
        final int priority;

        Handler(Listener listener, Method method, int priority) {
            this.listener = listener;
            this.method = method;
            this.priority = priority;
        }
    }

    /** Commands by name, alias and prefix:name. */
    private static final class StandInCommandMap implements CommandMap {
        private final Map<String, Command> known = new HashMap<String, Command>();

        @Override
        public synchronized boolean register(String fallbackPrefix, Command command) {
            known.put(fallbackPrefix.toLowerCase() + ":" + command.getName().toLowerCase(), command);
            boolean free = !known.containsKey(command.getName().toLowerCase());
            if (free) {
                known.put(command.getName().toLowerCase(), command);
            }
            for (String alias : command.getAliases()) {
                if (!known.containsKey(alias.toLowerCase())) {
                    known.put(alias.toLowerCase(), command);
                }
            }
            return free;
        }

        /** Runs the command; one that returns false sends the sender its usage message. */
        @Override
        public boolean dispatch(CommandSender sender, String cmdLine) {
            String[] words = cmdLine.trim().split(" +");
            Command command = getCommand(words[0]);
            if (command == null) {
                return false;
            }
            // An exception from execute propagates unchanged here, whereas Bukkit's command map
            // wraps it in a CommandException.
            if (!command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length))) {
                for (String line : command.getUsage().replace("<command>", words[0]).split("\n")) {
                    sender.sendMessage(line);
                }
            }
            return true;
        }

        @Override
        public synchronized Command getCommand(String name) {
            return known.get(name.toLowerCase());
        }
    }
}
