/*
 * Lets the user fill a set of plan slots for a bundled discount, pick the main slot and choose
 * whether the discount is shared by all slots or given to one. onCreate takes a coupon from the
 * arguments, or has the subclass build one from the eligible plans, and keeps a copy of it. Every
 * slot edit, swap or mode change goes through refreshAll, which recomputes the coupon and redraws
 * the slots and the yearly totals. A picked plan comes back through ResultCallback and
 * PlanDetailParser into applyPlanAt. Confirm or cancel passes the coupon, or null, to the listener
 * and dismisses.
 */
package app.discount;

import app.R;

import app.coupon.FrugalPlan;
import app.coupon.BaseCoupon;
import app.coupon.BonusPlan;
import app.coupon.ExtendedCoupon;
import app.coupon.MobilePlan;
import app.coupon.MultiLinePlan;
import app.coupon.PlanType;
import app.coupon.SharingMode;
import app.dialog.BaseDialog;
import app.model.ListMode;
import app.model.PlanDetail;
import app.plan.DalmelinFragment;
import app.telecom.Carrier;
import app.util.MessageDialog;
import app.util.StringUtils;
import app.util.ToastUtil;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

public abstract class PlanSelectDialog extends BaseDialog {

    /**
     * Receives the confirmed coupon, or null on cancel. While it is null the OK and close buttons
     * do nothing, and applyResult neither notifies nor dismisses.
     */
    Listener listener;
    /**
     * Read from the arguments in onCreate; when true, confirm skips the bundle-condition check.
     */
    boolean preview = false;
    /**
     * Read from the arguments in onCreate; when true, applyResult does not restore the kept copy
     * into a hidden coupon.
     */
    boolean sangdam = false;
    TextView oneYearLabel;
    TextView threeYearLabel;

    /**
     * Set on the first window focus so the item heights are laid out only once per dialog.
     */
    boolean scrolled = false;
    /** 전체 선택용 버튼 */
    protected View allTab;
    /** 개별 선택용 버튼 */
    protected View choiceTab;
    /** 항목 추가 버튼 */
    protected View addItemButton;
    /** 요금제 표출용 스크롤 뷰 */
    private ScrollView scrollView;
    /** 요금제 항목 레이아웃 */
    protected LinearLayout itemContainer;
    /**원본 데이터를 복원하기 위해 생성 시점의 데이터를 보관*/
    BaseCoupon baseSelection;
    /** 실제 사용되는 상품 데이터 */
    protected BaseCoupon selection;
    /** The same coupon as selection, under the name the tab fragments use. */
    protected BaseCoupon coupon;
    /** The same view as allTab. */
    protected View firstTypeView;

    public interface Listener {
        void onSelected(BaseCoupon info);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** The listener under the name the mobile consultation gives it. */
    public interface PlanSelectListener extends Listener {
    }

    public void setOnPlanSelectedListener(PlanSelectListener listener) {
        setListener(listener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must be attached before creation, which Builder.build does; a missing key
        // reads as false.
        preview = getArguments().getBoolean("_P_IS_PREVIEW");
        sangdam = getArguments().getBoolean("_P_IS_SANGDAM");

        // A coupon passed under "data" takes precedence; the plan list and carrier arguments are
        // read only when it is absent.
        selection = StringUtils.getExtra(getArguments(), "data", BaseCoupon.class);
        if (selection == null) {
            Carrier myTelecom = StringUtils.getExtra(getArguments(), "telecom", Carrier.class);
            Carrier mySubTelecom = StringUtils.getExtra(getArguments(), "subTelecom", Carrier.class);
            String gulhabName = getArguments().getString("_P_GULHAB_NAME");
            Parcelable[] mList = StringUtils.getParcelableArray(getArguments(), "_P_DALMELIN_LIST", PlanDetail.class);
            ArrayList<String> errilaIdx = new ArrayList<>();
            ArrayList<PlanDetail> tmpList = new ArrayList<>();
            // Null or unnamed entries are dropped silently. Named plans that fail the eligibility
            // check for this carrier and contract are dropped and their names collected, so a list
            // A, B, C where only B fails gives tmpList A, C and one toast naming B.
            for (Parcelable parcelable : mList) {
                PlanDetail item = (PlanDetail) parcelable;
                if (item != null && !StringUtils.isEmpty(item.getName())) {
                    if (item.isEligibleFor(myTelecom, gulhabName)) { // 결합이 가능한 요금제만 사용
                        tmpList.add(item);
                    } else {
                        if (!StringUtils.isEmpty(item.getName())) {
                            errilaIdx.add(item.getName());
                        }
                    }
                }
            }
            if (errilaIdx.size() > 0) {
                ToastUtil.show(getContext(), errilaIdx + " 요금제는 적용할 수 없는 결합입니다.");
            }
            // The subclass turns the filtered plans into the concrete coupon type for this dialog.
            selection = createSelection(myTelecom, mySubTelecom, gulhabName, tmpList.toArray(new PlanDetail[tmpList.size()]));
        }
        coupon = selection;
        // The copy is taken before the mobile flag and model name are applied, and applyResult
        // copies slot data back from it.
        baseSelection = selection.copy();
        selection.setHidden(getArguments().getBoolean("_P_IS_MOBILE"));
        selection.setModelName(getArguments().getString("_P_MY_MODEL_NAME"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    protected abstract int getLayoutId();

    protected abstract BaseCoupon createSelection(Carrier telecom, Carrier secondaryCarrier, String contractName, PlanDetail[] planList);


    /**
     * Number of slots the layout divides the scroll height by; by default it is the coupon's
     * maxItems.
     */
    protected int getItemCount() {
        return selection.maxItems();
    }
    protected View.OnClickListener createItemClickListener() {
        return view -> onItemSelected(view);
    }
    /**
     * Returns true for every key event, so the dialog's own key handling, including dismiss on
     * back, never runs. The back key opens the cancel confirmation on key-up only, so one press
     * opens it once.
     */
    private boolean onBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
      if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
          showCancelDialog();
      }
      return true;
  }
    /** 전체/개별 탭 선택 시 할인 방식을 바꾸고 할인 지정 항목을 초기화 */
    private void onItemSelected(View v) {
        // Tapping the tab that is already active keeps the chosen discount slot; switching mode
        // resets it to slot 0. The tag is the SharingMode set in onViewCreated.
        if (!v.isSelected()) {
            selection.setDiscountType((SharingMode) v.getTag());
            selection.setSelectedIndex(0);
        }
        refreshAll();
    }

    private void onAddClicked(View v) {
        // Starts from the last slot, and findEmptyIndex moves it down to the first free slot: with
        // slots A, free, B, free, free the picker opens for slot 1.
        int idx = selection.maxItems() - 1;
        openPlanPicker(findEmptyIndex(idx));
    }
    private void onBottomClicked(View view) {
        // Without a listener both buttons are ignored. Any button other than btnClose, i.e. btnOk,
        // goes through confirm.
        if (listener != null) {
            if (view.getId() == R.id.btnClose) {
                showCancelDialog();
            } else {
                confirm();
            }
        }
    }
    /** 스크롤 뷰 높이에 맞춰 항목 높이와 하단 항목 높이를 배치 */
    private void layoutItemHeights(ScrollView sv) {
        // Needs a measured scroll view, which is why scrollToSelected posts this call. Each item
        // gets the same height plus a 1px top margin as a divider, and the layItemBottm row takes
        // up the rounding remainder. With a scroll height of 1003 and 5 items, computeItemHeight
        // gives (1003-5)/5 = 199, totalHeight is 995, and the row grows by 1003 - 995 - 5 = 3
        // pixels.
        int totalHeight = computeItemHeight() * getItemCount();
        LinearLayout itemLayout = (LinearLayout) getView().findViewById(R.id.itemContainer);
        // Applied to every child of the container, including hidden slots.
        for (int i = 0 ; i < itemLayout.getChildCount() ; i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    totalHeight/getItemCount());
            layoutParams.setMargins(0,1,0,0);
            itemLayout.getChildAt(i).setLayoutParams(layoutParams);
        }
        View lastItem = getView().findViewById(R.id.layItemBottm);
        // 스크롤 높이 - 항목별 높이*항목 갯수 - 선 두께 + 마지막 항목 높이
        int fillerHeight = lastItem.getHeight() + (sv.getHeight() - ((totalHeight/getItemCount())*getItemCount()) - getItemCount());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                fillerHeight, 0f);
        lastItem.setLayoutParams(layoutParams);
    }

    private void scrollToBottom() {
        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }

    /**
     * Called once in onViewCreated, after all slot views exist and before the buttons are bound
     * and the first refresh runs.
     */
    protected abstract void setupItems();

    /** 생성된 항목 뷰를 하위 클래스에서 추가 설정 */
    protected abstract void bindItem(View item, int index);

    public static int roundedMonthly(int own) {
        // Adds 10% and rounds to tens, as roundToTens does.
        return roundToTens(own, 0);
    }
    public static int roundToTens(int priceValue, int deductionPrice) {
        // 10%를 더한 뒤 10원 단위로 반올림
        float discountPriceValue = (priceValue + (priceValue * 1) / 10) / 10f;
        return (int) (Math.round(discountPriceValue) * 10.0F);
    }

    // 버튼 바인딩
    protected void bindButtons() {
        // Both tabs share one listener; the tab's SharingMode tag selects the mode. The close and
        // OK buttons are looked up in the dialog root, so the layout must contain both.
        View.OnClickListener tabListener = createItemClickListener();
        allTab.setOnClickListener(tabListener);
        choiceTab.setOnClickListener(tabListener);
        addItemButton.setOnClickListener(this::onAddClicked);
        getView().findViewById(R.id.btnClose).setOnClickListener(this::onBottomClicked);
        getView().findViewById(R.id.btnOk).setOnClickListener(this::onBottomClicked);
    }
    // 항목 생성
    private View createItemView() {
        // Inflated with no parent; the caller adds it to itemContainer.
        View item = View.inflate(getContext(), R.layout.i_coupon, null);
        item.findViewById(R.id.btnMain).setOnClickListener((view) -> {
            // The slot index is the position of the button's parent in itemContainer, so this
            // relies on the button being a direct child of the item root.
            int idx = itemContainer.indexOfChild((View) view.getParent());
            // Only a filled slot whose plan is eligible for the coupon's carrier and plan name can
            // become the main slot.
            if(selection.isSlotFree(idx)) {
                ToastUtil.show(getContext(), "요금제가 선택되지 않았습니다.");
            } else if(!selection.getItems()[idx].isEligibleFor(selection.getCarrier(), selection.getPlanName())) {
                ToastUtil.show(getContext(), "결합을 적용할 수 없는 요금제는 대표로 설정할 수 없습니다.");
            } else {
                swapSelected(idx);
            }
        });
        item.findViewById(R.id.cbSelection).setOnClickListener((view) -> {
            int idx = itemContainer.indexOfChild((View) view.getParent());
            // canSelectItem refuses while the all-share tab is active or the slot is empty.
            if (canSelectItem(idx)) {
                selection.setSelectedIndex(idx);
                refreshAll();
            }
        });
        item.findViewById(R.id.layEmptyItemBottom).setOnClickListener((view)-> {
            int idx = itemContainer.indexOfChild((View) view.getParent());
            // The picker may target an earlier free slot than the one tapped; see findEmptyIndex.
            openPlanPicker(idx);
        });
        // The main-slot button shows only for a coupon marked hidden, which onCreate sets from the
        // mobile argument.
        item.findViewById(R.id.btnMain).setVisibility((selection.isHidden())?View.VISIBLE:View.GONE);
        // Called before the view is added, so the child count equals the index this item will
        // take.
        bindItem(item, itemContainer.getChildCount());
        return item;
    }
    private void onCancelConfirmed(View view) {
        if (listener != null) {
            // Cancelling sends null to the listener through applyResult, which then dismisses.
            applyResult(null);
        }
    }
    // 요금제 선택값 확정(해당 데이터값 보관)
    private void applyResult(BaseCoupon info) {
        // For a hidden coupon outside consult mode and without a memo, the returned coupon gets
        // its slots, sharing mode, chosen discount slot, main slot and type-specific fields reset
        // from the copy taken in onCreate. The dialog's edits to those fields are therefore not
        // passed on.
        if (info != null && info.isHidden() && !sangdam && StringUtils.isEmpty(info.getMemo())) { // 모바일이면 선택값을 저장해줌
            info.setItems(baseSelection.getItems());
            info.setDiscountType(baseSelection.getDiscountType());
            info.setSelectedIndex(baseSelection.getSelectedIndex());
            info.setLimit(baseSelection.getLimit());
            // The casts assume the coupon's class matches its plan type: ExtendedCoupon for
            // special types, MobilePlan for the price-sum type, and BonusPlan or MultiLinePlan for
            // the other two.
            PlanType type = PlanType.fromName(info.getPlanName());
            if (PlanType.isSpecialType(type)) {
                ((ExtendedCoupon)info).setOptions(((ExtendedCoupon)baseSelection).getOptions());
                ((ExtendedCoupon)info).setExtraOptions(((ExtendedCoupon)baseSelection).getExtraOptions());
                ((ExtendedCoupon)info).setOptionAmounts(((ExtendedCoupon)baseSelection).getOptionAmounts());
            }
            if (type == PlanType.TYPE_PRICESUM) {
                // For the price-sum type the restored fields depend on the carrier. KT keeps the
                // primary slots and the contributing flag; other carriers keep the TV position,
                // bonus data, discount flag and promo.
                if (getTelecom() == Carrier.KT) {
                    ((MobilePlan)info).setPrimarySlots(((MobilePlan)baseSelection).getPrimarySlots());
                    ((MobilePlan)info).setContributing(((MobilePlan)baseSelection).isContributing());
                } else {
                    ((MobilePlan)info).setTvPosition(((MobilePlan)baseSelection).getTvPosition());
                    ((MobilePlan)info).setBonusData(((MobilePlan)baseSelection).getBonusData());
                    ((MobilePlan)info).setDiscounted(((MobilePlan)baseSelection).hasBonusActive());
                    ((MobilePlan)info).setPromo((((MobilePlan)baseSelection).getPromo()));
                }
            } else if (type == PlanType.TYPE_GAMUSA_MOBILE) {
                ((BonusPlan)info).setBonusTier(((BonusPlan)baseSelection).getBonusTier());
                ((BonusPlan)info).setBonusEnabled(((BonusPlan)baseSelection).isBonusEnabled());
            } else if (type == PlanType.TYPE_UTOGETHER) {
                ((MultiLinePlan)info).setSelectedLines(((MultiLinePlan)baseSelection).getSelectedLinesSet());
                ((MultiLinePlan)info).setShareCounts(((MultiLinePlan)baseSelection).getShareCountsArray());
            }
        }
        if (listener != null) {
            // Just before notifying, a KT price-sum MobilePlan gets its flag from the working
            // coupon's premium state.
            if (info!=null && PlanType.fromName(info.getPlanName()) == PlanType.TYPE_PRICESUM && getTelecom() == Carrier.KT && info instanceof MobilePlan) {
                    ((MobilePlan)info).setFlagged(selection.isPremium());
            }
            listener.onSelected(info);
            // Dismiss only follows a notification, so without a listener the dialog stays open.
            dismiss();
        }
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Taps outside do not close the dialog; leaving goes through the buttons or the back key.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
        }
        oneYearLabel = getView().findViewById(R.id.tvExpenseOneY);
        threeYearLabel = getView().findViewById(R.id.tvExpenseThreeY);
        // 각 뷰들에 대한 데이터 할당
        allTab = getView().findViewById(R.id.btnAll);
        firstTypeView = allTab;
        choiceTab = getView().findViewById(R.id.btnSelect);
        addItemButton = getView().findViewById(R.id.layAddItem);
        scrollView = (ScrollView) getView().findViewById(R.id.scrollView);
        itemContainer = (LinearLayout) getView().findViewById(R.id.itemContainer);
        // These tags are what onItemSelected reads to change the sharing mode.
        allTab.setTag(SharingMode.ALL);
        choiceTab.setTag(SharingMode.CHOICE);
        // The layItemBottm row, outside the slot container, gets fixed column captions rather than
        // plan data.
        bindItemLabels(getView().findViewById(R.id.layItemBottm));
        getView().findViewById(R.id.scrollContent).setVisibility(View.GONE);
        //항목 갯수만큼 화면에 표출
        for (int i = 0; i < selection.maxItems(); i++) {
            itemContainer.addView(createItemView());
        }
        // Order matters: subclass setup needs the slot views, bindButtons needs the tabs, and
        // refreshAll needs both before the add button is updated.
        setupItems();
        bindButtons();
        refreshAll();
        updateAddButton();
    }
    protected void bindItemLabels(View item) {
        ((TextView)item.findViewById(R.id.btnMain)).setText("본인선택");
        item.findViewById(R.id.btnMain).setVisibility((selection.isHidden())?View.VISIBLE:View.GONE);
        ((TextView)item.findViewById(R.id.cbSelection)).setText("할인지정");
        ((TextView)item.findViewById(R.id.tvMember)).setText("구성원");
        ((TextView)item.findViewById(R.id.layEmptyItemBottom)).setText("요금제 선택");
        ((TextView)item.findViewById(R.id.tvExpense)).setText("월정액");
        TextView expenseDiscount = item.findViewById(R.id.tvExpenseDiscount);
        expenseDiscount.setText("월 할인액");
        expenseDiscount.setTextColor(Color.BLACK);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The first time the window gains focus the layout has been measured, so the item heights
        // are set then and not again.
        final Dialog dialog = new Dialog(getContext(), getTheme()) {
            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                super.onWindowFocusChanged(hasFocus);
                if (hasFocus && !scrolled) {
                    scrolled = true;
                    scrollToSelected();
                }
            }
        };
        dialog.setOnKeyListener((dialog1, keyCode, event) -> onBackKey(dialog1, keyCode, event));
        return dialog;
    }
    /**** 다이얼로그 넓이를 지정하는 메소드를 선언 ****/
    @Override
    protected int computeWidth() {
        WindowManager wm = getDialog().getWindow().getWindowManager();
        return (int)(StringUtils.getScreenWidth(wm) * 0.95); // 화면 넓이의 95%로 지정함
    }

    /**** 다이얼로그 높이를 지정하는 메소드를 선언 ****/
    @Override
    protected int computeHeight() {
        WindowManager wm = getDialog().getWindow().getWindowManager();
        return (int)((StringUtils.getScreenHeight(wm) * 0.9f));//90%로 지정함
    }
    /*** 항목 존재여부를 갖고 추가버튼 표출 여부 결정 */
    private void updateAddButton() {
        // Counts filled slots in the coupon's item array. The button hides once that count, raised
        // to at least getItemCount, reaches maxItems.
        int cnt = 0;
        for (int i = 0 ; i < selection.getItems().length ; i++) {
            if(!selection.isSlotFree(i)) {
                cnt++;
            }
        }
        int valid = Math.max(cnt, getItemCount());
        addItemButton.setVisibility(valid >= selection.maxItems() ? View.GONE:View.VISIBLE);
    }

    /*** 리스트 할인금액 월정액 표기 갱신 메소드*/
    protected void updateDiscountLabels(int discountPrice) {
        // The monthly discount is rounded like a fee and then multiplied: 5000 becomes 5500, so
        // the labels show 66000 and 198000 in formatted form.
        int onYear = roundedMonthly(discountPrice);
        StringBuilder strY1 = new StringBuilder("1년 누적 할인 금액 : ").append(StringUtils.formatNumber(onYear * 12)).append("원");
        StringBuilder strY3 = new StringBuilder("3년 누적 할인 금액 : ").append(StringUtils.formatNumber(onYear * 36)).append("원");
        // FrugalPlan selections get the d24 padding above and below; others get none.
        int lockIcon = selection instanceof FrugalPlan ? getResources().getDimensionPixelSize(R.dimen.d24) : 0;
        oneYearLabel.setPadding(0, lockIcon, 0, lockIcon);
        oneYearLabel.setText(strY1.toString());
        threeYearLabel.setText(strY3.toString());
    }

    /** 요금제 선택 화면을 열고 선택 결과를 해당 슬롯에 적용 */
    protected void openPlanPicker(int index) {
        // A tapped slot that is free may be moved down to the first free slot before it.
        int idx = findEmptyIndex(index);
        // 모바일이고 대표 슬롯이며 메모가 있으면 결합 본품용 요금제 목록을 열어줌
        boolean productListenable = (selection.isHidden() && idx == selection.getLimit() && !StringUtils.isEmpty(selection.getMemo()));
        selection.getPlanName().contains("투게더"); // 결과는 사용되지 않음
        Carrier myTelecom = selection.getCarrier();
        Carrier subTelecom = selection.getSecondaryCarrier();
            // In product mode the list is searched by the memo as model name and setEnabled
            // receives false. Otherwise the consult list opens with setEnabled true.
            DalmelinFragment.DalmelinFragmentFactory factory = new DalmelinFragment.DalmelinFragmentFactory(myTelecom, subTelecom, (productListenable) ? ListMode.LIST_DALMELIN : ListMode.LIST_DALMELIN_SANGDAM);
            if (productListenable) {
                factory.setModelName(selection.getMemo());
            }
            factory.setEnabled(!productListenable);
            // In product mode the contract name comes from the plan in the main slot. Otherwise it
            // is "LTE성인" when the plan name is exactly "유무선결합", and "5G 성인" for any other name.
            factory.setContractName((productListenable) ? selection.getItem(selection.getLimit()).getContractName():(selection.getPlanName().equals("유무선결합"))?"LTE성인":"5G 성인");
            DalmelinFragment diag = (DalmelinFragment) factory.build();
            // The callback carries the resolved slot, so the fetched plan lands there through
            // applyPlanAt.
            diag.setSingleSelect(new ResultCallback(this, idx));
            diag.show(getParentFragmentManager(), DalmelinFragment.class.getSimpleName());
    }
    /** 결합상품 적용 취소 확인 다이얼로그 */
    protected void showCancelDialog() {
        MessageDialog dialog = new MessageDialog(getContext());
        dialog.setMessage("결합상품 적용을 취소하시겠습니까?");
        // Confirming sends null to the listener and dismisses this dialog.
        dialog.setPositiveButton(this::onCancelConfirmed);
        dialog.setNegativeButton(null);
        dialog.show();
    }
    /**
     * Aliases under the names the tab fragments call; each delegates to the method beside it.
     */
    protected Carrier getCarrier() { return getTelecom(); }

    protected View.OnClickListener getTypeClickListener() { return createItemClickListener(); }

    protected void showDiscountTotal(int discountPrice) { updateDiscountLabels(discountPrice); }

    protected Carrier getTelecom() {
        return selection.getCarrier();
    }

    /** 결합 조건 충족 여부 확인 */
    protected boolean checkConditions() {
        if (!selection.isConditionMet()) {
            ToastUtil.show(getContext(), "결합 조건이 충족되지 않았습니다.");
            return false;
        }
        return true;
    }

    /** 미리보기이거나 결합 조건을 충족하면 선택값 확정 */
    protected final void confirm() {
        if (listener != null && (preview || checkConditions())) {
            applyResult(selection);
        }
    }

    protected void applyPlanAt(int idx, PlanDetail item) {
        // A null item passes this check and clears the slot through setItem. An ineligible plan
        // changes nothing but shows a toast, and LG multi-line coupons get the message naming the
        // minimum fee.
        if (item != null && !item.isEligibleFor(selection.getCarrier(), selection.getPlanName())) {
            if (getTelecom() == Carrier.LG && selection instanceof MultiLinePlan) {
                ToastUtil.show(getContext(), "월정액 85,000원(프리미어 에센셜)이상 요금제부터 결합 가능합니다.");
            } else {
                ToastUtil.show(getContext(), "결합 할인을 적용할 수 없는 요금제입니다.");
            }
        } else {
            selection.setItem(idx, item);
            // When the plan fills the last valid slot, the list scrolls down 500 ms later, after
            // the refresh below has run.
            if (idx == selection.countValid() - 1) { //마지막 항목에 설정된 경우
                new Handler(Looper.getMainLooper()).postDelayed(this::scrollToBottom, 500);
            }
            refreshAll();
        }
        // Runs in both branches so the add button reflects the current fill count.
        updateAddButton();
    }

    /** 슬롯별 선택 요금제의 금액 표현 */
    protected void refreshItems() {
        selection.compact();
        for (int idx = 0 ; idx < itemContainer.getChildCount() ; idx++) {
            View item = itemContainer.getChildAt(idx);
            PlanDetail data = null;
            int discountPrice=0;
            // Container children past maxItems keep null data and no amount.
            if (idx < selection.maxItems()) {
                data = selection.getItem(idx);
                // -1 marks a slot holding a coded plan that is not eligible. Null, code-less or
                // eligible plans keep 0 until the amount is read below.
                if (!(data == null || StringUtils.isEmpty(data.getCode()) || data.isEligibleFor(getTelecom(), selection.getPlanName()))) {
                    discountPrice = -1;
                }
            }
            String buyPrice = "";
            int price = 0;
            if (data != null) {
                buyPrice = data.getName();
                price = data.getTotalFeeAfterDiscount(selection.isKtCarrier());
                // Slots not marked -1 show the coupon's computed amount for that index.
                if (discountPrice != -1) {
                    discountPrice = selection.getAmounts()[idx];
                }
            }
            // 선택되지 않은 잔여 슬롯은 표시하지 않음
            if (selection.isSlotFree(idx)){
                if (idx >= getItemCount()) {
                    item.setVisibility(View.GONE);
                }
            } else {
                item.setVisibility(View.VISIBLE);
            }
            // 대표 버튼
            (item.findViewById(R.id.btnMain)).setSelected(idx == selection.getLimit());
            // 개별 선택일 때만 할인지정 버튼 표시
            if (selection.getDiscountType() == SharingMode.CHOICE) {
                (item.findViewById(R.id.cbSelection)).setVisibility(View.VISIBLE);
                (getView().findViewById(R.id.layItemBottm).findViewById(R.id.cbSelection)).setVisibility(View.VISIBLE);
                (item.findViewById(R.id.cbSelection)).setSelected(idx == selection.getSelectedIndex());
            } else {
                (getView().findViewById(R.id.layItemBottm).findViewById(R.id.cbSelection)).setVisibility(View.GONE);
                (item.findViewById(R.id.cbSelection)).setVisibility(View.GONE);
                (item.findViewById(R.id.cbSelection)).setSelected(false);
            }
            ((TextView)item.findViewById(R.id.tvMember)).setText(idx == 0 ? "대표" : "가족"+idx);
            ((TextView)item.findViewById(R.id.layEmptyItemBottom)).setText(buyPrice);
            ((TextView)item.findViewById(R.id.tvExpense)).setText(StringUtils.formatNumber(roundedMonthly(price))+"원");
            // An ineligible slot reads "0%" on KT and "결합불가" otherwise; any other amount goes
            // through the same 10% rounding as the fee.
            String planName = ((discountPrice == -1) ? ((selection.getCarrier() == Carrier.KT?"0%":"결합불가")):StringUtils.formatNumber(roundToTens(discountPrice, 1)));
            ((TextView)item.findViewById(R.id.tvExpenseDiscount)).setText(StringUtils.formatNumber(planName)+"원");
        }
    }

    /** 할인지정이 가능한 항목인지 확인 */
    protected boolean canSelectItem(int idx) {
        // After each refreshAll, allTab's selected state mirrors the ALL sharing mode, so this
        // reads the current mode.
        if (allTab.isSelected()) {
            ToastUtil.show(getContext(), "모바일 할인액 분배 방식이 균등으로 설정되어 있습니다.");
            return false;
        } else if (selection.isSlotFree(idx)) {
            ToastUtil.show(getContext(), "요금제가 선택되지 않았습니다.");
            return false;
        }
        return true;
    }


    /** 다이얼로그 생성에 필요한 값을 번들로 전달하는 빌더 */
    public static abstract class Builder {
        private Carrier telecom;
        private Carrier subTelecom;
        private String contractName;
        private PlanDetail[] items;
        private boolean preview;
        private boolean mobile;
        private boolean sangdam;
        private String modelName = "";
        /**
         * When set, toBundle stores it under "data" and the dialog uses it instead of the plan
         * list.
         */
        protected BaseCoupon selection;

        /** 5개 슬롯을 만들고 idx 위치에 요금제를 설정 */
        public Builder(Carrier telecomArg, Carrier subTele, String contractNameArg, int idx, PlanDetail orn) {
            // idx must lie within 0..4 for the fresh five-slot array.
            storeArgs(telecomArg, subTele, contractNameArg, new PlanDetail[5], idx, orn);
            this.modelName = modelName;
        }
        public Builder(Carrier telecomArg, Carrier sub, String contractNameArg, PlanDetail[] planList) {
            storeArgs(telecomArg, sub, contractNameArg, planList, -1, null);
        }
        protected void storeArgs(Carrier telecomArg, Carrier sub, String contractNameArg, PlanDetail[] planList, int idx, PlanDetail orn) {
            telecom = telecomArg;
            subTelecom = sub;
            contractName = contractNameArg;
            items = planList;
            // -1 means the list is stored as given, with no plan placed.
            if (idx != -1) {
                planList[idx] = orn;
            }
        }
        public Builder(BaseCoupon object) {
            this.selection = object;
        }
        public void setMobile(boolean mmm) {
            this.mobile = mmm;
        }
        public void setModelName (String memo) {
            this.modelName = memo;
        }
        public void setPreview(boolean preview) {
            this.preview = preview;
        }

        public void setSangdam(boolean sangdam) {
            this.sangdam = sangdam;
        }

        // The names the mobile consultation sets these by.

        /** The phone's model code, by which the own line's plan list is searched. */
        public void setModelCode(String modelCode) {
            setModelName(modelCode);
        }

        /** An editable dialog checks the bundle's conditions before it applies; a preview does not. */
        public void setEditable(boolean editable) {
            setPreview(!editable);
        }

        /** The consultation has no plan yet: the own line's plan is picked here. */
        public void setNoPlan(boolean noPlan) {
            setMobile(noPlan);
        }

        public void setConsultMode(boolean consultMode) {
            setSangdam(consultMode);
        }

        /** 하위 클래스에서 다이얼로그 객체 생성 */
        public abstract PlanSelectDialog createDialog();

        public PlanSelectDialog build() {
            // The arguments are attached before the dialog is shown, as onCreate requires.
            PlanSelectDialog diag = createDialog();
            diag.setArguments(toBundle());
            return diag;
        }
        protected Bundle toBundle() {
            Bundle bundle = new Bundle();
            // A Builder made from a coupon leaves the list null; one made from a list leaves
            // "data" null, so the dialog builds its own coupon.
            bundle.putParcelable("data", selection);
            bundle.putSerializable("telecom", telecom);
            bundle.putSerializable("subTelecom", subTelecom);
            bundle.putString("_P_GULHAB_NAME", contractName);
            bundle.putParcelableArray("_P_DALMELIN_LIST", items);
            bundle.putBoolean("_P_IS_PREVIEW", preview);
            bundle.putBoolean("_P_IS_MOBILE", mobile);
            bundle.putBoolean("_P_IS_SANGDAM", sangdam);
            bundle.putString("_P_MY_MODEL_NAME", modelName);
            return bundle;
        }
    }
    protected void refreshAll() {
        // reset runs before any amount is read by the slots, tabs and totals below.
        selection.reset();
        refreshItems(); //요금제 정보 새로고침
        choiceTab.setSelected(selection.getDiscountType() == SharingMode.CHOICE);
        allTab.setSelected(selection.getDiscountType() == SharingMode.ALL);
        updateDiscountLabels(selection.getTotalAmount());//누적 할인 금액 라벨 세팅
    }
    protected void scrollToSelected() {
        ScrollView scrollView = getView().findViewById(R.id.scrollView);
        // Posted so layoutItemHeights runs after the scroll view has a measured height.
        scrollView.post(() -> layoutItemHeights(scrollView));
    }
    protected int computeItemHeight() {
        int scrollHeight = getView().findViewById(R.id.scrollView).getHeight();
        // One pixel per item is set aside for the dividers: a height of 1000 with 5 items gives
        // (1000-5)/5 = 199.
        return (int)(((double) scrollHeight - 1*getItemCount())/getItemCount());
    }
    /** 선택한 슬롯과 대표 슬롯의 요금제를 맞바꾸고 대표로 지정 */
    protected void swapSelected(int idx) {
        // Exchanges the plans between the tapped slot and the current main slot, and moves the
        // main mark to the tapped slot. With main 0 and slots A, B, tapping slot 1 gives B, A with
        // slot 1 as main.
        int mainIdx = selection.getLimit();
        PlanDetail prev = selection.getItem(idx);
        selection.setItem(idx, selection.getItem(mainIdx));
        selection.setItem(mainIdx, prev);
        selection.setLimit(idx);
        refreshAll();
    }
    /** 해당 슬롯이 비어 있으면 그보다 앞의 첫 빈 슬롯을 반환 */
    private int findEmptyIndex(int idx) {
        // A filled slot is returned as it is. For a free slot, the lowest free index below it is
        // returned, or idx itself when every slot before it is filled.
        if (!selection.isSlotFree(idx)) return idx;
        for (int i = 0 ; i < idx ; i++) {
            if (selection.isSlotFree(i)) {
                idx = i;
                break;
            }
        }
        return idx;
    }
}
