/*
 * Adapts DialogIptvPromotionBinding.inflate into a three-argument function object, so the dialog's
 * base class can inflate the binding without knowing its type.
 */
package app.ui.promotion;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;

import app.ui.binding.DialogIptvPromotionBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Singleton handed to the dialog's constructor. e() forwards the three untyped arguments to
 * DialogIptvPromotionBinding.inflate.
 */
final class InstallDiscountBindingInflater extends FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {
    public static final InstallDiscountBindingInflater INSTANCE = new InstallDiscountBindingInflater();

    InstallDiscountBindingInflater() {
        super(3, DialogIptvPromotionBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lsjw/core/monkeysphone/databinding/DialogIptvPromotionBinding;", 0);
    }

    @Override
    public Object invoke(Object p0, Object p1, Object p2) {
        // The third argument is unboxed from Boolean, so a null there throws NullPointerException.
        // The first two are cast without any check.
        return inflate((LayoutInflater) p0, (ViewGroup) p1, (Boolean) p2);
    }

    public final DialogIptvPromotionBinding inflate(LayoutInflater p0, ViewGroup p1, boolean p2) {
        // Only the inflater must be non-null; the parent may be null.
        Intrinsics.checkNotNullParameter(p0, "p0");
        return DialogIptvPromotionBinding.inflate(p0, p1, p2);
    }
}
