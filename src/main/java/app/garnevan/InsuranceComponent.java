package app.garnevan;

public interface InsuranceComponent {
    /**
     * f() must return an implementation of this for BaseInjectFragment's cast to succeed.
     */
    void inject(CaldeLixPlusDialogFragment fragment);
}
