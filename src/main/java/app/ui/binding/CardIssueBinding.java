/*
 * Holds typed references to the views of the card_issue layout, each found once by id so callers
 * never search the tree again. inflate turns the layout into a view tree, may add it to a parent,
 * and passes the root to bind. bind looks up fifty-six child ids in a fixed order and stops at the
 * first one it cannot find, throwing a NullPointerException that names it. Otherwise it casts the
 * root to FrameLayout and passes every view to the private constructor. An instance keeps nothing
 * but these final references, so it belongs to exactly one inflated tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/** View binding for layout/card_issue.xml, written by hand as the Android build would generate it. */
public final class CardIssueBinding implements ViewBinding {
  /**
   * This is the view the layout was inflated into, or the view bind received. getRoot returns it,
   * and bind casts it to FrameLayout only after every child lookup succeeds.
   */
  private final FrameLayout rootView;

  /**
   * Each public field is final and set once by the constructor. bind never passes null for any of
   * them, so callers can use them without null checks for the life of the binding.
   */
  public final ConstraintLayout clContainer;
  public final ConstraintLayout clHeader;
  public final TextView tvHeaderTitle;
  public final TextView tvHeaderSubTitle;
  /**
   * btnHeaderAction is typed as TextView, so a Button at that id also binds, since Button extends
   * TextView. A view of an unrelated class fails the cast in bind with ClassCastException.
   */
  public final TextView btnHeaderAction;
  public final ImageView ivCardInfo;
  /**
   * For the same reason, btnClose and the other ImageView fields accept any ImageView subclass,
   * such as ImageButton.
   */
  public final ImageView btnClose;
  /**
   * The ScrollView fields need a real ScrollView or a subclass at their ids. A NestedScrollView is
   * not a ScrollView, so one placed there would throw ClassCastException during bind.
   */
  public final ScrollView svContent;
  public final ConstraintLayout clCardTop;
  public final ConstraintLayout clCardInfo;
  public final ImageView ivCard;
  public final TextView tvCardName;
  public final TextView tvCardSummary;
  public final TextView tvCardDescription;
  public final TextView tvChargeAmount;
  public final TextView tvChargeInfo;
  public final TextView tvChargeMore;
  public final TextView btnMore;
  public final ConstraintLayout clCardIssueContainer;
  public final TextView tvPhone;
  public final ImageView ivPhone;
  public final TextView tvPhoneDescription;
  /**
   * ivLine1 to ivLine4 are typed only as View, so a view of any class binds at those ids. Callers
   * get only the plain View API on them, such as setVisibility.
   */
  public final View ivLine1;
  public final ImageView ivCardNewQrCode;
  public final TextView tvCardNewQrCode;
  public final View ivLine2;
  public final ImageView ivEventSubmitQr;
  public final TextView tvEventSubmitQr;
  public final View ivLine3;
  public final ImageView ivEventCheckQr;
  public final TextView tvEventCheckQr;
  public final View ivLine4;
  public final ImageView ivCardIssueOnlineUrl;
  public final TextView tvCardIssueOnlineTitle;
  public final TextView tvCardIssueOnline;
  public final ConstraintLayout clQrContainer;
  public final ConstraintLayout clTab;
  public final ConstraintLayout clCardBenefit;
  public final TextView tvBenefitTitle;
  public final ScrollView svBenefit;
  public final TextView tvBenefitInfo;
  public final TextView tvBenefitMore;
  public final ConstraintLayout clCardDiscount;
  public final TextView tvDiscountTitle;
  public final ScrollView svDiscount;
  public final TextView tvDiscountInfo;
  public final TextView tvNoticeTitle;
  public final ConstraintLayout clCardNotice;
  public final TextView tvNoticeInfo;
  public final TextView tvNoticeMore;
  public final TextView tvCautionTitle;
  public final ScrollView svCaution;
  public final ConstraintLayout clCardDiscountContainer;
  public final ScrollView svCardDiscount;
  public final TextView btnPrimary;
  public final TextView btnSecondary;

  /**
   * The constructor takes 57 arguments in the same order as the fields. Many share the type
   * TextView or ImageView, so swapping two of them in the call in bind still compiles and quietly
   * binds each field to the wrong view.
   */
  private CardIssueBinding(FrameLayout rootView, ConstraintLayout clContainer, ConstraintLayout clHeader, TextView tvHeaderTitle, TextView tvHeaderSubTitle, TextView btnHeaderAction, ImageView ivCardInfo, ImageView btnClose, ScrollView svContent, ConstraintLayout clCardTop, ConstraintLayout clCardInfo, ImageView ivCard, TextView tvCardName, TextView tvCardSummary, TextView tvCardDescription, TextView tvChargeAmount, TextView tvChargeInfo, TextView tvChargeMore, TextView btnMore, ConstraintLayout clCardIssueContainer, TextView tvPhone, ImageView ivPhone, TextView tvPhoneDescription, View ivLine1, ImageView ivCardNewQrCode, TextView tvCardNewQrCode, View ivLine2, ImageView ivEventSubmitQr, TextView tvEventSubmitQr, View ivLine3, ImageView ivEventCheckQr, TextView tvEventCheckQr, View ivLine4, ImageView ivCardIssueOnlineUrl, TextView tvCardIssueOnlineTitle, TextView tvCardIssueOnline, ConstraintLayout clQrContainer, ConstraintLayout clTab, ConstraintLayout clCardBenefit, TextView tvBenefitTitle, ScrollView svBenefit, TextView tvBenefitInfo, TextView tvBenefitMore, ConstraintLayout clCardDiscount, TextView tvDiscountTitle, ScrollView svDiscount, TextView tvDiscountInfo, TextView tvNoticeTitle, ConstraintLayout clCardNotice, TextView tvNoticeInfo, TextView tvNoticeMore, TextView tvCautionTitle, ScrollView svCaution, ConstraintLayout clCardDiscountContainer, ScrollView svCardDiscount, TextView btnPrimary, TextView btnSecondary) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clHeader = clHeader;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvHeaderSubTitle = tvHeaderSubTitle;
    this.btnHeaderAction = btnHeaderAction;
    this.ivCardInfo = ivCardInfo;
    this.btnClose = btnClose;
    this.svContent = svContent;
    this.clCardTop = clCardTop;
    this.clCardInfo = clCardInfo;
    this.ivCard = ivCard;
    this.tvCardName = tvCardName;
    this.tvCardSummary = tvCardSummary;
    this.tvCardDescription = tvCardDescription;
    this.tvChargeAmount = tvChargeAmount;
    this.tvChargeInfo = tvChargeInfo;
    this.tvChargeMore = tvChargeMore;
    this.btnMore = btnMore;
    this.clCardIssueContainer = clCardIssueContainer;
    this.tvPhone = tvPhone;
    this.ivPhone = ivPhone;
    this.tvPhoneDescription = tvPhoneDescription;
    this.ivLine1 = ivLine1;
    this.ivCardNewQrCode = ivCardNewQrCode;
    this.tvCardNewQrCode = tvCardNewQrCode;
    this.ivLine2 = ivLine2;
    this.ivEventSubmitQr = ivEventSubmitQr;
    this.tvEventSubmitQr = tvEventSubmitQr;
    this.ivLine3 = ivLine3;
    this.ivEventCheckQr = ivEventCheckQr;
    this.tvEventCheckQr = tvEventCheckQr;
    this.ivLine4 = ivLine4;
    this.ivCardIssueOnlineUrl = ivCardIssueOnlineUrl;
    this.tvCardIssueOnlineTitle = tvCardIssueOnlineTitle;
    this.tvCardIssueOnline = tvCardIssueOnline;
    this.clQrContainer = clQrContainer;
    this.clTab = clTab;
    this.clCardBenefit = clCardBenefit;
    this.tvBenefitTitle = tvBenefitTitle;
    this.svBenefit = svBenefit;
    this.tvBenefitInfo = tvBenefitInfo;
    this.tvBenefitMore = tvBenefitMore;
    this.clCardDiscount = clCardDiscount;
    this.tvDiscountTitle = tvDiscountTitle;
    this.svDiscount = svDiscount;
    this.tvDiscountInfo = tvDiscountInfo;
    this.tvNoticeTitle = tvNoticeTitle;
    this.clCardNotice = clCardNotice;
    this.tvNoticeInfo = tvNoticeInfo;
    this.tvNoticeMore = tvNoticeMore;
    this.tvCautionTitle = tvCautionTitle;
    this.svCaution = svCaution;
    this.clCardDiscountContainer = clCardDiscountContainer;
    this.svCardDiscount = svCardDiscount;
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
  }

  /**
   * Returns the root exactly as bind received it, so every call gives back the same instance.
   */
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater ignores the root's own layout_ attributes, as it
   * does whenever root is null, and the result is never attached.
   */
  public static CardIssueBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so the root's layout_ attributes become LayoutParams of
   * that parent's type. Attaching is always false here, so inflater.inflate returns the layout's
   * root and not the parent.
   */
  public static CardIssueBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_issue, parent, false);
    // Attaching is done here by hand, appending root as the parent's last child. If attachToParent
    // is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if an id is missing the exception comes only after the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Builds the binding from rootView, which must be a FrameLayout holding every required id among
   * its descendants, or else throws an exception naming the first id it could not find.
   */
  public static CardIssueBinding bind(View rootView) {
    // id is set before each lookup and not changed after a successful check. When the block
    // breaks, it therefore still holds the id that failed.
    int id;
    // The missingId label lets any failed lookup jump straight to the throw below. The String
    // declared after the block reuses the name, which Java allows because labels and variables
    // live in separate namespaces.
    missingId: {
      id = R.id.cl_container;
      // ViewBindings.findChildViewById searches inside rootView's children and returns null when
      // nothing has this id. Its unchecked result is cast to ConstraintLayout at this assignment,
      // so a wrong view class throws here instead of yielding null.
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }
      // Every block that follows repeats the same three steps: set id, look up the child, break on
      // null. Adding a view needs all three steps, plus a field, a constructor parameter and an
      // argument in the return, each in a matching position.
      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }
      id = R.id.tv_header_title;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }
      id = R.id.tv_header_sub_title;
      TextView tvHeaderSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderSubTitle == null) {
        break missingId;
      }
      id = R.id.btn_header_action;
      TextView btnHeaderAction = ViewBindings.findChildViewById(rootView, id);
      if (btnHeaderAction == null) {
        break missingId;
      }
      id = R.id.iv_card_info;
      ImageView ivCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivCardInfo == null) {
        break missingId;
      }
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.sv_content;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }
      // Lookups run in field order. If both cl_card_top and btn_primary were absent, the exception
      // would name cl_card_top, and the later id would not be reported.
      id = R.id.cl_card_top;
      ConstraintLayout clCardTop = ViewBindings.findChildViewById(rootView, id);
      if (clCardTop == null) {
        break missingId;
      }
      id = R.id.cl_card_info;
      ConstraintLayout clCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (clCardInfo == null) {
        break missingId;
      }
      id = R.id.iv_card;
      ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }
      id = R.id.tv_card_name;
      TextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }
      id = R.id.tv_card_summary;
      TextView tvCardSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvCardSummary == null) {
        break missingId;
      }
      id = R.id.tv_card_description;
      TextView tvCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDescription == null) {
        break missingId;
      }
      id = R.id.tv_charge_amount;
      TextView tvChargeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeAmount == null) {
        break missingId;
      }
      id = R.id.tv_charge_info;
      TextView tvChargeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeInfo == null) {
        break missingId;
      }
      id = R.id.tv_charge_more;
      TextView tvChargeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeMore == null) {
        break missingId;
      }
      id = R.id.btn_more;
      TextView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }
      id = R.id.cl_card_issue_container;
      ConstraintLayout clCardIssueContainer = ViewBindings.findChildViewById(rootView, id);
      if (clCardIssueContainer == null) {
        break missingId;
      }
      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }
      id = R.id.iv_phone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }
      id = R.id.tv_phone_description;
      TextView tvPhoneDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneDescription == null) {
        break missingId;
      }
      // iv_line_1 is stored in a plain View local, so this step checks only that the view is
      // present and accepts any view class.
      id = R.id.iv_line_1;
      View ivLine1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLine1 == null) {
        break missingId;
      }
      id = R.id.iv_card_new_qr_code;
      ImageView ivCardNewQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCardNewQrCode == null) {
        break missingId;
      }
      id = R.id.tv_card_new_qr_code;
      TextView tvCardNewQrCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNewQrCode == null) {
        break missingId;
      }
      id = R.id.iv_line_2;
      View ivLine2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLine2 == null) {
        break missingId;
      }
      id = R.id.iv_event_submit_qr;
      ImageView ivEventSubmitQr = ViewBindings.findChildViewById(rootView, id);
      if (ivEventSubmitQr == null) {
        break missingId;
      }
      id = R.id.tv_event_submit_qr;
      TextView tvEventSubmitQr = ViewBindings.findChildViewById(rootView, id);
      if (tvEventSubmitQr == null) {
        break missingId;
      }
      id = R.id.iv_line_3;
      View ivLine3 = ViewBindings.findChildViewById(rootView, id);
      if (ivLine3 == null) {
        break missingId;
      }
      id = R.id.iv_event_check_qr;
      ImageView ivEventCheckQr = ViewBindings.findChildViewById(rootView, id);
      if (ivEventCheckQr == null) {
        break missingId;
      }
      id = R.id.tv_event_check_qr;
      TextView tvEventCheckQr = ViewBindings.findChildViewById(rootView, id);
      if (tvEventCheckQr == null) {
        break missingId;
      }
      id = R.id.iv_line_4;
      View ivLine4 = ViewBindings.findChildViewById(rootView, id);
      if (ivLine4 == null) {
        break missingId;
      }
      id = R.id.iv_card_issue_online_url;
      ImageView ivCardIssueOnlineUrl = ViewBindings.findChildViewById(rootView, id);
      if (ivCardIssueOnlineUrl == null) {
        break missingId;
      }
      id = R.id.tv_card_issue_online_title;
      TextView tvCardIssueOnlineTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardIssueOnlineTitle == null) {
        break missingId;
      }
      // tv_card_issue_online and tv_card_issue_online_title are separate ids, and only an exact id
      // match counts, so one cannot stand in for the other.
      id = R.id.tv_card_issue_online;
      TextView tvCardIssueOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvCardIssueOnline == null) {
        break missingId;
      }
      id = R.id.cl_qr_container;
      ConstraintLayout clQrContainer = ViewBindings.findChildViewById(rootView, id);
      if (clQrContainer == null) {
        break missingId;
      }
      id = R.id.cl_tab;
      ConstraintLayout clTab = ViewBindings.findChildViewById(rootView, id);
      if (clTab == null) {
        break missingId;
      }
      id = R.id.cl_card_benefit;
      ConstraintLayout clCardBenefit = ViewBindings.findChildViewById(rootView, id);
      if (clCardBenefit == null) {
        break missingId;
      }
      id = R.id.tv_benefit_title;
      TextView tvBenefitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitTitle == null) {
        break missingId;
      }
      // sv_benefit must be a ScrollView or a subclass. A view of another class here passes the
      // null check but fails the cast at this assignment with ClassCastException, not the
      // missing-view exception.
      id = R.id.sv_benefit;
      ScrollView svBenefit = ViewBindings.findChildViewById(rootView, id);
      if (svBenefit == null) {
        break missingId;
      }
      id = R.id.tv_benefit_info;
      TextView tvBenefitInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitInfo == null) {
        break missingId;
      }
      id = R.id.tv_benefit_more;
      TextView tvBenefitMore = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitMore == null) {
        break missingId;
      }
      id = R.id.cl_card_discount;
      ConstraintLayout clCardDiscount = ViewBindings.findChildViewById(rootView, id);
      if (clCardDiscount == null) {
        break missingId;
      }
      id = R.id.tv_discount_title;
      TextView tvDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTitle == null) {
        break missingId;
      }
      id = R.id.sv_discount;
      ScrollView svDiscount = ViewBindings.findChildViewById(rootView, id);
      if (svDiscount == null) {
        break missingId;
      }
      id = R.id.tv_discount_info;
      TextView tvDiscountInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountInfo == null) {
        break missingId;
      }
      // tv_notice_title is checked before cl_card_notice because that is the field order.
      // Reordering these checks changes only which id is reported when several are absent.
      id = R.id.tv_notice_title;
      TextView tvNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeTitle == null) {
        break missingId;
      }
      id = R.id.cl_card_notice;
      ConstraintLayout clCardNotice = ViewBindings.findChildViewById(rootView, id);
      if (clCardNotice == null) {
        break missingId;
      }
      id = R.id.tv_notice_info;
      TextView tvNoticeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeInfo == null) {
        break missingId;
      }
      id = R.id.tv_notice_more;
      TextView tvNoticeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeMore == null) {
        break missingId;
      }
      id = R.id.tv_caution_title;
      TextView tvCautionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCautionTitle == null) {
        break missingId;
      }
      id = R.id.sv_caution;
      ScrollView svCaution = ViewBindings.findChildViewById(rootView, id);
      if (svCaution == null) {
        break missingId;
      }
      id = R.id.cl_card_discount_container;
      ConstraintLayout clCardDiscountContainer = ViewBindings.findChildViewById(rootView, id);
      if (clCardDiscountContainer == null) {
        break missingId;
      }
      id = R.id.sv_card_discount;
      ScrollView svCardDiscount = ViewBindings.findChildViewById(rootView, id);
      if (svCardDiscount == null) {
        break missingId;
      }
      id = R.id.btn_primary;
      TextView btnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }
      // btn_secondary is the last check, so reaching the return below means all 56 lookups found a
      // view.
      id = R.id.btn_secondary;
      TextView btnSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondary == null) {
        break missingId;
      }
      // The FrameLayout cast runs only after every child has been found. A root of another type
      // then throws ClassCastException instead of the missing-view NullPointerException.
      return new CardIssueBinding((FrameLayout) rootView, clContainer, clHeader, tvHeaderTitle, tvHeaderSubTitle, btnHeaderAction, ivCardInfo, btnClose, svContent, clCardTop, clCardInfo, ivCard, tvCardName, tvCardSummary, tvCardDescription, tvChargeAmount, tvChargeInfo, tvChargeMore, btnMore, clCardIssueContainer, tvPhone, ivPhone, tvPhoneDescription, ivLine1, ivCardNewQrCode, tvCardNewQrCode, ivLine2, ivEventSubmitQr, tvEventSubmitQr, ivLine3, ivEventCheckQr, tvEventCheckQr, ivLine4, ivCardIssueOnlineUrl, tvCardIssueOnlineTitle, tvCardIssueOnline, clQrContainer, clTab, clCardBenefit, tvBenefitTitle, svBenefit, tvBenefitInfo, tvBenefitMore, clCardDiscount, tvDiscountTitle, svDiscount, tvDiscountInfo, tvNoticeTitle, clCardNotice, tvNoticeInfo, tvNoticeMore, tvCautionTitle, svCaution, clCardDiscountContainer, svCardDiscount, btnPrimary, btnSecondary);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, ending for
    // example in id/btn_primary, and the message appends that name after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means bind never returns a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
