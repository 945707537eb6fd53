/*
 * Declares one method that injects members into a GigaPlusPromotionDialog, the counterpart of
 * Promotion2Injector.
 */
package app.ui.promotion;

public interface PromotionInjector {

    void injectPromotion(GigaPlusPromotionDialog dialog);

}
