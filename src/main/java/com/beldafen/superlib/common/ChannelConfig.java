/*
 * Wraps the loaded channel properties. getChannel reads the "channel" key, and any key that is
 * absent gives null, as Properties.getProperty does.
 */
package com.beldafen.superlib.common;

import java.util.Properties;

/**
 * 渠道配置：随包发布的 assets/fun_channel_config.properties
 */
public class ChannelConfig {
    private final Properties params;

    public ChannelConfig(Properties params) {
        this.params = params;
    }

    public String getChannel() {
        return getParam("channel");
    }

    public String getParam(String name) {
        return params.getProperty(name);
    }
}
