/*
 * Binds the five text views of dialog_giga_plus_promotion2 (a title, two option texts and two
 * buttons) to final fields. inflate builds the view tree from the layout and hands it to bind.
 * bind looks the views up in declared order and either constructs the binding or throws, naming
 * the first view it could not find.
 */
package app.ui.binding;

import app.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references to the views of R.layout.dialog_giga_plus_promotion2, the second dispatch-fee promotion dialog.
 */
public final class DialogGigaPlusPromotion2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvFirstOption;

  @NonNull
  public final TextView tvSecondOption;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnCancel;

  private DialogGigaPlusPromotion2Binding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvFirstOption, @NonNull TextView tvSecondOption, @NonNull TextView btnConfirm, @NonNull TextView btnCancel) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvFirstOption = tvFirstOption;
    this.tvSecondOption = tvSecondOption;
    this.btnConfirm = btnConfirm;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGigaPlusPromotion2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still uses the parent for layout params. The addView
    // below attaches only when asked, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.dialog_giga_plus_promotion2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGigaPlusPromotion2Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup skip construction while id keeps the id that
    // failed. For example, if tvTitle and both option texts resolve but btnConfirm does not, the
    // exception names btnConfirm and btnCancel is never searched.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvFirstOption;
      TextView tvFirstOption = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstOption == null) {
        break missingId;
      }

      id = R.id.tvSecondOption;
      TextView tvSecondOption = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondOption == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a LinearLayout
      // surfaces as a ClassCastException, not as the missing-view message.
      return new DialogGigaPlusPromotion2Binding((LinearLayout) rootView, tvTitle, tvFirstOption, tvSecondOption, btnConfirm, btnCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
