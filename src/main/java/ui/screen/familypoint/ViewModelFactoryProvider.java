package ui.screen.familypoint;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    final Fragment fragment;
    final Lazy lazy;

    public ViewModelFactoryProvider(Fragment fragment, Lazy lazy) {
        super(0);
        this.fragment = fragment;
        this.lazy = lazy;
    }

    /**
     * Uses the owner's default factory when the owner has one and it is non-null. Otherwise it
     * falls back to the fragment's own default factory.
     */
    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelStoreOwner lazyStoreOwner = (ViewModelStoreOwner) this.lazy.getValue();
        ViewModelProvider.Factory factory = lazyStoreOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) lazyStoreOwner).getDefaultViewModelProviderFactory() : null;
        return factory == null ? this.fragment.getDefaultViewModelProviderFactory() : factory;
    }
}
