/*
 * Wraps FragmentDeviceSpecBinding.inflate as a three-argument Kotlin function object, shared
 * through the single INSTANCE that DeviceSpecFragment hands to its base class. invoke casts its
 * untyped arguments to inflater, parent and attach flag and forwards them to inflate.
 */
package app.devicespec;

import databinding.FragmentDeviceSpecBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.ViewGroup;

final class BindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final BindingInflater INSTANCE = new BindingInflater();

    BindingInflater() {
        super(3, FragmentDeviceSpecBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/example/app/databinding/FragmentDeviceSpecBinding;", 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        return inflate((LayoutInflater) obj, (ViewGroup) obj2, (Boolean) obj3);
    }

    public final FragmentDeviceSpecBinding inflate(LayoutInflater p0, ViewGroup p1, boolean z) {
        // Only the inflater is checked here; the parent is passed on unchecked, so it may be null.
        Intrinsics.checkNotNullParameter(p0, "p0");
        return FragmentDeviceSpecBinding.inflate(p0, p1, z);
    }
}
