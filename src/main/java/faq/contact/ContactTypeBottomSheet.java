/*
 * Bottom-sheet dialog that lets the user pick a contact category and passes the choice to a
 * ContactViewModel scoped to the host activity. The constructor hands the binding inflater to the
 * base class. It also builds a lazy view model whose store, creation extras and factory all come
 * from requireActivity(), so the sheet and the activity share one instance. Reading that view
 * model before the fragment is attached throws. bindViews wires four rows; each calls selectType
 * with its category and then dismisses the sheet.
 */
package faq.contact;

import kotlin.Lazy;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Reflection;

import androidx.fragment.app.FragmentViewModelLazyKt;

import androidx.lifecycle.viewmodel.CreationExtras;

import app.extensions.ViewExtensionsKt;

import app.ui.binding.DlgContactTypeBottomSheetBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import ui.base.fragment.InflateDialogFragment;

import sjw.core.monkeysphone.ui.screen.contact.ContactViewModel;

public final class ContactTypeBottomSheet extends InflateDialogFragment<DlgContactTypeBottomSheetBinding> {
    /**
     * Lazy holder, resolved on the first getViewModel call; the activity is not touched before
     * then.
     */
    private final Lazy viewModel$delegate;

    public ContactTypeBottomSheet() {
        super(ContactTypeBottomSheet.BindingInflater.INSTANCE);
        // Left null, so ViewModelCreationExtrasProvider always falls back to the activity's
        // default extras.
        Function0 extrasProducer = null;
        // The view model is shared with the hosting activity.
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(ContactViewModel.class),
                new ContactTypeBottomSheet.ViewModelStoreProvider(this),
                new ContactTypeBottomSheet.ViewModelCreationExtrasProvider(extrasProducer, this),
                new ContactTypeBottomSheet.ViewModelFactoryProvider(this)
        );
    }

    /**
     * Records the choice in the view model before calling dismiss(). The other three handlers below
     * repeat this order.
     */
    private static final void bindViews$lambda$0(ContactTypeBottomSheet this$0, View it) {
        this$0.getViewModel().selectType(ContactType.PAYMENT);
        this$0.dismiss();
    }

    private static final void bindViews$lambda$1(ContactTypeBottomSheet this$0, View it) {
        this$0.getViewModel().selectType(ContactType.ERROR);
        this$0.dismiss();
    }

    private static final void bindViews$lambda$2(ContactTypeBottomSheet this$0, View it) {
        this$0.getViewModel().selectType(ContactType.ASK);
        this$0.dismiss();
    }

    private static final void bindViews$lambda$3(ContactTypeBottomSheet this$0, View it) {
        this$0.getViewModel().selectType(ContactType.SUGGEST);
        this$0.dismiss();
    }

    /**
     * The first call creates or fetches the view model through the three providers, and later
     * calls return the cached instance.
     */
    private final ContactViewModel getViewModel() {
        return (ContactViewModel)this.viewModel$delegate.getValue();
    }

    @Override
    public void bindViews() {
        DlgContactTypeBottomSheetBinding binding = (DlgContactTypeBottomSheetBinding) getBinding();
        AppCompatTextView tvContactTypePayment = binding.tvContactTypePayment;
        // The handler returns Unit.INSTANCE because the listener is a Kotlin function type
        // returning Unit.
        ViewExtensionsKt.setOnSingleClickListener(tvContactTypePayment, (view) -> {
            bindViews$lambda$0(ContactTypeBottomSheet.this, (View) view);
            return Unit.INSTANCE;
        });
        AppCompatTextView tvContactTypeError = binding.tvContactTypeError;
        ViewExtensionsKt.setOnSingleClickListener(tvContactTypeError, (view) -> {
            bindViews$lambda$1(ContactTypeBottomSheet.this, (View) view);
            return Unit.INSTANCE;
        });
        AppCompatTextView tvContactTypeAsk = binding.tvContactTypeAsk;
        ViewExtensionsKt.setOnSingleClickListener(tvContactTypeAsk, (view) -> {
            bindViews$lambda$2(ContactTypeBottomSheet.this, (View) view);
            return Unit.INSTANCE;
        });
        AppCompatTextView tvContactTypeSuggest = binding.tvContactTypeSuggest;
        ViewExtensionsKt.setOnSingleClickListener(tvContactTypeSuggest, (view) -> {
            bindViews$lambda$3(ContactTypeBottomSheet.this, (View) view);
            return Unit.INSTANCE;
        });
    }

    @Override
    protected float getPeekHeightRatio() {
        // The base class uses this value for the sheet's initial peek height: 0.55 of the height
        // it measures against.
        return 0.55F;
    }

    /**
     * Function reference to DlgContactTypeBottomSheetBinding.inflate, passed to the base class so
     * it can inflate the layout. It is a stateless singleton.
     */
    static final class BindingInflater extends FunctionReferenceImpl implements Function3 {
        public static final ContactTypeBottomSheet.BindingInflater INSTANCE =
                new ContactTypeBottomSheet.BindingInflater();

        BindingInflater() {
            // Arity 3 plus the owner class, method name and JVM signature describe the referenced
            // inflate method to Kotlin's reflection support.
            super(3, DlgContactTypeBottomSheetBinding.class, "inflate",
                    "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lsjw/core/monkeysphone/databinding/DlgContactTypeBottomSheetBinding;", 0);
        }

        @Override
        public Object invoke(Object p0, Object p1, Object p2) {
            // Adapts the untyped Function3 call to the typed overload. A null third argument would
            // throw on unboxing.
            return invoke((LayoutInflater) p0, (ViewGroup) p1, ((Boolean) p2).booleanValue());
        }

        public final DlgContactTypeBottomSheetBinding invoke(LayoutInflater p0, ViewGroup p1, boolean p2) {
            return DlgContactTypeBottomSheetBinding.inflate(p0, p1, p2);
        }
    }


    /**
     * Supplies the activity's default factory, so the view model is built the same way as when the
     * activity requests it.
     */
    public static final class ViewModelFactoryProvider extends Lambda implements Function0 {
        final Fragment $this_createViewModelLazy;

        public ViewModelFactoryProvider(Fragment fragment) {
            super(0);
            this.$this_createViewModelLazy = fragment;
        }

        @Override
        public final ViewModelProvider.Factory invoke() {
            return this.$this_createViewModelLazy.requireActivity().getDefaultViewModelProviderFactory();
        }
    }

    public static final class ViewModelCreationExtrasProvider extends Lambda implements Function0 {
        final Function0 $extrasProducer;

        final Fragment $this_createViewModelLazy;

        public ViewModelCreationExtrasProvider(Function0 extrasProducer, Fragment fragment) {
            super(0);
            this.$extrasProducer = extrasProducer;
            this.$this_createViewModelLazy = fragment;
        }

        @Override
        public final CreationExtras invoke() {
            CreationExtras extras;
            // The labeled block lets a non-null result from the producer skip the activity
            // fallback below.
            resolve: {
                Function0 producer = this.$extrasProducer;
                if (producer != null) {
                    extras = (CreationExtras)producer.invoke();
                    if (extras != null) {
                        break resolve;
                    }
                }

                // Falls back to the activity's extras when no producer supplies any.
                extras = this.$this_createViewModelLazy.requireActivity().getDefaultViewModelCreationExtras();
            }

            return extras;
        }
    }

    /**
     * Returning the activity's store is what makes this sheet and the activity see the same
     * ContactViewModel. requireActivity throws IllegalStateException if the fragment is not
     * attached.
     */
    public static final class ViewModelStoreProvider extends Lambda implements Function0 {
        final Fragment $this_createViewModelLazy;

        public ViewModelStoreProvider(Fragment fragment) {
            super(0);
            this.$this_createViewModelLazy = fragment;
        }

        @Override
        public final ViewModelStore invoke() {
            return this.$this_createViewModelLazy.requireActivity().getViewModelStore();
        }
    }
}
