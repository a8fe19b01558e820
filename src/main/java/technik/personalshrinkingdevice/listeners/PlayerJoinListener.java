/*
 * Sets a first-time player's size to the configured default-player-size when they join; this
 * listener does nothing to the size of a returning player.
 */
package technik.personalshrinkingdevice.listeners;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

import technik.personalshrinkingdevice.PersonalShrinkingDevice;
import technik.personalshrinkingdevice.util.SizeUtil;

public class PlayerJoinListener implements Listener {

    @EventHandler
    public void onEvent(PlayerJoinEvent e){
        Player p = e.getPlayer();

        double defaultSize = PersonalShrinkingDevice.plugin.getConfig().getDouble("default-player-size");
        SizeUtil sizeUtil = new SizeUtil();
        // The config value is read before this check, but only players with no earlier join reach
        // setPlayerSize.
        if (p.hasPlayedBefore()) return;

        sizeUtil.setPlayerSize(p, defaultSize);
    }
}
