/*
 * Holds one Context fixed at construction and exposes it only inside its own package.
 */
package app.context;

import android.content.Context;

public final class ContextHolder {

    private final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

    Context getContext() {
        return this.context;
    }
}
