// Stand-in for the Bukkit 1.8.8 API: the members Shards and stubs/standin call, as Bukkit has them.
package org.bukkit.command.defaults;

import org.bukkit.command.Command;

public abstract class BukkitCommand extends Command {
    protected BukkitCommand(String name) {
        super(name);
    }
}
