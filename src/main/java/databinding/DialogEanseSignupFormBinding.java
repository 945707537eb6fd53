/*
 * Binds the sign-up type step. Its LinearLayout root holds the title, subtitle and mail texts,
 * four type buttons, a phone input, two agreement toggles and the button that moves on to sign-up.
 * inflate reads the layout and passes its root to bind. bind fetches the eleven child views in
 * declared order and throws naming the first one that is absent. DialogEanseSignupBinding.bind
 * calls this bind on its form_layout child.
 */
package databinding;

import app.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding for layout/dialog_obvavia_signup_form.xml (the sign-up type step), written by hand as the Android build would generate it. */
public final class DialogEanseSignupFormBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView mailText;
  /**
   * The four type buttons are plain TextViews; nothing in this binding groups them or records
   * which one is chosen.
   */
  public final TextView privateTypeButton;
  public final TextView companyTypeButton;
  public final TextView newTypeButton;
  public final TextView changeTypeButton;
  /**
   * The only EditText here; its id must name an EditText, or the assignment in bind throws
   * ClassCastException.
   */
  public final EditText phoneInput;
  /**
   * Typed as TextView, so a CheckBox in the layout also fits, but only TextView methods are
   * reachable without a cast.
   */
  public final TextView agreeTermsCheckbox;
  public final TextView personalInfoCheckbox;
  public final TextView goToSignUpButton;

  /**
   * Only bind creates instances, after every view has been found, so no field is null.
   */
  private DialogEanseSignupFormBinding(LinearLayout rootView, TextView titleText, TextView subtitleText, TextView mailText, TextView privateTypeButton, TextView companyTypeButton, TextView newTypeButton, TextView changeTypeButton, EditText phoneInput, TextView agreeTermsCheckbox, TextView personalInfoCheckbox, TextView goToSignUpButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.mailText = mailText;
    this.privateTypeButton = privateTypeButton;
    this.companyTypeButton = companyTypeButton;
    this.newTypeButton = newTypeButton;
    this.changeTypeButton = changeTypeButton;
    this.phoneInput = phoneInput;
    this.agreeTermsCheckbox = agreeTermsCheckbox;
    this.personalInfoCheckbox = personalInfoCheckbox;
    this.goToSignUpButton = goToSignUpButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogEanseSignupFormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, parent only supplies layout params and may be null. With true, the
   * root is added to parent after inflation.
   */
  public static DialogEanseSignupFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_obvavia_signup_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogEanseSignupFormBinding bind(View rootView) {
    // Tracks the id being looked up, so the message after the block names the one that failed.
    int id;
    missingId: {
      // Example: if title_text exists but mail_text is absent, the block exits at mail_text and
      // the exception names it. The views after it are not checked.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.id.mail_text;
      TextView mailText = ViewBindings.findChildViewById(rootView, id);
      if (mailText == null) {
        break missingId;
      }
      id = R.id.private_type_button;
      TextView privateTypeButton = ViewBindings.findChildViewById(rootView, id);
      if (privateTypeButton == null) {
        break missingId;
      }
      id = R.id.company_type_button;
      TextView companyTypeButton = ViewBindings.findChildViewById(rootView, id);
      if (companyTypeButton == null) {
        break missingId;
      }
      id = R.id.new_type_button;
      TextView newTypeButton = ViewBindings.findChildViewById(rootView, id);
      if (newTypeButton == null) {
        break missingId;
      }
      id = R.id.change_type_button;
      TextView changeTypeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeTypeButton == null) {
        break missingId;
      }
      id = R.id.phone_input;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }
      id = R.id.agree_terms_checkbox;
      TextView agreeTermsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (agreeTermsCheckbox == null) {
        break missingId;
      }
      id = R.id.personal_info_checkbox;
      TextView personalInfoCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (personalInfoCheckbox == null) {
        break missingId;
      }
      // Last lookup; reaching the return means all eleven views were found.
      id = R.id.go_to_sign_up_button;
      TextView goToSignUpButton = ViewBindings.findChildViewById(rootView, id);
      if (goToSignUpButton == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a LinearLayout; the argument order follows the
      // constructor.
      return new DialogEanseSignupFormBinding((LinearLayout) rootView, titleText, subtitleText, mailText, privateTypeButton, companyTypeButton, newTypeButton, changeTypeButton, phoneInput, agreeTermsCheckbox, personalInfoCheckbox, goToSignUpButton);
    }
    // getResourceName gives the failed id in package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
