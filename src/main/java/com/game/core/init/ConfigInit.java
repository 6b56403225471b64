/*
 * Startup step that copies the JAD Channel property into the shared ChannelConfig.channel.
 */
package com.game.core.init;

import com.game.shop.config.ChannelConfig;

import kuleGame.main.GameMidlet;

/**
 * Reads the sales channel from the JAD property Channel; without it the default stays.
 */
public class ConfigInit {
    public void init() {
        // Needs a constructed GameMidlet, because instance is set only in its constructor;
        // getAppProperty gives null when the key is not defined.
        String channel = GameMidlet.instance.getAppProperty("Channel");
        if (channel != null) {
            ChannelConfig.channel = channel;
        }
    }
}
