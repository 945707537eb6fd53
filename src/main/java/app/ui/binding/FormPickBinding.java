/*
 * Binds the form-pick dialog by looking up seven required views in one loop and handing them to
 * the constructor as an array. bind fills the array in the order of its ids table, and the
 * constructor reads it back by fixed index, so the two must stay in step. inflate creates the
 * layout and delegates to bind, which either returns a full binding or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core.monkeysphone.R;

/**
 * R.layout.dialog_form_pick, the consult-sheet picker: the combined and split list tabs, their
 * notice, the form list container and the none, cancel and confirm buttons.
 */
public final class FormPickBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvPrintConsultingTonghabList;

  @NonNull
  public final TextView tvPrintConsultingBunhalList;

  @NonNull
  public final TextView tvPrintConsultingNotice;

  @NonNull
  public final FrameLayout formListContainer;

  @NonNull
  public final View btnNone;

  @NonNull
  public final View btnCancel;

  @NonNull
  public final View btnConfirm;

  /**
   * Indexes follow the ids table in bind: 0 to 2 are the texts, 3 is the list container, and 4 to
   * 6 are the three buttons, kept as plain View. Reordering either side breaks these casts or
   * swaps the fields.
   */
  private FormPickBinding(@NonNull ConstraintLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.tvPrintConsultingTonghabList = (TextView) views[0];
    this.tvPrintConsultingBunhalList = (TextView) views[1];
    this.tvPrintConsultingNotice = (TextView) views[2];
    this.formListContainer = (FrameLayout) views[3];
    this.btnNone = views[4];
    this.btnCancel = views[5];
    this.btnConfirm = views[6];
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_form_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormPickBinding bind(@NonNull View rootView) {
    int[] ids = {R.id.tvPrintConsultingTonghabList, R.id.tvPrintConsultingBunhalList,
        R.id.tvPrintConsultingNotice, R.id.formListContainer, R.id.btnNone, R.id.btnCancel,
        R.id.btnConfirm};
    View[] views = new View[ids.length];
    // The loop stops at the first id not found among the root's children, so if btnNone and
    // btnCancel are both absent, the message names btnNone only.
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    return new FormPickBinding((ConstraintLayout) rootView, views);
  }
}
