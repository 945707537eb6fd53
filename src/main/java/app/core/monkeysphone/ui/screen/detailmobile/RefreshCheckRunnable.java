/*
 * Checks a saved mobile item against the current plan and tells the user, through notice dialogs,
 * which saved values are no longer supported or have changed. run makes four checks: cards and
 * promotions, plan promotions, installments and products, and prices. Each check either shows a
 * non-cancelable dialog or counts itself done at once. All four run in one pass, so the dialogs
 * appear together and can close in any order. The first three dismissals raise completedSteps and
 * set loader.updated, and the fourth sets loader.lastDone. startRefreshWhenChecksDone waits for
 * all of them, then runs refreshDetailView through runInBackground. Every check and button
 * callback reads and writes the shared DetailDataLoader and the plan from
 * MobileDetailActivity.getPlan.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import app.promotion.DiscountCondition;
import app.option.OptionItem;

import app.dialog.MobilePromotionDialog;
import app.dialog.NoticeDialogFragment;

import app.booking.BookingSummary;
import app.model.AgreementType;
import app.model.DeviceType;
import app.model.MobileItem;
import app.model.PhonePlan;

import app.product.Product;

import app.util.DismissListener;
import app.util.StringUtils;
import app.util.ToastUtil;

import card.CardInfo;

import android.content.DialogInterface;

import format.PriceFormatter;

import java.util.Objects;

import java.util.ArrayList;

/**
 * Compares the saved item with the current data and shows a dialog for each group of changed values.
 */
class RefreshCheckRunnable implements Runnable {

    /**
     * Keeps the loader; every flag, key array and the saved item used below are read and written
     * through it.
     */
    RefreshCheckRunnable(DetailDataLoader detailDataLoader) {
        this.loader = detailDataLoader;
    }

    @Override
    public void run() {
        // Assigned exactly once, below, so it is effectively final and the anonymous Runnable of
        // the first dialog can capture it.
        boolean hasTwoG;

        // With no bundle key there is no combined discount to lose, so promoDone is set and the
        // third check does not report it.
        if (StringUtils.isEmpty(this.loader.item.getBundleKey()))
            this.loader.promoDone = true;

        boolean hasSpecial = this.loader.item.hasSpecialDiscount(); // 단말 특별할인 확인!
        hasTwoG = this.loader.item.hasTwoGPromotion();
        // Resets the light card's main fee when a key is saved, the empty flag is set and the plan
        // still holds a main fee detail, provided the card changed or isPlanAvailable accepts the
        // fee. Clearing lightCardNeeded keeps the third check from also reporting that card's
        // installment months.
        if (!StringUtils.isEmpty(this.loader.lightCardKey) && this.loader.lightCardEmpty && !StringUtils.isEmpty(MobileDetailActivity.getPlan(this.loader.activity).getMainFeeDetail())) {
            if (this.loader.lightCardChanged || MobileDetailActivity.isPlanAvailable(this.loader.activity, MobileDetailActivity.getPlan(this.loader.activity).getMainFee())) {
                this.loader.lightCardNeeded = false;
                this.loader.lightCardEmpty = true;
                MobileDetailActivity.getPlan(this.loader.activity).resetMainFee();
                ToastUtil.show(MobileDetailActivity.getDialogActivity(), "카드 정보가 변경되어 초기화됩니다.");
            }
        }
        // The same rule for the after card, using the plan's sub fee label and sub fee.
        if (!StringUtils.isEmpty(this.loader.afterCardKey) && this.loader.afterCardEmpty && !StringUtils.isEmpty(MobileDetailActivity.getPlan(this.loader.activity).getSubFeeLabel())) {
            if (this.loader.afterCardChanged || MobileDetailActivity.isPlanAvailable(this.loader.activity, MobileDetailActivity.getPlan(this.loader.activity).getSubFee())) {
                this.loader.afterCardEmpty = true;
                this.loader.afterCardNeeded = false;
                MobileDetailActivity.getPlan(this.loader.activity).resetSubFee();
                ToastUtil.show(MobileDetailActivity.getDialogActivity(), "카드 정보가 변경되어 초기화됩니다.");
            }
        }
        // Recomputed from the plan's add-fee detail, so the first check sees whether a storage
        // card is present now; a missing storage key still forces it true a few lines down.
        this.loader.storageEmpty = StringUtils.isEmpty(MobileDetailActivity.getPlan(this.loader.activity).getAddFeeDetail()); // 수납카드
        // The first check opens when any card flag is false, any service slot is not empty, or a
        // special or 2G promotion is present. Example: all three card flags true, serviceEmpty
        // {true, false}, no promotions, so containsValue finds false and the dialog is shown.
        if (!(this.loader.afterCardEmpty && this.loader.lightCardEmpty && this.loader.storageEmpty)
                || this.loader.containsValue(this.loader.serviceEmpty, false)
                || hasSpecial || hasTwoG) {
            ArrayList<String> titleList = new ArrayList<>();
            ArrayList<String> changeList = new ArrayList<>();

            // A slot with no saved key has nothing to report, so its flag is forced true before
            // the lists are built. These writes stay in the loader and steer pruneDeselectedCards.
            if (StringUtils.isEmpty(this.loader.afterCardKey)) {
                this.loader.afterCardEmpty = true;
            }
            if (StringUtils.isEmpty(this.loader.lightCardKey)) {
                this.loader.lightCardEmpty = true;
            }
            if (StringUtils.isEmpty(this.loader.storageKey)) {
                this.loader.storageEmpty = true;
            }
            if (!this.loader.afterCardEmpty) {
                titleList.add("청구할인" + "카드");
                changeList.add("※[" + this.loader.item.getAfterCard().getName() + "]은(는) 더 이상 지원되지 않습니다.※");
            }
            if (!this.loader.lightCardEmpty) {
                titleList.add(CardInfo.Companion.cardLabel(MobileDetailActivity.getCarrier(this.loader.activity)) + "카드");
                changeList.add("※[" + this.loader.item.getLightCard().getName() + "]은(는) 더 이상 지원되지 않습니다.※");
            }
            if (!this.loader.storageEmpty) {
                titleList.add("수납카드");
                changeList.add("※[" + this.loader.item.getStorageCard().getName() + "]은(는) 더 이상 지원되지 않습니다.※");
            }
            // serviceKeys, serviceEmpty and the item's service card list are read by the same
            // index, so serviceEmpty must be at least as long as serviceKeys.
            for (int i = 0; i < this.loader.serviceKeys.length; i++) {
                if (StringUtils.isEmpty(this.loader.serviceKeys[i])) {
                    this.loader.serviceEmpty[i] = true;
                }
                if (!this.loader.serviceEmpty[i]) {
                    titleList.add("부가서비스 할인카드");
                    changeList.add("※[" + this.loader.item.getServiceCards().get(i).getName() + "]은(는) 더 이상 지원되지 않습니다.※");
                }
            }
            if (hasSpecial) {
                titleList.add("단말 특별할인");
                changeList.add("※[모토로라 단말 특별할인]은 더 이상 지원되지 않습니다.※");
            }
            if (hasTwoG) {
                titleList.add("2G전환 프로모션");
                changeList.add("※[2G전환 프로모션]은 더 이상 지원되지 않습니다.※");
            }
            // The title is joined after the special-discount and 2G entries are added, so those
            // two show in the title as well as in the message list.
            StringBuilder title = new StringBuilder();
            // Joins the titles with commas before the fixed suffix. Example: after card and
            // storage give "청구할인카드, 수납카드 정보 변동 재컨설팅 요망".
            for (int i = 0; i < titleList.size(); i++) {
                if (i > 0)
                    title.append(", ");
                title.append(titleList.get(i));
            }
            title.append(" 정보 변동 재컨설팅 요망");
            // Single-button dialog: confirming prunes the cards and fees listed, and dismissal
            // counts the first step whichever way it closes.
            showConfirmDialog(false, title.toString(), changeList.toArray(new String[changeList.size()]), "확인", new Runnable() {
                @Override
                public void run() {
                    pruneDeselectedCards(RefreshCheckRunnable.this.loader.serviceKeys, hasTwoG);
                }
            }, "", null, dialogInterface -> onFirstDialogClosed(dialogInterface));
        } else {
            // Nothing to report, so the first step counts at once.
            this.loader.updated = true;
            continueWhenDialogsDone();
        }

        // Second check: a false entry in insuranceFilled or esFilled means a promotion of the
        // opening or changed plan is gone, and a true entry in insuranceActive or esActive means
        // its discount changed.
        if (this.loader.containsValue(this.loader.insuranceFilled, false) || this.loader.containsValue(this.loader.esFilled, false)
                || this.loader.containsValue(this.loader.insuranceActive, true) || this.loader.containsValue(this.loader.esActive, true)) {
            ArrayList<String> titleList = new ArrayList<>();
            ArrayList<String> changeList = new ArrayList<>();
            if (this.loader.containsValue(this.loader.insuranceFilled, false)
                    || this.loader.containsValue(this.loader.insuranceActive, true)) {
                titleList.add("개통 요금제의 프로모션 할인");
            }
            if (this.loader.containsValue(this.loader.esFilled, false)
                    || this.loader.containsValue(this.loader.esActive, true)) {
                titleList.add("변경 요금제의 프로모션 할인");
            }
            // For each index an unfilled promotion is reported as unsupported. A filled one is
            // reported only if active, and a filled inactive one adds nothing. promoNames must
            // line up with insuranceFilled, and changeNames with esFilled.
            for (int i = 0; i < this.loader.insuranceFilled.length; i++) {
                if (!this.loader.insuranceFilled[i]) {
                    changeList.add("※선택하신 개통요금제의 [" + this.loader.promoNames[i] + "]은(는) 더 이상 지원되지 않습니다.※");
                } else {
                    if (this.loader.insuranceActive[i]) {
                        changeList.add("※선택하신 개통요금제의 [" + this.loader.promoNames[i] + "]의 할인 정보가 변경되었습니다.※");
                    }
                }
            }
            for (int i = 0; i < this.loader.esFilled.length; i++) {
                if (!this.loader.esFilled[i]) {
                    changeList.add("※선택하신 변경요금제의 [" + this.loader.changeNames[i] + "]은(는) 더 이상 지원되지 않습니다.※\"");
                } else {
                    if (this.loader.esActive[i]) {
                        changeList.add("※선택하신 변경요금제의 [" + this.loader.changeNames[i] + "]의 할인 정보가 변경되었습니다.※");
                    }
                }
            }
            StringBuilder title = new StringBuilder();
            for (int i = 0; i < titleList.size(); i++) {
                if (i > 0)
                    title.append(", ");
                title.append(titleList.get(i));
            }
            title.append(" 정보 변동 재컨설팅 요망");

            // Confirming opens a promotion dialog for each selected card, so the user can pick
            // again.
            showConfirmDialog(false, title.toString(), changeList.toArray(new String[changeList.size()]), "확인", new Runnable() {
                @Override
                public void run() {
                    showSelectedDialogs();
                }
            }, "", null, dialogInterface -> onSecondDialogClosed(dialogInterface));
        } else {
            this.loader.updated = true;
            continueWhenDialogsDone();
        }

        // The negated conjunction opens the third check when any card needs attention: the light
        // card, the after card or any active service card. It also opens when the bundle check
        // failed, when the product is no longer empty, or when its loading or changed flag is set.
        if (!(!this.loader.lightCardNeeded && !this.loader.afterCardNeeded && !this.loader.containsValue(this.loader.serviceActive, true)
                && this.loader.promoDone && this.loader.promoEmpty && !this.loader.promoLoading && !this.loader.promoFlag)) {
            ArrayList<String> titleList = new ArrayList<>();
            ArrayList<String> changeList = new ArrayList<>();

            if (this.loader.lightCardNeeded) {
                titleList.add(CardInfo.Companion.cardLabel(MobileDetailActivity.getCarrier(this.loader.activity)) + "카드");
                // Reports the saved card's installment months as no longer supported.
                changeList.add("※[" + this.loader.item.getLightCard().getInstallmentMonths() + "개월]할부(분납)은 더 이상 지원되지 않습니다.※");
            }
            if (this.loader.afterCardNeeded) {
                titleList.add("청구할인카드");
                changeList.add("※[" + this.loader.item.getAfterCard().getInstallmentMonths() + "개월]할부(분납)은 더 이상 지원되지 않습니다.※");
            }
            for (int i = 0; i < this.loader.serviceActive.length; i++) {
                if (this.loader.serviceActive[i]) {
                    // The card is looked up in the plan's fee list through serviceCard, not by
                    // slot position.
                    titleList.add("부가서비스 할인카드 (" + serviceCard(i).getName() + ")");
                    changeList.add("※[" + serviceCard(i).getInstallmentMonths() + "개월]할부(분납)은 더 이상 지원되지 않습니다.※");
                }
            }
            if (!this.loader.promoDone) {
                titleList.add("결합 할인");
                changeList.add("※[" + MobileDetailActivity.getPlan(this.loader.activity).getBenefitLabel() + "]은 더 이상 지원되지 않습니다.※");
            }
            // Only one product message is added. A non-empty product is reported as unsupported.
            // Otherwise the fee message from promoLoading replaces the coverage message from
            // promoFlag. Example: promoEmpty true and both flags true, so the fee message is
            // added.
            if (!this.loader.promoEmpty || this.loader.promoLoading || this.loader.promoFlag) {
                titleList.add(Product.categoryLabel(MobileDetailActivity.getCarrier(this.loader.activity)) + " 상품");

                String changed;
                if (!this.loader.promoEmpty) {
                    changed = "※선택하신 [" + MobileDetailActivity.getPlan(this.loader.activity).getPlanDetailText() + "]은(는) 더 이상 지원되지 않습니다.※";
                } else {
                    if (this.loader.promoFlag)
                        changed = "※선택하신 [" + MobileDetailActivity.getPlan(this.loader.activity).getPlanDetailText() + "]의 보장금액이 변경되었습니다.※";
                    else
                        changed = "";
                    if (this.loader.promoLoading)
                        changed = "※선택하신 [" + MobileDetailActivity.getPlan(this.loader.activity).getPlanDetailText() + "]의 이용료가 변경되었습니다.※";
                }

                changeList.add(changed);
            }
            StringBuilder title = new StringBuilder();
            for (int i = 0; i < titleList.size(); i++) {
                if (i > 0)
                    title.append(", ");
                title.append(titleList.get(i));
            }
            title.append(" 정보 변동 재컨설팅 요망");

            // Two buttons: the first applies today's values through applyPendingChanges, and the
            // second has no callback, so the saved values stay.
            showConfirmDialog(true, title.toString(), changeList.toArray(new String[changeList.size()]),
                    "오늘 기준 값 불러오기", new Runnable() {
                        @Override
                        public void run() {
                            applyPendingChanges();
                        }
                    },
                    "기존 저장 값 불러오기", null, dialogInterface -> onThirdDialogClosed(dialogInterface));
        } else {
            this.loader.updated = true;
            continueWhenDialogsDone();
        }

        // Fourth check: opens when the device price was reloaded or the discount amount changed.
        if (!(!this.loader.subLoaded && !this.loader.discountChanged)) {
            StringBuilder title = new StringBuilder();
            // Builds a title from whichever flags are set. Example: both set gives "출고가&" plus the
            // discount label plus " 변동 재컨설팅요망".
            if (this.loader.subLoaded) {
                title.append("출고가");
            }
            if (this.loader.discountChanged) {
                if (title.length() > 0) {
                    title.append("&");
                }
                title.append(PriceFormatter.discountLabel(this.loader.item.getCarrier(), this.loader.item.getDiscountType()));
            }
            if (title.length() > 0) {
                title.append(" 변동 재컨설팅요망");
            }

            // Pairs the saved contract fee with the current plan's, both formatted the same way.
            String issueValueTitle = MobileDetailActivity.formatTitle(this.loader.activity, this.loader.item.getContractFee(), false);
            String issueValue = "※저장 출고가 : " + issueValueTitle + "※\n" + "(현재 출고가 : " + MobileDetailActivity.formatTitle(this.loader.activity, MobileDetailActivity.getPlan(this.loader.activity).getContractFee(), false) + ")";

            // Index 0 holds the saved discount amount. Index 1 holds the current plan's deductible
            // discount, computed in the plan's present mode.
            int[] priceCache = {this.loader.item.getDiscountAmount(), MobileDetailActivity.getPlan(this.loader.activity).getDeductibleDiscount(MobileDetailActivity.getPlan(this.loader.activity).isDeductibleMode(), false)};
            String[] changedTitles = new String[priceCache.length];
            for (int i = 0; i < changedTitles.length; i++) {
                // An amount of exactly 18 is shown as fixed text instead of a formatted price.
                if (priceCache[i] == 18) {
                    changedTitles[i] = "확인불가";
                } else {
                    changedTitles[i] = MobileDetailActivity.formatTitle(this.loader.activity, priceCache[i], false);
                }
            }

            String productValue = "※저장 " + PriceFormatter.discountLabel(this.loader.item.getCarrier(), this.loader.item.getDiscountType()) + " : " + changedTitles[0] + "※\n" + "("
                    + PriceFormatter.discountLabel(this.loader.item.getCarrier(), this.loader.item.getDiscountType()) + " : " + changedTitles[1] + ")";

            // Only the lines for flags that are set go into the message list, matching the title.
            ArrayList<String> changedTitleList = new ArrayList<>();
            if (this.loader.subLoaded) {
                changedTitleList.add(issueValue);
            }
            if (this.loader.discountChanged) {
                changedTitleList.add(productValue);
            }

            // Dismissal sets lastDone rather than counting a step, whichever button was pressed.
            showConfirmDialog(true, title.toString(), changedTitleList.toArray(new String[changedTitleList.size()]),
                    "오늘 기준 값 불러오기", new Runnable() {
                        @Override
                        public void run() {
                            // today's values are already applied
                        }
                    },
                    "기존 저장 값 불러오기", new Runnable() {
                        @Override
                        public void run() {
                            applyLoadedData(RefreshCheckRunnable.this.loader.item);
                        }
                    }, dialogInterface -> onLastDialogClosed(dialogInterface));
        } else {
            // No price change, so the fourth check counts as done straight away.
            this.loader.lastDone = true;
            startRefreshWhenChecksDone();
        }
    }

    /**
     * Clears each fee slot whose card is still flagged, then removes fee entries for service slots
     * that are not empty. It switches the plan to GONGSI when the 2G promotion was present.
     */
    private void pruneDeselectedCards(String[] serviceCardKeys, boolean hasTwoG) {
        if (!this.loader.afterCardEmpty)
            MobileDetailActivity.getPlan(this.loader.activity).resetSubFee();
        if (!this.loader.lightCardEmpty)
            MobileDetailActivity.getPlan(this.loader.activity).resetMainFee();
        if (!this.loader.storageEmpty)
            MobileDetailActivity.getPlan(this.loader.activity).resetAddFee();
        if ((MobileDetailActivity.getPlan(this.loader.activity).getFeeList() != null && MobileDetailActivity.getPlan(this.loader.activity).getFeeList().size() > 0)) {
            // walk backwards so removing an entry does not shift the ones still to be checked
            for (int i = MobileDetailActivity.getPlan(this.loader.activity).getFeeList().size() - 1; i >= 0; i--) {
                for (int j = 0; j < serviceCardKeys.length; j++) {
                    // An entry is removed when its key equals a slot key and that slot is not
                    // marked empty. The break stops at the first match so the entry is removed
                    // only once.
                    if (Objects.equals(MobileDetailActivity.getPlan(this.loader.activity).getFeeList().get(i).getKey(), serviceCardKeys[j]) && !this.loader.serviceEmpty[j]) {
                        MobileDetailActivity.getPlan(this.loader.activity).getFeeList().remove(i);
                        break;
                    }
                }
            }
        }
        if (hasTwoG)
            MobileDetailActivity.getPlan(this.loader.activity).setDiscountMode(AgreementType.GONGSI);
    }

    /**
     * Counts the first check as done and tries to start the refresh.
     */
    private void onFirstDialogClosed(DialogInterface dialogInterface) {
        this.loader.updated = true;
        continueWhenDialogsDone();
    }

    /**
     * Stores the value picked in a promotion dialog on plan item index and forces a refresh. It
     * then looks for the item with the same code in the original plan to decide whether to apply
     * that plan's promotion. Nothing follows the refresh when there is no original plan.
     */
    private void applyCardChange(int index, int value, String title) {
        OptionItem item = MobileDetailActivity.getPlan(this.loader.activity).getPlanItems().get(index);
        item.setSelectedValue(value);
        item.setSelectedText(title);
        boolean isForce = true;
        MobileDetailActivity.refreshWithOptions(this.loader.activity, isForce, false);

        if (MobileDetailActivity.getOriginalPlan(this.loader.activity) != null) {
            boolean hasOriginal = false;
            for (int j = 0; j < MobileDetailActivity.getOriginalPlan(this.loader.activity).getPlanItems().size(); j++) {
                OptionItem original = MobileDetailActivity.getOriginalPlan(this.loader.activity).getPlanItems().get(j);
                // The item's code must be non-null, as equals is called on it.
                if (item.getCode().equals(original.getCode())) {
                    hasOriginal = true;
                    boolean isUse = false;
                    // A positive value with a NONE condition shows a notice and returns without
                    // applying. Any other positive value applies the promotion. Zero or below
                    // applies it only if the condition is ALWAYS.
                    if (value > 0) {
                        if (original.getCondition() == DiscountCondition.NONE) {
                            ToastUtil.show(MobileDetailActivity.getDialogActivity(), "변경 시 요금제에는 프로모션 할인이 적용되지 않습니다.");
                            return;
                        } else {
                            isUse = true;
                        }
                    } else {
                        isUse = original.getCondition().equals(DiscountCondition.ALWAYS);
                    }

                    if (isUse) {
                        // Uses the index j of the match in the original plan, which need not equal
                        // index.
                        MobileDetailActivity.applyPromotion(this.loader.activity, j, original, false);
                    }
                    break;
                }
            }

            // A positive value with no matching code also shows the notice.
            if (!hasOriginal && value > 0) {
                ToastUtil.show(MobileDetailActivity.getDialogActivity(), "변경 시 요금제에는 프로모션 할인이 적용되지 않습니다.");
            }
        }
    }

    /**
     * Opens one MobilePromotionDialog for each true entry of selectedCards, using the same index
     * into the plan's items and calcRemainingFee. A null array opens nothing.
     */
    private void showSelectedDialogs() {
        if (this.loader.selectedCards != null) {
            for (int i = 0; i < this.loader.selectedCards.length; i++) {
                if (this.loader.selectedCards[i]) {
                    MobilePromotionDialog dialog = MobilePromotionDialog.Companion.newInstance(MobileDetailActivity.getPlan(this.loader.activity).getPlanItems().get(i), MobileDetailActivity.getPlan(this.loader.activity).calcRemainingFee(i, true), false);
                    // A final copy of i, because the lambda needs a fixed index and i keeps
                    // changing.
                    final int index = i;
                    dialog.setOnResultListener((value, title) -> applyCardChange(index, value, title));
                    // Tagged with the item's title, so each open dialog gets its own tag.
                    dialog.show(this.loader.activity.getSupportFragmentManager(), MobileDetailActivity.getPlan(this.loader.activity).getPlanItems().get(i).getTitle());

                }
            }
        }
    }

    /**
     * The card of service slot index. The fee list is the loaded item's service card list itself,
     * and the loader removes changed cards from it, so the card is found by its key, not by slot.
     */
    private BookingSummary serviceCard(int index) {
        // Compares the slot's key with each entry's text and returns null when nothing matches.
        // The key must be non-null, as equals is called on it.
        for (BookingSummary card : MobileDetailActivity.getPlan(this.loader.activity).getFeeList()) {
            if (this.loader.serviceKeys[index].equals(card.getText())) {
                return card;
            }
        }
        return null;
    }

    /**
     * Counts the second check as done and tries to start the refresh.
     */
    private void onSecondDialogClosed(DialogInterface dialogInterface) {
        this.loader.updated = true;
        continueWhenDialogsDone();
    }

    /**
     * Applies today's data for each item flagged by the third check. It clears card fees, removes
     * flagged service cards, resets the plan state when the bundle is gone, and updates the
     * product discount.
     */
    private void applyPendingChanges() {
        // 오늘 기준 적용!!
        if (this.loader.lightCardNeeded) {
            MobileDetailActivity.getPlan(this.loader.activity).resetMainFee();
        }
        if (this.loader.afterCardNeeded) {
            MobileDetailActivity.getPlan(this.loader.activity).resetSubFee();
        }
        // Removes each still flagged card by its key, as the loader may have removed others from
        // the fee list already.
        for (int i = this.loader.serviceActive.length - 1; i >= 0; i--) {
            if (this.loader.serviceActive[i]) {
                // remove takes the card object found by key, so entries removed earlier do not
                // shift the target.
                MobileDetailActivity.getPlan(this.loader.activity).getFeeList().remove(serviceCard(i));
            }
        }
        if (!this.loader.promoDone) {
            MobileDetailActivity.getPlan(this.loader.activity).resetPlanState();
        }
        // A product that is no longer supported is cleared: plan detail when flagged, rental and
        // discount info. A period of 0 falls back to 24, so a 0 becomes 24 and any other value is
        // kept.
        if (!this.loader.promoEmpty) {
            if (MobileDetailActivity.getPlan(this.loader.activity).hasPlanDetailFlag()) {
                MobileDetailActivity.getPlan(this.loader.activity).setPlanDetail(null);
            }
            MobileDetailActivity.getPlan(this.loader.activity).setRental(false);
            MobileDetailActivity.getPlan(this.loader.activity).setDiscountInfo(null);
            if (MobileDetailActivity.getPlan(this.loader.activity).getPeriodValue() == 0) {
                MobileDetailActivity.getPlan(this.loader.activity).setContractPeriod(24);
            }
        } else {
            // Coverage changed: rental follows whether a holder exists, and the holder's monthly
            // fee is copied into the existing discount info.
            if (this.loader.promoFlag) {
                MobileDetailActivity.getPlan(this.loader.activity).setRental(this.loader.serviceHolder != null);
                MobileDetailActivity.getPlan(this.loader.activity).getDiscountInfo().setMonthlyFee(this.loader.serviceHolder.getMonthlyFee());
            }
            // Fee changed: the holder replaces the discount info first, so the getDiscountInfo
            // calls below work on it. It is discounted against the raw fee, then either priced at
            // 0 when payment can proceed or discounted again against the plan info's rounded fee.
            if (this.loader.promoLoading) {
                MobileDetailActivity.getPlan(this.loader.activity).setRental(this.loader.serviceHolder != null);
                MobileDetailActivity.getPlan(this.loader.activity).setDiscountInfo(this.loader.serviceHolder);

                if (this.loader.serviceHolder != null) {
                    MobileDetailActivity.getPlan(this.loader.activity).getDiscountInfo().applyDiscount(true, MobileDetailActivity.getPlan(this.loader.activity).getRawFee(true));
                    if (MobileDetailActivity.canProceedWithPayment(this.loader.activity)) {
                        MobileDetailActivity.getPlan(this.loader.activity).getDiscountInfo().setPrice(0);
                    } else {
                        MobileDetailActivity.getPlan(this.loader.activity).getDiscountInfo().applyDiscount(false, MobileDetailActivity.getPlanInfo(this.loader.activity).getRoundedFee(true));
                    }
                }
            }
        }
    }

    /**
     * Counts the third check as done and tries to start the refresh.
     */
    private void onThirdDialogClosed(DialogInterface dialogInterface) {
        this.loader.updated = true;
        continueWhenDialogsDone();
    }

    /**
     * Restores the saved contract fee, discount amount and cash discount. The amount keeps the
     * plan's current amount type.
     */
    private void applyLoadedData(MobileItem item) {
        // 기존 값 불러오기!!
        MobileDetailActivity.getPlan(this.loader.activity).setContractFee(item.getContractFee());

        MobileDetailActivity.getPlan(this.loader.activity).setBaseAmountByType(item.getDiscountAmount(), MobileDetailActivity.getPlan(this.loader.activity).getAmountType());
        MobileDetailActivity.getPlan(this.loader.activity).setCashDiscount(item.getCashDiscount());
    }

    /**
     * Marks the fourth check done. The step count is left alone, so the refresh still waits for
     * the first three.
     */
    private void onLastDialogClosed(DialogInterface dialogInterface) {
        this.loader.lastDone = true;
        startRefreshWhenChecksDone();
    }

    /**
     * Rebuilds the detail screen from the plan and the saved item. It resets the benefit rule, may
     * drop the selective agreement, refreshes, writes the saved extras back, then refreshes the
     * summary and the whole view and fills the date range, seller and search fields.
     */
    private void refreshDetailView(MobileItem item) {
        if (MobileDetailActivity.getPlan(this.loader.activity).getBenefitRule() != null) {
            MobileDetailActivity.getPlan(this.loader.activity).getBenefitRule().reset();
        }
        // 프리미엄 선택약정 단말할인 조건!
        boolean isPmCond = MobileDetailActivity.getPlan(this.loader.activity).isSelectiveAgreement() && (MobileDetailActivity.getPlan(this.loader.activity).getBenefitLabel().contains("프리미엄") && MobileDetailActivity.getPlan(this.loader.activity).getBenefitLabel().contains("싱글결합")) && !MobileDetailActivity.canProceedWithPayment(this.loader.activity) && MobileDetailActivity.getPlanInfo(this.loader.activity).getDeviceType() == DeviceType.PHONE4G && (MobileDetailActivity.getPlanInfo(this.loader.activity).getBaseFee() - MobileDetailActivity.getPlanInfo(this.loader.activity).getBaseDiscount()) >= 59900 && (MobileDetailActivity.getPlanInfo(this.loader.activity).getBaseFee() - MobileDetailActivity.getPlanInfo(this.loader.activity).getDiscountedFee(false, MobileDetailActivity.getPlan(this.loader.activity).getDisplayLimit())) < 70000;

        // Drops the selective agreement when payment cannot proceed and either the original plan's
        // benefit is not available for the carrier or the condition above holds.
        if (!MobileDetailActivity.canProceedWithPayment(this.loader.activity) && MobileDetailActivity.getPlan(this.loader.activity).isSelectiveAgreement() &&
                (!MobileDetailActivity.getPlanInfo(this.loader.activity).isBenefitAvailable(MobileDetailActivity.getCarrier(this.loader.activity), MobileDetailActivity.getOriginalPlan(this.loader.activity).getBenefitLabel())
                        || isPmCond)) {
            this.loader.activity.updateSelectiveAgreement(false, MobileDetailActivity.getPlan(this.loader.activity).getBenefitLabel());
        }

        // A new PhonePlan built from the current one is set to GONGSI, and its applied support is
        // compared with the saved discount.
        PhonePlan plan = new PhonePlan(MobileDetailActivity.getPlan(this.loader.activity));
        plan.setDiscountMode(AgreementType.GONGSI);
        int cashDisc = plan.getAppliedSupport(true, false);
        // When they match and the plan is a rental, rental is set false and then back to its
        // earlier value, so the setter runs twice.
        if (item.getDiscountAmount() == cashDisc && MobileDetailActivity.getPlan(this.loader.activity).isRental()) {
            boolean tempRent = MobileDetailActivity.getPlan(this.loader.activity).isRental();
            MobileDetailActivity.getPlan(this.loader.activity).setRental(false);
            MobileDetailActivity.getPlan(this.loader.activity).setRental(tempRent);
        }
        // Refreshes before the saved period, discounts and add-ons are written, and the summary
        // and full refresh come after them.
        MobileDetailActivity.refreshDetail(this.loader.activity);

        MobileDetailActivity.getPlan(this.loader.activity).setSavedPeriod(item.getSavedPeriod());
        MobileDetailActivity.getPlan(this.loader.activity).setOtherDiscount(item.getOtherDiscount());
        MobileDetailActivity.getPlan(this.loader.activity).setPointDiscount(item.getPointDiscount());
        MobileDetailActivity.getPlan(this.loader.activity).setOptionAmount(item.getOptionAmount(), item.getOptionDetail());
        MobileDetailActivity.getPlan(this.loader.activity).setAddonAmountAndList(item.getAddonAmount(), item.getAddonList());
        if (!item.hasDiscountInfo())
            MobileDetailActivity.getPlan(this.loader.activity).setDiscountInfo(null);

        MobileDetailActivity.refreshSummary(this.loader.activity);
        MobileDetailActivity.refreshAll(this.loader.activity);
        this.loader.activity.calendarHelper.setDateRange(item.getStartDate(), item.getEndDate());
        this.loader.activity.sellerNameText.setText(item.getSellerName());
        this.loader.activity.searchInput.setText(item.getSearchText());
    }

    /**
     * Each call wraps the runnable in a ProgressTask that also gets this object, and starts it on
     * a new thread that is not kept.
     */
    private void runInBackground(Runnable runnable) {
        ProgressTask task = new ProgressTask(this, runnable);
        new Thread(task).start();
    }

    /**
     * Marks one of the first three checks done, whose dialogs change the plan.
     */
    private void continueWhenDialogsDone() {
        // Each of the first three checks calls this exactly once, either directly or from its
        // dialog's dismissal, so the count reaches 3.
        this.completedSteps++;
        startRefreshWhenChecksDone();
    }

    /**
     * The background refresh starts only once the first three checks are done and both updated
     * (set by the first three checks or their dialogs) and lastDone (set by the fourth) are true.
     * After that, the fourth check's dismissal starts another.
     */
    private void startRefreshWhenChecksDone() {
        // Example: checks one and three show dialogs. After run the count is 1 and lastDone is
        // true. Closing one makes 2, and closing three makes 3, which starts the refresh.
        if (this.completedSteps == 3 && this.loader.updated && this.loader.lastDone) {
            // The item is read into a final local before the thread starts.
            final MobileItem item = this.loader.item;
            runInBackground(new Runnable() {
                public void run() {
                    refreshDetailView(item);
                }
            });
        }
    }

    /**
     * Builds a NoticeDialogFragment with the title, the message lines and a positive button. The
     * negative button is added only when withConfirm is set. The dismiss listener runs after
     * either button.
     */
    private void showConfirmDialog(boolean withConfirm, String title, String[] checkTexts, String confirmText, final Runnable okCallback, String cancelText, final Runnable cancelCallback, DismissListener listener) {
        NoticeDialogFragment.NoticeDialogBuilder builder = new NoticeDialogFragment.NoticeDialogBuilder();
        builder.setTitle(title);
        builder.setMessages(checkTexts);
        builder.setPositiveButton(confirmText, okCallback);
        if (withConfirm) {
            builder.setNegativeButton(cancelText, cancelCallback);
        }
        NoticeDialogFragment dialog = builder.build();
        // Back presses and outside taps cannot close it, so a button must be pressed before the
        // check counts as done.
        dialog.setCancelable(false);
        dialog.setOnDismissListener(listener);
        // All four dialogs share the class name as their tag.
        dialog.show(this.loader.activity.getSupportFragmentManager(), NoticeDialogFragment.class.getName());
    }

    /**
     * Shared state for all four checks and their callbacks.
     */
    final DetailDataLoader loader;

    /**
     * How many of the first three checks are done; it starts at 0 and only ever grows.
     */
    private int completedSteps;
}
