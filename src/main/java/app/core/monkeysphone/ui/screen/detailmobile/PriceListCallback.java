/*
 * Parses a promotion list for either the main or the sub plan, stores it as that plan's items, and
 * then restores the promotions chosen earlier, whose codes, amounts and option indexes the loader
 * keeps in parallel arrays. A first pass matches each saved code to an item and records, in
 * per-item changed flags, which items still need a choice. A second pass opens a discount dialog
 * or updates course slots for the items still flagged. The sub side reads the main plan's items
 * and loader.changedMain, which only a main response with flag Y fills. Every response marks its
 * side done and ends in checkAllDone.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import app.api.response.ApiResponse2;
import app.api.response.PromotionParser;
import app.dialog.MobilePromotionDialog;
import app.model.PhonePlan;
import app.promotion.DiscountCondition;
import app.option.OptionItem;
import app.promotion.PromoSelect;
import app.util.StringUtils;
import app.util.ToastUtil;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;

class PriceListCallback extends PromotionParser {

    final DetailDataLoader loader;
    /**
     * Selects which plan, which saved arrays and which done flag a response updates.
     */
    final boolean isMain;

    PriceListCallback(DetailDataLoader _loader, Context _ctx, PromotionMode _option, boolean _isMain) {
        super(_ctx, _option);
        loader = _loader;
        isMain = _isMain;
    }

    /**
     * Applies a choice from the promotion dialog to the main plan item at index, redraws, and then
     * mirrors the choice onto the sub plan item with the same code. With a positive amount, a sub
     * item whose condition is NONE, or no matching sub item, gets only a toast; otherwise its slot
     * is updated. With an amount of zero or less, only an ALWAYS sub item is updated.
     */
    private void applyDiscountUpdate(int index, OptionItem item, int amount, String text) {
        MobileDetailActivity.getMainPlan(loader.activity).getPlanItems().get(index).setAmount(amount);
        MobileDetailActivity.getMainPlan(loader.activity).getPlanItems().get(index).setSelected(text);
        MobileDetailActivity.refreshWithOptions(loader.activity, true, false);
        // Without a sub plan there is nothing to mirror, and the main refresh above has already
        // run.
        if (MobileDetailActivity.getSubPlan(loader.activity) == null) return;
        for (int i=0;i<MobileDetailActivity.getSubPlan(loader.activity).getPlanItems().size();i++) {
            OptionItem savedType = MobileDetailActivity.getSubPlan(loader.activity).getPlanItems().get(i);
            // Only the first sub item with the same code is handled, because every branch below
            // returns.
            if (item.getCode().equals(savedType.getCode())) {
                if (amount > 0) {
                    if (savedType.getCondition() == DiscountCondition.NONE) {
                        ToastUtil.show(MobileDetailActivity.getDialogActivity(), "변경 시 요금제에는 프로모션 할인이 적용되지 않습니다.");
                        return;
                    }
                    MobileDetailActivity.updateCourseSlot(loader.activity, i, savedType, false);
                } else if (savedType.getCondition().equals(DiscountCondition.ALWAYS)) {
                    MobileDetailActivity.updateCourseSlot(loader.activity, i, savedType, false);
                }
                return;
            }
        }
        // Reached only when no sub item shares the code; a positive discount then gets the same
        // toast as a NONE item.
        if (amount > 0) {
            ToastUtil.show(MobileDetailActivity.getDialogActivity(), "변경 시 요금제에는 프로모션 할인이 적용되지 않습니다.");
        }
    }

    @Override
    public void onResponse(int _state, ApiResponse2 _response) {
        ArrayList<OptionItem> promoo = _response.getItems();
        PhonePlan plan = isMain ? MobileDetailActivity.getMainPlan(loader.activity) : MobileDetailActivity.getSubPlan(loader.activity);
        // The parsed items replace the plan's whole item list, so every item index used below
        // refers to this new list.
        if (plan != null) plan.setPlanItems(promoo);
        // The three arrays are parallel: entry i of each holds one earlier promotion's code, its
        // amount as text and its option index as text.
        String[] promoCode = isMain ? loader.mainCodes : loader.subCodes;
        String[] promoAmount = isMain ? loader.mainValues : loader.subValues;
        String[] promoIndex = isMain ? loader.mainIndexes : loader.subIndexes;
        // 프로모션 정보를 받아왔음을 체크
        if (isMain == true) {
            loader.otherDone = true;
        } else {
            loader.lastDone = true;
        }
        // 기존 프로모션 정보
        if (_response.getFlag().equals("Y")) {
            // Both arrays are indexed by saved promotion, not by item. isNotFound ends true when
            // the saved amount is "0" or the code matched an item; isDiscounted ends true when a
            // matched item's saved amount could not be reapplied as it was.
            boolean[] isNotFound = isMain ? loader.insuranceFilled : loader.esFilled;
            boolean[] isDiscounted = isMain ? loader.insuranceActive : loader.esActive;
            if (isMain) {
                // Every item starts as changed, meaning it needs a new choice; a match in the
                // first pass clears its flag.
                loader.changedMain = new boolean[plan.getPlanItems().size()];
                Arrays.fill(loader.changedMain, true);
                // selectedCards refers to the same array object as changedMain, so later writes to
                // changedMain show through it.
                loader.selectedCards = loader.changedMain;
            } else {
                loader.changedSub = new boolean[plan.getPlanItems().size()];
                Arrays.fill(loader.changedSub, true);
            }
            for (int i=0;i<promoCode.length;i++) {
                // A saved amount of "0" counts as resolved even when no item carries that code.
                if (promoAmount[i].equals("0")) {
                    isNotFound[i] = true;
                }
                itemLoop:
                for (int j=0;j<plan.getPlanItems().size();j++) {
                    OptionItem item = plan.getPlanItems().get(j);
                    // index
                    int amountIndex = !StringUtils.isEmpty(promoIndex[i]) ? Integer.parseInt(promoIndex[i]) : -1;
                    if (item.getCode().equals(promoCode[i])) {
                        isDiscounted[i] = true;
                        isNotFound[i] = true;
                        if (isMain == true) {
                            loader.changedMain[j] = false;
                        } else {
                            loader.changedSub[j] = false;
                        }
                        // Locked items, and promotions saved with amount "0", take the saved
                        // amount directly in the else branch below.
                        if (item.isLocked() == false && !promoAmount[i].equals("0")) {
                            item.setSelected(item.getNames().get(amountIndex));
                            // Amounts are compared as text: a saved "5000" against "5000" at the
                            // same index restores 5000 and counts as not discounted.
                            if (promoAmount[i].equals(item.getAmounts().get(amountIndex))) {
                                item.setAmount(Integer.parseInt(promoAmount[i]));
                                isDiscounted[i] = false;
                            } else {
                                // The stored amount no longer matches, so an item offering more
                                // than one amount is flagged again for the second pass; a
                                // single-amount item stays unflagged.
                                if (item.getAmounts().size() > 1) {
                                    if (isMain == true) {
                                        loader.changedMain[j] = true;
                                    } else {
                                        loader.changedSub[j] = true;
                                    }
                                }
                                // The main side takes the current amount at the saved index for
                                // DISCOUNT items and 0 for any other type.
                                if (isMain == true) {
                                    item.setAmount(item.getType() == PromoSelect.DISCOUNT ? Integer.parseInt(item.getAmounts().get(amountIndex)) : 0);
                                } else {
                                    // The sub side follows the main item with the same code: when
                                    // that main item's count is positive, the sub item gets the
                                    // indexed amount unless its condition is NONE.
                                    if (MobileDetailActivity.getMainPlan(loader.activity).getPlanItems() != null) {
                                        for (int k=0;k<MobileDetailActivity.getMainPlan(loader.activity).getPlanItems().size();k++) {
                                            OptionItem mainType = MobileDetailActivity.getMainPlan(loader.activity).getPlanItems().get(k);
                                            if (item.getCode().equals(mainType.getCode())) {
                                                if (mainType.getCount() > 0) {
                                                    if (!item.getCondition().equals(DiscountCondition.NONE)) {
                                                        item.setAmount(item.getType() == PromoSelect.DISCOUNT ? Integer.parseInt(item.getAmounts().get(amountIndex)) : 0);
                                                    }
                                                    // Leaves the item loop at once and skips the ALWAYS
                                                    // rule below; the outer loop moves on to the next
                                                    // saved code.
                                                    break itemLoop;
                                                }
                                                // A matching main item with a count of 0 or less
                                                // ends the search but still lets the ALWAYS rule
                                                // apply.
                                                break;
                                            }
                                        }
                                    }
                                    // Reached when no main item matches or the match has a count
                                    // of 0 or less; ALWAYS items then take the indexed amount.
                                    if (item.getCondition().equals(DiscountCondition.ALWAYS)) {
                                        item.setAmount(item.getType() == PromoSelect.DISCOUNT ? Integer.parseInt(item.getAmounts().get(amountIndex)) : 0);
                                    }
                                }
                            }
                        } else {
                            item.setAmount(Integer.parseInt(promoAmount[i]));
                            isDiscounted[i] = false;
                        }
                        // Only the first item carrying the saved code is processed.
                        break;
                    }
                }
            }
            // At most one POPUP item per response updates its course slot; later POPUP items fall
            // into the last branch and are unflagged.
            boolean isPopup = false;
            for (int i=0;i<plan.getPlanItems().size();i++) {
                OptionItem item = plan.getPlanItems().get(i);
                if ((isMain == true && loader.changedMain[i]) || (isMain == false && loader.changedSub[i])) {
                    if (item.getType() == PromoSelect.DISCOUNT) {
                        // While any saved code is unresolved or any matched amount is outdated,
                        // DISCOUNT items are skipped and keep their flag.
                        if (DetailDataLoader.containsValue(loader, isNotFound, false) || DetailDataLoader.containsValue(loader, isDiscounted, true)) {
                            continue;
                        } else {
                            if (isMain) {
                                MobilePromotionDialog mobilePromotionDialog = MobilePromotionDialog.Companion.newInstance(item, plan.getFeeBeforeOption(i, true), false);
                                int index = i;
                                // The loop variable is copied into index because a lambda captures
                                // only effectively final locals; the chosen amount and text come
                                // back through applyDiscountUpdate.
                                mobilePromotionDialog.setSelectionListener((amount, text) -> applyDiscountUpdate(index, item, amount, text));
                                mobilePromotionDialog.show(loader.activity.getSupportFragmentManager(), item.getTag());
                            } else {
                                // look the item up in the main plan; every match is checked
                                boolean isContinue = false;
                                for (int k=0;k<MobileDetailActivity.getMainPlan(loader.activity).getPlanItems().size();k++) {
                                    OptionItem mainType = MobileDetailActivity.getMainPlan(loader.activity).getPlanItems().get(k);
                                    if (item.getCode().equals(mainType.getCode())) {
                                        // Only main items whose choice was restored in the first
                                        // pass drive the sub slot update: with a positive count
                                        // any non-NONE condition qualifies, otherwise only ALWAYS.
                                        if (loader.changedMain[k] == false) {
                                            if (mainType.getCount() > 0) {
                                                if (item.getCondition() != DiscountCondition.NONE) {
                                                    MobileDetailActivity.updateCourseSlot(loader.activity, i, item, false);
                                                    isContinue = true;
                                                    break;
                                                }
                                            } else {
                                                if (item.getCondition().equals(DiscountCondition.ALWAYS)) {
                                                    MobileDetailActivity.updateCourseSlot(loader.activity, i, item, false);
                                                    isContinue = true;
                                                    break;
                                                }
                                            }
                                        }
                                        // A code match sets isContinue even when no update
                                        // happened, which keeps the ALWAYS fallback below from
                                        // running for this item.
                                        isContinue = true;
                                    }
                                }
                                // When no main item has the same code, an ALWAYS sub item is still
                                // updated.
                                if (isContinue == false) {
                                    if (item.getCondition().equals(DiscountCondition.ALWAYS)) {
                                        MobileDetailActivity.updateCourseSlot(loader.activity, i, item, false);
                                    }
                                }
                            }
                        }
                    } else if (isMain && item.getType() == PromoSelect.POPUP && isPopup == false) {
                        // Passes true as the last argument, where every other updateCourseSlot
                        // call in this file passes false.
                        MobileDetailActivity.updateCourseSlot(loader.activity, i, item, true);
                        isPopup = true;
                    } else {
                        // Items of other types, extra POPUP items and any POPUP item on the sub
                        // side need no action and are unflagged.
                        if (isMain == true) {
                            loader.changedMain[i] = false;
                        } else {
                            loader.changedSub[i] = false;
                        }
                    }
                }
            }
        }
        // The toast depends only on loader.detail.hasChanged() and is shown whatever the flag was.
        if (loader.detail.hasChanged() == true) {
            ToastUtil.show(MobileDetailActivity.getDialogActivity(), "기존 프로모션 정보가 변경되어 초기화됩니다.");
        }
        // Reached on every path, flag Y or not.
        DetailDataLoader.checkAllDone(loader);
    }

}
