/*
 * Single mutable channel name for the whole game; ConfigInit writes it at startup.
 */
package com.game.shop.config;

/**
 * The sales channel the game is sold through (CMCC, TY, DM, LT, MM or another).
 */
public class ChannelConfig {
    public static String channel = "";
}
