/*
 * Registers a player command, with its description, usage, permission and aliases read from
 * Configuration, that opens the shard selection menu. The player's name is marked in
 * Shards.server_swap_pending before the menu opens, and the close listener later clears it. A
 * player already pending or mid-transfer is refused.
 */
package com.alrolin.shards.commands;

import com.alrolin.shards.Shards;
import com.alrolin.shards.methods.getShardInventory;
import com.alrolin.shards.utilities.Configuration;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.defaults.BukkitCommand;
import org.bukkit.entity.Player;

@SuppressWarnings("unused")
public class Shard extends BukkitCommand {

	public Shard(String name) {
		super(name);
		this.description = Configuration.getCommandDescription();
		this.usageMessage = Configuration.getCommandUsage();
		this.setPermission(Configuration.getCommandPermission());
		this.setAliases(Configuration.getCommandAliases());
	}
	@Override
	public boolean execute(CommandSender commandSender, String label, String[] args) {
		if (commandSender instanceof Player) {
			final Player p = (Player) commandSender;
			// A name in either map blocks a new request, so the menu can't be reopened while it is
			// open or during a transfer.
			if ((!Shards.server_swap.containsKey(p.getName())) && (!Shards.server_swap_pending.containsKey(p.getName()))) {
				for (String s : Configuration.getMenuMsg()) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', s));
				}
				// The empty value is unused; the entry only marks the name as pending.
				Shards.server_swap_pending.put(p.getName(), "");
				p.openInventory(getShardInventory.getShardInventory());
				return true;
			} else {
				p.sendMessage(ChatColor.RED + "You " + ChatColor.UNDERLINE + "cannot" + ChatColor.RED + " change shards while you have another shard request pending.");
				return true;
			}
		}
		// Non-players such as the console get false, and no menu opens.
		return false;
	}

}
