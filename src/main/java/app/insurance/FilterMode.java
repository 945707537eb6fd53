package app.insurance;

/** Whether the insurance list shows every product or only those the phone may take. */
enum FilterMode {
    ALL,
    AVAILABLE
}
