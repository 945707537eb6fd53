/*
 * Re-checks each product saved in a consultation record against fresh server data, then either
 * restores the saved state or tells the user which items are gone or changed. run() builds one
 * SelectionState per product category, fills selectedItems from the record, shows progress and
 * starts one request per saved item, passing this task to each request or loader object. Whenever
 * a category has nothing to query, validateItems() is called directly; it confirms empty slots and
 * acts only once every category's isAgreed check passes. Its two outcomes set validated and
 * reconfirmed, and finishIfReady() applies the result on the UI thread only when both are set. The
 * static invoke* and isPlanChanged methods expose private steps to other classes in the package.
 */
package sjw.core.monkeysphone.ui.screen.detailcable;

import app.api.response.ApiRequest;
import app.api.response.CategoryKind;
import app.api.response.ProductListResponseParser;
import app.coupon.ExtendedCoupon;
import app.coupon.MobilePlan;
import app.coupon.PlanSummary;
import app.coupon.PlanType;
import app.coupon.SharingMode;
import app.model.CableRecord;
import app.model.Cart;
import app.model.OrderInfo;
import app.model.PackageMember;
import app.model.PlanBase;
import app.model.PlanDetail;
import app.model.PriceItem;
import app.model.Product2;
import app.model.ProductPlan;
import app.model.ProductType;
import app.model.SelectionState;
import app.model.SubscriptionItem;
import app.telecom.Carrier;
import app.util.DismissListener;
import app.util.LoadingDialog;
import app.util.StringUtils;
import app.util.ToastUtil;

import app.booking.BookingSummary;

import loader.ContentLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;

/**
 * Re-queries the products of a saved consultation and reports those that changed or are no longer available.
 */
class ProductSyncTask implements Runnable {
    SelectionState iotPackageItems;
    SelectionState iotTerminalItems;
    SelectionState addressItems;
    PlanDetail[] selectedItems;
    SubscriptionItem[] iotFees;
    ProductPlan[] iotTerminals;
    /**
     * Two completion flags checked together by finishIfReady(); validated means every category is
     * fully confirmed and reconfirmed means every listed category has pending entries.
     */
    boolean validated;
    boolean reconfirmed;
    /**
     * Per-category slot trackers, all null until run() creates them, so no query or
     * validateItems() call may happen before run().
     */
    SelectionState wirelessBundleItems;
    SelectionState cardDiscountItems;
    SelectionState internetItems;
    SelectionState wifiItems;
    SelectionState tvItems;
    SelectionState setTopItems;
    SelectionState phoneItems;
    SelectionState tellTerminalItems;
    SelectionState cctvItems;
    SelectionState cctvTerminalItems;
    SelectionState cctvAffiliateItems;
    SelectionState iotFeeItems;
    final CableDetailActivity activity;
    final CableRecord data;
    /**
     * Category labels gathered for the two warning dialogs. Each add checks contains first, so
     * every label appears once however often validateItems() reaches its final block.
     */
    ArrayList unavailableNames;
    ArrayList unavailableItems;
    ArrayList changedNames;
    ArrayList changedSummaries;
    final LoadingDialog dialog;

    /**
     * Only the result lists and the loading dialog are created here. Everything sized from the
     * record is built in run().
     */
    ProductSyncTask(CableDetailActivity cableDetailActivity, CableRecord booking) {
        this.activity = cableDetailActivity;
        this.data = booking;
        this.unavailableNames = new ArrayList();
        this.unavailableItems = new ArrayList();
        this.changedNames = new ArrayList();
        this.changedSummaries = new ArrayList();
        this.dialog = new LoadingDialog(CableDetailActivity.getCompatActivity());
    }

    static void invokeValidate(ProductSyncTask task) {
        task.validateItems();
    }

    /**
     * Delegates to the private comparison, which reports a change if the count, name or level
     * differs.
     */
    static boolean isPlanChanged(ProductSyncTask task, BookingSummary first, BookingSummary second) {
        return task.isPlanChanged(first, second);
    }

    static void invokeFinish(ProductSyncTask task) {
        task.finishIfReady();
    }

    static void invokeDialog(ProductSyncTask task, boolean isPromotion, String title, String[] messages, String confirmLabel, Runnable confirmAction, String secondLabel, Runnable secondAction, DismissListener dismissListener) {
        task.showDialog(isPromotion, title, messages, confirmLabel, confirmAction, secondLabel, secondAction, dismissListener);
    }

    static void invokeCheckItem(ProductSyncTask task, int index, int count) {
        task.checkItemAt(index, count);
    }

    /**
     * Records a changed category only when conditionMet is true. Both lists skip duplicates, and
     * an empty detail falls back to the category name. For example, (true, "WiFi 상품 프로모션", "")
     * puts that one string into both lists, and a second identical call adds nothing.
     */
    private void addChangeSummary(boolean conditionMet, String categoryName, String detail) {
        if (conditionMet) {
            if (!this.changedNames.contains(categoryName)) {
                this.changedNames.add(categoryName);
            }
            if (StringUtils.isEmpty(detail)) {
                detail = categoryName;
            }
            if (!this.changedSummaries.contains(detail)) {
                this.changedSummaries.add(detail);
            }
        }
    }

    /**
     * Works the other way round from addChangeSummary: a label is recorded only when its category
     * is not fully confirmed. The same label goes into both lists, each deduplicated.
     */
    private void addUnavailable(boolean allConfirmed, String label) {
        if (!allConfirmed) {
            if (!this.unavailableNames.contains(label)) {
                this.unavailableNames.add(label);
            }
            if (!this.unavailableItems.contains(label)) {
                this.unavailableItems.add(label);
            }
        }
    }

    /**
     * Called many times, once from each short-circuit path, so it re-reads the record arrays on
     * every call and is written to be repeatable. Confirming a slot again is harmless to the flow,
     * and only the final isAgreed gate below triggers dialogs or flags.
     */
    private void validateItems() {
        PlanSummary coupon = this.data.getPromo();
        OrderInfo[] outboundSegments = this.data.getOutboundSegments();
        OrderInfo[] returnSegments = this.data.getReturnSegments();
        OrderInfo[] outboundExtras = this.data.getOutboundExtras();
        OrderInfo[] returnExtras = this.data.getReturnExtras();
        OrderInfo[] returnLegs = this.data.getReturnLegs();
        OrderInfo[] outboundLegs = this.data.getOutboundLegs();
        OrderInfo[] seatSegments = this.data.getSeatSegments();
        OrderInfo[] baggageSegments = this.data.getBaggageSegments();
        OrderInfo[] firstSegments = this.data.getFirstSegments();
        OrderInfo[] lastSegments = this.data.getLastSegments();
        OrderInfo[] stopoverSegments = this.data.getStopoverSegments();
        BookingSummary summary = this.data.getSummary();
        // With no promo, or one without a display name, there is nothing to look up, so every
        // wireless bundle slot counts as confirmed.
        for (int i = 0; i < this.wirelessBundleItems.getSize(); i++) {
            if (coupon == null || StringUtils.isEmpty(coupon.getDisplayName())) {
                this.wirelessBundleItems.confirmAt(i);
            }
        }
        for (int i2 = 0; i2 < this.internetItems.getSize(); i2++) {
            // A null array is treated as a missing entry for every slot. The loop runs to the
            // state's size, so a non-null array must hold at least that many entries.
            OrderInfo item = outboundSegments == null ? null : outboundSegments[i2];
            if (item == null || StringUtils.isEmpty(item.getDescription())) {
                this.internetItems.confirmAt(i2);
            }
        }
        for (int i3 = 0; i3 < this.wifiItems.getSize(); i3++) {
            OrderInfo item2 = returnSegments == null ? null : returnSegments[i3];
            if (item2 == null || StringUtils.isEmpty(item2.getDescription())) {
                this.wifiItems.confirmAt(i3);
            }
        }
        for (int i4 = 0; i4 < this.tvItems.getSize(); i4++) {
            OrderInfo item3 = outboundExtras == null ? null : outboundExtras[i4];
            if (item3 == null || StringUtils.isEmpty(item3.getDescription())) {
                this.tvItems.confirmAt(i4);
            }
        }
        for (int i5 = 0; i5 < this.setTopItems.getSize(); i5++) {
            OrderInfo item4 = returnExtras == null ? null : returnExtras[i5];
            if (item4 == null || StringUtils.isEmpty(item4.getDescription())) {
                this.setTopItems.confirmAt(i5);
            }
        }
        // No null check is needed on returnLegs: iotFeeItems was sized from its length, or 0 when
        // null, so the loop runs only when the array exists.
        for (int i6 = 0; i6 < this.iotFeeItems.getSize(); i6++) {
            OrderInfo item5 = returnLegs[i6];
            if (item5 == null || StringUtils.isEmpty(item5.getDescription())) {
                this.iotFeeItems.confirmAt(i6);
                // An empty fee slot also confirms the single package slot, which run() creates
                // only when at least one fee slot exists.
                this.iotPackageItems.confirmAt(0);
            }
        }
        for (int i7 = 0; i7 < this.iotTerminalItems.getSize(); i7++) {
            // As with the fee loop, iotTerminalItems was sized from outboundLegs, so a null array
            // gives zero iterations.
            OrderInfo item6 = outboundLegs[i7];
            if (item6 == null || StringUtils.isEmpty(item6.getDescription())) {
                this.iotTerminalItems.confirmAt(i7);
            }
        }
        for (int i8 = 0; i8 < this.phoneItems.getSize(); i8++) {
            OrderInfo item7 = seatSegments == null ? null : seatSegments[i8];
            if (item7 == null || StringUtils.isEmpty(item7.getDescription())) {
                this.phoneItems.confirmAt(i8);
            }
        }
        for (int i9 = 0; i9 < this.tellTerminalItems.getSize(); i9++) {
            OrderInfo item8 = baggageSegments == null ? null : baggageSegments[i9];
            if (item8 == null || StringUtils.isEmpty(item8.getDescription())) {
                this.tellTerminalItems.confirmAt(i9);
            }
        }
        for (int i10 = 0; i10 < this.cctvItems.getSize(); i10++) {
            OrderInfo item9 = firstSegments == null ? null : firstSegments[i10];
            if (item9 == null || StringUtils.isEmpty(item9.getDescription())) {
                this.cctvItems.confirmAt(i10);
            }
        }
        for (int i11 = 0; i11 < this.cctvTerminalItems.getSize(); i11++) {
            // cctvTerminalItems is sized from lastSegments in run(), so a null array skips this
            // loop.
            OrderInfo item10 = lastSegments[i11];
            if (item10 == null || StringUtils.isEmpty(item10.getDescription())) {
                this.cctvTerminalItems.confirmAt(i11);
            }
        }
        for (int i12 = 0; i12 < this.cctvAffiliateItems.getSize(); i12++) {
            OrderInfo item11 = stopoverSegments == null ? null : stopoverSegments[i12];
            if (item11 == null || StringUtils.isEmpty(item11.getDescription())) {
                this.cctvAffiliateItems.confirmAt(i12);
            }
        }
        for (int i13 = 0; i13 < this.cardDiscountItems.getSize(); i13++) {
            // Without a summary key there is no card to check, so every card discount slot is
            // confirmed.
            if (summary == null || StringUtils.isEmpty(summary.getKey())) {
                this.cardDiscountItems.confirmAt(i13);
            }
        }
        // Uses the same source as run() and checkItemAt(): the extra's items when an extra exists,
        // otherwise the travelers.
        PlanBase[] items = this.data.getExtra() == null ? this.data.getTravelers() : this.data.getExtra().getItems();
        for (int i14 = 0; i14 < items.length; i14++) {
            PlanBase item12 = items[i14];
            if (item12 == null || StringUtils.isEmpty(item12.getCode())) {
                this.addressItems.confirmAt(i14);
            }
        }
        // Once the fee answers are in, the package slot is only relevant if some fee came back
        // typed IOT_PACKAGE. If none did, the package slots are confirmed so they cannot block the
        // gate below.
        if (this.iotFeeItems.isAgreed(true)) {
            boolean hasIotPackage = false;
            for (int i15 = 0; i15 < this.iotFees.length; i15++) {
                Product2 fee = this.iotFees[i15];
                if (fee != null && fee.getType() == ProductType.IOT_PACKAGE) {
                    hasIotPackage = true;
                }
            }
            if (!hasIotPackage) {
                for (int i16 = 0; i16 < this.iotPackageItems.getSize(); i16++) {
                    this.iotPackageItems.confirmAt(i16);
                }
            }
        }
        // The gate: nothing below runs until every category reports agreed. Earlier calls fall
        // through with no effect, so the dialogs and flags come from whichever call supplies the
        // last answer.
        if (this.wirelessBundleItems.isAgreed(true) && this.internetItems.isAgreed(true) && this.wifiItems.isAgreed(true) && this.tvItems.isAgreed(true) && this.setTopItems.isAgreed(true) && this.iotFeeItems.isAgreed(true) && this.iotPackageItems.isAgreed(false) && this.iotTerminalItems.isAgreed(true) && this.phoneItems.isAgreed(true) && this.tellTerminalItems.isAgreed(true) && this.cctvItems.isAgreed(true) && this.cctvTerminalItems.isAgreed(true) && this.cctvAffiliateItems.isAgreed(true) && this.cardDiscountItems.isAgreed(false) && this.addressItems.isAgreed(false)) {
            // The address slots are left out of this conjunction, so plan slots never appear in
            // the unavailable list.
            boolean allConfirmed = this.wirelessBundleItems.allConfirmed() && this.internetItems.allConfirmed() && this.wifiItems.allConfirmed() && this.tvItems.allConfirmed() && this.setTopItems.allConfirmed() && this.iotFeeItems.allConfirmed() && this.iotPackageItems.allConfirmed() && this.iotTerminalItems.allConfirmed() && this.phoneItems.allConfirmed() && this.tellTerminalItems.allConfirmed() && this.cctvItems.allConfirmed() && this.cctvTerminalItems.allConfirmed() && this.cctvAffiliateItems.allConfirmed() && this.cardDiscountItems.allConfirmed();
            // Joined with &&, so this is true only when each of the twelve listed categories has
            // pending entries. The package, card discount and address states are not consulted.
            boolean somePending = this.wirelessBundleItems.hasPending() && this.internetItems.hasPending() && this.wifiItems.hasPending() && this.tvItems.hasPending() && this.setTopItems.hasPending() && this.iotFeeItems.hasPending() && this.iotTerminalItems.hasPending() && this.phoneItems.hasPending() && this.tellTerminalItems.hasPending() && this.cctvItems.hasPending() && this.cctvTerminalItems.hasPending() && this.cctvAffiliateItems.hasPending();
            if (allConfirmed) {
                this.validated = true;
                // This call applies nothing yet unless reconfirmed is already set. The somePending
                // branch below makes the second call.
                finishIfReady();
            } else {
                addUnavailable(this.wirelessBundleItems.allConfirmed(), "유선 결합 상품");
                addUnavailable(this.internetItems.allConfirmed(), "인터넷 상품");
                addUnavailable(this.wifiItems.allConfirmed(), "WiFi 상품");
                addUnavailable(this.tvItems.allConfirmed(), "TV 상품 일부");
                addUnavailable(this.setTopItems.allConfirmed(), "셋톱박스 상품");
                // The provider label is derived from the activity's carrier, so the same category
                // reads differently per carrier.
                addUnavailable(this.iotFeeItems.allConfirmed(), CableDetailActivity.getProviderLabel(this.activity.carrier) + " 요금제/패키지 상품 일부");
                addUnavailable(this.iotPackageItems.allConfirmed(), CableDetailActivity.getProviderLabel(this.activity.carrier) + " 패키지 상품 구성");
                addUnavailable(this.iotTerminalItems.allConfirmed(), CableDetailActivity.getProviderLabel(this.activity.carrier) + " 단말기 상품");
                addUnavailable(this.phoneItems.allConfirmed(), "전화 상품");
                addUnavailable(this.tellTerminalItems.allConfirmed(), "단말기 상품");
                addUnavailable(this.cctvItems.allConfirmed(), "CCTV 상품");
                addUnavailable(this.cctvTerminalItems.allConfirmed(), "CCTV 단말기 상품");
                addUnavailable(this.cctvAffiliateItems.allConfirmed(), "CCTV 제휴서비스 상품");
                addUnavailable(this.cardDiscountItems.allConfirmed(), "청구할인카드");
                // The title is the list's toString, e.g. "[인터넷 상품, WiFi 상품]" followed by a newline
                // and the notice. Confirm runs RefreshTask, the second button has no action, and
                // dismissing goes through FinishOnDismissListener.
                if (this.unavailableNames.size() > 0) {
                    showDialog(false, this.unavailableNames.toString() + "\n정보 변동 재컨설팅 요망", new String[]{"해당 상품은 더 이상 지원되지 않습니다."}, "확인", new RefreshTask(this), "기존 저장 값 불러오기", null, new FinishOnDismissListener(this));
                }
            }
            if (somePending) {
                this.reconfirmed = true;
                finishIfReady();
            } else {
                // Only categories without pending entries are summarised. buildChangedMessage adds
                // the partial suffix when the category has more than one slot.
                addChangeSummary(!this.wirelessBundleItems.hasPending(), "유선 결합 상품 프로모션", buildChangedMessage(this.wirelessBundleItems.getSize(), "유선 결합 상품 프로모션"));
                addChangeSummary(!this.internetItems.hasPending(), "인터넷 상품 프로모션", buildChangedMessage(this.internetItems.getSize(), "인터넷 상품 프로모션"));
                addChangeSummary(!this.wifiItems.hasPending(), "WiFi 상품 프로모션", buildChangedMessage(this.wifiItems.getSize(), "WiFi 상품 프로모션"));
                addChangeSummary(!this.tvItems.hasPending(), "TV 상품 프로모션", buildChangedMessage(this.tvItems.getSize(), "TV상품 프로모션"));
                addChangeSummary(!this.setTopItems.hasPending(), "셋톱박스 상품 프로모션", buildChangedMessage(this.setTopItems.getSize(), "셋톱박스 상품 프로모션"));
                addChangeSummary(!this.iotFeeItems.hasPending(), CableDetailActivity.getProviderLabel(this.activity.carrier) + " 요금제/패키지 상품 프로모션", buildChangedMessage(this.iotFeeItems.getSize(), CableDetailActivity.getProviderLabel(this.activity.carrier) + " 요금제/패키지 상품 프로모션"));
                addChangeSummary(!this.iotTerminalItems.hasPending(), CableDetailActivity.getProviderLabel(this.activity.carrier) + " 단말기 상품 프로모션", buildChangedMessage(this.iotTerminalItems.getSize(), CableDetailActivity.getProviderLabel(this.activity.carrier) + " 단말기 상품 프로모션"));
                addChangeSummary(!this.phoneItems.hasPending(), "전화 상품 프로모션", buildChangedMessage(this.phoneItems.getSize(), "전화 상품 프로모션"));
                addChangeSummary(!this.tellTerminalItems.hasPending(), "단말기 상품 프로모션", buildChangedMessage(this.tellTerminalItems.getSize(), "단말기 상품 프로모션"));
                addChangeSummary(!this.cctvItems.hasPending(), "CCTV 상품 프로모션", buildChangedMessage(this.cctvItems.getSize(), "CCTV 상품 프로모션"));
                addChangeSummary(!this.cctvTerminalItems.hasPending(), "CCTV 단말기 상품 프로모션", buildChangedMessage(this.cctvTerminalItems.getSize(), "CCTV 단말기 상품 프로모션"));
                // Shown whenever this branch runs, even if changedSummaries ended up empty. The
                // second button runs StateSyncRunnable with the segment arrays read at the top of
                // this method.
                showDialog(true, "프로모션 정보 변동 재컨설팅 요망", (String[]) this.changedSummaries.toArray(new String[this.changedSummaries.size()]), "오늘 기준 값 불러오기", null, "기존 저장 값 불러오기", new StateSyncRunnable(this, outboundSegments, returnSegments, outboundExtras, returnExtras, returnLegs, outboundLegs, seatSegments, baggageSegments, firstSegments, lastSegments), new DialogDismissListener(this));
            }
        }
    }

    /**
     * An empty name means there is no saved product to look up, so the slot is left for
     * validateItems() to confirm instead of sending a request. Otherwise a ProductCallback request
     * is sent with the carrier index, product code and a Y/N SOHO flag.
     */
    private void queryItem(ProductType type, String name, PriceItem item, int index) {
        if (StringUtils.isEmpty(name)) {
            validateItems();
            return;
        }
        ApiRequest request = new ProductCallback(this, CableDetailActivity.getCompatActivity(), CategoryKind.CategoryAction.VIEW, type, type, index, item);
        request.put("tk_idx", Carrier.getTelecomIdx(this.activity.carrier));
        request.put("cd_idx", name);
        request.put("cd_isSOHO", this.activity.cableData.isSohoService() ? "Y" : "N");
        request.execute(false, false);
    }

    /**
     * A null array sends nothing. Its category is then settled by validateItems() through the
     * null-array handling there.
     */
    private void queryItems(ProductType productType, OrderInfo[] items) {
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                try {
                    // Phone, workstation and IoT kinds take their real per-index type from the
                    // record's parallel type arrays. For example, a TELL array's third entry uses
                    // getOutboundFareTypes()[2].
                    ProductType type = productType;
                    if (productType == ProductType.TELL || type == ProductType.NET_TELL) {
                        type = this.data.getOutboundFareTypes()[i];
                    } else if (type == ProductType.TELL_WORKSTATION || type == ProductType.CPG) {
                        type = this.data.getReturnFareTypes()[i];
                    } else if (ProductType.isIotPackage(type)) {
                        type = this.data.getReturnSurchargeTypes()[i];
                    } else if (ProductType.isIotTerminal(type)) {
                        type = this.data.getOutboundSurchargeTypes()[i];
                    }
                    queryItem(type, items[i].getName(), items[i].toSummary(), i);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * A missing promo key confirms wireless slot 0 and re-runs validation. Otherwise a
     * SupportCardLoader in LIST mode fetches the promo data.
     */
    private void queryCableDetail(String key) {
        if (StringUtils.isEmpty(key)) {
            this.wirelessBundleItems.confirmAt(0);
            validateItems();
            return;
        }
        ProductListResponseParser.ResponseMode responseMode = ProductListResponseParser.ResponseMode.LIST;
        new SupportCardLoader(this, CableDetailActivity.getCompatActivity(), this.activity.carrier, false, responseMode, key).execute(false, false);
    }

    /**
     * For count 3 and label "CCTV 상품 프로모션" this yields "※[CCTV 상품 프로모션중 일부]의 정보가 변경되었습니다.※". A
     * count of 1 or 0 omits "중 일부".
     */
    private String buildChangedMessage(int count, String label) {
        return "※[" + label + (count > 1 ? "중 일부" : "") + "]의 정보가 변경되었습니다.※";
    }

    /**
     * Any single difference is enough. getName() on first must be non-null, or equals() throws.
     */
    private boolean isPlanChanged(BookingSummary first, BookingSummary second) {
        boolean changed = first.getCount() != second.getCount();
        boolean sameName = first.getName().equals(second.getName());
        boolean levelChanged = first.getLevel() != second.getLevel();
        return changed || !sameName || levelChanged;
    }

    /**
     * applyContract() and updateSelections() write into cableData before initViews() rebuilds the
     * screen, so the views reflect the synced rule and item lists. The progress dialog is hidden
     * only after that.
     */
    private void applyResult(CableRecord booking) {
        applyContract();
        updateSelections();
        this.activity.initViews();
        showProgress(false);
        // A full refresh is triggered only for the carrier tested here, and only when the mobile
        // part is incomplete and the data is primary.
        if (this.activity.carrier == Carrier.KT && !this.activity.cableData.isMobileComplete() && this.activity.cableData.isPrimary()) {
            CableDetailActivity.refreshAll(this.activity);
        }
        // The free-text fields are filled straight from the saved record after the views are
        // rebuilt.
        this.activity.actvMemo.setText(booking.getMemo());
        this.activity.etCustomerName.setText(booking.getCustomerName());
        this.activity.addressInput.setText(booking.getAddress());
        this.activity.secondLabel.setText(booking.getPhone());
    }

    /**
     * For each fee and terminal that has a code, members with a null entry or an empty subtitle
     * are dropped. getMembers() must return a HashSet, or the cast throws ClassCastException.
     */
    private void updateSelections() {
        for (int i = 0; i < this.iotFees.length; i++) {
            Product2 fee = this.iotFees[i];
            if (fee != null && !StringUtils.isEmpty(fee.getCode())) {
                HashSet plans = new HashSet();
                for (PackageMember plan : (HashSet<PackageMember>) this.iotFees[i].getMembers()) {
                    if (plan != null && !StringUtils.isEmpty(plan.getSubtitle())) {
                        plans.add(plan);
                    }
                }
                this.iotFees[i].setMembers(plans);
            }
        }
        for (int i2 = 0; i2 < this.iotTerminals.length; i2++) {
            Product2 terminal = this.iotTerminals[i2];
            if (terminal != null && !StringUtils.isEmpty(terminal.getCode())) {
                HashSet plans2 = new HashSet();
                for (PackageMember plan : (HashSet<PackageMember>) this.iotTerminals[i2].getMembers()) {
                    if (plan != null && !StringUtils.isEmpty(plan.getSubtitle())) {
                        plans2.add(plan);
                    }
                }
                this.iotTerminals[i2].setMembers(plans2);
            }
        }
        // The null-free fee list is passed to setMobileItems and the terminal list to
        // setInternetItems.
        ArrayList mobileItems = new ArrayList();
        ArrayList internetItems = new ArrayList();
        for (int i3 = 0; i3 < this.iotFees.length; i3++) {
            if (this.iotFees[i3] != null) {
                internetItems.add(this.iotFees[i3]);
            }
        }
        this.activity.cableData.setMobileItems(internetItems);
        for (int i4 = 0; i4 < this.iotTerminals.length; i4++) {
            if (this.iotTerminals[i4] != null) {
                mobileItems.add(this.iotTerminals[i4]);
            }
        }
        this.activity.cableData.setInternetItems(mobileItems);
    }

    /**
     * Both outcomes of validateItems() call this, and only the call that finds both flags set
     * posts applyResult to the UI thread.
     */
    private void finishIfReady() {
        if (this.validated && this.reconfirmed) {
            this.activity.runOnUiThread(() -> applyResult(this.data));
        }
    }

    private void applyContract() {
        // The record's extra must be an ExtendedCoupon, or this cast throws. A null extra skips
        // the copying, and setRule then receives null.
        ExtendedCoupon coupon = (ExtendedCoupon) this.data.getExtra();
        if (coupon != null && this.addressItems.isAgreed(false) && this.wirelessBundleItems.isAgreed(false)) {
            PlanType.fromName(this.data.getPromo().getDisplayName());
            // Options are copied index by index up to the shorter of the two arrays. With 4
            // options and 2 main items, only indexes 0 and 1 are overwritten.
            for (int i = 0; i < coupon.getOptions().length; i++) {
                if (i < this.activity.cableData.getMainItems().length) {
                    coupon.setOption(i, this.activity.cableData.getMainItems()[i]);
                }
            }
            for (int i2 = 0; i2 < coupon.getExtraOptions().length; i2++) {
                if (i2 < this.activity.cableData.getSecondaryItems().length) {
                    coupon.setExtraOption(i2, this.activity.cableData.getSecondaryItems()[i2]);
                }
            }
            coupon.setItems(this.selectedItems);
            coupon.setChannel(this.data.getMode());
        }
        this.activity.cableData.setRule(coupon);
        // Only for the carrier tested here and a MobilePlan rule. The discount type and plan name
        // are then reconciled with what the selected plans allow.
        if (this.activity.carrier == Carrier.KT && coupon != null && (coupon instanceof MobilePlan)) {
            // Cut-off date: 2022-12-01
            Calendar mergeDate = Calendar.getInstance();
            mergeDate.set(Calendar.YEAR, 2022);
            // Calendar months are zero-based, so the month value is one less than the calendar
            // month.
            mergeDate.set(Calendar.MONTH, 11);
            mergeDate.set(Calendar.DAY_OF_MONTH, 1);
            mergeDate.set(Calendar.HOUR_OF_DAY, 0);
            mergeDate.set(Calendar.MINUTE, 0);
            mergeDate.set(Calendar.SECOND, 0);
            Calendar travelDate = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                // One day is added to the parsed travel date before comparing. If parsing fails,
                // travelDate keeps the current time.
                travelDate.setTime(dateFormat.parse(this.data.getTravelDate()));
                travelDate.add(Calendar.DATE, 1);
            } catch (ParseException e) {
            }
            for (int i = 0; i < this.selectedItems.length; i++) {
                // A slot gets a secondary 4G slot only if it holds a plan, the adjusted travel
                // date is before the cutoff, and the plan qualifies.
                if (this.selectedItems[i] != null && travelDate.before(mergeDate) && ((MobilePlan) coupon).isPhone4gEligible(this.selectedItems[i])) {
                    ((MobilePlan) coupon).addSecondarySlot(i);
                }
            }
            // If a premium type was requested but getEffectiveType(true) returns something else, a
            // toast explains the fallback and the plan name switches to the total or fixed
            // discount name.
            SharingMode requestedType = coupon.getDiscountType();
            SharingMode effectiveType = ((MobilePlan) coupon).getEffectiveType(true);
            String planName = this.activity.cableData.getRule().getPlanName();
            if (requestedType == SharingMode.PREMIUM_CONTRIBUTE && effectiveType != SharingMode.PREMIUM_CONTRIBUTE) {
                ToastUtil.show(CableDetailActivity.getCompatActivity(), "요금제가 프리미엄 가족결합 조건에 충족되지 않아 총액결합할인으로 적용됩니다.");
                planName = PlanType.getTotalDiscountName();
            } else if (requestedType == SharingMode.PREMIUM_ALL && effectiveType != SharingMode.PREMIUM_ALL) {
                ToastUtil.show(CableDetailActivity.getCompatActivity(), "요금제가 프리미엄 가족결합 조건에 충족되지 않아 총액결합할인으로 적용됩니다.");
                planName = PlanType.getTotalDiscountName();
            } else if (requestedType == SharingMode.PREMIUM_FLAT_RATE && effectiveType != SharingMode.PREMIUM_FLAT_RATE) {
                ToastUtil.show(CableDetailActivity.getCompatActivity(), "요금제가 프리미엄 가족결합 조건에 충족되지 않아 정액결합할인으로 적용됩니다.");
                planName = PlanType.getFixedDiscountName();
            }
            // A live-together plan name overrides any fallback name chosen above.
            if (PlanType.isLiveTogether(this.activity.cableData.getRule().getPlanName())) {
                planName = PlanType.getLiveTogetherName();
            }
            // The chosen name is written to both the promo and the rule, and the rule's discount
            // type becomes the effective one.
            this.activity.cableData.getPromo().setName(planName);
            this.activity.cableData.getRule().setPlanName(planName);
            this.activity.cableData.getRule().setDiscountType(effectiveType);
            // When the rule is flagged, the non-premium requested types also get a fallback toast,
            // but the name and type are not changed again.
            if (((MobilePlan) this.activity.cableData.getRule()).getFlagged()) {
                if (requestedType == SharingMode.CONTRIBUTE) {
                    ToastUtil.show(CableDetailActivity.getCompatActivity(), "요금제가 프리미엄 가족결합 조건에 충족되지 않아 총액결합할인으로 적용됩니다.");
                } else if (requestedType == SharingMode.ALL) {
                    ToastUtil.show(CableDetailActivity.getCompatActivity(), "요금제가 프리미엄 가족결합 조건에 충족되지 않아 총액결합할인으로 적용됩니다.");
                } else if (requestedType == SharingMode.FLAT_RATE) {
                    ToastUtil.show(CableDetailActivity.getCompatActivity(), "요금제가 프리미엄 가족결합 조건에 충족되지 않아 정액결합할인으로 적용됩니다.");
                }
            }
        }
    }

    /**
     * Posted with runOnUiThread, so it may be called from any thread.
     */
    private void showProgress(boolean visible) {
        this.activity.runOnUiThread(new DialogToggleTask(this, visible));
    }

    private void showDialog(boolean isPromotion, String title, String[] messages, String confirmLabel, Runnable confirmAction, String secondLabel, Runnable secondAction, DismissListener dismissListener) {
        this.activity.runOnUiThread(new DialogRunnable(this, title, messages, confirmLabel, confirmAction, isPromotion, secondLabel, secondAction, dismissListener));
    }

    /**
     * Walks the plan slots one by one. Empty slots are handled inline and the walk moves to the
     * next index, while a filled slot starts a load whose ProductLoadCallback carries index and
     * count. Recursion depth equals the run of consecutive empty slots.
     */
    private void checkItemAt(int index, int count) {
        PlanBase item = this.selectedItems[index];
        if (item == null || StringUtils.isEmpty(item.getCode())) {
            // activity.products may be shorter than selectedItems, so clearing is bounded.
            // selectedItems is cleared only when an extra exists.
            if (index < this.activity.products.length) {
                this.activity.products[index] = null;
            }
            if (this.data.getExtra() != null) {
                this.selectedItems[index] = null;
            }
            // Reaching the last index with an empty slot hands over to validateItems().
            if (index == count - 1) {
                validateItems();
                return;
            } else {
                checkItemAt(index + 1, count);
                return;
            }
        }
        // The flag is true when the traveler's display name contains "맞춤형" or "선택형". It always
        // reads getTravelers(), even when the slot came from the extra.
        CableDetailActivity.applyValueWithFlags(this.activity, item.getCode(), this.data.getTravelers()[index].getDisplayName().contains("맞춤형") || this.data.getTravelers()[index].getDisplayName().contains("선택형"), new ProductLoadCallback(this, index, count), true, false);
    }

    /**
     * Order matters: every SelectionState and array is created before the first query, because
     * validateItems() may run during the query calls and reads all of them.
     */
    @Override // java.lang.Runnable
    public void run() {
        this.dialog.setCancelable(true);
        this.wirelessBundleItems = new SelectionState();
        this.internetItems = new SelectionState(Cart.slotCount);
        this.wifiItems = new SelectionState(Cart.slotCount);
        // TV and set-top allow 5 slots, phone and workstation 3, CCTV and affiliate 1. The
        // remaining sizes come from the record's arrays, and 0 when an array is null.
        this.tvItems = new SelectionState(5);
        this.setTopItems = new SelectionState(5);
        this.phoneItems = new SelectionState(3);
        this.tellTerminalItems = new SelectionState(3);
        this.cctvItems = new SelectionState(1);
        this.cctvTerminalItems = new SelectionState(this.data.getLastSegments() == null ? 0 : this.data.getLastSegments().length);
        this.cctvAffiliateItems = new SelectionState(1);
        this.iotFeeItems = new SelectionState(this.data.getReturnLegs() == null ? 0 : this.data.getReturnLegs().length);
        // The package state has one slot when there is any fee slot and none otherwise. For
        // example, 3 return legs give a fee size of 3 and a package size of 1.
        this.iotPackageItems = new SelectionState(this.iotFeeItems.getSize() == 0 ? 0 : 1);
        this.iotTerminalItems = new SelectionState(this.data.getOutboundLegs() == null ? 0 : this.data.getOutboundLegs().length);
        // Same lengths as the fee and terminal states. Entries start null, and updateSelections()
        // skips null entries.
        this.iotFees = new SubscriptionItem[this.data.getReturnLegs() == null ? 0 : this.data.getReturnLegs().length];
        this.iotTerminals = new ProductPlan[this.data.getOutboundLegs() == null ? 0 : this.data.getOutboundLegs().length];
        this.cardDiscountItems = new SelectionState();
        // Every card discount and address slot is marked complete at creation.
        for (int i = 0; i < this.cardDiscountItems.getSize(); i++) {
            this.cardDiscountItems.completeAt(i);
        }
        if (this.data.getExtra() == null) {
            this.addressItems = new SelectionState(this.activity.products.length);
        } else {
            // Sized to cover both the activity's product slots and the extra's items, whichever is
            // longer.
            this.addressItems = new SelectionState(Math.max(this.activity.products.length, this.data.getExtra().getItems().length));
        }
        for (int i2 = 0; i2 < this.addressItems.getSize(); i2++) {
            this.addressItems.completeAt(i2);
        }
        this.selectedItems = new PlanDetail[this.addressItems.getSize()];
        for (int i3 = 0; i3 < this.addressItems.getSize(); i3++) {
            // Only entries with a non-empty code get a PlanDetail. The rest stay null, and
            // checkItemAt() treats them as empty.
            PlanBase item = this.data.getExtra() == null ? this.data.getTravelers()[i3] : this.data.getExtra().getItem(i3);
            if (item != null && !StringUtils.isEmpty(item.getCode())) {
                this.selectedItems[i3] = new PlanDetail(item);
            }
        }
        showProgress(true);
        queryCableDetail(this.data.getPromo() == null ? null : this.data.getPromo().getCode());
        queryItems(ProductType.NET, this.data.getOutboundSegments());
        queryItems(ProductType.WIFI, this.data.getReturnSegments());
        queryItems(ProductType.TV, this.data.getOutboundExtras());
        queryItems(ProductType.SETTOP, this.data.getReturnExtras());
        queryItems(ProductType.TELL, this.data.getSeatSegments());
        queryItems(ProductType.TELL_WORKSTATION, this.data.getBaggageSegments());
        queryItems(ProductType.IOT_FEE, this.data.getReturnLegs());
        queryItems(ProductType.IOT_TER, this.data.getOutboundLegs());
        queryItems(ProductType.CCTV, this.data.getFirstSegments());
        queryItems(ProductType.CCTV_TER, this.data.getLastSegments());
        queryItems(ProductType.CCTV_AFFILIATE, this.data.getStopoverSegments());
        // The plan slots are walked after all category queries have been sent.
        checkItemAt(0, this.addressItems.getSize());
        // With no summary key there is no card to load, so validation runs at once. Otherwise the
        // summary is stored and its key becomes the loader target.
        if (this.data.getSummary() == null || StringUtils.isEmpty(this.data.getSummary().getKey())) {
            validateItems();
            return;
        }
        this.activity.cableData.setInstallment(this.data.getSummary());
        CableDetailActivity.getFontSizeHelper(this.activity).setTarget(this.data.getSummary().getKey());
        ContentLoader.load(this.activity, CableDetailActivity.getFontSizeHelper(this.activity).getTarget(), new CardChangeCollector(this));
    }
}
