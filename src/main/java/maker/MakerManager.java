/*
 * Reads and saves the maker choice in preferences through PrefUtil, using the context given at
 * construction.
 */
package maker;

import app.maker.Maker;
import app.util.PrefUtil;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

public final class MakerManager {
    private final Context context;

    public MakerManager(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final Maker getDefaultMaker() {
        Maker defaultMaker = PrefUtil.getDefaultMaker(this.context);
        // Throws NullPointerException if the preference helper returns null, so callers get a
        // non-null Maker or an exception.
        Intrinsics.checkNotNullExpressionValue(defaultMaker, "getDefaultMaker(...)");
        return defaultMaker;
    }

    public final void applyMaker(String makerName, boolean isExclusive) {
        Intrinsics.checkNotNullParameter(makerName, "makerName");
        // A null name is rejected before anything is saved; the name and exclusive flag go to
        // PrefUtil as given.
        PrefUtil.saveMaker(this.context, makerName, isExclusive);
    }
}
