package app.api.response;

import android.content.Context;

import app.util.TextLabels;

/**
 * The popular-ranking request family; its one action names the address that TextLabels gives.
 * A request counts one use of what its parameters name (a card guide the print menu printed, by
 * its carrier, index and type); only the result is read back.
 */
public class PopularKind extends FormNameLogTask {

    public enum PopularAction {
        POPULAR
    }

    public PopularKind(Context context, PopularAction action) {
        super(context, TextLabels.getPopularLabel(context, action));
    }
}
