/*
 * Empty startup step; init has no effect.
 */
package com.game.core.init;

/**
 * Loads the game's art and sound; the game ships none, so there is nothing to load.
 */
public class ResourceInit {
    public void init() {
    }
}
