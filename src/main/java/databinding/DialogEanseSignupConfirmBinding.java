/*
 * Binds the sign-up details step. Its LinearLayout root holds the business and ceo fields as
 * EditTexts, the agreement and date texts, and a signature area with its images. It also holds a
 * file button, preview image and uploaded label for the company and for the ceo, plus a preview
 * button. inflate reads the layout and passes the root to bind. bind looks up all 28 child views
 * in a fixed order and builds the binding only when every one is present; otherwise it throws
 * naming the first absent id.
 */
package databinding;

import app.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding for layout/dialog_obvavia_signup_confirm.xml (the sign-up details step), written by hand as the Android build would generate it. */
public final class DialogEanseSignupConfirmBinding implements ViewBinding {
  /**
   * Returned by getRoot; callers reach the layout through getRoot or the public child fields.
   */
  private final LinearLayout rootView;

  public final TextView confirmTitleText;
  /**
   * Typed as LinearLayout, so the view with id before_agent_layout must be a LinearLayout, or the
   * assignment in bind throws ClassCastException.
   */
  public final LinearLayout beforeAgentLayout;
  /**
   * The thirteen fields from businessNumber to birthDate are EditTexts, so each of their ids must
   * name an EditText or a subclass of it.
   */
  public final EditText businessNumber;
  public final EditText email;
  public final EditText ceoRegNumber;
  public final EditText ceoName;
  public final EditText phoneNumber;
  public final EditText faxNumber;
  public final EditText address;
  public final EditText zipCode;
  public final EditText ceoPhone;
  public final EditText companyName;
  public final EditText accountNumber;
  public final EditText bankName;
  public final EditText birthDate;
  /**
   * Typed as TextView, so a CheckBox in the layout also fits here, but only TextView methods are
   * reachable without a cast.
   */
  public final TextView agreeCheckbox;
  public final TextView dateText;
  /**
   * The three signature views declared after this field are also found starting from the root,
   * wherever they sit inside the layout.
   */
  public final FrameLayout signatureArea;
  public final TextView signatureHintText;
  public final ImageView nameSignatureImage;
  public final ImageView signatureImage;
  /**
   * Company and ceo attachments each get a button, a preview image and an uploaded label. They are
   * told apart only by id, so swapping the ids in the layout swaps them here.
   */
  public final TextView companyFileButton;
  public final TextView ceoFileButton;
  public final ImageView companyFileImage;
  public final ImageView ceoFileImage;
  public final TextView companyUploadedText;
  public final TextView ceoUploadedText;
  public final TextView previewButton;

  /**
   * Only bind creates instances, and it passes views it has already checked, so no field is ever
   * null.
   */
  private DialogEanseSignupConfirmBinding(LinearLayout rootView, TextView confirmTitleText, LinearLayout beforeAgentLayout, EditText businessNumber, EditText email, EditText ceoRegNumber, EditText ceoName, EditText phoneNumber, EditText faxNumber, EditText address, EditText zipCode, EditText ceoPhone, EditText companyName, EditText accountNumber, EditText bankName, EditText birthDate, TextView agreeCheckbox, TextView dateText, FrameLayout signatureArea, TextView signatureHintText, ImageView nameSignatureImage, ImageView signatureImage, TextView companyFileButton, TextView ceoFileButton, ImageView companyFileImage, ImageView ceoFileImage, TextView companyUploadedText, TextView ceoUploadedText, TextView previewButton) {
    this.rootView = rootView;
    this.confirmTitleText = confirmTitleText;
    this.beforeAgentLayout = beforeAgentLayout;
    this.businessNumber = businessNumber;
    this.email = email;
    this.ceoRegNumber = ceoRegNumber;
    this.ceoName = ceoName;
    this.phoneNumber = phoneNumber;
    this.faxNumber = faxNumber;
    this.address = address;
    this.zipCode = zipCode;
    this.ceoPhone = ceoPhone;
    this.companyName = companyName;
    this.accountNumber = accountNumber;
    this.bankName = bankName;
    this.birthDate = birthDate;
    this.agreeCheckbox = agreeCheckbox;
    this.dateText = dateText;
    this.signatureArea = signatureArea;
    this.signatureHintText = signatureHintText;
    this.nameSignatureImage = nameSignatureImage;
    this.signatureImage = signatureImage;
    this.companyFileButton = companyFileButton;
    this.ceoFileButton = ceoFileButton;
    this.companyFileImage = companyFileImage;
    this.ceoFileImage = ceoFileImage;
    this.companyUploadedText = companyUploadedText;
    this.ceoUploadedText = ceoUploadedText;
    this.previewButton = previewButton;
  }

  /**
   * Returns the same view that bind received, cast once to LinearLayout.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogEanseSignupConfirmBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params to the inflated root. addView runs only when attachToParent is
   * true, so a null parent works only with false.
   */
  public static DialogEanseSignupConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_obvavia_signup_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogEanseSignupConfirmBinding bind(View rootView) {
    // id is assigned before each lookup, so when a break leaves the block it still holds the id
    // that was not found.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below it, with no
    // separate flag.
    missingId: {
      id = R.id.confirm_title_text;
      // findChildViewById returns null when the id is not found under rootView; that null triggers
      // the break.
      TextView confirmTitleText = ViewBindings.findChildViewById(rootView, id);
      if (confirmTitleText == null) {
        break missingId;
      }
      id = R.id.before_agent_layout;
      LinearLayout beforeAgentLayout = ViewBindings.findChildViewById(rootView, id);
      if (beforeAgentLayout == null) {
        break missingId;
      }
      id = R.id.business_number;
      EditText businessNumber = ViewBindings.findChildViewById(rootView, id);
      if (businessNumber == null) {
        break missingId;
      }
      // Lookups run in the order the fields are declared, and the first absent id stops the rest.
      // If both email and address are absent, only email is named.
      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }
      id = R.id.ceo_reg_number;
      EditText ceoRegNumber = ViewBindings.findChildViewById(rootView, id);
      if (ceoRegNumber == null) {
        break missingId;
      }
      id = R.id.ceo_name;
      EditText ceoName = ViewBindings.findChildViewById(rootView, id);
      if (ceoName == null) {
        break missingId;
      }
      id = R.id.phone_number;
      EditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }
      id = R.id.fax_number;
      EditText faxNumber = ViewBindings.findChildViewById(rootView, id);
      if (faxNumber == null) {
        break missingId;
      }
      id = R.id.address;
      EditText address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }
      id = R.id.zip_code;
      EditText zipCode = ViewBindings.findChildViewById(rootView, id);
      if (zipCode == null) {
        break missingId;
      }
      id = R.id.ceo_phone;
      EditText ceoPhone = ViewBindings.findChildViewById(rootView, id);
      if (ceoPhone == null) {
        break missingId;
      }
      id = R.id.company_name;
      EditText companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }
      id = R.id.account_number;
      EditText accountNumber = ViewBindings.findChildViewById(rootView, id);
      if (accountNumber == null) {
        break missingId;
      }
      id = R.id.bank_name;
      EditText bankName = ViewBindings.findChildViewById(rootView, id);
      if (bankName == null) {
        break missingId;
      }
      // birth_date is the last of the EditText lookups; the checks after it cover the agreement,
      // date and signature views.
      id = R.id.birth_date;
      EditText birthDate = ViewBindings.findChildViewById(rootView, id);
      if (birthDate == null) {
        break missingId;
      }
      id = R.id.agree_checkbox;
      TextView agreeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckbox == null) {
        break missingId;
      }
      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }
      id = R.id.signature_area;
      FrameLayout signatureArea = ViewBindings.findChildViewById(rootView, id);
      if (signatureArea == null) {
        break missingId;
      }
      id = R.id.signature_hint_text;
      TextView signatureHintText = ViewBindings.findChildViewById(rootView, id);
      if (signatureHintText == null) {
        break missingId;
      }
      id = R.id.name_signature_image;
      ImageView nameSignatureImage = ViewBindings.findChildViewById(rootView, id);
      if (nameSignatureImage == null) {
        break missingId;
      }
      id = R.id.signature_image;
      ImageView signatureImage = ViewBindings.findChildViewById(rootView, id);
      if (signatureImage == null) {
        break missingId;
      }
      // From here the company and ceo attachment views are checked in pairs: buttons first, then
      // images, then uploaded labels.
      id = R.id.company_file_button;
      TextView companyFileButton = ViewBindings.findChildViewById(rootView, id);
      if (companyFileButton == null) {
        break missingId;
      }
      id = R.id.ceo_file_button;
      TextView ceoFileButton = ViewBindings.findChildViewById(rootView, id);
      if (ceoFileButton == null) {
        break missingId;
      }
      id = R.id.company_file_image;
      ImageView companyFileImage = ViewBindings.findChildViewById(rootView, id);
      if (companyFileImage == null) {
        break missingId;
      }
      id = R.id.ceo_file_image;
      ImageView ceoFileImage = ViewBindings.findChildViewById(rootView, id);
      if (ceoFileImage == null) {
        break missingId;
      }
      id = R.id.company_uploaded_text;
      TextView companyUploadedText = ViewBindings.findChildViewById(rootView, id);
      if (companyUploadedText == null) {
        break missingId;
      }
      id = R.id.ceo_uploaded_text;
      TextView ceoUploadedText = ViewBindings.findChildViewById(rootView, id);
      if (ceoUploadedText == null) {
        break missingId;
      }
      // preview_button is checked last, and the binding is built only after this lookup succeeds.
      id = R.id.preview_button;
      TextView previewButton = ViewBindings.findChildViewById(rootView, id);
      if (previewButton == null) {
        break missingId;
      }
      // Arguments must follow the constructor's parameter order. The views are passed as found,
      // and only rootView is cast.
      return new DialogEanseSignupConfirmBinding((LinearLayout) rootView, confirmTitleText, beforeAgentLayout, businessNumber, email, ceoRegNumber, ceoName, phoneNumber, faxNumber, address, zipCode, ceoPhone, companyName, accountNumber, bankName, birthDate, agreeCheckbox, dateText, signatureArea, signatureHintText, nameSignatureImage, signatureImage, companyFileButton, ceoFileButton, companyFileImage, ceoFileImage, companyUploadedText, ceoUploadedText, previewButton);
    }
    // getResourceName turns the failed id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying that name. It is thrown from bind,
    // and so also from both inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
