/*
 * Turns taps on the phone plan detail screen into the matching dialog, picker or toast, choosing
 * the branch by the tapped view's id. Most branches make a new PhonePlan from detailModel, zero or
 * clear the discount being edited, and ask FeeCalculator for the largest amount still allowed.
 * They pass that limit to a dialog and send the confirmed value back to a handler on this
 * activity. The fields detailModel, carrier, subTelecom, sangdamMode and the static context are
 * shared by every branch. A terminal and a plan code must already be chosen before the price and
 * discount editors lower in the chain will open.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import app.discount.AddOnDialog;
import analytics.Analytics;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import app.cardissue.AfterCardDialog;
import app.cardissue.CardAmountDialog;
import app.cardissue.OutgoingDialog;
import app.util.FeeCalculator;
import app.util.MessageDialog;
import app.util.PreviewHost;
import app.util.StorageDevice;
import app.util.StringUtils;
import app.util.ToastUtil;
import app.rental.ProductPlanDialog;
import app.dialog.CouponDialogFragment;
import app.dialog.MessageDialogFragment;
import app.dialog.NumberInputDialog;
import app.dialog.PlanDialog;
import app.dialog.PointSelectDialog;
import app.dialog.TelecomInfoFragment;
import app.dialog.YakjungPlanDialog;
import fee.BookingSummary;
import fee.CardInfo;
import format.PriceFormatter;
import app.installment.InstallmentSelectFragment;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import app.model.ArrayUtil;
import app.model.BenefitType;
import app.model.PhonePlan;
import app.model.PlanDetail;
import model.PlanSelection;
import model.SelectedOption;
import app.spinner.OptionDialog;
import ui.screen.familypoint.PointInfoDialogFragment;
import app.product.RentalType;
import core.monkeysphone.R;
import subscription.SubscriptionDialog;
import app.telecom.Carrier;

/**
 * Detail screen for one phone plan; handleClick turns each tap into a dialog whose result is
 * applied through listener methods on this activity.
 */
public class MobileDetailActivity extends MobileDetailBaseActivity implements PreviewHost {
    /**
     * Held statically and used as the Context for toasts, analytics events and message dialogs
     * across all click branches.
     */
    private static androidx.appcompat.app.c_2 context;
    TextView modelNameText;
    ImageView modelImage;
    TextView planNameText;
    ImageView planArrowImage;
    TextView releasePriceText;
    private DetailMobileViewModel viewModel;
    View dividerView;
    TextView midaNoText;
    RelativeLayout headerLayout;
    String pendingTag;
    TextView extraSupportText;
    MessageDialog messageDialog;
    TextView installmentPrincipalText;
    TextView installmentMonthText;
    View bottomView;
    ConstraintLayout contentLayout;
    TextView monthlyInstallmentText;
    ConstraintLayout summaryLayout;
    TextView monthlyFeeText;
    TextView selectDiscountText;
    TextView contractMonthText;
    TextView cardDiscountText;
    TextView yakjungText;
    TextView lightCardText;
    TextView afterCardText;
    ImageView cardImage;
    TextView pointParkText;
    TextView addonText;
    TextView welfareText;
    TextView usedPhoneText;
    TextView cashDiscountText;
    LinearLayout discountLayout;
    /**
     * Passed with subTelecom to most dialogs so they can load carrier-specific data; it also picks
     * the installment and contract month lists and gates discounts through
     * Carrier.supportsDiscount.
     */
    private Carrier carrier;
    /**
     * Always passed alongside carrier, for example to Carrier.getTelecomIdx when building the storage
     * card request and to PriceFormatter.getSupportLabel for support price labels.
     */
    private Carrier subTelecom;
    TextView otherDiscountText;
    TextView pointDiscountText;
    ImageView storageImage;
    TextView storageText;
    TextView totalMonthlyText;
    LinearLayout cardLayout;
    TextView totalPriceText;
    LinearLayout planLayout;
    EditText memoEdit;
    TextView subscriptionText;
    LinearLayout optionLayout;
    AutoCompleteTextView searchInput;
    TextView rentalTypeText;
    TextView compensationText;
    ImageView logoImage;
    TextView deliveryText;
    private TextView noticeLabel;
    private PhonePlan alternateProduct;
    ImageView colorImage;
    TextView colorText;
    TextView capacityText;
    private PlanDetail backupSubData;
    ImageView capacityImage;
    TextView membershipText;
    TextView familyText;
    TextView depositText;
    TextView gonggooText;
    TextView benefitText;
    View footerView;
    private final int requestCode;
    /**
     * The plan being edited; what-if limits are computed on a new PhonePlan built from it, so the
     * values shown change only when a dialog's listener applies a result.
     */
    private PhonePlan detailModel;
    /**
     * When true, release and support price editing is blocked, the plan picker gets code 301
     * instead of 502, and the contract option opens even while a support price is applied.
     */
    private boolean sangdamMode;

    /**
     * One nested if/else chain keyed on view.getId(); the order matters, because the terminal and
     * plan code guards further down only apply to ids that no earlier branch has matched.
     */
    private void handleClick(View view) {
        // The two plan title ids skip the whole chain and go to the final else, which needs a
        // terminal and then opens the plan picker.
        if (view.getId() != R.id.change_dalmelin_title && view.getId() != R.id.default_dalmelin_title) {
            // The two cancel text ids go to the else branch that shows the detail of the default
            // or selected plan.
            if (view.getId() != R.id.dalmelin_cancel_define_text && view.getId() != R.id.dalmelin_cancel_undefine_text) {
                if (view.getId() == 2131299197) {
                    // The scratch plan has its option and addon selections and its add fee
                    // cleared, so the limit counts the room those point choices take up now.
                    PhonePlan pointPlan = new PhonePlan(detailModel);
                    pointPlan.setOptionSelection(0, null);
                    pointPlan.setAddonSelection(0, null);
                    pointPlan.setAddFee(new BookingSummary());
                    // A present benefit is cleared and the installment is forced to 24 months, so
                    // the cap is not lowered by the benefit already applied.
                    if (detailModel.hasBenefit()) {
                        pointPlan.setBenefitType(BenefitType.NONE);
                        pointPlan.setInstallmentMonth(24);
                    }
                    int maxPoint = pointPlan.buildCalcInputSimple().getMaxApplicable();
                    // KT gets the info dialog, which takes both the option and the addon lists
                    // with their amounts; other carriers get the simpler selector with only the
                    // option list, default and max.
                    if (detailModel.getCarrier() == Carrier.KT) {
                        PointInfoDialogFragment pointInfoDialog = PointInfoDialogFragment.Companion.newInstance(detailModel.getCarrier(), detailModel.getOptionList(), detailModel.getOptionAmount(), detailModel.getAddonList(), detailModel.getAddonAmount(), maxPoint);
                        pointInfoDialog.setListener(new PointParkListener(this));
                        pointInfoDialog.n2(n0(), PointInfoDialogFragment.class.getName());
                    } else {
                        PointSelectDialog pointDialog = new PointSelectDialog.PointDialogBuilder()
                                .setCarrier(detailModel.getCarrier())
                                .setList(detailModel.getOptionList())
                                .setDefaultPoint(detailModel.getOptionAmount())
                                .setMaxPoint(maxPoint)
                                .build();
                        // The chosen position and list are handed to applySelectedPlan, which
                        // applies the point selection.
                        pointDialog.setOnPointSelectedListener((position, list) -> applySelectedPlan(position, list));
                        pointDialog.n2(n0(), "dlg_pointPark");
                    }
                    // The event is logged for both carriers' dialogs, after the dialog has been
                    // set up.
                    Analytics.logEvent(context, "상세상담 포인트파크 클릭");
                } else if (view.getId() == R.id.info_storage_text) {
                    // The storage card info request sends the storage card type code and a single
                    // carrier index built from carrier and subTelecom; viewModel.updateDetail
                    // handles the reload.
                    Map addParms = new HashMap();
                    addParms.put("dcd_type", CardInfo.CardType.STORAGECARD.getCode());
                    addParms.put("tk_idx", Carrier.getTelecomIdx(carrier, subTelecom));
                    viewModel.updateDetail(addParms);
                } else if (view.getId() == R.id.storage_price_title) {
                    // The resell rules apply only when both price guarantee is on and the rental
                    // type is resell.
                    boolean isResell = detailModel.isPriceGuarantee() && detailModel.getRentalType() == RentalType.TYPE_RESELL;

                    // enableValue is the cap with the shared discount zeroed and any benefit
                    // cleared at 24 months, but with the add fee kept.
                    PhonePlan tempDescounPlan = new PhonePlan(detailModel);
                    tempDescounPlan.setSharedDiscount(0);
                    if (tempDescounPlan.hasBenefit()) {
                        tempDescounPlan.setBenefitType(BenefitType.NONE);
                        tempDescounPlan.setInstallmentMonth(24);
                    }
                    int enableValue = tempDescounPlan.buildCalcInputSimple().getMaxApplicable();

                    // maxValue comes from a second plan that also resets the add fee: the first
                    // section amount for resell, otherwise the full principal.
                    final PhonePlan enablePhoneModel = new PhonePlan(detailModel);
                    enablePhoneModel.setBenefitType(BenefitType.NONE);
                    enablePhoneModel.setSharedDiscount(0);
                    enablePhoneModel.setAddFee(new BookingSummary());
                    FeeCalculator feeCalculator = enablePhoneModel.buildCalcInputSimple();

                    int maxValue;
                    if (detailModel.getRentalType() == RentalType.TYPE_RESELL) {
                        maxValue = (int) feeCalculator.getFirstSection().getAmount();
                    } else {
                        maxValue = feeCalculator.getPrincipal();
                    }

                    NumberInputDialog.Builder dialogBuilder = new NumberInputDialog.Builder();
                    dialogBuilder.setUnit("원");
                    // Integer.MAX_VALUE from getMaxApplicable means no cap, so the dialog then
                    // gets no info, max or over message.
                    if (enableValue != Integer.MAX_VALUE) {
                        // Resell example: with enableValue 300,000 and a first section of 500,000,
                        // the message allows up to 300,000 or exactly 500,000, and setEnableValue
                        // passes the 500,000 alongside setMaxValue(300,000).
                        if (isResell) {
                            dialogBuilder.setInfoMessage("구간할부시 최대 적용 가능한 금액은 " + StringUtils.formatNumber(enableValue) + "원 이하이거나,\n1구간 전액(" + StringUtils.formatNumber(maxValue) + "원)일 시에만 가능합니다.");
                            dialogBuilder.setEnableValue(maxValue);
                        } else {
                            dialogBuilder.setInfoMessage("최대 적용 가능 금액은 " + StringUtils.formatNumber(enableValue) + "원 입니다.");
                        }
                        dialogBuilder.setMaxValue(enableValue);
                        dialogBuilder.setOverMessage("최대 적용 가능 금액을 초과하였습니다");
                    }

                    final NumberInputDialog dialog = dialogBuilder.build();
                    // The confirmed number goes to applySelectedCard.
                    dialog.setOnValueConfirmedListener(input -> applySelectedCard(input));
                    dialog.n2(n0(),
                            NumberInputDialog.class.getName());
                } else if (view.getId() == R.id.gong_title) {
                    MessageDialog alertDialog = new MessageDialog(context);
                    SpannableString span = new SpannableString("※ 중고폰 할인이란?");
                    int color = ResourcesCompat.getColor(getResources(), R.color.monkey_blue_1, null);
                    // The span colors characters 0 to 11, which is the whole 11-character heading
                    // string, in monkey_blue_1.
                    span.setSpan(new ForegroundColorSpan(color), 0, 11, 0);
                    alertDialog.setMessage(span);
                    alertDialog.setMainText("고객님의 기존 단말기 (중고폰)의 중고가를\n신규 단말기에 할인하여 개통할 시 이용");
                    alertDialog.setPositiveButton(null);
                    alertDialog.show();
                } else if (view.getId() != R.id.card_option_title && view.getId() != R.id.card_option_text) {
                    if (view.getId() == R.id.phoneplus_title) {
                        // The listener is given the dialog instance too, along with this activity.
                        AddOnDialog f = AddOnDialog.Companion.newInstance(carrier, subTelecom, true);
                        f.setOnAddonSelectedListener(new AddonSelectListener(this, f));
                        f.n2(n0(),
                                AddOnDialog.class.getName());
                    } else if (view.getId() == R.id.gonggu_title) {
                        // The coupon dialog only opens for carriers where supportsDiscount is
                        // true; other carriers get an "unsupported discount" toast.
                        if (Carrier.supportsDiscount(carrier)) {
                            CouponDialogFragment f = new CouponDialogFragment.Factory().create();
                            f.setListener((v, px, py) -> setSortOrder(v, px, py));
                            f.n2(n0(), "bokji");
                        } else {
                            ToastUtil.show(context, "지원되지 않는 할인입니다.");
                        }
                    } else if (view.getId() == R.id.card_more_title) {
                        // The builder argument is 1 for KT and 0 otherwise, and the fragment tag
                        // also differs by carrier; the current extras are preselected.
                        InstallmentSelectFragment.InstallmentSelectBuilder builder = new InstallmentSelectFragment.InstallmentSelectBuilder(carrier == Carrier.KT ? 1 : 0);
                        builder.setSelections(detailModel.getExtras());
                        InstallmentSelectFragment f = builder.build();
                        f.setListener(cardList -> onCardResultsSelected(cardList));
                        f.n2(n0(),
                                carrier == Carrier.KT ? "교원" : "대명");
                    } else if (view.getId() == R.id.delivery_option_title) {
                        // The current selection is read from planNameText's tag, so that tag must
                        // be either unset or a PlanSelection, or the cast throws.
                        PlanDialog planDialog = PlanDialog.Companion.newInstance(carrier, subTelecom, createCalendar(), (PlanSelection) planNameText.getTag());
                        planDialog.setOnPlanSelectedListener(new PlanSelectListener(this));
                        planDialog.n2(n0(), "PLAN");
                    } else if (isTerminalMissing()) {
                        ToastUtil.show(context, "단말기를 선택해주세요!");
                    } else if (StringUtils.isEmpty(detailModel.getPlanCode())) {
                        ToastUtil.show(context, "요금제를 선택해주세요!");
                    } else if (view.getId() != R.id.edit_price_manual && view.getId() != R.id.edit_sup_price_manual) {
                        // The light card ids go to the card amount branch, and the payment, cash
                        // and benefit ids go to the amount input branch.
                        if (view.getId() != R.id.lightcard_option_title && view.getId() != R.id.lightcard_option_text) {
                            if (view.getId() != R.id.payment_title && view.getId() != R.id.cash_title
                                    && view.getId() != R.id.benefit_title) {
                                if (view.getId() == 2131298863) {
                                    // typeList is passed on to the handler so that it can map the
                                    // tapped position back to its label.
                                    ArrayList<String> typeList = new ArrayList<>(Arrays.asList(getResources().getStringArray(2130903079)));
                                    ArrayUtil[] items = ArrayUtil.fromList(typeList);
                                    OptionDialog dialog = new OptionDialog.OptionDialogBuilder(items).build();
                                    dialog.setOnItemClickListener((parent, itemView, position, rowId) ->
                                            onDiscountTypeSelected(typeList, parent, itemView, position, rowId));
                                    dialog.n2(n0(), OptionDialog.class.getName());
                                } else if (view.getId() == R.id.deposit_title) {
                                    // The yakjung dialog is seeded with yakjungText's current
                                    // text, and the chosen product goes to onProductLoaded.
                                    YakjungPlanDialog yakjungDialog = YakjungPlanDialog.Companion.newInstance(yakjungText.getText().toString(), carrier);
                                    yakjungDialog.setListener(product -> onProductLoaded(product));
                                    yakjungDialog.n2(n0(),
                                            YakjungPlanDialog.class.getSimpleName());
                                } else if (view.getId() == 2131298863) {
                                    ArrayUtil[] items = ArrayUtil.fromList(new ArrayList<>(Arrays.asList(getResources().getStringArray(2130903079))));
                                    OptionDialog dialog = new OptionDialog.OptionDialogBuilder(items).build();
                                    dialog.setOnItemClickListener(new DiscountTypeClickListener(this));
                                    dialog.n2(n0(), OptionDialog.class.getName());
                                } else if (view.getId() == R.id.sangdam_title) {
                                    ProductPlanDialog.Builder sangdamDialogBuilder = new ProductPlanDialog.Builder();
                                    sangdamDialogBuilder.setProduct(detailModel.getPhone());
                                    sangdamDialogBuilder.setPhonePlan(new PhonePlan(detailModel));
                                    PlanDetail sangdamPlan;
                                    // When plan data is missing, the dialog gets a null
                                    // PlanDetail; otherwise it gets a new PlanDetail built from
                                    // the selected plan.
                                    if (isPlanDataMissing()) {
                                        sangdamPlan = null;
                                    } else {
                                        sangdamPlan = new PlanDetail(getSelectedPlan());
                                    }
                                    sangdamDialogBuilder.setPlanDetail(sangdamPlan);
                                    ProductPlanDialog f = sangdamDialogBuilder.build();
                                    f.setOnPlanSelectedListener(result -> onPromotionPlanSelected(result));
                                    f.n2(context.n0(),
                                            ProductPlanDialog.class.getName());
                                } else if (view.getId() == R.id.installment_title) {
                                    // A price guarantee with a fixed-installment rental type
                                    // blocks changing the months; the toast names the rental type.
                                    if (detailModel.isPriceGuarantee() && RentalType.isFixedInstallment(detailModel.getRentalType())) {
                                        ToastUtil.show(context, detailModel.getRentalTypeName() + " 적용 시 \n할부개월을 변경할 수 없습니다.");
                                    } else {
                                        // The month list resource depends on carrier: SKT, KT
                                        // (with a v2 list for models StorageDevice excludes), LG,
                                        // and a shared list for everything else.
                                        int stringArrInstMonth = carrier == Carrier.SKT ? R.array.installment_month_array_skt
                                                : carrier == Carrier.KT ? StorageDevice.isExcludedModel(detailModel.getModelCode()) ? R.array.installment_month_array_kt_v2 : R.array.installment_month_array_kt
                                                : carrier == Carrier.LG ? R.array.installment_month_array_lg : R.array.installment_month_array_mno;

                                        ArrayList<String> arrEditOption = new ArrayList<>(Arrays.asList(getResources().getStringArray(stringArrInstMonth)));
                                        ArrayUtil[] items = ArrayUtil.fromList(arrEditOption);
                                        OptionDialog dialog = new OptionDialog.OptionDialogBuilder(items).build();
                                        dialog.setOnItemClickListener(new InstallmentMonthClickListener(this, arrEditOption));
                                        // For discount-supporting carriers on models that are not
                                        // excluded, the first month entry is dropped unless there
                                        // is a price guarantee or the installment option is fixed.
                                        // The same list object given to the listener is trimmed,
                                        // and setItems refreshes the dialog.
                                        if (Carrier.supportsDiscount(carrier) && !StorageDevice.isExcludedModel(detailModel.getModelCode())) {
                                            if (!detailModel.isPriceGuarantee() && !detailModel.getInstallmentOption().isFixed()) {
                                                arrEditOption.remove(0);
                                                dialog.setItems(ArrayUtil.fromList(arrEditOption));
                                            }
                                            dialog.n2(n0(),
                                                    OptionDialog.class.getName());
                                        } else {
                                            dialog.n2(n0(),
                                                    OptionDialog.class.getName());
                                        }
                                    }
                                } else if (view.getId() == R.id.selyak_title) {
                                    ArrayList<String> arrEditOption;
                                    // MMobile and Hello use the mno month array; every carrier
                                    // then gets the no-contract entry appended as the last item.
                                    if (carrier != Carrier.MMobile && carrier != Carrier.Hello) {
                                        arrEditOption = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.selyak_month_array)));
                                    } else {
                                        arrEditOption = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.selyak_month_array_mno)));
                                    }
                                    arrEditOption.add("무약정");
                                    ArrayUtil[] items = ArrayUtil.fromList(arrEditOption);
                                    OptionDialog.OptionDialogBuilder optionDialogBuilder = new OptionDialog.OptionDialogBuilder(items);
                                    OptionDialog dialog = optionDialogBuilder.build();
                                    dialog.setOnItemClickListener((parent, itemView, position, rowId) ->
                                            onSelyakMonthSelected(arrEditOption, parent, itemView, position, rowId));
                                    dialog.n2(n0(),
                                            OptionDialog.class.getName());
                                } else if (view.getId() == R.id.gihyul_title) {
                                    // While a support price is applied, this option is refused
                                    // outside sangdam mode, and the toast names the carrier's
                                    // support label.
                                    if (detailModel.isSupportApplied() && !sangdamMode) {
                                        ToastUtil.show(context, PriceFormatter.getSupportLabel(detailModel.getCarrier(), detailModel.getSubTelecom()) + "과 동시할인이 불가능합니다.");
                                    } else {
                                        String[] arrEditOption = new String[]{"24개월", "12개월", "무약정"};
                                        ArrayList<String> addArr = new ArrayList<>(Arrays.asList(arrEditOption));
                                        // For discount-supporting carriers, the pre-order entry is
                                        // inserted at index 2, giving 24 months, 12 months, 12
                                        // months plus pre-order, no contract; the handler receives
                                        // this same list.
                                        if (Carrier.supportsDiscount(carrier)) {
                                            addArr.add(2, "12개월(추가 12개월 사전예약)");
                                        }
                                        ArrayUtil[] items = ArrayUtil.fromList(addArr);
                                        OptionDialog.OptionDialogBuilder optionDialogBuilder = new OptionDialog.OptionDialogBuilder(items);
                                        OptionDialog dialog = optionDialogBuilder.build();
                                        dialog.setOnItemClickListener((parent, itemView, position, rowId) ->
                                                onGihyulMonthSelected(addArr, parent, itemView, position, rowId));
                                        dialog.n2(n0(),
                                                OptionDialog.class.getName());
                                    }
                                } else if (view.getId() == R.id.subscription_title) {
                                    SubscriptionDialog subscriptionDialog = SubscriptionDialog.Companion.newInstance(carrier);
                                    // The chosen subscription is applied through
                                    // SubscriptionSelectListener.
                                    subscriptionDialog.setListener(new SubscriptionSelectListener(this));
                                    subscriptionDialog.n2(n0(),
                                            SubscriptionDialog.class.getName());
                                }
                            } else {
                                // Exactly one of isPoint, isOther and isCash is true here, since
                                // only those three ids reach this branch.
                                boolean isPoint = view.getId() == R.id.payment_title;
                                boolean isOther = view.getId() == R.id.benefit_title;
                                boolean isCash = view.getId() == R.id.cash_title;
                                // isCurrentBenefit tells the handlers whether the tapped type is
                                // already the active benefit, so applying or clearing can also
                                // reset the benefit type.
                                boolean isCurrentBenefit = isPoint && detailModel.getBenefitType() == BenefitType.POINT
                                        || isOther && detailModel.getBenefitType() == BenefitType.OTHER
                                        || isCash && detailModel.getBenefitType() == BenefitType.CASH;
                                // A select discount with 0 contract months means no contract, and
                                // the point discount is refused for it.
                                boolean isOnlyDiscount = detailModel.isSelectDiscount() && detailModel.getContractMonths() == 0;
                                if (isPoint && isOnlyDiscount) {
                                    ToastUtil.show(context, "선택약정 무약정을 선택한 경우, 추가지원은 제공되지 않습니다.");
                                    return;
                                }
                                // canAddDiscount(true) limits how many extra discounts can be
                                // stacked; when it fails, a toast is shown and nothing opens.
                                if (isPoint && !canAddDiscount(true)) {
                                    ToastUtil.show(context, "더 이상 추가할 수 없습니다.");
                                    return;
                                }
                                boolean isResell = detailModel.isPriceGuarantee() && detailModel.getRentalType() == RentalType.TYPE_RESELL;
                                // Only the tapped discount is zeroed on this plan, so its current
                                // value counts as free room again; for example, an existing 50,000
                                // point discount is added back into the cap.
                                PhonePlan cal = new PhonePlan(detailModel);
                                if (isPoint) {
                                    cal.setPointDiscount(0);
                                }
                                if (isOther) {
                                    cal.setOtherDiscount(0);
                                }
                                if (isCash) {
                                    cal.setCashDiscount(0);
                                }
                                if (detailModel.hasBenefit()) {
                                    cal.setBenefitType(BenefitType.NONE);
                                }
                                cal.setAddFee(new BookingSummary());
                                int enableValue = cal.buildCalcInputSimple().getMaxApplicable();

                                // maxValue is worked out on a second plan that always clears the
                                // benefit, with the same discount zeroed.
                                final PhonePlan enablePhoneModel = new PhonePlan(detailModel);
                                enablePhoneModel.setBenefitType(BenefitType.NONE);
                                if (isPoint) {
                                    enablePhoneModel.setPointDiscount(0);
                                } else if (isCash) {
                                    enablePhoneModel.setCashDiscount(0);
                                } else if (isOther) {
                                    enablePhoneModel.setOtherDiscount(0);
                                }
                                enablePhoneModel.setAddFee(new BookingSummary());
                                FeeCalculator feeCalculator = enablePhoneModel.buildCalcInputSimple();
                                int maxValue;
                                // Per rental type: resell uses the first section amount; immediate
                                // compensation uses the first section amount minus
                                // getFirstSectionPrincipal(true).
                                if (detailModel.getRentalType() == RentalType.TYPE_RESELL) {
                                    maxValue = (int) feeCalculator.getFirstSection().getAmount();
                                } else if (detailModel.getRentalType() == RentalType.TYPE_IMMEDIATE_COMPENSATION) {
                                    maxValue = (int) feeCalculator.getFirstSection().getAmount() - feeCalculator.getFirstSectionPrincipal(true);
                                } else if (detailModel.getRentalType() != RentalType.TYPE_ADVANCE_COMPENSATION || feeCalculator.getCompensation() == null) {
                                    maxValue = feeCalculator.getPrincipal();
                                } else {
                                    // Advance compensation adds the compensation to the first
                                    // section, for example 600,000 + 200,000 = 800,000.
                                    maxValue = (int) (feeCalculator.getFirstSection().getAmount() + feeCalculator.getCompensation().getAmount());
                                }
                                NumberInputDialog.Builder dialogBuilder = new NumberInputDialog.Builder();
                                dialogBuilder.setUnit("원");
                                // Integer.MAX_VALUE again means no cap, so no limit messages are
                                // set.
                                if (enableValue != Integer.MAX_VALUE) {
                                    if (isResell) {
                                        dialogBuilder.setInfoMessage("구간할부시 최대 적용 가능한 금액은 " + StringUtils.formatNumber(enableValue) + "원 이하이거나,\n1구간 전액(" + StringUtils.formatNumber(maxValue) + "원)일 시에만 가능합니다.");
                                        dialogBuilder.setEnableValue(maxValue);
                                    } else if (detailModel.isPriceGuarantee() && detailModel.getRentalType() == RentalType.TYPE_IMMEDIATE_COMPENSATION) {
                                        dialogBuilder.setInfoMessage("최대 적용 가능 금액은 " + StringUtils.formatNumber(maxValue) + "원 입니다.");
                                        dialogBuilder.setEnableValue(maxValue);
                                    } else {
                                        dialogBuilder.setInfoMessage("최대 적용 가능 금액은 " + StringUtils.formatNumber(enableValue) + "원 입니다.");
                                    }
                                    dialogBuilder.setMaxValue(enableValue);
                                    dialogBuilder.setOverMessage("최대 적용 가능 금액을 초과하였습니다");
                                }
                                final NumberInputDialog dialog = dialogBuilder.build();
                                // The lambda captures the flags and maxValue; each of these is
                                // assigned exactly once, which keeps them effectively final.
                                dialog.setOnValueConfirmedListener(input ->
                                        applyDiscountChange(isCurrentBenefit, maxValue, isResell, isPoint, isCash, isOther, input));
                                // Resell shows a choice dialog first, and only its direct-input
                                // button opens the number dialog built above.
                                if (isResell) {
                                    StringBuilder builderStr = new StringBuilder();
                                    // The message names the other discount when isPoint is true
                                    // and the prepayment in every other case, including isOther.
                                    if (isPoint) {
                                        builderStr.append("기타할인을");
                                    } else {
                                        builderStr.append("선납금을");
                                    }
                                    // The first section principal limit comes from
                                    // getFirstSectionPrincipal(false); a value at or above it, or
                                    // exactly 0, is allowed.
                                    builderStr.append(" 적용한 1구간 할부원금이 ").append(StringUtils.formatNumber(feeCalculator.getFirstSectionPrincipal(false))).append("원 이상이거나,\n 0원일 시에만 적용가능합니다.");

                                    MessageDialogFragment.MessageDialogBuilder messageDialogBuilder = new MessageDialogFragment.MessageDialogBuilder();
                                    messageDialogBuilder.setMessage(builderStr.toString());
                                    messageDialogBuilder.setNotice("※ 중고폰 가격보장 구간할부는 1구간 : 2구간 비율에서 1구간의 비율은 35% 이상이어야 합니다.");

                                    if (isPoint || isCash || isOther) {
                                        messageDialogBuilder.addButton("미적용", v -> resetOptionsOnToggle(isCurrentBenefit, isPoint, isOther, isCash, v));
                                    }

                                    messageDialogBuilder.addButton("직접 입력", v -> showSelectionDialog(dialog, v));

                                    // The two preset buttons show their amounts, enableValue and
                                    // the first section total maxValue, and apply them through the
                                    // matching handlers.
                                    messageDialogBuilder.addButton("최대 가능 금액 적용\n(" + StringUtils.formatNumber(enableValue) + "원)", v -> onDiscountOptionChanged(isCurrentBenefit, isPoint, enableValue, isOther, isCash, v));

                                    messageDialogBuilder.addButton("1구간 전액 적용\n(" + StringUtils.formatNumber(maxValue) + "원)", v -> onPaymentMethodChanged(isPoint, isOther, isCash, v));

                                    messageDialogBuilder.build().n2(n0(),
                                            MessageDialogFragment.class.getName());
                                } else if (!isPoint && !isCash && !isOther) {
                                    dialog.n2(n0(),
                                            NumberInputDialog.class.getName());
                                } else {
                                    // The first entry is always "not applied"; cash offers full
                                    // and partial prepayment, while point and other offer full
                                    // payment and direct input. The handler receives the number
                                    // dialog for the custom-entry case.
                                    ArrayUtil[] arrEditOption = ArrayUtil.of("미적용",
                                            (!isPoint && !isOther ? "전액선납" : "전액완납") + "",
                                            !isPoint && !isOther ? "부분선납" : "직접입력하기");
                                    OptionDialog optionDialog = new OptionDialog.OptionDialogBuilder(arrEditOption).build();
                                    optionDialog.setOnItemClickListener((parent, itemView, position, rowId) -> onSpinnerItemSelected(isCurrentBenefit, isPoint, isOther, isCash, dialog, parent, itemView, position, rowId));
                                    optionDialog.n2(n0(), OptionDialog.class.getName());
                                }
                            }
                        } else {
                            // The title id means light card and checks the primary card code; the
                            // text id checks the secondary card code. If the checked code is
                            // empty, a toast asks for a card.
                            boolean isLightCard = view.getId() == R.id.lightcard_option_title;
                            if (StringUtils.isEmpty(isLightCard ? detailModel.getPrimaryCardCode() : detailModel.getSecondaryCardCode())) {
                                ToastUtil.show(context, "카드가 선택되지 않았습니다. 카드를 선택해주세요.");
                                return;
                            }
                            if (isLightCard) {
                                CardAmountDialog f = CardAmountDialog.Companion.newInstance(carrier, subTelecom, detailModel.getCardSelection(), CardInfo.CardType.LIGHTCARD);
                                f.setPlanCode(detailModel.getPlanCode());
                                f.setSubscriptionType(detailModel.getSubscriptionType());
                                f.setLightCard(detailModel.getLightCard());
                                f.setHasFamilyCode(!StringUtils.isEmpty(detailModel.getFamilyCode()));
                                // The names of the selected options are copied into a plain array
                                // for the card dialog.
                                int size = detailModel.getSelectedOptions().size();
                                String[] optionNames = new String[size];
                                for (int i = 0; i < size; i++) {
                                    optionNames[i] = ((SelectedOption) detailModel.getSelectedOptions().get(i)).getName();
                                }
                                f.setSelectedOptions(optionNames);
                                String cardLightInfo = detailModel.getLightCard().getName();
                                String aftercardLightInfo = detailModel.getAfterCard().getName();
                                // The card is marked conditional only for non-KT carriers when
                                // both names are non-empty and one contains the conditional
                                // keyword while the other is not the not-required value.
                                f.setConditional(carrier != Carrier.KT && !StringUtils.isEmpty(cardLightInfo) && !StringUtils.isEmpty(aftercardLightInfo) &&
                                        (!cardLightInfo.equals("미필수") && aftercardLightInfo.contains("조건부") ||
                                                !aftercardLightInfo.equals("미필수") && cardLightInfo.contains("조건부")));

                                // Card fee, add fee and benefit are all cleared, so the cap does
                                // not subtract the card discount already applied.
                                PhonePlan tempDescounPlan = new PhonePlan(detailModel);
                                tempDescounPlan.setCardFee(new BookingSummary());
                                tempDescounPlan.setAddFee(new BookingSummary());
                                tempDescounPlan.setBenefitType(BenefitType.NONE);
                                FeeCalculator feeCalculator = tempDescounPlan.buildCalcInputSimple();
                                int maxCashForDeposit = feeCalculator.getMaxApplicable();
                                // -1 is passed as the max when no terminal is chosen.
                                if (isTerminalMissing()) {
                                    maxCashForDeposit = -1;
                                }

                                // Only KT gets the phone, release price, support price and
                                // principal of the scratch plan, and only once a terminal exists.
                                if (carrier == Carrier.KT && !isTerminalMissing()) {
                                    f.setKtPriceInfo(tempDescounPlan.getPhone(), tempDescounPlan.getReleasePrice(), tempDescounPlan.getMidaNo(), tempDescounPlan.buildCalcInputSimple().getPrincipal());
                                }

                                // Resell uses getMaxApplicable directly even without a terminal,
                                // and passes a prebuilt guarantee notice plus the first section
                                // total as the full-amount option.
                                if (detailModel.getRentalType() == RentalType.TYPE_RESELL) {
                                    f.setMaxAmount(feeCalculator.getMaxApplicable());
                                    int maxCashForGuarantee = (int) feeCalculator.getFirstSection().getAmount();
                                    String infoMsg = "제휴카드 할인을 적용한 1구간 할부원금이 " + StringUtils.formatNumber(feeCalculator.getFirstSectionPrincipal(false)) + "원 이상이거나,\n 0원일 시에만 적용 가능합니다.";
                                    MessageDialogFragment.MessageDialogBuilder messageBuilder = new MessageDialogFragment.MessageDialogBuilder();
                                    messageBuilder.setMessage(infoMsg);
                                    messageBuilder.setNotice("※ 중고폰 가격보장 구간할부는 1구간 : 2구간 비율에서 1구간의 비율은 35% 이상이어야 합니다.");
                                    MessageDialogFragment guaranteeNotice = messageBuilder.build();
                                    f.setPriceGuarantee(detailModel.isPriceGuarantee() && detailModel.getRentalType() == RentalType.TYPE_RESELL);
                                    f.setFullAmountLabel("1구간 전액 " + StringUtils.formatNumber(maxCashForGuarantee) + "원");
                                    f.setFullAmount(maxCashForGuarantee);
                                    f.setGuaranteeNotice(guaranteeNotice);
                                } else {
                                    f.setMaxAmount(maxCashForDeposit);
                                }

                                f.setListener(selectPlan -> confirmTerminal(selectPlan));
                                f.n2(n0(),
                                        CardAmountDialog.class.getName());
                            } else {
                                // The outgoing dialog's scratch plan resets only the add fee, so
                                // the current outgoing amount still counts against the cap; that
                                // amount is also prefilled.
                                OutgoingDialog f = OutgoingDialog.Companion.newInstance(carrier, subTelecom, detailModel.getOutgoingSelection());
                                PhonePlan tempDescounPlan = new PhonePlan(detailModel);
                                tempDescounPlan.setAddFee(new BookingSummary());
                                int maxCashForDeposit = tempDescounPlan.buildCalcInputSimple().getMaxApplicable();
                                f.setMaxAmount(isTerminalMissing() ? -1 : maxCashForDeposit);
                                f.setAmount(detailModel.getOutgoingAmount());
                                // The result goes to confirmPlan, and the dialog is tagged with
                                // this activity's simple name.
                                f.setListener(selectPlan -> confirmPlan(selectPlan));
                                f.n2(n0(),
                                        MobileDetailActivity.class.getSimpleName());
                            }
                        }
                    } else {
                        // Release price editing is refused in sangdam mode and for an LG
                        // price-guarantee resell plan.
                        if (view.getId() == R.id.edit_price_manual) {
                            if (sangdamMode) {
                                ToastUtil.show(context, "현재 모드에서는 설정할 수 없습니다.");
                                return;
                            }
                            if (carrier == Carrier.LG && detailModel.isPriceGuarantee() && detailModel.getRentalType() == RentalType.TYPE_RESELL) {
                                ToastUtil.show(context, "중고폰 가격보장-구간할부 이용시에는 출고가를 변경할 수 없습니다.");
                                return;
                            }
                        }
                        // Support price editing is refused for the same LG resell case, and also
                        // under a select discount or in sangdam mode.
                        if (view.getId() == R.id.edit_sup_price_manual) {
                            if (carrier == Carrier.LG && detailModel.isPriceGuarantee() && detailModel.getRentalType() == RentalType.TYPE_RESELL) {
                                ToastUtil.show(context, "중고폰 가격보장-구간할부 이용시에는" + PriceFormatter.getSupportLabel(detailModel.getCarrier(), detailModel.getSubTelecom()) + "금을 변경할 수 없습니다.");
                                return;
                            }
                            if (detailModel.isSelectDiscount() || sangdamMode) {
                                ToastUtil.show(context, "현재 모드에서는 설정할 수 없습니다.");
                                return;
                            }
                        }
                        // A locked plan returns silently after the mode checks, with no toast.
                        if (detailModel.isLocked()) {
                            return;
                        }
                        // isEdit picks the release price titles; otherwise the three titles are
                        // built from the carrier's support label, and the handler uses isEdit to
                        // tell them apart.
                        boolean isEdit = view.getId() == R.id.edit_price_manual;
                        String[] arrTitle = new String[]{"최신 출고가 적용", "출고가 변동내역", "출고가 직접입력"};
                        String strCarrierName = PriceFormatter.getSupportLabel(carrier, subTelecom);
                        String[] arrSupTitle = new String[]{"최신 " + strCarrierName + " 적용", strCarrierName + " 변동내역", strCarrierName + " 직접입력"};

                        ArrayUtil[] items = ArrayUtil.fromList(new ArrayList<>(Arrays.asList(!isEdit ? arrSupTitle : arrTitle)));
                        OptionDialog dialog = new OptionDialog.OptionDialogBuilder(items).build();
                        dialog.setOnItemClickListener((parent, itemView, position, rowId) ->
                                onOptionSelected(isEdit, parent, itemView, position, rowId));
                        dialog.n2(n0(), OptionDialog.class.getName());
                    }
                } else {
                    // The title id edits the light card and the text id edits the after card; in
                    // each case the other card is sent as the paired card.
                    boolean isCard = view.getId() == R.id.card_option_title;

                    // Only the light card requires a discount-supporting carrier.
                    if (isCard && !Carrier.supportsDiscount(carrier)) {
                        ToastUtil.show(context, "지원되지 않는 할인입니다.");
                        return;
                    }

                    AfterCardDialog.Args.Builder argsBuilder = new AfterCardDialog.Args.Builder();
                    argsBuilder.setCard(isCard ? detailModel.getLightCard() : detailModel.getAfterCard());
                    argsBuilder.setPlanCode(detailModel.getPlanCode());
                    argsBuilder.setSubscriptionType(detailModel.getSubscriptionType());
                    argsBuilder.setHasFamilyCode(!StringUtils.isEmpty(detailModel.getFamilyCode()));
                    int size = detailModel.getSelectedOptions().size();
                    String[] optionNames = new String[size];
                    for (int i = 0; i < size; i++) {
                        optionNames[i] = ((SelectedOption) detailModel.getSelectedOptions().get(i)).getName();
                    }
                    argsBuilder.setSelectedOptions(optionNames);
                    argsBuilder.setPairedCardName((isCard ? detailModel.getAfterCard() : detailModel.getLightCard()).getName());
                    argsBuilder.setPairedCardCode((isCard ? detailModel.getAfterCard() : detailModel.getLightCard()).getCode());
                    // The light card path sends the linked card code, and the after card path
                    // sends the primary card code.
                    argsBuilder.setCardCode(isCard ? detailModel.getLinkedCardCode() : detailModel.getPrimaryCardCode());
                    PhonePlan tempDescounPlan = new PhonePlan(detailModel);
                    // Amount limits, KT price info and resell guarantee data are only computed for
                    // the light card; the after card dialog gets none of them.
                    if (isCard) {
                        tempDescounPlan.setCardFee(new BookingSummary());
                        tempDescounPlan.setAddFee(new BookingSummary());
                        tempDescounPlan.setBenefitType(BenefitType.NONE);
                        FeeCalculator feeCalculator = tempDescounPlan.buildCalcInputSimple();
                        int maxCashForDeposit = feeCalculator.getMaxApplicable();
                        if (isTerminalMissing()) {
                            maxCashForDeposit = -1;
                        }
                        if (carrier == Carrier.KT && !isTerminalMissing()) {
                            argsBuilder.setKtPriceInfo(tempDescounPlan.getPhone(), tempDescounPlan.getReleasePrice(), tempDescounPlan.getMidaNo(), tempDescounPlan.buildCalcInputSimple().getPrincipal());
                        }
                        if (detailModel.getRentalType() == RentalType.TYPE_RESELL) {
                            argsBuilder.setMaxAmount(feeCalculator.getMaxApplicable());
                            int maxCashForGuarantee = (int) feeCalculator.getFirstSection().getAmount();
                            String infoMsg = "제휴카드 할인을 적용한 1구간 할부원금이 " + StringUtils.formatNumber(feeCalculator.getFirstSectionPrincipal(false)) + "원 이상이거나,\n 0원일 시에만 적용 가능합니다.";
                            MessageDialogFragment.MessageDialogBuilder messageBuilder = new MessageDialogFragment.MessageDialogBuilder();
                            messageBuilder.setMessage(infoMsg);
                            messageBuilder.setNotice("※ 중고폰 가격보장 구간할부는 1구간 : 2구간 비율에서 1구간의 비율은 35% 이상이어야 합니다.");
                            MessageDialogFragment guaranteeNotice = messageBuilder.build();
                            argsBuilder.setPriceGuarantee(detailModel.isPriceGuarantee() && detailModel.getRentalType() == RentalType.TYPE_RESELL);
                            argsBuilder.setFullAmountLabel("1구간 전액 " + StringUtils.formatNumber(maxCashForGuarantee) + "원");
                            argsBuilder.setFullAmount(maxCashForGuarantee);
                            argsBuilder.setGuaranteeNotice(guaranteeNotice);
                        } else {
                            argsBuilder.setMaxAmount(maxCashForDeposit);
                        }
                    }
                    // The card type passed to build matches the same isCard choice, and the result
                    // goes to applySelection with that flag.
                    AfterCardDialog afterCardDialog = argsBuilder.build(carrier, subTelecom, isCard ? CardInfo.CardType.LIGHTCARD : CardInfo.CardType.AFTERCARD);
                    afterCardDialog.setListener(e -> applySelection(isCard, e));
                    afterCardDialog.n2(n0(), AfterCardDialog.class.getName());
                }
            } else {
                PlanDetail selPlan;
                // A view whose parent is contentLayout shows the default plan, and any other view
                // shows the selected plan; a null plan gives a toast instead.
                if (view.getParent().equals(contentLayout)) {
                    selPlan = detailModel.getDefaultPlan();
                } else {
                    selPlan = getSelectedPlan();
                }
                if (selPlan == null) {
                    ToastUtil.show(context, "요금제 정보를 찾을 수 없습니다.");
                } else {
                    // This event is logged with getDialogContext() rather than the static context.
                    Analytics.logEvent(getDialogContext(), "상세상담 요금제 상세보기 클릭");
                    TelecomInfoFragment.newInstance(selPlan, carrier, subTelecom)
                            .n2(n0(), "dalmelin_detail");
                }
            }
        } else if (isTerminalMissing()) {
            ToastUtil.show(context, "단말기를 선택해주세요!");
        } else {
            // The picker code is 555 for the default plan title, otherwise 301 in sangdam mode and
            // 502 in normal mode; it is passed with the current plan type.
            int pickerCode = view.getId() == R.id.default_dalmelin_title ? 555 : sangdamMode ? 301 : 502;
            showDalmelinPicker(detailModel.getPlanType(), pickerCode);
        }
    }
}
