/*
 * Reads and sets a player's size through the base value of the generic scale attribute, and builds
 * the menu items that show it. The shrink and grow setters check the current size against the
 * limits 0 and 16. At a limit they send a configured message and close the open inventory instead
 * of resizing. All texts come from the plugin configuration and pass through ColorUtil.hexColor.
 */
package technik.personalshrinkingdevice.util;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import technik.personalshrinkingdevice.PersonalShrinkingDevice;

public class SizeUtil {
    public double getSize(Player player) {
        // Throws NullPointerException when the player has no scale attribute; the setters fail the
        // same way.
        return Objects.requireNonNull(player.getAttribute(Attribute.GENERIC_SCALE)).getBaseValue();
    }

    /**
     * Appends the literal limit to the configured prefix, so "Minimal size: " becomes "Minimal
     * size: 0".
     */
    public void setMinusMaxError(final Player player) {
        player.sendMessage(ColorUtil.hexColor(PersonalShrinkingDevice.plugin.getConfig().getString("messages.minimal-size-is") + "0"));
    }

    public void setPlusMaxError(final Player player) {
        player.sendMessage(ColorUtil.hexColor(PersonalShrinkingDevice.plugin.getConfig().getString("messages.maximal-size-is") + "16"));
    }

    public void setSizeMinus(final Player player, final double size) {
        // Only the current size is tested, and only an exact 0 blocks the change; otherwise the
        // requested size is applied as given.
        if (getSize(player) == 0) {
            player.sendMessage(ColorUtil.hexColor(PersonalShrinkingDevice.plugin.getConfig().getString("messages.minimal-size-is") + "0"));
            player.closeInventory();
        } else {
            Objects.requireNonNull(player.getAttribute(Attribute.GENERIC_SCALE)).setBaseValue(size);
        }
    }

    public void setSizePlus(final Player player, final double size) {
        // Mirrors setSizeMinus with the upper limit 16.
        if (getSize(player) == 16) {
            player.sendMessage(ColorUtil.hexColor(PersonalShrinkingDevice.plugin.getConfig().getString("messages.maximal-size-is") + "16"));
            player.closeInventory();
        } else {
            Objects.requireNonNull(player.getAttribute(Attribute.GENERIC_SCALE)).setBaseValue(size);
        }
    }

    public void setPlayerSize(final Player player, final double size) {
        Objects.requireNonNull(player.getAttribute(Attribute.GENERIC_SCALE)).setBaseValue(size);
    }

    /**
     * Creates current size item.
     *
     * @param size current players size.
     * @return Item with player current size.
     */
    public ItemStack setCurrentSizeItem(final double size) {
        // Always one decimal place with a leading digit, so 0.5 shows as "0.5" and 12 as "12.0".
        final DecimalFormat df = new DecimalFormat("0.0");
        final ItemStack item = new ItemStack(Material.YELLOW_STAINED_GLASS_PANE);
        final ItemMeta itemMeta = item.getItemMeta();
        assert itemMeta != null;
        itemMeta.setDisplayName(ColorUtil.hexColor(PersonalShrinkingDevice.plugin.getConfig().getString("names.current-size") + df.format(size)));
        item.setItemMeta(itemMeta);
        return item;
    }

    public ItemStack psdItem() {
        final ItemStack item = new ItemStack(Material.RECOVERY_COMPASS);
        final ItemMeta itemMeta = item.getItemMeta();
        assert itemMeta != null;
        itemMeta.setDisplayName(ColorUtil.hexColor(PersonalShrinkingDevice.plugin.getConfig().getString("names.item-name")));
        List<String> itemLore = new ArrayList<>();
        // Colors each configured lore line separately, keeping their order; an empty list gives no
        // lore lines.
        for (String line : PersonalShrinkingDevice.plugin.getConfig().getStringList("names.psd-lore")) {
            itemLore.add(ColorUtil.hexColor(line));
        }
        itemMeta.setLore(itemLore);
        item.setItemMeta(itemMeta);
        return item;
    }
}
