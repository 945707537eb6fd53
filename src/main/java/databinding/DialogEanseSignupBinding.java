/*
 * Binds the sign-up dialog layout: a LinearLayout root holding a close button and two included
 * steps, the form step and the confirm step. Each step is bound through its own binding class.
 * inflate reads the layout and hands the root to bind. bind looks up each required child in turn
 * and throws naming the first one it cannot find.
 */
package databinding;

import app.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding for layout/dialog_obvavia_signup.xml (the sign-up dialog), written by hand as the Android build would generate it. */
public final class DialogEanseSignupBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView closeButton;
  /**
   * Bound from the included step's root, so its fields reach the form step's own views.
   */
  public final DialogEanseSignupFormBinding formLayout;
  public final DialogEanseSignupConfirmBinding confirmLayout;

  private DialogEanseSignupBinding(LinearLayout rootView, TextView closeButton, DialogEanseSignupFormBinding formLayout, DialogEanseSignupConfirmBinding confirmLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.formLayout = formLayout;
    this.confirmLayout = confirmLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogEanseSignupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only lends its layout params to the inflated root. The root is added to parent only
   * when attachToParent is true.
   */
  public static DialogEanseSignupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_obvavia_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogEanseSignupBinding bind(View rootView) {
    // Holds the id last looked up, so after a break the exception names the absent view.
    int id;
    missingId: {
      id = R.id.close_button;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.form_layout;
      View formLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (formLayoutView == null) {
        break missingId;
      }
      // This nested bind throws its own exception if a view inside the form step is absent, before
      // confirm_layout is even checked.
      DialogEanseSignupFormBinding formLayout = DialogEanseSignupFormBinding.bind(formLayoutView);
      id = R.id.confirm_layout;
      View confirmLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (confirmLayoutView == null) {
        break missingId;
      }
      DialogEanseSignupConfirmBinding confirmLayout = DialogEanseSignupConfirmBinding.bind(confirmLayoutView);
      // The cast requires the layout's root to be a LinearLayout.
      return new DialogEanseSignupBinding((LinearLayout) rootView, closeButton, formLayout, confirmLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
