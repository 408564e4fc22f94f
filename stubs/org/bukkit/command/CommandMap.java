// Stand-in for the Bukkit 1.8.8 API: the members Shards and stubs/standin call, as Bukkit has them.
package org.bukkit.command;

public interface CommandMap {
    boolean register(String fallbackPrefix, Command command);

    boolean dispatch(CommandSender sender, String cmdLine);

    Command getCommand(String name);
}
