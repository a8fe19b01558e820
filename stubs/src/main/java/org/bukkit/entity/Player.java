// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
    private final String name;
    private final AttributeInstance scale = new AttributeInstance();
    private final PlayerInventory inventory = new PlayerInventory();
    private final List<String> messages = new ArrayList<>();
    private Set<String> permissions;
    private boolean playedBefore;
    private InventoryView openView;

    public Player(String name) {
        this.name = name;
    }

    public void join(Set<String> permissions) {
        playedBefore = this.permissions != null;
        this.permissions = permissions;
    }

    public String getName() {
        return name;
    }

    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public boolean hasPlayedBefore() {
        return playedBefore;
    }

    /**
     * Ignores its argument and always returns the one scale instance, unlike Bukkit's
     * per-attribute instances.
     */
    public AttributeInstance getAttribute(Attribute attribute) {
        return scale;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public InventoryView getOpenInventory() {
        // Null when no menu is open, where Bukkit returns the player's own inventory view.
        return openView;
    }

    public InventoryView openInventory(Inventory inventory) {
        return openView = new InventoryView(inventory);
    }

    public void closeInventory() {
        openView = null;
    }

    public void sendMessage(String message) {
        messages.add(message);
    }

    public List<String> getMessages() {
        return messages;
    }
}
