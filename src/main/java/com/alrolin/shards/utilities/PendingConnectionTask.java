/*
 * Each run tries to send the player at the head of the shared pending queue to the server chosen
 * for them. It looks up their slot in Shards.pendingServer, reads that slot's [online, max] counts
 * from Shards.serverPopulation and, when there is room, connects them and drops them from both the
 * queue and the map. Only the head player is handled per run; everyone behind waits for a later
 * run.
 */
package com.alrolin.shards.utilities;

import com.alrolin.shards.Shards;
import com.alrolin.shards.methods.serverConnect;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class PendingConnectionTask extends BukkitRunnable {

    private Shards plugin;

    public PendingConnectionTask(Shards plugin) {
        this.plugin = plugin;
    }
    @Override
    public void run() {
                for (Player pl :  Bukkit.getOnlinePlayers()){
                    // Scanning online players and matching index 0 means a queued player who has
                    // gone offline is never matched and keeps the queue blocked.
                    if(!Shards.pendingQueue.isEmpty() && pl == Shards.pendingQueue.get(0)){

                        // Unboxing requires a pendingServer entry for the queued player, and
                        // serverPopulation must already hold this slot.
                        int slot = Shards.pendingServer.get(pl);

                        String serverName = Configuration.getServer(slot);

                        int onlinePlayers = Shards.serverPopulation.get(slot).get(0);

                        int maxPlayers = Shards.serverPopulation.get(slot).get(1);

                        // With 19 of 20 players the player is sent; at 20 of 20 they stay queued
                        // and are tried again on the next run.
                        if(onlinePlayers < maxPlayers){

                            serverConnect.serverConnect(serverName, pl);
                            Shards.pendingQueue.remove(0);
                            Shards.pendingServer.remove(pl);

                            for (String s : Configuration.getConnectingPendingMessage(slot)) {
                                // %serverName% is filled from the slot's full.server-name, and the
                                // counts are those read before connecting.
                                pl.sendMessage(ChatColor.translateAlternateColorCodes('&', s.replace("%maxPlayers%", String.valueOf(maxPlayers)).
                                        replace("%serverName%", Configuration.getFullServerName(slot)).
                                        replace("%onlinePlayers%", String.valueOf(onlinePlayers))));
                            }

                        }

                    }
                }



    }
}
