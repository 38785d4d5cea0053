package com.beldafen.superlib.utils;

/**
 * A single callback, run when the user confirms a dialog, as in SuperLibTools.showPmsRejectAlert.
 */
public interface UICall {

    void ok();
}
