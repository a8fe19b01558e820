/*
 * Opens the size-changing GUI when a permitted player right-clicks air while holding the device
 * item. It builds a 27-slot inventory titled with the configured gui-name and fills every slot
 * with a blank gray pane. It then overwrites slot 4 with the current-size display, slot 22 with
 * the reset pane, and slots 9 to 12 and 14 to 17 with red and lime step buttons.
 * InventoryClickListener matches exactly these slot numbers and this title, so the two must change
 * together.
 */
package technik.personalshrinkingdevice.listeners;

import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import technik.personalshrinkingdevice.PersonalShrinkingDevice;
import technik.personalshrinkingdevice.util.ColorUtil;
import technik.personalshrinkingdevice.util.SizeUtil;

public class PlayerInteractListener implements Listener {
    SizeUtil sizeUtil = new SizeUtil();

    @EventHandler
    public void onEvent(PlayerInteractEvent e){
        Player p = e.getPlayer();

        // Only clicks in the air open the GUI; right-clicking a block with the device does nothing
        // here.
        if (e.getAction() != Action.RIGHT_CLICK_AIR) return;
        // The material test is a quick exit before building a fresh psdItem to compare against;
        // isSimilar then compares type and meta but ignores stack size.
        if (p.getInventory().getItemInMainHand().getType() != Material.RECOVERY_COMPASS) return;
        if(!(p.getInventory().getItemInMainHand().isSimilar(sizeUtil.psdItem()))) return;

        if(!(p.hasPermission("psd-use"))){
            p.sendMessage(ColorUtil.hexColor(PersonalShrinkingDevice.plugin.getConfig().getString("messages.no-permission")));
            return;
        }

        ItemStack filler = new ItemStack(Material.GRAY_STAINED_GLASS_PANE);
        ItemMeta fillerMeta = filler.getItemMeta();
        assert fillerMeta != null;
        // A single space gives the filler a blank-looking name instead of the default item name.
        fillerMeta.setDisplayName(" ");
        filler.setItemMeta(fillerMeta);

        Inventory gui = Bukkit.createInventory(null, 27, Objects.requireNonNull(ColorUtil.hexColor(PersonalShrinkingDevice.plugin.getConfig().getString("names.gui-name"))));

        ItemStack resetSize = new ItemStack(Material.LIGHT_BLUE_STAINED_GLASS_PANE);
        ItemMeta resetSizeMeta = resetSize.getItemMeta();
        assert resetSizeMeta != null;
        resetSizeMeta.setDisplayName(ColorUtil.hexColor(PersonalShrinkingDevice.plugin.getConfig().getString("names.reset-size")));
        resetSize.setItemMeta(resetSizeMeta);

        // All 27 slots are filled first, so any slot not overwritten below, such as 13, stays a
        // filler pane that the click listener ignores.
        for (int i = 0; i < 27; i++) {
            gui.setItem(i, filler);
        }

        gui.setItem(4, sizeUtil.setCurrentSizeItem(sizeUtil.getSize(p)));
        gui.setItem(22, resetSize);


        //Negative Size Buttons
        ItemStack sizeMinus = new ItemStack(Material.RED_STAINED_GLASS_PANE);
        ItemMeta sizeMinusMeta = sizeMinus.getItemMeta();
        assert sizeMinusMeta != null;

        //0.1 Size
        sizeMinus.setAmount(1);
        // The step text is appended after the configured prefix; it is only a label, since the
        // step each slot applies is fixed in InventoryClickListener.
        sizeMinusMeta.setDisplayName(ColorUtil.hexColor(PersonalShrinkingDevice.plugin.getConfig().getString("names.remove")+"0.1"));
        sizeMinus.setItemMeta(sizeMinusMeta);
        gui.setItem(9, sizeMinus);

        //1 Size
        sizeMinus.setAmount(1);
        sizeMinusMeta.setDisplayName(ColorUtil.hexColor(PersonalShrinkingDevice.plugin.getConfig().getString("names.remove")+"1"));
        sizeMinus.setItemMeta(sizeMinusMeta);
        gui.setItem(10, sizeMinus);

        //2 Size
        sizeMinus.setAmount(2);
        sizeMinusMeta.setDisplayName(ColorUtil.hexColor(PersonalShrinkingDevice.plugin.getConfig().getString("names.remove")+"2"));
        sizeMinus.setItemMeta(sizeMinusMeta);
        gui.setItem(11, sizeMinus);

        //4 Size
        sizeMinus.setAmount(4);
        sizeMinusMeta.setDisplayName(ColorUtil.hexColor(PersonalShrinkingDevice.plugin.getConfig().getString("names.remove")+"4"));
        sizeMinus.setItemMeta(sizeMinusMeta);
        gui.setItem(12, sizeMinus);

        //Positive Size Buttons
        ItemStack sizePlus = new ItemStack(Material.LIME_STAINED_GLASS_PANE);
        ItemMeta sizePlusMeta = sizePlus.getItemMeta();
        assert sizePlusMeta != null;

        //4 Size
        sizePlus.setAmount(4);
        sizePlusMeta.setDisplayName(ColorUtil.hexColor(PersonalShrinkingDevice.plugin.getConfig().getString("names.add")+"4"));
        sizePlus.setItemMeta(sizePlusMeta);
        gui.setItem(14, sizePlus);

        //2 Size
        sizePlus.setAmount(2);
        sizePlusMeta.setDisplayName(ColorUtil.hexColor(PersonalShrinkingDevice.plugin.getConfig().getString("names.add")+"2"));
        sizePlus.setItemMeta(sizePlusMeta);
        gui.setItem(15, sizePlus);

        //1 Size
        sizePlus.setAmount(1);
        sizePlusMeta.setDisplayName(ColorUtil.hexColor(PersonalShrinkingDevice.plugin.getConfig().getString("names.add")+"1"));
        sizePlus.setItemMeta(sizePlusMeta);
        gui.setItem(16, sizePlus);

        //0.1 Size
        sizePlus.setAmount(1);
        sizePlusMeta.setDisplayName(ColorUtil.hexColor(PersonalShrinkingDevice.plugin.getConfig().getString("names.add")+"0.1"));
        sizePlus.setItemMeta(sizePlusMeta);
        gui.setItem(17, sizePlus);


        p.openInventory(gui);
    }

}
