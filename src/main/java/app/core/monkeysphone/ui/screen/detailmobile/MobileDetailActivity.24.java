/*
 * Drives a device detail screen: it loads comparison model names, shows a plan list, applies the
 * chosen contract to detailModel, and checks a picked plan against the model's benefit label
 * before running the caller's action. openCompareFlow sends a PlanListResponse request; its
 * callback may first apply a remembered Skylife item, then opens ValvoriaFragment, whose list
 * selection also ends in applyDetailResult. applyDetailResult copies values out of detailModel,
 * compares the old and new device types, swaps the contract, refreshes views and ends in
 * openDalmelinSelector, either at once or after a second model-name request. checkPlanAndProceed and
 * showPlanNotice share one lazily built dialog, and back presses and touches are handled
 * separately.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import app.util.MessageDialog;
import app.util.PrefUtil;
import app.util.PreviewHost;
import app.util.StringUtils;
import app.util.ToastUtil;

import app.model.AgreementType;
import app.model.CalendarTerm;
import model.CompareModel;
import model.DeviceType;
import app.model.PhonePlan;
import app.model.PlanDetail;
import app.model.ProductDetail;
import app.model.SubscriptionType;

import app.api.response.ApiRequest;
import app.api.response.ApiResponse2;
import app.api.response.PlanListResponse;
import app.telecom.Carrier;

import app.coupon.PlanType;
import app.valvoria.event.ValvoriaFragment;
import valvoria.OnSelectListItemListener;
import detail.model.ValvoriaDetailItem;
import listener.ClickAction;
import plan.PlanSelection;
import price.PriceFormatter;
import pricing.PriceSheet;
import skylife.SkylifePlan;
import core.monkeysphone.R;
import sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareSpec;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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

import java.util.ArrayList;
import java.util.List;

public class MobileDetailActivity extends MobileDetailBaseActivity implements PreviewHost {

    /**
     * Every dialog and toast in this class is built on this shared static activity reference
     * rather than on this, so it has to be assigned before any of those methods run.
     */
    private static AppCompatActivity context;
    TextView titleText;
    AppCompatImageView closeButton;
    RelativeLayout contractLayout;
    RelativeLayout discountLayout;
    TextView contractText;
    RelativeLayout optionLayout;
    MessageDialog alertDialog;
    RelativeLayout benefitLayout;
    TextView discountDescText;
    /**
     * pointDiscount through hasChargeableItem are written only in applyDetailResult, from
     * detailModel, before setContract runs.
     */
    int pointDiscount;
    int otherDiscount;
    int sharedDiscount;
    TextView callText;
    int optionAmount;
    int addonAmount;
    int mainFeeCapped;
    TextView countLabelText;
    int cashDiscount;
    ConstraintLayout rootLayout;
    int periodValue;
    String contractLabel;
    TextView detailText;
    boolean hasChargeableItem;
    TextView deliveryText;
    TextView dateText;
    TextView amountLabelText;
    TextView summaryText;
    private Carrier carrier;
    LinearLayout extraContainer;
    private Carrier subTelecom;
    TextView amountText;
    TextView badgeText;
    ImageView deviceImage;
    SeekBar colorSeekBar;
    LinearLayout inputContainer;
    TextView modelNameText;
    LinearLayout priceContainer;
    EditText inputField;
    EditText customerPhoneInput;
    AutoCompleteTextView searchInput;
    ImageView backButton;
    TextView colorText;
    TextView storageText;
    ImageView shareButton;
    TextView telecomText;
    ImageView compareButton;
    ImageView infoButton;
    TextView planNameText;
    TextView monthlyFeeText;
    private PlanDetail backupSubData;
    ImageView arrowImage;
    TextView installmentText;
    private CalendarTerm backupSubDate;
    PriceSheet priceSheet;
    TextView totalPriceText;
    PlanSelection planSelection;
    TextView supportText;
    TextView noticeText;
    private final int ACTION_MODIFY;
    private final int ACTION_DEFAULT;
    /**
     * Central mutable state read and written by every method here; only handleBackPress checks it
     * for null.
     */
    private PhonePlan detailModel;
    /**
     * When true, openCompareFlow shows a toast and sends no request.
     */
    private boolean sangdamMode;
    /**
     * True when the old plan's device type and the new contract's kind differ, except for the
     * UNKNOWN_4G/PHONE4G and UNKNOWN_5G/PHONE5G pairs, which count as equal.
     */
    boolean isCustomized;
    boolean flagged;
    /**
     * Cleared at the start of applyDetailResult, then set to the contract summary on branches that
     * open the selector without a loaded model name; flagged is reset to false next to it each
     * time.
     */
    String pendingPlanName;
    /**
     * Filled only for Skylife, so the asynchronous response in openCompareFlow can apply that item
     * when it arrives.
     */
    private ValvoriaDetailItem pendingDialog;

    /**
     * The varargs parameter lets callers leave out the item; only the first element is read, and
     * an empty array gives null.
     */
    void openCompareFlow(Boolean showCompare, ValvoriaDetailItem... view) {
        ValvoriaDetailItem item;
        if (view.length > 0) {
            item = view[0];
        } else {
            item = null;
        }
        if (carrier == Carrier.Skylife && item != null) {
            pendingDialog = item;
        }
        if (sangdamMode) {
            ToastUtil.show(context, getString(R.string.msg_sangdam_not_mvno));
        } else {
            // onResult runs after the request's execute call; everything after the response,
            // including showing the list, happens inside it.
            ApiRequest request = new PlanListResponse(getContext(), PlanListResponse.PlanOperation.LOAD) {

                @Override
                public void onResult(int resultCode, ApiResponse2 response) {
                    // The stored sort order and subsidy filter fall back to these literals when no
                    // preference has been saved.
                    String sorted = PrefUtil.getString(MobileDetailActivity.this.getContext(), "_RENEWAL_VALVORIA_COMPARE", "기본정렬순");
                    String modelName = PrefUtil.getString(MobileDetailActivity.this.getContext(), "_RENEWAL_VALVORIA_SUBSIDY", "전체");
                    String compareModel = "";
                    String compareModelId = "";
                    // On failure both compare names stay empty strings and are still passed to the
                    // fragment.
                    if (response.isSuccess()) {
                        compareModelId = ((CompareModel) response.getList().get(0)).get5gModel();
                        compareModel = ((CompareModel) response.getList().get(0)).getLteModel();
                    }

                    // carrier is read again at response time, so a remembered item is applied only
                    // if the carrier is still Skylife.
                    if (pendingDialog != null && carrier == Carrier.Skylife && pendingDialog.getSkylifePlan() != null) {
                        final SkylifePlan loadOptions = pendingDialog.getSkylifePlan();
                        // Copies the SkylifePlan fields into the ProductDetail constructor in its
                        // parameter order; the network level is converted to int and the unlimited
                        // flag is boxed.
                        ProductDetail detail = new ProductDetail(loadOptions.getPlanIdx(), loadOptions.getPlanCode(), loadOptions.getPlanName(), loadOptions.getPlanSummary(), loadOptions.getCategory(), loadOptions.getMonthlyFee(), loadOptions.getDataInfo(), loadOptions.getCallInfo(), Integer.valueOf(loadOptions.getNetworkLevel()).intValue(), Boolean.valueOf(loadOptions.isUnlimited()), loadOptions.getBenefitText(), loadOptions.getPlanGroup(), loadOptions.getTelecomCode(), loadOptions.getDiscountInfo(), loadOptions.getDescription(), loadOptions.getExtraInfo());
                        // upgrade is false here, so the transfer type is left as it is.
                        applyDetailResult(detail, loadOptions.getPlanItems(), false, pendingDialog.getDiscountType());
                    }

                    // showCompare is a Boolean and is unboxed here, so callers must pass a
                    // non-null value.
                    if (showCompare) {
                        String modelPrice = PriceFormatter.format(modelName, carrier, subTelecom);
                        final ValvoriaFragment valvoriaFragment = ValvoriaFragment.Companion.newInstance(true, carrier, subTelecom, false, compareModelId, compareModel, sorted, "", modelPrice, false, detailModel.getPlanType().getCode(), detailModel.getContractCode());
                        // Finishes any open ActCompareSpec before starting a new one, so at most
                        // one comparison screen is kept; spec arguments are added only when
                        // specView exists.
                        valvoriaFragment.setOnCompareClickListener(intent -> {
                            if (ActCompareSpec.getActivityInstance() != null) {
                                ActCompareSpec.getActivityInstance().finish();
                            }

                            if (specView != null) {
                                intent.putExtras(ActCompareSpec.buildSpecArguments(specView.getSpecDataOrNull(), specView.getSelectedColorIndex(), 0));
                            }
                            valvoriaFragment.Y1();
                            MobileDetailActivity.this.startActivity(intent);
                        });
                        // A list pick goes through the same applyDetailResult path as the
                        // remembered Skylife item.
                        valvoriaFragment.setOnSelectListItemListener(new OnSelectListItemListener() {

                            @Override
                            public void onItemSelected(ProductDetail productDetail, List items, boolean b, AgreementType discountType) {
                                applyDetailResult(productDetail, items, b, discountType);
                            }
                        });
                        valvoriaFragment.show(MobileDetailActivity.this.getSupportFragmentManager(), ValvoriaFragment.class.getSimpleName());
                    }
                }
            };
            // Both request parameters identify the carrier pair and the member; the same pair is
            // sent by the second request in applyDetailResult.
            request.addParam("MCDP_tk_idx", Carrier.getTelecomIdx(carrier, subTelecom));
            request.addParam("MCDP_m_idx", PrefUtil.getMemberIndex(getContext()));
            request.execute(true, false);
        }
    }

    /**
     * Applies a newly chosen contract: replaces extras, sets the transfer and discount modes,
     * saves the current values, decides isCustomized, swaps the contract, refreshes, then opens
     * the plan selector by one of several routes.
     */
    void applyDetailResult(ProductDetail contract, List extras, boolean upgrade, AgreementType discountType) {
        // A null list keeps the current entries; a non-null one replaces the contents of the
        // existing list object instead of swapping the reference.
        if (extras != null) {
            if (detailModel.getExtraEntries() == null) {
                detailModel.setExtraEntries(new ArrayList<>());
            }
            detailModel.getExtraEntries().clear();
            detailModel.getExtraEntries().addAll(extras);
        }
        // An upgrade always forces MNP as the transfer type.
        if (upgrade) {
            detailModel.setTransferType(SubscriptionType.MNP);
        }
        // Read as (code non-empty and has the marker) or (new type name lacks the marker). If the
        // new name lacks it, discountType is applied; if both the new name and the current code
        // have it, nothing changes; if only the new name has it, GONGSI is forced.
        if (!StringUtils.isEmpty(detailModel.getContractCode()) && detailModel.getContractCode().contains("미구매") || !contract.getTypeName().contains("미구매")) {
            if (!contract.getTypeName().contains("미구매")) {
                detailModel.setDiscountMode(discountType);
            }
        } else {
            detailModel.setDiscountMode(AgreementType.GONGSI);
        }

        // Read before setContract so the later SD-B190 test can compare the old series with the
        // new one from getContractSeries.
        String compareModelName = detailModel.getContractSeries();
        String compareModelTypeName = detailModel.getDeviceModelName();
        planSelection = null;
        // keep the values of the current plan before the new contract is applied
        contractLabel = detailModel.getContractLabel();
        pointDiscount = detailModel.getPointDiscount();
        otherDiscount = detailModel.getOtherDiscount();
        sharedDiscount = detailModel.getSharedDiscount();
        optionAmount = detailModel.getOptionAmount();
        addonAmount = detailModel.getAddonAmount();
        mainFeeCapped = detailModel.getMainFeeCapped();
        cashDiscount = detailModel.getCashDiscount();
        periodValue = detailModel.getPeriodValue();
        hasChargeableItem = detailModel.hasChargeableItem();

        // Falls back to the plan's own device type when the model has none or holds
        // DeviceType.NULL.
        DeviceType planDeviceType = detailModel.getDeviceType();
        if (planDeviceType == null || planDeviceType == DeviceType.NULL) {
            planDeviceType = detailModel.getPlanDeviceType();
        }
        DeviceType contractDeviceType = contract.getKind();

        // Example: an old PHONE4G plan with a new PHONE5G contract gives true, while UNKNOWN_4G
        // against PHONE4G is reset to false by the next check.
        isCustomized = planDeviceType != null && !planDeviceType.equals(contractDeviceType);
        if (planDeviceType == DeviceType.UNKNOWN_4G && contractDeviceType == DeviceType.PHONE4G || planDeviceType == DeviceType.PHONE4G && contractDeviceType == DeviceType.UNKNOWN_4G) {
            isCustomized = false;
        }
        if (planDeviceType == DeviceType.UNKNOWN_5G && contractDeviceType == DeviceType.PHONE5G || planDeviceType == DeviceType.PHONE5G && contractDeviceType == DeviceType.UNKNOWN_5G) {
            isCustomized = false;
        }

        // refreshSpec and refreshDetailViews run after setContract, so they see the new contract.
        detailModel.setContract(contract);
        refreshSpec(0);
        refreshDetailViews();
        // Promo rows are hidden when the new contract code or series contains either marker
        // substring.
        hidePromoRows(detailModel.getContractCode().contains("삼성") || detailModel.getContractSeries().contains("자급제"));

        // Reset before the branches, so a stale name from an earlier pick never survives.
        pendingPlanName = null;
        flagged = false;
        // A NullPointerException anywhere below abandons the remaining steps, but the contract and
        // fields already changed stay changed.
        try {
            // Direct path: a device name exists, the move is not a 4G plan to a 5G contract, the
            // types match, and a phone on either side is paired with a phone or a tablet on the
            // other.
            if (!StringUtils.isEmpty(detailModel.getDeviceModelName())
                    && (detailModel.getPlanDeviceType() != DeviceType.PHONE4G || contractDeviceType != DeviceType.PHONE5G)
                    && !isCustomized
                    && (DeviceType.isPhone(planDeviceType) || DeviceType.isTablet(planDeviceType) || !DeviceType.isPhone(contractDeviceType))
                    && (DeviceType.isPhone(contractDeviceType) || DeviceType.isTablet(contractDeviceType) || !DeviceType.isPhone(planDeviceType))) {
                // Both branches open the selector with the summary; the else branch also keeps the
                // summary as pendingPlanName. It is taken when the old series has SD-B190 and the
                // old model name has both ZEM and the marker, or when only the new series has
                // SD-B190.
                if (!StringUtils.isEmpty(detailModel.getDeviceModelName())
                        && (StringUtils.isEmpty(compareModelName) || StringUtils.isEmpty(compareModelTypeName) || !compareModelName.contains("SD-B190") || !compareModelTypeName.contains("ZEM") || !compareModelTypeName.contains("라이트"))
                        && (StringUtils.isEmpty(compareModelName) || StringUtils.isEmpty(detailModel.getContractSeries()) || compareModelName.contains("SD-B190") || !detailModel.getContractSeries().contains("SD-B190"))) {
                    openDalmelinSelector(contract.getSummary());
                } else {
                    pendingPlanName = contract.getSummary();
                    flagged = false;
                    openDalmelinSelector(contract.getSummary());
                }
            } else {
                // A non-phone contract needs no model-name lookup, so the selector opens at once
                // with the summary kept as pending.
                if (contract.getKind() != DeviceType.PHONE4G && contract.getKind() != DeviceType.PHONE5G) {
                    pendingPlanName = contract.getSummary();
                    flagged = false;
                    openDalmelinSelector(contract.getSummary());
                } else {
                    // For a 4G or 5G phone contract, the stored LTE or 5G comparison model name
                    // becomes the plan memo before the selector opens.
                    ApiRequest request = new PlanListResponse(getContext(), PlanListResponse.PlanOperation.LOAD) {

                        @Override
                        public void onResult(int resultCode, ApiResponse2 response) {
                            if (response.isSuccess()) {
                                pendingPlanName = null;
                                flagged = false;
                                String str;
                                if (contract.getKind() == DeviceType.PHONE4G) {
                                    str = ((CompareModel) response.getList().get(0)).getLteModel();
                                } else {
                                    str = ((CompareModel) response.getList().get(0)).get5gModel();
                                }
                                // An empty stored name falls back to the contract summary.
                                if (str.equals("")) {
                                    str = contract.getSummary();
                                }
                                // The plan items are saved first and put back, so replacing the
                                // plan with a fresh PlanDetail keeps them.
                                ArrayList ext = detailModel.getPlanItems();
                                detailModel.setPlan(new PlanDetail());
                                detailModel.setPlanMemo(str);
                                detailModel.setPlanItems(ext);
                                openDalmelinSelector(contract.getSummary());
                            } else {
                                pendingPlanName = contract.getSummary();
                                flagged = false;
                                openDalmelinSelector(contract.getSummary());
                            }
                        }
                    };
                    request.addParam("MCDP_tk_idx", Carrier.getTelecomIdx(carrier, subTelecom));
                    request.addParam("MCDP_m_idx", PrefUtil.getMemberIndex(getContext()));
                    request.execute(true, false);
                }

                // Evaluated in the same call, whatever the request later returns: a type mismatch,
                // or a phone on one side paired with a non-phone, non-tablet on the other, clears
                // the selected plan.
                if (isCustomized
                        || !DeviceType.isPhone(planDeviceType) && !DeviceType.isTablet(planDeviceType) && DeviceType.isPhone(contractDeviceType)
                        || !DeviceType.isPhone(contractDeviceType) && !DeviceType.isTablet(contractDeviceType) && DeviceType.isPhone(planDeviceType)) {
                    setSelectedPlan(null);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides whether and when act runs for the picked plan: a null act does nothing, a null item
     * runs act(null), and a model with no benefit label runs act(item). Otherwise the label's
     * combination rules add notices, dialogs or plan resets around the call.
     */
    protected void checkPlanAndProceed(final PlanDetail item, final ClickAction act, final boolean show) {
        if (act != null) {
            try {
                if (item == null) {
                    act.onAction(null);
                } else if (StringUtils.isEmpty(detailModel.getBenefitLabel())) {
                    act.onAction(item);
                } else if (PlanType.TYPE_PRICESUM != PlanType.fromName(detailModel.getBenefitLabel()) && PlanType.TYPE_GAMUSA_MOBILE != PlanType.fromName(detailModel.getBenefitLabel())) {
                    boolean isAvailable = item.isCombinable(carrier, detailModel.getBenefitLabel());
                    // Example: monthly price 69000 and discount 5000 give 64000, which falls in
                    // [59900, 70000), so a PHONE4G item is restricted.
                    int userAmount = item.getMonthlyPrice(false) - item.getDiscountAmount(false, detailModel.getDisplayLimit());
                    boolean isRestricted = item.getDeviceType() == DeviceType.PHONE4G && userAmount >= 59900 && userAmount < 70000;
                    boolean isPrime = detailModel.getBenefitLabel().contains("프리미엄") && detailModel.getBenefitLabel().contains("싱글결합");
                    // With show set, the prime check runs on the default plan info, otherwise on
                    // the item itself.
                    PlanDetail defaultOption = show ? getDefaultInfo() : item;
                    // The lower bound subtracts the base discount, but the upper bound subtracts
                    // the display-limited discount amount.
                    boolean isPrimeStandard = isPrime && !isPlanDataMissing() && defaultOption.getDeviceType() == DeviceType.PHONE4G && defaultOption.getBasePrice() - defaultOption.getBaseDiscount() >= 59900 && defaultOption.getBasePrice() - defaultOption.getDiscountAmount(false, detailModel.getDisplayLimit()) < 70000;
                    if (isPrime && !isAvailable && (!StringUtils.isEmpty(detailModel.getPlanDescription()) || isRestricted && show)) {
                        if (show) {
                            if (isRestricted) {
                                act.onAction(item);
                                // In the restricted case act has already run before the dialog
                                // appears; the negative button only calls resetOptions.
                                showConditionDialog(true, false, true, "적용", null, "미적용", this::resetOptions);
                            } else {
                                // Here act is deferred to applyAndRefresh on the positive button;
                                // the negative button has no handler, so act never runs.
                                showConditionDialog(true, true, false, "변경", (view) -> applyAndRefresh(act, item, view), "변경하지 않음", null);
                            }
                        } else {
                            showPlanNotice(false, detailModel.getBenefitLabel());
                            act.onAction(item);
                        }
                    } else {
                        if (show) {
                            // With show set, the notice depends on the default plan info rather
                            // than the picked item.
                            if (!isPlanDataMissing() && (!getDefaultInfo().isCombinable(carrier, detailModel.getBenefitLabel()) || isPrimeStandard)) {
                                showPlanNotice(false, detailModel.getBenefitLabel());
                            }
                        } else if (!isAvailable || isPrimeStandard) {
                            showPlanNotice(false, detailModel.getBenefitLabel());
                        }

                        // Both branches run act; an unavailable plan shown to the user also resets
                        // the model's plan state first.
                        if (!isAvailable) {
                            if (show) {
                                detailModel.resetPlanState();
                            }
                            act.onAction(item);
                        } else {
                            act.onAction(item);
                        }
                    }
                } else if (item.isCombinable(carrier, detailModel.getBenefitLabel())) {
                    act.onAction(item);
                    if (!isPlanDataMissing() && !getDefaultInfo().isCombinable(carrier, detailModel.getBenefitLabel())) {
                        showPlanNotice(false, detailModel.getBenefitLabel());
                    }
                } else {
                    // show is passed as the notice's desc flag; the plan state is reset on the
                    // model when shown, otherwise on the current presenter if one exists.
                    showPlanNotice(show, detailModel.getBenefitLabel());
                    if (show) {
                        detailModel.resetPlanState();
                    } else if (getCurrentPresenter() != null) {
                        getCurrentPresenter().resetPlanState();
                    }
                    act.onAction(item);
                }

            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.show(context, "해당 단말기에 적용할 수 없는 요금제입니다.");
            }
        }
    }

    @Override
    protected void handleBackPress() {
        if (detailModel != null) {
            if (StringUtils.isEmpty(detailModel.getContractSeries()) && StringUtils.isEmpty(detailModel.getPlanDescription())) {
                finish();
            } else if (!context.isDestroyed()) {
                new MessageDialog(context).setMessage("이전 페이지로 돌아가시겠습니까?").setPositiveButton(this::onCloseClick).setNegativeButton(null).show();
            }
        } else {
            finish();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Rect dialogRect = new Rect();
        int[] location = new int[2];
        searchInput.getLocationInWindow(location);

        // The raw event coordinates are tested against each field's global visible rectangle.
        searchInput.getGlobalVisibleRect(dialogRect);

        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (dialogRect.contains((int) ev.getX(), (int) ev.getY())) {
                if (searchInput.hasFocus()) {
                    searchInput.clearFocus();
                    InputMethodManager imm1 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm1.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
                    imm1.hideSoftInputFromWindow(customerPhoneInput.getWindowToken(), 0);
                    imm1.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);

                    ((View) searchInput.getParent()).requestFocus();
                }
            }
        } else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 현재 focus가 edittext 1,2 클릭 시 해당 edittext에 포커스 요청
            Rect r1 = new Rect(), r2 = new Rect();
            int[] location1 = new int[2];
            int[] location2 = new int[2];

            inputField.getLocationInWindow(location1);
            customerPhoneInput.getLocationInWindow(location2);

            inputField.getGlobalVisibleRect(r1);
            customerPhoneInput.getGlobalVisibleRect(r2);

            int x = (int) ev.getX();
            int y = (int) ev.getY();

            // Fields are checked in a fixed order, so where rectangles overlap, inputField wins
            // over customerPhoneInput, which wins over the search field.
            if (r1.contains(x, y)) {
                inputField.requestFocus();
            } else if (r2.contains(x, y)) {
                customerPhoneInput.requestFocus();
            } else if (dialogRect.contains(x, y)) {
                searchInput.requestFocus();
            } else if (inputField.hasFocus() || customerPhoneInput.hasFocus() || searchInput.hasFocus()) {
                inputField.clearFocus();
                customerPhoneInput.clearFocus();
                searchInput.clearFocus();
                // 포커스 제거
                InputMethodManager imm1 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm1.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
                imm1.hideSoftInputFromWindow(customerPhoneInput.getWindowToken(), 0);
                imm1.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);

                ((View) searchInput.getParent()).requestFocus();
            }
        }

        // The event is always passed on, so the focus handling never consumes a touch.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * An empty or null name shows nothing; the dialog is built once, its message is replaced on
     * every call, and it is shown only if not already visible.
     */
    protected void showPlanNotice(boolean desc, String name) {
        if (!StringUtils.isEmpty(name)) {
            if (alertDialog == null) {
                alertDialog = new MessageDialog(context);
                alertDialog.setPositiveButton(null);
            }
            // The prefix depends on desc; only the second one ends with a space before the
            // newline.
            String notice = desc ? "해당 요금제는" : "변경할 요금제는 ";
            // Cuts the name at the opening bracket before the benefit rule's name: with rule name
            // Rule, the name Plan A(Rule) becomes Plan A.
            if (detailModel.getBenefitRule() != null && name.contains("(" + detailModel.getBenefitRule().getName())) {
                name = name.substring(0, name.indexOf("(" + detailModel.getBenefitRule().getName()));
            }
            // Any part from the TV add-on marker onward is also cut off.
            if (name.contains("+TV플러스")) {
                name = name.substring(0, name.indexOf("+TV플러스"));
            }
            // The message is the prefix, a newline, the bracketed name, a newline, then the fixed
            // sentence.
            notice += ('\n');
            notice += '[' + name + "]";
            notice += '\n';
            notice += "결합 상품 가입이 불가능합니다.";
            alertDialog.setMessage(notice);

            if (!alertDialog.isShowing()) {
                alertDialog.show();
            }
        }
    }

}
