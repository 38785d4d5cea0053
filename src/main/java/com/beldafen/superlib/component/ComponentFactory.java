/*
 * Loads the channel properties from assets and then builds the channel implementation by
 * reflection from the "impl" key. init must run before getChannelConfigData or initComponent,
 * since both read the config that init sets, which is null until then.
 */
package com.beldafen.superlib.component;

import android.content.Context;

import com.beldafen.superlib.common.ChannelConfig;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Properties;

/**
 * 读取随包发布的渠道配置，并创建其中 impl 指定的渠道实现类
 */
public class ComponentFactory {
    private static final String CONFIG_FILE = "fun_channel_config.properties";
    /**
     * A single eagerly created instance, shared by the whole process.
     */
    private static ComponentFactory instance = new ComponentFactory();
    private ChannelConfig channelConfigData;

    public static ComponentFactory getInstance() {
        return instance;
    }

    public void init(Context context) {
        Properties params = new Properties();
        // Reads as UTF-8 so that non-ASCII values survive, whereas Properties.load(InputStream)
        // would assume ISO-8859-1. try-with-resources closes the asset stream on both paths. A
        // missing or unreadable file stops start-up with IllegalStateException instead of leaving
        // the config null.
        try (Reader reader = new InputStreamReader(context.getAssets().open(CONFIG_FILE), "UTF-8")) {
            params.load(reader);
        } catch (IOException e) {
            throw new IllegalStateException("channel config " + CONFIG_FILE + " unreadable", e);
        }
        channelConfigData = new ChannelConfig(params);
    }

    public ChannelConfig getChannelConfigData() {
        return channelConfigData;
    }

    public Object initComponent() {
        // Expects a fully qualified class name, such as an ISdkFunc implementation; the caller
        // casts the returned Object.
        String impl = channelConfigData.getParam("impl");
        try {
            // The class needs an accessible no-argument constructor. An unknown class, or a
            // constructor that throws, is rethrown as IllegalStateException naming the class. Each
            // call builds a new instance.
            return Class.forName(impl).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("channel impl " + impl + " cannot be created", e);
        }
    }
}
