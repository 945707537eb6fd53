package ui.screen.familypoint;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    final Function0 provider;
    final Lazy lazy;

    public CreationExtrasProvider(Function0 provider, Lazy lazy) {
        super(0);
        this.provider = provider;
        this.lazy = lazy;
    }

    /**
     * Prefers extras from provider. If provider is null or returns null, it uses the owner's
     * default extras when the owner has a default factory, else empty extras. The dialog passes a null provider, so the fallback
     * always applies there.
     */
    @Override
    public final CreationExtras invoke() {
        ViewModelStoreOwner lazyStoreOwner;
        CreationExtras extras;
        Function0 extrasProvider = this.provider;
        return (extrasProvider == null || (extras = (CreationExtras) extrasProvider.invoke()) == null)
                ? ((lazyStoreOwner = (ViewModelStoreOwner) this.lazy.getValue()) instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) lazyStoreOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE)
                : extras;
    }
}
