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
    public final Function3 onCouponSelected;
    public final Function3 onFamilyCouponSelected;
    public final Function1 onPointInfoChanged;
    public final Function2 pointParkType;
    public final PointInfoUiState linkResolver;
    public final Function4 onCouponTypeSelected;
    public final Function0 onShowImages;
    public final Function0 onDismiss;

    public ContentLambda(Context context, Function3 onCouponSelected, Function3 onFamilyCouponSelected, Function1 onPointInfoChanged, Function2 pointParkType, PointInfoUiState linkResolver, Function4 onCouponTypeSelected, Function0 onShowImages, Function0 onDismiss) {
        this.context = context;
        this.onCouponSelected = onCouponSelected;
        this.onFamilyCouponSelected = onFamilyCouponSelected;
        this.onPointInfoChanged = onPointInfoChanged;
        this.pointParkType = pointParkType;
        this.linkResolver = linkResolver;
        this.onCouponTypeSelected = onCouponTypeSelected;
        this.onShowImages = onShowImages;
        this.onDismiss = onDismiss;
    }

    /**
     * Fields are forwarded in constructor order with the scope last. Any change to
     * pointInfoContent's parameter order needs the same change here, because most parameters share
     * a Function type and a mismatch would still compile.
     */
    @Override
    public final Object invoke(Object obj) {
        Context context = this.context;
        Function3 onCouponSelected = this.onCouponSelected;
        Function3 onFamilyCouponSelected = this.onFamilyCouponSelected;
        Function1 onPointInfoChanged = this.onPointInfoChanged;
        Function2 pointParkType = this.pointParkType;
        PointInfoUiState linkResolver = this.linkResolver;
        Function4 onCouponTypeSelected = this.onCouponTypeSelected;
        Function0 onShowImages = this.onShowImages;
        Function0 onDismiss = this.onDismiss;
        PointInfoScreenKt.pointInfoContent(context, onCouponSelected, onFamilyCouponSelected, onPointInfoChanged, pointParkType, linkResolver, onCouponTypeSelected, onShowImages, onDismiss, (LazyListScope) obj);
        return Unit.INSTANCE;
    }
}
