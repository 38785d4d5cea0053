/*
 * Receives lifecycle events from a channel as an ActivityAction together with a string of data.
 */
package com.beldafen.superlib.listener;

import com.beldafen.superlib.common.ActivityAction;

public interface IActivityCallback {

    void onAction(ActivityAction action, String data);
}
