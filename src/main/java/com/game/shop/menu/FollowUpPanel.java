/*
 * Builds a status alert once, from the party and PlayerData as they are at that moment, so later
 * changes to silver or levels do not update it.
 */
package com.game.shop.menu;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;

import com.game.shop.core.GameContext;
import com.game.shop.core.Party;
import com.game.shop.player.PlayerData;

import kuleGame.main.GameMidlet;

/**
 * Shown after a purchase: the player's silver and each party member's level.
 */
public class FollowUpPanel extends Alert {
    public FollowUpPanel(GameContext game) {
        super("状态");
        // Needs a started game, because party is null before one starts.
        Party party = game.party;
        StringBuffer buffer = new StringBuffer("银两：").append(PlayerData.silver);
        int[] members = {party.member1, party.member2, party.member3};
        // Only the first memberCount places are read, so a two-hero party gives two level lines.
        for (int i = 0; i < party.memberCount(); i++) {
            buffer.append('\n').append("人物").append(i + 1).append("：")
                    .append(PlayerData.levelOf(members[i])).append("级");
        }
        setString(buffer.toString());
    }

    /** Puts the panel over the current screen, which comes back when the panel closes. */
    public void show() {
        Display display = Display.getDisplay(GameMidlet.instance);
        display.setCurrent(this, display.getCurrent());
    }
}
