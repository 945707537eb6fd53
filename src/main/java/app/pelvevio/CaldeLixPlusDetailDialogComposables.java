package app.pelvevio;

import O5.Function2;
import O5.Function4;

import c0.ComposableLambdaKt;

/**
 * Holds each lambda class as one shared instance, created once during static initialisation.
 */
public final class CaldeLixPlusDetailDialogComposables {
    public static final CaldeLixPlusDetailDialogComposables INSTANCE = new CaldeLixPlusDetailDialogComposables();
    /**
     * Each integer key here matches the key that lambda class passes to traceEventStart, so change
     * both together.
     */
    private static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(-1594164330, false, DetailDialogLambda1.INSTANCE);
    private static Function2 lambda2 = ComposableLambdaKt.composableLambdaInstance(504496525, false, DetailDialogLambda2.INSTANCE);
    private static Function2 lambda3 = ComposableLambdaKt.composableLambdaInstance(1722776142, false, DetailDialogLambda3.INSTANCE);
    private static Function4 lambda4 = ComposableLambdaKt.composableLambdaInstance(1609644845, false, DetailDialogLambda4.INSTANCE);
    private static Function2 lambda5 = ComposableLambdaKt.composableLambdaInstance(-509233188, false, DetailDialogLambda5.INSTANCE);

    public final Function2 getLambda1$app_pelvevio_release() {
        return lambda1;
    }

    public final Function2 getLambda2$app_pelvevio_release() {
        return lambda2;
    }

    public final Function2 getLambda3$app_pelvevio_release() {
        return lambda3;
    }

    public final Function4 getLambda4$app_pelvevio_release() {
        return lambda4;
    }
}
