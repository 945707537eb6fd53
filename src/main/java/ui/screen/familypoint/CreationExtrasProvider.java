package ui.screen.familypoint;

import T1.a_2;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.a0_2;
import androidx.lifecycle.k_2;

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
     * Prefers extras from provider. If provider is null or returns null, it uses the owner's l()
     * when the owner is a k_2, else a_2.a_3.b. The dialog passes a null provider, so the fallback
     * always applies there.
     */
    @Override
    public final a_2 invoke() {
        a0_2 lazyStoreOwner;
        a_2 extras;
        Function0 extrasProvider = this.provider;
        return (extrasProvider == null || (extras = (a_2) extrasProvider.invoke()) == null)
                ? ((lazyStoreOwner = FragmentViewModelLazyKt.a(this.lazy)) instanceof k_2 ? ((k_2) lazyStoreOwner).l() : a_2.a_3.b)
                : extras;
    }
}
