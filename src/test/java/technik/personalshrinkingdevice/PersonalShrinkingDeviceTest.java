/*
 * Runs the plug-in end to end through Server's join, command, rightClick and click calls. Each
 * test gets a fresh server and a fresh temporary plugins folder, acts as players, then checks
 * items, messages, open views and the scale attribute. Alex holds psd-use and psd-give; other
 * players hold no permission.
 */
package technik.personalshrinkingdevice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.IntStream;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PersonalShrinkingDeviceTest {
    /**
     * Section-sign form of a six-digit hex colour, followed by the plain name.
     */
    private static final String TITLE = "§x§0§0§C§8§F§FPersonal Shrinking Device";

    @TempDir
    Path plugins;
    Server server;
    Player alex;

    /**
     * Each test's new temporary folder gets a freshly copied config.yml.
     */
    @BeforeEach
    void start() throws Exception {
        server = new Server(plugins);
        alex = server.join("Alex", "psd-use", "psd-give");
    }

    private static String last(Player player) {
        return player.getMessages().get(player.getMessages().size() - 1);
    }

    private static double scale(Player player) {
        return player.getAttribute(Attribute.GENERIC_SCALE).getBaseValue();
    }

    private static String name(Inventory inventory, int slot) {
        return inventory.getItem(slot).getItemMeta().getDisplayName();
    }

    /**
     * The device lands in Alex's empty slot 0, which is the main hand; if no menu opens, the last
     * line throws.
     */
    private Inventory openMenu() {
        server.command(alex, "/personalshrinkingdevice give");
        server.rightClick(alex);
        return alex.getOpenInventory().getTopInventory();
    }

    /**
     * Takes effect only after a reload or a new Server, because the plug-in keeps the config it
     * has already loaded.
     */
    private void editConfig(String text, String replacement) throws Exception {
        Path config = plugins.resolve("PersonalShrinkingDevice/config.yml");
        Files.writeString(config, Files.readString(config).replace(text, replacement));
    }

    @Test
    void giveHandsTheSenderTheDevice() {
        server.command(alex, "/personalshrinkingdevice give");
        ItemStack device = alex.getInventory().getItemInMainHand();
        assertEquals(Material.RECOVERY_COMPASS, device.getType());
        assertEquals(TITLE, device.getItemMeta().getDisplayName());
        assertEquals(List.of("§7Right-click the air to resize."), device.getItemMeta().getLore());
        assertEquals(List.of("§aHere is your device."), alex.getMessages());
    }

    @Test
    void giveToAPlayerHandsThemTheDevice() {
        Player bob = server.join("Bob");
        server.command(alex, "/personalshrinkingdevice give Bob");
        assertEquals(Material.RECOVERY_COMPASS, bob.getInventory().getItemInMainHand().getType());
        assertEquals("§aDevice given to Bob", last(alex));

        // An unknown name gives Alex no message and no item, so Alex's message count stays at one.
        server.command(alex, "/personalshrinkingdevice give Nobody");
        assertEquals(1, alex.getMessages().size());
        assertNull(alex.getInventory().getItem(0));
    }

    @Test
    void reloadReadsTheEditedConfig() throws Exception {
        editConfig("Config reloaded.", "Reloaded anew.");
        server.command(alex, "/personalshrinkingdevice reload");
        assertEquals("§aReloaded anew.", last(alex));

        server.command(alex, "/personalshrinkingdevice");
        assertEquals("§cUse: /personalshrinkingdevice give [player] | reload", last(alex));
    }

    @Test
    void rightClickWithTheDeviceOpensTheMenu() {
        Inventory menu = openMenu();
        assertEquals(TITLE, alex.getOpenInventory().getTitle());
        assertEquals(27, menu.getSize());
        assertEquals("§eSize: 1.0", name(menu, 4));
        assertEquals(List.of("§cRemove 0.1", "§cRemove 1", "§cRemove 2", "§cRemove 4", "§aAdd 4", "§aAdd 2", "§aAdd 1", "§aAdd 0.1", "§bReset"),
                IntStream.of(9, 10, 11, 12, 14, 15, 16, 17, 22).mapToObj(slot -> name(menu, slot)).toList());

        alex.closeInventory();
        // The size of the stack does not stop the menu from opening.
        alex.getInventory().getItemInMainHand().setAmount(2);
        server.rightClick(alex);
        assertEquals(TITLE, alex.getOpenInventory().getTitle());

        // A bare compass lacks the device's name and lore, so right-clicking it opens nothing.
        alex.getInventory().setItem(0, new ItemStack(Material.RECOVERY_COMPASS));
        alex.closeInventory();
        server.rightClick(alex);
        assertNull(alex.getOpenInventory());
    }

    @Test
    void withoutPermissionNothingIsGivenOrOpened() {
        Player bob = server.join("Bob");
        server.command(bob, "/personalshrinkingdevice give");
        assertEquals(Material.AIR, bob.getInventory().getItemInMainHand().getType());
        // Bob now holds a device, so the second refusal comes from using it.
        server.command(alex, "/personalshrinkingdevice give Bob");
        server.rightClick(bob);
        assertNull(bob.getOpenInventory());
        assertEquals(List.of("§cYou may not do that.", "§cYou may not do that."), bob.getMessages());
    }

    @Test
    void menuButtonsChangeTheScale() {
        Inventory menu = openMenu();
        // Slot 17 adds 0.1: 1.0 becomes 1.1, and the click is cancelled.
        assertTrue(server.click(alex, 17).isCancelled());
        assertEquals(1.1, scale(alex), 1e-9);
        // Slot 10 removes 1: 1.1 - 1 equals 0.1 only within floating-point error, hence the
        // tolerance.
        server.click(alex, 10);
        assertEquals(0.1, scale(alex), 1e-9);
        assertEquals("§eSize: 0.1", name(menu, 4));

        server.click(alex, 22);
        assertEquals(1.0, scale(alex));
        assertEquals("§eSize: 1.0", name(menu, 4));
        assertEquals("§aSize reset.", last(alex));
    }

    @Test
    void menuKeepsTheScaleBetweenZeroAndSixteen() {
        openMenu();
        // Slot 11 removes 2: 1.0 - 2 = -1.0 is below 0, so the scale stays at 1.0.
        server.click(alex, 11);
        assertEquals(1.0, scale(alex));
        assertEquals("§cThe minimal size is 0", last(alex));

        // Slot 14 adds 4: the scale goes 5, 9, 13, then 17 would pass 16, so the fourth click is
        // refused.
        for (int i = 0; i < 4; i++) {
            server.click(alex, 14);
        }
        assertEquals(13.0, scale(alex));
        assertEquals("§cThe maximal size is 16", last(alex));
    }

    @Test
    void firstJoinSetsTheDefaultSizeAndLaterJoinsKeepTheScale() throws Exception {
        editConfig("default-player-size: 1.0", "default-player-size: 0.5");
        // The new Server reads the edited file, because saveDefaultConfig keeps an existing
        // config.yml.
        server = new Server(plugins);
        Player bob = server.join("Bob");
        assertEquals(0.5, scale(bob));

        bob.getAttribute(Attribute.GENERIC_SCALE).setBaseValue(2);
        // This is the same Player object, now marked as played before, so the scale of 2 stays
        // instead of being reset to 0.5.
        server.join("Bob");
        assertEquals(2.0, scale(bob));
    }
}
