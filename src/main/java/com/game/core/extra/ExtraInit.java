/*
 * Empty startup step; calling init has no effect and changes no state.
 */
package com.game.core.extra;

/**
 * Loads the game's extras; the game ships none, so there is nothing to load.
 */
public class ExtraInit {
    public void init() {
    }
}
