/*
 * Stand-in for the UC game SDK (a sign-in and billing SDK that no registry serves): only the
 * members that UCSdkUtil calls.
 */
package cn.gundam.sdk.shell.even;

/**
 * Base of an event receiver: its private methods annotated with {@link Subscribe} get the events.
 */
public abstract class SDKEventReceiver {
}
