/*
 * Runs the mobile plan detail screen. It binds click handlers and cost labels, listens to the view
 * model's state streams, writes option and plan changes into the PhonePlan held in detailModel,
 * and switches the layout between editing and preview. Most methods read or change detailModel and
 * then call refreshAll or refreshDetailView so the views follow the model. setupFoldView must run
 * before setPreviewVisible, which reads the spec view's fold state, and detailModel must be set
 * before either of them runs. The static helpers hand instance methods to code that only holds an
 * activity reference.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.Calendar;

import action.ClickAction;
import binding.DetailBinding;
import callback.ResultCallback;
import app.cardissue.OutgoingDialog;
import coroutine.CoroutineBlock;
import detail.model.ValvoriaDetailItem;
import esim.EsimDialogHelper;
import app.model.ArrayUtil;
import app.model.PhonePlan;
import app.model.SideEffect;
import observer.ObserverUtil;
import option.OptionItem;
import product.BookingSummary;
import product.ProductItem;
import product.ProductResult;
import app.product.RentalType;
import resource.ResourceItem;
import resource.ResultItem;
import result.Done;
import core.monkeysphone.DateConsultFormHelper;
import core.monkeysphone.R;
import listeners.SelectionListener;
import listeners.SpecController;
import app.spinner.OptionDialog;
import app.state.StandardHalbuYakjungState;
import app.telecom.Carrier;
import app.util.ClickListener;
import app.util.MessageDialog;
import app.util.PreviewHost;
import app.util.StringUtils;
import app.util.ToastUtil;

/**
 * Implements PreviewHost, and setPreviewVisible is the entry point that switches the screen into
 * or out of preview.
 */
public class MobileDetailActivity extends MobileDetailBaseActivity implements PreviewHost {
    /**
     * A static field shared by every instance; dialogs and toasts built in applyOptionChange,
     * applySelectedPlan and setupFoldView take their context from it.
     */
    private static AppCompatActivity context;
    ImageView arrowImage;
    ImageView helpImage;
    /**
     * Supplies the state streams observed in observeViewModel2 and the compare and summary flags
     * read in setPreviewVisible.
     */
    private DetailMobileViewModel viewModel;
    View divider;
    TextView installmentContent;
    String pendingTag;
    RelativeLayout deferLayout;
    MessageDialog alertDialog;
    LinearLayout leftColumn;
    RelativeLayout firstRow;
    int cardSlot;
    RelativeLayout memoLayout;
    TextView surchargeText;
    RelativeLayout bottomSheet;
    View contactView;
    RelativeLayout contentPanel;
    View firstDivider;
    RelativeLayout firstRowContainer;
    View divider2;
    int optionAmount;
    ConstraintLayout contentLayout;
    ConstraintLayout bottomLayout;
    ImageView cardLogoLeft;
    ImageView thumbnailView;
    private DetailBinding binding;
    TextView infoText;
    private Carrier carrier;
    LinearLayout optionLayout;
    TextView subtitleText;
    LinearLayout rightColumn;
    TextView amountText;
    LinearLayout extraContainer;
    EditText inputField;
    /**
     * Created in setupFoldView; setPreviewVisible dereferences it without a null check.
     */
    private SpecController specView;
    EditText customerPhoneInput;
    ImageView arrowImage1;
    AutoCompleteTextView searchInput;
    ImageView iconImage;
    TextView amountText2;
    ImageView arrowImage2;
    ImageView headerIcon;
    TextView couponText;
    ImageView closeIcon;
    TextView dataUsageText;
    TextView dateText;
    ImageView arrowIcon3;
    private TextView noticeLabel;
    ImageView checkImage;
    ImageView iconImage2;
    TextView guideTextView;
    TextView callText2;
    TextView noticeText;
    View bottomDivider;
    DateConsultFormHelper calendarHelper;
    TextView bannerTextView;
    RelativeLayout actionPanel;
    TextView daysText;
    View divider3;
    /**
     * The plan being edited, shared by almost every method here; the preview, fold view and option
     * handling all read its spec text, device model name and plan items.
     */
    private PhonePlan detailModel;
    /**
     * When true, setPreviewVisible also toggles the spec title, left column, discount sections,
     * bottom sheet height and defer section.
     */
    private boolean sangdamMode;

    /**
     * Static wrapper that returns whatever createSaveBundle builds for the given activity.
     */
    static Bundle saveStateOf(MobileDetailActivity activity) {
        return activity.createSaveBundle();
    }

    /**
     * All three views share one listener, so handleClick2 has to tell them apart by the View it
     * receives.
     */
    private void bindButtonClicks() {
        View.OnClickListener listener = view -> handleClick2(view);
        arrowImage.setOnClickListener(listener);
        divider3.setOnClickListener(listener);
        helpImage.setOnClickListener(listener);
    }

    /**
     * Offers three fixed choices; the tapped position (0, 1 or 2) goes to onSpinnerSelected, which
     * decides the effect. The dialog is tagged with the OptionDialog class name.
     */
    private void showOptionsDialog(View view) {
        OptionDialog dialog = new OptionDialog.OptionDialogBuilder(ArrayUtil.of(
                "\ubbf8\uc801\uc6a9",    // "Not applied"
                "\uc804\uc561\uc120\ub0a9",  // "Full prepayment"
                "\ubd80\ubd84\uc120\ub0a9"   // "Partial prepayment"
        ))
                .build();
        dialog.setOnItemClickListener((parent, itemView, position, id) ->
                onSpinnerSelected(parent, itemView, position, id));
        dialog.show(getSupportFragmentManager(), OptionDialog.class.getName());
    }

    /**
     * Does nothing; it serves as the negative button of the removal dialog in applyOptionChange,
     * so choosing it changes no state.
     */
    private static void ignoreClick(View view) {
    }

    /**
     * Shows the VAT-include row and the extra title and value only for a rental plan whose
     * discount type is TYPE_RESELL or TYPE_POSTPONE, and relabels the VAT line to match. A null
     * plan, a non-rental plan or any other discount type takes the else branch, which hides those
     * views and restores the plain VAT label.
     */
    private void bindCostLabels(PhonePlan plan, ConstraintLayout layout) {
        if (plan != null && plan.isRental()
                && (plan.getDiscountType() == RentalType.TYPE_RESELL
                || plan.getDiscountType() == RentalType.TYPE_POSTPONE)) {
            layout.findViewById(R.id.v_detail_vat_include).setVisibility(View.VISIBLE);
            ((TextView) layout.findViewById(R.id.tv_detail_vat)).setText("1구간 청구요금");  // "1st section billing amount"
            layout.findViewById(R.id.tv_detail_extra_title).setVisibility(View.VISIBLE);
            layout.findViewById(R.id.tv_detail_extra).setVisibility(View.VISIBLE);
        } else {
            layout.findViewById(R.id.v_detail_vat_include).setVisibility(View.GONE);
            ((TextView) layout.findViewById(R.id.tv_detail_vat)).setText("(VAT 포함)");  // "(VAT included)"
            layout.findViewById(R.id.tv_detail_extra_title).setVisibility(View.GONE);
            layout.findViewById(R.id.tv_detail_extra).setVisibility(View.GONE);
        }
    }

    /**
     * Static wrapper returning the consultation calendar from getConsultCalendar.
     */
    static Calendar calendarOf(MobileDetailActivity activity) {
        return activity.getConsultCalendar();
    }

    /**
     * Subscribes to six view model streams. The main state stream drives the card dialog; the
     * others forward each value to a static handler that casts it to its expected type and
     * delegates to an instance method.
     */
    private void observeViewModel2() {
        ObserverUtil.observe(this, viewModel.getMainState(), new CoroutineBlock() {
            // Loading and Idle are ignored. Success either opens the card dialog or shows a toast,
            // depending on the result code. Failure only prints the stack trace of a non-null
            // error, and any other effect type is ignored.
            public Object handleEffect(SideEffect effect, ResultCallback callback) {
                if (effect instanceof SideEffect.Loading) {
                    return Done.INSTANCE;
                }
                if (effect instanceof SideEffect.Idle) {
                    return Done.INSTANCE;
                }
                if (effect instanceof SideEffect.Success) {
                    SideEffect.Success success = (SideEffect.Success) effect;
                    // A result code of "Y" takes the dialog path and any other code shows the
                    // toast; only the first item of the result list is read, so this path expects
                    // at least one item.
                    if (((ProductResult) success.getData()).getResultCode().equals("Y")) {
                        ProductItem product = (ProductItem) ((ProductResult) success.getData()).getItems().get(0);

                        OutgoingDialog dialog = OutgoingDialog.Companion.newInstance(
                                getMode(MobileDetailActivity.this),
                                getPriceTypeSettings(MobileDetailActivity.this),
                                product.getProductCode()
                        );
                        // The limit is computed from a PhonePlan built from the detail model with
                        // an empty BookingSummary as its add fee, while the detail model's own add
                        // fee is handed to the dialog separately.
                        PhonePlan modelCopy = new PhonePlan(getDetailModel(MobileDetailActivity.this));
                        modelCopy.setAddFee(new BookingSummary());
                        int monthlyPayment = modelCopy.buildCalcInputSimple().getMonthlyPayment();

                        // Passes -1 when isDetailAllowed is true and the computed monthly payment
                        // otherwise.
                        dialog.setLimit(isDetailAllowed(MobileDetailActivity.this) ? -1 : monthlyPayment);
                        dialog.setAddFee(getDetailModel(MobileDetailActivity.this).getAddFee());
                        dialog.setClickCallback(getSelectedPlan(MobileDetailActivity.this));
                        dialog.show(MobileDetailActivity.this.getSupportFragmentManager(),
                                MobileDetailActivity.class.getSimpleName());
                    } else {
                        ToastUtil.show(getDialogActivity(), "등록된 수납카드 상품이 없습니다."
                        );
                    }
                } else {
                    if (!(effect instanceof SideEffect.Failure)) {
                        return Done.INSTANCE;
                    }
                    SideEffect.Failure failure = (SideEffect.Failure) effect;
                    if (failure.getError() != null) {
                        failure.getError().printStackTrace();
                    }
                }
                return Done.INSTANCE;
            }

            @Override
            public Object invoke(Object value, Object callback) {
                return handleEffect((SideEffect) value, (ResultCallback) callback);
            }
        });

        ObserverUtil.observe(this, viewModel.getCounter(), (state, callback) ->
                onHalbuState(this, (StandardHalbuYakjungState) state, (ResultCallback) callback));

        ObserverUtil.observe(this, viewModel.getResult(), (state, callback) ->
                onResultItem(this, (ResultItem) state, (ResultCallback) callback));

        ObserverUtil.observe(this, viewModel.getLoading(), (state, callback) ->
                onResourceItem(this, (ResourceItem) state, (ResultCallback) callback));

        ObserverUtil.observe(this, viewModel.getSelection(), (state, callback) ->
                onValvoriaItem(this, (ValvoriaDetailItem) state, (ResultCallback) callback));

        // The notice list is subscribed through observeOnce, unlike the five streams above, which
        // use observe.
        ObserverUtil.observeOnce(this, viewModel.getNoticeList(), item ->
                onNoticeItem(this, (NoticeItem) item));
    }

    /**
     * Opens the factory-built eSIM dialog for the current carrier, tagged with the
     * EsimDialogHelper class name.
     */
    private void openEsimDialog(View view) {
        EsimDialogHelper.FACTORY
                .create("eSIM", carrier)
                .show(getSupportFragmentManager(), EsimDialogHelper.class.getName());
    }

    /**
     * Stores the new amount and text on the plan item at index. With refresh false it only redraws
     * the detail view. With refresh true it redraws everything, then checks the presenter's item
     * with the same code to decide whether to open a selection dialog, zero the item, ask to
     * remove it, or warn that the promotion discount will not apply.
     */
    private void applyOptionChange(PhonePlan plan, int index, boolean refresh, int amount, String text) {
        plan.getPlanItems().get(index).setAmount(amount);
        plan.getPlanItems().get(index).setText(text);

        if (refresh) {
            refreshAll();

            // Skipped entirely when plan data is missing or the presenter has no item list, so no
            // dialog or toast appears in that case.
            if (!isPlanDataMissing() && getCurrentPresenter().getPlanItems() != null) {
                boolean matched = false;

                // The loop never breaks, so every presenter item with a matching code is handled
                // in turn.
                for (int j = 0; j < getCurrentPresenter().getPlanItems().size(); j++) {
                    OptionItem currentItem = getCurrentPresenter().getPlanItems().get(j);

                    // Matching uses the item at index in detailModel, not the plan argument, and
                    // compares codes with equals.
                    if (detailModel.getPlanItems().get(index).getCode().equals(currentItem.getCode())) {
                        // An item that is not applicable to the current discount mode still counts
                        // as matched below, so the trailing toast is not shown for it.
                        if (currentItem.isApplicable(detailModel.getDiscountMode().toString())) {
                            switch (currentItem.getApplyType()) {
                                // For example, amount 3000 opens the selection dialog for item j,
                                // while amount 0 sets the presenter item's amount to 0 and
                                // redraws.
                                case CONDITIONAL:
                                    if (amount > 0) {
                                        showSelectDialog(j, currentItem, false);
                                    } else {
                                        currentItem.setAmount(0);
                                        refreshDetailView(getDefaultInfo());
                                    }
                                    break;

                                // With amount 0, the removal confirmation appears only when the
                                // item still carries a discount amount above 0; otherwise nothing
                                // happens.
                                case ALWAYS:
                                    if (amount > 0) {
                                        showSelectDialog(j, currentItem, false);
                                    } else if (currentItem.getDiscountAmount() > 0) {
                                        MessageDialog dialog = new MessageDialog(context);
                                        // Pick the object particle by whether the last Hangul syllable has a final consonant
                                        String particle = (currentItem.getName().charAt(currentItem.getName().length() - 1) - 44032) % 28 > 0
                                                ? "\uc744" : "\ub97c";
                                        dialog.setMessage(
                                                "변경시 요금제에도 " + "\"" + currentItem.getName() + "\"" + particle + " 해제하시겠습니까?"
                                        );

                                        dialog.setPositiveButton("예", view -> removeItem(currentItem, view));
                                        dialog.setNegativeButton("아니요", view -> ignoreClick(view));
                                        // Touching outside cannot dismiss the dialog, so the user
                                        // must answer with one of the two buttons.
                                        dialog.setCanceledOnTouchOutside(false);
                                        dialog.show();
                                    }
                                    break;

                                // Any other apply type only warns when a positive amount is set.
                                default:
                                    if (amount > 0) {
                                        ToastUtil.show(context, "변경 시 요금제에는 프로모션 할인이 적용되지 않습니다.");
                                    }
                                    break;
                            }
                        }
                        matched = true;
                    }
                }

                // Covers an option whose code the presenter does not list at all: a positive
                // amount still produces the warning.
                if (!matched && amount > 0) {
                    ToastUtil.show(context, "변경 시 요금제에는 프로모션 할인이 적용되지 않습니다.");
                }
            }
        } else {
            refreshDetailView(getDefaultInfo());
        }
    }

    /**
     * Positions the main scroll view below a header of height topOffset. For example, topOffset
     * 120 gives a top margin of 120 plus the dimen_15 pixel size.
     */
    private void scrollTo(int topOffset) {
        View view = findViewById(R.id.scroll_detail_main);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) view.getLayoutParams();

        // When the view has no layout params yet, they are built from scratch: wrap content by
        // match parent, a dimen_7 right margin, and the i, l and v constraints set to the parent.
        if (lp == null) {
            lp = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT
            );
            lp.rightMargin = getResources().getDimensionPixelSize(R.dimen.dimen_7);
            lp.i = ConstraintLayout.LayoutParams.PARENT_ID;
            lp.l = ConstraintLayout.LayoutParams.PARENT_ID;
            lp.v = ConstraintLayout.LayoutParams.PARENT_ID;
        }

        lp.topMargin = topOffset + getResources().getDimensionPixelSize(R.dimen.dimen_15);
        view.setLayoutParams(lp);
    }

    /**
     * Handler for the loading stream; it returns whatever onSubDataLoaded returns for the item and
     * callback.
     */
    public static Object onResourceItem(MobileDetailActivity activity, ResourceItem item, ResultCallback callback) {
        return activity.onSubDataLoaded(item, callback);
    }

    /**
     * Static wrapper that passes all four arguments unchanged to doPersistDetail.
     */
    static void persistDetail(MobileDetailActivity mobileDetailActivity, String str, boolean flag, boolean flag1, ClickAction clickaction) {
        mobileDetailActivity.doPersistDetail(str, flag, flag1, clickaction);
    }

    /**
     * Builds the spec view from the model's spec title and text, sizes its container from the fold
     * callback, inserts it into the spec title container and starts it folded. detailModel must
     * already be set.
     */
    private void setupFoldView() {
        specView = new SpecController(context,
                detailModel.getSpecTitle(),
                detailModel.getSpecText(),
                false, false);

        specView.setOnFoldBtnClickListener(new SelectionListener() {
            @Override
            public void onSelectionChanged(int expandedHeight, boolean expanded) {
                // When folded, the container takes the fixed spec_folded_height; when expanded, it
                // takes the height the callback reports. It keeps full width and side margins of
                // dimen_5 with a dimen_10 top margin.
                View contentView = findViewById(R.id.constraint_detail_spec_title);
                int height = !expanded
                        ? getResources().getDimensionPixelSize(R.dimen.spec_folded_height)
                        : expandedHeight;

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, height);
                params.setMargins(
                        getResources().getDimensionPixelSize(R.dimen.dimen_5),
                        getResources().getDimensionPixelSize(R.dimen.dimen_10),
                        getResources().getDimensionPixelSize(R.dimen.dimen_5),
                        0
                );
                contentView.setLayoutParams(params);
            }
        });

        // Zero width and height inside a ConstraintLayout mean the size comes from the
        // constraints, and i, l, t and v are all set to 0, the parent id.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, 0);
        layoutParams.i = 0;
        layoutParams.l = 0;
        layoutParams.t = 0;
        layoutParams.v = 0;
        specView.setLayoutParams(layoutParams);

        ((ConstraintLayout) findViewById(R.id.constraint_detail_spec_title))
                .addView(specView, 0);

        specView.setActionButton(
                R.drawable.sjw_24checkbox,
                false,
                new ClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The action button always opens the compare flow with TRUE.
                        openCompareFlow(Boolean.TRUE);
                    }
                });

        // setPreviewVisible reads getIsFolded, so this starting state decides whether the memo
        // relocation there can run.
        specView.setFolded(true);
    }

    /**
     * Needs both a terminal and a non-empty device model name; when either is missing, a toast is
     * shown and the model is left unchanged. Otherwise it applies the option list at index, then
     * runs the card removal check, the discount notice and a full refresh, in that order.
     */
    private void applySelectedPlan(int index, ArrayList list) {
        if (isTerminalMissing()) {
            ToastUtil.show(context, "단말기를 선택해주세요!");
        } else if (StringUtils.isEmpty(detailModel.getDeviceModelName())) {
            ToastUtil.show(context, "요금제를 선택해주세요!");
        } else {
            detailModel.setOptionAmount(index, list);
            checkCardRemoved();
            showDiscountNotice();
            refreshAll();
        }
    }

    /**
     * Discount info is cleared before the action runs; a null action is allowed and then only the
     * clearing happens.
     */
    private void runAfterConfirm(Runnable action, View view) {
        detailModel.clearDiscountInfo();

        if (action != null) {
            action.run();
        }
    }

    /**
     * Clears the device on the model and hides the device, device discount, divider and price
     * preview rows; every call does all of this.
     */
    private void hidePromoRows(boolean hidden) {
        detailModel.setDevice(null);

        binding.pricingLayout.deviceRow.setVisibility(View.GONE);
        binding.pricingLayout.deviceDiscountRow.setVisibility(View.GONE);
        binding.pricingLayout.pricingDivider.setVisibility(View.GONE);
        binding.pricingLayout.pricePreview.setVisibility(View.GONE);
    }

    @Override
    public void setPreviewVisible(boolean previewMode) {
        // Read first because the width cap and fitCableText below both work on this view.
        View previewView = getPreviewView();

        // Drops focus from the three input fields, so no field stays focused while the screen is
        // in preview.
        if (previewMode) {
            inputField.clearFocus();
            customerPhoneInput.clearFocus();
            searchInput.clearFocus();
        }

        // Hidden marker views hold each common row's intended state; 0 is View.VISIBLE, so a
        // visible marker yields 1 and that row is shown again when preview ends.
        int row1Visibility = findViewById(R.id.v_common_first_row_state)
                .getVisibility() == 0 ? 1 : 0;
        int row2Visibility = findViewById(R.id.v_common_second_row_state)
                .getVisibility() == 0 ? 1 : 0;
        int row3Visibility = findViewById(R.id.v_common_third_row_state)
                .getVisibility() == 0 ? 1 : 0;

        // Preview hides all three rows. Leaving preview restores each row from its marker rather
        // than simply showing it.
        if (previewMode) {
            findViewById(R.id.constraint_detail_common_first_row).setVisibility(View.GONE);
            findViewById(R.id.constraint_detail_common_second_row).setVisibility(View.GONE);
            findViewById(R.id.constraint_detail_common_third_row).setVisibility(View.GONE);
        } else {
            findViewById(R.id.constraint_detail_common_second_row)
                    .setVisibility(row2Visibility != 0 ? View.VISIBLE : View.GONE);
            findViewById(R.id.constraint_detail_common_first_row)
                    .setVisibility(row1Visibility != 0 ? View.VISIBLE : View.GONE);
            findViewById(R.id.constraint_detail_common_third_row)
                    .setVisibility(row3Visibility != 0 ? View.VISIBLE : View.GONE);
        }

        if (sangdamMode) {
            findViewById(R.id.constraint_detail_spec_title)
                    .setVisibility(previewMode ? View.GONE : View.VISIBLE);

            leftColumn.setVisibility(previewMode ? View.GONE : View.VISIBLE);

            // The content panel spans the full width in preview and wraps its content otherwise.
            RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) contentPanel.getLayoutParams();
            contentParams.width = previewMode ? ConstraintLayout.LayoutParams.MATCH_PARENT
                    : ConstraintLayout.LayoutParams.WRAP_CONTENT;
            contentPanel.setLayoutParams(contentParams);

            TextView titleText = findViewById(R.id.tv_detail_pricing_memo_title);
            // The trailing drawable is removed in preview and restored otherwise, so the title
            // shows no arrow while previewing.
            titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, previewMode ? 0 : R.drawable.more_back_ic55, 0);

            findViewById(R.id.constraint_detail_discount_all_product_type)
                    .setVisibility(previewMode ? View.GONE : View.VISIBLE);
            findViewById(R.id.constraint_detail_discount_product_type)
                    .setVisibility(previewMode ? View.GONE : View.VISIBLE);
            findViewById(R.id.constraint_detail_discount_free_product)
                    .setVisibility(previewMode ? View.GONE : View.VISIBLE);

            TextView discountTitle = findViewById(R.id.tv_detail_discount_title);
            discountTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, previewMode ? 0 : R.drawable.ic_25, 0);

            findViewById(R.id.tv_detail_discount_desc)
                    .setVisibility(previewMode ? View.VISIBLE : View.GONE);

            RelativeLayout.LayoutParams sheetParams = (RelativeLayout.LayoutParams) bottomSheet.getLayoutParams();
            // In preview the bottom sheet is fixed at 900 dp, converted to pixels with the display
            // metrics; otherwise it wraps its content.
            sheetParams.height = previewMode
                    ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 900.0F, getResources().getDisplayMetrics())
                    : ConstraintLayout.LayoutParams.WRAP_CONTENT;
            bottomSheet.setLayoutParams(sheetParams);

            TextView tvDefer1 = findViewById(R.id.tv_detail_defer_state_memo);
            TextView tvDefer2 = findViewById(R.id.tv_detail_defer_state_memo2);
            TextView tvDefer3 = findViewById(R.id.tv_detail_switching_period);
            TextView tvDefer4 = findViewById(R.id.tv_detail_check_deferred_phone);
            TextView tvDefer8 = findViewById(R.id.tv_detail_check_issue_memo);
            // The defer section is toggled only when all five of its fields are empty or at their
            // default hint or value; if any field has content, its visibility is left as it is.
            if (tvDefer1.getText().equals("")
                    && tvDefer2.getText().equals("")
                    && tvDefer3.getHint().equals("미적용")
                    && (tvDefer4.getText().equals("") || tvDefer4.getText().equals("면제"))
                    && tvDefer8.getText().equals("")) {
                findViewById(R.id.constraint_defer_state_section)
                        .setVisibility(previewMode ? View.GONE : View.VISIBLE);
            }
        }

        headerIcon.setVisibility(previewMode ? View.GONE : View.VISIBLE);
        findViewById(R.id.guide_bottom_layer).setVisibility(previewMode ? View.GONE : View.VISIBLE);
        arrowImage1.setVisibility(previewMode ? View.GONE : View.VISIBLE);
        iconImage.setVisibility(previewMode ? View.GONE : View.VISIBLE);

        applyHighlightStyle(previewMode);

        // The card logo and thumbnail appear only outside preview and only when the carrier is
        // SKT.
        cardLogoLeft.setVisibility(!previewMode && carrier == Carrier.SKT ? View.VISIBLE : View.GONE);
        thumbnailView.setVisibility(!previewMode && carrier == Carrier.SKT ? View.VISIBLE : View.GONE);

        LinearLayout carriersLayout = findViewById(R.id.linear_supported_carriers);

        // Each supported carrier row has its own arrow, and each one is hidden or shown in turn.
        for (int i = 0; i < carriersLayout.getChildCount(); i++) {
            View carrier = carriersLayout.getChildAt(i);
            carrier.findViewById(R.id.iv_supported_carrier_arrow).setVisibility(previewMode ? View.GONE : View.VISIBLE);
        }

        if (carriersLayout.getChildCount() > 0) {
            arrowImage2.setVisibility(previewMode ? View.GONE : View.VISIBLE);
        }

        arrowIcon3.setVisibility(previewMode ? View.GONE : View.VISIBLE);
        findViewById(R.id.iv_detail_top_right_button).setVisibility(previewMode ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_detail_plan_product_count).setVisibility(previewMode ? View.INVISIBLE : View.VISIBLE);
        bottomDivider.setVisibility(previewMode ? View.GONE : View.VISIBLE);
        closeIcon.setVisibility(previewMode ? View.GONE : View.VISIBLE);

        // The action panel's tag holds the Integer visibility to restore after preview; with no
        // tag it stays GONE.
        actionPanel.setVisibility(previewMode ? View.GONE : actionPanel.getTag() != null
                ? ((Integer) actionPanel.getTag()).intValue() : View.GONE);

        // noContent is true only in preview with no plan data, and then the category strip and the
        // bottom layout are hidden.
        boolean noContent = previewMode && isPlanDataMissing();
        contactView.setVisibility(!previewMode && !StringUtils.isEmpty(detailModel.getDeviceModelName())
                ? View.VISIBLE : View.GONE);

        firstDivider.setVisibility(!previewMode && !isPlanDataMissing() ? View.VISIBLE : View.GONE);
        divider.setVisibility(previewMode ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_detail_plan_product_count).setVisibility(previewMode ? View.GONE : View.VISIBLE);

        // The line and character counts below are read only after updateLayouts has run.
        updateLayouts();

        int memoLines = getLineCount(callText2);
        int memoChars = getTextLength(callText2);
        int panelLines = getLineCount(installmentContent);
        int panelChars = getTextLength(installmentContent);

        contentLayout.findViewById(R.id.ln_detail_mobile_category)
                .setVisibility(noContent ? View.GONE : View.VISIBLE);

        if (noContent) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);

            // The memo relocation runs only outside compare and summary mode and with the spec
            // view unfolded.
            if (!viewModel.isCompareMode() && !viewModel.isSummaryMode() && !specView.getIsFolded()) {
                int totalLines = memoLines + panelLines;
                int totalChars = memoChars + panelChars;

                // Long memo content: move the memo panel into the left column
                if ((totalLines > 35 && totalChars > 1400) || totalLines > 40) {
                    ((ViewGroup) memoLayout.getParent()).removeView(memoLayout);

                    leftColumn.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 0.5F));
                    firstRow.setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
                    memoLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));

                    int topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_11);

                    RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(-2, -2);
                    rowParams.topMargin = topMargin;
                    rowParams.addRule(RelativeLayout.BELOW, R.id.ll_detail_bottom_section_right);
                    firstRowContainer.setLayoutParams(rowParams);

                    RelativeLayout.LayoutParams contentParams2 = new RelativeLayout.LayoutParams(-2, -2);
                    contentParams2.topMargin = topMargin;
                    contentParams2.addRule(RelativeLayout.BELOW, R.id.relative_detail_bottom_sheet_main);

                    contentPanel.setLayoutParams(contentParams2);

                    findViewById(R.id.linear_memo_header).setVisibility(View.VISIBLE);
                    findViewById(R.id.linear_supported_carrier_header).setVisibility(View.GONE);

                    // In preview the memo goes into the left column; otherwise it is inserted at
                    // index 2 of the memo section, the left column takes full weight and the
                    // headers swap back.
                    if (previewMode) {
                        leftColumn.addView(memoLayout);
                    } else {
                        LinearLayout.LayoutParams memoParams = new LinearLayout.LayoutParams(0, -1, 1.0F);
                        memoLayout.setLayoutParams(memoParams);

                        leftColumn.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 1.0F));
                        ((ViewGroup) findViewById(R.id.linear_memo_section)).addView(memoLayout, 2);

                        RelativeLayout.LayoutParams rowParams2 = new RelativeLayout.LayoutParams(-2, -2);
                        rowParams.addRule(RelativeLayout.BELOW, R.id.ll_detail_bottom_section_right);
                        firstRowContainer.setLayoutParams(rowParams2);

                        findViewById(R.id.linear_memo_header).setVisibility(View.GONE);
                        findViewById(R.id.linear_supported_carrier_header).setVisibility(View.VISIBLE);

                        // After the memo is moved back outside preview, a refresh is scheduled.
                        scheduleRefresh();
                    }
                }
            }
        }

        // divider2 is hidden in preview or when there is no presenter. Otherwise it shows when the
        // contract carries a positive extra fee or the surcharge text is neither empty nor "0원".
        if (previewMode || getCurrentPresenter() == null) {
            divider2.setVisibility(View.GONE);
        } else {
            boolean hasExtraFee = getCurrentPresenter().hasContract()
                    && getCurrentPresenter().getExtraFee() > 0;

            String surchargeValue = surchargeText.getText().toString();
            boolean hasSurcharge = !StringUtils.isEmpty(surchargeValue)
                    && !surchargeValue.equals("0원");

            divider2.setVisibility(hasExtraFee || hasSurcharge ? View.VISIBLE : View.GONE);
        }

        fitCableText(previewMode, previewView);

        // The spec view's action, detail and fold buttons are updated only when the model has spec
        // text; each receives previewMode.
        if (!StringUtils.isEmpty(detailModel.getSpecText())) {
            specView.setActionButtonVisibility(previewMode);
            specView.setDetailSpecVisibility(previewMode);
            specView.setFoldActionButtonVisibility(previewMode);
        }

        // The button holder is re-anchored below the spec title and to the parent bottom on every
        // call, in both modes.
        RelativeLayout.LayoutParams btnLayoutParams = new RelativeLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT);
        btnLayoutParams.addRule(RelativeLayout.BELOW, R.id.relative_detail_spec_title);
        btnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        findViewById(R.id.linear_btn_holder).setLayoutParams(btnLayoutParams);

        if (previewMode) {
            // Cap the preview width to a fixed page aspect ratio
            double aspectRatio = (double) previewView.getWidth() / previewView.getHeight();

            // For example, a 900 by 1000 preview has ratio 0.9, so its width becomes (int)(1000 ×
            // 0.7070707 × 0.98) = 692; a view already at or below the ratio keeps its params.
            if (aspectRatio > 0.7070707070707071) {
                previewView.setLayoutParams(new FrameLayout.LayoutParams(
                        (int) (previewView.getHeight() * 0.7070707070707071 * 0.98),
                        ConstraintLayout.LayoutParams.WRAP_CONTENT));
            }

            noticeLabel.setVisibility(View.GONE);
        } else {
            // Leaving preview restores full width; the notice label is shown again only when it
            // has text, and otherwise its visibility is left as it is.
            previewView.setLayoutParams(new FrameLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT));

            if (!StringUtils.isEmpty(noticeLabel.getText().toString())) {
                noticeLabel.setVisibility(View.VISIBLE);
            }
        }
    }
}
