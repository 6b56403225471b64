/*
 * Shared player progress, read and written through static members.
 */
package com.game.shop.player;

/**
 * The player's silver and each hero's level, by hero id.
 */
public class PlayerData {
    public static int silver;
    public static int maxLevel = 65;
    public static int[] levels;

    public static int levelOf(int id) {
        return levels[id];
    }

    public static void levelUp(int id) {
        // Adds one without comparing against maxLevel, and throws while levels is still null.
        levels[id]++;
    }
}
