package maker;

import app.maker.Maker;
import app.util.PrefUtil;

import P5.t_2;

import android.content.Context;

public final class MakerManager {
    private final Context context;

    public MakerManager(Context context) {
        t_2.e(context, "context");
        this.context = context;
    }

    /**
     * Returns the maker that PrefUtil has stored for this context.
     */
    public final Maker getDefaultMaker() {
        Maker defaultMaker = PrefUtil.getDefaultMaker(this.context);
        t_2.d(defaultMaker, "getDefaultMaker(...)");
        return defaultMaker;
    }

    /**
     * Stores the chosen maker through PrefUtil and passes isExclusive through unchanged.
     */
    public final void applyMaker(String makerName, boolean isExclusive) {
        t_2.e(makerName, "makerName");
        PrefUtil.saveMaker(this.context, makerName, isExclusive);
    }
}
