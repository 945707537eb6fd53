/*
 * Reacts to a plan being picked or cleared for one slot of the cable detail bundle. A non-null
 * pick goes to the activity together with a PlanSelectCallback. A null pick empties the slot,
 * compacts and resets the rule, and re-checks premium family bundling against a copy taken before
 * the change. For a share-type multi-line plan whose rounded share pool no longer matches the
 * rounded base amount, it also opens a YouthDiscountFragment sheet. Both paths change the
 * activity's shared cableData and products fields.
 */
package sjw.core.monkeysphone.ui.screen.detailcable;

import app.discount.YouthDiscountFragment;
import app.model.PlanBase;
import app.coupon.ExtendedCoupon;
import app.coupon.MobilePlan;
import app.coupon.MultiLinePlan;
import app.coupon.PlanType;
import app.coupon.SharingMode;
import app.plan.BaseProductListFragment;
import app.util.ToastUtil;

class SlotItemSelectListener implements BaseProductListFragment.ItemSelectListener {
    final CableDetailActivity outer;
    /**
     * Slot position used both in outer.products and in the rule's item list.
     */
    final int index;

    SlotItemSelectListener(CableDetailActivity activity, int index) {
        this.outer = activity;
        this.index = index;
    }

    /**
     * Static bridge to the private premium check, for callers outside this class.
     */
    static void dispatchResult(SlotItemSelectListener listener, ExtendedCoupon coupon) {
        listener.applyPremiumDiscount(coupon);
    }

    /**
     * Compares the rule's qualification before a change, held in the coupon, with the rule's
     * current state. It then downgrades the bundle from premium or upgrades it to premium.
     */
    private void applyPremiumDiscount(ExtendedCoupon coupon) {
        // Only MobilePlan rules carry premium sharing modes, so all other rules are left
        // unchanged.
        if (!(outer.cableData.getRule() instanceof MobilePlan)) {
            return;
        }

        SharingMode currentType = outer.cableData.getRule().getDiscountType();
        SharingMode effectiveType = ((MobilePlan) outer.cableData.getRule()).getEffectiveType(true);

        // If the earlier state qualified, any premium mode the plan no longer meets falls back to
        // the total or fixed discount name, with a toast. A mode that still matches keeps the
        // current plan name.
        if (((MobilePlan) coupon).isAllQualified()) {
            String label = outer.cableData.getRule().getPlanName();

            if (currentType == SharingMode.PREMIUM_ALL && effectiveType != SharingMode.PREMIUM_ALL) {
                ToastUtil.show(CableDetailActivity.getCompatActivity(),
                        "요금제가 프리미엄 가족결합 조건에 충족되지 않아 총액결합할인으로 적용됩니다.");
                label = PlanType.getTotalDiscountName();
            } else if (currentType == SharingMode.PREMIUM_CONTRIBUTE && effectiveType != SharingMode.PREMIUM_CONTRIBUTE) {
                ToastUtil.show(CableDetailActivity.getCompatActivity(),
                        "요금제가 프리미엄 가족결합 조건에 충족되지 않아 총액결합할인으로 적용됩니다.");
                label = PlanType.getTotalDiscountName();
            } else if (currentType == SharingMode.PREMIUM_FLAT_RATE && effectiveType != SharingMode.PREMIUM_FLAT_RATE) {
                ToastUtil.show(CableDetailActivity.getCompatActivity(),
                        "요금제가 프리미엄 가족결합 조건에 충족되지 않아 정액결합할인으로 적용됩니다.");
                label = PlanType.getFixedDiscountName();
            }

            // A live-together plan keeps its own name even after a downgrade.
            if (PlanType.isLiveTogether(outer.cableData.getRule().getPlanName())) {
                label = PlanType.getLiveTogetherName();
            }

            // The promo title, plan name and discount type are written together so that they stay
            // in step.
            outer.cableData.getPromo().setTitle(label);
            outer.cableData.getRule().setPlanName(label);
            outer.cableData.getRule().setDiscountType(effectiveType);
        } else if (((MobilePlan) outer.cableData.getRule()).getFlagged() &&
                ((MobilePlan) outer.cableData.getRule()).isAllQualified()) {

            // Upgrade case: the earlier state did not qualify, but the rule is flagged and now
            // qualifies, so the base mode is lifted to its premium counterpart.
            String label;
            if (PlanType.isLiveTogether(outer.cableData.getRule().getPlanName())) {
                label = PlanType.getLiveTogetherName();
            } else {
                label = "프리미엄 가족결합";
            }

            // Maps ALL to PREMIUM_ALL, CONTRIBUTE to PREMIUM_CONTRIBUTE and FLAT_RATE to
            // PREMIUM_FLAT_RATE; any other mode stays as it is.
            if (effectiveType == SharingMode.ALL) {
                effectiveType = SharingMode.PREMIUM_ALL;
            } else if (effectiveType == SharingMode.CONTRIBUTE) {
                effectiveType = SharingMode.PREMIUM_CONTRIBUTE;
            } else if (effectiveType == SharingMode.FLAT_RATE) {
                effectiveType = SharingMode.PREMIUM_FLAT_RATE;
            }

            ToastUtil.show(CableDetailActivity.getCompatActivity(),
                    "요금제가 조건이 충족되어 프리미엄 가족결합으로 적용됩니다.");
            outer.cableData.getPromo().setTitle(label);
            outer.cableData.getRule().setPlanName(label);
            outer.cableData.getRule().setDiscountType(effectiveType);
        }
    }

    @Override
    public void accept(Object obj) {
        // A null product means the slot was cleared; refreshItem runs for both the null and the
        // non-null case.
        PlanBase product = (PlanBase) obj;
        CableDetailActivity.refreshItem(outer, index, product);

        if (product == null) {
            if (outer.cableData.hasPromo()) {
                outer.cableData.getRule();
            }

            outer.products[index] = null;

            if (outer.cableData.getRule() != null) {
                // The copy is taken before the item is removed, so the premium check can compare
                // the earlier qualification with the reduced plan.
                ExtendedCoupon savedCoupon = (ExtendedCoupon) outer.cableData.getRule().copy();
                outer.cableData.getRule().setItem(index, null);
                outer.cableData.getRule().compact();
                outer.cableData.getRule().reset();

                applyPremiumDiscount(savedCoupon);

                int planCapacity = outer.cableData.getRule().maxItems();
                // When the rule can hold more items than the array has, the array is rebuilt from
                // the rule with padding to five entries.
                if (planCapacity > outer.products.length) {
                    outer.products = outer.cableData.getRule().getItemsPadded(5);
                }

                // The share recalculation runs only for multi-line plans in SHARE mode.
                if (outer.cableData.getRule() instanceof MultiLinePlan &&
                        outer.cableData.getRule().getDiscountType() == SharingMode.SHARE) {

                    int baseAmount = ((MultiLinePlan) outer.cableData.getRule())
                            .getBaseAmount(outer.cableData.getRule().countValid());

                    // Total of the per-line share amounts the user set.
                    int sharePool = 0;
                    for (int shareVal : ((MultiLinePlan) outer.cableData.getRule()).getShareCountsArray()) {
                        sharePool += shareVal;
                    }

                    // add 10%, round to a multiple of 5, then to the nearest 10
                    int sharePoolGross = sharePool + (sharePool / 10);
                    // Integer division truncates the 10% part: a base of 12345 gives 12345 + 1234
                    // = 13579.
                    int baseGross = baseAmount + (baseAmount / 10);

                    // A remainder of 3 or 4 rounds up and 0 to 2 rounds down. For example, a pool
                    // of 23457 becomes 25802 and then 25800, while 13579 becomes 13580.
                    int shareRounded = ((sharePoolGross % 5) > 2)
                            ? sharePoolGross + (5 - (sharePoolGross % 5))
                            : sharePoolGross - (sharePoolGross % 5);

                    int baseRounded = ((baseGross % 5) > 2)
                            ? baseGross + (5 - (baseGross % 5))
                            : baseGross - (baseGross % 5);

                    // The float division and Math.round settle the last digit, so 13585 becomes
                    // 1358.5, then 1359, then 13590.
                    int shareFinalAmount = (int) (Math.round(shareRounded / 10.0f) * 10.0f);
                    int baseFinalAmount = (int) (Math.round(baseRounded / 10.0f) * 10.0f);

                    // The sheet opens when the amounts differ or the base is zero. A larger base
                    // shows the leftover-discount toast and a zero base shows the minimum-lines
                    // toast. A larger share pool opens the sheet with no toast.
                    if (baseFinalAmount != shareFinalAmount || baseFinalAmount == 0) {
                        if (baseFinalAmount > shareFinalAmount) {
                            ToastUtil.showWithGravity(CableDetailActivity.getCompatActivity(),
                                    "적용할 수 있는 모바일 할인액이 남아있습니다.\n월 할인액을 재설정해주세요.",
                                    17, 1);
                        } else if (baseFinalAmount == 0) {
                            ToastUtil.show(CableDetailActivity.getCompatActivity(),
                                    "나눔할인은 모바일 2회선 이상 결합 시 할인 가능합니다.");
                        }

                        // The sheet gets the current rule, items and service type so that the
                        // shares can be set again.
                        YouthDiscountFragment.YouthDiscountArgs youthArgs =
                                new YouthDiscountFragment.YouthDiscountArgs((MultiLinePlan) outer.cableData.getRule());
                        youthArgs.setMainItems(outer.cableData.getMainItems());
                        youthArgs.setSecondaryItems(outer.cableData.getSecondaryItems());
                        youthArgs.setServiceType(outer.cableData.getServiceType());

                        SearchResultCallback bottomSheetCallback = new SearchResultCallback(this);
                        YouthDiscountFragment discountFragment = (YouthDiscountFragment) youthArgs.build();
                        discountFragment.setListener(bottomSheetCallback);
                        discountFragment.show(outer.getSupportFragmentManager(), discountFragment.getClass().getSimpleName());
                    }
                }
            }

            // Without a promo, the header is set to an empty string.
            String headerText = outer.cableData.hasPromo()
                    ? outer.cableData.getPromo().getHeaderText() : "";
            CableDetailActivity.setHeaderText(outer, headerText);
            // Views are rebuilt last, after cableData and products have been updated.
            outer.initViews();

        } else {
            // A non-null pick is handed to the activity by code and name, with a callback that
            // holds this listener.
            PlanSelectCallback bottomSheetCallback = new PlanSelectCallback(this);
            CableDetailActivity.applyValue(outer, product.getCode(), product.getName(), bottomSheetCallback);
        }
    }
}
