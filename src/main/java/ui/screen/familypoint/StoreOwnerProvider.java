package ui.screen.familypoint;

import androidx.lifecycle.a0_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Casts the wrapped provider's result to a0_2. Any other result throws ClassCastException.
 */
public final class StoreOwnerProvider extends Lambda implements Function0 {
    final Function0 provider;

    public StoreOwnerProvider(Function0 provider) {
        super(0);
        this.provider = provider;
    }

    @Override
    public final a0_2 invoke() {
        return (a0_2) this.provider.invoke();
    }
}
