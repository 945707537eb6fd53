/*
 * Keeps two shared bodies for GlideImage states, each built once through c_2.c. lambda1 holds the
 * loading content and lambda2 the failure content, each using the key its body passes to U.p_2.Q.
 */
package app.guide.component;

import c0.c_2;

public final class ContentImageSingletons {
    public static final ContentImageSingletons INSTANCE = new ContentImageSingletons();
    private static O5.r_2 lambda1 = c_2.c(682303502, false,
            ContentImageSingletons$LoadingContent.INSTANCE);
    private static O5.r_2 lambda2 = c_2.c(-711258434, false,
            ContentImageSingletons$FailureContent.INSTANCE);

    public final O5.r_2 getLambda1() {
        return lambda1;
    }

    public final O5.r_2 getLambda2() {
        return lambda2;
    }
}
