/*
 * State of the running game that purchases write: unlock flags, purchaseScore, party and battle.
 * As a List, it is also the screen that shop windows return to.
 */
package com.game.shop.core;

import javax.microedition.lcdui.List;

/**
 * The running game as the shop sees it, and the screen the shop opens over.
 */
public class GameContext extends List {
    /** Null until a game starts. */
    public Party party;
    /**
     * Never null, so code can read battle.heroes even when no fight is running.
     */
    public Battle battle = new Battle();
    public boolean flyUnlocked;
    public boolean chestUnlocked;
    public boolean doubleExpUnlocked;
    public boolean storyUnlocked;
    public int purchaseScore;

    public GameContext(String title) {
        super(title, List.IMPLICIT);
    }
}
