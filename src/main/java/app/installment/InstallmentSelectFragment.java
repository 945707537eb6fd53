/*
 * Dialog where the user sets how many accounts (0 to 2) to take for each plan in a plan group and,
 * for some plans, when payment completes. onCreate builds one SelectedPlan per plan of the group
 * from the arguments. onViewCreated inflates a single option card and binds it, and tapping a
 * child of countOptions rebinds that same card to another index. The count and date pickers,
 * including CountPickerItemListener, write into the shared selections array, and each count change
 * refreshes the totals. Submit validates the array and hands it to the SelectionListener.
 */
package app.installment;

import app.R;
import app.util.StringUtils;
import app.util.ToastUtil;

import app.model.OptionRow;
import app.model.CompletionTiming;
import app.model.SelectedPlan;
import app.model.ServicePlan;

import app.dialog.BaseDialog;
import app.dialog.PlanDetailDialog;

import analytics.Analytics;

import app.spinner.OptionDialog;

import lifeservice.GuideLifeServiceDialogFragment;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

/**
 * 라이프서비스 구좌 선택 다이얼로그
 */
public class InstallmentSelectFragment extends BaseDialog {

    private SelectionListener listener;
    /**
     * Holds one entry per plan of the group, in the order of ServicePlan.plansForGroup; the code
     * treats child i of countOptions as selections[i].
     */
    SelectedPlan[] selections;
    private ImageView closeButton, iconImage,infoIcon , badgeImage;
    LinearLayout countOptions, selectedOptionsLayout;
    TextView totalFeeText, refundText;
    private View resetButton, submitButton;
    TextView helpButton, countText, dateText, amountText, hintText, periodText;
    int planType;

    /**
     * Indices 2 and 3 are exempt from the shared two-account cap and from the date check on
     * submit, and they may not both hold accounts at once.
     */
    boolean isSpecialOption(int index) {
        return index == 2 || index == 3;
    }

    /**
     * Returns true when no plan has a positive count, and also for an empty array.
     */
    private boolean hasNoSelection() {
        for (int i = 0; i < selections.length; i++) {
            if (selections[i].getCount() > 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Marks only the tapped child as selected and rebinds the shared card view, using that child's
     * position as the selections index.
     */
    private void onOptionSelected(View view, View parentView) {
        for (int i = 0; i < countOptions.getChildCount(); i++) {
            View child = countOptions.getChildAt(i);
            boolean isSelected = parentView.equals(child);
            child.setSelected(isSelected);
            if (isSelected) {
                bindOptionCard(view, i);
            }
        }
    }

    /**
     * 가입 구좌 수 선택
     */
    private void showCountPicker(int index, ServicePlan plan, View view) {
        // Counts held by the other regular options and by the other special options are summed
        // separately; the option being edited is excluded so its current count can be replaced.
        int specialCount = 0;
        int selectedCount = 0;
        for (int i = 0; i < selections.length; i++) {
            if (i != index && !isSpecialOption(i)) {
                selectedCount += selections[i].getCount();
            }
        }

        boolean isBoram = false;
        for (int i = 0; i < selections.length; i++) {
            if (i != index &&  isSpecialOption(i)) {
                specialCount += selections[i].getCount();
                if (!isBoram) {
                    isBoram = selections[i].getPlan() == ServicePlan.BORAM85N;
                }
            }
        }
        // Opening is refused only when other regular options already hold 2; with 1 held the
        // picker opens, and CountPickerItemListener rejects a choice that would pass 2.
        if (selectedCount > 1 && !isSpecialOption(index)) {
            ToastUtil.show(context, "신청가능한 구좌 수는 통합 최대 2구좌입니다.");
        } else if (specialCount > 0 && isSpecialOption(index)) {
            ToastUtil.show(context, "보람 " + (isBoram ? "85 N과" : "120과") + " 중복 가입이 불가능합니다.");
        } else {
            // With several plans, a leading 미적용 row lets a plan go back to 0, so the rows map to
            // counts 0, 1 and 2; with one plan the rows are 1구좌 and 2구좌, and the listener adds 1
            // to the position.
            boolean isTotalPlan = selections.length > 1;
            final boolean includeUnapplied = isTotalPlan;

            ArrayList<String> names = new ArrayList<>();
            if (includeUnapplied) {
                names.add("미적용");
            }
            for (int i = 1; i < 3; i++) {
                names.add(i + "구좌");
            }

            OptionRow[] arrayList = OptionRow.fromList(names);
            OptionDialog.OptionDialogBuilder builder = new OptionDialog.OptionDialogBuilder(arrayList);
            builder.setNotice("※ 최대 2구좌까지 선택 가능");

            final OptionDialog countDialog = builder.build();
            countDialog.setOnItemClickListener(new CountPickerItemListener(this, index, includeUnapplied, plan));
            countDialog.show(getParentFragmentManager(), OptionDialog.class.getSimpleName());
        }
    }


    /**
     * 날짜 선택
     */
    private void onDateClicked(int index, ServicePlan plan, View view) {
        // Picking a date requires the option to hold accounts, so a count of 0 shows a toast
        // instead.
        if (selections[index].getCount() == 0) {
            ToastUtil.show(getActivity(), "가입 구좌를 먼저 선택해주세요");
        } else {
            showStartDateDialog(plan.getMonths(), index);
        }
    }

    /**
     * 상단 요금제 아이템 표시
     */
    private void bindOptionCard(View view, int index) {
        // The card view is reused across binds, and a View can have only one parent, so it is
        // detached here before being added again at the end.
        selectedOptionsLayout.removeAllViews();

        ServicePlan plan = selections[index].getPlan();
        View commentLayout = getView().findViewById(R.id.countOptions);
        // The count option row is hidden when the group's only plan is DAEMYEONG.
        commentLayout.setVisibility(plan == ServicePlan.DAEMYEONG && selections.length == 1 ? View.GONE : View.VISIBLE);

        // DAEMYEONG gets at least one account as soon as its card is shown.
        if (plan == ServicePlan.DAEMYEONG) {
            if (selections[index].getCount() == 0) {
                selections[index].setCount(1);
            }
        }

        ((TextView) view.findViewById(R.id.subsidy)).setText(plan.getSubsidy() / 10000 + "만원 " + plan.getDiscountType());
        ((TextView) view.findViewById(R.id.installment)).setText(StringUtils.formatNumber(plan.getInitialFee()) + "원 X " + plan.getMonths() + "회");
        // A plan without a discount note hides the note view instead of showing empty text.
        if (plan.getDiscountNote() == null) {
            view.findViewById(R.id.discount_note).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.discount_note).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.discount_note)).setText(plan.getDiscountNote());
        }
        ((TextView) view.findViewById(R.id.payment)).setText(plan.getPaymentSchedule());
        ((TextView) view.findViewById(R.id.notice)).setText(plan.getNotice());     

        // The card and the views in the fields keep whatever the previous bind left, so each
        // branch sets the hint and date visibility, and the two non-DAEMYEONG branches both
        // rewrite the badge layout.
        if (plan == ServicePlan.DAEMYEONG) {
            view.findViewById(R.id.hint).setVisibility(View.GONE);
            view.findViewById(R.id.date).setVisibility(View.GONE);
        } else if (isSpecialOption(index)) {
            periodText.setText(plan.getFullName() + "란?");
            amountText.setText(plan.getFullName());
            // Special options get a fixed badge width with ratio "0"; the regular branch sets
            // width 0 with ratio 1:1, so ConstraintLayout derives the badge size from its
            // constraints and that ratio.
            badgeImage.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.line_top);
            ((ConstraintLayout.LayoutParams) badgeImage.getLayoutParams()).dimensionRatio = "0";
            badgeImage.setImageResource(R.drawable.img_badge_boram);

            hintText.setVisibility(View.GONE);
            dateText.setVisibility(View.GONE);

            iconImage.setVisibility(View.GONE);
        } else {
            // The headline shows the first plan's display name whatever index is bound.
            amountText.setText(selections[0].getPlan().getDisplayName(true));
            periodText.setText(ServicePlan.firstPlanLabel(planType));
              
            iconImage.setVisibility(View.VISIBLE);
            
            badgeImage.getLayoutParams().width = 0;
            ((ConstraintLayout.LayoutParams) badgeImage.getLayoutParams()).dimensionRatio = "1:1";
            badgeImage.setImageResource(R.drawable.badge);

            hintText.setVisibility(View.VISIBLE);
            dateText.setVisibility(View.VISIBLE);
        }

        updateTotals();

        // Count and date text are refreshed from the entry at index, and the click listeners are
        // replaced on each bind so they capture this index and plan.
        countText.setText(String.valueOf(selections[index].getCount()));
        

        dateText.setText(selections[index].getTiming().getLabel());

        countText.setOnClickListener((View v) -> showCountPicker(index, plan, v ));
        dateText.setOnClickListener((View v) -> onDateClicked(index, plan, v ));

        ImageView imageView = (ImageView) view.findViewById(R.id.color);
        TextView textView = (TextView) view.findViewById(R.id.plan_name);
        int color = plan.color;

        // The plan colour tints the swatch background with SCREEN blending and the name label with
        // SRC_OVER; the label is shown only when the group has more than one plan.
        imageView.getBackground().setColorFilter(color, PorterDuff.Mode.SCREEN);
        textView.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_OVER);
        textView.setVisibility(selections.length > 1 ? View.VISIBLE : View.GONE);
        textView.setText(plan.getFullName());

        // Width 0 with weight 1 makes the card take the free width of selectedOptionsLayout.
        view.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        selectedOptionsLayout.addView(view);
    }

    /**
     * 기본 요금제 선택
     */
    private void selectAvailableOption(View view) {
        // The loop walks down from the last index and overwrites index on each hit, so it ends on
        // the lowest index with a positive count, or 0 if there is none; for example, counts [0,
        // 1, 2] pick index 1.
        int i = selections.length - 1;
        int index = 0;
        for (;i >= 0; i--) {
            if (selections[i].getCount() > 0) {
                index = i;
            }
        }

        View optionView = countOptions.getChildAt(index);
        optionView.setSelected(true);
        bindOptionCard(view, index);
        updateTotals();
        // The bottom bar is made visible once a card has been bound.
        getView().findViewById(R.id.bottom).setVisibility(View.VISIBLE);
    }

    /**
     * 요금 갱신
     */
    void updateTotals() {
        // Sums total price times count and subsidy times count over the plans with accounts; for
        // example, 2 accounts at a subsidy of 300,000 plus 1 at 200,000 give 800,000 in
        // totalFeeText, while the price sum feeds the refund line.
        int totalAmount = 0;
        int totalPayment = 0;

        for (int i = 0; i < selections.length; i++) {
            if (selections[i].getCount() > 0) {
                totalAmount += selections[i].getPlan().getTotalPrice() * selections[i].getCount();
                totalPayment += selections[i].getPlan().getSubsidy() * selections[i].getCount();
            }
        }

        refundText.setText("라이프 서비스 미사용시 총 납입금 " + StringUtils.formatNumber(totalAmount) + "원 전액 100% 환급");
        totalFeeText.setText(StringUtils.formatNumber(totalPayment) + "원");
    }

    /**
     * 가입 시작일 선택
     */
    void showStartDateDialog(int months, final int index) {
        // Row 0 means completion before the 15th, applied from this month's bill; row 1 means
        // after the 15th, applied from the next month's bill. The months value appears only in the
        // notice text.
        OptionRow[] arrayList = {
                new OptionRow("15일 이전 가입(납입) 완료", "* 당월 청구금액부터 반영"),
                new OptionRow("15일 이후 가입(납입) 완료", "* 익월 청구금액부터 반영"),
        };
        OptionDialog.OptionDialogBuilder builder = new OptionDialog.OptionDialogBuilder(arrayList);
        builder.setNotice("※ 가입일에 따라 할인 시작일이 상이하나 시작일로부터 총 " + months + "회 할인 제공");
        OptionDialog dialog = builder.build();

        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView adapterView, View view, int pos, long j) {
                CompletionTiming timing;
                // Any position other than 0 maps to LATE; only the entry at index and the shared
                // date text change.
                if (pos  == 0) {
                    timing = CompletionTiming.EARLY;
                } else {
                    timing = CompletionTiming.LATE;
                }
                selections[index].setTiming(timing);
                dateText.setText(timing.getLabel());
            }
        });

        dialog.show(getParentFragmentManager(), OptionDialog.class.getSimpleName());
    }

    /**
     * Builds the fragment from a plan group type and optional earlier selections, passed in
     * through the argument bundle.
     */
    static public class InstallmentSelectBuilder {
        int type;
        SelectedPlan[] selections;

        public InstallmentSelectBuilder(int type) {
            this.type = type;
        }

        public InstallmentSelectFragment build() {
            InstallmentSelectFragment fragment = new InstallmentSelectFragment();
            Bundle args = new Bundle();
            // Keys "_P_TYPE" and "data" must match the reads in onCreate.
            args.putInt("_P_TYPE", this.type);
            args.putParcelableArray("data", this.selections);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Stores a new SelectedPlan built from each entry, not the caller's objects; passing null
         * clears any earlier value, so build then stores a null array.
         */
        public void setSelections(SelectedPlan[] selections) {
            this.selections = null;
            if (selections != null) {
                this.selections = new SelectedPlan[selections.length];
                for (int i = 0; i < selections.length; i++) {
                    this.selections[i] = new SelectedPlan(selections[i]);
                }
            }
        }

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requireArguments throws if the fragment was created without arguments.
        planType = requireArguments().getInt("_P_TYPE");
        Parcelable[] saved = (Parcelable[]) StringUtils.getParcelableArray(requireArguments(), "data", SelectedPlan.class);

        // The group type decides which plans appear and in what order, and that order is what the
        // special indices 2 and 3 refer to.
        ServicePlan[] availablePlans = ServicePlan.plansForGroup(planType);
        selections = new SelectedPlan[availablePlans.length];

        // Without saved data, every plan starts from a fresh SelectedPlan.
        if (saved == null) {
            for (int i = 0; i < selections.length; i++) {
                selections[i] = new SelectedPlan(availablePlans[i]);
            }
        } else {
            for (int i = 0; i < selections.length; i++) {
                selections[i] = new SelectedPlan(availablePlans[i]);
                // Each plan takes the first saved entry with the same plan. Saved entries for
                // plans outside the group are dropped, and an element that is not a SelectedPlan
                // makes the cast throw.
                for (Parcelable p : saved) {
                    ServicePlan target = selections[i].getPlan();
                    SelectedPlan selectedPlan = (SelectedPlan) p;
                    if (target == selectedPlan.getPlan()) {
                        selections[i] = selectedPlan;
                        break;
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_installment, container, false);
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        Analytics.logScreen(getActivity(), "라이프서비스 : " + getTag());
    }

    @Override
    protected int computeWidth() {
        // The width is the screen width less twice dim_20, multiplied by the ratio dimension.
        int margin = getResources().getDimensionPixelSize(R.dimen.dim_20) * 2;
        return (int) ((StringUtils.getScreenWidth(requireDialog().getWindow().getWindowManager()) - margin) * getResources().getDimension(R.dimen.bottom_sheet_dialog_fragment_ratio));
    }

    @Override
    protected int computeHeight() {
        int height = getContext().getResources().getDimensionPixelSize(R.dimen.fragment_installment_max_height);
        // planType 1 reserves twice the DAEMYEONG height instead of the default maximum before the
        // same ratio is applied.
        if (planType == 1) {
            height = getContext().getResources().getDimensionPixelSize(R.dimen.fragment_installment_max_height_daemyeong) * 2;
        }
        return (int) ((StringUtils.getScreenHeight(requireDialog().getWindow().getWindowManager()) - height) * getContext().getResources().getDimension(R.dimen.bottom_sheet_dialog_fragment_ratio));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        countOptions = (LinearLayout) getView().findViewById(R.id.countOptions);
        selectedOptionsLayout = (LinearLayout) getView().findViewById(R.id.selectedOptions);
        infoIcon = (ImageView) getView().findViewById(R.id.info);
        totalFeeText = (TextView) getView().findViewById(R.id.total);

        resetButton = getView().findViewById(R.id.left);
        submitButton = getView().findViewById(R.id.ok);
        closeButton = (ImageView) getView().findViewById(R.id.close);

        helpButton = (TextView) getView().findViewById(R.id.help);
        refundText = (TextView) getView().findViewById(R.id.refund);
        amountText = (TextView) getView().findViewById(R.id.amount);
        iconImage = (ImageView) getView().findViewById(R.id.imageIcon);

        periodText = (TextView) getView().findViewById(R.id.period);
        // The header starts with the first plan's name and image before any card is bound.
        amountText.setText(selections[0].getPlan().getDisplayName(true));
        iconImage.setImageResource(selections[0].getPlan().getImageResId()); 

        // The single card is inflated once, and its count, date, hint and badge views go into
        // fields before bindOptionCard runs, because that method writes to them.
        View optionView = View.inflate(getActivity(), R.layout.add_count_item, null);
        countText = (TextView) optionView.findViewById(R.id.count);
        dateText = (TextView) optionView.findViewById(R.id.date);
        hintText = (TextView) optionView.findViewById(R.id.hint);
        badgeImage = (ImageView) optionView.findViewById(R.id.badge);
        
        periodText.setText(ServicePlan.firstPlanLabel(planType));

        // Binding index 0 first and then calling selectAvailableOption moves the card to the
        // lowest plan that already has accounts.
        bindOptionCard(optionView, 0);
        selectAvailableOption(optionView);
        updateTotals();

        View.OnClickListener confirmListener = new View.OnClickListener() {
            public void onClick(View view) {
                // Close dismisses without notifying the listener.
                if (view.getId() == R.id.close) {
                    dismiss();
                } else if (view.getId() == R.id.ok || view.getId() == R.id.left) {

                    boolean subscriptionNotSelected = false;
                    boolean paymentDateNotSelected = false;
                    // Reset zeroes every count and timing and leaves both flags false, so it goes
                    // on to pass the cleared array to the listener and dismiss.
                    if (view.getId() == R.id.left) {
                        for (int i = 0; i < selections.length; i++) {
                            selections[i].setCount(0);
                            selections[i].setTiming(CompletionTiming.NONE);
                        }
                    } else {
                        // Submit needs at least one account; for planType 1, each regular option
                        // with accounts must also have a timing other than null or NONE.
                        subscriptionNotSelected = hasNoSelection();
                        if (planType == 1) {
                            for (int i = 0; i < selections.length; i++) {
                                if (selections[i].getCount() > 0 && (selections[i].getTiming() == null ||
                                        selections[i].getTiming() == CompletionTiming.NONE)) {
                                    // 보람 상품은 가입일을 선택하지 않아도 됨
                                    if (isSpecialOption(i)) {
                                        continue;
                                    }
                                    paymentDateNotSelected = true;
                                    break;
                                }
                            }
                        }
                    }

                    if (subscriptionNotSelected) {
                        ToastUtil.show(getContext(), "가입구좌 수를 선택해주세요.");
                    } else if (paymentDateNotSelected) {
                        ToastUtil.show(getContext(), "가입일을 선택해주세요.");
                    } else {
                        // The listener receives the fragment's own selections array.
                        if (listener != null) {
                            listener.onSelectionChanged(selections);
                        }
                        dismiss();
                    }
                }
            }
        };
        submitButton.setOnClickListener(confirmListener);
        resetButton.setOnClickListener(confirmListener);
        closeButton.setOnClickListener(confirmListener);

        // All option buttons share one listener that passes the tapped button as parentView, so
        // onOptionSelected can find its index.
        View.OnClickListener optionListener = v -> onOptionSelected(optionView, v);

        for (int i = 0; i < countOptions.getChildCount(); i++) {
            View optionButton = countOptions.getChildAt(i);
            optionButton.setOnClickListener(optionListener);
        }

        helpButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Plan details require at least one plan with accounts.
                if (hasNoSelection()) {
                    ToastUtil.show(getContext(), "가입구좌 수를 선택해주세요.");
                } else {
                    new PlanDetailDialog.Builder(selections).build().show(getParentFragmentManager(), PlanDetailDialog.class.getSimpleName());
                }
            }
        });

        
        infoIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Uses the first option button marked selected, falling back to index 0 when none
                // is.
                int index = 0;
                for (int i =0; i < countOptions.getChildCount(); i++) {
                    View optionButton = countOptions.getChildAt(i);
                    if (optionButton.isSelected()) {
                        index = i;
                        break;
                    }
                }
                GuideLifeServiceDialogFragment.Companion.newInstance(selections[index].getPlan())
                .show(getParentFragmentManager(), GuideLifeServiceDialogFragment.class.getName());
            }
        });
    }

    /**
     * Called on submit or reset with the current selections.
     */
    public interface SelectionListener {
        void onSelectionChanged(SelectedPlan[] selections);
    }

}
