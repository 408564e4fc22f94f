/*
 * Each run polls the server behind every configured slot and stores its player counts in
 * Shards.serverPopulation, keyed by slot number. The stored list is [online, max], which
 * PendingConnectionTask reads by index 0 and 1 to decide whether a queued player fits.
 */
package com.alrolin.shards.utilities;

import com.alrolin.shards.Shards;
import com.alrolin.shards.methods.getServerMaxPlayers;
import com.alrolin.shards.methods.getServerOnlinePlayers;

import java.util.ArrayList;
import java.util.Arrays;

import org.bukkit.scheduler.BukkitRunnable;

public class UpdateServerPopulationTask extends BukkitRunnable {

    private Shards plugin;

    public UpdateServerPopulationTask(Shards plugin) {
        this.plugin = plugin;
    }
    @Override
    public void run() {


            for (String key : Configuration.config.getConfigurationSection("slots").getKeys(false)) {

                int slot = Integer.valueOf(key);

                String ipAddress = Configuration.getServerIpAddress(slot);

                // server-ip-address must be host:port; with host:25566 the port is 25566, while an
                // entry without a colon throws ArrayIndexOutOfBoundsException.
                String[] ipAndPort = ipAddress.split(":");

                String address = ipAndPort[0];

                int port = Integer.valueOf(ipAndPort[1]);

                int maxPlayers = getServerMaxPlayers.getServerMaxPlayers(address, port);


                int onlinePlayers = getServerOnlinePlayers.getServerOnlinePlayers(address, port);

                if (maxPlayers == 0 && onlinePlayers == 0){
                    Shards.serverPopulation.put(slot, new ArrayList<>(Arrays.asList(0, 0)));
                }else {
                    // Each put stores a new list, replacing any counts from the previous run.
                    Shards.serverPopulation.put(slot, new ArrayList<>(Arrays.asList(onlinePlayers, maxPlayers)));
                }

            }

    }
}
