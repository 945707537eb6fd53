/*
 * Single shared instance whose getProvider always returns the Kotlin coroutines IO dispatcher,
 * Dispatchers.getIO().
 */
package app.provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class ProviderHolder {

    public static final ProviderHolder instance = new ProviderHolder();

    private ProviderHolder() {
    }

    public final CoroutineDispatcher getProvider() {
        return Dispatchers.getIO();
    }
}
