// Stand-in for a Minecraft server: loads the plug-in and plays players' actions typed on its console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.bukkit.attribute.Attribute;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private static final String USAGE = "Lines: join NAME PERMISSION..., NAME /COMMAND ..., NAME rightclick, NAME click SLOT";
    final Map<String, Player> players = new TreeMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();

    /**
     * Loads only the plug-in that plugin.yml names from the classpath, with only the commands it
     * lists, unlike a Bukkit server, which loads every plug-in jar in its plugins folder.
     */
    public Server(Path pluginsFolder) throws ReflectiveOperationException {
        Bukkit.server = this;
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        ((Map<String, Object>) description.get("commands")).keySet().forEach(name -> commands.put(name, new PluginCommand(name)));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.enable(this, pluginsFolder.resolve((String) description.get("name")));
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    public Player join(String name, String... permissions) {
        Player player = players.computeIfAbsent(name, Player::new);
        player.join(Set.of(permissions));
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public void command(Player player, String line) {
        String[] words = line.substring(1).split(" +");
        // An unknown command throws here, where Bukkit replies with an unknown-command message.
        commands.get(words[0].toLowerCase()).execute(player, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public void rightClick(Player player) {
        pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
    }

    public InventoryClickEvent click(Player player, int rawSlot) {
        InventoryClickEvent event = new InventoryClickEvent(player, player.getOpenInventory(), rawSlot);
        pluginManager.callEvent(event);
        return event;
    }

    private void run(String line) {
        String[] words = line.trim().split(" +");
        Player player = players.get(words[0]);
        if (words[0].equals("join")) {
            join(words[1], Arrays.copyOfRange(words, 2, words.length));
        } else if (words[1].startsWith("/")) {
            command(player, line.substring(line.indexOf('/')));
        } else if (words[1].equals("rightclick")) {
            rightClick(player);
        } else {
            click(player, Integer.parseInt(words[2]));
        }
    }

    private void print() {
        for (Player player : players.values()) {
            player.getMessages().forEach(message -> System.out.println(player.getName() + ": " + message));
            player.getMessages().clear();
            System.out.println(player.getName() + " scale " + player.getAttribute(Attribute.GENERIC_SCALE).getBaseValue());
            if (player.getOpenInventory() != null) {
                Inventory top = player.getOpenInventory().getTopInventory();
                System.out.println(player.getName() + " view " + player.getOpenInventory().getTitle());
                for (int slot = 0; slot < top.getSize(); slot++) {
                    ItemStack item = top.getItem(slot);
                    System.out.println("  " + slot + " " + item.getType() + " " + item.getAmount() + " " + item.getItemMeta().getDisplayName());
                }
            }
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(Path.of("plugins"));
        System.out.println(USAGE);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                server.run(line);
            } catch (RuntimeException e) {
                System.out.println(e + "\n" + USAGE);
            }
            server.print();
        }
    }
}
