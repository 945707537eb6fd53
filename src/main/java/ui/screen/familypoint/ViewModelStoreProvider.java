package ui.screen.familypoint;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Z_2;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * On every call, forces the lazy owner through FragmentViewModelLazyKt.a and returns that owner's
 * p().
 */
public final class ViewModelStoreProvider extends Lambda implements Function0 {
    final Lazy lazy;

    public ViewModelStoreProvider(Lazy lazy) {
        super(0);
        this.lazy = lazy;
    }

    @Override
    public final Z_2 invoke() {
        return FragmentViewModelLazyKt.a(this.lazy).p();
    }
}
