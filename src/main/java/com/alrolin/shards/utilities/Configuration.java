package com.alrolin.shards.utilities;

import com.alrolin.shards.Shards;

import java.io.File;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Static holder for config.yml; every getter reads straight from the loaded YAML, so values
 * reflect the file as it was when the class was first initialised.
 */
public class Configuration {



    /**
     * Resolved at class load, so Shards.plugin must already be set before anything touches this
     * class.
     */
    public static File config_file = new File(Shards.plugin.getDataFolder(), "config.yml");


    /**
     * Loaded once; edits to config.yml on disk are not seen until this field is reassigned.
     */
    public static YamlConfiguration config = YamlConfiguration.loadConfiguration(config_file);


    //divider-item config string value

    public static Material getDividerItem() {
        // Material.valueOf needs the exact enum constant name, case included; an unknown name
        // throws IllegalArgumentException and a missing key passes null, which throws
        // NullPointerException.
        return Material.valueOf(config.getString("divider-item"));
    }

    //divider-meta config integer value

    public static int getDividerMeta() {
        // Read as a string and parsed, so a missing key or non-numeric text throws instead of
        // falling back to 0.
        return Integer.valueOf(config.getString("divider-meta"));
    }

    //server config string value

    public static String getServer(int slot) {
        // Slot keys are the integer slot number under "slots", e.g. slot 3 reads "slots.3.server".
        return config.getString("slots." + slot + ".server");
    }

    //menu-title config string value

    public static String getInventoryTitle() {
        return config.getString("menu-title");
    }

    //server-ip-address config string value

    public static String getServerIpAddress(int slot) {
        // Expected as "host:port"; UpdateServerPopulationTask splits on the colon and needs both
        // halves.
        return config.getString("slots." + slot + ".server-ip-address");
    }

    //pending-enabled config boolean value

    public static Boolean getPendingEnabled(int slot) {
        // A missing key yields false rather than null, since getBoolean falls back to its default.
        return config.getBoolean("slots." + slot + ".pending-enabled");
    }

    //pending-permission config string value

    public static String getPendingPermission(int slot) {
        return config.getString("slots." + slot + ".pending-permission");
    }

    //pending-connected-message config String list value

    public static List<String> getConnectingPendingMessage(int slot) {
        // getStringList returns an empty list for a missing key, so callers looping over it simply
        // send nothing.
        return config.getStringList("slots." + slot + ".pending-connected-message");
    }

    //already-pending-message config string list value

    public static List<String> getAlreadyPendingMessage(int slot) {
        return config.getStringList("slots." + slot + ".already-pending-message");
    }

    //pending-message config string list value

    public static List<String> getPendingMessage(int slot) {
        return config.getStringList("slots." + slot + ".pending-message");
    }

    //menu-msg config string list value

    public static List<String> getMenuMsg() {
        return config.getStringList("menu-msg");
    }

    //online server name config string value

    public static String getOnlineServerName(int slot) {
        return config.getString("slots." + slot + ".online.server-name");
    }

    //offline server name config string value

    public static String getOfflineServerName(int slot) {
        return config.getString("slots." + slot + ".offline.server-name");
    }

    //full server name config string value

    public static String getFullServerName(int slot) {
        return config.getString("slots." + slot + ".full.server-name");
    }

    //current server name config string value

    public static String getCurrentServerName(int slot) {
        return config.getString("slots." + slot + ".current.server-name");
    }

    //online chat-color config string value

    public static String getOnlineCC(int slot) {
        return config.getString("slots." + slot + ".online.chat-color");
    }

    //offline chat-color config string value

    public static String getOfflineCC(int slot) {
        return config.getString("slots." + slot + ".offline.chat-color");
    }

    //full chat-color config string value

    public static String getFullCC(int slot) {
        return config.getString("slots." + slot + ".full.chat-color");
    }

    //current chat-color config string value

    public static String getCurrentCC(int slot) {
        return config.getString("slots." + slot + ".current.chat-color");
    }

    //online item-type config string value

    public static Material getOnlineItemType(int slot) {
        // Same enum-name rule as the divider item: a wrong or missing item-type throws when the
        // slot's item is built.
        return Material.valueOf(config.getString("slots." + slot + ".online.item-type"));
    }

    //offline item-type config string value

    public static Material getOfflineItemType(int slot) {
        return Material.valueOf(config.getString("slots." + slot + ".offline.item-type"));
    }

    //full item-type config string value

    public static Material getFullItemType(int slot) {
        return Material.valueOf(config.getString("slots." + slot + ".full.item-type"));
    }

    //current item-type config string value

    public static Material getCurrentItemType(int slot) {
        return Material.valueOf(config.getString("slots." + slot + ".current.item-type"));
    }

    //online item-meta config integer value

    public static int getOnlineItemMeta(int slot) {
        // Parsed from a string, so an absent item-meta throws rather than defaulting to 0.
        return Integer.valueOf(config.getString("slots." + slot + ".online.item-meta"));
    }

    //offline item-meta config integer value

    public static int getOfflineItemMeta(int slot) {
        return Integer.valueOf(config.getString("slots." + slot + ".offline.item-meta"));
    }

    //full item-meta config integer value

    public static int getFullItemMeta(int slot) {
        return Integer.valueOf(config.getString("slots." + slot + ".full.item-meta"));
    }

    //current item meta config integer value

    public static int getCurrentItemMeta(int slot) {
        return Integer.valueOf(config.getString("slots." + slot + ".current.item-meta"));
    }

    //online item name config string value

    public static String getOnlineItemName(int slot) {
        return config.getString("slots." + slot + ".online.item-name");
    }

    //offline item name config string value

    public static String getOfflineItemName(int slot) {
        return config.getString("slots." + slot + ".offline.item-name");
    }

    //full item name config string value

    public static String getFullItemName(int slot) {
        return config.getString("slots." + slot + ".full.item-name");
    }

    //current item name config string value

    public static String getCurrentItemName(int slot) {
        return config.getString("slots." + slot + ".current.item-name");
    }

    //online clicked message config string list value

    public static List<String> getOnlineClickMessage(int slot) {
        return config.getStringList("slots." + slot + ".online.clicked-message");
    }

    //offline clicked message config string list value

    public static List<String> getOfflineClickMessage(int slot) {
        return config.getStringList("slots." + slot + ".offline.clicked-message");
    }

    //full clicked message config string list value

    public static List<String> getFullClickMessage(int slot) {
        return config.getStringList("slots." + slot + ".full.clicked-message");
    }

    //current clicked message config string list value

    public static List<String> getCurrentClickMessage(int slot) {
        return config.getStringList("slots." + slot + ".current.clicked-message");
    }

    //online item lore config string list value

    public static List<String> getOnlineLore(int slot) {
        return config.getStringList("slots." + slot + ".online.item-lore");
    }

    //offline item lore config string list value

    public static List<String> getOfflineLore(int slot) {
        return config.getStringList("slots." + slot + ".offline.item-lore");
    }

    //full item lore config string list value

    public static List<String> getFullLore(int slot) {
        return config.getStringList("slots." + slot + ".full.item-lore");
    }

    //current item lore config string list value

    public static List<String> getCurrentLore(int slot) {
        return config.getStringList("slots." + slot + ".current.item-lore");
    }

    //server permission config string value

    public static String getServerPermission(int slot) {
        return config.getString("slots." + slot + ".permission");
    }

    //server permission-message config string list value

    public static List<String> getNoPermissionMessage(int slot) {
        return config.getStringList("slots." + slot + ".permission-message");
    }

    //selector item enabled option boolean value

    public static boolean getServerSelectorEnabled() {
        return config.getBoolean("selector-item.enabled");
    }

    //selector item on join option boolean value

    public static boolean getSelectorOnJoin() {
        return config.getBoolean("selector-item.on-join");
    }

    //selector item slot on join option integer value

    public static int getSelectorSlotOnJoin() {
        // getInt falls back to 0 when the key is missing, unlike the string-parsed meta getters
        // above.
        return config.getInt("selector-item.item-slot-on-join");
    }

    //selector item item-type option string value

    public static Material getSelectorItem() {
        return Material.valueOf(config.getString("selector-item.item-type"));
    }

    //selector item item-meta option integer value

    public static int getSelectorItemMeta() {
        // Unlike the slot item-meta getters, this uses getInt, so a missing value gives 0 instead
        // of throwing.
        return config.getInt("selector-item.item-meta");
    }

    //selector item item-name option string value

    public static String getSelectorName() {
        return config.getString("selector-item.item-name");
    }

    //selector item item-lore option string list value

    public static List<String> getSelectorLore() {
        return config.getStringList("selector-item.item-lore");
    }


    //loading item item-type option string value

    public static Material getLoadingItem() {
        return Material.valueOf(config.getString("loading-item.item-type"));
    }

    //loading item item-meta option integer value

    public static int getLoadingItemMeta() {
        return config.getInt("loading-item.item-meta");
    }

    //loading item item-name option string value

    public static String getLoadingItemName() {
        return config.getString("loading-item.item-name");
    }

    //loading item item-lore option string list value

    public static List<String> getLoadingItemLore() {
        return config.getStringList("loading-item.item-lore");
    }

    //command enabled option boolean value

    public static boolean getCommandEnable() {
        return config.getBoolean("command.enabled");
    }

    //command name option string value

    public static String getCommandName() {
        return config.getString("command.name");
    }

    //command description option string value

    public static String getCommandDescription() {
        return config.getString("command.description");
    }

    //command usage option string value

    public static String getCommandUsage() {
        return config.getString("command.usage");
    }

    //command permission option string value

    public static String getCommandPermission() {
        return config.getString("command.permission");
    }

    //command aliases option string list value

    public static List<String> getCommandAliases() {
        return config.getStringList("command.aliases");
    }
}
