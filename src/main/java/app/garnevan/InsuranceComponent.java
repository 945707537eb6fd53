package app.garnevan;

public interface InsuranceComponent {
    /**
     * generatedComponent() must return an implementation of this for BaseInjectFragment's cast to succeed.
     */
    void inject(CaldeLixPlusDialogFragment fragment);
}
