/*
 * Shared list of held item ids that only grows.
 */
package com.game.shop.player;

/**
 * The ids of the items the player holds.
 */
public class Inventory {
    public static String[] items = new String[0];

    /**
     * Copies into an array one longer on each call; duplicates and null are kept as given.
     */
    public static void addItem(String id) {
        String[] held = new String[items.length + 1];
        System.arraycopy(items, 0, held, 0, items.length);
        held[items.length] = id;
        items = held;
    }
}
