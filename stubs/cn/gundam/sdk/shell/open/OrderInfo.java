/*
 * Stand-in for the UC game SDK (a sign-in and billing SDK that no registry serves): only the
 * members that UCSdkUtil calls.
 */
package cn.gundam.sdk.shell.open;

/**
 * The order that the pay events carry.
 */
public class OrderInfo {
}
