/*
 * Shared item table; it is null until DataInit fills it.
 */
package com.game.shop.data;

/**
 * The item table; an item's id is its index.
 */
public class ItemData {
    public static String[] items;
}
