/*
 * Main game screen with one row per shop item. Selecting a row builds an ItemShopScreen over this
 * screen, and any other command returns to the midlet's title menu. It extends GameContext, so the
 * screen the shop opens over is also the state that purchases change.
 */
package com.game.core.host;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import com.game.shop.core.GameContext;
import com.game.shop.core.Party;
import com.game.shop.purchase.ItemShopScreen;

import kuleGame.main.GameMidlet;

/**
 * The game's main screen: holds the running game and opens the shop for the chosen item.
 */
public class GameHost extends GameContext implements CommandListener {
    private final GameMidlet midlet;

    public GameHost(GameMidlet midlet, boolean loadSaveMoreGame) {
        super("游戏");
        this.midlet = midlet;
        // A new Party has member1 at hero id 0 and both other places empty, so play starts with
        // one hero.
        party = new Party();
        for (int i = 0; i < ItemShopScreen.itemNames.length; i++) {
            append(ItemShopScreen.itemNames[i], null);
        }
        addCommand(new Command("返回", Command.BACK, 1));
        setCommandListener(this);
    }

    public void commandAction(Command c, Displayable d) {
        // The command is compared by identity, so every other command, Back included, goes to the
        // menu.
        if (c == List.SELECT_COMMAND) {
            new ItemShopScreen(this, getSelectedIndex(), 0, 0).init();
        } else {
            midlet.show(midlet.menu);
        }
    }
}
