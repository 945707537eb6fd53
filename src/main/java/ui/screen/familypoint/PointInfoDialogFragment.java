/*
 * Shows a full-screen Compose dialog that cannot be cancelled, and links a PointInfoScreen to
 * Android input dialogs, image popups, links and a lazily created PointInfoViewModel. Content
 * builds seven callbacks, keeps them across recompositions and passes them to PointInfoScreen.
 * Numbers and coupon codes entered in the child dialogs go back to the view model as
 * PointInfoEvent objects. The two submit paths report to the optional listener and then dismiss.
 * The view model's store owner resolves to this fragment. Companion.newInstance fills the
 * arguments under keys taken from PointInfoViewModel.Companion.
 */
package ui.screen.familypoint;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.core.os.BundleKt;
import androidx.fragment.app.DialogFragment;

import app.dialog.ImagePopupFragment;
import app.dialog.NumberInputDialog;
import app.dialog.NumberInputDialog2;
import app.telecom.Carrier;
import app.util.StringUtils;
import app.util.ToastUtil;

import android.content.ActivityNotFoundException;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.List;

import ui.base.fragment.BaseComposeDialogFragment;

/**
 * Compose dialog that shows point and coupon information and reports the chosen coupons
 * to a {@link CouponSelectionListener}.
 */
public final class PointInfoDialogFragment extends BaseComposeDialogFragment {

    /**
     * Use Companion.newInstance rather than the no-arg constructor so that the carrier, coupon lists,
     * types and family value are attached as arguments.
     */
    public static final Companion Companion = new Companion(null);

    public static final int $stable = 8;

    /**
     * Nothing is created at construction. The view model is built on the first getViewModel call
     * and kept in this fragment's own view-model store.
     */
    private final Lazy viewModel;
    /**
     * Optional. When it is unset, both submit paths skip notification but still dismiss.
     */
    private CouponSelectionListener listener;

    public PointInfoDialogFragment() {
        // The fragment provider is wrapped so that the lazy yields it as a ViewModelStoreOwner,
        // which means the owner is this fragment. NONE does no locking, so this lazy must not be
        // read from several threads at once.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StoreOwnerProvider(new FragmentProvider(this)));
        // The store, extras and factory providers share the same owner lazy, so all three resolve
        // to one owner. The extras provider is given null, so it always falls back to the owner's
        // default extras or to empty extras.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(PointInfoViewModel.class),
                new ViewModelStoreProvider(owner),
                new CreationExtrasProvider(null, owner),
                new ViewModelFactoryProvider(this, owner)
        );
    }

    /**
     * The input dialog's bounds are a fixed minimum of 1000 and a maximum of maxAmount. maxAmount
     * is also formatted into the info message. The isFamily flag is not used here; it is carried
     * through to the confirm callback.
     */
    private static final Unit showPointInputDialog(PointInfoDialogFragment fragment, int maxAmount, boolean isFamily) {
        String formattedMax = StringUtils.addCommas("" + maxAmount);
        NumberInputDialog.Builder builder = new NumberInputDialog.Builder();
        builder.setMinValue(1000);
        builder.setUnderMessage("\ucd5c\uc18c " + StringUtils.formatNumber(1000) + "\uc6d0 \uc774\uc0c1 \uc785\ub825\ud574\uc8fc\uc138\uc694.");
        builder.setUnit("\uc6d0");
        builder.setMaxValue(maxAmount);
        builder.setOverMessage("\ucd5c\ub300 \uc801\uc6a9\uac00\ub2a5\uae08\uc561\uc744 \ucd08\uacfc\ud558\uc600\uc2b5\ub2c8\ub2e4");
        builder.setInfoMessage("\ucd5c\ub300 \uc801\uc6a9 \uac00\ub2a5 \uae08\uc561\uc740 " + formattedMax + "\uc6d0 \uc785\ub2c8\ub2e4");
        NumberInputDialog dialog = builder.build();
        // The confirm callback captures this fragment and isFamily. That way the entered value
        // reaches the view model tagged with the section that opened the dialog.
        dialog.setOnValueConfirmedListener(value -> onPointInputConfirmed(fragment, isFamily, value));
        // The dialog is shown through the parent fragment manager, so it sits beside this dialog
        // rather than inside its child manager. It is tagged with the class's full name.
        dialog.show(fragment.getParentFragmentManager(), NumberInputDialog.class.getName());
        return Unit.INSTANCE;
    }

    private static final void onPointInputConfirmed(PointInfoDialogFragment fragment, boolean isFamily, int value) {
        // Only wraps the value and flag in a PointInputEntered event. What the amount does to the
        // screen state is decided by the view model.
        fragment.getViewModel().handleEvent(new PointInfoEvent.PointInputEntered(value, isFamily));
    }

    /**
     * Both lists are copied into new ArrayLists before the listener gets them, so the listener
     * holds its own copies. The listener runs before dismiss.
     */
    private static final Unit submitCouponSelection(PointInfoDialogFragment fragment, int pointValue, List pointParkCouponList, int familyValue, List familyCouponList) {
        // These checks throw on a null list before anything is copied or any listener is called.
        Intrinsics.checkNotNullParameter(pointParkCouponList, "pointParkCouponList");
        Intrinsics.checkNotNullParameter(familyCouponList, "familyCouponList");
        ArrayList pointParkCoupons = new ArrayList<>(pointParkCouponList);
        ArrayList familyCoupons = new ArrayList<>(familyCouponList);
        CouponSelectionListener selectionListener = fragment.listener;
        if (selectionListener != null) {
            selectionListener.onCouponsSelected(pointParkCoupons, pointValue, familyCoupons, familyValue);
        }
        // Runs whether or not a listener is set, so a submit always closes the dialog.
        fragment.dismiss();
        return Unit.INSTANCE;
    }

    /**
     * The listener is sent null lists and zero values, not empty lists. A listener must therefore
     * accept nulls in both list positions.
     */
    private static final Unit submitWithoutCoupon(PointInfoDialogFragment fragment) {
        CouponSelectionListener selectionListener = fragment.listener;
        if (selectionListener != null) {
            selectionListener.onCouponsSelected(null, 0, null, 0);
        }
        fragment.dismiss();
        return Unit.INSTANCE;
    }

    /**
     * Only closes the dialog. Leaving by this path sends nothing to the listener.
     */
    private static final Unit dismissDialog(PointInfoDialogFragment fragment) {
        fragment.dismiss();
        return Unit.INSTANCE;
    }

    /**
     * The carrier picks both the dialog's title label and whether the extra second hint appears.
     * Only Carrier.SKT counts as SKT, so a null or any other carrier takes the non-SKT label and
     * gets the second hint. The coupon list is copied into a new ArrayList before the builder
     * receives it.
     */
    private static final Unit showCouponEntryDialog(PointInfoDialogFragment fragment, Carrier carrier, List couponList, boolean isFamily) {
        Intrinsics.checkNotNullParameter(couponList, "couponList");
        boolean isSkt = carrier == Carrier.SKT;
        String couponName = isSkt ? "\ucfe0\ud3f0" : "\ud560\uc778\uad8c";
        NumberInputDialog2.NumberInputDialogBuilder builder = new NumberInputDialog2.NumberInputDialogBuilder(carrier, couponName + "\uc785\ub825", new ArrayList<>(couponList));
        if (!isSkt) {
            builder.setHint2("\u203b \ucd5c\ub300 5\uc7a5\uae4c\uc9c0 \uc0ac\uc6a9\uac00\ub2a5");
        }
        NumberInputDialog2 dialog = builder.build();
        // Codes entered in the coupon dialog are routed, together with isFamily, to
        // onCouponsSubmitted. That method also dismisses the coupon dialog.
        dialog.setListener((couponDialog, couponCodes) -> onCouponsSubmitted(fragment, isFamily, couponDialog, couponCodes));
        dialog.show(fragment.getParentFragmentManager(), NumberInputDialog2.class.getSimpleName());
        return Unit.INSTANCE;
    }

    /**
     * A null code array reaches the view model as a null list, not an empty one. The coupon dialog
     * is dismissed only after the event is handed over.
     */
    private static final void onCouponsSubmitted(PointInfoDialogFragment fragment, boolean isFamily, DialogFragment couponDialog, String[] couponCodes) {
        List codeList;
        List codes;
        // ArraysKt.asList returns a view backed by the array. toList copies it, so later writes to
        // the array do not reach the event.
        if (couponCodes != null && (codeList = ArraysKt.asList(couponCodes)) != null) {
            codes = CollectionsKt.toList(codeList);
        } else {
            codes = null;
        }
        fragment.getViewModel().handleEvent(new PointInfoEvent.CouponsEntered(isFamily, codes));
        // Only the coupon dialog closes here; this point dialog stays open.
        couponDialog.dismiss();
    }

    /**
     * Chooses between a toast and an image popup. An empty list only shows a toast and opens
     * nothing. Otherwise the title depends on isFamily, but Carrier.SKT overrides it with its own
     * title whatever isFamily is.
     */
    private static final Unit showGuideImages(PointInfoDialogFragment fragment, Carrier carrier, List imgList, boolean isFamily) {
        Intrinsics.checkNotNullParameter(imgList, "imgList");
        if (imgList.isEmpty()) {
            ToastUtil.show(fragment.getContext(), "\ub4f1\ub85d\ub41c \uc774\ubbf8\uc9c0\uac00 \uc5c6\uc2b5\ub2c8\ub2e4.");
        } else {
            String title = isFamily ? "\ud328\ubc00\ub9ac \ud3ec\uc778\ud2b8\ub780?" : "\ud3ec\uc778\ud2b8 \ud30c\ud06c\ub780?";
            ImagePopupFragment.ImagePopupBuilder builder = new ImagePopupFragment.ImagePopupBuilder(carrier == Carrier.SKT ? "T\ubaa8\uc544 \ucfe0\ud3f0\uc774\ub780 ?" : title, imgList);
            // The popup is not cancelable, so it closes only through its own controls.
            builder.setCancelable(false);
            builder.build().show(fragment.getParentFragmentManager(), ImagePopupFragment.class.getSimpleName());
        }
        return Unit.INSTANCE;
    }

    /**
     * Opens the link with a view intent. Only ActivityNotFoundException is caught and turned into
     * a toast. Any other exception from building the intent or starting the activity propagates to
     * the caller.
     */
    private static final Unit openLink(PointInfoDialogFragment fragment, String linkURL) {
        Intrinsics.checkNotNullParameter(linkURL, "linkURL");
        try {
            fragment.startActivity(StringUtils.createViewIntent(linkURL));
        } catch (ActivityNotFoundException e) {
            ToastUtil.show(fragment.getContext(), "\ud398\uc774\uc9c0\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
        }
        return Unit.INSTANCE;
    }

    public final PointInfoViewModel getViewModel() {
        // Forces the lazy, so the first call creates the view model, or fetches it from this
        // fragment's store, through the providers set up in the constructor.
        return (PointInfoViewModel) this.viewModel.getValue();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Set after super.onViewCreated. Back presses and outside touches then do not close the
        // dialog, which leaves the submit and dismiss callbacks as the ways out.
        setCancelable(false);
    }

    public final void setListener(CouponSelectionListener listener) {
        // Null is rejected, so this method can replace the listener but cannot clear it.
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    @Override
    public void Content(Composer composer, int changedFlags) {
        // This outer group is closed by the final endReplaceGroup. Each of the seven callbacks below
        // also sits in its own group, and the groups must stay balanced.
        composer.startReplaceGroup(724088698);
        // The trace start/end pair runs only while a trace is in progress, and the end closes the start.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(724088698, changedFlags, -1, "com.example.app.ui.screen.familypoint.PointInfoDialogFragment.Content (PointInfoDialogFragment.kt:47)");
        }
        composer.startReplaceGroup(939121533);
        boolean invalid = composer.changed(this);
        Object cached = composer.rememberedValue();
        // A new callback is built only when composer.changed(this) is true or the cached value equals
        // Composer.Companion.getEmpty(). Otherwise the instance from composer.rememberedValue() is reused, so PointInfoScreen keeps
        // receiving the same lambda objects.
        if (invalid || cached == Composer.Companion.getEmpty()) {
            // Unboxes the third argument as Boolean. A null or a wrongly typed argument from
            // PointInfoScreen throws here rather than inside showCouponEntryDialog.
            cached = new Function3() {
                @Override
                public final Object invoke(Object obj, Object obj2, Object obj3) {
                    return PointInfoDialogFragment.showCouponEntryDialog(PointInfoDialogFragment.this, (Carrier) obj, (List) obj2, ((Boolean) obj3).booleanValue());
                }
            };
            composer.updateRememberedValue(cached);
        }
        Function3 onShowCouponDialog = (Function3) cached;
        composer.endReplaceGroup();
        composer.startReplaceGroup(939156232);
        boolean invalid2 = composer.changed(this);
        Object cached2 = composer.rememberedValue();
        if (invalid2 || cached2 == Composer.Companion.getEmpty()) {
            cached2 = new Function3() {
                @Override
                public final Object invoke(Object obj, Object obj2, Object obj3) {
                    return PointInfoDialogFragment.showGuideImages(PointInfoDialogFragment.this, (Carrier) obj, (List) obj2, ((Boolean) obj3).booleanValue());
                }
            };
            composer.updateRememberedValue(cached2);
        }
        Function3 onShowImages = (Function3) cached2;
        composer.endReplaceGroup();
        composer.startReplaceGroup(939177753);
        boolean invalid3 = composer.changed(this);
        Object cached3 = composer.rememberedValue();
        if (invalid3 || cached3 == Composer.Companion.getEmpty()) {
            // Passes the string straight to openLink, whose not-null check throws if
            // PointInfoScreen passes null.
            cached3 = new Function1() {
                @Override
                public final Object invoke(Object obj) {
                    return PointInfoDialogFragment.openLink(PointInfoDialogFragment.this, (String) obj);
                }
            };
            composer.updateRememberedValue(cached3);
        }
        Function1 onOpenLink = (Function1) cached3;
        composer.endReplaceGroup();
        composer.startReplaceGroup(939189990);
        boolean invalid4 = composer.changed(this);
        Object cached4 = composer.rememberedValue();
        if (invalid4 || cached4 == Composer.Companion.getEmpty()) {
            // Unboxes the maximum amount and the flag. A null Integer or Boolean would throw
            // NullPointerException.
            cached4 = new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return PointInfoDialogFragment.showPointInputDialog(PointInfoDialogFragment.this, ((Integer) obj).intValue(), ((Boolean) obj2).booleanValue());
                }
            };
            composer.updateRememberedValue(cached4);
        }
        Function2 onShowPointInput = (Function2) cached4;
        composer.endReplaceGroup();
        composer.startReplaceGroup(939224540);
        boolean invalid5 = composer.changed(this);
        Object cached5 = composer.rememberedValue();
        if (invalid5 || cached5 == Composer.Companion.getEmpty()) {
            // Keeps PointInfoScreen's argument order of point value, point coupon list, family
            // value and family coupon list. submitCouponSelection expects the same order, so
            // swapping any pair here would send values to the wrong listener parameters.
            cached5 = new Function4() {
                @Override
                public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
                    return PointInfoDialogFragment.submitCouponSelection(PointInfoDialogFragment.this, ((Integer) obj).intValue(), (List) obj2, ((Integer) obj3).intValue(), (List) obj4);
                }
            };
            composer.updateRememberedValue(cached5);
        }
        Function4 onSubmit = (Function4) cached5;
        composer.endReplaceGroup();
        composer.startReplaceGroup(939241612);
        boolean invalid6 = composer.changed(this);
        Object cached6 = composer.rememberedValue();
        if (invalid6 || cached6 == Composer.Companion.getEmpty()) {
            // Takes no arguments and sends the listener the null-and-zero report before
            // dismissing.
            cached6 = new Function0() {
                @Override
                public final Object invoke() {
                    return PointInfoDialogFragment.submitWithoutCoupon(PointInfoDialogFragment.this);
                }
            };
            composer.updateRememberedValue(cached6);
        }
        Function0 onSubmitWithoutCoupon = (Function0) cached6;
        composer.endReplaceGroup();
        composer.startReplaceGroup(939248001);
        boolean invalid7 = composer.changed(this);
        Object cached7 = composer.rememberedValue();
        if (invalid7 || cached7 == Composer.Companion.getEmpty()) {
            // Closes the dialog without telling the listener.
            cached7 = new Function0() {
                @Override
                public final Object invoke() {
                    return PointInfoDialogFragment.dismissDialog(PointInfoDialogFragment.this);
                }
            };
            composer.updateRememberedValue(cached7);
        }
        Function0 onDismiss = (Function0) cached7;
        composer.endReplaceGroup();
        // Each callback here is the remembered instance from its group. PointInfoScreen therefore
        // gets the same objects across recompositions unless composer.changed(this) reported a
        // change.
        PointInfoScreenKt.PointInfoScreen(onShowCouponDialog, onShowImages, onOpenLink, onShowPointInput, onSubmit, onSubmitWithoutCoupon, onDismiss, null, composer, 0, 128);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }

    public static final class Companion {
        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        /**
         * Puts the carrier, both coupon lists, both values and the maximum point into the
         * arguments, under keys that PointInfoViewModel.Companion supplies. bundleOf throws
         * IllegalArgumentException for a value type it cannot store, so each list must be a type
         * it accepts.
         */
        public final PointInfoDialogFragment newInstance(Carrier carrier, List pointCoupons, int pointValue, List familyCoupons, int familyValue, int maxPoint) {
            // The no-arg constructor sets up the view-model lazy. The arguments are attached
            // before the fragment is returned, so they exist before the view model is first
            // created.
            PointInfoDialogFragment pointInfoDialogFragment = new PointInfoDialogFragment();
            PointInfoViewModel.Companion keys = PointInfoViewModel.Companion;
            pointInfoDialogFragment.setArguments(BundleKt.bundleOf(
                    TuplesKt.to(keys.getCarrierKey(), carrier),
                    TuplesKt.to(keys.getPointCouponsKey(), pointCoupons),
                    TuplesKt.to(keys.getPointValueKey(), pointValue),
                    TuplesKt.to(keys.getFamilyCouponsKey(), familyCoupons),
                    TuplesKt.to(keys.getFamilyValueKey(), familyValue),
                    TuplesKt.to(keys.getMaxPointKey(), maxPoint)
            ));
            return pointInfoDialogFragment;
        }
    }

    /**
     * Together with getDefaultHeight, asks for MATCH_PARENT in both dimensions rather than a
     * wrapped size.
     */
    @Override
    protected int getDefaultWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getDefaultHeight() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }
}
