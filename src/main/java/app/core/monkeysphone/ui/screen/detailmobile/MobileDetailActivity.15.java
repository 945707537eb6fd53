/*
 * Shows a phone-plan detail screen whose state lives in one PhonePlan model (detailModel) and
 * whose actions turn that model plus on-screen text into dialogs and server requests. Plan picking
 * goes through showPlanDialog, which either reopens the model's current benefit rule for editing
 * or starts a blank builder, and hands the user's choice to handleOptionSelected. bindDetailViews
 * builds the fee cards and loads everything into a single reused PrintFragment before showing it,
 * while createDetailRequest reads the visible views back into a print dialog. Network work
 * (notices, product options) and the sign image use the shared static dialogContext2 and post
 * results back onto this activity.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.action.ClickAction;
import app.api.response.ApiCallback;
import app.api.response.ApiRequest;
import app.api.response.ApiResponse;
import app.api.response.ProductListParser;
import app.booking.BookingSummary;
import app.booking.CardInfo;
import app.cardissue.CardAmountDialog;
import app.cardissue.CardIssueFragment;
import app.cardissue.OutgoingDialog;
import app.common.DetailHelper;
import app.common.SimpleDate;
import app.coupon.BonusPlan;
import app.coupon.CarrierPlan;
import app.coupon.DiscountPlan;
import app.coupon.ExtendedCoupon;
import app.coupon.MobilePlan;
import app.coupon.MultiLinePlan;
import app.coupon.PlanType;
import app.coupon.SkyPlan;
import app.dialog.BaseTelecomFragment2;
import app.dialog.PrintFragment;
import app.discount.BasePlanFragment;
import app.discount.DiscountPlanFragment;
import app.discount.DualPlanFragment;
import app.discount.FamilyShareFragment;
import app.discount.OldCustomerFragment;
import app.discount.PlanSelectDialog;
import app.discount.YouthDiscountFragment;
import app.guidebook.DialogHolder;
import app.guidebook.ServiceType;
import app.model.AddonPlanType;
import app.model.AgreementType;
import app.model.Cart;
import app.model.DetailItem;
import app.model.ImageItem;
import app.model.MobileItem;
import app.model.OrderBuilder;
import app.model.PhonePlan;
import app.model.PlanDetail;
import app.model.PlanKind;
import app.model.PortRequest;
import app.model.Product2;
import app.newprint.NewPrintDialogFragment;
import app.notice.Notice;
import app.print.ContactInfo;
import app.print.PriceInfo;
import app.print.PrintRowCollector;
import app.product.RentalType;
import app.telecom.Carrier;
import app.ui.binding.DetailBinding;
import app.util.BundleProvider;
import app.util.DetailEventHandler;
import app.util.FeeCalculator;
import app.util.NoticeFinder;
import app.util.PreviewHost;
import app.util.StringUtils;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import listeners.SpecController;
import core.monkeysphone.CarrierInfoHolder;
import tvplan.TvPlanFragment;

public class MobileDetailActivity extends BaseMobileDetailActivity implements PreviewHost {

  /**
   * Static context shared by request callbacks, the sign-image save and view inflation in
   * createDetailRequest, so it must be set before any of those run.
   */
  private static AppCompatActivity dialogContext2;
  TextView cardInfoText;
  TextView cardNameText;
  ImageView helpImage;
  TextView dateView;
  TextView changeStatusText;
  ImageView arrowImage;
  AppCompatImageView closeButton;
  TextView rentalFeeText;
  TextView amountText;
  private DetailMobileViewModel viewModel;
  TextView interestNoteView;
  String pendingPlanName;
  RelativeLayout feeLayout;
  TextView balanceText;
  RelativeLayout contractLayout;
  TextView addonTotalText;
  TextView penaltyText;
  BundleProvider bundleProvider;
  RelativeLayout firstPeriodLayout;
  TextView amountText2;
  DetailEventHandler eventHandler;
  RelativeLayout discountLayout;
  TextView monthlyPriceText;
  TextView addonExtraText;
  TextView badgeText;
  TextView benefitText;
  ConstraintLayout contentLayout;
  int selectedIndex;
  ConstraintLayout bottomLayout;
  TextView deadlineText;
  int savedCount;
  String previousCode;
  TextView discountText;
  TextView contentText;
  TextView daysText;
  TextView limitText;
  private DetailBinding binding;
  TextView discountDescText;
  ViewGroup itemContainer;
  private Carrier carrier;
  LinearLayout optionContainer;
  private Carrier subTelecom;
  TextView consultNoticeText;
  TextView bonusText;
  TextView installmentText;
  RelativeLayout defaultOptionLayout;
  SeekBar seekBar;
  CarrierInfoHolder dataStore;
  TextView contractText;
  LinearLayout extraContainer;
  EditText inputField;
  /**
   * Spec panel whose selected color index is copied into the campaign before printing;
   * bindDetailViews attaches a print dialog only when it is non-null.
   */
  private SpecController specView;
  TextView cancelText;
  EditText customerPhoneInput;
  ImageView iconImage;
  AutoCompleteTextView searchInput;
  ImageView logoImage;
  TextView hintText;
  TextView subtitleText;
  TextView savedDateText;
  TextView sellerNameText;
  ImageView arrowIcon;
  TextView feeDetailText;
  ImageView signImage;
  TextView dataUsageText;
  ImageView badgeImage;
  TextView subtitleText2;
  private PlanDetail pendingPlanDetail;
  ImageView checkImage;
  TextView couponText;
  TextView priceText;
  TextView originalAmountText;
  TextView brandText;
  TextView infoText;
  /**
   * Created lazily on the first bindDetailViews call and then reused, so later calls overwrite or
   * clear its previous values rather than starting fresh.
   */
  PrintFragment bottomBar;
  TextView limitText2;
  TextView headerText;
  TextView benefitText4;
  TextView footerText;
  View divider;
  private final int activityMode;
  private final int requestCode;
  private final int ACTION_DEFAULT;
  private final Map listenerMap;
  /**
   * Central model read and written by every method here; plan, fee, discount and notice logic all
   * go through it.
   */
  private PhonePlan detailModel;
  /**
   * Consult-mode flag forwarded to plan builders, the bottom bar and the print dialog; it also
   * relaxes the preview and color-index rules.
   */
  private boolean sangdamMode;
  boolean isCustomized;
  private DialogHolder bugaServiceResult;
  boolean discountEnabled;
  String pendingNote;
  private DetailHelper detailHelper;

  /**
   * Callers pass the presenter code and plan name; the presenter code is only forwarded to
   * handleOptionSelected when the dialog reports a selection.
   */
  private void showPlanDialog(String presenterCode, String planName) {
    PlanSelectDialog.Builder builder;
    PlanType planType;
    String currentPlanName;
    Bundle bundle = bundleProvider.getBundle();
    Cart cart = null;
    if (bundle != null) {
      // The cart is optional; when absent, the bundle item is simply never set on the price-sum
      // builder.
      cart = (Cart) StringUtils.getExtra(bundle, "dcMainData", Cart.class);
    }

    // The dialog opens only when no plan is set yet or the current plan allows this plan name;
    // otherwise a plan notice is shown instead.
    if (detailModel.getPlan() == null || detailModel.isAvailableFor(planName)) {
      planType = PlanType.fromName(planName);
      // currentPlanName is the existing benefit label with its discount suffix removed, so it can
      // be compared with the plain plan name requested.
      if (detailModel.getBenefitRule() == null) {
        currentPlanName = "";
      } else {
        currentPlanName = detailModel.getBenefitLabel();
        if (carrier == Carrier.KT) {
          // For KT everything from the first parenthesis is dropped, e.g. label "A(B)" becomes
          // "A".
          if (currentPlanName.contains("(")) {
            currentPlanName = currentPlanName.substring(0, currentPlanName.indexOf("("));
          }
        } else if (currentPlanName.contains("(" + detailModel.getBenefitRule().getDiscountLabel()) || currentPlanName.contains("-" + detailModel.getBenefitRule().getDiscountLabel())) {
          // For other carriers only a suffix starting with "(" or "-" followed by the rule's
          // discount label is cut; with discount label "D", both "A(D..." and "A-D..." become "A",
          // while "A(X)" stays unchanged.
          currentPlanName = currentPlanName.substring(0, currentPlanName.contains("(" + detailModel.getBenefitRule().getDiscountLabel()) ? currentPlanName.indexOf("(" + detailModel.getBenefitRule().getDiscountLabel()) : currentPlanName.indexOf("-" + detailModel.getBenefitRule().getDiscountLabel()));
        }
      }

      // Same plan as the stored rule: the builder is seeded from the existing rule so the user
      // edits it instead of starting over.
      if (detailModel.getBenefitRule() != null && planName.equals(currentPlanName)) {
        if (planType == PlanType.TYPE_PRICESUM) {
          Carrier defaultCarrier = this.carrier;
          Product2 selectedPlan = ((MobilePlan) detailModel.getBenefitRule()).getFirstPlan();
          // Carriers that take their carrier from the plan use the first plan's carrier when it
          // has one; all others keep this screen's carrier.
          Carrier targetCarrier = Carrier.usesPlanCarrier(this.carrier) && selectedPlan != null && selectedPlan.getCarrier() != null ? selectedPlan.getCarrier() : defaultCarrier;
          ((ExtendedCoupon) detailModel.getBenefitRule()).setCarrier(targetCarrier);
          TvPlanFragment.TvPlanBuilder planBuilder = new TvPlanFragment.TvPlanBuilder((MobilePlan) detailModel.getBenefitRule());
          builder = planBuilder;
          if (Carrier.usesPlanCarrier(this.carrier) && cart != null) {
            planBuilder.setBundleItem(cart.getAltItem(0));
          }
        } else if (planType == PlanType.TYPE_LGEASY) {
          builder = new FamilyShareFragment.FamilyShareInfo((CarrierPlan) detailModel.getBenefitRule());
        } else if (planType == PlanType.TYPE_GAMUSA_MOBILE) {
          builder = new OldCustomerFragment.OldCustomerState((BonusPlan) detailModel.getBenefitRule());
        } else if (planType == PlanType.TYPE_SIMPLE) {
          builder = new DiscountPlanFragment.DiscountPlanState((DiscountPlan) detailModel.getBenefitRule());
        } else if (planType == PlanType.TYPE_DUAL) {
          builder = new DualPlanFragment.DualPlanArgs((SkyPlan) detailModel.getBenefitRule());
        } else if (planType == PlanType.TYPE_UTOGETHER) {
          builder = new YouthDiscountFragment.YouthDiscountArgs((MultiLinePlan) detailModel.getBenefitRule());
        } else {
          // Plan types outside this list produce no builder, and the method then does nothing.
          builder = null;
        }
      } else {
        // Stays an empty PlanDetail unless the model has a plan description, in which case it is
        // built from the current plan.
        PlanDetail planDetail = new PlanDetail();
        if (!StringUtils.isEmpty(detailModel.getPlanDescription())) {
          planDetail = new PlanDetail(detailModel.getPlan());
        }
        // A different plan name means the old rule no longer applies, so it is dropped before
        // building a blank state with zero values.
        if (!planName.equals(currentPlanName)) {
          detailModel.setBenefitRule(null);
        }
        if (planType == PlanType.TYPE_PRICESUM) {
          TvPlanFragment.TvPlanBuilder planBuilder = new TvPlanFragment.TvPlanBuilder(this.carrier, planName, 0, planDetail);
          builder = planBuilder;
          if (Carrier.usesPlanCarrier(this.carrier) && cart != null) {
            planBuilder.setBundleItem(cart.getAltItem(0));
          }
        } else if (planType == PlanType.TYPE_LGEASY) {
          builder = new FamilyShareFragment.FamilyShareInfo(planName, 0, planDetail);
        } else if (planType == PlanType.TYPE_GAMUSA_MOBILE) {
          builder = new OldCustomerFragment.OldCustomerState(planName, 0, planDetail);
        } else if (planType == PlanType.TYPE_SIMPLE) {
          builder = new DiscountPlanFragment.DiscountPlanState(planName, 0, planDetail);
        } else if (planType == PlanType.TYPE_DUAL) {
          builder = new DualPlanFragment.DualPlanArgs(this.carrier, null, Carrier.Hello, planName, 0, planDetail);
        } else if (planType == PlanType.TYPE_UTOGETHER) {
          builder = new YouthDiscountFragment.YouthDiscountArgs(this.carrier, planName, 0, planDetail);
        } else {
          builder = null;
        }
      }

      // Common settings are applied after the type-specific builder is chosen, so every dialog
      // gets the model code, editable mode, no-plan flag and consult mode.
      if (builder != null) {
        builder.setModelCode(detailModel.getModelCode());
        builder.setEditable(true);
        builder.setNoPlan(StringUtils.isEmpty(detailModel.getPlanDescription()));
        builder.setConsultMode(sangdamMode);
        // The channel is carried over only for PlanState builders and only when a rule still
        // exists after the clearing step.
        if ((builder instanceof BasePlanFragment.PlanState) && (ExtendedCoupon) detailModel.getBenefitRule() != null) {
          ((BasePlanFragment.PlanState) builder).setChannel(((ExtendedCoupon) detailModel.getBenefitRule()).getChannel());
        }
        // The listener captures both arguments so the selection is reported against the plan that
        // opened the dialog.
        PlanSelectDialog.PlanSelectListener planListener = selected -> handleOptionSelected(presenterCode, planName, selected);
        PlanSelectDialog build = builder.build();
        build.setOnPlanSelectedListener(planListener);
        build.show(getSupportFragmentManager(), PlanSelectDialog.class.getName());
      }
    } else {
      showPlanNotice(true, planName);
    }
  }

  /**
   * Static accessors give callbacks and helpers outside this class access to private state and
   * methods.
   */
  static boolean isEditMode(MobileDetailActivity activity) {
    return activity.sangdamMode;
  }

  static void refreshDetailView(MobileDetailActivity activity) {
    activity.rebuildPriceBlocks();
  }

  /**
   * With no product code nothing is requested and the flow continues straight to the plan check.
   */
  private void openProductOption(String productCode, boolean isDirect, boolean isNewCustomer, boolean isSelected, boolean simpleQuery, boolean skipNotice, ClickAction ventureAction) {
    if (StringUtils.isEmpty(productCode)) {
      checkPlanAndProceed(null, ventureAction, isDirect);
      return;
    }
    // The handler treats the request as a new-customer case when either isNewCustomer is set or
    // the model has no model code yet.
    ApiRequest callback = new DetailResponseHandler(this, dialogContext2, ProductListParser.ListType.DALMELIN_VIEW, isNewCustomer || StringUtils.isEmpty(detailModel.getModelCode()), isSelected, isDirect, skipNotice, simpleQuery, ventureAction);
    // Existing customers also send the carrier index, built from the carrier and sub-carrier, and
    // the model code; new customers send only the product code.
    if (!isNewCustomer) {
      callback.addParam("tk_idx", Carrier.getTelecomIdx(carrier, this.subTelecom));
      callback.addParam("md_model", detailModel.getModelCode());
    }
    callback.addParam("p_idx", productCode);
    callback.send(true, true);
  }

  /**
   * Picasso's blocking get() must not run on the main thread, so this method is expected to be
   * called from a background thread; the result is posted back with runOnUiThread.
   */
  private void saveSignImage(MobileItem signInfo) {
    Uri uri = Uri.parse(signInfo.getImageUrl());
    try {
      // Both memory-cache policies are set so the image is fetched fresh and not kept in Picasso's
      // memory cache.
      Bitmap bitmap = Picasso.get().load(uri).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).get();
      StringUtils.saveBitmap(dialogContext2, bitmap, "sign.png", 100);
      MobileDetailActivity activity = this;
      runOnUiThread(() -> activity.setSignBitmap(bitmap));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Order matters: for CHOICE, a zero target value first sets 24 with the flag off, then LG
   * without a sub-carrier overrides this with 12 and the flag on. Example: LG, no sub-carrier,
   * target 0 gives 24, then 12 with the flag on.
   */
  private void applyChoiceType(AgreementType choiceType) {
    detailModel.setDiscountMode(choiceType);
    if (choiceType == AgreementType.CHOICE) {
      if (detailModel.getTargetValue() == 0) {
        detailModel.setFinalPrice(24);
        detailModel.setFlagOn(false);
      }
      if (carrier == Carrier.LG && subTelecom == null) {
        detailModel.setFinalPrice(12);
        detailModel.setFlagOn(true);
      }
    }
    // The selection state is refreshed for every agreement type, not only CHOICE.
    updateSelectionState(true);
  }

  private void requestNotice() {
    new ApiCallback(dialogContext2) {
      @Override
      public void onResponse(int index, ApiResponse response) {
        // Only a "Y" status is parsed; any other status hides the notice view.
        if (response.getStatus().equals("Y")) {
          ArrayList list = response.getItems();
          // The notice is matched against the model's device code, plan code and join type; no
          // match also hides the view.
          Notice notice = NoticeFinder.find(MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getDeviceCode(),
              MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getPlanCode(),
              MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getJoinType(), list);
          if (notice != null) {
            MobileDetailActivity.getTitleView(MobileDetailActivity.this).setText(notice.getText());
            MobileDetailActivity.getTitleView(MobileDetailActivity.this).setSelected(true);
            MobileDetailActivity.getTitleView(MobileDetailActivity.this).setVisibility(View.VISIBLE);
          } else {
            MobileDetailActivity.getTitleView(MobileDetailActivity.this).setVisibility(View.GONE);
          }
        } else {
          MobileDetailActivity.getTitleView(MobileDetailActivity.this).setVisibility(View.GONE);
        }
        // Called on every response path, so whatever follows the notice check always runs once the
        // reply arrives.
        MobileDetailActivity.onNoticeChecked(MobileDetailActivity.this);
      }
    }.send(true, false);
  }

  /**
   * Builds the card dialogs from the model's fee data, then feeds them and the rest of the model
   * into bottomBar and shows it.
   */
  private void bindDetailViews() {
    CardAmountDialog lightCard = null;
    CardAmountDialog afterCard = null;
    OutgoingDialog outgoing = null;
    ArrayList cardList = null;
    ArrayList serviceList = null;

    if (!StringUtils.isEmpty(detailModel.getMainFeeDetail())) {
      // The capped main fee is compared below with the calculator's first-period and maximum
      // discounts.
      int cardAmount = detailModel.getMainFeeCapped();
      lightCard = CardAmountDialog.Companion.newInstance(carrier, subTelecom, detailModel.getMainFeeDetail(), CardInfo.CardType.LIGHTCARD);
      lightCard.bindItem(detailModel.getMainFee());

      if (detailModel.isRental() && detailModel.getDiscountType() == RentalType.TYPE_RESELL) {
        // The calculator is built only for resale rentals, with the extra arguments fixed at 0 and
        // false.
        FeeCalculator calculator = new FeeCalculator(carrier,
            detailModel.getDiscountInfo(), detailModel.getContract(), detailModel.getPeriodValue(),
            detailModel.getContractFee(), detailModel.getDeviceDiscount(),
            detailModel.getCashDiscount(), detailModel.getPointDiscount(),
            detailModel.getOtherDiscount(), detailModel.getSharedDiscount(),
            detailModel.getOptionAmount(), detailModel.getAddonAmount(),
            0, false, 0, false);

        int firstPeriodDiscount = (int) calculator.getFirstSection().getAmount();
        int maxDiscount = calculator.getMaxDiscount();
        // The label is set only on an exact match; if the amount equals both values, the
        // first-period label wins.
        if (cardAmount == firstPeriodDiscount || cardAmount == maxDiscount) {
          String discountLabel = (cardAmount == firstPeriodDiscount)
              ? "1구간 전액 " + StringUtils.formatNumber(cardAmount) + "원"
              : "최대 할인액 " + StringUtils.formatNumber(cardAmount) + "원";
          boolean show = detailModel.isRental() && detailModel.getDiscountType() == RentalType.TYPE_RESELL;
          lightCard.setResellVisible(show);
          lightCard.setDiscountLabel(discountLabel);
          lightCard.setDiscountAmount(cardAmount);
        }
      }
    }

    if (!StringUtils.isEmpty(detailModel.getSubFeeLabel())) {
      afterCard = CardAmountDialog.Companion.newInstance(carrier, subTelecom, detailModel.getSubFeeLabel(), CardInfo.CardType.AFTERCARD);
      afterCard.bindItem(detailModel.getSubFee());
    }

    if (!StringUtils.isEmpty(detailModel.getAddFeeName())) {
      outgoing = OutgoingDialog.Companion.newInstance(carrier, subTelecom, detailModel.getAddFeeName());
      outgoing.bindItem(detailModel.getAddFee());
    }

    // Entries with an empty name are skipped, so cardList and serviceList stay index-aligned, one
    // card per name.
    if (detailModel.getFeeList() != null) {
      cardList = new ArrayList();
      serviceList = new ArrayList();
      for (BookingSummary summary : (ArrayList<BookingSummary>) detailModel.getFeeList()) {
        if (!StringUtils.isEmpty(summary.getName())) {
          serviceList.add(summary.getName());
          CardIssueFragment serviceCard = CardAmountDialog.Companion.newInstance(carrier, subTelecom, summary.getName(), CardInfo.CardType.SERVICECARD);
          serviceCard.bindItem(summary);
          cardList.add(serviceCard);
        }
      }
    }

    // bottomBar is created only once, with the carrier, sub-carrier and detail mode fixed at that
    // time.
    if (bottomBar == null) {
      BaseTelecomFragment2.TelecomBuilder builder = new PrintFragment.Companion.Args(true);
      builder.setCarrier(carrier);
      builder.setSubCarrier(this.subTelecom);
      builder.setDetailMode(true);
      bottomBar = (PrintFragment) builder.build();
    }
    bottomBar.setBaseDate(createCalendar());

    // A null service list leaves the bar's earlier service items untouched; an empty list clears
    // them; otherwise each item's sub-items are flattened into one list.
    if (detailModel.getServiceList() != null) {
      if (!detailModel.getServiceList().isEmpty()) {
        ArrayList bequestList = new ArrayList();
        for (DetailItem item : (ArrayList<DetailItem>) detailModel.getServiceList()) {
          if (item.getItems() != null) {
            bequestList.addAll(Arrays.asList(item.getItems()));
          }
        }
        bottomBar.setServiceItems(bequestList, ServiceType.BUGASERVICE);
      } else {
        bottomBar.clearServiceItems(ServiceType.BUGASERVICE);
      }
      bottomBar.setServiceList(detailModel.getServiceList());
    }

    // Rental items are replaced whenever they exist and cleared otherwise, so stale rental rows
    // never remain.
    if (detailModel.getDiscountInfo() != null && detailModel.getDiscountInfo().getRentalItems() != null) {
      ArrayList newCardList = new ArrayList(Arrays.asList(detailModel.getDiscountInfo().getRentalItems()));
      bottomBar.setServiceItems(newCardList, ServiceType.RENTAL);
    } else {
      bottomBar.clearServiceItems(ServiceType.RENTAL);
    }

    bottomBar.setDiscountInfo(detailModel.getDiscountInfo());
    OrderBuilder orderBuilder = bottomBar.getOrderBuilder();
    // The order request is linked to the bar's order builder before the add-on plan is chosen.
    PortRequest orderRequest = buildOrderRequest();
    if (orderRequest != null) {
      orderRequest.setOrderBuilder(orderBuilder);
      if (bottomBar != null && detailModel.isGongsiMode()) {
        if (orderBuilder != null && orderBuilder.getAddonPlan() != null) {
          orderBuilder.getAddonPlan();
          AddonPlanType defaultPlan = AddonPlanType.NONE;
        }
        // In gongsi mode, U+ mobile picks the add-on by net monthly amount: total fee 50000 minus
        // discount 10000 gives 40000, which is below 44000, so UMOBI_BASIC; 44000 or more gives
        // UMOBI_SIX.
        if (carrier == Carrier.UMobi) {
          if (detailModel.getTotalFee(true) - detailModel.getTotalDiscount(true) < 44000) {
            orderRequest.setAddonPlan(AddonPlanType.UMOBI_BASIC);
          } else {
            orderRequest.setAddonPlan(AddonPlanType.UMOBI_SIX);
          }
        }
      }
    }
    if (bottomBar != null) {
      // The request is passed on even when it is null.
      bottomBar.setPortRequest(orderRequest);
    }

    // Preview is turned off only outside consult mode when the terminal is missing and there is no
    // plan description.
    if (!sangdamMode && isTerminalMissing() && StringUtils.isEmpty(detailModel.getPlanDescription())) {
      bottomBar.setPreviewHost(null);
    } else if (bottomBar != null) {
      bottomBar.setPreviewHost(this);
    }

    if (detailModel.hasExtras()) {
      bottomBar.setExtras(detailModel.getExtras());
    } else {
      bottomBar.setExtras(null);
    }

    bottomBar.setLightCard(lightCard, detailModel.getMainFeeDetail());
    bottomBar.setAfterCard(afterCard, detailModel.getSubFeeLabel());
    bottomBar.setOutgoing(outgoing, detailModel.getAddFeeName());
    bottomBar.setServiceCards(cardList, serviceList);

    // The print dialog is attached only when there is device info or a plan note, and specView
    // exists.
    if ((detailModel.getDeviceInfo() != null || (detailModel.getPlan() != null && !StringUtils.isEmpty(detailModel.getPlan().getNote()))) && specView != null) {
      NewPrintDialogFragment formInfo = createDetailRequest();
      bottomBar.setPrintDialog(formInfo);
      bottomBar.setExtraEntries(detailModel.getExtraEntries());
      bottomBar.setConsultMode(sangdamMode);

      if (detailModel.getContractCode() != null) {
        // The purchased flag is false only for that exact contract-code string; a null code leaves
        // the flag unchanged.
        bottomBar.setPurchased(!detailModel.getContractCode().equals("단말기 미구매"));
      }
    }

    // A rental summary is shown only for rentals that have a discount title; otherwise it is
    // cleared.
    if (detailModel.isRental() && !StringUtils.isEmpty(detailModel.getDiscountTitle())) {
      bottomBar.setRentalSummary(detailModel.getDiscountInfo().getSummary());
    } else {
      bottomBar.setRentalSummary(null);
    }

    // Capacity is taken from the current presenter and is skipped when plan data is missing.
    if (!isPlanDataMissing()) {
      bottomBar.setCapacity(getCurrentPresenter().getCapacityLabel(true), getCurrentPresenter().getDeductibleDiscount(detailModel.isGongsiMode(), false));
    }

    bottomBar.setDialogHolder(bugaServiceResult);
    bottomBar.show(getSupportFragmentManager(), MobileDetailActivity.class.getSimpleName());
  }

  static PhonePlan getDetailModel(MobileDetailActivity activity) {
    return activity.detailModel;
  }

  static void dispatchOptionSelected(MobileDetailActivity activity, int position) {
    activity.selectOption(position);
  }

  /**
   * Reads the screen back as text and bundles it, with the model, into a print dialog; it relies
   * on the views already having been filled in.
   */
  private NewPrintDialogFragment createDetailRequest() {
    Bitmap signBitmap = null;

    // Assumes any drawable in the sign image is a BitmapDrawable; other drawable types would fail
    // the cast.
    if (signImage.getDrawable() != null) {
      signBitmap = ((BitmapDrawable) signImage.getDrawable()).getBitmap();
    }
    // Outside consult mode, the color chosen in the spec panel is written into the campaign before
    // it is printed.
    if (!sangdamMode && detailModel.getCampaign() != null) {
      detailModel.getCampaign().setColorIndex(specView.getSelectedColorIndex());
    }
    ArrayList plans = new ArrayList();
    SimpleDate selectedDate = viewModel.getSelectedDate();
    // The notice texts get their date placeholders filled from the view model's selected date.
    ArrayList noticeTexts = replaceDatePlaceholders(selectedDate.getYear(), selectedDate.getMonth(), selectedDate.getDay(), viewModel.getNoticeList());

    boolean addonSupported = Carrier.supportsAddon(carrier);
    if (addonSupported && detailModel.getPlanType() != PlanKind.NONE) {
      View addonView = View.inflate(dialogContext2, 2131493079, null);
      LinearLayout addonPlanLayout = (LinearLayout) addonView.findViewById(2131297830);
      // A single leading '·' is removed from the add-on details, e.g. "·X" becomes "X"; this
      // assumes the details are not empty.
      String addonTerm = detailModel.getPlanType().getDetails().charAt(0) == '·' ? detailModel.getPlanType().getDetails().substring(1) : detailModel.getPlanType().getDetails();
      View planTermView = createRowView(addonTerm, true);
      TextView termText = (TextView) planTermView.findViewById(2131299506);
      termText.setText(termText.getText());
      addonPlanLayout.addView(planTermView);
      TextView addonTitleText = (TextView) addonView.findViewById(2131299232);
      addonTitleText.setText(detailModel.getPlanType().getTitle());
      plans.add((LinearLayout) addonView);
    }

    // Visible option rows are appended in on-screen order, and each child is assumed to be a
    // LinearLayout.
    if (optionContainer.getVisibility() == View.VISIBLE) {
      for (int i = 0; i < optionContainer.getChildCount(); i++) {
        plans.add((LinearLayout) optionContainer.getChildAt(i));
      }
    }

    if (findViewById(2131296942).getVisibility() == View.VISIBLE) {
      plans.add((LinearLayout) findViewById(2131296942));
    }

    // Hidden fee and add-on amounts print as "0원" instead of whatever stale text the views hold.
    String monthlyFee = contentLayout.findViewById(2131299234).getVisibility() == View.VISIBLE
        ? ((TextView) contentLayout.findViewById(2131299234)).getText().toString() : "0원";
    String addonAmount = bottomLayout.findViewById(2131299234).getVisibility() == View.VISIBLE
        ? ((TextView) bottomLayout.findViewById(2131299234)).getText().toString() : "0원";

    // Each notice line is wrapped in an ImageItem so it can travel as print body text.
    ArrayList bodyTextDataArray = new ArrayList();
    for (String noticeText : (ArrayList<String>) noticeTexts) {
      ImageItem imageItem = new ImageItem();
      imageItem.setText(noticeText);
      bodyTextDataArray.add(imageItem);
    }

    // PriceInfo takes its values by position, so this argument order must match its constructor;
    // the second argument is the PhonePlan stored in cardNameText's tag.
    return NewPrintDialogFragment.Companion.newInstance(detailModel, (PhonePlan) cardNameText.getTag(), PrintRowCollector.collectTitles((LinearLayout) findViewById(2131297777)),
        PrintRowCollector.collectHeaders((LinearLayout) findViewById(2131297776)), PrintRowCollector.collectValues((LinearLayout) findViewById(2131297777)),
        PrintRowCollector.collectRows(plans), bodyTextDataArray, searchInput.getText().toString(),
        new ContactInfo(hintText.getText().toString(), sellerNameText.getText().toString().trim(), customerPhoneInput.getText().toString().trim(), inputField.getText().toString().trim(), signBitmap),
        new PriceInfo(originalAmountText.getText().toString(), ((TextView) firstPeriodLayout.findViewById(2131299180)).getText().toString(), infoText.getText().toString(),
            limitText2.getText().toString(), cardInfoText.getText().toString(), ((TextView) discountLayout.findViewById(2131299180)).getText().toString(), rentalFeeText.getText().toString(), interestNoteView.getText().toString(), subtitleText2.getText().toString(),
            dataUsageText.getText().toString(), priceText.getText().toString(), monthlyFee, benefitText4.getText().toString(), addonAmount, changeStatusText.getText().toString(), amountText.getText().toString(),
            balanceText.getText().toString(), amountText2.getText().toString(), penaltyText.getText().toString(), discountText.getText().toString()),
        sangdamMode, createCalendar(), this.dataStore.getFormattedNumber());
  }
}
