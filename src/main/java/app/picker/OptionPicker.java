package app.picker;

/**
 * Option picker callbacks.
 */
public final class OptionPicker {
    private OptionPicker() {
    }

    /** A picked option: its name, its amount and the picker's two flags. */
    public interface OnOptionListener {
        void onOption(String name, int value, boolean first, boolean second);
    }
}
