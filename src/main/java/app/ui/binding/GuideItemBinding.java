/*
 * Binds one picked row of a list: the label above it, the name text and a remove icon, with the
 * root LinearLayout exposed both as getRoot and as container. bind looks up the three children
 * first, checks them together and then builds the binding; inflate inflates the layout and
 * delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core.monkeysphone.R;

/**
 * R.layout.item_guide: a picked guide or form row, its name (with the copy count) and the
 * carrier or section label above it, and the button that removes it; container is the root.
 */
public final class GuideItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvPrintFormTelecom;

  @NonNull
  public final TextView tvPrintFormName;

  @NonNull
  public final ImageView ivDeleteNotice;

  private GuideItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPrintFormTelecom,
      @NonNull TextView tvPrintFormName, @NonNull ImageView ivDeleteNotice) {
    this.rootView = rootView;
    // container and rootView are the same view, so a listener or visibility set through one
    // applies to the other.
    this.container = rootView;
    this.tvPrintFormTelecom = tvPrintFormTelecom;
    this.tvPrintFormName = tvPrintFormName;
    this.ivDeleteNotice = ivDeleteNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideItemBinding bind(@NonNull View rootView) {
    TextView telecom = ViewBindings.findChildViewById(rootView, R.id.tvPrintFormTelecom);
    TextView name = ViewBindings.findChildViewById(rootView, R.id.tvPrintFormName);
    ImageView delete = ViewBindings.findChildViewById(rootView, R.id.ivDeleteNotice);
    // All three lookups run before the check, and the id reported is the first one missing in the
    // order label, name, delete icon. For example, with name and delete both absent, the message
    // names tvPrintFormName.
    if (telecom == null || name == null || delete == null) {
      int id = telecom == null ? R.id.tvPrintFormTelecom : name == null ? R.id.tvPrintFormName : R.id.ivDeleteNotice;
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The cast requires the layout root to be a LinearLayout.
    return new GuideItemBinding((LinearLayout) rootView, telecom, name, delete);
  }
}
