/*
 * Lets a binding-based dialog inflate its layout through one shared three-argument function
 * object, which forwards each call to the binding's static inflate method.
 */
package app.dialog;

import app.ui.binding.DialogFreeSettopDiscountBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Stateless adapter from the three-argument invoke(...) call to
 * DialogFreeSettopDiscountBinding.inflate, shared through one INSTANCE.
 */
final class FreeSettopBindingInflater extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {
  public static final FreeSettopBindingInflater INSTANCE = new FreeSettopBindingInflater();

  FreeSettopBindingInflater() {
    // Arity 3 matches the three invoke parameters, and the owner class, method name and signature
    // string describe the inflate method being referenced.
    super(3, DialogFreeSettopDiscountBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lsjw/core/monkeysphone/databinding/DialogFreeSettopDiscountBinding;", 0);
  }

  @Override
  public Object invoke(Object inflater, Object viewGroup, Object attach) {
    // A null attach argument throws NullPointerException when it is unboxed, and arguments of any
    // other type throw ClassCastException.
    return invoke((LayoutInflater) inflater, (ViewGroup) viewGroup, ((Boolean) attach).booleanValue());
  }

  public final DialogFreeSettopDiscountBinding invoke(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
    return DialogFreeSettopDiscountBinding.inflate(inflater, viewGroup, attachToParent);
  }
}
