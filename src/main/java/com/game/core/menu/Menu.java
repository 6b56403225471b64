/*
 * Title list whose rows act when chosen: row 0 loads and shows the game screen, row 1 steps the
 * volume and rewrites its own text, and row 2 ends the MIDlet. It reads and writes the midlet's
 * public fields directly.
 */
package com.game.core.menu;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import kuleGame.main.GameMidlet;

/**
 * The title menu: start the game, step the volume, quit.
 */
public class Menu extends List implements CommandListener {
    private final GameMidlet midlet;
    private final boolean loadSaveMoreGame;

    public Menu(GameMidlet midlet, boolean loadSaveMoreGame) {
        super("菜单", List.IMPLICIT);
        this.midlet = midlet;
        this.loadSaveMoreGame = loadSaveMoreGame;
        append("开始游戏", null);
        append(volumeText(), null);
        append("退出", null);
        setCommandListener(this);
    }

    private String volumeText() {
        // The constructor calls this, and volumeLabels starts null, so setVolumeLabels must run
        // before the menu is built.
        return new StringBuffer("音量：").append(midlet.volumeLabels[midlet.volume]).toString();
    }

    public void commandAction(Command c, Displayable d) {
        // The command itself is not examined; only the selected row decides.
        switch (getSelectedIndex()) {
            case 0:
                // The gameHost field is read after loadMain returns, so whatever loadMain leaves
                // there is the screen shown.
                midlet.loadMain(loadSaveMoreGame);
                midlet.show(midlet.gameHost);
                break;
            case 1:
                // Steps to the next label and wraps to 0 after the last one, so repeated presses
                // cycle through every label.
                midlet.volume = (midlet.volume + 1) % midlet.volumeLabels.length;
                set(1, volumeText(), null);
                break;
            case 2:
                // Ends the MIDlet; the platform does not call destroyApp for this.
                midlet.notifyDestroyed();
                break;
        }
    }
}
