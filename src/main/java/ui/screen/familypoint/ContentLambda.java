/*
 * Stores the nine inputs of pointInfoContent as fields and passes them back in the same order when
 * invoked with a list scope. The list content can then be given to a lazy-list builder as a single
 * one-argument function. Every field is a callback except state, which is one PointInfoUiState
 * value that was fixed when this object was built.
 */
package ui.screen.familypoint;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyListScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/**
 * Holds nine captured values so pointInfoContent can run later for a given scope. The invoke
 * argument must be a LazyListScope, or the cast throws ClassCastException.
 */
public final class ContentLambda implements Function1 {
    public final Context context;
    public final Function3 onShowCouponDialog;
    public final Function3 onShowImages;
    public final Function1 onOpenLink;
    public final Function2 onShowPointInput;
    /**
     * Captured once in the constructor, so each later invoke passes this same state object and
     * does not read a newer one.
     */
    public final PointInfoUiState state;
    public final Function4 onSubmit;
    public final Function0 onSubmitWithoutCoupon;
    public final Function0 onDismiss;

    public ContentLambda(Context context, Function3 onShowCouponDialog, Function3 onShowImages, Function1 onOpenLink, Function2 onShowPointInput, PointInfoUiState state, Function4 onSubmit, Function0 onSubmitWithoutCoupon, Function0 onDismiss) {
        this.context = context;
        this.onShowCouponDialog = onShowCouponDialog;
        this.onShowImages = onShowImages;
        this.onOpenLink = onOpenLink;
        this.onShowPointInput = onShowPointInput;
        this.state = state;
        this.onSubmit = onSubmit;
        this.onSubmitWithoutCoupon = onSubmitWithoutCoupon;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object obj) {
        // The scope goes last, after the nine captured values.
        PointInfoScreenKt.pointInfoContent(this.context, this.onShowCouponDialog, this.onShowImages, this.onOpenLink, this.onShowPointInput, this.state, this.onSubmit, this.onSubmitWithoutCoupon, this.onDismiss, (LazyListScope) obj);
        // Returns Unit.INSTANCE because Function1.invoke must return an Object.
        return Unit.INSTANCE;
    }
}
