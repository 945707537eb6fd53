/*
 * Holds the hasTvData flag for the promotion dialogs and reads it once from the SavedStateHandle
 * at construction. The key is built in the static block from the companion's class name, and both
 * dialogs' newInstance write their argument under that same key.
 */
package app.ui.promotion;

import androidx.lifecycle.SavedStateHandle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import base.BaseViewModel;

public final class GigaPlusViewModel extends BaseViewModel {

    public static final Companion COMPANION = new Companion(null);

    public static final int $stable = 8;

    private static final String KEY_PREFIX;
    private static final String HAS_TV_DATA_KEY;

    private final SavedStateHandle savedStateHandle;
    private boolean hasTvData;

    /**
     * Static accessor that the companion forwards to.
     */
    public static final String getHasTvDataKey() {
        return HAS_TV_DATA_KEY;
    }

    public final boolean getHasTvData() {
        return this.hasTvData;
    }

    public GigaPlusViewModel(final SavedStateHandle savedStateHandle) {
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
        this.savedStateHandle = savedStateHandle;

        // The handle holds the fragment arguments passed as default creation extras.
        final Object value = savedStateHandle
                .get(HAS_TV_DATA_KEY);

        // A missing key or any non-Boolean value reads as false; only Boolean.TRUE gives true.
        this.hasTvData = Intrinsics.areEqual(value, Boolean.TRUE);

    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final String getHasTvDataKey() {
            return GigaPlusViewModel.getHasTvDataKey();
        }

    }

    static {
        // COMPANION is declared above this block, so it is already set here. The key becomes
        // "app.ui.promotion.GigaPlusViewModel$Companion_KEY_GIGA_PLUS_HAS_TV_DATA".
        KEY_PREFIX = GigaPlusViewModel.COMPANION.getClass().getName();
        HAS_TV_DATA_KEY = GigaPlusViewModel.KEY_PREFIX + "_KEY_GIGA_PLUS_HAS_TV_DATA";
    }
}
