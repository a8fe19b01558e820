/*
 * Plug-in entry point: when enabled it stores itself in a static field, writes the bundled
 * config.yml if none exists, then attaches the command executor and the join, interact and
 * inventory-click listeners.
 */
package technik.personalshrinkingdevice;

import java.util.Objects;

import org.bukkit.plugin.java.JavaPlugin;

import technik.personalshrinkingdevice.commands.PersonalShrinkingDeviceCommand;
import technik.personalshrinkingdevice.listeners.InventoryClickListener;
import technik.personalshrinkingdevice.listeners.PlayerInteractListener;
import technik.personalshrinkingdevice.listeners.PlayerJoinListener;

public class PersonalShrinkingDevice extends JavaPlugin {
    /**
     * Null until onEnable runs; it is set before any listener is registered.
     */
    public static PersonalShrinkingDevice plugin;

    @Override
    public void onEnable() {
        plugin = this;
        saveDefaultConfig();
        Objects.requireNonNull(getCommand("personalshrinkingdevice")).setExecutor(new PersonalShrinkingDeviceCommand());
        getServer().getPluginManager().registerEvents(new PlayerJoinListener(), this);
        getServer().getPluginManager().registerEvents(new PlayerInteractListener(), this);
        getServer().getPluginManager().registerEvents(new InventoryClickListener(), this);
    }
}
