/*
 * Mutable fighter state; revive restores hp and mp to their maxima and clears dead, but leaves
 * state unchanged.
 */
package com.game.shop.core;

/**
 * A hero or an enemy in a fight.
 */
public class Fighter {
    public int state;
    public boolean dead;
    public int hp;
    public int maxHp;
    public int mp;
    public int maxMp;

    public void revive() {
        hp = maxHp;
        mp = maxMp;
        dead = false;
    }
}
