package ui.screen.familypoint;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.X_2;
import androidx.lifecycle.a0_2;
import androidx.lifecycle.k_2;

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
     * Uses the owner's k() when the owner is a k_2 and the result is non-null. Otherwise it falls
     * back to the fragment's own k().
     */
    @Override
    public final X_2.c_2 invoke() {
        a0_2 lazyStoreOwner = FragmentViewModelLazyKt.a(this.lazy);
        X_2.c_2 factory = lazyStoreOwner instanceof k_2 ? ((k_2) lazyStoreOwner).k() : null;
        return factory == null ? this.fragment.k() : factory;
    }
}
