/*
 * Adapts the generated binding's static inflate method into a three-argument function object, so
 * that one shared instance can be passed to the base dialog fragment, which inflates its binding
 * through a Function3.
 */
package app.dialog;

import app.ui.binding.DialogYakjungPlanBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.ViewGroup;

final class BindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final BindingInflater INSTANCE = new BindingInflater();

    BindingInflater() {
        super(3, DialogYakjungPlanBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lsjw/core/monkeysphone/databinding/DialogYakjungPlanBinding;", 0);
    }

    @Override
    public Object invoke(Object inflater, Object parent, Object attachToParent) {
        // The unchecked casts expect a LayoutInflater, a ViewGroup or null, and a Boolean. A null
        // third argument would throw when it is unboxed.
        return inflate((LayoutInflater) inflater, (ViewGroup) parent, (Boolean) attachToParent);
    }

    public final DialogYakjungPlanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        Intrinsics.checkNotNullParameter(inflater, "p0");
        return DialogYakjungPlanBinding.inflate(inflater, parent, attachToParent);
    }
}
