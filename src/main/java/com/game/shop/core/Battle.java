/*
 * Mutable fight state held in GameContext.battle; purchases change its fighters and flags in
 * place.
 */
package com.game.shop.core;

/**
 * The fight in progress; its arrays are empty when no fight runs.
 */
public class Battle {
    public int turn;
    public int state;
    public Fighter[] heroes = new Fighter[0];
    public Fighter[] enemies = new Fighter[0];
    public boolean enemiesCleared;
    public boolean won;
}
