/*
 * Android screen for one phone's plan details. Its state is two PhonePlan objects: detailModel,
 * and alternateProduct, which takes over some checks while sangdamMode is on. View-model events
 * and flow values reach the handle/on* callbacks, which open dialogs or call refreshScreen;
 * refreshScreen re-runs the view updates in a fixed order. The actionPanel tag mirrors its
 * visibility as View.VISIBLE (0) or View.GONE (8). buildSaveState copies plans, folded-section
 * flags, the memo and seller fields into a Bundle.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import action.ClickAction;
import addon.AddonInfo;
import api.ApiResponse;
import confirm.ConfirmDialog;
import detail.model.BannerItem;
import detail.model.ValvoriaDetailItem;
import detail.model.ToastMessage;
import app.dialog.InputDialogFragment;
import app.insurance.InsuranceListFragment;
import app.insurance.InsuranceSelectFragment;
import app.model.CalendarTerm;
import model.DeviceType;
import app.model.ItemRecord;
import app.model.PhonePlan;
import app.model.PlanDetail;
import app.model.PlanKind;
import notice.NoticeDialog;
import option.ProductOptionDialog;
import product.Product;
import resource.DetailResource;
import resource.ResultItem;
import service.ProductNavigator;
import service.ServiceType;
import listeners.SpecController;
import app.state.StandardHalbuYakjungState;
import app.telecom.Carrier;
import app.util.FormDataWriter;
import app.util.MessageDialog;
import app.util.PreviewHost;
import app.util.StorageDevice;
import app.util.StringUtils;
import app.util.ToastUtil;
import dalmelin.DalmelinDetailDialog;

import core.monkeysphone.CarrierInfoHolder;
import core.monkeysphone.DateConsultFormHelper;
import core.monkeysphone.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MobileDetailActivity extends MobileDetailBaseActivity implements PreviewHost {
    private DetailMobileViewModel viewModel;
    /**
     * Static, so every instance and caller of getDialogContext sees the same activity; the
     * MessageDialog notices below are built on it rather than on this.
     */
    private static AppCompatActivity context;
    RelativeLayout deferLayout;
    RelativeLayout contractLayout;
    RelativeLayout defaultOptionLayout;
    RelativeLayout memoLayout;
    RelativeLayout firstRow;
    EditText inputField;
    EditText customerPhoneInput;
    TextView balanceText;
    AutoCompleteTextView searchInput;
    TextView hintText;
    TextView discountView;
    TextView deliveryText;
    TextView titleText;
    TextView couponText2;
    TextView actionView;
    TextView benefitText;
    TextView couponText4;
    TextView sellerNameText;
    CarrierInfoHolder sessionHolder;
    ImageView signImage;
    ImageView arrowImage2;
    ImageView arrowIcon3;
    LinearLayout buttonContainer;
    RelativeLayout actionPanel;
    ImageView arrowImage;
    TextView changeStatusText;
    /**
     * Reading changeStatusText's tag decides how showSpecialDialog computes changeFlag;
     * buildSaveState casts it to CalendarTerm, so it must hold a CalendarTerm or null.
     */
    boolean flagged;
    DateConsultFormHelper calendarHelper;
    /**
     * Main plan model; nearly every method dereferences it without a null check, so it must be set
     * before any of them run.
     */
    private PhonePlan detailModel;
    private PlanDetail backupSubData;
    private CalendarTerm backupSubDate;
    /**
     * Only consulted while sangdamMode is on (see updatePlanLayouts), and saved under
     * "dpMainDataBackup".
     */
    private PhonePlan alternateProduct;
    private boolean sangdamMode;
    private SpecController specView;
    private Carrier carrier;
    private Carrier subTelecom;
    private final int requestCode;
    private ValvoriaDetailItem pendingDialog;
    String pendingPlanName;
    TextView badgeText;
    TextView subInfoText;

    /**
     * Requires detailModel to be non-null. In sangdamMode with a null alternateProduct the first
     * two branches fail and the option layout stays enabled but is shown off, because the final
     * condition also requires !sangdamMode.
     */
    private void updatePlanLayouts() {
        applyLayoutState(deferLayout, sangdamMode);
        // The plan that is checked for being unpurchased depends on the mode: detailModel outside
        // sangdamMode, alternateProduct inside it.
        if (!sangdamMode && detailModel.isUnpurchased()) {
            defaultOptionLayout.setEnabled(false);
            applyLayoutState(defaultOptionLayout, false);
        } else if (sangdamMode && alternateProduct != null && alternateProduct.isUnpurchased()) {
            defaultOptionLayout.setEnabled(false);
            applyLayoutState(defaultOptionLayout, false);
        } else {
            defaultOptionLayout.setEnabled(true);
            applyLayoutState(defaultOptionLayout, detailModel.isGongsiMode() && !sangdamMode);
        }
        applyLayoutState(contractLayout, detailModel.isChoiceMode());
    }

    private void showSpecialDialog() {

        // The visibility of the two maker views picks which ProductOptionDialog variant is shown
        // below.
        boolean isSubDataVisible = findViewById(R.id.bPhoneMaker).getVisibility() == View.VISIBLE;
        boolean isDateVisible = findViewById(R.id.bPhoneMaker1).getVisibility() == View.VISIBLE;
        Carrier telecom = viewModel.getTelecom();
        String subTabType = "";
        List list = new ArrayList<>();
        // With no detailModel or no dalmelin info the schedule stays empty; otherwise gongsi mode
        // always spans 24 months and other modes use the plan's base limit.
        if (detailModel != null && viewModel.getDalmelinInfo() != null) {
            if (detailModel.isGongsiMode())
                list = viewModel.buildInstallmentSchedule(detailModel.getRawFee(true), viewModel.getDalmelinInfo().getRawFee(true), detailModel.getPointDiscount(), 24);
            else
                list = viewModel.buildInstallmentSchedule(detailModel.getRawFee(true), viewModel.getDalmelinInfo().getRawFee(true), detailModel.getPointDiscount(), detailModel.getBaseLimit());
        }
        // Removes the currency suffix only, so "12,000원" becomes "12,000" with its comma kept.
        String balance = balanceText.getText().toString().replace("원", "");
        // The tab is "1" or "2" for SKT. For KT and LG it stays "" when the plan type matches
        // neither listed kind.
        if (telecom == Carrier.SKT) {
            if (detailModel.getPlanType() == PlanKind.SK_PREMIUM_PASS) subTabType = "1";
            else subTabType = "2";
        } else if (telecom == Carrier.KT) {
            if (detailModel.getPlanType() == PlanKind.KT_SIMPLE_COURSE) subTabType = "1";
            else if (detailModel.getPlanType() == PlanKind.KT_BASIC_COURSE) subTabType = "2";
        } else if (telecom == Carrier.LG) {
            if (detailModel.getPlanType() == PlanKind.LG_SIX_PLAN) subTabType = "1";
            else if (detailModel.getPlanType() == PlanKind.LG_BASIC_PLAN) subTabType = "2";
        }

        if (!isPlanDataMissing()) {
            // 0 is overwritten on every path. A chosen date (a tag on changeStatusText) is
            // validated against the selected plan; otherwise KT with a 12-month base limit gives
            // 3, and everything else gives 6.
            int changeFlag = 0;
            if (changeStatusText.getTag() != null) {
                changeFlag = validatePlanChange(getSelectedPlan());
            } else if (telecom == Carrier.KT && detailModel.getBaseLimit() == 12) {
                changeFlag = 3;
            } else {
                changeFlag = 6;
            }

            // Strictly less: when the selected plan's base fee equals the raw fee, no dialog
            // opens.
            boolean canIssueOption = getSelectedPlan().getBaseFee() < detailModel.getRawFee(false);

            if (canIssueOption) {
                // At most one dialog. Sub data shown without a date gets an empty list and the
                // balance. With neither shown, it needs a positive point discount and gets the
                // schedule with "0" as the balance. A visible date gets the schedule and the
                // balance. Neither shown with zero discount opens nothing.
                if (isSubDataVisible && !isDateVisible) {
                    ProductOptionDialog.FACTORY.create(new ArrayList<>(), balance, telecom, subTelecom, true, false, subTabType, changeFlag).show(getSupportFragmentManager(), ProductOptionDialog.class.getName());
                } else if (!isSubDataVisible && !isDateVisible && detailModel.getPointDiscount() > 0) {
                    ProductOptionDialog.FACTORY.create(list, "0", telecom, subTelecom, false, false, subTabType, changeFlag).show(getSupportFragmentManager(), ProductOptionDialog.class.getName());
                } else if (isDateVisible) {
                    ProductOptionDialog.FACTORY.create(list, balance, telecom, subTelecom, false, true, subTabType, changeFlag).show(getSupportFragmentManager(), ProductOptionDialog.class.getName());
                }
            }
        }
    }

    /**
     * Does nothing without a carrier. The same flag is passed through to showCouponResult when the
     * navigator returns its details.
     */
    private void showOptionDialog(boolean flag) {
        if (carrier != null) {
            MobileDetailActivity activity = this;
            ProductNavigator.ServiceManager.navigate(
                    getContext(), Carrier.getTelecomIdx(carrier, subTelecom), ServiceType.MOBILE.getCode(),
                    details -> activity.showCouponResult(flag, details)
            );
        }
    }

    private void onActionPanelClick(View view) {
        // The close button stores the shown date under the carrier/sub-carrier key before hiding
        // the panel; unlike the other hide paths, it does not call onActionPanelClosed.
        if (view.getId() == R.id._actionPanelClose) {
            viewModel.saveDialogShownDate(Carrier.getTelecomIdx(carrier, subTelecom));
            actionPanel.setTag(8);
            actionPanel.setVisibility(View.GONE);
        } else if (view.getId() == R.id._actionPanel) {
            actionPanel.setTag(8);
            actionPanel.setVisibility(View.GONE);
            onActionPanelClosed();
        } else if (view.getId() == R.id._arrowImage) {
            try {
                // The clicked view's tag must be a URL string; if building or starting the intent
                // throws, the screen simply stays as it is.
                startActivity(StringUtils.createViewIntent((String) view.getTag()));
            } catch (Exception e) {

            }
        }
    }

    /**
     * Hands the event to the view's own handler and returns false, so the caller treats it as not
     * consumed and normal dispatch continues.
     */
    private static boolean forwardTouch(View view, View other, MotionEvent event) {
        view.onTouchEvent(event);
        return false;
    }

    private void scheduleRefresh() {
        MobileDetailActivity activity = this;
        // Posting to firstRow runs alignRowLayouts later on the UI thread, after work already
        // queued by the preceding view updates.
        firstRow.post(() -> activity.alignRowLayouts());
    }

    private void showDiscountNotice() {
        // A non-positive period falls back to 24 months.
        int month = detailModel.getPeriodValue() > 0 ? detailModel.getPeriodValue() : 24;

        // All conditions must hold. Example: main fee count 10,000 over 24 months gives 240,000,
        // so a base price of 200,000 shows the notice while 240,000 does not.
        if (carrier == Carrier.KT && detailModel.getMainFeeCapped() > 0 &&
                !detailModel.getMainFee().getPlanName().equals("미필수") &&
                detailModel.getSubFeeCount() > 0 &&
                detailModel.buildCalcInputSimple().getBasePrice() < detailModel.getMainFeeCount() * month) {
            MessageDialog messageDialog = new MessageDialog(context);
            messageDialog.setMaxWidth((int) (StringUtils.getScreenWidth(getWindowManager()) * 0.7f));
            SpannableString subString = new SpannableString("※ 주의 ※\n현재 더블할인(슈퍼할부 카드 + 청구할인 카드)으로 진행 중입니다.\n더블할인으로 진행 시 월 할부금이 월 할인액보다 낮을 경우\n" + "월 할부금까지만 할인제공됩니다.");
            // Characters 0–6 cover the "※ 주의 ※" heading, which is greyed. The red span starts at
            // the first "더블할인으로", which is the third sentence because the earlier mention is
            // "더블할인(", and it runs to the end.
            subString.setSpan(new ForegroundColorSpan(ResourcesCompat.getColor(getResources(), R.color.warm_grey, null)), 0, 6, 0);
            subString.setSpan(new ForegroundColorSpan(ResourcesCompat.getColor(getResources(), R.color.darkish_red, null)), subString.toString().indexOf("더블할인으로"), subString.length(), 0);
            messageDialog.setMessage(subString);
            // The threshold and monthly amount in the text use the same mainFeeCount and month as
            // the condition above, so the dialog states the numbers that triggered it.
            messageDialog.setMainText(new SpannableString("더블할인으로 진행 시\n" +
                    "{잔여 할부원금이 " + StringUtils.formatPrice(detailModel.getMainFeeCount() * month, false) + " 미만(" + month + "개월 기준)}인 경우\n" +
                    "월 " + StringUtils.formatPrice(detailModel.getMainFeeCount(), false) + " 할인보다 할인액이 적거나 없을 수 있습니다."
            ));
            messageDialog.setPositiveButton(null);

            messageDialog.show();
        }
    }

    public static Activity getDialogContext() {
        return context;
    }

    /**
     * Shaped as a Kotlin suspend callback, taking the value and a Continuation. It completes
     * immediately by returning Unit.INSTANCE after opening the resource.
     */
    private Object onDetailResource(DetailResource resource, Continuation continuation) {
        openDetailItem(resource);
        return Unit.INSTANCE;
    }

    private void openDalmelinDetail(View view) {
        // Works on a new PhonePlan built from the current presenter, so the base-amount change is
        // made on that new object, not on the presenter the screen holds.
        PhonePlan subModel = new PhonePlan(getCurrentPresenter());
        subModel.setBaseAmountByType(detailModel.getDeviceDiscount(), detailModel.isEligiblePlanType());
        DalmelinDetailDialog.FACTORY.create(subModel).show(getSupportFragmentManager(), "subDalmelinDetail");
    }

    private void showInfoDialog() {
        NoticeDialog.FACTORY.create(true).show(getSupportFragmentManager(), NoticeDialog.class.getName());
    }

    private void refreshAll() {
        refreshScreen(true, true);
    }

    /**
     * Example from a selected date of 15 March. Offsets (0, -1) give 1 April. (1, 3) gives 1 May
     * plus 3 days, which is 4 May. (-1, 5) adds no months, keeps the day, and gives 20 March.
     */
    private Calendar calculateDate(CalendarTerm term) {
        Calendar calendar = createCalendar();
        // 날짜 데이터
        if (term != null) {
            calendar.add(Calendar.MONTH, term.getMonthOffset() + 1); // 월 세팅 (+1)
            // Only a real month offset snaps to the 1st; -1 keeps the selected day.
            if (term.getMonthOffset() != -1) {
                calendar.set(Calendar.DAY_OF_MONTH, 1); // 실제로 해당 월의 1일로 변경
            }
            // -1 means no day offset.
            if (term.getDayOffset() != -1)
                calendar.add(Calendar.DAY_OF_YEAR, term.getDayOffset());
        }
        return calendar;
    }

    private Object onPendingNotice(ValvoriaDetailItem item, Continuation continuation) {
        // ConfirmDialog.DEFAULT is a shared config; clearing its shown flag after opening the
        // compare flow keeps a repeated emission from opening it again.
        ConfirmDialog.DialogConfig dialogConfig = ConfirmDialog.DEFAULT;
        boolean shown = dialogConfig.isShown();
        if (item.getItem() != null && shown) {
            openCompareFlow(false, item);
            dialogConfig.setShown(false);
        }
        return Unit.INSTANCE;
    }

    private void focusMemoInput(View view) {
        // Focus must be set first so the soft keyboard attaches to searchInput.
        searchInput.requestFocus();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(searchInput, 0);
    }

    private void refreshWith(boolean flag) {
        refreshScreen(flag, true);
    }

    private void showSignDialog(boolean flag) {
        // osType is null when the contract code is null or the device is unpurchased. Otherwise
        // "애플" gives IOS and any other code gives ANDROID.
        AddonInfo osType = detailModel.getContractCode() != null && !detailModel.isUnpurchased() ? detailModel.getContractCode().equals("애플") ? AddonInfo.IOS : AddonInfo.ANDROID : null;

        Product product = detailModel.getDiscountInfo();
        // Stays "" unless discount info exists and its formatted name is non-null.
        String discountCode = "";
        if (product != null && detailModel.getDiscountInfo().getFormattedName(true) != null)
            discountCode = detailModel.getDiscountInfo().getFormattedName(true);
        // true opens the select fragment with positional arguments that mirror the builder setters
        // in the else branch, so a change to one argument must be made in both. Results go to
        // applySelection or applySelectionChecked.
        if (flag) {
            InsuranceSelectFragment selectFragment = InsuranceSelectFragment.newInstance(
                    carrier, subTelecom,
                    osType,
                    !StorageDevice.isExcludedModel(detailModel.getContractSeries()) ? "" : "버즈",
                    carrier == Carrier.LG && detailModel.isRental() && !detailModel.getDiscountCode().contains("유예") ? true : false,
                    detailModel.getContract() != null ? detailModel.getContract().getDescription() : "",
                    detailModel.getPhoneName(), detailModel.getContractCode(), detailModel.getPhoneMdIdx(), detailModel.getContractFee(), discountCode);
            MobileDetailActivity activity = this;
            selectFragment.setListener(result -> activity.applySelection(result));
            selectFragment.show(getSupportFragmentManager(), InsuranceSelectFragment.class.getName());
        } else {
            InsuranceListFragment.ListArgsBuilder builder = new InsuranceListFragment.ListArgsBuilder(
                    carrier, subTelecom,
                    osType);

            // Only the list variant receives the device type.
            builder.setModelType(detailModel.getPlanDeviceType());
            builder.setEnableCategoryKeyword(!StorageDevice.isExcludedModel(detailModel.getContractSeries()) ? "" : "버즈");
            builder.setRentalMode(carrier == Carrier.LG && detailModel.isRental() && !detailModel.getDiscountCode().contains("유예") ? true : false);
            builder.setBasicCategory(detailModel.getContract() != null ? detailModel.getContract().getDescription() : "");
            builder.setPhoneName(detailModel.getPhoneName());
            builder.setPhoneMaker(detailModel.getContractCode());
            builder.setPhoneMdIdx(detailModel.getPhoneMdIdx());
            builder.setChulgoPrice(detailModel.getContractFee());
            InsuranceListFragment fragment = builder.build();
            MobileDetailActivity activity = this;
            fragment.setListener(result -> activity.applySelectionChecked(result));
            fragment.show(getSupportFragmentManager(), InsuranceListFragment.class.getName());
        }
    }

    // Collects the current screen state so it can be restored later
    private Bundle buildSaveState() {
        Bundle state;
        state = new Bundle();
        // Code reading this Bundle must use these same key strings; the two carriers are stored as
        // Serializable.
        state.putSerializable("telecom", carrier);
        state.putSerializable("subTelecom", subTelecom);

        // Both plans are wrapped in new PhonePlan objects before being stored.
        PhonePlan mainData = new PhonePlan(detailModel);
        PhonePlan mainBackup = new PhonePlan(alternateProduct);

        state.putParcelable("dpMainData", mainData);
        state.putParcelable("dpMainDataBackup", mainBackup);
        state.putParcelable("dpSubData", getCurrentPresenter());
        // The date tag is cast, so a non-CalendarTerm tag throws here; a null tag is stored as
        // null.
        state.putParcelable("dpSubDataDate", (CalendarTerm) changeStatusText.getTag());
        state.putParcelable("dpSubDataBackup", backupSubData);
        state.putParcelable("dpSubDataDateBackup", backupSubDate);

        state.putBoolean("dpSangdamMode", sangdamMode);

        state.putBoolean("TAG_VALVORIA_SPEC_VIEW_FOLD", specView.getIsFolded());
        state.putInt("TAG_VALVORIA_DETAIL_SPEC_WIDTH", specView.getValvoriaDetailSpecWidth());
        state.putInt("TAG_VALVORIA_DETAIL_SPEC_HEIGHT", specView.getValvoriaDetailSpecHeight());
        state.putInt("TAG_VALVORIA_DETAIL_HEADER_HEIGHT", specView.getSangdamModeHeaderHeight());

        // The key names do not follow the getters: KEEP stores isInsuranceChecked, SUB stores
        // isEnabled, ETC stores isFirstVisit, and NOTICE_MEMO stores isShowing.
        state.putBoolean("TAG_BACKUP_PHONE_KEEP_BTN_FOLD", viewModel.isInsuranceChecked());
        state.putBoolean("TAG_BACKUP_PHONE_SUB_BTN_FOLD", viewModel.isEnabled());
        state.putBoolean("TAG_BACKUP_PHONE_ETC_BTN_FOLD", viewModel.isFirstVisit());
        state.putBoolean("TAG_BACKUP_PHONE_NOTICE_MEMO_BTN_FOLD", viewModel.isShowing());

        state.putString("dpMemo", searchInput.getText().toString());

        // Seller and customer fields go into a nested Bundle under "bSeller". The sign path is
        // null when no image tag is set, and the date is the hintText tag cast to Serializable.
        Bundle seller = new Bundle();
        seller.putString("bSellerName", sellerNameText.getText().toString());
        seller.putString("bSellerPhone", sessionHolder.getTelephone());
        seller.putString("bCustomer", inputField.getText().toString());
        seller.putString("bCustomerPhone", customerPhoneInput.getText().toString());
        seller.putString("bSignPath", signImage.getTag() != null ? signImage.getTag().toString() : null);
        seller.putSerializable("bDate", (Serializable) hintText.getTag());
        state.putBundle("bSeller", seller);
        return state;
    }

    /**
     * Checks types in order and acts only on the first match; unmatched events are ignored. A
     * BannerItem toasts and then hides the panel through the same path as a panel click.
     */
    private Unit handleEvent(DetailEvent event) {
        if (event instanceof DetailEvent.SignEvent) showSignDialog(((DetailEvent.SignEvent) event).getFlag());
        else if (event instanceof DetailEvent.SelectEvent) openDetailItem(((DetailEvent.SelectEvent) event).getResource());
        else if (event instanceof ToastMessage) ToastUtil.show(getApplicationContext(), ((ToastMessage) event).getMessage());
        else if (event instanceof BannerItem) {
            ToastUtil.show(getApplicationContext(), ((BannerItem) event).getMessage());
            actionPanel.setVisibility(View.GONE);
            actionPanel.setTag(8);
            onActionPanelClosed();
        } else if (event instanceof DetailEvent.CompareEvent) {
            ValvoriaDetailItem item = ((DetailEvent.CompareEvent) event).getItem();
            openCompareFlow(false, item);
        }
        return Unit.INSTANCE;
    }

    private void onSaveComplete(InputDialogFragment dialog, int code, ApiResponse response) {
        // Fired from the saveForm callback in pickSignImage; the toast and dismiss happen whatever
        // code and response hold.
        ToastUtil.show(getContext(), "저장되었습니다.");
        dialog.dismiss();
    }

    /**
     * flag2 rebuilds the plan views before anything else reads them, and flag adds updateViews.
     * refreshAll passes (true, true) and refreshWith passes (flag, true). reloadPlanState is
     * scheduled rather than run inline, and row alignment is posted after the other updates.
     */
    private void refreshScreen(boolean flag, boolean flag2) {
        if (flag2) rebuildPlanViews();
        refreshDetailViews();
        updatePlanView();
        MobileDetailActivity activity = this;
        scheduleTask(() -> activity.reloadPlanState());
        updateLayouts();
        updateNoticeLines();
        if (flag) updateViews();
        scheduleRefresh();
        updatePlanRows();
        updatePriceVisibility();
    }

    private void showPreciousNotice() {
        MessageDialog messageDialog = new MessageDialog(context);
        // The message begins with the plan's discount code, so that product name appears in the
        // text.
        messageDialog.setMessage(detailModel.getDiscountCode() + " 상품으로 개통 시\n" +
                "전산상 선납금납부로 진행이 불가능합니다.\n" +
                "선납금납부를 원하시면 개통 완료 후 진행바랍니다.");
        messageDialog.setPositiveButton(null);

        messageDialog.show();
    }

    private Calendar createCalendar() {
        // Every date from calculateDate starts from the consult helper's selected date.
        return calendarHelper.getSelectedDate();
    }

    private Object onSubscriptionChanged(StandardHalbuYakjungState state, Continuation continuation) {
        // An empty tkIdx skips both applying the installment and the full refresh.
        if (!state.getTkIdx().isEmpty()) {
            applyInstallment(state);
            refreshAll();
        }
        return Unit.INSTANCE;
    }

    private void pickSignImage(InputDialogFragment dialog, androidx.fragment.app.m_2 manager, String[] values) {
        // values must hold at least one element; a blank title becomes "제목없음".
        String memo = StringUtils.isBlank(values[0]) ? "제목없음" : values[0];

        ItemRecord record = createRequestData();
        record.setCode(memo);

        String signPath = signImage.getTag() == null ? "" : "file://" + signImage.getTag().toString();
        MobileDetailActivity activity = this;
        // Both boolean options are fixed to true here, and the result is handed to onSaveComplete
        // with the same dialog.
        FormDataWriter.saveForm(getContext(), true, true, record, "", signPath, null, (code, response) -> {
            activity.onSaveComplete(dialog, code, response);
        });
    }

    private void showImage(String url) {
        // An empty URL hides the panel and runs the close hook, the same as onImageChanged without
        // an image.
        if (!url.isEmpty()) {
            // Example: a 1080px screen with 24px xl margins gives 1032, so the override width
            // becomes 1500.
            int imageWidth = StringUtils.getScreenWidth(getWindowManager()) - getResources().getDimensionPixelSize(R.dimen._margin_padding_xl) * 2;
            actionPanel.setVisibility(View.VISIBLE);
            actionPanel.setTag(0);
            // Width at least 1500px, height kept at the original size
            Glide.with(arrowImage.getContext())
                    .load(url)
                    .apply(new RequestOptions().override(Math.max(imageWidth, 1500), Integer.MIN_VALUE))
                    .into(arrowImage);
            MobileDetailActivity activity = this;
            arrowImage.setOnClickListener(view -> activity.showCarrierPicker(view));
            // Clicking the image goes to showCarrierPicker, not onActionPanelClick.
            registerWindowFocusListener();
        } else {
            actionPanel.setVisibility(View.GONE);
            actionPanel.setTag(8);
            onActionPanelClosed();
        }
    }

    private void showLteNotice(PlanDetail currentMainData, PlanDetail newMainData, boolean canIssue) {
        // The two flags differ only in canIssue, so together they show the notice for either
        // value. It appears on KT when moving from a 5G to a 4G plan whose taxed fee at the
        // display limit is positive.
        boolean is5g2lte = carrier == Carrier.KT && canIssue
                && currentMainData.getDeviceType().equals(DeviceType.PHONE5G)
                && newMainData.getFeeWithTax(true, detailModel.getDisplayLimit()) > 0
                && newMainData.getDeviceType().equals(DeviceType.PHONE4G);

        boolean is5g2lte_not = carrier == Carrier.KT && !canIssue
                && currentMainData.getDeviceType().equals(DeviceType.PHONE5G)
                && newMainData.getFeeWithTax(true, detailModel.getDisplayLimit()) > 0
                && newMainData.getDeviceType().equals(DeviceType.PHONE4G);

        if (is5g2lte || is5g2lte_not) {
            MessageDialog messageDialog = new MessageDialog(context);
            messageDialog.setMaxWidth((int) (StringUtils.getScreenWidth(getWindowManager()) * 0.6f));
            messageDialog.setMessage("선택하신 변경 후 요금제는 LTE 스폰서/심플 신청 시 약정할인을 받을 수 있습니다.");
            messageDialog.setMessageTextSize(getResources().getDimensionPixelSize(R.dimen._14sp));
            messageDialog.setFooterText("※ 단, LTE 스폰서/심플 신청 시 5G 스폰서가 해지되어\n" + " 할인받은 지원금이 위약금으로 청구되니 주의 바랍니다.");

            messageDialog.setPositiveButton(null);

            messageDialog.show();
        }
    }

    private void showSubPlanDetail(String planCode, boolean flag1, boolean flag2, ClickAction clickAction) {
        // Fixes the second and fifth option flags to true and the sixth to false; only the plan
        // code, the two flags and the click action vary.
        openProductOption(planCode, true, flag1, flag2, true, false, clickAction);
    }

    private Object onImageChanged(ResultItem item, Continuation continuation) {
        // Without an image the panel is hidden and onActionPanelClosed runs, the same as the
        // empty-URL branch of showImage.
        if (item.hasImage()) showImage(item.getImageUrl());
        else {
            actionPanel.setVisibility(View.GONE);
            actionPanel.setTag(8);
            onActionPanelClosed();
        }
        return Unit.INSTANCE;
    }
}
