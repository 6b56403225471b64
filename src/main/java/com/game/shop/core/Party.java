/*
 * Party membership held as hero ids.
 */
package com.game.shop.core;

/**
 * Up to three heroes by id; -1 marks an empty place.
 */
public class Party {
    public int member1;
    public int member2 = -1;
    public int member3 = -1;

    public int memberCount() {
        // member1 always counts, and a filled member3 gives 3 even when member2 is -1.
        return member3 >= 0 ? 3 : member2 >= 0 ? 2 : 1;
    }
}
