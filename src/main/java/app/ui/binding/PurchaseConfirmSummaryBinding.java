/*
 * Gives typed access to the purchase_confirm_summary layout, which holds four ConstraintLayout
 * sections plus two ImageViews and six TextViews for logos, title, page, date, customer type,
 * telecom and phone number. An inflate overload creates the tree, bind resolves all twelve child
 * views in a fixed order, and the private constructor only stores what bind found. The first view
 * bind cannot find stops the lookup and is named in a NullPointerException, so a binding object
 * exists only when every field is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core.monkeysphone.R;

/**
 * Views of R.layout.purchase_confirm_summary that the code looks up.
 */
public final class PurchaseConfirmSummaryBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot; it is not among the twelve ids that bind
   * searches for.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNewPrintHeaderSection1;

  @NonNull
  public final ImageView ivNewPrintHeaderLogo;

  @NonNull
  public final ImageView ivNewPrintHeaderSubLogo;

  @NonNull
  public final TextView tvNewPrintHeaderTitle;

  @NonNull
  public final TextView tvNewPrintHeaderPage;

  @NonNull
  public final TextView tvNewPrintHeaderDate;

  @NonNull
  public final ConstraintLayout clNewPrintHeaderSection2;

  @NonNull
  public final TextView tvNewPrintHeaderCustomerType;

  @NonNull
  public final ConstraintLayout clNewPrintHeaderSection3;

  @NonNull
  public final TextView tvNewPrintHeaderTelecom;

  @NonNull
  public final ConstraintLayout clNewPrintHeaderSection4;

  @NonNull
  public final TextView tvNewPrintHeaderPhoneNumber;

  /**
   * Only bind calls this, after every argument has been checked for null, so the constructor does
   * no validation of its own.
   */
  private PurchaseConfirmSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clNewPrintHeaderSection1, @NonNull ImageView ivNewPrintHeaderLogo, @NonNull ImageView ivNewPrintHeaderSubLogo, @NonNull TextView tvNewPrintHeaderTitle, @NonNull TextView tvNewPrintHeaderPage, @NonNull TextView tvNewPrintHeaderDate, @NonNull ConstraintLayout clNewPrintHeaderSection2, @NonNull TextView tvNewPrintHeaderCustomerType, @NonNull ConstraintLayout clNewPrintHeaderSection3, @NonNull TextView tvNewPrintHeaderTelecom, @NonNull ConstraintLayout clNewPrintHeaderSection4, @NonNull TextView tvNewPrintHeaderPhoneNumber) {
    this.rootView = rootView;
    this.clNewPrintHeaderSection1 = clNewPrintHeaderSection1;
    this.ivNewPrintHeaderLogo = ivNewPrintHeaderLogo;
    this.ivNewPrintHeaderSubLogo = ivNewPrintHeaderSubLogo;
    this.tvNewPrintHeaderTitle = tvNewPrintHeaderTitle;
    this.tvNewPrintHeaderPage = tvNewPrintHeaderPage;
    this.tvNewPrintHeaderDate = tvNewPrintHeaderDate;
    this.clNewPrintHeaderSection2 = clNewPrintHeaderSection2;
    this.tvNewPrintHeaderCustomerType = tvNewPrintHeaderCustomerType;
    this.clNewPrintHeaderSection3 = clNewPrintHeaderSection3;
    this.tvNewPrintHeaderTelecom = tvNewPrintHeaderTelecom;
    this.clNewPrintHeaderSection4 = clNewPrintHeaderSection4;
    this.tvNewPrintHeaderPhoneNumber = tvNewPrintHeaderPhoneNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseConfirmSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes have no parent to build params
    // from and the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseConfirmSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root proper layout params while keeping it
    // unattached. Adding it afterwards keeps the return value of inflate the layout root that bind
    // expects. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.purchase_confirm_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseConfirmSummaryBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after a break it names exactly the view that
    // was missing.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss. For example, if the section-one
      // container exists but R.id.iv_new_print_header_logo does not, the break leaves with id set
      // to that logo id, and only that id is reported even if later views are also absent.
      id = R.id.cl_new_print_header_section1;
      // findChildViewById searches the descendants of rootView and returns null when nothing
      // matches. The result type follows the declared variable, so a view of another class with
      // this id throws ClassCastException.
      ConstraintLayout clNewPrintHeaderSection1 = ViewBindings.findChildViewById(rootView, id);
      if (clNewPrintHeaderSection1 == null) {
        break missingId;
      }

      id = R.id.iv_new_print_header_logo;
      ImageView ivNewPrintHeaderLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivNewPrintHeaderLogo == null) {
        break missingId;
      }

      id = R.id.iv_new_print_header_sub_logo;
      ImageView ivNewPrintHeaderSubLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivNewPrintHeaderSubLogo == null) {
        break missingId;
      }

      id = R.id.tv_new_print_header_title;
      TextView tvNewPrintHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPrintHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tv_new_print_header_page;
      TextView tvNewPrintHeaderPage = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPrintHeaderPage == null) {
        break missingId;
      }

      id = R.id.tv_new_print_header_date;
      TextView tvNewPrintHeaderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPrintHeaderDate == null) {
        break missingId;
      }

      id = R.id.cl_new_print_header_section2;
      ConstraintLayout clNewPrintHeaderSection2 = ViewBindings.findChildViewById(rootView, id);
      if (clNewPrintHeaderSection2 == null) {
        break missingId;
      }

      id = R.id.tv_new_print_header_customer_type;
      TextView tvNewPrintHeaderCustomerType = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPrintHeaderCustomerType == null) {
        break missingId;
      }

      id = R.id.cl_new_print_header_section3;
      ConstraintLayout clNewPrintHeaderSection3 = ViewBindings.findChildViewById(rootView, id);
      if (clNewPrintHeaderSection3 == null) {
        break missingId;
      }

      id = R.id.tv_new_print_header_telecom;
      TextView tvNewPrintHeaderTelecom = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPrintHeaderTelecom == null) {
        break missingId;
      }

      id = R.id.cl_new_print_header_section4;
      ConstraintLayout clNewPrintHeaderSection4 = ViewBindings.findChildViewById(rootView, id);
      if (clNewPrintHeaderSection4 == null) {
        break missingId;
      }

      id = R.id.tv_new_print_header_phone_number;
      TextView tvNewPrintHeaderPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPrintHeaderPhoneNumber == null) {
        break missingId;
      }

      // All twelve views are non-null here; the cast still requires the root to be a
      // ConstraintLayout.
      return new PurchaseConfirmSummaryBinding((ConstraintLayout) rootView, clNewPrintHeaderSection1, ivNewPrintHeaderLogo, ivNewPrintHeaderSubLogo, tvNewPrintHeaderTitle, tvNewPrintHeaderPage, tvNewPrintHeaderDate, clNewPrintHeaderSection2, tvNewPrintHeaderCustomerType, clNewPrintHeaderSection3, tvNewPrintHeaderTelecom, clNewPrintHeaderSection4, tvNewPrintHeaderPhoneNumber);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
