// Stand-in for the Bukkit 1.8.8 API: the members Shards and stubs/standin call, as Bukkit has them.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/** A stack: equal to another with the same type, amount, durability, name and lore. */
public class ItemStack {
    private Material type;
    private int amount;
    private short durability;
    private Meta meta;

    public ItemStack(Material type) {
        this(type, 1, (short) 0);
    }

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.durability = damage;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public short getDurability() {
        return durability;
    }

    public boolean hasItemMeta() {
        return meta != null && !meta.isEmpty();
    }

    /** A copy of the meta; changes show only once given back to setItemMeta. */
    public ItemMeta getItemMeta() {
        // Never null here, not even for air, whereas Bukkit gives null for a stack of air.
        return meta == null ? new Meta() : meta.clone();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        // Any meta is taken and true always comes back; Bukkit checks that the meta suits the type
        // and returns false when it does not.
        meta = itemMeta == null ? null : (Meta) itemMeta.clone();
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ItemStack)) {
            return false;
        }
        ItemStack other = (ItemStack) obj;
        return type == other.type && amount == other.amount && durability == other.durability
                && getItemMeta().equals(other.getItemMeta());
    }

    @Override
    public int hashCode() {
        return type.hashCode() * 31 + durability;
    }

    @Override
    public String toString() {
        Meta m = (Meta) getItemMeta();
        // Bukkit writes ItemStack{TYPE x AMOUNT, meta} instead, without the durability.
        return type + ":" + durability + (amount != 1 ? " x" + amount : "")
                + (m.name != null ? " \"" + m.name + "\"" : "") + (m.lore != null ? " " + m.lore : "");
    }

    private static final class Meta implements ItemMeta {
        private String name;
        private List<String> lore;

        boolean isEmpty() {
            return name == null && lore == null;
        }

        @Override
        public boolean hasDisplayName() {
            return name != null;
        }

        @Override
        public String getDisplayName() {
            return name;
        }

        @Override
        public void setDisplayName(String name) {
            this.name = name;
        }

        @Override
        public boolean hasLore() {
            return lore != null;
        }

        @Override
        public List<String> getLore() {
            return lore == null ? null : new ArrayList<String>(lore);
        }

        @Override
        public void setLore(List<String> lore) {
            this.lore = lore == null ? null : new ArrayList<String>(lore);
        }

        @Override
        public Meta clone() {
            Meta copy = new Meta();
            copy.name = name;
            copy.setLore(lore);
            return copy;
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof Meta)) {
                return false;
            }
            Meta other = (Meta) obj;
            return (name == null ? other.name == null : name.equals(other.name))
                    && (lore == null ? other.lore == null : lore.equals(other.lore));
        }

        @Override
        public int hashCode() {
            return name == null ? 0 : name.hashCode();
        }
    }
}
