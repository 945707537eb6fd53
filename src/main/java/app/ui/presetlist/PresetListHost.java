package app.ui.presetlist;

import android.content.Intent;

/**
 * What a screen hosting PresetAdapter provides: the adapter casts its fragment to this type and
 * reports through the nested listeners.
 */
public interface PresetListHost {

    /** True while rows only toggle their pick and never open the saved consultation. */
    boolean isPickOnly();

    interface DismissListener {
        void onDismiss();
    }

    interface SelectionListener {
        void onSelectionChanged(boolean empty, boolean isMobile);
    }

    interface Launcher {
        void launch(Intent intent);
    }

    interface EmptyListener {
        void onEmptyChanged(boolean empty, boolean isMobile);
    }
}
