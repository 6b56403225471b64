package com.game.core.init;

import com.game.shop.data.ItemData;
import com.game.shop.player.PlayerData;

/**
 * Fills the item table and the heroes' starting levels.
 */
public class DataInit {
    public void init() {
        ItemData.items = new String[]{"神赋丸"};
        // Replaces the whole array for hero ids 0 to 2, so running init again resets every level
        // to 1.
        PlayerData.levels = new int[]{1, 1, 1};
    }
}
