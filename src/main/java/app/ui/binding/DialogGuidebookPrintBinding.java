/*
 * Inflates dialog_guidebook_print and collects a nested LayoutGuidebookSelectBinding for
 * layoutGuidebook plus five text buttons. There is no bind method: inflate is the only way to get
 * an instance, and the constructor resolves every field straight from the inflated root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.R;

/**
 * Views of R.layout.dialog_guidebook_print: the print picker (layoutGuidebook) and its buttons.
 */
public final class DialogGuidebookPrintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutGuidebookSelectBinding layoutGuidebook;

  @NonNull
  public final TextView btnTransmission;

  @NonNull
  public final TextView btnBugaService;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final TextView btnReset;

  @NonNull
  public final TextView btnEtc;

  private DialogGuidebookPrintBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // The view with id layoutGuidebook is found under this root and then passed to
    // LayoutGuidebookSelectBinding.bind. The five buttons are found with the same find helper,
    // against this dialog's root.
    this.layoutGuidebook = LayoutGuidebookSelectBinding.bind(LayoutGuidebookSelectBinding.find(rootView, R.id.layoutGuidebook));
    this.btnTransmission = LayoutGuidebookSelectBinding.find(rootView, R.id.btnTransmission);
    this.btnBugaService = LayoutGuidebookSelectBinding.find(rootView, R.id.btnBugaService);
    this.btnSubmit = LayoutGuidebookSelectBinding.find(rootView, R.id.btnSubmit);
    this.btnReset = LayoutGuidebookSelectBinding.find(rootView, R.id.btnReset);
    this.btnEtc = LayoutGuidebookSelectBinding.find(rootView, R.id.btnEtc);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuidebookPrintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_guidebook_print, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is cast before the constructor runs any lookup, so the layout's root must be a
    // LinearLayout.
    return new DialogGuidebookPrintBinding((LinearLayout) root);
  }
}
