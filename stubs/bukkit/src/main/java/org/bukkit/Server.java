// Stand-in for a Minecraft server running the Bukkit API (stubs/bukkit): not the real one.
// It loads plug-in jars, calls them as a server would, and takes typed lines (see README.md);
// every effect is printed on a line of its own and kept in output.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

/**
 * This is a concrete class that plays the server, whereas Bukkit's Server is an interface that
 * server software implements; output, print, line and tick have no Bukkit counterpart.
 */
public class Server {
    /** Every line printed, in order. */
    public final List<String> output = Collections.synchronizedList(new ArrayList<>());
    /** Whether lines go to standard output too. */
    public boolean echo;

    private final File folder;
    /** folder/server.txt: a line "joined NAME" or "world NAME" for each player who has joined and each world made, kept across a restart. */
    private final File saved;
    private final PluginManager pluginManager = new PluginManager();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Set<String> joinedBefore = new HashSet<>();
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final List<Task> tasks = new ArrayList<>();
    private final Logger logger = newLogger("Server");
    private final ConsoleCommandSender console = new ConsoleCommandSender(this);
    private long currentTick;

    private static class Task implements BukkitTask {
        final Runnable runnable;
        final long period;
        long next;
        boolean cancelled;

        Task(Runnable runnable, long next, long period) {
            this.runnable = runnable;
            this.next = next;
            this.period = Math.max(1, period);
        }

        public void cancel() {
            cancelled = true;
        }
    }

    /** A server whose plug-ins keep their data in folder/plugins, and that knows the players and worlds of folder/server.txt. */
    public Server(File folder) {
        this.folder = folder;
        saved = new File(folder, "server.txt");
        worlds.put("world", new World(this, "world"));
        try {
            for (String line : saved.isFile() ? Files.readAllLines(saved.toPath()) : List.<String>of()) {
                String[] words = line.split(" ", 2);
                if (words[0].equals("joined")) {
                    joinedBefore.add(words[1]);
                } else {
                    worlds.put(words[1], new World(this, words[1]));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Bukkit.setServer(this);
    }

    /** Adds a line to folder/server.txt. */
    private void save(String line) {
        try {
            Files.writeString(saved.toPath(), line + "\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void print(String line) {
        output.add(line);
        if (echo) {
            System.out.println(line);
        }
    }

    public Logger newLogger(String name) {
        Logger log = Logger.getAnonymousLogger();
        log.setUseParentHandlers(false);
        log.addHandler(new Handler() {
            public void publish(LogRecord record) {
                print("log: [" + name + "] " + record.getLevel() + ": " + record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        });
        return log;
    }

    public Logger getLogger() { return logger; }
    public PluginManager getPluginManager() { return pluginManager; }
    /**
     * Returns a new copy, where Bukkit returns an unmodifiable view of the online players.
     */
    public Collection<Player> getOnlinePlayers() { return new ArrayList<>(players.values()); }
    /**
     * This is an exact name match that ignores case; Bukkit's getPlayer also falls back to the
     * closest online name starting with the given text.
     */
    public Player getPlayer(String name) { return players.get(name.toLowerCase()); }

    /** Null for a world that no player has moved into. */
    public World getWorld(String name) {
        return name == null ? null : worlds.get(name);
    }

    /**
     * In Bukkit this goes through the scheduler and needs the owning plug-in; here the task is
     * kept on the server, takes no plug-in and runs only from tick.
     */
    public BukkitTask runTaskTimer(Runnable runnable, long delay, long period) {
        Task task = new Task(runnable, currentTick + Math.max(1, delay), period);
        tasks.add(task);
        return task;
    }

    public JavaPlugin load(File jar) throws Exception {
        JavaPlugin plugin = JavaPlugin.load(jar, new File(folder, "plugins"), this);
        plugins.add(plugin);
        return plugin;
    }

    public void enable() {
        for (JavaPlugin plugin : plugins) {
            try {
                plugin.onEnable();
            } catch (Exception e) {
                print("error: could not enable " + plugin.getDescription().getName() + ": " + e);
            }
        }
    }

    /**
     * Ticks pass only when this is called, whereas a running server advances about twenty a second
     * by itself.
     */
    public void tick() {
        currentTick++;
        for (Task task : new ArrayList<>(tasks)) {
            if (task.cancelled) {
                tasks.remove(task);
            } else if (task.next <= currentTick) {
                task.next += task.period;
                try {
                    task.runnable.run();
                } catch (Exception e) {
                    print("error: task " + task.runnable.getClass().getName() + ": " + e);
                }
            }
        }
    }

    public void stop() {
        for (JavaPlugin plugin : plugins) {
            try {
                plugin.onDisable();
            } catch (Exception e) {
                print("error: could not disable " + plugin.getDescription().getName() + ": " + e);
            }
        }
        print("stopped");
    }

    /** Calls the event's handlers and says whether one left it cancelled, printing "cancelled: WHAT" then. */
    private boolean cancelled(Event event, String what) {
        pluginManager.callEvent(event);
        boolean cancelled = ((Cancellable) event).isCancelled();
        if (cancelled) {
            print("cancelled: " + what);
        }
        return cancelled;
    }

    private Player player(String name) {
        Player player = getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    /** Runs one typed line; false once it was stop. */
    public boolean line(String line) {
        String[] words = line.stripLeading().split(" +", 3);
        String rest = words.length > 2 ? words[2] : "";
        try {
            switch (words[0]) {
                case "" -> { }
                case "join" -> join(line.trim().split(" +"));
                case "quit" -> {
                    Player player = player(words[1]);
                    PlayerQuitEvent event = new PlayerQuitEvent(player, "\u00a7e" + player.getName() + " left the game");
                    pluginManager.callEvent(event);
                    players.remove(player.getName().toLowerCase());
                    if (event.getQuitMessage() != null) {
                        print("broadcast: " + event.getQuitMessage());
                    }
                }
                case "chat" -> {
                    // The event is fired on the calling thread, whereas a server fires it off its
                    // main thread for player chat.
                    AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player(words[1]), rest);
                    if (!cancelled(event, "chat " + words[1] + ": " + rest)) {
                        // The format is filled with the name as typed in the line, where Bukkit
                        // uses the player's display name.
                        print("chat: " + String.format(event.getFormat(), words[1], event.getMessage()));
                    }
                }
                case "cmd" -> {
                    if (!cancelled(new PlayerCommandPreprocessEvent(player(words[1]), "/" + rest), "command " + words[1] + ": /" + rest)) {
                        command(player(words[1]), rest);
                    }
                }
                case "console" -> command(console, line.trim().substring(7).trim());
                case "tab" -> {
                    String[] args = rest.split(" ", -1);
                    PluginCommand command = findCommand(args[0]);
                    List<String> completions = command == null || command.getTabCompleter() == null ? List.of()
                            : command.getTabCompleter().onTabComplete(player(words[1]), command, args[0], Arrays.copyOfRange(args, 1, args.length));
                    print("tab: " + String.join(", ", completions));
                }
                case "move" -> move(line.trim().split(" +"));
                case "damage" -> {
                    Player player = player(words[1]);
                    if (!cancelled(new EntityDamageEvent(player), "damage " + words[1])) {
                        print(player.getName() + " <- damage");
                    }
                }
                case "food" -> {
                    Player player = player(words[1]);
                    if (!cancelled(new FoodLevelChangeEvent(player), "food " + words[1] + " " + rest)) {
                        print(player.getName() + " <- food level: " + Integer.parseInt(rest.trim()));
                    }
                }
                case "click" -> {
                    Player player = player(words[1]);
                    String[] how = rest.split(" +");
                    Material material = Material.valueOf(how[1].toUpperCase());
                    Action action = how[0].equalsIgnoreCase("left") ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK;
                    if (!cancelled(new PlayerInteractEvent(player, action, new Block(material)), "click " + words[1] + " " + rest)
                            && action == Action.RIGHT_CLICK_BLOCK && material == Material.ENDER_CHEST) {
                        player.openInventory(player.getEnderChest());
                    }
                }
                case "sign" -> {
                    String[] lines = Arrays.copyOf(rest.split("\\|", -1), 4);
                    for (int i = 0; i < 4; i++) {
                        lines[i] = lines[i] == null ? "" : lines[i];
                    }
                    if (!cancelled(new SignChangeEvent(player(words[1]), lines), "sign " + words[1] + ": " + rest)) {
                        print("sign: " + words[1] + ": " + String.join("|", lines));
                    }
                }
                case "ping" -> {
                    // The MOTD and player limit are fixed here; a server reads them from
                    // server.properties, whose defaults these match.
                    ServerListPingEvent event = new ServerListPingEvent("A Minecraft Server", 20);
                    pluginManager.callEvent(event);
                    print("ping motd: " + event.getMotd().replace("\n", "\\n"));
                    print("ping max players: " + event.getMaxPlayers());
                }
                case "tick" -> {
                    for (long i = Long.parseLong(words[1]); i > 0; i--) {
                        tick();
                    }
                }
                case "stop" -> {
                    stop();
                    return false;
                }
                default -> print("error: unknown input: " + line);
            }
        } catch (RuntimeException e) {
            print("error: " + e);
        }
        return true;
    }

    /** join NAME [op] [perm=P,Q] [ip=ADDRESS] */
    private void join(String[] words) {
        String name = words[1];
        if (getPlayer(name) != null) {
            throw new IllegalArgumentException(name + " is online already");
        }
        boolean op = false;
        Set<String> permissions = new HashSet<>();
        String address = "127.0.0.1";
        for (int i = 2; i < words.length; i++) {
            if (words[i].equals("op")) {
                op = true;
            } else if (words[i].startsWith("perm=")) {
                permissions.addAll(Arrays.asList(words[i].substring(5).split(",")));
            } else if (words[i].startsWith("ip=")) {
                address = words[i].substring(3);
            }
        }
        boolean playedBefore = !joinedBefore.add(name.toLowerCase());
        if (!playedBefore) {
            save("joined " + name.toLowerCase());
        }
        Player player = new Player(this, name, op, permissions, address, playedBefore, new Location(worlds.get("world"), 0.5, 64, 0.5, 0, 0));
        players.put(name.toLowerCase(), player);
        PlayerJoinEvent event = new PlayerJoinEvent(player, "\u00a7e" + name + " joined the game");
        pluginManager.callEvent(event);
        if (event.getJoinMessage() != null) {
            print("broadcast: " + event.getJoinMessage());
        }
    }

    /** move NAME [WORLD [X Y Z [YAW PITCH]]]: the world is made on the first move into it. */
    private void move(String[] words) {
        Player player = player(words[1]);
        Location from = player.getLocation();
        World world = words.length > 2 ? worlds.computeIfAbsent(words[2], name -> {
            save("world " + name);
            return new World(this, name);
        }) : from.getWorld();
        boolean at = words.length > 5;
        boolean facing = words.length > 7;
        Location to = new Location(world, at ? Double.parseDouble(words[3]) : from.getX(), at ? Double.parseDouble(words[4]) : from.getY(),
                at ? Double.parseDouble(words[5]) : from.getZ(), facing ? Float.parseFloat(words[6]) : from.getYaw(),
                facing ? Float.parseFloat(words[7]) : from.getPitch());
        if (!cancelled(new PlayerMoveEvent(player), "move " + words[1])) {
            player.moveTo(to);
        }
    }

    /** The plug-in command of that label, ignoring case and a namespace before a colon. */
    private PluginCommand findCommand(String label) {
        // Any text before the last colon is dropped, whatever it names, whereas Bukkit resolves
        // plugin:command to that plug-in's command.
        String name = label.substring(label.lastIndexOf(':') + 1);
        for (JavaPlugin plugin : plugins) {
            if (plugin.getCommand(name) != null) {
                return plugin.getCommand(name);
            }
        }
        return null;
    }

    private void command(CommandSender sender, String line) {
        String[] words = line.split(" ");
        PluginCommand command = findCommand(words[0]);
        if (command == null || command.getExecutor() == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        try {
            // The executor is called without testing the command's permission, which Bukkit's
            // PluginCommand does first.
            if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))
                    && !command.getUsage().isEmpty()) {
                sender.sendMessage(command.getUsage().replace("<command>", words[0]));
            }
        } catch (RuntimeException e) {
            print("error: command /" + line + ": " + e);
            sender.sendMessage("An internal error occurred while attempting to perform this command");
        }
    }

    /** Loads the plug-in jars named, enables them, then runs typed lines from standard input until stop. */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        server.echo = true;
        for (String jar : args) {
            server.load(new File(jar));
        }
        server.enable();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && server.line(line)) {
        }
        if (line == null) {
            server.stop();
        }
        System.exit(0);
    }
}
