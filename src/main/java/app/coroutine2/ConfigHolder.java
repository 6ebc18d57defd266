/*
 * Holds a mutable, shared ValueHolder cache and an all-null ValueHolder constant.
 */
package app.coroutine2;

import app.contacts2.ValueHolder;

public abstract class ConfigHolder {

    public static ValueHolder cached;

    public static final ValueHolder EMPTY = new ValueHolder(null, null, null);
}
