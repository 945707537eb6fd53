package app.insurance;

/** Whether the insurance list shows every product or only those available for the phone. */
public enum ToggleState {
    ALL,
    AVAILABLE
}
