/*
 * Shows a two-option promotion choice in a dialog fragment and reports the user's pick through a
 * Listener. Companion.newInstance stores hasTvData in the fragment arguments. The fragment-scoped
 * GigaPlusViewModel reads that flag back from its SavedStateHandle, and setupListeners uses it to
 * label the first option. onViewReady wires the options so that a click marks one selected and
 * clears the other; the confirm button then turns that selection into a DiscountType. Confirm and
 * cancel both notify the listener and dismiss, except when confirm finds nothing selected.
 */
package app.ui.promotion;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.TuplesKt;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.util.StringUtils;
import app.extensions.ViewExtensionsKt;
import app.model.DiscountType;
import app.ui.binding.DialogGigaPlusPromotion2Binding;
import app.util.ToastUtil;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.Iterator;
import java.util.List;

/**
 * Inflates its layout through BindingInflater and gets its Hilt setup from InjectableFragment,
 * whose injectOnce casts the instance to this exact type.
 */
public final class GigaPlusPromotion2Dialog extends InjectableFragment {

    /**
     * Callback for the result: onDiscountSelected receives whatever confirm resolved, and
     * onNoDiscountSelected is called only from the cancel button, always with NO_DISCOUNT.
     */
    public interface Listener {
        void onDiscountSelected(DiscountType discountType);
        void onNoDiscountSelected(DiscountType discountType);
    }

    public static final int $stable = 8;

    public static final Companion COMPANION = new Companion(null);

    /**
     * Not created until the first getViewModel call, which goes through the provider chain built
     * in the constructor.
     */
    private final Lazy viewModel;
    /**
     * Holds the two option views in a fixed order, index 0 tvFirstOption and index 1
     * tvSecondOption; onConfirmClicked maps types by these indexes.
     */
    private final Lazy promotionViews;
    /**
     * Stays null until setListener is called, so every callback site checks it before use.
     */
    private Listener listener;

    protected GigaPlusViewModel getViewModel() {
        return (GigaPlusViewModel) this.viewModel.getValue();
    }

    public GigaPlusPromotion2Dialog() {
        super(BindingInflater.INSTANCE);
        final GigaPlusPromotion2Dialog.FragmentProvider fragmentProvider = new GigaPlusPromotion2Dialog.FragmentProvider(this);
        // The owner resolves to this fragment, so the ViewModel lives in this fragment's store.
        // NONE does no synchronization, so the first resolution must not race across threads.
        final Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelOwnerProvider(fragmentProvider));
        // A null extras provider makes CreationExtrasProvider fall back to the fragment's default
        // extras, which carry its arguments; that is how the flag written by newInstance reaches
        // the SavedStateHandle.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(GigaPlusViewModel.class),
                new ViewModelStoreProvider(ownerLazy),
                new GigaPlusPromotion2Dialog.CreationExtrasProvider(null, ownerLazy),
                new GigaPlusPromotion2Dialog.FactoryProvider(this, ownerLazy));
        final GigaPlusPromotion2Dialog fragment = this;
        // The list is built from getBinding on first access, so getPromotionViews must not be read
        // before the binding exists; only the click callbacks read it here.
        this.promotionViews = LazyKt.lazy(() -> createPromotionViews(fragment));
    }

    private static final List createPromotionViews(GigaPlusPromotion2Dialog dialog) {
        return CollectionsKt.listOf(new TextView[]{((DialogGigaPlusPromotion2Binding) dialog.getBinding()).tvFirstOption, ((DialogGigaPlusPromotion2Binding) dialog.getBinding()).tvSecondOption});
    }

    private final List getPromotionViews() {
        return (List) this.promotionViews.getValue();
    }

    /**
     * Walks every option and passes true to setSelectedState only for the view this listener was
     * registered on, compared by equals, and false for the rest, so the previous choice is
     * cleared.
     */
    private static final void onPromotionViewClicked(GigaPlusPromotion2Dialog dialog, TextView view, View clickedView) {
        final Iterator iterator = dialog.getPromotionViews().iterator();
        while (iterator.hasNext()) {
            final Object next = iterator.next();
            Intrinsics.checkNotNullExpressionValue(next, "next(...)");
            final TextView promotionView = (TextView) next;
            ViewExtensionsKt.setSelectedState(promotionView, Intrinsics.areEqual(view, promotionView));
        }
    }

    /**
     * Resolves the type from the selection: the first option gives INSTALL_DISCOUNT, otherwise a
     * selected second option gives NO_DISCOUNT. Index 0 is checked first, so it wins if both are
     * selected. Either type goes to onDiscountSelected.
     */
    private static final void onConfirmClicked(GigaPlusPromotion2Dialog dialog, View view) {
        DiscountType type = null;
        if (((TextView) dialog.getPromotionViews().get(0)).isSelected()) {
            type = DiscountType.INSTALL_DISCOUNT;
        } else if (((TextView) dialog.getPromotionViews().get(1)).isSelected()) {
            type = DiscountType.NO_DISCOUNT;
        }
        // With nothing selected a toast is shown and dismiss is not called, so the choice stays open.
        if (type == null) {
            ToastUtil.show(dialog.requireContext(), "프로모션 혜택을 선택해주세요.");
        } else {
            final GigaPlusPromotion2Dialog.Listener listener = dialog.listener;
            // Without a listener the result is dropped, but dismiss below still runs.
            if (listener != null) {
                listener.onDiscountSelected(type);
            }
            dialog.dismiss();
        }
    }

    /**
     * Ignores any selection: it reports NO_DISCOUNT through onNoDiscountSelected and dismisses,
     * even when no listener is set.
     */
    private static final void onNoDiscountClicked(GigaPlusPromotion2Dialog dialog, View view) {
        final GigaPlusPromotion2Dialog.Listener listener = dialog.listener;
        if (listener != null) {
            listener.onNoDiscountSelected(DiscountType.NO_DISCOUNT);
        }
        dialog.dismiss();
    }

    /**
     * Sets texts only. It feeds the title's current text back through StringUtils.fromHtml, so
     * markup left in that plain string is rendered, then labels the first option by the flag; the
     * second option keeps its layout text.
     */
    @Override
    public void setupListeners() {
        final DialogGigaPlusPromotion2Binding binding = (DialogGigaPlusPromotion2Binding) getBinding();
        final TextView tvTitle = binding.tvTitle;
        tvTitle.setText(StringUtils.fromHtml(tvTitle.getText().toString()));
        // The flag comes from the arguments via the view model; when it is true, the first
        // option's label also covers IPTV.
        if (getViewModel().getHasTvData()) {
            final TextView promotion1 = binding.tvFirstOption;
            promotion1.setText("인터넷 + IPTV 출동비 면제");
        } else {
            final TextView promotion1 = binding.tvFirstOption;
            promotion1.setText("인터넷 출동비 면제");
        }
    }

    /**
     * The listener is a plain field rather than an argument, so it has to be set on each instance
     * that should report a result.
     */
    public final void setListener(final GigaPlusPromotion2Dialog.Listener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    /**
     * Returns 90% of the screen width truncated to int; for example, 1080 px gives 972. The dialog
     * and its window must already exist, because the null checks throw otherwise.
     */
    @Override
    protected int getDefaultWidth() {
        final Dialog dialog = this.getDialog();
        Intrinsics.checkNotNull(dialog);
        final Window window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        return (int) (StringUtils.getScreenWidth(window.getWindowManager()) * 0.9f);
    }

    /**
     * Hooks each option to onPromotionViewClicked with itself as the target, then confirm to
     * onConfirmClicked and cancel to onNoDiscountClicked.
     */
    @Override
    public void onViewReady() {
        final DialogGigaPlusPromotion2Binding binding = (DialogGigaPlusPromotion2Binding) this.getBinding();
        final Iterator iterator = this.getPromotionViews().iterator();
        while (iterator.hasNext()) {
            final Object next = iterator.next();
            Intrinsics.checkNotNullExpressionValue(next, "next(...)");
            final TextView promotionView = (TextView) next;
            promotionView.setOnClickListener(view ->
                    onPromotionViewClicked(GigaPlusPromotion2Dialog.this, promotionView, view));
        }
        binding.btnConfirm.setOnClickListener(view ->
                onConfirmClicked(GigaPlusPromotion2Dialog.this, view));
        binding.btnCancel.setOnClickListener(view ->
                onNoDiscountClicked(GigaPlusPromotion2Dialog.this, view));
    }

    /**
     * Function3 handed to the base constructor; it adapts an untyped (inflater, parent, attach)
     * call to DialogGigaPlusPromotion2Binding.inflate.
     */
    static final class BindingInflater extends FunctionReferenceImpl implements Function3 {
        public static final GigaPlusPromotion2Dialog.BindingInflater INSTANCE = new GigaPlusPromotion2Dialog.BindingInflater();

        BindingInflater() {
            super(3, DialogGigaPlusPromotion2Binding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lsjw/core/monkeysphone/databinding/DialogGigaPlusPromotion2Binding;", 0);
        }

        /**
         * Casts the three untyped arguments and unboxes the Boolean before delegating to the typed
         * inflate.
         */
        @Override
        public Object invoke(Object inflater, Object parent, Object attachToParent) {
            return inflate((LayoutInflater) inflater, (ViewGroup) parent, (Boolean) attachToParent);
        }

        public final DialogGigaPlusPromotion2Binding inflate(final LayoutInflater p0, final ViewGroup parent, final boolean attachToParent) {
            Intrinsics.checkNotNullParameter(p0, "p0");
            return DialogGigaPlusPromotion2Binding.inflate(p0, parent, attachToParent);
        }
    }

    /**
     * Supplies CreationExtras for the ViewModel. An explicit provider wins when it returns
     * non-null; otherwise the owner's default extras are used if the owner has a default factory,
     * and empty extras if it does not.
     */
    public static final class CreationExtrasProvider extends Lambda implements Function0 {

        final Function0 provider;
        final Lazy ownerLazy;

        public CreationExtrasProvider(Function0 provider, Lazy lazy) {
            super(0);
            this.provider = provider;
            this.ownerLazy = lazy;
        }

        @Override
        public final CreationExtras invoke() {
            final Function0 provider = this.provider;
            CreationExtras extras;
            if (provider != null && (extras = (CreationExtras) provider.invoke()) != null) {
                return extras;
            }
            final ViewModelStoreOwner owner = ((ViewModelStoreOwner) this.ownerLazy.getValue());
            final HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
            if (factoryOwner != null) {
                extras = factoryOwner.getDefaultViewModelCreationExtras();
            } else {
                extras = CreationExtras.Empty.INSTANCE;
            }
            return extras;
        }
    }

    /**
     * Supplies the ViewModel factory: the owner's default factory when it offers one, else this
     * fragment's. Here the owner is the fragment itself, so both paths reach InjectableFragment's
     * getDefaultViewModelProviderFactory.
     */
    public static final class FactoryProvider extends Lambda implements Function0 {

        final Fragment fragment;
        final Lazy ownerLazy;

        public FactoryProvider(Fragment fragment, Lazy lazy) {
            super(0);
            this.fragment = fragment;
            this.ownerLazy = lazy;
        }

        @Override
        public final ViewModelProvider.Factory invoke() {
            final ViewModelStoreOwner owner = ((ViewModelStoreOwner) this.ownerLazy.getValue());
            final HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
            ViewModelProvider.Factory factory;
            if (factoryOwner != null && (factory = factoryOwner.getDefaultViewModelProviderFactory()) != null) {
                return factory;
            }
            factory = fragment.getDefaultViewModelProviderFactory();
            return factory;
        }
    }

    /**
     * Returns the store of the lazily resolved owner, so the ViewModel is kept in this fragment's
     * store and cleared with it.
     */
    public static final class ViewModelStoreProvider extends Lambda implements Function0 {

        final Lazy ownerLazy;

        public ViewModelStoreProvider(Lazy lazy) {
            super(0);
            this.ownerLazy = lazy;
        }

        @Override
        public final ViewModelStore invoke() {
            return ((ViewModelStoreOwner) this.ownerLazy.getValue()).getViewModelStore();
        }
    }

    /**
     * Resolves the store owner by casting whatever the wrapped provider returns, which here is the
     * dialog itself.
     */
    public static final class ViewModelOwnerProvider extends Lambda implements Function0 {

        final Function0 fragmentProvider;

        public ViewModelOwnerProvider(Function0 fragmentProvider) {
            super(0);
            this.fragmentProvider = fragmentProvider;
        }

        @Override
        public final ViewModelStoreOwner invoke() {
            return (ViewModelStoreOwner) fragmentProvider.invoke();
        }
    }

    /**
     * Returns the fragment it was built with, which is the starting point of the owner lazy.
     */
    public static final class FragmentProvider extends Lambda implements Function0 {

        final Fragment fragment;

        public FragmentProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Fragment invoke() {
            return fragment;
        }
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Puts a single argument, hasTvData, under the key that GigaPlusViewModel reads in its
         * constructor; both sides get that key from getHasTvDataKey, so it cannot drift.
         */
        public final GigaPlusPromotion2Dialog newInstance(boolean hasTvData) {
            final GigaPlusPromotion2Dialog dialog = new GigaPlusPromotion2Dialog();

            dialog.setArguments(BundleKt.bundleOf(
                    TuplesKt.to(GigaPlusViewModel.COMPANION.getHasTvDataKey(), hasTvData)
            ));

            return dialog;
        }

    }
}
