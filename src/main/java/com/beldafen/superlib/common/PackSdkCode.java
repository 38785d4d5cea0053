/*
 * Pairs with a message string in IPackSdkListener callbacks. The demo channel passes each code's
 * own name as that message.
 */
package com.beldafen.superlib.common;

/**
 * 渠道回调结果码
 */
public enum PackSdkCode {
    INIT_SUCCESS,
    INIT_FAILURE,
    AGREEMENT_OK,
    AGREEMENT_NO,
    LOGIN_SUCCESS,
    LOGIN_FAILUER,
    LOGIN_CANCEL,
    SWITCH_ACCOUNT_SUCCESS,
    PAY_FINISH,
    PAY_CANCEL,
    LOGOUT_SUCCESS,
    LOGOUT_ERROR,
    EXIT_SUCCESS,
    EXIT_FAILURE
}
