/*
 * Adapts the binding class's static inflate method into a shared three-argument Kotlin function,
 * which RentalPlanDetailDialog hands to its base class to create the binding from an inflater, a
 * parent and an attach flag.
 */
package app.rental;

import kotlin.jvm.internal.FunctionReferenceImpl;

import databinding.DialogRentalYogumDetailBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

final class BindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final BindingInflater INSTANCE = new BindingInflater();

    BindingInflater() {
        super(3, DialogRentalYogumDetailBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/example/app/databinding/DialogRentalYogumDetailBinding;", 0);
    }

    public final DialogRentalYogumDetailBinding inflate(LayoutInflater p0, ViewGroup viewGroup, boolean attachToParent) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return DialogRentalYogumDetailBinding.inflate(p0, viewGroup, attachToParent);
    }

    @Override
    public Object invoke(Object p0, Object p1, Object p2) {
        // Arguments are cast in order, and the third is unboxed from Boolean, so passing null
        // there throws.
        return inflate((LayoutInflater) p0, (ViewGroup) p1, (Boolean) p2);
    }
}
