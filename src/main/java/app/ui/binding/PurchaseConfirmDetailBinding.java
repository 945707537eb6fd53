/*
 * Gives typed access to more than seventy views of the purchase_confirm_detail layout, so code
 * that fills this section can set texts and visibility without looking up ids. inflate builds the
 * tree and calls bind. bind looks up every view in a fixed order below the ConstraintLayout root
 * and wraps each of twelve included rows in an IncludedRowBinding. Only when every lookup succeeds
 * does it pass them all to the private constructor, which just stores them. The first absent id
 * stops the whole bind with a NullPointerException naming that id, so no partly filled binding can
 * exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core.monkeysphone.R;

/**
 * Views of R.layout.purchase_confirm_detail that the code looks up.
 */
public final class PurchaseConfirmDetailBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot(), the one method the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group: changing its visibility changes the visibility of every view it
   * references, so one field can show or hide the views it groups without touching each of them.
   */
  @NonNull
  public final Group groupPurchaseConfirmDeviceContent;

  /**
   * The device texts are looked up separately from the group, so their content is set through
   * these fields while the group can drive visibility.
   */
  @NonNull
  public final TextView tvPurchaseConfirmDeviceName;

  /**
   * Option, price and price date are separate TextViews, and each must exist in the layout for
   * bind to succeed, even if the device group hides them.
   */
  @NonNull
  public final TextView tvPurchaseConfirmDeviceOption;

  @NonNull
  public final TextView tvPurchaseConfirmDevicePrice;

  @NonNull
  public final TextView tvPurchaseConfirmDevicePriceDate;

  /**
   * A container held as a ConstraintLayout, so ConstraintLayout methods can be called on it
   * without a cast; the seven row fields after it are looked up from the root, not from this
   * container.
   */
  @NonNull
  public final ConstraintLayout clPurchaseConfirmDiscountContainer;

  /**
   * One of twelve IncludedRowBinding fields; each is built by IncludedRowBinding.bind on a
   * different row root view, so each row field is its own object and covers its own included view.
   */
  @NonNull
  public final IncludedRowBinding rowDeviceDiscount;

  @NonNull
  public final IncludedRowBinding rowInstallmentCard;

  @NonNull
  public final IncludedRowBinding rowAdditionalSupport;

  @NonNull
  public final IncludedRowBinding rowUsedPhoneDiscount;

  @NonNull
  public final IncludedRowBinding rowPrepayment;

  @NonNull
  public final IncludedRowBinding rowOtherSupport;

  @NonNull
  public final IncludedRowBinding rowPointDiscount;

  /**
   * A plain View with no content type; it is still required, so removing it from the layout makes
   * bind fail.
   */
  @NonNull
  public final View viewPurchaseConfirmDiscountAnchor;

  /**
   * The Halbu fields come in two sets, the first with Section1 and unnumbered names, the second
   * with a 2 suffix; both sets are looked up unconditionally, so both must exist in the layout
   * even when only one is shown.
   */
  @NonNull
  public final ConstraintLayout clPurchaseConfirmHalbuContent;

  @NonNull
  public final TextView tvPurchaseConfirmHalbuOriginalPriceSection1;

  @NonNull
  public final TextView tvPurchaseConfirmHalbuOriginalPriceNotice;

  @NonNull
  public final TextView tvPurchaseConfirmHalbuOriginalPrice;

  @NonNull
  public final TextView tvPurchaseConfirmHalbuRespiteNotice;

  @NonNull
  public final TextView tvPurchaseConfirmHalbuRespite;

  @NonNull
  public final TextView tvPurchaseConfirmHalbuMonthNotice;

  @NonNull
  public final TextView tvPurchaseConfirmHalbuMonth;

  @NonNull
  public final TextView tvPurchaseConfirmHalbuCommissionNotice;

  @NonNull
  public final TextView tvPurchaseConfirmHalbuCommissionPercent;

  @NonNull
  public final TextView tvPurchaseConfirmHalbuCommission;

  /**
   * PriceNoticeSection1 and PriceNotice are distinct views despite their similar names, and both
   * are required.
   */
  @NonNull
  public final TextView tvPurchaseConfirmHalbuPriceNoticeSection1;

  @NonNull
  public final TextView tvPurchaseConfirmHalbuPriceNotice;

  @NonNull
  public final TextView tvPurchaseConfirmHalbuMonthlyPrice;

  /**
   * Start of the second Halbu set; it mirrors the first set's original price, month and commission
   * texts but has no respite or price-notice counterpart.
   */
  @NonNull
  public final TextView tvPurchaseConfirmHalbuOriginalPriceSection2;

  @NonNull
  public final TextView tvPurchaseConfirmHalbuOriginalPriceNotice2;

  @NonNull
  public final TextView tvPurchaseConfirmHalbuOriginalPrice2;

  @NonNull
  public final TextView tvPurchaseConfirmHalbuMonthNotice2;

  @NonNull
  public final TextView tvPurchaseConfirmHalbuMonth2;

  @NonNull
  public final TextView tvPurchaseConfirmHalbuCommissionNotice2;

  @NonNull
  public final TextView tvPurchaseConfirmHalbuCommissionPercent2;

  @NonNull
  public final TextView tvPurchaseConfirmHalbuCommission2;

  /**
   * Held as a ConstraintLayout, so ConstraintLayout methods can be used on it without a cast.
   */
  @NonNull
  public final ConstraintLayout clPurchaseConfirmSectionYogumjeDiscountContent;

  /**
   * Five more IncludedRowBinding rows of the same binding type as the seven above, so code written
   * to fill one row works on any of the twelve.
   */
  @NonNull
  public final IncludedRowBinding rowFeeContract;

  @NonNull
  public final IncludedRowBinding rowSelectContract;

  @NonNull
  public final IncludedRowBinding rowCombinedDiscount;

  @NonNull
  public final IncludedRowBinding rowWelfareDiscount;

  @NonNull
  public final IncludedRowBinding rowBillingCard;

  /**
   * These two LinearLayouts have no child fields in this binding; anything inside them must be
   * reached through the layouts themselves.
   */
  @NonNull
  public final LinearLayout llPurchaseConfirmDiscountPromotion;

  @NonNull
  public final LinearLayout llPurchaseConfirmDiscountLifeService;

  @NonNull
  public final TextView tvPurchaseConfirmMonthlyFee;

  @NonNull
  public final TextView tvPurchaseConfirmSubMonthlyFee;

  @NonNull
  public final TextView tvPurchaseConfirmMonthlyPrice;

  @NonNull
  public final TextView tvPurchaseConfirmEndPrice;

  /**
   * Keep block: the name, info, price, extra fee and total texts plus a border line view; the Keep
   * price content further down has its own result group.
   */
  @NonNull
  public final ConstraintLayout clPurchaseConfirmKeepInfo;

  @NonNull
  public final TextView tvPurchaseConfirmKeepYogumjeName;

  @NonNull
  public final TextView tvPurchaseConfirmKeepYogumjeInfo;

  @NonNull
  public final TextView tvPurchaseConfirmKeepYogumjePrice;

  @NonNull
  public final TextView tvPurchaseConfirmKeepYogumjeExtraFee;

  @NonNull
  public final TextView tvPurchaseConfirmKeepYogumjeTotal;

  /**
   * Like its Change counterpart, the border line is a plain View with no text.
   */
  @NonNull
  public final View viewPurchaseConfirmKeepPinkBorderLine;

  @NonNull
  public final ConstraintLayout clPurchaseConfirmKeepPriceContent;

  @NonNull
  public final TextView tvPurchaseConfirmKeepPrice;

  @NonNull
  public final TextView tvPurchaseConfirmKeepPriceResult;

  /**
   * A Group acts only on views of the ConstraintLayout that contains it; bind finds it by id like
   * any other child, and only the assignment checks its type.
   */
  @NonNull
  public final Group groupPurchaseConfirmKeepPriceResult;

  /**
   * The Change block mirrors the Keep block in its name, info, price and result texts, and adds
   * note and process texts, a divider, a border line and its own result group.
   */
  @NonNull
  public final ConstraintLayout clPurchaseConfirmChangePriceContent;

  @NonNull
  public final TextView tvPurchaseConfirmChangeYogumjeName;

  @NonNull
  public final TextView tvPurchaseConfirmChangeYogumjeInfo;

  @NonNull
  public final TextView tvPurchaseConfirmChangePrice;

  @NonNull
  public final TextView tvPurchaseConfirmChangePriceNote;

  @NonNull
  public final TextView tvPurchaseConfirmChangePriceProcess;

  @NonNull
  public final TextView tvPurchaseConfirmChangePriceResult;

  @NonNull
  public final View viewPurchaseConfirmChangePriceDivider;

  @NonNull
  public final View viewPurchaseConfirmChangePinkBorderLine;

  /**
   * Plays the same role for the Change block that the Keep result group plays for the Keep block.
   */
  @NonNull
  public final Group groupPurchaseConfirmChangePriceResult;

  /**
   * The last two pairs are each a container ConstraintLayout and its notice TextView; bind
   * requires both halves of each pair.
   */
  @NonNull
  public final ConstraintLayout clPurchaseConfirmYogumjeNotice;

  @NonNull
  public final TextView tvPurchaseConfirmYogumjeNotice;

  /**
   * Container and text are both kept, so the text can be filled while the container's visibility
   * is set separately.
   */
  @NonNull
  public final ConstraintLayout clPurchaseConfirmPenaltyNotice;

  @NonNull
  public final TextView tvPurchaseConfirmPenaltyNotice;

  /**
   * Private and called only from bind, so every instance comes from a fully checked set of
   * lookups.
   */
  private PurchaseConfirmDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupPurchaseConfirmDeviceContent, @NonNull TextView tvPurchaseConfirmDeviceName, @NonNull TextView tvPurchaseConfirmDeviceOption, @NonNull TextView tvPurchaseConfirmDevicePrice, @NonNull TextView tvPurchaseConfirmDevicePriceDate, @NonNull ConstraintLayout clPurchaseConfirmDiscountContainer, @NonNull IncludedRowBinding rowDeviceDiscount, @NonNull IncludedRowBinding rowInstallmentCard, @NonNull IncludedRowBinding rowAdditionalSupport, @NonNull IncludedRowBinding rowUsedPhoneDiscount, @NonNull IncludedRowBinding rowPrepayment, @NonNull IncludedRowBinding rowOtherSupport, @NonNull IncludedRowBinding rowPointDiscount, @NonNull View viewPurchaseConfirmDiscountAnchor, @NonNull ConstraintLayout clPurchaseConfirmHalbuContent, @NonNull TextView tvPurchaseConfirmHalbuOriginalPriceSection1, @NonNull TextView tvPurchaseConfirmHalbuOriginalPriceNotice, @NonNull TextView tvPurchaseConfirmHalbuOriginalPrice, @NonNull TextView tvPurchaseConfirmHalbuRespiteNotice, @NonNull TextView tvPurchaseConfirmHalbuRespite, @NonNull TextView tvPurchaseConfirmHalbuMonthNotice, @NonNull TextView tvPurchaseConfirmHalbuMonth, @NonNull TextView tvPurchaseConfirmHalbuCommissionNotice, @NonNull TextView tvPurchaseConfirmHalbuCommissionPercent, @NonNull TextView tvPurchaseConfirmHalbuCommission, @NonNull TextView tvPurchaseConfirmHalbuPriceNoticeSection1, @NonNull TextView tvPurchaseConfirmHalbuPriceNotice, @NonNull TextView tvPurchaseConfirmHalbuMonthlyPrice, @NonNull TextView tvPurchaseConfirmHalbuOriginalPriceSection2, @NonNull TextView tvPurchaseConfirmHalbuOriginalPriceNotice2, @NonNull TextView tvPurchaseConfirmHalbuOriginalPrice2, @NonNull TextView tvPurchaseConfirmHalbuMonthNotice2, @NonNull TextView tvPurchaseConfirmHalbuMonth2, @NonNull TextView tvPurchaseConfirmHalbuCommissionNotice2, @NonNull TextView tvPurchaseConfirmHalbuCommissionPercent2, @NonNull TextView tvPurchaseConfirmHalbuCommission2, @NonNull ConstraintLayout clPurchaseConfirmSectionYogumjeDiscountContent, @NonNull IncludedRowBinding rowFeeContract, @NonNull IncludedRowBinding rowSelectContract, @NonNull IncludedRowBinding rowCombinedDiscount, @NonNull IncludedRowBinding rowWelfareDiscount, @NonNull IncludedRowBinding rowBillingCard, @NonNull LinearLayout llPurchaseConfirmDiscountPromotion, @NonNull LinearLayout llPurchaseConfirmDiscountLifeService, @NonNull TextView tvPurchaseConfirmMonthlyFee, @NonNull TextView tvPurchaseConfirmSubMonthlyFee, @NonNull TextView tvPurchaseConfirmMonthlyPrice, @NonNull TextView tvPurchaseConfirmEndPrice, @NonNull ConstraintLayout clPurchaseConfirmKeepInfo, @NonNull TextView tvPurchaseConfirmKeepYogumjeName, @NonNull TextView tvPurchaseConfirmKeepYogumjeInfo, @NonNull TextView tvPurchaseConfirmKeepYogumjePrice, @NonNull TextView tvPurchaseConfirmKeepYogumjeExtraFee, @NonNull TextView tvPurchaseConfirmKeepYogumjeTotal, @NonNull View viewPurchaseConfirmKeepPinkBorderLine, @NonNull ConstraintLayout clPurchaseConfirmKeepPriceContent, @NonNull TextView tvPurchaseConfirmKeepPrice, @NonNull TextView tvPurchaseConfirmKeepPriceResult, @NonNull Group groupPurchaseConfirmKeepPriceResult, @NonNull ConstraintLayout clPurchaseConfirmChangePriceContent, @NonNull TextView tvPurchaseConfirmChangeYogumjeName, @NonNull TextView tvPurchaseConfirmChangeYogumjeInfo, @NonNull TextView tvPurchaseConfirmChangePrice, @NonNull TextView tvPurchaseConfirmChangePriceNote, @NonNull TextView tvPurchaseConfirmChangePriceProcess, @NonNull TextView tvPurchaseConfirmChangePriceResult, @NonNull View viewPurchaseConfirmChangePriceDivider, @NonNull View viewPurchaseConfirmChangePinkBorderLine, @NonNull Group groupPurchaseConfirmChangePriceResult, @NonNull ConstraintLayout clPurchaseConfirmYogumjeNotice, @NonNull TextView tvPurchaseConfirmYogumjeNotice, @NonNull ConstraintLayout clPurchaseConfirmPenaltyNotice, @NonNull TextView tvPurchaseConfirmPenaltyNotice) {
    // Assignment order matches the parameter list, which matches the bind lookup order; adding a
    // view means changing the field, this parameter list, this body and bind together.
    this.rootView = rootView;
    this.groupPurchaseConfirmDeviceContent = groupPurchaseConfirmDeviceContent;
    this.tvPurchaseConfirmDeviceName = tvPurchaseConfirmDeviceName;
    this.tvPurchaseConfirmDeviceOption = tvPurchaseConfirmDeviceOption;
    this.tvPurchaseConfirmDevicePrice = tvPurchaseConfirmDevicePrice;
    this.tvPurchaseConfirmDevicePriceDate = tvPurchaseConfirmDevicePriceDate;
    this.clPurchaseConfirmDiscountContainer = clPurchaseConfirmDiscountContainer;
    this.rowDeviceDiscount = rowDeviceDiscount;
    this.rowInstallmentCard = rowInstallmentCard;
    this.rowAdditionalSupport = rowAdditionalSupport;
    this.rowUsedPhoneDiscount = rowUsedPhoneDiscount;
    this.rowPrepayment = rowPrepayment;
    this.rowOtherSupport = rowOtherSupport;
    this.rowPointDiscount = rowPointDiscount;
    this.viewPurchaseConfirmDiscountAnchor = viewPurchaseConfirmDiscountAnchor;
    this.clPurchaseConfirmHalbuContent = clPurchaseConfirmHalbuContent;
    this.tvPurchaseConfirmHalbuOriginalPriceSection1 = tvPurchaseConfirmHalbuOriginalPriceSection1;
    this.tvPurchaseConfirmHalbuOriginalPriceNotice = tvPurchaseConfirmHalbuOriginalPriceNotice;
    this.tvPurchaseConfirmHalbuOriginalPrice = tvPurchaseConfirmHalbuOriginalPrice;
    this.tvPurchaseConfirmHalbuRespiteNotice = tvPurchaseConfirmHalbuRespiteNotice;
    this.tvPurchaseConfirmHalbuRespite = tvPurchaseConfirmHalbuRespite;
    this.tvPurchaseConfirmHalbuMonthNotice = tvPurchaseConfirmHalbuMonthNotice;
    this.tvPurchaseConfirmHalbuMonth = tvPurchaseConfirmHalbuMonth;
    this.tvPurchaseConfirmHalbuCommissionNotice = tvPurchaseConfirmHalbuCommissionNotice;
    this.tvPurchaseConfirmHalbuCommissionPercent = tvPurchaseConfirmHalbuCommissionPercent;
    this.tvPurchaseConfirmHalbuCommission = tvPurchaseConfirmHalbuCommission;
    this.tvPurchaseConfirmHalbuPriceNoticeSection1 = tvPurchaseConfirmHalbuPriceNoticeSection1;
    this.tvPurchaseConfirmHalbuPriceNotice = tvPurchaseConfirmHalbuPriceNotice;
    this.tvPurchaseConfirmHalbuMonthlyPrice = tvPurchaseConfirmHalbuMonthlyPrice;
    this.tvPurchaseConfirmHalbuOriginalPriceSection2 = tvPurchaseConfirmHalbuOriginalPriceSection2;
    this.tvPurchaseConfirmHalbuOriginalPriceNotice2 = tvPurchaseConfirmHalbuOriginalPriceNotice2;
    this.tvPurchaseConfirmHalbuOriginalPrice2 = tvPurchaseConfirmHalbuOriginalPrice2;
    this.tvPurchaseConfirmHalbuMonthNotice2 = tvPurchaseConfirmHalbuMonthNotice2;
    this.tvPurchaseConfirmHalbuMonth2 = tvPurchaseConfirmHalbuMonth2;
    this.tvPurchaseConfirmHalbuCommissionNotice2 = tvPurchaseConfirmHalbuCommissionNotice2;
    this.tvPurchaseConfirmHalbuCommissionPercent2 = tvPurchaseConfirmHalbuCommissionPercent2;
    this.tvPurchaseConfirmHalbuCommission2 = tvPurchaseConfirmHalbuCommission2;
    this.clPurchaseConfirmSectionYogumjeDiscountContent = clPurchaseConfirmSectionYogumjeDiscountContent;
    this.rowFeeContract = rowFeeContract;
    this.rowSelectContract = rowSelectContract;
    this.rowCombinedDiscount = rowCombinedDiscount;
    this.rowWelfareDiscount = rowWelfareDiscount;
    this.rowBillingCard = rowBillingCard;
    this.llPurchaseConfirmDiscountPromotion = llPurchaseConfirmDiscountPromotion;
    this.llPurchaseConfirmDiscountLifeService = llPurchaseConfirmDiscountLifeService;
    this.tvPurchaseConfirmMonthlyFee = tvPurchaseConfirmMonthlyFee;
    this.tvPurchaseConfirmSubMonthlyFee = tvPurchaseConfirmSubMonthlyFee;
    this.tvPurchaseConfirmMonthlyPrice = tvPurchaseConfirmMonthlyPrice;
    this.tvPurchaseConfirmEndPrice = tvPurchaseConfirmEndPrice;
    this.clPurchaseConfirmKeepInfo = clPurchaseConfirmKeepInfo;
    this.tvPurchaseConfirmKeepYogumjeName = tvPurchaseConfirmKeepYogumjeName;
    this.tvPurchaseConfirmKeepYogumjeInfo = tvPurchaseConfirmKeepYogumjeInfo;
    this.tvPurchaseConfirmKeepYogumjePrice = tvPurchaseConfirmKeepYogumjePrice;
    this.tvPurchaseConfirmKeepYogumjeExtraFee = tvPurchaseConfirmKeepYogumjeExtraFee;
    this.tvPurchaseConfirmKeepYogumjeTotal = tvPurchaseConfirmKeepYogumjeTotal;
    this.viewPurchaseConfirmKeepPinkBorderLine = viewPurchaseConfirmKeepPinkBorderLine;
    this.clPurchaseConfirmKeepPriceContent = clPurchaseConfirmKeepPriceContent;
    this.tvPurchaseConfirmKeepPrice = tvPurchaseConfirmKeepPrice;
    this.tvPurchaseConfirmKeepPriceResult = tvPurchaseConfirmKeepPriceResult;
    this.groupPurchaseConfirmKeepPriceResult = groupPurchaseConfirmKeepPriceResult;
    this.clPurchaseConfirmChangePriceContent = clPurchaseConfirmChangePriceContent;
    this.tvPurchaseConfirmChangeYogumjeName = tvPurchaseConfirmChangeYogumjeName;
    this.tvPurchaseConfirmChangeYogumjeInfo = tvPurchaseConfirmChangeYogumjeInfo;
    this.tvPurchaseConfirmChangePrice = tvPurchaseConfirmChangePrice;
    this.tvPurchaseConfirmChangePriceNote = tvPurchaseConfirmChangePriceNote;
    this.tvPurchaseConfirmChangePriceProcess = tvPurchaseConfirmChangePriceProcess;
    this.tvPurchaseConfirmChangePriceResult = tvPurchaseConfirmChangePriceResult;
    this.viewPurchaseConfirmChangePriceDivider = viewPurchaseConfirmChangePriceDivider;
    this.viewPurchaseConfirmChangePinkBorderLine = viewPurchaseConfirmChangePinkBorderLine;
    this.groupPurchaseConfirmChangePriceResult = groupPurchaseConfirmChangePriceResult;
    this.clPurchaseConfirmYogumjeNotice = clPurchaseConfirmYogumjeNotice;
    this.tvPurchaseConfirmYogumjeNotice = tvPurchaseConfirmYogumjeNotice;
    this.clPurchaseConfirmPenaltyNotice = clPurchaseConfirmPenaltyNotice;
    this.tvPurchaseConfirmPenaltyNotice = tvPurchaseConfirmPenaltyNotice;
  }

  /**
   * Returns the same root that bind was given, cast once to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseConfirmDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseConfirmDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is left to the explicit addView, because
    // inflate would otherwise return parent instead of the inflated root that bind needs.
    View root = inflater.inflate(R.layout.purchase_confirm_detail, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseConfirmDetailBinding bind(@NonNull View rootView) {
    // id is written before each lookup and never reset, so at the throw it names exactly the
    // lookup that failed.
    int id;
    // Every lookup below follows one pattern: set id, find the view among the root's descendants,
    // and break out to the throw on null. The order is the field order, so the first missing view
    // in that order is the one reported.
    missingId: {
      id = R.id.group_purchase_confirm_device_content;
      // findChildViewById hands back the view under the declared type; if the id belongs to a view
      // of another class, this assignment throws ClassCastException and the missing-id message is
      // never reached.
      Group groupPurchaseConfirmDeviceContent = ViewBindings.findChildViewById(rootView, id);
      if (groupPurchaseConfirmDeviceContent == null) {
        break missingId;
      }

      id = R.id.tv_purchase_confirm_device_name;
      // findChildViewById asks each child of the root in turn and returns the first match, so if
      // two views share this id, the one in the earlier child subtree is bound.
      TextView tvPurchaseConfirmDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_purchase_confirm_device_option;
      TextView tvPurchaseConfirmDeviceOption = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmDeviceOption == null) {
        break missingId;
      }

      id = R.id.tv_purchase_confirm_device_price;
      TextView tvPurchaseConfirmDevicePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmDevicePrice == null) {
        break missingId;
      }

      id = R.id.tv_purchase_confirm_device_price_date;
      TextView tvPurchaseConfirmDevicePriceDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmDevicePriceDate == null) {
        break missingId;
      }

      // The discount container is checked before its rows, so if it is absent, bind stops before
      // any IncludedRowBinding is built.
      id = R.id.cl_purchase_confirm_discount_container;
      ConstraintLayout clPurchaseConfirmDiscountContainer = ViewBindings.findChildViewById(rootView, id);
      if (clPurchaseConfirmDiscountContainer == null) {
        break missingId;
      }

      id = R.id.row_device_discount;
      // Included rows are first found as plain Views and wrapped only after the null check, so
      // IncludedRowBinding.bind is only called with a view that exists.
      View rowDeviceDiscountView = ViewBindings.findChildViewById(rootView, id);
      if (rowDeviceDiscountView == null) {
        break missingId;
      }
      // The row binding is created at once; if a later lookup fails, it is discarded with the
      // others.
      IncludedRowBinding rowDeviceDiscount = IncludedRowBinding.bind(rowDeviceDiscountView);

      id = R.id.row_installment_card;
      View rowInstallmentCardView = ViewBindings.findChildViewById(rootView, id);
      if (rowInstallmentCardView == null) {
        break missingId;
      }
      IncludedRowBinding rowInstallmentCard = IncludedRowBinding.bind(rowInstallmentCardView);

      id = R.id.row_additional_support;
      View rowAdditionalSupportView = ViewBindings.findChildViewById(rootView, id);
      if (rowAdditionalSupportView == null) {
        break missingId;
      }
      IncludedRowBinding rowAdditionalSupport = IncludedRowBinding.bind(rowAdditionalSupportView);

      id = R.id.row_used_phone_discount;
      View rowUsedPhoneDiscountView = ViewBindings.findChildViewById(rootView, id);
      if (rowUsedPhoneDiscountView == null) {
        break missingId;
      }
      IncludedRowBinding rowUsedPhoneDiscount = IncludedRowBinding.bind(rowUsedPhoneDiscountView);

      id = R.id.row_prepayment;
      View rowPrepaymentView = ViewBindings.findChildViewById(rootView, id);
      if (rowPrepaymentView == null) {
        break missingId;
      }
      IncludedRowBinding rowPrepayment = IncludedRowBinding.bind(rowPrepaymentView);

      id = R.id.row_other_support;
      View rowOtherSupportView = ViewBindings.findChildViewById(rootView, id);
      if (rowOtherSupportView == null) {
        break missingId;
      }
      IncludedRowBinding rowOtherSupport = IncludedRowBinding.bind(rowOtherSupportView);

      id = R.id.row_point_discount;
      View rowPointDiscountView = ViewBindings.findChildViewById(rootView, id);
      if (rowPointDiscountView == null) {
        break missingId;
      }
      // Last of the first seven rows. Trace: if row_point_discount were absent, the six earlier
      // row bindings would already exist and be discarded, and the message would name
      // row_point_discount.
      IncludedRowBinding rowPointDiscount = IncludedRowBinding.bind(rowPointDiscountView);

      id = R.id.view_purchase_confirm_discount_anchor;
      // Only presence is checked; the anchor needs no type beyond View.
      View viewPurchaseConfirmDiscountAnchor = ViewBindings.findChildViewById(rootView, id);
      if (viewPurchaseConfirmDiscountAnchor == null) {
        break missingId;
      }

      // The Halbu container is checked before the first-set texts, so when it is absent the
      // message names cl_purchase_confirm_halbu_content rather than any text.
      id = R.id.cl_purchase_confirm_halbu_content;
      ConstraintLayout clPurchaseConfirmHalbuContent = ViewBindings.findChildViewById(rootView, id);
      if (clPurchaseConfirmHalbuContent == null) {
        break missingId;
      }

      // Thirteen first-set Halbu TextViews follow, and each is required; none becomes optional if
      // the caller later hides the whole Halbu container.
      id = R.id.tv_purchase_confirm_halbu_original_price_section1;
      TextView tvPurchaseConfirmHalbuOriginalPriceSection1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmHalbuOriginalPriceSection1 == null) {
        break missingId;
      }

      id = R.id.tv_purchase_confirm_halbu_original_price_notice;
      TextView tvPurchaseConfirmHalbuOriginalPriceNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmHalbuOriginalPriceNotice == null) {
        break missingId;
      }

      id = R.id.tv_purchase_confirm_halbu_original_price;
      TextView tvPurchaseConfirmHalbuOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmHalbuOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_purchase_confirm_halbu_respite_notice;
      TextView tvPurchaseConfirmHalbuRespiteNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmHalbuRespiteNotice == null) {
        break missingId;
      }

      id = R.id.tv_purchase_confirm_halbu_respite;
      TextView tvPurchaseConfirmHalbuRespite = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmHalbuRespite == null) {
        break missingId;
      }

      id = R.id.tv_purchase_confirm_halbu_month_notice;
      TextView tvPurchaseConfirmHalbuMonthNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmHalbuMonthNotice == null) {
        break missingId;
      }

      id = R.id.tv_purchase_confirm_halbu_month;
      TextView tvPurchaseConfirmHalbuMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmHalbuMonth == null) {
        break missingId;
      }

      id = R.id.tv_purchase_confirm_halbu_commission_notice;
      TextView tvPurchaseConfirmHalbuCommissionNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmHalbuCommissionNotice == null) {
        break missingId;
      }

      id = R.id.tv_purchase_confirm_halbu_commission_percent;
      TextView tvPurchaseConfirmHalbuCommissionPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmHalbuCommissionPercent == null) {
        break missingId;
      }

      id = R.id.tv_purchase_confirm_halbu_commission;
      TextView tvPurchaseConfirmHalbuCommission = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmHalbuCommission == null) {
        break missingId;
      }

      id = R.id.tv_purchase_confirm_halbu_price_notice_section1;
      TextView tvPurchaseConfirmHalbuPriceNoticeSection1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmHalbuPriceNoticeSection1 == null) {
        break missingId;
      }

      id = R.id.tv_purchase_confirm_halbu_price_notice;
      TextView tvPurchaseConfirmHalbuPriceNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmHalbuPriceNotice == null) {
        break missingId;
      }

      id = R.id.tv_purchase_confirm_halbu_monthly_price;
      TextView tvPurchaseConfirmHalbuMonthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmHalbuMonthlyPrice == null) {
        break missingId;
      }

      // Example: a layout with every first-set Halbu view but none of the second passes all
      // earlier checks, breaks here, and the message names
      // tv_purchase_confirm_halbu_original_price_section2.
      id = R.id.tv_purchase_confirm_halbu_original_price_section2;
      TextView tvPurchaseConfirmHalbuOriginalPriceSection2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmHalbuOriginalPriceSection2 == null) {
        break missingId;
      }

      id = R.id.tv_purchase_confirm_halbu_original_price_notice2;
      TextView tvPurchaseConfirmHalbuOriginalPriceNotice2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmHalbuOriginalPriceNotice2 == null) {
        break missingId;
      }

      id = R.id.tv_purchase_confirm_halbu_original_price2;
      TextView tvPurchaseConfirmHalbuOriginalPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmHalbuOriginalPrice2 == null) {
        break missingId;
      }

      id = R.id.tv_purchase_confirm_halbu_month_notice2;
      TextView tvPurchaseConfirmHalbuMonthNotice2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmHalbuMonthNotice2 == null) {
        break missingId;
      }

      id = R.id.tv_purchase_confirm_halbu_month2;
      TextView tvPurchaseConfirmHalbuMonth2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmHalbuMonth2 == null) {
        break missingId;
      }

      id = R.id.tv_purchase_confirm_halbu_commission_notice2;
      TextView tvPurchaseConfirmHalbuCommissionNotice2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmHalbuCommissionNotice2 == null) {
        break missingId;
      }

      id = R.id.tv_purchase_confirm_halbu_commission_percent2;
      TextView tvPurchaseConfirmHalbuCommissionPercent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmHalbuCommissionPercent2 == null) {
        break missingId;
      }

      // Last Halbu lookup; after it, bind moves on to the second block of rows.
      id = R.id.tv_purchase_confirm_halbu_commission2;
      TextView tvPurchaseConfirmHalbuCommission2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmHalbuCommission2 == null) {
        break missingId;
      }

      // As with the other containers, the rows below are searched from the root and not from this
      // container, so they are found wherever the layout places them.
      id = R.id.cl_purchase_confirm_section_yogumje_discount_content;
      ConstraintLayout clPurchaseConfirmSectionYogumjeDiscountContent = ViewBindings.findChildViewById(rootView, id);
      if (clPurchaseConfirmSectionYogumjeDiscountContent == null) {
        break missingId;
      }

      // The same find-then-wrap steps as the first seven rows, applied to the five rows of this
      // block.
      id = R.id.row_fee_contract;
      View rowFeeContractView = ViewBindings.findChildViewById(rootView, id);
      if (rowFeeContractView == null) {
        break missingId;
      }
      IncludedRowBinding rowFeeContract = IncludedRowBinding.bind(rowFeeContractView);

      id = R.id.row_select_contract;
      View rowSelectContractView = ViewBindings.findChildViewById(rootView, id);
      if (rowSelectContractView == null) {
        break missingId;
      }
      IncludedRowBinding rowSelectContract = IncludedRowBinding.bind(rowSelectContractView);

      id = R.id.row_combined_discount;
      View rowCombinedDiscountView = ViewBindings.findChildViewById(rootView, id);
      if (rowCombinedDiscountView == null) {
        break missingId;
      }
      IncludedRowBinding rowCombinedDiscount = IncludedRowBinding.bind(rowCombinedDiscountView);

      id = R.id.row_welfare_discount;
      View rowWelfareDiscountView = ViewBindings.findChildViewById(rootView, id);
      if (rowWelfareDiscountView == null) {
        break missingId;
      }
      IncludedRowBinding rowWelfareDiscount = IncludedRowBinding.bind(rowWelfareDiscountView);

      id = R.id.row_billing_card;
      View rowBillingCardView = ViewBindings.findChildViewById(rootView, id);
      if (rowBillingCardView == null) {
        break missingId;
      }
      // After this line all twelve IncludedRowBinding objects exist; they are kept only if every
      // remaining lookup also succeeds.
      IncludedRowBinding rowBillingCard = IncludedRowBinding.bind(rowBillingCardView);

      id = R.id.ll_purchase_confirm_discount_promotion;
      // findChildViewById matches by id alone; only this assignment enforces the LinearLayout
      // type.
      LinearLayout llPurchaseConfirmDiscountPromotion = ViewBindings.findChildViewById(rootView, id);
      if (llPurchaseConfirmDiscountPromotion == null) {
        break missingId;
      }

      id = R.id.ll_purchase_confirm_discount_life_service;
      LinearLayout llPurchaseConfirmDiscountLifeService = ViewBindings.findChildViewById(rootView, id);
      if (llPurchaseConfirmDiscountLifeService == null) {
        break missingId;
      }

      // Four price texts are looked up back to back; a null on any of them ends bind without
      // checking the rest, so only the first absent one is reported.
      id = R.id.tv_purchase_confirm_monthly_fee;
      TextView tvPurchaseConfirmMonthlyFee = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmMonthlyFee == null) {
        break missingId;
      }

      id = R.id.tv_purchase_confirm_sub_monthly_fee;
      TextView tvPurchaseConfirmSubMonthlyFee = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmSubMonthlyFee == null) {
        break missingId;
      }

      id = R.id.tv_purchase_confirm_monthly_price;
      TextView tvPurchaseConfirmMonthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmMonthlyPrice == null) {
        break missingId;
      }

      id = R.id.tv_purchase_confirm_end_price;
      TextView tvPurchaseConfirmEndPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmEndPrice == null) {
        break missingId;
      }

      // The Keep section lookups start here and run through its result group before the Change
      // section begins.
      id = R.id.cl_purchase_confirm_keep_info;
      ConstraintLayout clPurchaseConfirmKeepInfo = ViewBindings.findChildViewById(rootView, id);
      if (clPurchaseConfirmKeepInfo == null) {
        break missingId;
      }

      id = R.id.tv_purchase_confirm_keep_yogumje_name;
      TextView tvPurchaseConfirmKeepYogumjeName = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmKeepYogumjeName == null) {
        break missingId;
      }

      id = R.id.tv_purchase_confirm_keep_yogumje_info;
      TextView tvPurchaseConfirmKeepYogumjeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmKeepYogumjeInfo == null) {
        break missingId;
      }

      id = R.id.tv_purchase_confirm_keep_yogumje_price;
      TextView tvPurchaseConfirmKeepYogumjePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmKeepYogumjePrice == null) {
        break missingId;
      }

      id = R.id.tv_purchase_confirm_keep_yogumje_extra_fee;
      TextView tvPurchaseConfirmKeepYogumjeExtraFee = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmKeepYogumjeExtraFee == null) {
        break missingId;
      }

      id = R.id.tv_purchase_confirm_keep_yogumje_total;
      TextView tvPurchaseConfirmKeepYogumjeTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmKeepYogumjeTotal == null) {
        break missingId;
      }

      // The border line is found as a plain View; only its presence is required.
      id = R.id.view_purchase_confirm_keep_pink_border_line;
      View viewPurchaseConfirmKeepPinkBorderLine = ViewBindings.findChildViewById(rootView, id);
      if (viewPurchaseConfirmKeepPinkBorderLine == null) {
        break missingId;
      }

      // The Keep price container is checked before its price text, result text and group.
      id = R.id.cl_purchase_confirm_keep_price_content;
      ConstraintLayout clPurchaseConfirmKeepPriceContent = ViewBindings.findChildViewById(rootView, id);
      if (clPurchaseConfirmKeepPriceContent == null) {
        break missingId;
      }

      id = R.id.tv_purchase_confirm_keep_price;
      TextView tvPurchaseConfirmKeepPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmKeepPrice == null) {
        break missingId;
      }

      id = R.id.tv_purchase_confirm_keep_price_result;
      TextView tvPurchaseConfirmKeepPriceResult = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmKeepPriceResult == null) {
        break missingId;
      }

      // The Group is looked up by id like a view; bind checks only that the id exists, not which
      // views the Group references.
      id = R.id.group_purchase_confirm_keep_price_result;
      Group groupPurchaseConfirmKeepPriceResult = ViewBindings.findChildViewById(rootView, id);
      if (groupPurchaseConfirmKeepPriceResult == null) {
        break missingId;
      }

      // The Change section lookups follow the Keep section's pattern, with a divider view between
      // the result text and the border line.
      id = R.id.cl_purchase_confirm_change_price_content;
      ConstraintLayout clPurchaseConfirmChangePriceContent = ViewBindings.findChildViewById(rootView, id);
      if (clPurchaseConfirmChangePriceContent == null) {
        break missingId;
      }

      id = R.id.tv_purchase_confirm_change_yogumje_name;
      TextView tvPurchaseConfirmChangeYogumjeName = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmChangeYogumjeName == null) {
        break missingId;
      }

      id = R.id.tv_purchase_confirm_change_yogumje_info;
      TextView tvPurchaseConfirmChangeYogumjeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmChangeYogumjeInfo == null) {
        break missingId;
      }

      id = R.id.tv_purchase_confirm_change_price;
      TextView tvPurchaseConfirmChangePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmChangePrice == null) {
        break missingId;
      }

      // The note and process texts have no Keep counterpart, so a layout without them fails here
      // even when the Keep block is complete.
      id = R.id.tv_purchase_confirm_change_price_note;
      TextView tvPurchaseConfirmChangePriceNote = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmChangePriceNote == null) {
        break missingId;
      }

      id = R.id.tv_purchase_confirm_change_price_process;
      TextView tvPurchaseConfirmChangePriceProcess = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmChangePriceProcess == null) {
        break missingId;
      }

      id = R.id.tv_purchase_confirm_change_price_result;
      TextView tvPurchaseConfirmChangePriceResult = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmChangePriceResult == null) {
        break missingId;
      }

      id = R.id.view_purchase_confirm_change_price_divider;
      View viewPurchaseConfirmChangePriceDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewPurchaseConfirmChangePriceDivider == null) {
        break missingId;
      }

      id = R.id.view_purchase_confirm_change_pink_border_line;
      View viewPurchaseConfirmChangePinkBorderLine = ViewBindings.findChildViewById(rootView, id);
      if (viewPurchaseConfirmChangePinkBorderLine == null) {
        break missingId;
      }

      id = R.id.group_purchase_confirm_change_price_result;
      Group groupPurchaseConfirmChangePriceResult = ViewBindings.findChildViewById(rootView, id);
      if (groupPurchaseConfirmChangePriceResult == null) {
        break missingId;
      }

      // The two notice pairs close the list, and each needs both its container and its TextView.
      id = R.id.cl_purchase_confirm_yogumje_notice;
      ConstraintLayout clPurchaseConfirmYogumjeNotice = ViewBindings.findChildViewById(rootView, id);
      if (clPurchaseConfirmYogumjeNotice == null) {
        break missingId;
      }

      id = R.id.tv_purchase_confirm_yogumje_notice;
      TextView tvPurchaseConfirmYogumjeNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmYogumjeNotice == null) {
        break missingId;
      }

      id = R.id.cl_purchase_confirm_penalty_notice;
      ConstraintLayout clPurchaseConfirmPenaltyNotice = ViewBindings.findChildViewById(rootView, id);
      if (clPurchaseConfirmPenaltyNotice == null) {
        break missingId;
      }

      // Final lookup; passing this check means every required view was found.
      id = R.id.tv_purchase_confirm_penalty_notice;
      TextView tvPurchaseConfirmPenaltyNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseConfirmPenaltyNotice == null) {
        break missingId;
      }

      // rootView is cast only here, after all lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException even when every child was found.
      return new PurchaseConfirmDetailBinding((ConstraintLayout) rootView, groupPurchaseConfirmDeviceContent, tvPurchaseConfirmDeviceName, tvPurchaseConfirmDeviceOption, tvPurchaseConfirmDevicePrice, tvPurchaseConfirmDevicePriceDate, clPurchaseConfirmDiscountContainer, rowDeviceDiscount, rowInstallmentCard, rowAdditionalSupport, rowUsedPhoneDiscount, rowPrepayment, rowOtherSupport, rowPointDiscount, viewPurchaseConfirmDiscountAnchor, clPurchaseConfirmHalbuContent, tvPurchaseConfirmHalbuOriginalPriceSection1, tvPurchaseConfirmHalbuOriginalPriceNotice, tvPurchaseConfirmHalbuOriginalPrice, tvPurchaseConfirmHalbuRespiteNotice, tvPurchaseConfirmHalbuRespite, tvPurchaseConfirmHalbuMonthNotice, tvPurchaseConfirmHalbuMonth, tvPurchaseConfirmHalbuCommissionNotice, tvPurchaseConfirmHalbuCommissionPercent, tvPurchaseConfirmHalbuCommission, tvPurchaseConfirmHalbuPriceNoticeSection1, tvPurchaseConfirmHalbuPriceNotice, tvPurchaseConfirmHalbuMonthlyPrice, tvPurchaseConfirmHalbuOriginalPriceSection2, tvPurchaseConfirmHalbuOriginalPriceNotice2, tvPurchaseConfirmHalbuOriginalPrice2, tvPurchaseConfirmHalbuMonthNotice2, tvPurchaseConfirmHalbuMonth2, tvPurchaseConfirmHalbuCommissionNotice2, tvPurchaseConfirmHalbuCommissionPercent2, tvPurchaseConfirmHalbuCommission2, clPurchaseConfirmSectionYogumjeDiscountContent, rowFeeContract, rowSelectContract, rowCombinedDiscount, rowWelfareDiscount, rowBillingCard, llPurchaseConfirmDiscountPromotion, llPurchaseConfirmDiscountLifeService, tvPurchaseConfirmMonthlyFee, tvPurchaseConfirmSubMonthlyFee, tvPurchaseConfirmMonthlyPrice, tvPurchaseConfirmEndPrice, clPurchaseConfirmKeepInfo, tvPurchaseConfirmKeepYogumjeName, tvPurchaseConfirmKeepYogumjeInfo, tvPurchaseConfirmKeepYogumjePrice, tvPurchaseConfirmKeepYogumjeExtraFee, tvPurchaseConfirmKeepYogumjeTotal, viewPurchaseConfirmKeepPinkBorderLine, clPurchaseConfirmKeepPriceContent, tvPurchaseConfirmKeepPrice, tvPurchaseConfirmKeepPriceResult, groupPurchaseConfirmKeepPriceResult, clPurchaseConfirmChangePriceContent, tvPurchaseConfirmChangeYogumjeName, tvPurchaseConfirmChangeYogumjeInfo, tvPurchaseConfirmChangePrice, tvPurchaseConfirmChangePriceNote, tvPurchaseConfirmChangePriceProcess, tvPurchaseConfirmChangePriceResult, viewPurchaseConfirmChangePriceDivider, viewPurchaseConfirmChangePinkBorderLine, groupPurchaseConfirmChangePriceResult, clPurchaseConfirmYogumjeNotice, tvPurchaseConfirmYogumjeNotice, clPurchaseConfirmPenaltyNotice, tvPurchaseConfirmPenaltyNotice);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so an absent
    // tv_purchase_confirm_end_price shows up under that entry name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
