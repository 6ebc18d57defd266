/*
 * Three untyped slots used in two shapes: a Context, a result list and a String, or three
 * reflected Methods. Only second can be reassigned.
 */
package app.contacts2;

import android.content.Context;

import java.lang.reflect.Method;
import java.util.ArrayList;

public final class ValueHolder {
    public final Object first;
    public Object second;
    public final Object third;

    public ValueHolder(Context context, String text) {
        this.second = new ArrayList();
        this.first = context;
        this.third = text;
    }

    public ValueHolder(Method firstMethod, Method secondMethod, Method thirdMethod) {
        this.first = firstMethod;
        this.second = secondMethod;
        this.third = thirdMethod;
    }
}
