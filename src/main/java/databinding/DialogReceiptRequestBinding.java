/*
 * Binds the receipt request dialog's layout to final fields covering member texts, customer
 * inputs, five numbered period/amount pairs, payment buttons, card entry fields and dialog
 * buttons. inflate builds the view tree and passes its root to bind, which resolves every id in
 * one fixed sequence and creates the binding only if all of them are found. Callers therefore get
 * either a binding whose every field is non-null, or a NullPointerException naming the first id in
 * the sequence that the layout lacks. No listeners or text are set here; the binding only holds
 * typed references.
 */
package databinding;

import app.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding for layout/dialog_receipt_request.xml (the receipt request dialog), written by hand as the Android build would generate it. */
public final class DialogReceiptRequestBinding implements ViewBinding {
  /**
   * The dialog's root, returned by getRoot. It is the view bind received, cast to LinearLayout, so
   * a differently typed root fails in bind with ClassCastException.
   */
  private final LinearLayout rootView;

  /**
   * Every public field is assigned only by the private constructor, which bind calls after all
   * lookups have succeeded, so none is ever null.
   */
  public final ScrollView scrollView;
  public final TextView tvMemberName;
  public final TextView tvMemberNumber;
  public final TextView tvMemberCode;
  public final EditText etCustomerName;
  public final EditText etCustomerPhone;
  /**
   * The period buttons and amount inputs come in numbered pairs from 1 to 5, each a TextView
   * followed by an EditText. bind looks them up in this same interleaved order, so a layout
   * missing both btn_period3 and et_amount3 is reported as missing btn_period3.
   */
  public final TextView btnPeriod1;
  public final EditText etAmount1;
  public final TextView btnPeriod2;
  public final EditText etAmount2;
  public final TextView btnPeriod3;
  public final EditText etAmount3;
  public final TextView btnPeriod4;
  public final EditText etAmount4;
  public final TextView btnPeriod5;
  public final EditText etAmount5;
  public final TextView tvTotalSum;
  /**
   * The payment choices are plain TextViews. Nothing here makes them clickable or exclusive; code
   * holding the binding must attach any behaviour to these fields.
   */
  public final TextView btnPaymentCash;
  public final TextView btnPaymentCard;
  public final TextView btnPaymentSkGift;
  public final TextView btnPaymentOkCashback;
  public final TextView btnPaymentCardBrand;
  /**
   * Typed as plain View, so any view class with this id satisfies bind; only the id's absence
   * makes it fail.
   */
  public final View line3;
  public final TextView tvPaymentCardInfo;
  /**
   * The card number arrives in four separate EditTexts. Nothing here reads or joins their text.
   */
  public final EditText etPaymentCardNum1;
  public final EditText etPaymentCardNum2;
  public final EditText etPaymentCardNum3;
  public final EditText etPaymentCardNum4;
  /**
   * Bound as LinearLayout. bind does not check which views sit inside it: each field is found by
   * its own id under the root, independent of this group.
   */
  public final LinearLayout grpCardInfo;
  public final EditText etPaymentCardExtra1;
  public final EditText etPaymentCardExtra2;
  public final TextView btnPaymentCardLumpSum;
  public final TextView btnPaymentCardHalbu;
  public final EditText etCardApproval;
  public final EditText etCardDate;
  public final TextView btnDlgReset;
  public final TextView btnDlgClose;
  public final TextView btnDlgCancel;
  public final TextView btnDlgOk;

  /**
   * Stores the references exactly as bind passes them, root first and then the views in
   * field-declaration order. The list is positional and many neighbouring parameters share a type,
   * so swapping two of them would still compile. Adding a view means changing the field, this
   * parameter list, the assignments and bind's return call in step.
   */
  private DialogReceiptRequestBinding(LinearLayout rootView, ScrollView scrollView, TextView tvMemberName, TextView tvMemberNumber, TextView tvMemberCode, EditText etCustomerName, EditText etCustomerPhone, TextView btnPeriod1, EditText etAmount1, TextView btnPeriod2, EditText etAmount2, TextView btnPeriod3, EditText etAmount3, TextView btnPeriod4, EditText etAmount4, TextView btnPeriod5, EditText etAmount5, TextView tvTotalSum, TextView btnPaymentCash, TextView btnPaymentCard, TextView btnPaymentSkGift, TextView btnPaymentOkCashback, TextView btnPaymentCardBrand, View line3, TextView tvPaymentCardInfo, EditText etPaymentCardNum1, EditText etPaymentCardNum2, EditText etPaymentCardNum3, EditText etPaymentCardNum4, LinearLayout grpCardInfo, EditText etPaymentCardExtra1, EditText etPaymentCardExtra2, TextView btnPaymentCardLumpSum, TextView btnPaymentCardHalbu, EditText etCardApproval, EditText etCardDate, TextView btnDlgReset, TextView btnDlgClose, TextView btnDlgCancel, TextView btnDlgOk) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.tvMemberName = tvMemberName;
    this.tvMemberNumber = tvMemberNumber;
    this.tvMemberCode = tvMemberCode;
    this.etCustomerName = etCustomerName;
    this.etCustomerPhone = etCustomerPhone;
    this.btnPeriod1 = btnPeriod1;
    this.etAmount1 = etAmount1;
    this.btnPeriod2 = btnPeriod2;
    this.etAmount2 = etAmount2;
    this.btnPeriod3 = btnPeriod3;
    this.etAmount3 = etAmount3;
    this.btnPeriod4 = btnPeriod4;
    this.etAmount4 = etAmount4;
    this.btnPeriod5 = btnPeriod5;
    this.etAmount5 = etAmount5;
    this.tvTotalSum = tvTotalSum;
    this.btnPaymentCash = btnPaymentCash;
    this.btnPaymentCard = btnPaymentCard;
    this.btnPaymentSkGift = btnPaymentSkGift;
    this.btnPaymentOkCashback = btnPaymentOkCashback;
    this.btnPaymentCardBrand = btnPaymentCardBrand;
    this.line3 = line3;
    this.tvPaymentCardInfo = tvPaymentCardInfo;
    this.etPaymentCardNum1 = etPaymentCardNum1;
    this.etPaymentCardNum2 = etPaymentCardNum2;
    this.etPaymentCardNum3 = etPaymentCardNum3;
    this.etPaymentCardNum4 = etPaymentCardNum4;
    this.grpCardInfo = grpCardInfo;
    this.etPaymentCardExtra1 = etPaymentCardExtra1;
    this.etPaymentCardExtra2 = etPaymentCardExtra2;
    this.btnPaymentCardLumpSum = btnPaymentCardLumpSum;
    this.btnPaymentCardHalbu = btnPaymentCardHalbu;
    this.etCardApproval = etCardApproval;
    this.etCardDate = etCardDate;
    this.btnDlgReset = btnDlgReset;
    this.btnDlgClose = btnDlgClose;
    this.btnDlgCancel = btnDlgCancel;
    this.btnDlgOk = btnDlgOk;
  }

  @Override
  public LinearLayout getRoot() {
    // Narrows ViewBinding's View return type to LinearLayout so callers can use the root without
    // casting.
    return rootView;
  }

  public static DialogReceiptRequestBinding inflate(LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the root detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  public static DialogReceiptRequestBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's own root and
    // not the parent. A non-null parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_receipt_request, parent, false);
    // Passing true with a null parent throws NullPointerException here, since addView is called on
    // the parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogReceiptRequestBinding bind(View rootView) {
    // Declared outside the block so its last value survives the break and can be named in the
    // error.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below. Falling through to
    // the return happens only when every lookup in the sequence succeeded.
    missingId: {
      id = R.id.scroll_view;
      // The lookup result is typed by the variable. A view with this id but of another class
      // throws ClassCastException at this assignment rather than taking the missing-id path.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.tv_member_name;
      TextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
        break missingId;
      }
      id = R.id.tv_member_number;
      TextView tvMemberNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberNumber == null) {
        break missingId;
      }
      id = R.id.tv_member_code;
      TextView tvMemberCode = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCode == null) {
        break missingId;
      }
      id = R.id.et_customer_name;
      EditText etCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (etCustomerName == null) {
        break missingId;
      }
      id = R.id.et_customer_phone;
      EditText etCustomerPhone = ViewBindings.findChildViewById(rootView, id);
      if (etCustomerPhone == null) {
        break missingId;
      }
      id = R.id.btn_period1;
      TextView btnPeriod1 = ViewBindings.findChildViewById(rootView, id);
      if (btnPeriod1 == null) {
        break missingId;
      }
      id = R.id.et_amount1;
      EditText etAmount1 = ViewBindings.findChildViewById(rootView, id);
      if (etAmount1 == null) {
        break missingId;
      }
      id = R.id.btn_period2;
      TextView btnPeriod2 = ViewBindings.findChildViewById(rootView, id);
      if (btnPeriod2 == null) {
        break missingId;
      }
      id = R.id.et_amount2;
      EditText etAmount2 = ViewBindings.findChildViewById(rootView, id);
      if (etAmount2 == null) {
        break missingId;
      }
      id = R.id.btn_period3;
      TextView btnPeriod3 = ViewBindings.findChildViewById(rootView, id);
      if (btnPeriod3 == null) {
        break missingId;
      }
      id = R.id.et_amount3;
      EditText etAmount3 = ViewBindings.findChildViewById(rootView, id);
      if (etAmount3 == null) {
        break missingId;
      }
      id = R.id.btn_period4;
      TextView btnPeriod4 = ViewBindings.findChildViewById(rootView, id);
      if (btnPeriod4 == null) {
        break missingId;
      }
      id = R.id.et_amount4;
      EditText etAmount4 = ViewBindings.findChildViewById(rootView, id);
      if (etAmount4 == null) {
        break missingId;
      }
      id = R.id.btn_period5;
      TextView btnPeriod5 = ViewBindings.findChildViewById(rootView, id);
      if (btnPeriod5 == null) {
        break missingId;
      }
      id = R.id.et_amount5;
      EditText etAmount5 = ViewBindings.findChildViewById(rootView, id);
      if (etAmount5 == null) {
        break missingId;
      }
      id = R.id.tv_total_sum;
      TextView tvTotalSum = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSum == null) {
        break missingId;
      }
      id = R.id.btn_payment_cash;
      TextView btnPaymentCash = ViewBindings.findChildViewById(rootView, id);
      if (btnPaymentCash == null) {
        break missingId;
      }
      id = R.id.btn_payment_card;
      TextView btnPaymentCard = ViewBindings.findChildViewById(rootView, id);
      if (btnPaymentCard == null) {
        break missingId;
      }
      id = R.id.btn_payment_sk_gift;
      TextView btnPaymentSkGift = ViewBindings.findChildViewById(rootView, id);
      if (btnPaymentSkGift == null) {
        break missingId;
      }
      id = R.id.btn_payment_ok_cashback;
      TextView btnPaymentOkCashback = ViewBindings.findChildViewById(rootView, id);
      if (btnPaymentOkCashback == null) {
        break missingId;
      }
      id = R.id.btn_payment_card_brand;
      TextView btnPaymentCardBrand = ViewBindings.findChildViewById(rootView, id);
      if (btnPaymentCardBrand == null) {
        break missingId;
      }
      id = R.id.line3;
      // Found as a plain View, so unlike its neighbours this lookup cannot fail on the view's
      // class.
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }
      id = R.id.tv_payment_card_info;
      TextView tvPaymentCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentCardInfo == null) {
        break missingId;
      }
      id = R.id.et_payment_card_num1;
      EditText etPaymentCardNum1 = ViewBindings.findChildViewById(rootView, id);
      if (etPaymentCardNum1 == null) {
        break missingId;
      }
      id = R.id.et_payment_card_num2;
      EditText etPaymentCardNum2 = ViewBindings.findChildViewById(rootView, id);
      if (etPaymentCardNum2 == null) {
        break missingId;
      }
      id = R.id.et_payment_card_num3;
      EditText etPaymentCardNum3 = ViewBindings.findChildViewById(rootView, id);
      if (etPaymentCardNum3 == null) {
        break missingId;
      }
      id = R.id.et_payment_card_num4;
      EditText etPaymentCardNum4 = ViewBindings.findChildViewById(rootView, id);
      if (etPaymentCardNum4 == null) {
        break missingId;
      }
      id = R.id.grp_card_info;
      // A view with this id that is not a LinearLayout fails here with ClassCastException, before
      // any of the card fields after it are looked up.
      LinearLayout grpCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (grpCardInfo == null) {
        break missingId;
      }
      id = R.id.et_payment_card_extra1;
      EditText etPaymentCardExtra1 = ViewBindings.findChildViewById(rootView, id);
      if (etPaymentCardExtra1 == null) {
        break missingId;
      }
      id = R.id.et_payment_card_extra2;
      EditText etPaymentCardExtra2 = ViewBindings.findChildViewById(rootView, id);
      if (etPaymentCardExtra2 == null) {
        break missingId;
      }
      id = R.id.btn_payment_card_lump_sum;
      TextView btnPaymentCardLumpSum = ViewBindings.findChildViewById(rootView, id);
      if (btnPaymentCardLumpSum == null) {
        break missingId;
      }
      id = R.id.btn_payment_card_halbu;
      TextView btnPaymentCardHalbu = ViewBindings.findChildViewById(rootView, id);
      if (btnPaymentCardHalbu == null) {
        break missingId;
      }
      id = R.id.et_card_approval;
      EditText etCardApproval = ViewBindings.findChildViewById(rootView, id);
      if (etCardApproval == null) {
        break missingId;
      }
      id = R.id.et_card_date;
      EditText etCardDate = ViewBindings.findChildViewById(rootView, id);
      if (etCardDate == null) {
        break missingId;
      }
      id = R.id.btn_dlg_reset;
      TextView btnDlgReset = ViewBindings.findChildViewById(rootView, id);
      if (btnDlgReset == null) {
        break missingId;
      }
      id = R.id.btn_dlg_close;
      TextView btnDlgClose = ViewBindings.findChildViewById(rootView, id);
      if (btnDlgClose == null) {
        break missingId;
      }
      id = R.id.btn_dlg_cancel;
      TextView btnDlgCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDlgCancel == null) {
        break missingId;
      }
      id = R.id.btn_dlg_ok;
      TextView btnDlgOk = ViewBindings.findChildViewById(rootView, id);
      if (btnDlgOk == null) {
        break missingId;
      }
      // Runs only after all lookups passed. The cast assumes the layout root is a LinearLayout,
      // matching getRoot's declared type.
      return new DialogReceiptRequestBinding((LinearLayout) rootView, scrollView, tvMemberName, tvMemberNumber, tvMemberCode, etCustomerName, etCustomerPhone, btnPeriod1, etAmount1, btnPeriod2, etAmount2, btnPeriod3, etAmount3, btnPeriod4, etAmount4, btnPeriod5, etAmount5, tvTotalSum, btnPaymentCash, btnPaymentCard, btnPaymentSkGift, btnPaymentOkCashback, btnPaymentCardBrand, line3, tvPaymentCardInfo, etPaymentCardNum1, etPaymentCardNum2, etPaymentCardNum3, etPaymentCardNum4, grpCardInfo, etPaymentCardExtra1, etPaymentCardExtra2, btnPaymentCardLumpSum, btnPaymentCardHalbu, etCardApproval, etCardDate, btnDlgReset, btnDlgClose, btnDlgCancel, btnDlgOk);
    }
    // Turns the id left over from the break into its resource name. For example, if et_amount2 is
    // the first absent id, the message names it, and later ids such as btn_period3 are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    // The label and this local share the name missingId without clashing, because Java keeps
    // labels and variables in separate namespaces.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
