/*
 * Drives the size-changing GUI that PlayerInteractListener opens. Clicks in a view whose title
 * equals the configured gui-name are cancelled, and the raw slot picks a step: slots 9 to 12
 * shrink by 0.1, 1, 2 and 4, slots 14 to 17 grow by 4, 2, 1 and 0.1, and slot 22 resets the scale
 * to 1. After each applied change, the size display in slot 4 is rebuilt from sizeUtil.getSize so
 * the GUI shows the new size.
 */
package technik.personalshrinkingdevice.listeners;

import java.util.Objects;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

import technik.personalshrinkingdevice.PersonalShrinkingDevice;
import technik.personalshrinkingdevice.util.ColorUtil;
import technik.personalshrinkingdevice.util.SizeUtil;

public class InventoryClickListener implements Listener {
    SizeUtil sizeUtil = new SizeUtil();

    @EventHandler
    public void onEvent(InventoryClickEvent e){

        // The cast runs before the title check, so it applies to every inventory click on the
        // server, not only clicks in this GUI.
        Player p = (Player) e.getWhoClicked();

        // The title is the only marker of this GUI, so it must equal the string
        // PlayerInteractListener passes to createInventory; changing gui-name and reloading while
        // a GUI is open leaves its clicks unhandled.
        if (!(e.getView().getTitle().equals(ColorUtil.hexColor(PersonalShrinkingDevice.plugin.getConfig().getString("names.gui-name"))))) return;
        if(!(p.hasPermission("psd-use"))){
            p.sendMessage(ColorUtil.hexColor(PersonalShrinkingDevice.plugin.getConfig().getString("messages.no-permission-to-use")));
            return;
        }
        // Cancelling keeps the panes from being taken or moved; clicks on filler slots end here
        // with no other effect.
        e.setCancelled(true);
        // Raw slots 0-26 belong to the GUI; the player's own inventory starts after them
        switch (e.getRawSlot()){

            case 9 ->{
                // A step is refused only when the result is below zero, so reaching exactly 0 is
                // allowed: at size 0.05 this gives -0.05 and the error is sent, while at size 1
                // the 1-step case below gives 0 and is applied.
                if((sizeUtil.getSize(p) - 0.1) < 0) {
                    sizeUtil.setMinusMaxError(p);
                    return;
                }
                sizeUtil.setSizeMinus(p, sizeUtil.getSize(p) - 0.1);
                Objects.requireNonNull(e.getClickedInventory()).setItem(4, sizeUtil.setCurrentSizeItem(sizeUtil.getSize(p)));
            }

            case 10 ->{
                if((sizeUtil.getSize(p) - 1) < 0) {
                    sizeUtil.setMinusMaxError(p);
                    return;
                }
                sizeUtil.setSizeMinus(p, sizeUtil.getSize(p) - 1);
                Objects.requireNonNull(e.getClickedInventory()).setItem(4, sizeUtil.setCurrentSizeItem(sizeUtil.getSize(p)));
            }

            case 11 ->{
                if((sizeUtil.getSize(p) - 2) < 0) {
                    sizeUtil.setMinusMaxError(p);
                    return;
                }
                sizeUtil.setSizeMinus(p, sizeUtil.getSize(p) - 2);
                Objects.requireNonNull(e.getClickedInventory()).setItem(4, sizeUtil.setCurrentSizeItem(sizeUtil.getSize(p)));
            }

            case 12 ->{
                if((sizeUtil.getSize(p) - 4) < 0) {
                    sizeUtil.setMinusMaxError(p);
                    return;
                }
                sizeUtil.setSizeMinus(p, sizeUtil.getSize(p) - 4);
                Objects.requireNonNull(e.getClickedInventory()).setItem(4, sizeUtil.setCurrentSizeItem(sizeUtil.getSize(p)));
            }

            case 22 ->{
                // Reset writes the scale attribute's base value directly instead of going through
                // SizeUtil, then refreshes slot 4 like the other buttons.
                Objects.requireNonNull(p.getAttribute(Attribute.GENERIC_SCALE)).setBaseValue(1);
                p.sendMessage(ColorUtil.hexColor(PersonalShrinkingDevice.plugin.getConfig().getString("messages.reset-size")));
                Objects.requireNonNull(e.getClickedInventory()).setItem(4, sizeUtil.setCurrentSizeItem(sizeUtil.getSize(p)));
            }

            case 16 ->{
                // The upper limit of 16 is inclusive: at size 15 adding 1 gives 16 and is applied,
                // while at 15.5 it gives 16.5 and setPlusMaxError is called instead.
                if((sizeUtil.getSize(p) + 1) > 16) {
                    sizeUtil.setPlusMaxError(p);
                    return;
                }
                sizeUtil.setSizePlus(p, sizeUtil.getSize(p) + 1);
                Objects.requireNonNull(e.getClickedInventory()).setItem(4, sizeUtil.setCurrentSizeItem(sizeUtil.getSize(p)));
            }

            case 15 ->{
                if((sizeUtil.getSize(p) + 2) > 16) {
                    sizeUtil.setPlusMaxError(p);
                    return;
                }
                sizeUtil.setSizePlus(p, sizeUtil.getSize(p) + 2);
                Objects.requireNonNull(e.getClickedInventory()).setItem(4, sizeUtil.setCurrentSizeItem(sizeUtil.getSize(p)));
            }

            case 14 ->{
                if((sizeUtil.getSize(p) + 4) > 16){
                    sizeUtil.setPlusMaxError(p);
                    return;
                }
                sizeUtil.setSizePlus(p, sizeUtil.getSize(p) + 4);
                Objects.requireNonNull(e.getClickedInventory()).setItem(4, sizeUtil.setCurrentSizeItem(sizeUtil.getSize(p)));
            }

            case 17 ->{
                if((sizeUtil.getSize(p) + 0.1) > 16) {
                    sizeUtil.setPlusMaxError(p);
                    return;
                }
                sizeUtil.setSizePlus(p, sizeUtil.getSize(p) + 0.1);
                Objects.requireNonNull(e.getClickedInventory()).setItem(4, sizeUtil.setCurrentSizeItem(sizeUtil.getSize(p)));
            }
        }
    }
}
