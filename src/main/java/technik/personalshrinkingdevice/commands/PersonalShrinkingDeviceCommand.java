/*
 * Handles the personalshrinkingdevice command, for players only. After a permission check, one
 * argument either gives the sender the device item or reloads the plugin config. Two arguments
 * give the item to the online player named by the second argument. Each reply text is read from
 * the config's messages section and passed through ColorUtil.hexColor.
 */
package technik.personalshrinkingdevice.commands;

import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import technik.personalshrinkingdevice.PersonalShrinkingDevice;
import technik.personalshrinkingdevice.util.ColorUtil;
import technik.personalshrinkingdevice.util.SizeUtil;

public class PersonalShrinkingDeviceCommand implements CommandExecutor {
    SizeUtil sizeUtil = new SizeUtil();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Console and other non-player senders are refused first, since the cast below and every
        // reply need a Player.
        if(!(sender instanceof Player)) return false;
        final Player p = (Player) sender;
        // The permission is checked before the command name, so an unpermitted sender gets the
        // no-permission message for any command routed here.
        if(!(p.hasPermission("psd-give"))){
            p.sendMessage(Objects.requireNonNull(ColorUtil.hexColor(PersonalShrinkingDevice.plugin.getConfig().getString("messages.no-permission"))));
            return false;
        }

        if (!(cmd.getName().equalsIgnoreCase("personalshrinkingdevice"))) return false;

        // No return follows this message; with zero or three or more arguments neither branch
        // below matches, so the call falls through to the end.
        if (args.length < 1 || args.length > 2){
            p.sendMessage(ColorUtil.hexColor(PersonalShrinkingDevice.plugin.getConfig().getString("messages.not-enough-arguments")));
        }

        if (args.length == 1){
            if (args[0].equalsIgnoreCase("give")){
                p.getInventory().addItem(sizeUtil.psdItem());
                p.sendMessage(ColorUtil.hexColor(PersonalShrinkingDevice.plugin.getConfig().getString("messages.item-given")));
            }
            if (args[0].equalsIgnoreCase("reload")){
                PersonalShrinkingDevice.plugin.reloadConfig();
                p.sendMessage(ColorUtil.hexColor(PersonalShrinkingDevice.plugin.getConfig().getString("messages.config-reloaded")));
            }
        }

        // The first argument is not checked here, so any word before the name gives the item; an
        // offline or misspelled name sends no reply at all.
        if (args.length == 2){
            if (Bukkit.getPlayerExact(args[1]) != null){
                Player pe = Bukkit.getPlayerExact(args[1]);
                assert pe != null;
                pe.getInventory().addItem(sizeUtil.psdItem());
                p.sendMessage(ColorUtil.hexColor(PersonalShrinkingDevice.plugin.getConfig().getString("messages.item-given-to") + pe.getName()));
            }
        }
        return false;
    }
}
