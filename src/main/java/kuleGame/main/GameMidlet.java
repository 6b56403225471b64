/*
 * Base MIDlet that gives screens a shared entry point through the static instance and switches
 * screens with show. This class never assigns menu, gameHost or volumeLabels, so subclasses must
 * fill them.
 */
package kuleGame.main;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * The game's MIDlet base: holds the title menu, the game's main screen and the volume setting.
 */
public abstract class GameMidlet extends MIDlet {
    public static GameMidlet instance;
    public Displayable menu;
    public Displayable gameHost;
    public String[] volumeLabels;
    /** Index into volumeLabels; the game starts at the third label. */
    public int volume = 2;

    public GameMidlet() {
        // The most recently constructed midlet wins; init steps and screens read this field, so it
        // is null before construction.
        instance = this;
    }

    public void setVolumeLabels(String[] labels) {
        volumeLabels = labels;
    }

    public abstract void loadMenu(boolean loadSaveMoreGame);

    public abstract void loadMain(boolean loadSaveMoreGame);

    public abstract void initLibraries();

    public void startUp() {
        initLibraries();
    }

    public void show(Displayable screen) {
        Display.getDisplay(this).setCurrent(screen);
    }

    protected void startApp() {
        // Runs on first start and on every resume, so a resumed game shows the title menu; menu
        // must be set before then.
        show(menu);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
