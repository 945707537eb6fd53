package app.provider;

import a6.J_2;
import a6.c0_2;

public final class ProviderHolder {

    /**
     * Single shared instance; getProvider keeps nothing and delegates on every call.
     */
    public static final ProviderHolder instance = new ProviderHolder();

    private ProviderHolder() {
    }

    public final J_2 getProvider() {
        return c0_2.b();
    }
}
