/*
 * Runs a plan-combination screen where each row holds a plan and a youth-discount toggle, and in
 * share mode also a per-line monthly discount amount entered through a number dialog.
 * YouthDiscountArgs writes the marked rows and share amounts into the argument Bundle, and
 * onCreate reads them back into the MultiLinePlan held in selection. Row clicks go to
 * toggleItemSelection and showDiscountInputDialog, and each confirmed amount passes through
 * applyDiscountAmount, which may fill in the remaining lines. After every change, refreshAll
 * re-checks the amounts against the combined base amount, and checkConditions decides whether the
 * selection may be completed. A share amount of -1 means no amount has been entered for that line.
 */
package app.discount;

import app.R;
import app.util.MessageDialog;
import app.util.StringUtils;

import app.model.PlanDetail;

import app.dialog.NumberInputDialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import java.util.Arrays;
import java.util.HashSet;

import app.coupon.BaseCoupon;
import app.coupon.ExtendedCoupon;
import app.coupon.MultiLinePlan;
import app.coupon.SharingMode;
import app.telecom.Carrier;
import app.model.Product2;
import app.util.ToastUtil;

public class YouthDiscountFragment extends BasePlanFragment {
    /**
     * Argument state for the fragment. The two int arrays stay null unless this object is built
     * from a MultiLinePlan, and onCreate skips a null array rather than restoring it.
     */
    public static class YouthDiscountArgs extends PlanState {
        int[] youthPositions;
        int[] shareDiscounts;

        public YouthDiscountArgs(Carrier carrier, String inputMethod, int inputMethodId, PlanDetail plan) {
            super(carrier, null, inputMethod, inputMethodId, plan);
        }

        /**
         * Copies the plan's marked rows and per-line share amounts into plain int arrays so
         * toBundle can store them. The marked rows come out in the set's iteration order, which is
         * harmless because onCreate puts them back into a set.
         */
        public YouthDiscountArgs(MultiLinePlan plan) {
            super(plan);
            this.youthPositions = new int[plan.getSelectedLinesSet().size()];
            this.shareDiscounts = new int[plan.getShareCountsArray().length];

            int i = 0;
            for (Integer a : plan.getSelectedLinesSet()) {
                this.youthPositions[i++] = a;
            }

            i = 0;
            for (int a : plan.getShareCountsArray()) {
                this.shareDiscounts[i++] = a;
            }

        }

        public YouthDiscountArgs(Carrier carrier, String displayName, PlanDetail[] plans, Product2 guideButton, Product2 inputMethodButton) {
            super(carrier, null, displayName, plans, new Product2[]{guideButton}, new Product2[]{inputMethodButton});
        }

        @Override
        protected Bundle toBundle() {
            Bundle bundle = super.toBundle();
            // These keys match the ones onCreate reads from getArguments, so renaming one side
            // breaks restoring.
            bundle.putIntArray("_P_YOUTH_POSITIONS", this.youthPositions);
            bundle.putIntArray("_P_SHARE_DISCOUNTS", this.shareDiscounts);
            return bundle;
        }

        @Override
        public PlanSelectDialog createDialog() {
            return new YouthDiscountFragment();
        }
    }

    View shareButton;

    /**
     * The row index comes from the row view's place in its parent, while cnt indexes the share
     * array. Unmarking always succeeds. Marking needs an occupied slot and at least two valid
     * lines, and in share mode the line must also have an entered amount.
     */
    private void toggleItemSelection(View view, int cnt, View bt) {
        ViewGroup linear = (ViewGroup) view.getParent();
        int position = linear.indexOfChild(view);

        if (bt.isSelected()) {
            // remove item from selection
            ((MultiLinePlan) selection).removeSelectedLine(position);

            bt.setSelected(!bt.isSelected());
            refreshAll();
        } else {
            if (selection.isSlotFree(position)) {
                ToastUtil.show(getContext(), "요금제가 선택되지 않았습니다");
            } else if (selection.countValid() < 2) {
                ToastUtil.show(getContext(), "청소년 할인 프로모션은 2인 이상 결합 시 적용 가능합니다.");
            } else if (selection.getDiscountType() == SharingMode.SHARE && ((MultiLinePlan) selection).getShareCountsArray()[cnt] == -1) {
                ToastUtil.show(getContext(), "월 할인액을 적용해주세요.");
            } else {
                // add item to selection
                ((MultiLinePlan) selection).addSelectedLine(position);

                bt.setSelected(!bt.isSelected());
                refreshAll();
            }
        }
    }

    /**
     * Called when the number dialog confirms a value. Only multiples of 1000 are accepted; any
     * other value shows a toast and leaves the dialog open. refreshAll runs in both cases so the
     * rows and totals show the result.
     */
    private void applyDiscountAmount(int cnt, int max, int other, NumberInputDialog dlg, int value) {
        // The stored share is the entered value times 0.9091, truncated. For example, 1000 is
        // stored as 909, and 909 is the value the fill loop below writes.
        if (value % 1000 == 0) {
            // Convert 11000 to 10000
            ((MultiLinePlan) selection).setShareAt(cnt, (int) (value * 0.9091));

            // In case when 1st line has value and others not initalized:
            if (value == max && other == 0) {
                // If the whole allowed maximum went to this line and the other lines had no
                // discount, the first unset valid line gets 909 and any further unset lines get 0.
                boolean flag = false;
                for (int j = 0; j < selection.countValid(); j++) {
                    if (((MultiLinePlan) selection).getShareCountsArray()[j] == -1) {
                        ((MultiLinePlan) selection).setShareAt(j, flag ? 0 : 909);
                        flag = true;
                    }
                }
            }
            // check if last was set / condition met
            int qq = 0, countu = 0;
            // qq sums the entered amounts and countu counts them, both over the valid lines only;
            // -1 entries are skipped.
            for (int i = 0; i < selection.countValid(); i++) {
                if (((MultiLinePlan) selection).getShareCountsArray()[i] != -1) {
                    qq += ((MultiLinePlan) selection).getShareCountsArray()[i];
                    countu++;
                }
            }
            int baseAmount = MultiLinePlan.discountFor(selection.countValid()) * selection.countValid();
            if (countu == selection.countValid() - 1 || baseAmount <= qq) {
                boolean flag = false;
                for (int j = 0; j < selection.countValid(); j++) {
                    if (((MultiLinePlan) selection).getShareCountsArray()[j] == -1) {
                        ((MultiLinePlan) selection).setShareAt(j, flag ? 0 : Math.max(0, baseAmount - qq));
                        flag = true;
                    }
                }
            }
            // The dialog is closed only here, after an accepted value.
            dlg.dismiss();
        } else {
            ToastUtil.show(requireContext(), "할인 금액을 1천원 단위로 입력해주세요.");
        }

        refreshAll();
    }

    /**
     * Opens the amount dialog for line cnt only in share mode and only for an occupied slot. The
     * allowed range is worked out from what the other valid lines already use.
     */
    private void showDiscountInputDialog(int cnt, View v) {
        if (selection.getDiscountType() == SharingMode.SHARE && selection.getItems()[cnt] != null) {
            if (selection.countValid() > 1) {
                // Sum over the other lines of rounded amount minus rounded line benefit
                int otherDiscount = 0;
                // Other lines without an amount (-1)
                int uninitializedCount = 0;
                // No other line has an amount above 0
                boolean noPositiveShare = true;
                // Each other valid line adds its rounded monthly amount minus its rounded line
                // benefit. The loop also counts the lines that lack an amount and notes whether
                // any line has a positive one.
                for (int i = 0; i < selection.countValid(); i++) {
                    if (i == cnt)
                        continue;

                    otherDiscount += PlanSelectDialog.roundedMonthly(selection.getAmounts()[i]) - PlanSelectDialog.roundedMonthly(((MultiLinePlan) selection).getLineBenefits()[i]);
                    if (((MultiLinePlan) selection).getShareCountsArray()[i] == -1)
                        uninitializedCount++;
                    if (((MultiLinePlan) selection).getShareCountsArray()[i] > 0)
                        noPositiveShare = false;
                }

                // A 1000 floor applies when exactly two lines are valid, or when no other line has
                // a positive amount and at most one lacks an amount; otherwise the floor is 0.
                int min =
                        (selection.countValid() == 2 || (noPositiveShare && uninitializedCount < 2)) ? 1000 : 0;
                // 1000 is held back from the ceiling when two lines are valid and the other has no
                // positive amount, or when the other lines add nothing. Example: with two valid
                // lines, the other unset and otherDiscount X, min is 1000 and max is rounded base
                // − X − 1000.
                boolean reserveMinimum = (selection.countValid() == 2 && noPositiveShare) || otherDiscount == 0;
                int max =
                        PlanSelectDialog.roundedMonthly(((MultiLinePlan) selection).getBaseAmount(selection.countValid()))
                                - otherDiscount
                                - (reserveMinimum ? 1000 : 0);

                // Nothing left to distribute to this line
                if (min == 0 && max == 0) {
                    ToastUtil.show(getContext(), "적용가능한 할인액이 없습니다.\n다른 회선의 할인액을 조정해주세요.");
                    return;
                }

                NumberInputDialog.Builder dlgBuilder = new NumberInputDialog.Builder();
                dlgBuilder.setMaxValue(max);
                dlgBuilder.setOverMessage("최대 " + StringUtils.formatNumber(max) + "원까지 입력이 가능합니다");
                dlgBuilder.setMinValue(min);
                if (min > 0)
                    dlgBuilder.setUnderMessage("최소 " + StringUtils.formatNumber(min) + "원 이상 입력해주세요.");
                dlgBuilder.setInfoMessage("할인 가능 금액 " + StringUtils.formatNumber(min) + "원 ~ " + StringUtils.formatNumber(max) + "원");
                dlgBuilder.setUnit("원");
                dlgBuilder.setDismissable(false);
                NumberInputDialog dlg = dlgBuilder.build();
                // otherDiscount is reassigned in the loop, so it is copied to a local that is
                // never reassigned before the lambda captures it; max is already assigned only
                // once.
                int otherTotal = otherDiscount;
                dlg.setOnValueConfirmedListener(value -> applyDiscountAmount(cnt, max, otherTotal, dlg, value));
                dlg.show(getParentFragmentManager(), YouthDiscountFragment.class.getSimpleName());
            } else {
                ToastUtil.show(requireContext(), "나눔할인은 모바일 2회선 이상 결합 시 할인 가능합니다.");
            }
        }
    }

    /**
     * The casts of selection to MultiLinePlan throughout this class rely on this method returning
     * a MultiLinePlan.
     */
    @Override
    protected BaseCoupon createSelection(Carrier carrier, Carrier carrier2, String displayName, PlanDetail[] lowerPlans) {
        return new MultiLinePlan(carrier, displayName, lowerPlans, null, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restore youth select items
        int[] youthSel = getArguments().getIntArray("_P_YOUTH_POSITIONS");
        // Positions go into a HashSet, so duplicate entries in the saved array collapse into one.
        if (youthSel != null) {
            HashSet<Integer> positions = new HashSet<>();
            for (int p : youthSel) {
                positions.add(p);
            }
            ((MultiLinePlan) selection).setSelectedLines(positions);
        }

        // Saved share amounts are reapplied only in share mode. In any other mode every slot is
        // reset to -1, whatever was saved.
        if (selection.getDiscountType() == SharingMode.SHARE) {
            // Restore share
            int[] shares = getArguments().getIntArray("_P_SHARE_DISCOUNTS");
            if (shares != null) {
                ((MultiLinePlan) selection).setShareCounts(shares);
            }
        } else {
            // Restore empty share
            int[] shares = new int[selection.getItems().length];
            Arrays.fill(shares, -1);
            ((MultiLinePlan) selection).setShareCounts(shares);
        }
    }

    @Override
    protected boolean canSelectItem(int position) {
        // When share is activated prohibit line selection
        if (shareButton.isSelected()) {
            ToastUtil.show(getContext(), "모바일 할인액 분배 방식이 나눔으로 설정되어 있습니다.");
            return false;
        }

        return super.canSelectItem(position);
    }

    @Override
    protected boolean checkConditions() {
        // complete is read first, but the share checks can return before it is used. The
        // combination message below therefore appears only when the share amounts pass.
        boolean complete = selection.isComplete();
        int assigned = 0;

        // Walks the row views and uses each row index in the share array as well. An occupied row
        // with no amount stops the check at once. After the loop, the rounded sum of amounts must
        // also reach the rounded base amount for the valid lines.
        for (int i = 0; i < itemContainer.getChildCount(); i++) {
            if (selection.getDiscountType() == SharingMode.SHARE) {
                assigned += ((MultiLinePlan) selection).getShareCountsArray()[i];
                // Check that any compulsory share needs filling
                if (!(selection.isSlotFree(i)) && ((MultiLinePlan) selection).getShareCountsArray()[i] == -1) {
                    ToastUtil.showWithGravity(requireContext(), "할인금액이 입력되지 않은 회선이 있습니다.\n할인금액을 입력해주세요.", 17, 1);
                    return false;
                }
            }
        }

        // Compulsory share amount
        if (selection.getDiscountType() == SharingMode.SHARE && PlanSelectDialog.roundedMonthly(((MultiLinePlan) selection).getBaseAmount(selection.countValid())) > PlanSelectDialog.roundedMonthly(assigned)) {
            ToastUtil.showWithGravity(requireContext(), "적용할 수 있는 모바일 할인액이 남아있습니다.\n월 할인액을 재설정해주세요.", 17, 1);
            return false;
        }

        // Explain the combination requirements when they are not met
        if (!complete) {
            // The dialog only informs the user; the method still returns false for an incomplete
            // selection.
            MessageDialog dialog = new MessageDialog(getContext());
            dialog.setMessage("결합 조건이 충족되지 않았습니다.\n" + "※500M 이상 인터넷 1회선+모바일 1회선" + " 또는 " + "모바일 2회선 선택 필수");
            dialog.setPositiveButton(null);
            dialog.show();
        }

        return complete;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // hide existing option buttons
        getView().findViewById(R.id.option_wrapper).setVisibility(View.GONE);

        String s = "※ 인터넷 11,000원 할인은 500M이상 인터넷에만 적용됩니다.\n" + "※ 청소년할인이란? 만18세 이하 고객 결합 시 10,000원 추가 할인 제공 " + "(2인 이상 결합필수)";

        descriptionView.setMaxLines(2);
        descriptionView.setVisibility(View.VISIBLE);
        descriptionView.setText(s);

        // shareButton is assigned in setupItems and stays null until that method has run.
        shareButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setupItems() {
        super.setupItems();

        // The button is looked up after super.setupItems, so getView() must already return the
        // inflated layout.
        shareButton = getView().findViewById(R.id.button_share_discount);
        // The tag carries SharingMode.SHARE for the click listener that bindButtons attaches from
        // createItemClickListener.
        shareButton.setTag(SharingMode.SHARE);
    }

    @Override
    protected void bindItemLabels(View view) {
        super.bindItemLabels(view);

        // Rows reuse select_button_label as the youth-discount toggle, and the per-line share view
        // is hidden.
        TextView tv = view.findViewById(R.id.select_button_label);
        tv.setVisibility(View.VISIBLE);
        tv.setText("청소년할인");
        view.findViewById(R.id.line_share_discount).setVisibility(View.GONE);
    }

    @Override
    protected void bindItem(View view, final int cnt) {
        // Does not call super.bindItem. It wires two handlers per row that capture cnt, and the
        // toggle also receives the row view so it can find its index in the parent.
        view.findViewById(R.id.line_share_discount).setVisibility(View.GONE);
        View select = view.findViewById(R.id.select_button_label);
        select.setVisibility(View.VISIBLE);
        select.setBackgroundResource(R.drawable.bg_select_button);
        select.setOnClickListener(v -> toggleItemSelection(view, cnt, v));

        view.findViewById(R.id.number_input_button).setOnClickListener(v -> showDiscountInputDialog(cnt, v));
    }

    @Override
    protected void bindButtons() {
        super.bindButtons();
        shareButton.setOnClickListener(createItemClickListener());
    }

    @Override
    protected void refreshItems() {
        super.refreshItems();

        // option boxes
        for (int i = 0; i < itemContainer.getChildCount(); i++) {
            View v = itemContainer.getChildAt(i);
            TextView numberInputButton = v.findViewById(R.id.number_input_button);
            if (selection.getDiscountType() == SharingMode.SHARE) {
                if (!(selection.isSlotFree(i)) && ((MultiLinePlan) selection).getShareCountsArray()[i] == -1 && !((MultiLinePlan) selection).isSelected(i)) {
                    // highlight missing amount
                    numberInputButton.setText("할인 금액을 입력해주세요.");
                    numberInputButton.setTextColor(ResourcesCompat.getColor(getResources(), R.color.orange_banner_background, null));
                } else {
                    // default
                    numberInputButton.setTextColor(ResourcesCompat.getColor(getResources(), R.color.blue_theme_dark, null));
                }
            } else {
                numberInputButton.setTextColor(ResourcesCompat.getColor(getResources(), R.color.blue_theme_dark, null));
            }

            itemContainer.getChildAt(i).findViewById(R.id.select_button_label).setSelected(((MultiLinePlan) selection).isSelected(i));
        }
    }

    @Override
    public void applyPlanAt(int cnt, PlanDetail plan) {
        super.applyPlanAt(cnt, plan);
    }

    @Override
    protected void refreshAll() {
        // Set first so that canSelectItem sees the current mode.
        shareButton.setSelected(selection.getDiscountType() == SharingMode.SHARE);

        int qq = 0;

        // In share mode each row's stored amount, including -1, is added to qq. Any occupied row
        // that still lacks an amount loses its youth mark, which keeps the marked lines among the
        // lines that have amounts.
        for (int i=0; i<itemContainer.getChildCount(); i++) {
            // Update select box choices if wrong
            if (selection.getDiscountType() == SharingMode.SHARE) {
                qq += ((MultiLinePlan) selection).getShareCountsArray()[i];

                // Check that any compulsory share needs filling
                if (!(selection.isSlotFree(i)) && ((MultiLinePlan) selection).getShareCountsArray()[i] == -1) {
                    // Deselect box and deselect it
                    ((MultiLinePlan) selection).removeSelectedLine(i);
                }
            }
        }

        // If amount greater than what's available then reset all numbers and boxes:
        if (PlanSelectDialog.roundedMonthly(((MultiLinePlan) selection).getBaseAmount(selection.countValid())) < PlanSelectDialog.roundedMonthly(qq)) {
            // If the rounded total of the amounts exceeds the rounded base for the valid lines,
            // every amount returns to -1 and every youth mark is cleared, so the split starts
            // over.
            int share[] = new int[selection.getItems().length];
            Arrays.fill(share, -1);
            ((MultiLinePlan) selection).setShareCounts(share);
            ((MultiLinePlan) selection).getSelectedLinesSet().clear();
            ToastUtil.showWithGravity(requireContext(), "적용된 할인금액이 모바일 결합 할인액을 초과하였습니다.\n월 할인액을 재설정해주세요.", 17, 1);
        }

        // The base refresh runs after the share state is settled. Prices are then set from the
        // line amount for the valid count, the option sum and the total.
        super.refreshAll();

        setPriceTexts(
                ((MultiLinePlan) selection).calcAmount(selection.countValid(), true),
                ((ExtendedCoupon) selection).sumOptionAmounts(),
                selection.getTotalAmount()
        );
    }

    @Override
    protected void swapSelected(int pos) {
        // lim is the slot at the current limit. The plan, share amount and youth mark at pos and
        // lim change places, and the limit moves to pos.
        int lim = selection.getLimit();
        HashSet<Integer> selectLines = ((MultiLinePlan) selection).getSelectedLinesSet();

        if (!((MultiLinePlan) selection).getSelectedLinesSet().isEmpty()) {
            // Membership is tested on the set's text form. Example: with lim 0, pos 2 and marks
            // {2}, the mark moves to 0, the plans and amounts at 0 and 2 swap, and the limit
            // becomes 2. When both slots or neither are marked, the marks stay as they are.
            if (selectLines.toString().contains("" + pos) && !selectLines.toString().contains("" + lim)) {
                // remove position, and add lim to selected youth lines
                ((MultiLinePlan) selection).removeSelectedLine(pos);
                ((MultiLinePlan) selection).addSelectedLine(lim);
            } else if (!selectLines.toString().contains("" + pos) && selectLines.toString().contains("" + lim)) {
                // remove lim, and add position to selected youth lines
                ((MultiLinePlan) selection).removeSelectedLine(lim);
                ((MultiLinePlan) selection).addSelectedLine(pos);
            }
        }

        PlanDetail tempPlan = selection.getItem(pos);
        selection.setItem(pos, selection.getItem(lim));
        selection.setItem(lim, tempPlan);
        selection.setLimit(pos);

        // The share amounts swap through a temporary so each amount stays with its plan.
        int tempShareCount = ((MultiLinePlan) selection).getShareCountsArray()[pos];
        ((MultiLinePlan) selection).setShareAt(pos, ((MultiLinePlan) selection).getShareCountsArray()[lim]);
        ((MultiLinePlan) selection).setShareAt(lim, tempShareCount);

        refreshAll();
    }
}
