package com.beldafen.superlib.common;

/**
 * Keeps one process-wide screen orientation value, starting at 1.
 */
public class PackConfig {
    /**
     * 屏幕方向，由 FunPackSdk.setOrientation 设置
     */
    public static int SCREEN_ORIENTATION = 1;
}
