/*
 * Drives a phone-plan detail screen: it wires click, touch and toggle listeners on many views and
 * routes taps to handleClick and other handlers from MobileDetailBaseActivity. Four collapsible
 * sections write their shown or hidden state into DetailMobileViewModel, and
 * refreshSectionVisibility later rebuilds the same layout from those flags. The plan being shown
 * is held in detailModel: setItems replaces its extra entries, and the dialogs read its contract
 * code, group and fee. Dialog results go back through base-class methods such as selectPlan,
 * applyItemChange, showAmountInput and onItemCleared.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.TextViewCompat;

import app.garnevan.CaldeLixPlusDialogFragment;
import contract.ContractDatesDialog;
import entry.ExtraEntry;
import app.model.DeferralPolicy;
import app.model.PhonePlan;
import detail.model.NoticeBaseDate;
import notice.NoticeHandler;
import option.OptionItem;
import app.dialog.MobilePromotionDialog;
import response.ExtraEntryResponse;
import core.monkeysphone.DateConsultFormHelper;
import core.monkeysphone.R;
import listeners.SpecController;
import app.telecom.Carrier;
import app.util.MessageDialog;
import util.ScreenCallback;
import app.util.StringUtils;
import app.util.ToastUtil;
import java.util.ArrayList;
import java.util.List;

public class MobileDetailActivity extends MobileDetailBaseActivity implements ScreenCallback {
    /**
     * Used as the Context for every MessageDialog, inflated row and toast in this class; because
     * it is static, one value is shared by all instances.
     */
    private static AppCompatActivity context;
    TextView cardNameText;
    private DetailMobileViewModel viewModel;
    TextView installmentContent;
    RelativeLayout deferLayout;
    TextView limitText;
    RelativeLayout memoLayout;
    TextView deviceNameText;
    View contactView;
    TextView dateView;
    View firstDivider;
    View divider2;
    ConstraintLayout contentLayout;
    ConstraintLayout contentLayout2;
    TextView dataText;
    TextView deliveryText;
    TextView addonText;
    TextView callText;
    TextView benefitText2;
    TextView contractDiscountText;
    TextView discountDescText;
    TextView amountText1;
    TextView installmentText3;
    TextView amountText2;
    TextView addonLabel;
    TextView discountView;
    ViewGroup itemContainer;
    private Carrier carrier;
    TextView countLabelText;
    private Carrier subTelecom;
    View confirmButton;
    TextView actionView;
    TextView bonusText;
    RelativeLayout bottomLayout2;
    ImageView iconView;
    TextView amountText4;
    SeekBar colorSeekBar;
    LinearLayout extraLayout;
    TextView cancelText;
    LinearLayout extraContainer;
    EditText inputField;
    private SpecController specView;
    TextView labelText;
    EditText customerPhoneInput;
    ImageView arrowImage1;
    TextView levelText;
    AutoCompleteTextView searchInput;
    ImageView iconImage;
    TextView changeText;
    TextView subtitleText1;
    ImageView arrowIcon2;
    ImageView arrowImage2;
    TextView hintText;
    TextView subtitleText2;
    private TextView noticeLabel;
    ImageView iconImage2;
    TextView couponText2;
    TextView callText2;
    DateConsultFormHelper calendarHelper;
    TextView discountText3;
    private final int requestCode;
    private final int defaultAction;
    /**
     * Plan shown on screen; setItems, updateEmptyState and showNoticeDialog all read or change it.
     */
    private PhonePlan detailModel;
    /**
     * Cleared by resumeAfterClose before it replays a click.
     */
    private boolean sangdamMode;
    private NoticeHandler noticeHandler;

    /**
     * Builds the message in layers. A not-met line comes first only when condition is false, the
     * combination requirement text is always included, and a change-plan question is added when
     * isCancelButton is true. For example, condition=true with isCancelButton=false gives just the
     * requirement text. isDis30 adds a footer. The dialog cannot be cancelled, so the user must
     * press a button.
     */
    private void showConditionDialog(boolean condition, boolean isCancelButton, boolean isDis30, String posButtonText, View.OnClickListener posButtonClick, String negButtonText, View.OnClickListener negButtonClick) {

        // For any other carrier, nothing is shown and neither button callback can run.
        if (carrier != Carrier.KT) {
            return;
        }
        MessageDialog dialog = new MessageDialog(context);
        StringBuilder builder = new StringBuilder();
        if (!condition)
            builder.append("조건이 충족되지 않습니다.\n").append("\n");
        builder.append("※ 프리미엄 싱글결합 조건 ※\n").append("인터넷 500M 이상 + 모바일 월정액 77,000원 이상");
        if (isCancelButton)
            builder.append("\n\n결합을 해제하고 요금제를 변경하시겠습니까?");
        dialog.setMessage(builder.toString());
        if (isDis30)
            dialog.setFooterText("※ 22.12.01 이전 결합한 LTE 65,800원 이상 할인 유지");
        dialog.setPositiveButton(posButtonText, posButtonClick);
        // With an empty negative label the dialog has only the positive button.
        if (!StringUtils.isEmpty(negButtonText))
            dialog.setNegativeButton(negButtonText, negButtonClick);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Puts a prefix in front of the base charge text to match the deferral type. For example,
     * PRE_DEFFER gives "7,700원 선납+2,750원 1회 청구". Any other type, including null, returns the base
     * text unchanged.
     */
    private String getDiscountLabel(DeferralPolicy.DeferralType deferralType) {
        String ret = "2,750원 1회 청구";
        if (deferralType == DeferralPolicy.DeferralType.PRE_DEFFER) {
            ret = "7,700원 선납+" + ret;
        } else if (deferralType == DeferralPolicy.DeferralType.DEFFER_DEFFER) {
            ret = "7,700원+" + ret;
        } else if (deferralType == DeferralPolicy.DeferralType.EXISTING_DEFFER) {
            ret = "기존유심+" + ret;
        }
        return ret;
    }

    /**
     * Resets detail state and the spec view, then puts every toggle section into its shown state.
     * Here, shown means the content is visible and the arrow is rotated to 180°, the same mapping
     * the toggle handlers use. It also clears the search text, the calendar helper and the seek
     * bar.
     */
    private void collapseAll() {
        resetDetailState(true, true, true);
        specView.resetView();
        arrowImage1.setRotation(180.0f);
        iconImage.setRotation(180.0f);
        arrowIcon2.setRotation(180.0f);
        arrowImage2.setRotation(180.0f);
        callText2.setVisibility(View.VISIBLE);
        installmentContent.setVisibility(View.VISIBLE);
        findViewById(R.id.ko_flow_item).setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        // Zero height with weight 1 makes contentLayout fill the space left in its LinearLayout
        // parent instead of wrapping its content.
        params.height = 0;
        params.weight = 1f;
        searchInput.setText("");
        calendarHelper.reset();
        colorSeekBar.setProgress(0);
    }

    private void showDetailsDialog(View view) {
        LinearLayout layout = findViewById(R.id.fl_details_process);
        ArrayList noticeList = new ArrayList<>();
        NoticeBaseDate date = viewModel.getSelectedDate();
        // The dialog list is built from the view model's selected date, split into year, month and
        // day, together with its notice list, both passed through formatContractDates.
        noticeList.addAll(formatContractDates(date.getYear(), date.getMonth(), date.getDay(), viewModel.getNoticeList()));
        ContractDatesDialog.newInstance(noticeList)
                .n2(getSupportFragmentManager(), ContractDatesDialog.class.getName());
    }

    /**
     * A null list leaves the current extra entries untouched. Each element must be an
     * ExtraEntryResponse, or the cast throws. Every element is converted before the old entries
     * are cleared, so a bad element leaves detailModel unchanged. An empty list clears all
     * entries.
     */
    private void setItems(List items) {
        if (items != null) {
            ArrayList<ExtraEntry> list = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                ExtraEntryResponse item = (ExtraEntryResponse) items.get(i);
                list.add(new ExtraEntry(item.getId(), item.getName(), item.getCode(), item.getPrice(), item.getDescription(), item.getType()));
            }
            // The entry list is created on first use so that clear and addAll below always have a
            // list to work on.
            if (detailModel.getExtraEntries() == null) {
                detailModel.setExtraEntries(new ArrayList<>());
            }
            detailModel.getExtraEntries().clear();
            detailModel.getExtraEntries().addAll(list);
        }
    }

    private void showNoticeDialog() {
        // Opens the care-plus dialog with the plan's contract code, group and fee. The plan the
        // user picks there goes to selectPlan.
        CaldeLixPlusDialogFragment dialog = CaldeLixPlusDialogFragment.newInstance(detailModel.getContractCode(), detailModel.getContractGroup(), detailModel.getContractFee());
        dialog.setSelectionListener(plan -> selectPlan(plan));
        dialog.n2(getSupportFragmentManager(), CaldeLixPlusDialogFragment.class.getName());
    }

    /**
     * Inflates an item_optional2 row with a bold title. In multi-colour mode the title goes
     * through toDisplayText. Otherwise it is drawn in the text_color_info colour. The row is
     * inflated without a root, so its layout params are set here: full width and wrap-content
     * height, for a LinearLayout parent.
     */
    private View createRowView(String title, boolean multiColorText) {
        View child = View.inflate(context, R.layout.item_optional2, null);
        TextView titleType = child.findViewById(R.id.amountText3);
        titleType.setTypeface(Typeface.DEFAULT_BOLD);
        if (multiColorText) {
            // Braces in the text stand for HTML tag brackets
            if (title.contains("{") && title.contains("}"))
                title = title.replaceAll("\\{", "<").replaceAll("\\}", ">");
            titleType.setText(StringUtils.fromHtml(title));
        } else {
            StringUtils.setTextWithColor(titleType, title, ResourcesCompat.d(getResources(), R.color.text_color_info, null));
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        child.setLayoutParams(params);
        return child;
    }

    /**
     * The field counts as overflowing when lineHeight × lineCount exceeds its height. For example,
     * 4 lines of 40px give 160, which is more than a 120px field. Returning false lets the field
     * still handle the event itself.
     */
    private boolean onScrollTouch(View v, MotionEvent event) {
        // Keep the parent from intercepting while the field's own text overflows and scrolls
        if (v.getId() == searchInput.getId()) {
            int cntLineCount = searchInput.getLineCount();
            int lineHeight = searchInput.getLineHeight();
            int limitHeight = searchInput.getHeight();
            boolean isLimitLine = (lineHeight * cntLineCount) > limitHeight;
            if (isLimitLine) {
                // The parent is blocked until the finger lifts, so dragging scrolls the text and
                // not the page.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }

    /**
     * Calls scaleTextSize on the amountText3 title and iconImage1 icon of each row in extraLayout.
     * The local iconImage hides the field of the same name inside this loop.
     */
    private void applyColorToRows(Integer title) {
        for (int i = 0; i < extraLayout.getChildCount(); i++) {
            TextView titleType = extraLayout.getChildAt(i).findViewById(R.id.amountText3);
            ImageView iconImage = extraLayout.getChildAt(i).findViewById(R.id.iconImage1);
            scaleTextSize(titleType, iconImage, title);
        }
    }

    private void bindToggleListeners() {
        arrowImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // True means the section is visible now and is about to be hidden. The same value
                // is stored with setInsuranceChecked, so a true flag in the view model means
                // hidden.
                boolean newState = callText2.getVisibility() == View.VISIBLE;
                // The content area shrinks to its content when this section closes, but only while
                // contentLayout2 is gone. Otherwise the weighted layout stays as it is.
                if (contentLayout2.getVisibility() == View.GONE) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
                    params.height = (newState) ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
                    params.weight = (newState) ? 0.0f : 1.0f;
                }
                viewModel.setInsuranceChecked(newState);
                callText2.setVisibility(newState ? View.GONE : View.VISIBLE);
                arrowImage1.setRotation(newState ? 0.0f : 180.0f);
                // The LayoutParams are changed in place, so a layout pass is requested to measure
                // the new sizes.
                memoLayout.requestLayout();
            }
        });
        iconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // As in the handler above, the stored flag is true when the installment content is
                // being hidden.
                boolean newState = installmentContent.getVisibility() == View.VISIBLE;
                viewModel.setEnabled(newState);
                installmentContent.setVisibility(newState ? View.GONE : View.VISIBLE);
                iconImage.setRotation(newState ? 0.0f : 180.0f);
                memoLayout.requestLayout();
            }
        });
        arrowIcon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinearLayout container = findViewById(R.id.fl_ddr_layout);
                ViewGroup itemV = findViewById(R.id.ll_container_list);
                boolean visible = container.getVisibility() == View.VISIBLE;
                // The stored flag is true when the fl_ddr_layout container is being hidden;
                // refreshSectionVisibility reads it back with isFirstVisit.
                viewModel.setFirstVisit(visible);
                if (container.getChildCount() > 0) {
                    for (int i = 0; i < container.getChildCount(); i++) {
                        TextViewCompat.g(container.getChildAt(i).findViewById(R.id.amountText4), 0);
                    }
                    // The border follows the container only when the container has children.
                    findViewById(R.id.fl_border).setVisibility(visible ? View.GONE : View.VISIBLE);
                }
                // The mid banner is switched only when the list container is empty and
                // fl_ddr_layout has children.
                if ((itemV.getChildCount() == 0 && container.getChildCount() > 0)) {
                    findViewById(R.id.iv_mid_banner).setVisibility(visible ? View.GONE : View.VISIBLE);
                }
                container.setVisibility(visible ? View.GONE : View.VISIBLE);
                arrowIcon2.setRotation(visible ? 0.0f : 180.0f);
            }
        });
        arrowImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean visible = findViewById(R.id.ko_flow_item).getVisibility() == View.VISIBLE;
                viewModel.setShowing(visible);
                // Reads back the value just stored, so the view model's isShowing drives the
                // visibility here.
                findViewById(R.id.ko_flow_item).setVisibility(viewModel.isShowing() ? View.GONE : View.VISIBLE);
                arrowImage2.setRotation(viewModel.isShowing() ? 0.0f : 180.0f);
            }
        });
    }

    /**
     * errorText actually holds the model name. While loading, the Valvoria info and the confirm
     * button are hidden, loading text is shown, and promo rows are hidden before the early return.
     * After loading, the confirm button shows only when there is no model name. The Valvoria info
     * shows only when there is a model name and spec data.
     */
    private void updateEmptyState(boolean loading) {
        String errorText = detailModel.getModelName();
        specView.setValvoriaInfoViewVisibility((!loading && !StringUtils.isEmpty(errorText) && specView.getSpecDataOrNull() != null) ? View.VISIBLE : View.GONE);
        confirmButton.setVisibility((!loading && StringUtils.isEmpty(errorText)) ? View.VISIBLE : View.GONE);
        if (loading) {
            String loadingpText = getString(R.string.text_selectphone_to_load_infomation);
            specView.setEmptyViewVisibility(View.VISIBLE);
            specView.setEmptyViewText(loadingpText);
            hidePromoRows(true);
            return;
        }
        // Promo rows are hidden when the contract code or series contains either of two fixed
        // substrings. If either value is null, the rows are shown.
        if (detailModel.getContractCode() != null && detailModel.getContractSeries() != null) {
            hidePromoRows(detailModel.getContractCode().contains("삼성") || detailModel.getContractSeries().contains("자급제"));
        } else {
            hidePromoRows(false);
        }
        // There is a model name but no spec data. If the contract code contains the defer-benefit
        // title, the whole-image view replaces the error message. Otherwise an API error message
        // with the model name is shown.
        if (!StringUtils.isEmpty(errorText) && specView.getSpecDataOrNull() == null) {
            if (detailModel.getContractCode().contains(getString(R.string.text_defer_benefit_title))) {
                specView.setWholeImageViewVisibility(View.VISIBLE);
                specView.setEmptyViewVisibility(View.GONE);
                specView.setEmptyViewText("");
                return;
            }
            String errorMsg = getString(R.string.text_api_error_desc, errorText);
            specView.setEmptyViewVisibility(View.VISIBLE);
            specView.setEmptyViewText(errorMsg);
        } else {
            specView.setEmptyViewVisibility(View.GONE);
            specView.setEmptyViewText("");
        }
    }

    private int getTextLength(TextView textView) {
        // A hidden view counts as zero characters, whatever text it holds.
        return textView.getVisibility() == View.VISIBLE ? textView.getText().length() : 0;
    }

    private void scrollToTop() {
        findViewById(R.id.scroll_layout).scrollTo(0, 0);
    }

    private void applyDiscountRow(Integer optionType) {
        // Passes searchInput as the view for setPriceText.
        setPriceText(searchInput, optionType);
    }

    /**
     * Rebuilds all four sections from the stored flags without flipping them, using the same
     * mapping as the toggle handlers: true means hidden with the arrow at 0°. Unlike the first
     * toggle handler, it leaves contentLayout's size unchanged.
     */
    private void refreshSectionVisibility() {
        callText2.setVisibility(viewModel.isInsuranceChecked() ? View.GONE : View.VISIBLE);
        arrowImage1.setRotation(viewModel.isInsuranceChecked() ? 0.0f : 180.0f);
        installmentContent.setVisibility(viewModel.isEnabled() ? View.GONE : View.VISIBLE);
        iconImage.setRotation(viewModel.isEnabled() ? 0.0f : 180.0f);
        LinearLayout container = findViewById(R.id.fl_ddr_layout);
        ViewGroup itemV = findViewById(R.id.ll_container_list);
        boolean visible = viewModel.isFirstVisit();
        if (container.getChildCount() > 0) {
            for (int i = 0; i < container.getChildCount(); i++) {
                TextViewCompat.g(container.getChildAt(i).findViewById(R.id.amountText4), 0);
            }
            findViewById(R.id.fl_border).setVisibility(visible ? View.GONE : View.VISIBLE);
        }
        if ((itemV.getChildCount() == 0 && container.getChildCount() > 0)) {
            findViewById(R.id.iv_mid_banner).setVisibility(visible ? View.GONE : View.VISIBLE);
        }
        container.setVisibility(visible ? View.GONE : View.VISIBLE);
        arrowIcon2.setRotation(visible ? 0.0f : 180.0f);
        findViewById(R.id.ko_flow_item).setVisibility(viewModel.isShowing() ? View.GONE : View.VISIBLE);
        arrowImage2.setRotation(viewModel.isShowing() ? 0.0f : 180.0f);
    }

    private void showManualDiscountDialog(int type, ArrayList list, boolean isSelect) {
        // type is used as an index into list, so a value out of range throws before any dialog is
        // built.
        OptionItem detailItem = (OptionItem) list.get(type);
        MessageDialog dialog = new MessageDialog(context);
        dialog.setMessage("프로모션 할인 금액이 수동입력되었습니다.\n변경 후 요금제에도 프로모션할인을 수동입력하시겠습니까?");
        // "예" (yes) goes on to manual amount entry, and "아니요" (no) clears the item. Touching
        // outside does not close the dialog, so one of the two paths always runs.
        dialog.setPositiveButton("예", (view) -> showAmountInput(detailItem, isSelect, list, type, view));
        dialog.setNegativeButton("아니요", (view) -> onItemCleared(detailItem, isSelect, list, type, view));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private int getLineCount(TextView textView) {
        // split drops trailing empty parts. For example, "a\nb\n" counts as 2, while empty visible
        // text counts as 1.
        return textView.getVisibility() == View.VISIBLE ? textView.getText().toString().split("\n").length : 0;
    }

    /**
     * The new date is stored in the view model first, so that the summary, views and selected-plan
     * refresh that follow all use it. The toast then tells the user that the amounts were
     * recalculated.
     */
    private void onDateChanged(DatePicker view, int year, int month, int day) {
        viewModel.setOverrideDate(year, month, day);
        markContractDate(year, month, day);
        refreshUsageSummary();
        updateViews();
        refreshDetailView(getSelectedPlan());
        ToastUtil.show(MobileDetailActivity.context, "변경된 날짜 기준으로 당월청구금액, 유지기간이 자동세팅됩니다.");
    }

    /**
     * Leaves sangdamMode and clears the model's discount info, then replays the view's click so
     * its handler runs again on the cleared state.
     */
    private void resumeAfterClose(PhonePlan model, View view) {
        sangdamMode = false;
        model.clearDiscountInfo();
        view.performClick();
    }

    private void bindClickListeners2() {
        // One listener serves all these views, so handleClick must tell them apart by the view it
        // receives.
        View.OnClickListener listener = view -> handleClick(view);
        limitText.setOnClickListener(listener);
        findViewById(R.id.tv_mid_content).setOnClickListener(listener);
        dataText.setOnClickListener(listener);
        View parent = findViewById(R.id.tv_layout_data_refund);
        parent.setOnClickListener(listener);
        // Touches on dataText are also passed to its parent row through forwardTouch.
        dataText.setOnTouchListener((v, event) -> forwardTouch(parent, v, event));
        deliveryText.setOnClickListener(listener);
        callText.setOnClickListener(listener);
        actionView.setOnClickListener(listener);
        discountDescText.setOnClickListener(listener);
        addonLabel.setOnClickListener(listener);
        discountView.setOnClickListener(listener);
        countLabelText.setOnClickListener(listener);
        bonusText.setOnClickListener(listener);
        amountText4.setOnClickListener(listener);
        cancelText.setOnClickListener(listener);
        labelText.setOnClickListener(listener);
        levelText.setOnClickListener(listener);
        changeText.setOnClickListener(listener);
        hintText.setOnClickListener(listener);
        dateView.setOnClickListener(listener);
        findViewById(R.id.how_to_install_tv3).setOnClickListener(listener);
        addonText.setOnClickListener(listener);
        benefitText2.setOnClickListener(listener);
        contractDiscountText.setOnClickListener(listener);
        installmentText3.setOnClickListener(listener);
        bottomLayout2.setOnClickListener(listener);
        findViewById(R.id.tv_mid).setOnClickListener(listener);
        cardNameText.setOnClickListener(listener);
        contactView.setOnClickListener(listener);
        firstDivider.setOnClickListener(listener);
        // divider2 is the only view here that goes to openDalmelinDetail and not to the shared
        // listener.
        divider2.setOnClickListener(view -> openDalmelinDetail(view));
    }

    /**
     * Does nothing when no plan is selected. The item at index is matched by id against the
     * presenter's plan items. Only the first match opens the dialog, with the remaining fee for
     * that plan position and the item's price preselected. If no id matches, nothing opens.
     */
    private void showItemDialog(int index, ArrayList source) {
        if (getSelectedPlan() == null) {
            return;
        }
        OptionItem item = (OptionItem) source.get(index);
        for (int i = 0; i < getCurrentPresenter().getPlanItems().size(); i++) {
            OptionItem planItem = (OptionItem) getCurrentPresenter().getPlanItems().get(i);
            if (item.getId().equals(planItem.getId())) {
                boolean isSelect = true;
                MobilePromotionDialog dialog = MobilePromotionDialog.Companion.newInstance(item, getCurrentPresenter().calcRemainingFee(i, isSelect), isSelect);
                dialog.setSelectedPrice(item.getPrice());
                // The chosen position and item are applied to the matched plan item, together with
                // the original index and source list.
                dialog.setSelectionListener((newPos, newItem) -> applyItemChange(planItem, index, source, newPos, newItem));
                dialog.n2(getSupportFragmentManager(), item.getName());
                return;
            }
        }
    }
}
