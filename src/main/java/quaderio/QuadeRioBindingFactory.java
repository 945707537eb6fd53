/*
 * Wraps the static FragmentQuadeRioBinding.inflate call in a three-argument function object, so
 * QuadeRioFragment can pass one shared INSTANCE to its base class. invoke unboxes the untyped
 * arguments and forwards them to inflateBinding, which rejects a null inflater and then delegates.
 */
package quaderio;

import app.ui.binding.FragmentQuadeRioBinding;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.ViewGroup;

final class QuadeRioBindingFactory extends FunctionReferenceImpl implements Function3 {
	public static final QuadeRioBindingFactory INSTANCE = new QuadeRioBindingFactory();

	QuadeRioBindingFactory() {
		super(3, FragmentQuadeRioBinding.class, "inflate",
				"inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lsjw/core/monkeysphone/databinding/FragmentQuadeRioBinding;", 0);
	}

	@Override
	public Object invoke(Object p1, Object p2, Object p3) {
		// The casts throw ClassCastException for arguments of other types, and unboxing a null
		// flag throws NullPointerException.
		return inflateBinding((LayoutInflater)p1, (ViewGroup)p2, ((Boolean)p3).booleanValue());
	}

	public final FragmentQuadeRioBinding inflateBinding(LayoutInflater p0, ViewGroup viewGroup, boolean z) {
		Intrinsics.checkNotNullParameter(p0, "p0");
		return FragmentQuadeRioBinding.inflate(p0, viewGroup, z);
	}
}
