/*
 * Collects the scroll_detail layout's twelve required children into typed fields for direct use.
 * Two of these are DetailRowBinding objects wrapping included layouts. Callers reach bind either
 * through inflate or with a root they inflated themselves. bind resolves each ID in declaration
 * order and only constructs the binding after every lookup succeeds. The first ID that cannot be
 * found stops the process with an exception naming it.
 */
package app.ui.binding;

import app.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final TextView tableTitle;

  @NonNull
  public final TextView tableTitle2;

  @NonNull
  public final FrameLayout formContainer;

  /**
   * Binding of an included layout, produced by DetailRowBinding.bind from the child with ID
   * infoBlock2.
   */
  @NonNull
  public final DetailRowBinding infoBlock2;

  /**
   * Uses the same binding class as infoBlock2 but is bound from a different child (ID infoLine4),
   * so the two give separate access to their own copies of the included views.
   */
  @NonNull
  public final DetailRowBinding infoLine4;

  @NonNull
  public final LinearLayout buttonContainer;

  /**
   * Lookups search within rootView's children, so this scroll view only needs to sit somewhere
   * under rootView, not directly inside it.
   */
  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final AppCompatTextView infoLine3;

  @NonNull
  public final AppCompatTextView manualText;

  @NonNull
  public final TextView infoLine2;

  /**
   * Private; bind is the only caller, and it passes arguments in this exact order. Many share
   * TextView or DetailRowBinding types, so a reordering would not be caught by the compiler.
   */
  private ScrollDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentTitle, @NonNull AppCompatImageView iconView,
      @NonNull TextView tableTitle, @NonNull TextView tableTitle2,
      @NonNull FrameLayout formContainer, @NonNull DetailRowBinding infoBlock2,
      @NonNull DetailRowBinding infoLine4, @NonNull LinearLayout buttonContainer,
      @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull AppCompatTextView infoLine3, @NonNull AppCompatTextView manualText,
      @NonNull TextView infoLine2) {
    this.rootView = rootView;
    this.contentTitle = contentTitle;
    this.iconView = iconView;
    this.tableTitle = tableTitle;
    this.tableTitle2 = tableTitle2;
    this.formContainer = formContainer;
    this.infoBlock2 = infoBlock2;
    this.infoLine4 = infoLine4;
    this.buttonContainer = buttonContainer;
    this.horizontalScrollView = horizontalScrollView;
    this.infoLine3 = infoLine3;
    this.manualText = manualText;
    this.infoLine2 = infoLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's own root. Attachment, when
    // requested, is a separate addView on a parent that must not be null.
    View root = inflater.inflate(R.layout.scroll_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollDetailBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.contentTitle;
      TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.iconView;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.tableTitle;
      TextView tableTitle = ViewBindings.findChildViewById(rootView, id);
      if (tableTitle == null) {
        break missingId;
      }

      id = R.id.tableTitle2;
      TextView tableTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tableTitle2 == null) {
        break missingId;
      }

      id = R.id.formContainer;
      FrameLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.infoBlock2;
      // Only the included layout's root is needed, so the lookup asks for a plain View before
      // wrapping it.
      View infoBlock2 = ViewBindings.findChildViewById(rootView, id);
      if (infoBlock2 == null) {
        break missingId;
      }
      // Created before the remaining lookups run, so an exception from DetailRowBinding.bind
      // surfaces ahead of any later missing ID.
      DetailRowBinding binding_infoBlock2 = DetailRowBinding.bind(infoBlock2);

      id = R.id.infoLine4;
      View infoLine4 = ViewBindings.findChildViewById(rootView, id);
      if (infoLine4 == null) {
        break missingId;
      }
      DetailRowBinding binding_infoLine4 = DetailRowBinding.bind(infoLine4);

      id = R.id.buttonContainer;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.infoLine3;
      AppCompatTextView infoLine3 = ViewBindings.findChildViewById(rootView, id);
      if (infoLine3 == null) {
        break missingId;
      }

      id = R.id.manualText;
      AppCompatTextView manualText = ViewBindings.findChildViewById(rootView, id);
      if (manualText == null) {
        break missingId;
      }

      id = R.id.infoLine2;
      TextView infoLine2 = ViewBindings.findChildViewById(rootView, id);
      if (infoLine2 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. rootView must be a ConstraintLayout for the
      // cast to succeed.
      return new ScrollDetailBinding((ConstraintLayout) rootView, contentTitle, iconView,
          tableTitle, tableTitle2, formContainer, binding_infoBlock2, binding_infoLine4,
          buttonContainer, horizontalScrollView, infoLine3, manualText, infoLine2);
    }
    // With formContainer absent, the earlier lookups succeed, id holds R.id.formContainer, and the
    // message ends in id/formContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
