package com.beldafen.superlib.widget;

/**
 * 网页面板的点击回调，由 FunPackSdk.toUrlWithCallback 的调用方实现
 */
public interface NativePanelClickEvent {

    void onClick();
}
