package app.context;

import android.content.Context;

import y5.c_2;
import y5.d_2;

public abstract class ContextAccessor implements d_2 {

    /**
     * A null holder throws NullPointerException before any cast.
     */
    public static Context contextOf(ContextHolder contextHolder) {
        return (Context) c_2.c(contextHolder.getContext());
    }
}
