/*
 * Drives a phone-plan detail screen by reading and changing one shared PhonePlan (detailModel) in
 * response to clicks, dialogs and spinner choices, then redrawing the views that depend on it.
 * Most handlers first check that a device and a plan are chosen. If either is missing they show a
 * toast and return; otherwise they change the model and call a refresh such as updateViews,
 * refreshAll or refreshDetailView. Option rows, price notice blocks and rental add-on notices are
 * rebuilt from the model's OptionItem and Addon lists by clearing their containers and adding rows
 * again. The static methods pass calls through to instance members so that code outside the class
 * can reach them.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import app.util.BaseDetailFlow;
import app.util.CableDetailPresenter;
import app.util.MessageDialog;
import app.util.PreviewHost;
import app.util.StringUtils;
import app.util.ToastUtil;

import app.model.BenefitType;
import app.model.CalendarTerm;
import app.model.PhonePlan;
import app.model.PlanDetail;
import app.model.SelectedPlan;
import app.model.ServicePlan;
import app.model.ListMode;

import app.dialog.NumberInputDialog;
import app.dialog.PrintFragment;
import app.consulting.ConsultingDialogFragment;
import app.ui.binding.DetailBinding;
import app.api.response.OptionAdapter;
import app.api.response.PaymentUrlResponse;
import app.api.response.ApiRequest;
import app.telecom.Carrier;
import app.product.Product;
import app.product.Addon;
import app.product.RentalType;
import app.coupon.BaseCoupon;
import app.coupon.ExtendedCoupon;
import app.plan.PlanListFragment;
import app.dialog.ReceiptInfoFragment;
import app.option.OptionItem;
import app.selection.ServiceSelection;
import app.analytics.Analytics;
import app.picker.OptionPicker;
import app.event.DetailEvent;
import app.task.TaskCallback;
import core.monkeysphone.R;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.style.LeadingMarginSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

public class MobileDetailActivity extends MobileDetailBaseActivity implements PreviewHost {
    /**
     * Static, so every instance shares it; every toast, message dialog, web page and inflated
     * notice view in this class uses it as the context.
     */
    private static androidx.appcompat.app.c_2 dialogContext2;
    TextView priceText;
    TextView cardNameText;
    private DetailMobileViewModel viewModel;
    /**
     * Given a position when an ExtendedCoupon is applied, and cast to CableDetailPresenter when a
     * coupon is cleared, so that cast throws unless it is that type at that moment.
     */
    BaseDetailFlow cableController;
    TextView planText;
    TextView discountText;
    TextView modelText;
    TextView totalText;
    TextView monthlyText;
    TextView noticeText;
    LinearLayout dialogLayout;
    private DetailBinding binding;
    TextView colorText;
    ViewGroup itemContainer;
    private Carrier carrier;
    LinearLayout optionContainer;
    private Carrier subTelecom;
    ImageView arrowIcon;
    SeekBar seekBar;
    LinearLayout seekLayout;
    TextView capacityText;
    LinearLayout priceLayout;
    EditText editText;
    LinearLayout buttonContainer;
    LinearLayout usimLayout;
    TextView supportText;
    TextView periodText;
    ImageView deviceImage;
    TextView benefitText;
    ImageView shareIcon;
    ImageView wishIcon;
    ImageView badgeIcon;
    TextView releaseText;
    TextView installmentText;
    private PlanDetail backupSubData;
    ImageView infoIcon;
    private CalendarTerm backupSubDate;
    ConsultingDialogFragment dialogHolder;
    TextView feeText;
    PrintFragment bottomBar;
    TextView summaryText;
    TextView storageText;
    /**
     * The plan state that nearly every handler reads and writes; most methods use it without a
     * null check, and only rebuildPlanViews handles null.
     */
    private PhonePlan detailModel;
    /**
     * When true, the plan guard in applySelection and applySelectionChecked rejects an empty
     * device model name even without a contract series; it is also passed to showSubPlanDetail.
     */
    private boolean sangdamMode;

    /**
     * For the carrier tested first, opens a web page for a fixed service plan, titled with the
     * first extra's service plan name plus a join suffix, so getExtras() must have at least one
     * element. Any other carrier gets a one-button message dialog instead.
     */
    private void showJoinInfo(View v) {
        if (carrier == Carrier.KT) {
            StringUtils.openWebPage(dialogContext2, ServicePlan.KYOWON85V3.getDisplayName(true),
                    detailModel.getExtras()[0].getServicePlan().getDisplayName(true) + " 가입하기");
        } else {
            MessageDialog builder = new MessageDialog(dialogContext2);
            builder.setMessage("대명U라이프는 개통실을 통해 접수 후 고객 연락처로 가입연락을 통해 최종가입됩니다.");
            builder.setPositiveButton(null);
            builder.show();
        }
    }

    /**
     * Sets the text size to the default dimension times the view model's zoom for pos; for
     * example, 14 px at zoom 1.5 gives 21 px. An icon without layout params first gets top-left
     * RelativeLayout params with a right margin. Its height is then always reset to the font's
     * top-to-bottom span, which replaces the textHeight used when the params were created.
     */
    private void scaleTextSize(TextView tv, ImageView icon, int pos) {
        Resources res = getResources();
        final float scale = res.getDimensionPixelSize(R.dimen.textSizeDefault) * viewModel.getZoomLevel(pos);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale);

        if (icon != null) {
            int textHeight = (int) (tv.getLineHeight() + tv.getPaddingBottom() + tv.getPaddingTop() + tv.getLineSpacingExtra());
            if (icon.getLayoutParams() == null) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, textHeight);
                lp.rightMargin = res.getDimensionPixelSize(R.dimen.viewSmallSize065);
                lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                icon.setLayoutParams(lp);
            }
            icon.getLayoutParams().height = (int) (tv.getPaint().getFontMetrics().bottom - tv.getPaint().getFontMetrics().top);
        }
    }

    /**
     * Static pass-through to handleEvent; it returns that method's result unchanged.
     */
    public static Object dispatchEvent(MobileDetailActivity activity, DetailEvent event, TaskCallback callback) {
        return activity.handleEvent(event, callback);
    }

    static void reloadPlans(MobileDetailActivity mobileDetailActivity) {
        // Only calls requestRecordPermission and does nothing else.
        mobileDetailActivity.requestRecordPermission();
    }

    static void updateRowChoices(MobileDetailActivity mobileDetailActivity, int position, ArrayList list, boolean checked) {
        mobileDetailActivity.showItemChoiceDialog(position, list, checked);
    }

    // Reports the content's top position once the window first gains focus.
    private void observeContentTop() {
        findViewById(2131296937).getViewTreeObserver()
                .addOnWindowFocusChangeListener(new ViewTreeObserver.OnWindowFocusChangeListener() {
            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                // Removing the listener on the first focus gain makes the top position be reported
                // once only.
                if (hasFocus) {
                    MobileDetailActivity.this.findViewById(2131296937).getViewTreeObserver()
                            .removeOnWindowFocusChangeListener(this);
                    MobileDetailActivity activity = MobileDetailActivity.this;
                    MobileDetailActivity.onContentTopMeasured(activity, activity.findViewById(2131296937).getTop());
                }
            }
        });
    }

    /**
     * Builds the service-list dialog for the current carrier pair, hands it the model's current
     * service codes, and routes the chosen items to applySelectedItems.
     */
    private void openServiceList(View v) {
        PlanListFragment dialog = (PlanListFragment) new PlanListFragment.Builder(carrier, subTelecom, ListMode.LIST_SERVICE).build();
        dialog.setSelectionListener(this::applySelectedItems, detailModel.getServiceCodes());
        dialog.show(getSupportFragmentManager(), PlanListFragment.class.getName());
    }

    /**
     * A null selection clears the stored one by storing an empty ServiceSelection, with no guard.
     * A non-null one is refused with a toast if no device is chosen, or if the device model name
     * is empty while sangdamMode is on or a contract series exists. An accepted value clears the
     * plan-detail flag before it is stored, and updateViews then redraws.
     */
    private void applySelection(ServiceSelection selected) {
        if (selected == null) {
            selected = new ServiceSelection();
        } else {
            if (isTerminalMissing()) {
                ToastUtil.show(dialogContext2, "단말기를 선택해 주세요!");
                return;
            }
            if (StringUtils.isEmpty(detailModel.getDeviceModelName()) && (sangdamMode || !StringUtils.isEmpty(detailModel.getContractSeries()))) {
                ToastUtil.show(dialogContext2, "요금제를 선택해 주세요!");
                return;
            }
        }
        detailModel.setPlanDetailFlag(false);
        detailModel.setPlanDetail(selected);
        updateViews();
    }

    private void observeViewModel() {
        // The observers live as long as this activity's lifecycle; each posted value is cast to
        // Integer and passed to the matching static label handler.
        viewModel.getPeriodUnit().observe(this, periodVal -> handlePeriodLabel(this, (Integer) periodVal));
        viewModel.getPriceUnit().observe(this, priceType -> handlePriceLabel(this, (Integer) priceType));
    }

    static void refreshPlanStateOf(MobileDetailActivity mobileDetailActivity) {
        mobileDetailActivity.refreshPlanState();
    }

    static void updateRows(MobileDetailActivity mobileDetailActivity, int position, ArrayList list) {
        mobileDetailActivity.showItemDialog(position, list);
    }

    /**
     * The PhonePlan being shown is kept as cardNameText's tag. It is null until a tag is set,
     * which getSelectedPlan and rebuildPriceBlocks both check.
     */
    private PhonePlan getDetailTag() {
        return (PhonePlan) cardNameText.getTag();
    }

    private void handleClick3(View v) {
        int resId = v.getId();
        // The join and USIM buttons share one request path: the view id picks the request type,
        // the carrier pair's telecom index is sent as tk_idx, and the request is sent.
        if (resId == R.id.btnJoinService || resId == R.id.btnUsimService) {
            OptionAdapter builder = new OptionListAdapter(this, dialogContext2,
                    resId == R.id.btnJoinService ? ApiRequest.Type.JOIN : ApiRequest.Type.USIM, resId);
            builder.addParam("tk_idx", Carrier.getTelecomIdx(carrier, subTelecom));
            builder.request(true, true);
        } else if (v.getId() == R.id.p4Txt2IconText) {
            viewModel.toggleDisplayMode();
        } else if (v.getId() == R.id.savingsTextView) {
            StringUtils.openWebPage(dialogContext2, PaymentUrlResponse.ScrollTarget.T_ALL_TOP.toString(), "T ALL케어 플러스 서비스");
            Analytics.logEvent(dialogContext2, "상세상담 T ALL 케어 말풍선 상단 클릭");
        } else if (v.getId() == R.id.txtSupportRate) {
            StringUtils.openWebPage(dialogContext2, PaymentUrlResponse.ScrollTarget.T_ALL_BOTTOM.toString(), "T ALL케어 플러스 서비스");
            Analytics.logEvent(dialogContext2, "상세상담 T ALL 케어 말풍선 하단 클릭");
        } else if (v.getId() == binding.careLayout.careTopText.getId() || v.getId() == binding.careLayout.careBottomText.getId()) {
            Analytics.logEvent(dialogContext2, "무선상담 삼성 케어 플러스 클릭");
            showNoticeDialog();
        }
    }

    /**
     * Applies the same guards and the same effect as applySelection, written as a single else-if
     * chain.
     */
    private void applySelectionChecked(ServiceSelection result) {
        if (result == null) {
            result = new ServiceSelection();
        } else if (isTerminalMissing()) {
            ToastUtil.show(dialogContext2, "단말기를 선택해 주세요!");
            return;
        } else if (StringUtils.isEmpty(detailModel.getDeviceModelName()) && (sangdamMode || !StringUtils.isEmpty(detailModel.getContractSeries()))) {
            ToastUtil.show(dialogContext2, "요금제를 선택해 주세요!");
            return;
        }

        detailModel.setPlanDetailFlag(false);
        detailModel.setPlanDetail(result);
        updateViews();
    }

    private void rebuildPlanViews() {
        if (detailModel != null) {
            ArrayList optionList = detailModel.getPlanItems();
            // Both containers are cleared first so that repeated calls never duplicate rows.
            buttonContainer.removeAllViews();
            usimLayout.removeAllViews();
            if (optionList != null) {
                int planCount = 0;

                for (Iterator iterator = optionList.iterator(); iterator.hasNext(); ) {
                    OptionItem optionItem = (OptionItem) iterator.next();

                    // Only the first plan code that equals the model's plan description counts for
                    // each item. planCount rises for every such item, shown or not, so it is an
                    // index among matching items. For example, if A is shown, B matches but is
                    // hidden by the discount mode, and C is shown, C gets index 2.
                    for (String planCode : (ArrayList<String>) optionItem.getPlanCodes()) {
                        if (planCode.equals(detailModel.getPlanDescription())) {
                            if (optionItem.isAlways() || optionItem.matchesMode(detailModel.getDiscountMode().toString())) {
                                buttonContainer.addView(createPriceInputView(optionItem, buttonContainer.getChildCount() > 0, planCount));
                                usimLayout.addView(createItemNameView(optionItem, usimLayout.getChildCount() > 0));
                            }

                            ++planCount;
                            break;
                        }
                    }
                }

                // With a selected plan the detail view is refreshed first. Price blocks and the
                // screen are rebuilt either way, but only when the item list is non-null.
                if (!isPlanDataMissing()) {
                    refreshDetailView(getSelectedPlan());
                }

                rebuildPriceBlocks();
                refreshScreen(true, false);
            }
        } else {
            buttonContainer.removeAllViews();
            usimLayout.removeAllViews();
        }
    }

    static void showConfirm(MobileDetailActivity mobileDetailActivity, String title, String message, boolean flag1, boolean flag2,
            boolean flag3, boolean flag4, boolean flag5, boolean flag6, boolean flag7, boolean flag8, boolean flag9,
            boolean flag10, Runnable runnable) {
        mobileDetailActivity.showConfirmDialog(title, message, flag1, flag2, flag3, flag4, flag5, flag6, flag7, flag8, flag9, flag10, runnable);
    }

    static void applyEntry(MobileDetailActivity mobileDetailActivity, String code, String name, int position, SelectedPlan plan) {
        mobileDetailActivity.applyPlanEntry(code, name, position, plan);
    }

    private PlanDetail getSelectedPlan() {
        if (getDetailTag() == null) return null;
        else return getDetailTag().getPlan();
    }

    private void openSearchDialog(View v) {
        ReceiptInfoFragment.Builder builder = new ReceiptInfoFragment.Builder();
        builder.setTelecom(carrier);
        builder.setSubTelecom(subTelecom);
        builder.build().show(getSupportFragmentManager(), ReceiptInfoFragment.class.getName());
    }

    /**
     * Uses the usual device and plan guards, but the toast appears only for a non-empty planCode,
     * so an empty code fails without a message. When both are chosen, the listener, if present,
     * receives every argument unchanged.
     */
    private void selectOption(OptionPicker.OnOptionListener listener, String planCode, int position, boolean amount, boolean percent) {
        if (isTerminalMissing()) {
            if (!StringUtils.isEmpty(planCode)) {
                ToastUtil.show(dialogContext2, "단말기를 선택해주세요!");
            }

        } else if (StringUtils.isEmpty(detailModel.getDeviceModelName())) {
            if (!StringUtils.isEmpty(planCode)) {
                ToastUtil.show(dialogContext2, "요금제를 선택해주세요!");
            }

        } else {
            if (listener != null) {
                listener.onOption(planCode, position, amount, percent);
            }

        }
    }

    private void rebuildPriceBlocks() {
        // Notice blocks need a plan and at least one option item; in any other case the container
        // is just emptied.
        if (detailModel.getPlan() != null && detailModel.getPlanItems() != null && detailModel.getPlanItems().size() > 0) {
            optionContainer.removeAllViews();
            ArrayList<OptionItem> priceItems = new ArrayList<>();

            int planCount;
            OptionItem optionItem;
            if (detailModel.getPlanItems() != null) {
                for (planCount = 0; planCount < detailModel.getPlanItems().size(); ++planCount) {
                    optionItem = (OptionItem) detailModel.getPlanItems().get(planCount);
                    if (optionItem.matchesMode(detailModel.getDiscountMode().toString()) && optionItem.getCount() > 0 && optionItem.getNotice().length() > 0) {
                        priceItems.add(optionItem);
                    }
                }
            }

            // Items from the tagged PhonePlan are added after the model's own items, skipping any
            // already present by equals, so a shared item appears once. Each side's items must
            // match that side's own discount mode, have a positive count and carry a non-empty
            // notice.
            if (getDetailTag() != null && getDetailTag().getPlanItems() != null) {
                for (planCount = 0; planCount < getDetailTag().getPlanItems().size(); ++planCount) {
                    optionItem = (OptionItem) getDetailTag().getPlanItems().get(planCount);
                    if (optionItem.matchesMode(getDetailTag().getDiscountMode().toString()) && optionItem.getCount() > 0 && optionItem.getNotice().length() > 0 && !priceItems.contains(optionItem)) {
                        priceItems.add(optionItem);
                    }
                }
            }

            for (planCount = 0; planCount < priceItems.size(); ++planCount) {
                optionItem = priceItems.get(planCount);
                ViewGroup optionView = (ViewGroup) View.inflate(dialogContext2, R.layout.dialog_plan_notice_title, null);
                // split takes a regex, so the asterisk is escaped. Empty pieces, such as one
                // before a leading '*', are skipped below.
                String[] rowValues = optionItem.getNotice().split("\\*");
                String[] split = rowValues;
                int len = rowValues.length;

                for (int index = 0; index < len; ++index) {
                    String value = split[index];
                    if (value.length() > 0) {
                        // Drops a trailing line break from the notice line
                        if (value.startsWith("<br />", value.length() - 16) && value.substring(16).contains("{/small}")) {
                            value = value.substring(0, value.length() - 16);
                        } else if (value.startsWith("<br />", value.length() - 8)) {
                            value = value.substring(0, value.length() - 8);
                        }

                        View rowView = createRowView(value, true);
                        TextView txt = rowView.findViewById(R.id.p5Txt2);
                        CharSequence beforeStr = txt.getText();
                        SpannableStringBuilder afterStr = new SpannableStringBuilder(beforeStr);
                        // For text with a line break and a ': ' separator, a leading margin as
                        // wide as the measured text up to and including the first ': ' is applied
                        // from the first line break to the end.
                        if (beforeStr.toString().contains("\n") && beforeStr.toString().contains(": ")) {
                            LeadingMarginSpan headerMarginSpan = new LeadingMarginSpan.Standard((int) txt.getPaint().measureText(beforeStr.toString().substring(0, beforeStr.toString().indexOf(": ") + 2)));
                            afterStr.setSpan(headerMarginSpan, beforeStr.toString().indexOf("\n"), beforeStr.length(), 0);
                        }

                        // A row is added only when its text is non-empty.
                        if (afterStr.length() > 0) {
                            txt.setText(afterStr);
                            LinearLayout ll = optionView.findViewById(R.id.contentLayer);
                            ll.addView(rowView);
                        }
                    }
                }

                TextView titleText = optionView.findViewById(R.id.title_text);
                titleText.setText(optionItem.getTitle());
                // Every block after the first gets a small top margin; the first keeps the default
                // layout params.
                if (optionContainer.getChildCount() > 0) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.viewSmallSize025);
                    optionView.setLayoutParams(layoutParams);
                }

                optionContainer.addView(optionView);
            }
        } else {
            optionContainer.removeAllViews();
        }
    }

    static void applyCodeOf(MobileDetailActivity mobileDetailActivity, String code) {
        mobileDetailActivity.applyCode(code);
    }

    static androidx.appcompat.app.c_2 getDialogContext() {
        return dialogContext2;
    }

    /**
     * Returns a pixel dimension: the larger one when title is true, else the smaller one.
     */
    private float getMarginSize(boolean title) {
        return (title ? this.getResources().getDimension(R.dimen.viewSmallSize05) : this.getResources().getDimension(R.dimen.viewSmallSize035));
    }

    /**
     * Receives the amount entered in the dialog. If the cash benefit was active and the amount is
     * below the maximum, the benefit is cleared. For non-rental plans, plans without discount
     * info, or the listed carrier cases, the contract period is then reset to the discount info's
     * default when it has periods, else to 24.
     */
    private void onCashAmountChanged(final int maxAmount, int amount) {
        BenefitType type = detailModel.getBenefitType();
        BenefitType cash = BenefitType.CASH;
        if (type == cash && amount < maxAmount) {
            detailModel.setBenefitType(BenefitType.NONE);
            if (!detailModel.isRental() || detailModel.getDiscountInfo() == null || carrier == Carrier.KT || (carrier == Carrier.SKT && detailModel.getDiscountType() == RentalType.TYPE_CHANGE)) {
                if (detailModel.getDiscountInfo() != null && detailModel.isRental() && (detailModel.getDiscountInfo().getPeriods() != null)) {
                    detailModel.setContractPeriod((detailModel.getDiscountInfo().getDefaultPeriod()));

                } else detailModel.setContractPeriod(24);
            }
        }

        // An amount at or above the maximum selects the cash benefit without storing the amount; a
        // smaller one is stored as the cash discount. For example, with a maximum of 300000,
        // entering 300000 selects CASH, while entering 100000 stores 100000.
        if (amount >= maxAmount) {
            detailModel.setBenefitType(cash);
        } else {
            detailModel.setCashDiscount(amount);
        }

        updateDiscountViews();
        refreshAll();
    }

    /**
     * Toasts appear only when a coupon is given. After both guards pass, the plan state is reset
     * and the coupon, even a null one, is stored as the benefit rule.
     */
    private void handleOptionSelected(String code, String name, BaseCoupon item) {
        if (isTerminalMissing()) {
            if (item != null) {
                ToastUtil.show(dialogContext2, "단말기를 선택해주세요!");
            }
        } else if (StringUtils.isEmpty(detailModel.getDeviceModelName())) {
            if (item != null) {
                ToastUtil.show(dialogContext2, "요금제를 선택해주세요!");
            }
        } else {
            detailModel.resetPlanState();
            detailModel.setBenefitRule(item);
            if (item != null) {
                detailModel.setPlanCode(code);
                detailModel.setPlanName(name);
                if (item instanceof ExtendedCoupon) {
                    cableController.setPosition(item.getLimit());
                }

                // The coupon's item at its limit is compared by code with the current plan. A
                // different code opens the sub-plan detail flow, with applyDalmelinChange as the
                // callback; the same code only refreshes.
                PlanDetail subData = item.getItem(item.getLimit());
                if (!detailModel.getPlan().getCode().equals(subData.getCode())) {
                    showSubPlanDetail(subData.getCode(), sangdamMode, subData.isPremium(), this::applyDalmelinChange);
                } else {
                    refreshAll();
                }

                // Shows a notice when the selected plan is not eligible for this carrier and
                // coupon name.
                if (getSelectedPlan() != null && !getSelectedPlan().isEligibleFor(carrier, name)) {
                    showPlanNotice(false, name);
                }

            } else {
                // With no coupon, the controller is told to force a refresh before refreshAll
                // runs.
                if (this.cableController != null) {
                    ((CableDetailPresenter) this.cableController).setForceRefresh(true);
                }

                refreshAll();
            }
        }
    }

    private void updateNoticeLines() {
        boolean hasNotice = false;
        // Notices exist only for a rental plan whose discount info has at least one add-on.
        if (detailModel.isRental() && detailModel.getDiscountInfo() != null && detailModel.getDiscountInfo().getAddons() != null && detailModel.getDiscountInfo().getAddons().length > 0) {
            hasNotice = true;
        }

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) optionContainer.getLayoutParams();
        // With notices the option container's bottom margin becomes 0. Without them, a non-empty
        // container gets a small margin, and an empty one keeps the margin it already had.
        if (hasNotice && optionContainer.getChildCount() > 0 || hasNotice) {
            layoutParams.bottomMargin = 0;
        } else if (optionContainer.getChildCount() > 0) {
            layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.viewSmallSize025);
        }

        itemContainer.setVisibility(hasNotice ? View.VISIBLE : View.GONE);
        dialogLayout.removeAllViews();
        if (hasNotice) {
            noticeText.setText(detailModel.getDiscountInfo().getDisplayName());
            if (detailModel.getDiscountInfo().getAddons() != null) {
                Addon[] addonList = detailModel.getDiscountInfo().getAddons();
                int addonCount = addonList.length;

                for (int listCount = 0; listCount < addonCount; ++listCount) {
                    Addon addition = addonList[listCount];
                    // The add-on's scope decides whether it is shown: ALWAYS always, MAIN only
                    // when no plan data is selected, BOTH only when it is. && binds tighter than
                    // ||, so each scope pairs with its own test.
                    if (addition.getScope() == Addon.Scope.ALWAYS || addition.getScope() == Addon.Scope.MAIN && isPlanDataMissing() || addition.getScope() == Addon.Scope.BOTH && !isPlanDataMissing()) {
                        String message = addition.getLabel();
                        // Placeholders are filled one after another. {price2} is replaced only
                        // when plan data exists.
                        if (message.contains("{dalmelin}")) {
                            message = message.replace("{dalmelin}", detailModel.getDeviceModelName());
                        }

                        if (message.contains("{dalmelin2}")) {
                            message = message.replace("{dalmelin2}", (isPlanDataMissing() ? "변경 요금제" : getSelectedPlan().getDisplayName()));
                        }

                        if (message.contains("{price}")) {
                            message = message.replace("{price}", StringUtils.formatNumber(detailModel.getDiscountInfo().getFee()));
                        }

                        if (message.contains("{price2}") && !isPlanDataMissing()) {
                            message = message.replace("{price2}", StringUtils.formatNumber(detailModel.getDiscountInfo().getPrice()));
                        }

                        View rowView = createRowView(message, false);
                        dialogLayout.addView(rowView);
                    }
                }

            }
        }
    }

    static void toggleDetailOf(MobileDetailActivity mobileDetailActivity, boolean visible) {
        mobileDetailActivity.toggleDetail(visible);
    }

    private void onSpinnerSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 clears cash. If cash was the benefit it becomes NONE, and a zero contract
        // period becomes the discount info's default when it has periods. Otherwise the period
        // becomes 24 and rental discount info is cleared. The cash discount is zeroed in every
        // case.
        if (position == 0) {
            if (detailModel.getBenefitType() == BenefitType.CASH) {
                detailModel.setBenefitType(BenefitType.NONE);
                if (detailModel.getPeriodValue() == 0) {
                    if (detailModel.isRental() && detailModel.getDiscountInfo() != null && detailModel.getDiscountInfo().getPeriods() != null && detailModel.getDiscountInfo().getPeriods().length > 0) {
                        detailModel.setContractPeriod(detailModel.getDiscountInfo().getDefaultPeriod());
                    } else {
                        detailModel.setContractPeriod(24);
                        if (detailModel.isRental() && detailModel.getDiscountInfo() != null) {
                            detailModel.clearDiscountInfo();
                        }
                    }
                }
            }

            detailModel.setCashDiscount(0);
            refreshAll();
        } else if (position == 1) {
            detailModel.setBenefitType(BenefitType.CASH);
            if (detailModel.buildCalcInputSimple().getCashTotal(true) == 0) {
                detailModel.setContractPeriod(0);
            }
            refreshAll();
            updateDiscountViews();
        } else if (position == 2) {
            // The maximum comes from a new PhonePlan built from the model with a zero cash
            // discount and no benefit, so the limit ignores any amount or benefit already applied.
            PhonePlan dmobj = new PhonePlan(detailModel);
            dmobj.setCashDiscount(0);
            if (detailModel.hasBenefit()) {
                dmobj.setBenefitType(BenefitType.NONE);
            }

            int maxAmount = dmobj.buildCalcInputSimple().getMaxDiscount();
            NumberInputDialog.Builder builder = new NumberInputDialog.Builder();
            builder.setUnit("원");
            builder.setInfoMessage("최대 적용 가능 금액은 " + StringUtils.formatNumber(maxAmount) + "원 입니다.");
            builder.setMaxValue(maxAmount);
            builder.setOverMessage("최대 적용 가능 금액을 초과하였습니다");
            NumberInputDialog dialog = builder.build();
            dialog.setValueListener((value) -> onCashAmountChanged(maxAmount, value));
            dialog.show(getSupportFragmentManager(), NumberInputDialog.class.getName());
        }

    }

    /**
     * A zero count also keeps the item out of rebuildPriceBlocks, which requires a positive count;
     * then the detail view is redrawn.
     */
    private void removeItem(final OptionItem item, final View v) {
        item.setCount(0);
        refreshDetailView(getSelectedPlan());
    }

    /**
     * The note is shown only for a rental plan whose discount info has services and a positive
     * fee. The service name falls back to the carrier's category label when empty, and the fee is
     * formatted by StringUtils.formatNumber.
     */
    private void bindPriceNote(PhonePlan pm, TextView aText) {
        if (pm != null && pm.isRental() && pm.getDiscountInfo() != null && pm.getDiscountInfo().getServices() != null && pm.getDiscountInfo().getServices().length > 0 && pm.getDiscountInfo().getFee() > 0) {
            aText.setVisibility(View.VISIBLE);
            String appstore = pm.getDiscountInfo().getServiceName();
            if (StringUtils.isEmpty(appstore)) {
                appstore = Product.categoryLabel(carrier);
            }
            aText.setText("※ " + appstore + " 이용료 " + StringUtils.formatNumber(pm.getDiscountInfo().getFee()) + "원 포함");
        } else {
            aText.setVisibility(View.GONE);
        }
    }
}
