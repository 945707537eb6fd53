/*
 * Builds a phone plan detail screen by filling one shared PhonePlan model from the launching
 * intent, then keeping that model in step with discount, benefit and add-on edits.
 * readIntentExtras picks one of four start paths: restoring saved flow state, loading a
 * consultation record or preset through MenuSettings, fetching a linked device and plan by index
 * through apiService, or asking the view model for the user's mobile info. Network callbacks write
 * into detailModel and then call refresh helpers, so the model must already exist before
 * readIntentExtras runs. Edit handlers such as removeItem and applyDiscountChange change the model
 * first and redraw the views afterwards.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import K6.I_2;

import app.api.response.ApiResult;
import app.api.response.BohumKind;
import app.api.response.MenuSettings;
import app.callback.ClickAction;
import app.cardissue.CardIssueFragment;
import app.garnevan.InsuranceParcelable;
import app.date.ChargeLookup;
import app.dialog.ImagePopupFragment;
import app.dialog.PrintFragment;
import app.guidebook.DialogHolder;
import app.guidebook.ServiceType;
import app.item.ChargeCalculator;
import app.item.PriceResult;
import app.item.Product;
import app.model.AgreementType;
import app.model.BenefitType;
import app.model.CalendarTerm;
import app.model.DetailItem;
import app.model.DeviceType;
import app.model.MobileItem;
import app.model.PhonePlan;
import app.model.PlanDetail;
import app.model.ProductDetail;
import app.model.SubscriptionType;
import app.product.RentalType;
import app.telecom.Carrier;
import app.util.BaseDetailFlow;
import app.util.IDetailStateProvider;
import app.util.PrefUtil;
import app.util.StorageDevice;
import app.util.StringUtils;
import app.util.ToastUtil;
import data.network.api.ApiService;
import valvoria.response.ValvoriaDetailDataResponse;
import valvoria.response.ValvoriaDetailDatasResponse;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MobileDetailActivity extends MobileDetailBaseActivity implements IDetailStateProvider {

    /**
     * Static context handed to MenuSettings and to some toasts; because it is static it is shared
     * by every instance of this activity.
     */
    private static androidx.appcompat.app.c_2 dialogContext2;
    TextView cardNameText;
    ImageView phoneImage;
    private DetailMobileViewModel viewModel;
    TextView titleText;
    int discountRate;
    View dividerView;
    ConstraintLayout headerLayout;
    ConstraintLayout footerLayout;
    TextView priceText;
    ViewGroup itemContainer;
    private Carrier carrier;
    LinearLayout serviceLayout;
    private Carrier subTelecom;
    TextView modelNameText;
    LinearLayout benefitLayout;
    ApiService apiService;
    TextView telecomText;
    AutoCompleteTextView searchInput;
    ImageView backImage;
    TextView monthlyText;
    ImageView logoImage;
    ImageView arrowImage;
    PrintFragment bottomBar;
    TextView joinTypeText;
    TextView discountText;
    private final int activityMode;
    /**
     * The single model that every start path, network callback and edit handler reads and writes.
     */
    private PhonePlan detailModel;
    private DialogHolder bugaServiceResult;
    boolean isCustomized;
    boolean flagged;

    /**
     * Maps the signup type before choosing a start path, so every path begins with consistent
     * transfer-type flags. Any exception thrown while this method runs is caught and printed,
     * which leaves the screen in whatever partial state it had reached.
     */
    private void readIntentExtras() {
        try {
            Bundle extras = getIntent().getExtras();

            // Both a missing extras bundle and a missing signupType fall back to "CHANGE".
            String signupType = extras != null ? extras.getString("signupType") : null;
            if (signupType == null) {
                signupType = "CHANGE";
            }

            SubscriptionType subscriptionType = SubscriptionType.CHANGE;

            // "NEW" becomes NEW and "MOVE" becomes MNP; every other string, "CHANGE" included,
            // stays CHANGE.
            if ("NEW".equals(signupType)) {
                subscriptionType = SubscriptionType.NEW;
            } else if ("MOVE".equals(signupType)) {
                subscriptionType = SubscriptionType.MNP;
            }

            // Exactly one of the three flags below ends up true. For example, "MOVE" gives MNP, so
            // member is false, discountHidden is true and enabled is false.
            detailModel.setTransferType(subscriptionType);
            detailModel.setMember(subscriptionType == SubscriptionType.NEW);
            detailModel.setDiscountHidden(subscriptionType == SubscriptionType.MNP);
            detailModel.setEnabled(subscriptionType == SubscriptionType.CHANGE);

            updatePriceVisibility();
            // Branch priority: an activity extra equal to the BaseDetailFlow class name wins over
            // lIdx or presetIdx, and those win over any other activity extra; with none of these,
            // the view model loads the data.
            if (extras.getString("activity") != null && extras.getString("activity").equals(BaseDetailFlow.class.getName())) {
                restoreDetailState();
            } else if (!StringUtils.isEmpty(extras.getString("lIdx")) || !StringUtils.isEmpty(extras.getString("presetIdx"))) {
                // 상담 저장 데이터(lIdx) 또는 프리셋(presetIdx) 을 불러옴
                MenuSettings.MenuType menuType = !StringUtils.isEmpty(extras.getString("lIdx")) ? MenuSettings.MenuType.CONSULTING_VIEW : MenuSettings.MenuType.PRESET_VIEW;
                MenuSettings menuSettings = new MenuSettings(dialogContext2, (boolean) true, menuType) {
                    @Override
                    public void onResult(int i, ApiResult apiResponse2) {
                        // Only result code "Y" forwards the first returned item as a MobileItem;
                        // any other code shows a toast and closes the activity.
                        if (apiResponse2.getResultCode().equals("Y")) {
                            forwardSelection(MobileDetailActivity.this, (MobileItem) apiResponse2.getItems().get(0));
                        } else {
                            ToastUtil.show(MobileDetailActivity.getActivityContext(), "해당 저장 데이터를 불러올 수 없습니다.");
                            MobileDetailActivity.this.finish();
                        }
                    }
                };
                // When both lIdx and presetIdx are present, lIdx wins and is sent as ds_idx;
                // otherwise presetIdx is sent as BMC_idx.
                menuSettings.addParam(!StringUtils.isEmpty(extras.getString("lIdx")) ? "ds_idx" : "BMC_idx", !StringUtils.isEmpty(extras.getString("lIdx")) ? extras.getString("lIdx") : extras.getString("presetIdx"));
                menuSettings.request((boolean) true, (boolean) true);
            } else if (extras.getString("activity") != null) {
                final Carrier carrierExtra = (Carrier) StringUtils.getExtra(extras, "telecom", Carrier.class);

                final Carrier subTelecomExtra = (Carrier) StringUtils.getExtra(extras, "subTelecom", Carrier.class);
                String modelIdx = extras.getString("phoneModelIdx");
                final String dalmelinIdx = extras.getString("dalmelinIdx");

                // Because && binds tighter than ||, the sub telecom check only applies to a
                // non-null carrier whose Carrier.hasSubCarriers is true. On either failure the
                // method returns without loading anything.
                if (carrierExtra == null || Carrier.hasSubCarriers(carrierExtra) && subTelecomExtra == null) {
                    return;
                }

                applyCardSelection(carrierExtra, subTelecomExtra);

                AgreementType discountMode = (AgreementType) StringUtils.getExtra(extras, "discountModeType", AgreementType.class);
                SubscriptionType incomingSubscriptionType = (SubscriptionType) StringUtils.getExtra(extras, "joinType", SubscriptionType.class);
                // The discount mode defaults to GONGSI. A joinType extra overrides only the
                // transfer type; the member, discount-hidden and enabled flags set from signupType
                // stay as they were.
                detailModel.setDiscountMode(discountMode != null ? discountMode : AgreementType.GONGSI);
                if (incomingSubscriptionType != null) detailModel.setTransferType(incomingSubscriptionType);  // 전달된 joinType 적용

                // Under CHOICE, LG gets a final price of 12 with the flag on, and every other
                // carrier gets getDefaultLimit with the flag off; any other mode leaves both
                // values untouched.
                if (detailModel.getDiscountMode() == AgreementType.CHOICE) {
                    if (carrierExtra == Carrier.LG) {
                        detailModel.setFinalPrice(12);
                        detailModel.setFlagOn(true);
                    } else {
                        detailModel.setFinalPrice(detailModel.getDefaultLimit());
                        detailModel.setFlagOn(false);
                    }
                }

                // Runs before the index check, so the carrier and discount mode are applied even
                // when the toast below returns early.
                updateSelectionState(false);

                if (StringUtils.isEmpty(modelIdx) && StringUtils.isEmpty(dalmelinIdx)) {
                    ToastUtil.show(dialogContext2, "연동 데이터를 찾을 수 없습니다.");
                    return;
                }

                extras.getString("activity");
                final boolean isCustomizeDalmelin = extras.getBoolean("isCustomizeDalmelin");
                // loadPlan() / loadCardInfo() 에 넘겨 applyBundleState() 를 호출하는 콜백
                final ClickAction dalmelinCallback = planDetail -> applyBundleState(isCustomizeDalmelin, carrierExtra, extras, planDetail);

                // A model index takes precedence; dalmelinIdx alone goes to loadCardInfo with the
                // same callback.
                if (!StringUtils.isEmpty(modelIdx)) {
                    Map<String, String> params = new HashMap<>();
                    params.put("md_idx", modelIdx);
                    // tk_idx is the combined code that Carrier.getTelecomIdx builds from the carrier and
                    // the sub telecom.
                    params.put("tk_idx", Carrier.getTelecomIdx(carrierExtra, subTelecomExtra));

                    apiService.getMobileDetailCall(params).f(new K6.f_2() {
                        @Override
                        public void a(K6.d_2 ctx, I_2 response) {
                            // A null or empty list does nothing at all, with no toast, unlike the
                            // failure callback.
                            if (((ValvoriaDetailDatasResponse) response.a()).getList() != null && ((ValvoriaDetailDatasResponse) response.a()).getList().size() > 0) {
                                ValvoriaDetailDataResponse items = (ValvoriaDetailDataResponse) ((ValvoriaDetailDatasResponse) response.a()).getList().get(0);
                                ProductDetail productDetail;
                                // Built from the first row only; the dual-number and 48-month
                                // flags are true only for an exact "Y", and the release price is
                                // parsed as an int.
                                ProductDetail productDetailDefBugTon = productDetail = new ProductDetail(items.getMkIdx(), items.getMkName(), items.getPsIdx(), items.getPsName(), items.getMdModel(),
                                        DeviceType.fromCode(items.getMdType()), items.getMdIdx(), DeviceType.fromCode(items.getMdPriceType()),
                                        Integer.parseInt(items.getMdReleasePrice()), Boolean.valueOf(items.getPsDualNumber().equals("Y")),
                                        items.getChChulgoData(), items.getDefaultPlanIdx(), items.getMdReservat(), items.getIcName(), items.getMdIsHalbuMonth48().equals("Y"),
                                        items.getDiscountMaxLimit());
                                MobileDetailActivity.getDetailModel(MobileDetailActivity.this).setContract(productDetailDefBugTon);
                                // Bundle.getInt returns 0 when halbuMonth is absent, so the
                                // contract period becomes 0 in that case.
                                MobileDetailActivity.getDetailModel(MobileDetailActivity.this).setContractPeriod(extras.getInt("halbuMonth"));
                                applyItems(MobileDetailActivity.this, items.getMatchingEvents());
                                // Starts the color load with the passed color index, defaulting to
                                // the first color (0).
                                loadColors(MobileDetailActivity.this, productDetailDefBugTon.getModelIdx(), productDetailDefBugTon.getModelName(), extras.getInt("phoneColorIndex", 0), true);
                                loadPlan(MobileDetailActivity.this, dalmelinIdx, true, MobileDetailActivity.isEditMode(MobileDetailActivity.this), isCustomizeDalmelin, true, false, dalmelinCallback);
                                // For models whose series StorageDevice.isExcludedModel flags, an
                                // extra BohumKind request stores the first returned Product as
                                // plan detail; refreshDetail2 runs whether or not the result code
                                // is "Y".
                                if (StorageDevice.isExcludedModel(MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getContractSeries())) {
                                    BohumKind bohumKind = new BohumKind(MobileDetailActivity.getActivityContext(), BohumKind.BohumAction.BOHUM_VIEW) {
                                        @Override
                                        public void onResult(int i, ApiResult arrayBohumMainApiVO) {
                                            if (arrayBohumMainApiVO.getResultCode().equals("Y")) {
                                                MobileDetailActivity.getDetailModel(MobileDetailActivity.this).setPlanDetail((Product) arrayBohumMainApiVO.getItems().get(0));
                                            }
                                            refreshDetail2(MobileDetailActivity.this);
                                        }
                                    };
                                    bohumKind.addParam("ins_idx", "260");
                                    bohumKind.request(true, true);
                                }
                                // Runs right away and does not wait for the BohumKind response
                                // above.
                                refreshDetail(MobileDetailActivity.this);
                                // Passes true when the contract code contains the first literal or
                                // the contract series contains the second.
                                forwardUpdate(MobileDetailActivity.this, MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getContractCode().contains("삼성") || MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getContractSeries().contains("자급제"));
                            }
                        }

                        @Override
                        public void b(K6.d_2 ctx, Throwable t) {
                            ToastUtil.show(MobileDetailActivity.getActivityContext(), "연동된 단말기 정보를 찾을 수 없습니다.");
                        }
                    });
                } else if (!StringUtils.isEmpty(dalmelinIdx)) {
                    loadCardInfo(dalmelinIdx, true, isCustomizeDalmelin, dalmelinCallback);
                }

                // The popup appears only when introPopupImg is non-empty; its title defaults to an
                // empty string.
                String introPopupImg = extras.getString("introPopupImg", null);
                if (!StringUtils.isEmpty(introPopupImg)) {
                    new ImagePopupFragment.ImagePopupBuilder(extras.getString("introPopupImgTitle", ""), extras.getString("introPopupImg")).build().n2(n0(), ImagePopupFragment.class.getSimpleName());
                }
                overridePendingTransition(2130772031, 2130772033);
            } else {
                // Fallback path when no recognised start extras exist: loads info for the stored
                // user id and the current carrier fields.
                viewModel.loadMobileInfo(PrefUtil.getMemberIndex(getApplicationContext()), carrier, subTelecom);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores a copy of the plan, or null, as the tag of cardNameText, so the selection lives on
     * that view rather than in a field.
     */
    private void setSelectedPlan(PlanDetail item) {
        PhonePlan validProductDetail = item != null ? copyDetail(item) : null;
        cardNameText.setTag(validProductDetail);
    }

    /**
     * Static bridge that returns the selected plan of the given instance.
     */
    static PlanDetail getPlanInfo(MobileDetailActivity mobileDetailActivity) {
        return mobileDetailActivity.getSelectedPlan();
    }

    /**
     * 혜택 기간이 있는 항목이면 기간 정보를 model 에 옮기고,
     * 아직 지나지 않은 기간을 set 에 모읍니다. 마지막 기간은 새 항목으로 두 목록에 추가합니다.
     */
    private void collectAddonItems(DetailItem detailItem, DetailItem model, Set<String> set, ArrayList<DetailItem> arrayList, ArrayList<DetailItem> arrayList2) {
                if (!detailItem.hasBenefitPeriods()) {
                    return;
                }
                // Periods are built from the model's selected options and the item's price results
                // before any past terms are filtered.
                List list = ChargeCalculator.buildPeriods(detailModel.getSelectedOptions(), detailItem.getPriceResults());
                model.setBenefitApplied(true);
                model.setDisplayName(detailItem.getDisplayName());
                model.setBenefitPeriods(list);
                for (int i = 0; i < detailItem.getPriceResults().size(); i++) {
                    CalendarTerm term = ChargeCalculator.toTerm((PriceResult) detailItem.getPriceResults().get(i));
                    // Terms that are already past are skipped and never added to the set. For
                    // example, with three results where only the first is past, the set receives
                    // the second and third terms.
                    if (ChargeLookup.isPast(formatDate(term), createCalendar())) {
                        continue;
                    } else {
                        set.add(formatDate(term));
                        // Only the last index creates a new item, and only when that last term is
                        // not past. The same instance goes into both lists, so a change through
                        // one list shows in the other.
                        if (i == detailItem.getPriceResults().size() - 1) {
                            DetailItem detailItem2 = new DetailItem();
                            detailItem2.setTerm(term);
                            detailItem2.setTermText(formatDate(term));
                            arrayList.add(detailItem2);
                            arrayList2.add(detailItem2);
                        }
                    }
                }
            }

    /**
     * A Product that is also an InsuranceParcelable clears the device, and any other Product
     * clears the plan detail. Non-products are removed from the service list, and the bottom bar,
     * when present, drops its add-on service forms. updateViews always runs last.
     */
    private void removeItem(DetailItem detailItem, View view) {
        if (detailItem instanceof Product) {
            if (detailItem instanceof InsuranceParcelable) {
                this.detailModel.setDevice(null);
            } else {
                this.detailModel.setPlanDetail(null);
            }
        }
        else {
            this.detailModel.getServiceList().remove(detailItem);
            PrintFragment printFragment = this.bottomBar;
            if (printFragment != null) {
                printFragment.removeServiceForms(ServiceType.BUGASERVICE);
            }
        }
        updateViews();
    }

    /**
     * Example: discount true, limit 10000, amount 5000 sets the benefit to NONE and may reset the
     * period; because the amount is below the limit, the amount is then stored as a point, other
     * or cash discount. With keepAmount false, isCash true and amount 20000, the benefit becomes
     * CASH and the amount is not stored.
     */
    private void applyDiscountChange(boolean discount, int limit, boolean keepAmount, boolean isPoint, boolean isCash, boolean isOther, int amount) {
        if (discount && amount < limit) {
            this.detailModel.setBenefitType(BenefitType.NONE);
            // The period is reset only for non-rental plans, rental plans without discount info,
            // KT, or SKT with TYPE_CHANGE.
            if (!this.detailModel.isRental() || this.detailModel.getDiscountInfo() == null || this.carrier == Carrier.KT || (this.carrier == Carrier.SKT && this.detailModel.getDiscountType() == RentalType.TYPE_CHANGE)) {
                // The period is 24 months unless a rental plan's discount info has a period, in
                // which case its month count is used.
                if (this.detailModel.getDiscountInfo() == null || !this.detailModel.isRental() || this.detailModel.getDiscountInfo().getPeriod() == null) {
                    this.detailModel.setContractPeriod(24);
                } else {
                    this.detailModel.setContractPeriod(this.detailModel.getDiscountInfo().getMonths());
                }
            }
        }  // 약정기간 재설정
        // Point outranks other, and other outranks cash, in both chains. The final else stores the
        // amount as cash even when all three flags are false.
        if (!keepAmount && (isPoint || isCash || isOther) && amount >= limit) {
            if (isPoint) {
                this.detailModel.setBenefitType(BenefitType.POINT);
            } else if (isOther) {
                this.detailModel.setBenefitType(BenefitType.OTHER);
            } else if (isCash) {
                this.detailModel.setBenefitType(BenefitType.CASH);
            }
        } else if (isPoint) {
            this.detailModel.setPointDiscount(amount);
        } else if (isOther) {
            this.detailModel.setOtherDiscount(amount);
        } else {
            this.detailModel.setCashDiscount(amount);
        }
        // Refreshes in a fixed order after the model changes; the special dialog needs plan data,
        // a point discount and a passing checkCanProceed.
        checkCardRemoved();
        refreshPriceViews();
        refreshSummary();
        if (!isPlanDataMissing() && isPoint && checkCanProceed()) {
            showSpecialDialog();
        }
    }

    /**
     * Adapts a card issue selection to applyItemSelection, so selections from the fragment follow
     * the same path as other item selections.
     */
    private CardIssueFragment.CardSelectionListener createPriceListener() {
        return item -> applyItemSelection(item);
    }

}
