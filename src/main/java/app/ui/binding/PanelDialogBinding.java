/*
 * Binds the panel_dialog layout's thirteen required children to typed fields, two of them as
 * nested PanelBinding objects for included layouts. The constructor also copies twelve of these
 * references into a second set of fields, so the same view can be reached under either name. A
 * one-argument inflate covers the common case with no parent. The three-argument inflate attaches
 * to a parent on request. Both end in bind, which resolves IDs in a fixed order and throws on the
 * first missing one.
 */
package app.ui.binding;

import app.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PanelDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgImage1;

  @NonNull
  public final ImageView bgImage2;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final TextView messageTitle;

  @NonNull
  public final TextView messageValue;

  @NonNull
  public final AutoCompleteTextView numberPad;

  /**
   * Nested binding built by PanelBinding.bind from the child with ID progressBox0; the included
   * layout's views are reached through it.
   */
  @NonNull
  public final PanelBinding progressBox0;

  @NonNull
  public final PanelBinding progressBox1;

  @NonNull
  public final View touchBox2;

  @NonNull
  public final ConstraintLayout touchBox3;

  @NonNull
  public final TextView touchText0;

  @NonNull
  public final TextView touchText2;

  @NonNull
  public final TextView touchText3;

  /** The same views under the names the renewal and overwrite lists read them by. */
  public final ImageView backgroundImage;
  public final ImageView overlayImage;
  public final AppCompatImageView closeButton;
  public final TextView titleText;
  public final TextView messageText;
  public final AutoCompleteTextView searchField;
  public final PanelBinding firstPanel;
  public final PanelBinding secondPanel;
  public final View separatorView;
  public final ConstraintLayout bottomPanel;
  public final TextView centerLabel;
  public final TextView rightLabel;

  /**
   * Private, so instances come only from bind with every argument already checked as found. The
   * alias fields are derived here rather than passed in, so callers of this constructor cannot
   * make the two name sets diverge.
   */
  private PanelDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgImage1,
      @NonNull ImageView bgImage2, @NonNull AppCompatImageView closeImage,
      @NonNull TextView messageTitle, @NonNull TextView messageValue,
      @NonNull AutoCompleteTextView numberPad, @NonNull PanelBinding progressBox0,
      @NonNull PanelBinding progressBox1, @NonNull View touchBox2,
      @NonNull ConstraintLayout touchBox3, @NonNull TextView touchText0,
      @NonNull TextView touchText2, @NonNull TextView touchText3) {
    this.rootView = rootView;
    this.bgImage1 = bgImage1;
    this.bgImage2 = bgImage2;
    this.closeImage = closeImage;
    this.messageTitle = messageTitle;
    this.messageValue = messageValue;
    this.numberPad = numberPad;
    this.progressBox0 = progressBox0;
    this.progressBox1 = progressBox1;
    this.touchBox2 = touchBox2;
    this.touchBox3 = touchBox3;
    this.touchText0 = touchText0;
    this.touchText2 = touchText2;
    this.touchText3 = touchText3;
    // Each alias takes the same argument as its counterpart: backgroundImage and bgImage1 are one
    // object, and so on. touchText3 is the one view with no alias. The alias fields are final, so
    // the pairs stay identical for the binding's lifetime.
    this.backgroundImage = bgImage1;
    this.overlayImage = bgImage2;
    this.closeButton = closeImage;
    this.titleText = messageTitle;
    this.messageText = messageValue;
    this.searchField = numberPad;
    this.firstPanel = progressBox0;
    this.secondPanel = progressBox1;
    this.separatorView = touchBox2;
    this.bottomPanel = touchBox3;
    this.centerLabel = touchText0;
    this.rightLabel = touchText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent. The three-argument form then attaches nothing, and
   * the inflater builds the root's layout params without one.
   */
  @NonNull
  public static PanelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned root is the dialog layout itself, as bind
    // requires, not parent.
    View root = inflater.inflate(R.layout.panel_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelDialogBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. On failure it identifies the missing view for the message
    // below.
    int id;
    missingId: {
      id = R.id.bgImage1;
      ImageView bgImage1 = ViewBindings.findChildViewById(rootView, id);
      if (bgImage1 == null) {
        break missingId;
      }

      id = R.id.bgImage2;
      ImageView bgImage2 = ViewBindings.findChildViewById(rootView, id);
      if (bgImage2 == null) {
        break missingId;
      }

      id = R.id.closeImage;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.messageTitle;
      TextView messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      id = R.id.messageValue;
      TextView messageValue = ViewBindings.findChildViewById(rootView, id);
      if (messageValue == null) {
        break missingId;
      }

      id = R.id.numberPad;
      AutoCompleteTextView numberPad = ViewBindings.findChildViewById(rootView, id);
      if (numberPad == null) {
        break missingId;
      }

      id = R.id.progressBox0;
      // Only the included layout's root is needed here, so the lookup asks for a plain View before
      // it is wrapped.
      View progressBox0 = ViewBindings.findChildViewById(rootView, id);
      if (progressBox0 == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception thrown by PanelBinding.bind surfaces
      // before IDs such as touchBox2 are checked.
      PanelBinding binding_progressBox0 = PanelBinding.bind(progressBox0);

      id = R.id.progressBox1;
      View progressBox1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBox1 == null) {
        break missingId;
      }
      PanelBinding binding_progressBox1 = PanelBinding.bind(progressBox1);

      id = R.id.touchBox2;
      View touchBox2 = ViewBindings.findChildViewById(rootView, id);
      if (touchBox2 == null) {
        break missingId;
      }

      id = R.id.touchBox3;
      ConstraintLayout touchBox3 = ViewBindings.findChildViewById(rootView, id);
      if (touchBox3 == null) {
        break missingId;
      }

      id = R.id.touchText0;
      TextView touchText0 = ViewBindings.findChildViewById(rootView, id);
      if (touchText0 == null) {
        break missingId;
      }

      id = R.id.touchText2;
      TextView touchText2 = ViewBindings.findChildViewById(rootView, id);
      if (touchText2 == null) {
        break missingId;
      }

      id = R.id.touchText3;
      TextView touchText3 = ViewBindings.findChildViewById(rootView, id);
      if (touchText3 == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The cast requires the layout root to be a
      // ConstraintLayout.
      return new PanelDialogBinding((ConstraintLayout) rootView, bgImage1, bgImage2, closeImage,
          messageTitle, messageValue, numberPad, binding_progressBox0, binding_progressBox1,
          touchBox2, touchBox3, touchText0, touchText2, touchText3);
    }
    // Example: with numberPad absent, earlier lookups pass and id holds R.id.numberPad, so the
    // message ends with id/numberPad.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
