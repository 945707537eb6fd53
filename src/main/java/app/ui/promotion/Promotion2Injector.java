/*
 * Injection entry point that InjectableFragment.injectOnce casts the generated component to for
 * GigaPlusPromotion2Dialog.
 */
package app.ui.promotion;

public interface Promotion2Injector {

    void injectPromotion2(GigaPlusPromotion2Dialog dialog);

}
