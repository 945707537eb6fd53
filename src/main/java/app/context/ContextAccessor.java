/*
 * Reads the Context out of a ContextHolder via Dagger's provides null check, which throws when it
 * is null.
 */
package app.context;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ContextAccessor implements Factory {

    public static Context contextOf(ContextHolder contextHolder) {
        return (Context) Preconditions.checkNotNullFromProvides(contextHolder.getContext());
    }
}
