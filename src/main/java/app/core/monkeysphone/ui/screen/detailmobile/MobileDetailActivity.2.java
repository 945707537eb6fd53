/*
 * Edits the phone plan price model behind a detail screen and keeps its views in step with it. A
 * user action opens a number-input, promotion or history dialog. The dialog's callback writes a
 * price, quantity or base amount into detailModel, may copy that change onto matching items of the
 * plan state, and then asks the views to redraw. Handlers that change a base amount first record
 * seven discount amounts, so they can report which ones the model dropped to zero. Two rule checks
 * decide whether a card promotion named in the plan conflicts with the card of the selected plan
 * detail.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import app.api.response.HistoryListRequest;
import detail.model.ValvoriaDetailItem;
import app.dialog.MobilePromotionDialog;
import app.dialog.NumberInputDialog;
import app.guidebook.DialogHolder;
import model.DeviceType;
import app.model.PhonePlan;
import app.model.PlanDetail;
import model.PlanSummary;
import app.model.PriceType;
import app.model.SelectedPlan;
import option.OptionItem;
import app.telecom.Carrier;
import app.util.BaseDetailFlow;
import app.util.ClickListener;
import app.util.MessageDialog;
import app.util.PreviewHost;
import app.util.StringUtils;
import app.util.ToastUtil;
import app.variance.VarianceHistoryDialog;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import java.util.ArrayList;

/**
 * Holds the editable plan model and the views that show it, and builds option labels and price
 * fields in code.
 */
public class MobileDetailActivity extends MobileDetailBaseActivity implements PreviewHost {
    /**
     * Static, so every instance and the static helpers share one value. It serves as the context
     * for toasts, colors and the text views built here.
     */
    private static androidx.appcompat.app.c_2 context;
    /**
     * The plan being edited. Every handler below reads it, writes prices or amounts into it, and
     * then triggers a redraw.
     */
    private PhonePlan detailModel;
    /**
     * Compared with Carrier.KT in the card promotion rules, and passed together with subTelecom to
     * the price history dialog.
     */
    private Carrier carrier;
    private Carrier subTelecom;

    AppCompatImageView arrowImage2;

    TextView amountText4;

    RelativeLayout contractLayout;

    TextView contentText;

    LinearLayout extraContainer;

    LinearLayout extraLayout;

    TextView discountView;

    RelativeLayout deferLayout;

    TextView extraFeeLabel;

    TextView feeView;

    ImageView iconImage2;

    LinearLayout optionContainer;

    TextView benefitText3;

    RelativeLayout defaultOptionLayout;

    TextView actionView;

    View divider3;

    ViewGroup itemContainer;

    TextView noticeText;

    TextView subtitleText2;

    TextView couponText2;

    ImageView closeButton;

    TextView categoryText;

    TextView callText2;

    TextView contractText;

    View overlayView;

    TextView subtitleText;

    TextView consultNoticeText;

    TextView actionText;

    TextView dateView;

    EditText inputField;

    TextView amountLabelText;

    TextView infoText;

    BaseDetailFlow cableController;

    int paymentPeriod;

    boolean discountEnabled;
    private ValvoriaDetailItem pendingDialog;
    private DialogHolder bugaServiceResult;

    String pendingTag;

    // True when the plan's card promotion asks for a card that the given plan detail does not name.
    private boolean isDiscountEligible(PlanDetail planDetail) {
        // A blank sub fee detail becomes "" so the contains checks below run on a non-null string
        // and match nothing.
        String detailText;
        if (StringUtils.isBlank(this.detailModel.getSubFeeDetail())) {
            detailText = "";
        } else {
            detailText = this.detailModel.getSubFeeDetail();
        }
        // Rule one needs Carrier.KT, a detail text naming the first card keyword and the edition
        // marker, and either the billing-discount or the telecom-discount promotion pairing. It
        // reports a conflict when the plan detail lacks that card keyword.
        boolean hyundaiEdition = this.carrier == Carrier.KT && detailText.contains("현대") && detailText.toUpperCase().contains("M EDITION3");
        boolean billingPromotion = detailText.contains("청구할인형)") && this.detailModel.getSubFeeName().contains("프로모션");
        boolean telecomPromotion = detailText.contains("통신할인형 2.0)") && this.detailModel.getSubFeeName().contains("프로모션2");
        boolean hyundaiCard = planDetail.getDisplayName().contains("현대");
        boolean hyundaiMismatch = hyundaiEdition && (billingPromotion || telecomPromotion) && !hyundaiCard;
        // Rule two needs the upper-cased detail text to contain the second marker and the sub fee
        // name to contain "프로모션1". The name is null-checked here before use.
        boolean superDc = this.carrier == Carrier.KT && detailText.toUpperCase().contains("카드의정석 수퍼DC2");
        boolean promotion1 = this.detailModel.getSubFeeName() != null && this.detailModel.getSubFeeName().contains("프로모션1");
        boolean wooriCard = planDetail.getDisplayName().contains("우리");
        boolean wooriMismatch = superDc && promotion1 && !wooriCard;
        // Rule three works the same way, with its own marker, "프로모션2" and its own card keyword in
        // the display name.
        boolean matchesBcSuper = this.carrier == Carrier.KT && detailText.toUpperCase().contains("BC바로 SUPER");
        boolean bcCard = planDetail.getDisplayName().contains("BC");
        boolean promotion2 = this.detailModel.getSubFeeName() != null && this.detailModel.getSubFeeName().contains("프로모션2");
        // Any one rule is enough. Example: Carrier.KT, a detail containing the first card keyword,
        // the edition marker and the billing-discount marker, a sub fee name containing "프로모션",
        // and a display name without the first card keyword; rule one then gives true.
        return hyundaiMismatch || wooriMismatch || (matchesBcSuper && promotion2 && !bcCard);
    }

    /**
     * The checks run in order: a missing device is reported before a missing plan name. Extras are
     * stored and the screen redrawn only when both are present; the toasts ask the user to pick a
     * device or a plan.
     */
    private void submitSelection(SelectedPlan[] option) {
        if (isTerminalMissing()) {
            ToastUtil.show(context, "단말기를 선택해주세요!");
        } else if (StringUtils.isBlank(this.detailModel.getPlanName())) {
            ToastUtil.show(context, "요금제를 선택해주세요!");
        } else {
            this.detailModel.setExtras(option);
            refreshAll();
        }
    }

    /**
     * Zeroes the item and redraws. If openNext is set and another item follows, it opens that
     * item's dialog. With three items, clearing position 2 stops because 3 <= 3, while clearing
     * position 0 opens item 1.
     */
    private void onItemCleared(OptionItem option, boolean openNext, ArrayList arrayList, int position, View view) {
        option.setQuantity(0);
        refreshDetailView(getSelectedPlan());
        if (!openNext || arrayList.size() <= position + 1) {
            return;
        }
        showItemDialog(position + 1, arrayList);
    }

    /**
     * Hides the overlay at once (8 is View.GONE) and runs loadSpecData on the main thread 500 ms
     * later. The call passes cashBack before position.
     */
    private void showDelayedMessage(String title, String content, int position, boolean cashBack) {
        this.overlayView.setVisibility(8);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                MobileDetailActivity.this.loadSpecData(title, content, cashBack, position);
            }
        }, 500L);
    }

    /**
     * Static forwarder, so code that only holds an activity reference can build an info row.
     */
    static View createInfoRowFor(MobileDetailActivity activity, CharSequence text) {
        return activity.createInfoRow(text);
    }

    /**
     * Builds the name label of one option row. Highlighted options get a different color resource.
     * The text wraps to at most two lines and ends in an ellipsis. Width and height come from
     * fixed dimensions, and rows after the first get a top margin.
     */
    private View createOptionLabel(OptionItem option, boolean addTopMargin) {
        androidx.appcompat.app.c_2 colorContext;
        int colorRes;
        if (option.isHighlighted()) {
            colorContext = context;
            colorRes = 2131100627;
        } else {
            colorContext = context;
            colorRes = 2131099768;
        }
        int color = ContextCompat.getColor(colorContext, colorRes);
        AppCompatTextView view = new AppCompatTextView(context);
        view.setTextAppearance(context, 2131952888);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setText(option.getName());
        view.setGravity(16);
        view.setMaxLines(2);
        view.setTextColor(color);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources()
                .getDimensionPixelSize(2131165394), getResources().getDimensionPixelSize(2131165284));
        if (addTopMargin) {
            params.topMargin = getResources().getDimensionPixelSize(2131165377);
        }
        view.setLayoutParams(params);
        // Auto-size lets long names shrink from the max dimension down to the min in steps of 1.
        // The final 0 is TypedValue.COMPLEX_UNIT_PX, so the sizes are read as pixels, matching
        // getDimensionPixelSize.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(view, getResources().getDimensionPixelSize(2131166469),
                getResources().getDimensionPixelSize(2131165387), 1, 0);
        return view;
    }

    /**
     * Applies the same three card promotion rules as isDiscountEligible, but reads the main fee
     * title and label instead of the sub fee detail and name. When a rule changes, both checks
     * must be changed together.
     */
    private boolean isDiscountEligibleAlt(PlanDetail planDetail) {
        String detailText;
        if (StringUtils.isBlank(this.detailModel.getMainFeeTitle())) {
            detailText = "";
        } else {
            detailText = this.detailModel.getMainFeeTitle();
        }
        boolean hyundaiEdition = this.carrier == Carrier.KT && detailText.contains("현대") && detailText.toUpperCase().contains("M EDITION3");
        boolean billingPromotion = detailText.contains("청구할인형)") && this.detailModel.getMainFeeLabel().contains("프로모션");
        boolean telecomPromotion = detailText.contains("통신할인형 2.0)") && this.detailModel.getMainFeeLabel().contains("프로모션2");
        boolean hyundaiCard = planDetail.getDisplayName().contains("현대");
        boolean hyundaiMismatch = hyundaiEdition && (billingPromotion || telecomPromotion) && !hyundaiCard;
        boolean superDc = this.carrier == Carrier.KT && detailText.toUpperCase().contains("카드의정석 수퍼DC2");
        boolean promotion1 = this.detailModel.getMainFeeLabel() != null && this.detailModel.getMainFeeLabel().contains("프로모션1");
        boolean wooriCard = planDetail.getDisplayName().contains("우리");
        boolean wooriMismatch = superDc && promotion1 && !wooriCard;
        boolean matchesBcSuper = this.carrier == Carrier.KT && detailText.toUpperCase().contains("BC바로 SUPER");
        boolean promotion2 = this.detailModel.getMainFeeLabel() != null && this.detailModel.getMainFeeLabel().contains("프로모션2");
        boolean bcCard = planDetail.getDisplayName().contains("BC");
        return hyundaiMismatch || wooriMismatch || (matchesBcSuper && promotion2 && !bcCard);
    }

    /**
     * Records seven discount amounts before the base amount changes, because the setters below may
     * zero some of them and the toast must name exactly those.
     */
    private void updateQuantityAndRefresh(boolean factoryPrice, int amountValue) {
        int cashDiscount = this.detailModel.getCashDiscount();
        int optionAmount = this.detailModel.getOptionAmount();
        int addonAmount = this.detailModel.getAddonAmount();
        int mainFeeCapped = this.detailModel.getMainFeeCapped();
        int pointDiscount = this.detailModel.getPointDiscount();
        int otherDiscount = this.detailModel.getOtherDiscount();
        int sharedDiscount = this.detailModel.getSharedDiscount();
        // When factoryPrice is set, the entered amount goes to the contract fee. Otherwise it
        // becomes the base amount, read according to whether the plan type is eligible.
        if (factoryPrice) {
            this.detailModel.setContractFee(amountValue);
        } else {
            this.detailModel.setBaseAmountByType(amountValue, this.detailModel.isEligiblePlanType());
        }
        // A discount counts as cleared only if it was positive before and is zero now. For
        // example, a cash discount of 10000 before and 0 after sets cashCleared, while 0 before
        // and 0 after does not.
        boolean cashCleared = cashDiscount > 0 && this.detailModel.getCashDiscount() == 0;
        boolean optionCleared = optionAmount > 0 && this.detailModel.getOptionAmount() == 0;
        boolean addonCleared = addonAmount > 0 && this.detailModel.getAddonAmount() == 0;
        boolean mainFeeCleared = mainFeeCapped > 0 && this.detailModel.getMainFeeCapped() == 0;
        // The flags are positional, in the order point, other, shared, option, addon, main fee,
        // cash, set between fixed true/false values. Reordering them changes which discount the
        // toast names.
        showReleaseToast(true, false, pointDiscount > 0 && this.detailModel.getPointDiscount() == 0, otherDiscount > 0 && this.detailModel.getOtherDiscount() == 0, sharedDiscount > 0 && this.detailModel.getSharedDiscount() == 0, optionCleared, addonCleared, mainFeeCleared, cashCleared, false, false, false);
        showDiscountNotice();
        refreshAll();
    }

    /**
     * Applies a price chosen for one option, then moves the user on to the next option's dialog.
     */
    private void onOptionPriceSelected(OptionItem option, int position, ArrayList list, int price, String priceType) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) optionContainer.getLayoutParams();
        // A positive price gets a bottom margin under the option container only while the item
        // container is not visible (0 is View.VISIBLE). A zero price, or a visible item container,
        // leaves no margin.
        if (price > 0) {
            if (itemContainer.getVisibility() == 0) {
                layoutParams.bottomMargin = 0;
            } else {
                layoutParams.bottomMargin = getResources().getDimensionPixelSize(2131165380);
            }
        } else {
            layoutParams.bottomMargin = 0;
        }
        option.setQuantity(price);
        option.setPriceType(priceType);
        refreshDetailView(getSelectedPlan());
        // Chaining stops at the last item. With four items and position 1, item 2 opens next: as a
        // price-input dialog if it takes a typed price, otherwise as a selection dialog.
        if (position < list.size() - 1) {
            int next = position + 1;
            if (((OptionItem) list.get(next)).isPriceInput()) {
                showPriceInputDialog(next, list, true);
            } else {
                showItemDialog(next, list);
            }
        }
    }

    static PlanSummary createPlanSummaryFor(MobileDetailActivity activity) {
        return activity.createPlanSummary();
    }

    /**
     * Builds the clickable value field for the option at index. A click opens either a number
     * input or a promotion dialog, and the result is written back into the plan model at the same
     * index.
     */
    private View createPriceInputView(OptionItem option, boolean addTopMargin, int index) {
        AppCompatTextView textView = new AppCompatTextView(context);
        boolean priceInput = option.isPriceInput();
        // Price-input fields align to END|CENTER_VERTICAL (8388629) with a "0원" hint. Other fields
        // align to START|CENTER_VERTICAL (8388627) with a "미적용" hint, a different end padding and
        // a different background.
        textView.setGravity(priceInput ? 8388629 : 8388627);
        int dimensionPixelSize = getResources().getDimensionPixelSize(2131165378);
        textView.setTextAppearance(context, priceInput ? 2131952887 : 2131952886);
        textView.setHint(priceInput ? "0원" : "미적용");
        textView.setPadding(dimensionPixelSize, 0, priceInput ? dimensionPixelSize : getResources().getDimensionPixelSize(2131165278), 0);
        textView.setMaxLines(1);
        // Ellipsizing at the start keeps the end of a long value visible on its single line.
        textView.setEllipsize(TextUtils.TruncateAt.START);
        textView.setBackgroundResource(priceInput ? 2131231553 : 2131231597);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, getResources().getDimensionPixelSize(2131166468), getResources().getDimensionPixelSize(2131165385), 1, 0);
        ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(-1, getResources().getDimensionPixelSize(2131165284));
        if (addTopMargin) {
            layoutParams.setMargins(0, getResources().getDimensionPixelSize(2131165377), 0, 0);
        }
        textView.setLayoutParams(layoutParams);
        textView.setOnClickListener(new ClickListener() {
            // Handles a typed price. It stores the price on the model's item at itemIndex with
            // type PRICE. Only when payment cannot proceed and the plan state has items does it
            // copy the change onto every plan item with the same key.
            private void applyOptionChange(int itemIndex, int price) {
                ((OptionItem) MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getPlanItems().get(itemIndex)).setQuantity(price);
                ((OptionItem) MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getPlanItems().get(itemIndex)).setPriceType(PriceType.PRICE.toString());
                if (!MobileDetailActivity.canProceedWithPayment(MobileDetailActivity.this)
                        && MobileDetailActivity.getPlanState(MobileDetailActivity.this).getPlanItems() != null) {
                    for (OptionItem planItem : (ArrayList<OptionItem>) MobileDetailActivity.getPlanState(MobileDetailActivity.this).getPlanItems()) {
                        if (((OptionItem) MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getPlanItems().get(itemIndex)).getKey()
                                .equals(planItem.getKey())) {
                            // A positive price updates the matching plan list entries and moves
                            // on. A zero price clears that plan item and recomputes the amount
                            // from the plan info.
                            if (price > 0) {
                                MobileDetailActivity activity = MobileDetailActivity.this;
                                MobileDetailActivity.updateListItems(activity, itemIndex, MobileDetailActivity.getPlanState(activity).getPlanItems(), false);
                                continue;
                            }
                            planItem.setQuantity(0);
                            MobileDetailActivity activity = MobileDetailActivity.this;
                            MobileDetailActivity.refreshAmount(activity, MobileDetailActivity.getPlanInfo(activity));
                        }
                    }
                }
                // Both redraws run on every path, so the option rows and prices show the stored
                // value even when no plan item matched.
                MobileDetailActivity.refreshOptionViews(MobileDetailActivity.this);
                MobileDetailActivity.refreshPriceViews(MobileDetailActivity.this, true, false);
            }

            // Positive action of the confirm dialog: clears the plan item and recomputes the
            // amount.
            private void clearOption(OptionItem optionItem, View view) {
                optionItem.setQuantity(0);
                MobileDetailActivity activity = MobileDetailActivity.this;
                MobileDetailActivity.refreshAmount(activity, MobileDetailActivity.getPlanInfo(activity));
            }

            // Negative action of the confirm dialog: leaves the plan item as it was.
            private static void onCancelClick(View view) {
            }

            // Handles a promotion dialog choice. Like applyOptionChange, it stores the price and
            // type first. Copied items are acted on only when they match the model's discount
            // mode, and each item's type decides the reaction.
            private void applyOptionChangeWithText(int itemIndex, int price, String priceType) {
                ((OptionItem) MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getPlanItems().get(itemIndex)).setQuantity(price);
                ((OptionItem) MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getPlanItems().get(itemIndex)).setPriceType(priceType);
                if (!MobileDetailActivity.canProceedWithPayment(MobileDetailActivity.this)
                        && MobileDetailActivity.getPlanState(MobileDetailActivity.this).getPlanItems() != null) {
                    // Set on any key match, even when the discount mode does not match. The final
                    // toast therefore fires only when no plan item shares the key.
                    boolean matched = false;
                    for (int planIndex = 0; planIndex < MobileDetailActivity.getPlanState(MobileDetailActivity.this).getPlanItems().size(); planIndex++) {
                        OptionItem planItem = (OptionItem) MobileDetailActivity.getPlanState(MobileDetailActivity.this).getPlanItems().get(planIndex);
                        if (((OptionItem) MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getPlanItems().get(itemIndex)).getKey()
                                .equals(planItem.getKey())) {
                            if (planItem.matches(MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getDiscountMode().toString())) {
                                // CONDITIONAL and ALWAYS items with a positive price update their
                                // course slot. At zero, a conditional item is cleared without
                                // asking, while an always item that still has a quantity asks for
                                // confirmation first. Any other type only warns, and only when the
                                // price is positive.
                                switch (planItem.getType()) {
                                    case CONDITIONAL: {
                                        if (price > 0) {
                                            MobileDetailActivity.updateCourseSlot(MobileDetailActivity.this, planIndex, planItem, false);
                                            break;
                                        }
                                        planItem.setQuantity(0);
                                        MobileDetailActivity activity = MobileDetailActivity.this;
                                        MobileDetailActivity.refreshAmount(activity, MobileDetailActivity.getPlanInfo(activity));
                                        break;
                                    }
                                    case ALWAYS:
                                        if (price > 0) {
                                            MobileDetailActivity.updateCourseSlot(MobileDetailActivity.this, planIndex, planItem, false);
                                            break;
                                        }
                                        if (planItem.getQuantity() > 0) {
                                            MessageDialog messageDialog = new MessageDialog(MobileDetailActivity.getDialogActivity());
                                            // Object particle chosen by whether the last Hangul syllable has a final consonant
                                            String particle = (planItem.getName().charAt(planItem.getName().length() - 1) - 44032) % 28 > 0 ? "을" : "를";
                                            // The dialog asks whether to also release the named
                                            // item on the plan when changing.
                                            messageDialog.setMessage("변경시 요금제에도 \"" + planItem.getName() + "\""
                                                    + particle + " 해제하시겠습니까?");
                                            messageDialog.setPositiveButton("예", view1 -> clearOption(planItem, view1));
                                            messageDialog.setNegativeButton("아니요", view1 -> onCancelClick(view1));
                                            messageDialog.setCanceledOnTouchOutside(false);
                                            messageDialog.show();
                                        }
                                        break;
                                    default:
                                        if (price > 0) {
                                            ToastUtil.show(MobileDetailActivity.getDialogActivity(), "변경 시 요금제에는 프로모션 할인이 적용되지 않습니다.");
                                        }
                                        break;
                                }
                            }
                            matched = true;
                        }
                    }
                    // A price above zero with no key match triggers a warning that the promotion
                    // discount will not apply to the changed plan.
                    if (!matched && price > 0) {
                        ToastUtil.show(MobileDetailActivity.getDialogActivity(), "변경 시 요금제에는 프로모션 할인이 적용되지 않습니다.");
                    }
                }
                MobileDetailActivity.refreshOptionViews(MobileDetailActivity.this);
                MobileDetailActivity.refreshPriceViews(MobileDetailActivity.this, true, false);
            }

            @Override
            public void onViewClick(View clickedView) {
                // Blocks the field when the mode is Carrier.Hello, the price type setting is
                // Carrier.KT, the benefit label contains "유무선", and the device is not PHONE3G. The
                // toast says this discount cannot be stacked with that bundle.
                if (MobileDetailActivity.getMode(MobileDetailActivity.this) == Carrier.Hello
                        && MobileDetailActivity.getPriceTypeSettings(MobileDetailActivity.this) == Carrier.KT
                        && MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getBenefitLabel() != null
                        && MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getBenefitLabel().contains("유무선")
                        && MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getPlanDeviceType() != DeviceType.PHONE3G) {
                    ToastUtil.show(MobileDetailActivity.getDialogActivity(), "유무선결합과 중복 할인이 불가능합니다.");
                    return;
                }
                // Typed-price options ask for an amount in won, excluding VAT. Other options open
                // a promotion dialog that is bounded by the remaining fee for this index, starts
                // on the current quantity, and is tagged with the option name.
                if (option.isPriceInput()) {
                    NumberInputDialog.Builder builder = new NumberInputDialog.Builder();
                    builder.setUnit("원");
                    builder.setInfoMessage("부가세 미포함 금액을 입력해주세요.");
                    NumberInputDialog buildUi = builder.buildUi();
                    buildUi.setOnValueConfirmedListener(price -> applyOptionChange(index, price));
                    buildUi.show(MobileDetailActivity.this.getSupportFragmentManager(), NumberInputDialog.class.getName());
                } else {
                    MobilePromotionDialog promotionDialog = MobilePromotionDialog.Companion.newInstance(option, MobileDetailActivity.getDetailModel(MobileDetailActivity.this).calcRemainingFee(index, true), false);
                    promotionDialog.setSelectedPrice(option.getQuantity());
                    promotionDialog.setSelectionListener((price, priceType) -> applyOptionChangeWithText(index, price, priceType));
                    promotionDialog.show(MobileDetailActivity.this.getSupportFragmentManager(), option.getName());
                }
            }
        });
        return textView;
    }

    /**
     * Keyword test. Returns true for any text containing "알뜰", or containing all three of "시니어",
     * "데이터" and "넉넉히". A text with only two of the three returns false.
     */
    private boolean isUnavailableText(String str) {
        return str.contains("알뜰") || (str.contains("시니어") && str.contains("데이터") && str.contains("넉넉히"));
    }

    /**
     * id is the chosen row. Row 0 restores the default amount, row 1 opens the price history, and
     * any other row opens a number input whose value goes through updateQuantityAndRefresh.
     */
    private void onOptionSelected(boolean nextFree, AdapterView adapterView, View view, int id, long rowId) {
        if (id == 0) {
            int cashDiscount = this.detailModel.getCashDiscount();
            int optionAmount = this.detailModel.getOptionAmount();
            int addonAmount = this.detailModel.getAddonAmount();
            int mainFeeCapped = this.detailModel.getMainFeeCapped();
            int pointDiscount = this.detailModel.getPointDiscount();
            int otherDiscount = this.detailModel.getOtherDiscount();
            int sharedDiscount = this.detailModel.getSharedDiscount();
            // The default is the contract count as contract fee when nextFree is set, and
            // otherwise the monthly fee as base amount.
            if (nextFree) {
                this.detailModel.setContractFee(this.detailModel.getContractCount());
            } else {
                this.detailModel.setBaseAmountByType(this.detailModel.getMonthlyFee(), this.detailModel.isEligiblePlanType());
            }
            boolean cashCleared = cashDiscount > 0 && this.detailModel.getCashDiscount() == 0;
            boolean optionCleared = optionAmount > 0 && this.detailModel.getOptionAmount() == 0;
            boolean addonCleared = addonAmount > 0 && this.detailModel.getAddonAmount() == 0;
            boolean mainFeeCleared = mainFeeCapped > 0 && this.detailModel.getMainFeeCapped() == 0;
            boolean pointCleared = pointDiscount > 0 && this.detailModel.getPointDiscount() == 0;
            boolean otherCleared = otherDiscount > 0 && this.detailModel.getOtherDiscount() == 0;
            boolean sharedCleared = sharedDiscount > 0 && this.detailModel.getSharedDiscount() == 0;
            // Unlike updateQuantityAndRefresh, this path recalculates the model after the cleared
            // flags are taken and before the toast.
            this.detailModel.recalculate();
            showReleaseToast(true, false, pointCleared, otherCleared, sharedCleared, optionCleared, addonCleared, mainFeeCleared, cashCleared, false, false, false);
            showDiscountNotice();
            refreshAll();
        } else if (id == 1) {
            // The fragment tag names the history list type: FACTORY_PRICE when nextFree is set,
            // GONGSI otherwise.
            VarianceHistoryDialog.FACTORY.newInstance(this.carrier, this.subTelecom, this.detailModel.getContractLabel(), this.detailModel.getModelName(), this.detailModel.getPlanDescription()).show(getSupportFragmentManager(), (nextFree ? HistoryListRequest.ListType.FACTORY_PRICE : HistoryListRequest.ListType.GONGSI).toString());
        } else {
            NumberInputDialog.Builder builder = new NumberInputDialog.Builder();
            builder.setUnit("원");
            NumberInputDialog buildUi = builder.buildUi();
            buildUi.setOnValueConfirmedListener(amount -> updateQuantityAndRefresh(nextFree, amount));
            buildUi.show(getSupportFragmentManager(), NumberInputDialog.class.getName());
        }
        // Runs on every branch, so row 0 redraws twice and the dialog rows redraw before the user
        // has entered anything.
        refreshAll();
    }
}
