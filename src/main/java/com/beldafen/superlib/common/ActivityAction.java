/*
 * Names the events passed to IActivityCallback.onAction, each delivered together with a string of
 * data.
 */
package com.beldafen.superlib.common;

/**
 * Activity 生命周期事件，经 IActivityCallback 通知游戏
 */
public enum ActivityAction {
    ACTIVITY_RESULT,
    BACK_PRESSED,
    CONFIG_CHANGED,
    DESTORY,
    KEYUP,
    NEWINTENT,
    PAUSE,
    RESTART,
    RESUME
}
