/*
 * Shows a promotion dialog in which two text views act as a single-choice pair and two action
 * views report a discount choice to a listener. The binding comes from
 * InstallDiscountBindingInflater, and onViewReady wires every click handler. The two choice views
 * are looked up from the binding on first use. A listener must be set through setListener before
 * either action is tapped, because both actions read it through getListener and then dismiss the
 * dialog.
 */
package app.ui.promotion;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.model.IptvDiscount;
import app.ui.binding.DialogIptvPromotionBinding;
import app.util.StringUtils;
import app.extensions.ViewExtensionsKt;

import ui.base.fragment.BindingDialogFragment;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import java.util.List;

/**
 * Offers two selectable discount views plus confirm and skip actions. Both actions notify the
 * listener and then call dismiss().
 */
public final class InstallDiscountDialog extends BindingDialogFragment {
    public static final InstallDiscountDialogCompanion Companion = new InstallDiscountDialogCompanion((DefaultConstructorMarker) null);
    /**
     * Lazy, so the binding is read on first use rather than at construction, when no view has been
     * inflated yet.
     */
    private final Lazy discountViews;
    public static final int $stable = 8;
    public DiscountListener listener;

    public InstallDiscountDialog() {
        super(InstallDiscountBindingInflater.INSTANCE);
        discountViews = LazyKt.lazy(() -> findDiscountViews(this));
    }

    private static final List findDiscountViews(InstallDiscountDialog dialog) {
        // Index 0 is subtitleText and index 1 is titleText. onInstallDiscountClick reads the views
        // by these positions.
        TextView[] elements = new TextView[]{((DialogIptvPromotionBinding) dialog.getBinding()).subtitleText, ((DialogIptvPromotionBinding) dialog.getBinding()).titleText};

        return CollectionsKt.listOf(elements);
    }

    private final List getDiscountViews() {
        return (List) this.discountViews.getValue();
    }

    /**
     * Marks only the tapped view as selected and clears the other, like a radio pair. For example,
     * tapping titleText leaves subtitleText unselected and titleText selected.
     */
    private static final void updateSelection(InstallDiscountDialog dialog, TextView selected, View view) {
        for (Object element : dialog.getDiscountViews()) {
            TextView discountView = (TextView) element;
            Intrinsics.checkNotNullExpressionValue(element, "next(...)");
            ViewExtensionsKt.setSelectedState(discountView, Intrinsics.areEqual(selected, discountView));
        }
    }

    private static final void onInstallDiscountClick(InstallDiscountDialog dialog, View view) {
        if (((TextView) dialog.getDiscountViews().get(0)).isSelected()) {
            IptvDiscount iptvDiscount = IptvDiscount.INSTALL_DISCOUNT;
        } else if (((TextView) dialog.getDiscountViews().get(1)).isSelected()) {
            IptvDiscount iptvDiscount2 = IptvDiscount.INSTALL_DISCOUNT;
        }
        // getListener throws if setListener was never called, so the listener must be set before
        // this tap. Dismissal comes after the callback.
        dialog.getListener().onInstallDiscount(IptvDiscount.INSTALL_DISCOUNT);
        dialog.dismiss();
    }

    private static final void onNoDiscountClick(InstallDiscountDialog dialog, View view) {
        // Reports NO_DISCOUNT without looking at which choice view is selected.
        dialog.getListener().onNoDiscount(IptvDiscount.NO_DISCOUNT);
        dialog.dismiss();
    }

    /**
     * Parses rightText's current text as HTML and sets the result back, so markup written into the
     * layout text appears styled.
     */
    @Override
    public void setupListeners() {
        ((DialogIptvPromotionBinding) getBinding()).rightText.setText(StringUtils.fromHtml(((DialogIptvPromotionBinding) getBinding()).rightText.getText().toString()));
    }

    public final DiscountListener getListener() {
        DiscountListener discountListener = this.listener;
        if (discountListener != null) {
            return discountListener;
        }
        // Throws UninitializedPropertyAccessException with the given name when no listener has
        // been set, so the return below it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("onAfterPromotion");
        return null;
    }

    public final void setListener(DiscountListener discountListener) {
        Intrinsics.checkNotNullParameter(discountListener, "<set-?>");
        this.listener = discountListener;
    }

    @Override
    protected int getDefaultWidth() {
        // Needs both the dialog from getDialog() and its window to be non-null, so the width is only
        // taken once the dialog is built.
        Dialog dialog = getDialog();
        Intrinsics.checkNotNull(dialog);
        Window window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        // For example, a 1080-pixel-wide screen gives 1080 × 0.9 = 972.0, and the cast drops any
        // fraction to give 972.
        return (int) (StringUtils.getScreenWidth(window.getWindowManager()) * 0.9f);
    }

    @Override
    public void onViewReady() {
        DialogIptvPromotionBinding binding = (DialogIptvPromotionBinding) getBinding();
        // Each choice view gets its own handler that captures that view, so a tap passes exactly
        // the tapped view to updateSelection.
        for (Object element : getDiscountViews()) {
            Intrinsics.checkNotNullExpressionValue(element, "next(...)");
            TextView discountView = (TextView) element;
            discountView.setOnClickListener((view) -> {
                updateSelection(this, discountView, view);
            });
        }
        // detailText confirms with the install discount and iconView declines it. Both end by
        // dismissing the dialog.
        binding.detailText.setOnClickListener((view) -> {
            onInstallDiscountClick(this, view);
        });
        binding.iconView.setOnClickListener((view) -> {
            onNoDiscountClick(this, view);
        });
    }

    public static final class InstallDiscountDialogCompanion {
        private InstallDiscountDialogCompanion() {
        }

        public InstallDiscountDialogCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns a dialog with no listener, so the caller must call setListener before the user
         * can tap an action.
         */
        public final InstallDiscountDialog newInstance() {
            return new InstallDiscountDialog();
        }
    }

    public interface DiscountListener {
        void onInstallDiscount(IptvDiscount iptvDiscount);

        void onNoDiscount(IptvDiscount iptvDiscount);
    }
}
