/*
 * Shows several plans side by side, one per slot, and works out each slot's monthly price after
 * discounts. Per-slot choices live in parallel arrays indexed by slot. A slot is filled in steps:
 * the slot button opens a carrier dialog, which resets the slot and opens the plan picker. The
 * picked plan's detail is then loaded and stored, and clearGroup redraws the slot. The option
 * menus change the discount mode, join type or agreement months and redraw. Slot state goes into
 * Bundles under slot-numbered keys (createArguments, getArgs) and is read back from the intent by
 * restoreItem.
 */
package sjw.core.monkeysphone.ui.screen.comparesangdam;

import app.util.ClickListener;
import app.util.MessageDialog;
import app.util.StringUtils;
import app.util.ToastUtil;

import app.model.AgreementType;
import app.model.OptionRow;
import app.model.ListMode;
import app.model.PhonePlan;
import app.model.PlanBase;
import app.model.PlanDetail;
import app.model.PriceType;
import app.model.SubscriptionType;

import app.option.OptionItem;

import app.dialog.BaseDialog;
import app.dialog.TelecomInfoFragment;

import confirm.ConfirmDialog;

import app.telecom.Carrier;

import app.spinner.OptionDialog;

import app.plan.DalmelinFragment;

import format.PriceFormatter;

import core.monkeysphone.R;
import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 요금제 비교 화면
 */
public class ActCompareDalmelin extends CompareActivity {

    /**
     * The live instance of this screen, set in onCreate and cleared in onDestroy. The three
     * getters below all return it, so they give null when no instance is alive.
     */
    private static Activity activity;

    static Activity getActivity() {
        return activity;
    }

    public static Activity getCurrentActivity() {
        return activity;
    }

    /** The open screen, under the name the print dialog asks for. */
    public static Activity getInstance() {
        return activity;
    }

    /**
     * The five arrays hold one entry per slot, and entry i of each describes the same slot. They
     * start as null or 0 until clearSelection or restoreItem fills them.
     */
    AgreementType[] priceModes = new AgreementType[getGroupCount()];
    Carrier[] telecoms = new Carrier[getGroupCount()];
    Carrier[] subTelecoms = new Carrier[getGroupCount()];
    /**
     * Agreement months per slot, where 0 means no agreement ("무약정"). clearSelection sets 24.
     */
    int[] yakjungs = new int[getGroupCount()];
    SubscriptionType[] joinTypes = new SubscriptionType[getGroupCount()];

    /**
     * Builds the keys for one slot number, the same keys getArgs writes and restoreItem reads. A
     * null agreementType makes name() throw, and the catch then drops both the mode and join type
     * keys. restoreItem reads that as a missing mode and falls back to GONGSI and CHANGE.
     */
    public static Bundle createArguments(Carrier telecom, Carrier subTelecom, PlanDetail temp, AgreementType agreementType, SubscriptionType joinType, int yakjungMonth, int num) {
        Bundle args = new Bundle();
        args.putSerializable("dalmelinCompare_telecom" + num, telecom);
        args.putSerializable("dalmelinCompare_subtelecom" + num, subTelecom);
        args.putParcelable("dalmelinCompare" + num, temp);
        try {
            args.putString("dalmelinCompare_mode" + num, agreementType.name());
            args.putSerializable("dalmelinCompare_joinType" + num, joinType);
        } catch (Exception e) {
        }
        args.putInt("dalmelinCompare_yakjung" + num, yakjungMonth);
        return args;
    }

    @Override
    public Bundle getArgs() {
        // Keys carry the slot number so slots do not overwrite each other. A null price mode
        // leaves out its key and the join type.
        Bundle savedState = new Bundle();
        for (int i = 0; i < getGroupCount(); i++) {
            // The current selection is stored as is, so an empty slot stores a null plan under its
            // key.
            savedState.putParcelable("dalmelinCompare" + i, (PlanDetail) getSelection(i));
            try {
                savedState.putString("dalmelinCompare_mode" + i, priceModes[i].name());
                savedState.putSerializable("dalmelinCompare_joinType" + i, joinTypes[i]);
            } catch (Exception e) {
            }
            savedState.putSerializable("dalmelinCompare_telecom" + i, telecoms[i]);
            savedState.putSerializable("dalmelinCompare_subtelecom" + i, subTelecoms[i]);
            savedState.putInt("dalmelinCompare_yakjung" + i, yakjungs[i]);
        }
        return savedState;
    }

    /**
     * Starts from the intent's extras so keys already there are carried along. Only two targets
     * add anything, and any other target gets the extras back unchanged, or an empty Bundle.
     */
    @Override
    public Bundle getBundleFor(String compareTarget) {
        Bundle args = getIntent().getExtras();
        if (args == null) {
            args = new Bundle();
        }
        for (int i = 0; i < getGroupCount(); i++) {
            PlanDetail temp = (PlanDetail) getSelection(i);
            if (compareTarget.equals(ActCompareTotal.class.getName())) {
                if (temp != null) {
                    PhonePlan compare_plan = StringUtils.getParcelable(getIntent(), "phonecompare" + i, PhonePlan.class);

                    // A phone already set for this slot is kept when its plan description matches
                    // the plan id; its arguments are rewritten only when the discount mode, the
                    // join type or the agreement months differ.
                    if (compare_plan != null && !StringUtils.isEmpty(compare_plan.getPlanId()) && compare_plan.getPlanId().equals(temp.getDalmelinId())) {
                        // Any one difference in mode, join type or months is enough to rewrite the
                        // phone's arguments. A phone whose mode is still null is always rewritten.
                        if (compare_plan.getDiscountMode() == null || compare_plan.getDiscountMode() != priceModes[i]
                                || compare_plan.getTransferType() != joinTypes[i] || compare_plan.getBaseDiscount() != yakjungs[i]) {
                            compare_plan.setDiscountMode(priceModes[i]);
                            compare_plan.setTransferType(joinTypes[i]);
                            // In GONGSI mode, a phone whose current limit is 0 gets defaultLimit
                            // as its final price before its arguments are built.
                            if(priceModes[i] == AgreementType.GONGSI && compare_plan.getCurrentLimit() == 0) {
                                compare_plan.setFinalPrice(compare_plan.defaultLimit);
                            }
                            compare_plan.setBaseDiscount(yakjungs[i]);
                            Bundle b = ActCompareTotal.createCompareArgs(this, compare_plan, getIntent().getStringExtra("phonecompare_img" + i), compare_plan.hasPlanFlag(), i);
                            args.putAll(b);
                        }
                    } else {
                        // Reached when no phone is stored for the slot, its plan id is empty, or
                        // the id names another plan. The phone is then rebuilt around the slot's
                        // plan, carriers and months.
                        PhonePlan plan = new PhonePlan(compare_plan);
                        plan.setPlan(temp);
                        plan.setCarrier(telecoms[i]);
                        plan.setPreviousCarrier(subTelecoms[i]);
                        // A slot with no mode gets GONGSI and CHANGE, the same defaults
                        // clearSelection and restoreItem use.
                        if (priceModes[i] == null) {
                            plan.setDiscountMode(AgreementType.GONGSI);
                            plan.setTransferType(SubscriptionType.CHANGE);
                        } else {
                            plan.setDiscountMode(priceModes[i]);
                            plan.setTransferType(joinTypes[i]);
                        }
                        plan.setBaseDiscount(yakjungs[i]);
                        Bundle b = ActCompareTotal.createCompareArgs(this, plan, getIntent().getStringExtra("phonecompare_img" + i), plan.hasPlanFlag(), i);
                        args.putAll(b);
                    }
                }
            } else if (compareTarget.equals(ActCompareSpec.class.getName())) {
                for (int slot = 0; slot < getGroupCount(); slot++) {
                    // Spec arguments are built with null and 0 for every slot. Because this inner
                    // loop sits inside the outer slot loop, the same keys are written again on
                    // each outer pass.
                    Bundle b = ActCompareSpec.buildSpecArguments(null, 0, slot);
                    args.putAll(b);
                }
            }
        }
        return args;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Published before anything else runs so that listeners and dialogs can reach this screen
        // through the static getters.
        activity = this;
        // On return from the spec screen, every slot's "phonecompare" extra is removed.
        // getBundleFor then finds no stored phone for any slot and builds each one afresh.
        if (getIntent().getStringExtra("previousActivity") != null && getIntent().getStringExtra("previousActivity").equals(ActCompareSpec.class.getSimpleName())) {
            for (int i = 0; i < getGroupCount(); i++) {
                getIntent().removeExtra("phonecompare" + i);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropped here so the static getters do not hand out a destroyed screen.
        activity = null;
    }

    @Override
    public int getGroupLayoutId() {
        return R.layout.activity_compare_dalmelin;
    }

    @Override
    protected String getPreviousActivityName() {
        return ActCompareDalmelin.class.getSimpleName();
    }

    @Override
    public int getCurrentIndex() {
        // Reports MODE_DOUBLE as this screen's index to CompareActivity.
        return CompareActivity.MODE_DOUBLE;
    }

    /**
     * Resets a slot to the same defaults that restoreItem falls back to: no carriers, GONGSI, 24
     * months and CHANGE.
     */
    @Override
    protected void clearSelection(int index) {
        super.clearSelection(index);
        telecoms[index] = null;
        subTelecoms[index] = null;
        priceModes[index] = AgreementType.GONGSI;
        yakjungs[index] = 24;
        joinTypes[index] = SubscriptionType.CHANGE;
    }

    /** Empties the slot: plan, carriers and options back to their defaults. */
    void resetSlot(int index) {
        clearSelection(index);
    }

    /**
     * mode true means preview. The description either fills the scroll view's exact height with
     * shrinking text, or returns to normal wrapping.
     */
    private void applyScrollMode(boolean mode, final ScrollView sv, TextView tv_dalmelin_description, int i) {
        int height;
        // In scroll mode the description is fixed to the scroll view height and shrinks from
        // text_min_size down to 3 in 1-step moves to fit (in pixels). Otherwise it wraps at
        // text_min_size and the scroll bar comes back.
        if (mode) {
            // The height is read from the laid-out scroll view, which is why setPreviewVisible
            // calls this through post.
            height = sv.getHeight();
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv_dalmelin_description, 3, getResources().getDimensionPixelSize(R.dimen.text_min_size), 1, 0);
        } else {
            TextViewCompat.setAutoSizeTextTypeWithDefaults(tv_dalmelin_description, 0);
            tv_dalmelin_description.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_min_size));
            height = FrameLayout.LayoutParams.WRAP_CONTENT;
        }
        tv_dalmelin_description.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));

        // The scroll bar is hidden while previewing and shown again otherwise.
        getGroups()[i].findViewById(R.id.sv_detail).setVerticalScrollBarEnabled(!mode);
    }

    @Override
    public void setPreviewVisible(final boolean mode) {
        super.setPreviewVisible(mode);
        for (int i = 0; i < getGroupCount(); i++) {
            final ScrollView sv = (ScrollView) getGroups()[i].findViewById(R.id.sv_detail);
            final TextView tv_dalmelin_description = (TextView) getGroups()[i].findViewById(R.id.tv_dalmelin_description);
            final int index = i;
            // Posting defers the work until after the pending layout pass. Without it,
            // sv.getHeight() could still be 0 when preview mode sets the description height.
            sv.post(new Runnable() {
                @Override
                public void run() {
                    applyScrollMode(mode, sv, tv_dalmelin_description, index);
                }
            });
        }
    }

    /**
     * The slot is marked as selected first, because the picker's result handlers read
     * getSelectedIndex to know which slot to fill. The list is limited to the slot's carrier pair.
     */
    protected void openSangdamSelector(int index) {
        setSelectedIndex(index);
        DalmelinFragment.DalmelinFragmentFactory factory = new DalmelinFragment.DalmelinFragmentFactory(
                telecoms[index],
                subTelecoms[index],
                ListMode.LIST_DALMELIN_SANGDAM
        );
        factory.setSelectMode(true);
        // Pre-selects the slot's current plan in the list by its plan key.
        if (getSelection(index) != null) {
            factory.setSelectedKey(((PlanDetail) getSelection(index)).getPlanKey());
        }
        DalmelinFragment newDialog = (DalmelinFragment) factory.build();
        newDialog.setSingleSelect(temp -> onSangdamResult(temp));
        newDialog.show(getSupportFragmentManager(), DalmelinFragment.class.getSimpleName());
    }

    /**
     * A null result empties the slot and redraws it. Otherwise the full detail is requested for
     * the picked plan, using the slot's carriers and the plan's id, premium flag and description,
     * and handed to onSangdamPicked.
     */
    private void onSangdamResult(Object temp) {
        setGroupChecked(true, getSelectedIndex());
        if (temp == null) {
            setSelection(null, getSelectedIndex());
            clearGroup(getSelectedIndex());
        } else {
            final PlanBase plan = (PlanBase) temp;
            loadComparisonSimple(telecoms[getSelectedIndex()], subTelecoms[getSelectedIndex()], plan.getId(), plan.isPremium(), plan.getDescription(), detail -> onSangdamPicked(plan, detail));
        }
    }

    /**
     * The detail takes its premium flag from the list entry. A null detail leaves the slot as it
     * was. The slot written is whatever getSelectedIndex returns when the detail arrives.
     */
    private void onSangdamPicked(PlanBase plan, PlanDetail temp) {
        if (temp != null) {
            temp.setPremium(plan.isPremium());
            setSelection(temp, getSelectedIndex());
            clearGroup(getSelectedIndex());
        }
    }

    /**
     * With no carrier, the text placeholder shows and the image and change icon are hidden. The
     * image is also cleared and its scale reset, so nothing from the last carrier stays behind.
     * With a carrier, SKT gets its own drawable and every other carrier gets its icon resource.
     */
    private void updateLogo(int carrierIndex) {
        ImageView iv_logo = (ImageView) getGroups()[carrierIndex].findViewById(R.id.iv_logo);
        if (telecoms[carrierIndex] == null) {
            ((TextView) getGroups()[carrierIndex].findViewById(R.id.tv_logo)).setVisibility(View.VISIBLE);
            ((ImageView) getGroups()[carrierIndex].findViewById(R.id.iv_logo)).setVisibility(View.GONE);
            ((ImageView) getGroups()[carrierIndex].findViewById(R.id.iv_change)).setVisibility(View.GONE);
            iv_logo.setImageResource(0);
            iv_logo.setScaleX(1f);
            iv_logo.setScaleY(1f);
        } else {
            ((TextView) getGroups()[carrierIndex].findViewById(R.id.tv_logo)).setVisibility(View.GONE);
            ((ImageView) getGroups()[carrierIndex].findViewById(R.id.iv_logo)).setVisibility(View.VISIBLE);
            ((ImageView) getGroups()[carrierIndex].findViewById(R.id.iv_change)).setVisibility(View.VISIBLE);

            if (telecoms[carrierIndex] == Carrier.SKT) {
                iv_logo.setImageResource(R.drawable.icon_sktlogo_logo);
            } else {
                iv_logo.setImageResource(telecoms[carrierIndex].getIconResId());
            }

            // SKT and LG logos are drawn at 0.8 scale, KT at 0.9, and all others at full size.
            if (telecoms[carrierIndex] == Carrier.SKT || telecoms[carrierIndex] == Carrier.LG) {
                iv_logo.setScaleX(0.8f);
                iv_logo.setScaleY(0.8f);
            } else if (telecoms[carrierIndex] == Carrier.KT) {
                iv_logo.setScaleX(0.9f);
                iv_logo.setScaleY(0.9f);
            } else {
                iv_logo.setScaleX(1f);
                iv_logo.setScaleY(1f);
            }
        }
    }

    /**
     * Wires each slot's views: the slot button for choosing carriers, three views that open the
     * plan picker, and two views that open the option menus.
     */
    @Override
    protected void setupGroupView(ViewGroup group, final int index) {
        group.findViewById(R.id.btn_slotSelect).setOnClickListener(new ClickListener() {
            @Override
            public void onSingleClick(View view) {

                // Set before the dialog opens so that onResult writes into this slot.
                setSelectedIndex(index);

                ConfirmDialog dialog = new ConfirmDialog.DialogConfig.DialogBuilder().build();
                dialog.setResultListener(new ConfirmDialog.ResultListener() {

                    @Override
                    public void onResult(androidx.fragment.app.DialogFragment manager, Carrier telecom, Carrier subTelecom) {
                        setGroupChecked(true, getSelectedIndex());
                        // The slot is reset before the new carriers are stored, so a plan from the
                        // old carriers does not stay. After the redraw, the plan picker opens at
                        // once.
                        resetSlot(getSelectedIndex());
                        telecoms[getSelectedIndex()] = telecom;
                        subTelecoms[getSelectedIndex()] = subTelecom;
                        clearGroup(getSelectedIndex());

                        openSangdamSelector(getSelectedIndex());
                        manager.dismiss();
                    }
                });
                dialog.show(getSupportFragmentManager(), ConfirmDialog.class.getSimpleName());
            }
        });

        // Shared by three views. It refuses with a toast while the slot has no carrier, since the
        // picker is filtered by carrier.
        ClickListener listener = new ClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (telecoms[index] == null) {
                    ToastUtil.show(activity, "통신사를 선택해주세요");
                    return;
                }
                openSangdamSelector(index);
            }
        };
        group.findViewById(R.id.btn_detail).setOnClickListener(listener);
        group.findViewById(R.id.ll_select_plan).setOnClickListener(listener);
        group.findViewById(R.id.iv_open).setOnClickListener(listener);

        final int slotIndex = index;
        // Shared by the two option views. items keeps the list last shown so that applySelection
        // can read the chosen entry by its position.
        ClickListener listener2 = new ClickListener() {
            ArrayList<String> items;

            private void applySelection(View view, int slotIndex, AdapterView<?> adapterView, View view2, int i, long l) {
                if (view.getId() == R.id.tv_calltype) {
                    setGroupChecked(true, slotIndex);
                    // Discount menu positions: 0 gives GONGSI with CHANGE, 1 gives GONGSI with
                    // MNP, and 2 gives CHOICE, leaving the join type as it was.
                    if (i == 0 || i == 1) {
                        priceModes[slotIndex] = AgreementType.GONGSI;
                        if (i == 0) {
                            joinTypes[slotIndex] = SubscriptionType.CHANGE;
                        } else {
                            joinTypes[slotIndex] = SubscriptionType.MNP;
                        }
                    } else {
                        priceModes[slotIndex] = AgreementType.CHOICE;
                    }
                } else {
                    setGroupChecked(true, slotIndex);
                    // Position 0 is the "무약정" entry added at the front and means 0 months. Other
                    // entries are parsed after removing "개월", so "24개월" gives 24. Any entry not in
                    // that form makes parseInt throw.
                    if(i == 0){
                        yakjungs[slotIndex] = 0;
                    }else{
                        yakjungs[slotIndex] = Integer.parseInt(items.get(i).replace("개월", ""));
                    }
                }
                clearGroup(slotIndex);
            }

            @Override
            public void onSingleClick(final View view) {
                PlanDetail plan = (PlanDetail) getSelection(slotIndex);

                // Both menus need a plan with a non-empty display name in the slot.
                if (plan == null || StringUtils.isEmpty(plan.getDisplayName())) {
                    ToastUtil.show(activity, "요금제를 선택해주세요");
                    return;
                }

                if (view.getId() == R.id.tv_calltype) {
                    String text;
                    // Without a carrier, the discount entries use the plain label "지원금".
                    if (telecoms[slotIndex] != null) {
                        text = PriceFormatter.format(telecoms[slotIndex], subTelecoms[slotIndex]);
                    } else {
                        text = "지원금";
                    }
                    items = new ArrayList<>(Arrays.asList(
                            text + " (신규/기변)",
                            text + " (번호이동)",
                            "선택약정"
                    ));
                } else {
                    // 약정기간 선택
                    if (telecoms[slotIndex] == Carrier.MMobile || telecoms[slotIndex] == Carrier.Hello) {
                        // MMobile and Hello read their month list from the mvno array, and every
                        // other carrier uses the standard one.
                        items = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.agreement_typelist_mvno)));
                    } else {
                        items = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.agreement_typelist)));
                    }
                    items.add(0, "무약정");
                }
                OptionDialog newDialog = new OptionDialog.OptionDialogBuilder(OptionRow.toItems(items)).build();
                // The clicked view is captured so that applySelection can tell which menu the
                // position belongs to.
                newDialog.setOnItemSelectedListener((adapterView, view1, position, l) -> applySelection(view, slotIndex, adapterView, view1, position, l));
                newDialog.show(getSupportFragmentManager(), OptionDialog.class.getSimpleName());
            }
        };
        group.findViewById(R.id.tv_calltype).setOnClickListener(listener2);
        group.findViewById(R.id.tv_agreement_period).setOnClickListener(listener2);
    }

    /**
     * Reads every value from the screen's own intent under this slot's keys, the format
     * createArguments and getArgs write.
     */
    @Override
    public void restoreItem(Intent data, int slot) {
        setSelection(StringUtils.getParcelable(getIntent(), "dalmelinCompare" + slot, PlanDetail.class), slot);

        try {
            // valueOf throws on a missing or unknown name. The catch then sets both mode and join
            // type to their defaults, even if a join type was stored.
            priceModes[slot] = AgreementType.valueOf(getIntent().getStringExtra("dalmelinCompare_mode" + slot));
            joinTypes[slot] = StringUtils.getSerializable(getIntent(), "dalmelinCompare_joinType" + slot, SubscriptionType.class);
        } catch (Exception e) {
            priceModes[slot] = AgreementType.GONGSI;
            joinTypes[slot] = SubscriptionType.CHANGE;
        }

        telecoms[slot] = (Carrier) StringUtils.getSerializable(getIntent(), "dalmelinCompare_telecom" + slot, Carrier.class);
        subTelecoms[slot] = (Carrier) StringUtils.getSerializable(getIntent(), "dalmelinCompare_subtelecom" + slot, Carrier.class);
        // A missing month value gives 24, matching clearSelection.
        yakjungs[slot] = getIntent().getIntExtra("dalmelinCompare_yakjung" + slot, 24);
    }

    /**
     * Recomputes one slot's figures from its plan and options and writes them to its views. The
     * total is fee minus the agreement discount, the mode discount and the add-ons. For example,
     * fee 50000, agreement 10000, discount 12500 and add-ons 0 give 27500, which is shown cut to
     * tens.
     */
    @Override
    public void clearGroup(int index) {
        updateLogo(index);

        PlanDetail plan = (PlanDetail) getSelection(index);
        // A null mode counts as GONGSI here, both for the discount and for the label.
        AgreementType priceMode = priceModes[index] == null ? AgreementType.GONGSI : priceModes[index];

        String planName = null;
        String subTitle = null;
        String smsText = null;
        String memoText = null;
        String dalmelinDescription = null;
        int planFee = 0;
        int addonPrice = 0;
        int discoutPrice = 0;
        int yakjungDiscountPrice = 0;
        int screenPrice = 0;
        // With no plan, the period label still shows 24.
        int yakjung = plan != null ? yakjungs[index] : 24;

        if (plan != null) {
            planName = plan.getDisplayName();
            if (plan.isPremium()) {
                // Premium names are cut just after the first "형". If there is none, indexOf
                // returns -1, the name becomes empty and the slot is treated as having no data.
                planName = planName.substring(0, planName.indexOf("형") + 1);
            }
            subTitle = plan.getSubtitle();
            smsText = plan.getSmsNote();
            memoText = plan.getMemo();
            dalmelinDescription = plan.getTitle();

            planFee = plan.getRoundedFee(true);
            screenPrice = plan.getFeeWithTax(true, yakjung);
            boolean removeRepayment = false;
            // Hello service over LG is the only pair that passes true for removeRepayment.
            if(telecoms[index] == Carrier.Hello && subTelecoms[index] == Carrier.LG) {
                removeRepayment = true;
            }
            // The mode discount always uses 24 months, whatever the slot's own months are.
            discoutPrice = plan.discountedFee(true, priceMode == AgreementType.CHOICE, 24, removeRepayment);
            if(plan.getAddons() != null) {
                for (int i = 0; i < plan.getAddons().size(); i++) {
                    // This test reads priceModes[index] itself rather than the defaulted copy, so
                    // it needs a non-null mode. Fixed add-ons count in every mode.
                    if (plan.getAddons().get(i).appliesTo(priceModes[index].toString()) || plan.getAddons().get(i).isFixed()) {
                        // The fee, agreement discount and mode discount are passed as
                        // plan_min_cost, plan_max_cost and prev_cost.
                        addonPrice += computeItemAmount(i, plan.getAddons(), index, planFee, screenPrice, discoutPrice);
                    }
                }
            }
            yakjungDiscountPrice = planFee - screenPrice - discoutPrice - addonPrice;
        }

        ViewGroup group = getGroups()[index];

        // An empty name, whether from no plan or a cut premium name, shows the plan selector and
        // hides the detail texts.
        boolean hasNoData = StringUtils.isEmpty(planName);

        TextView planTextView = group.findViewById(R.id.tv_plan);
        TextView subTitleTextView = group.findViewById(R.id.tv_sub_title);
        TextView smsTextView = group.findViewById(R.id.tv_sms);
        TextView memoTextView = group.findViewById(R.id.tv_memo);
        TextView dalmelinDescriptionTextView = group.findViewById(R.id.tv_dalmelin_description);
        // 요금제가 없을 때만 선택 영역 표시
        group.findViewById(R.id.ll_select_plan).setVisibility(!hasNoData ? View.GONE : View.VISIBLE);
        planTextView.setVisibility(!hasNoData ? View.VISIBLE : View.GONE);
        subTitleTextView.setVisibility(!hasNoData ? View.VISIBLE : View.GONE);
        smsTextView.setVisibility(!hasNoData ? View.VISIBLE : View.GONE);
        memoTextView.setVisibility(!hasNoData ? View.VISIBLE : View.GONE);
        dalmelinDescriptionTextView.setVisibility(!hasNoData ? View.VISIBLE : View.GONE);

        planTextView.setText(planName);
        subTitleTextView.setText(subTitle);
        smsTextView.setText(smsText);
        memoTextView.setText(memoText);
        dalmelinDescriptionTextView.setText(dalmelinDescription == null ? "" : StringUtils.trim(dalmelinDescription));

        ((TextView) group.findViewById(R.id.tv_planPrice)).setText(formatPrice((int) (Math.floor(planFee / 10f) * 10)));
        ((TextView) group.findViewById(R.id.tv_agreement_period)).setText(yakjung == 0 ? "무약정" : yakjung + "개월");
        ((TextView) group.findViewById(R.id.tv_sangdam_discount)).setText(formatPriceWithSign(screenPrice, true));
        ((TextView) group.findViewById(R.id.tv_discount)).setText(formatPriceWithSign(discoutPrice, true));
        ((TextView) group.findViewById(R.id.tv_extra_discount)).setText(formatPriceWithSign(addonPrice, true));
        ((TextView) group.findViewById(R.id.tv_sum)).setText(formatPrice((int) (Math.floor(yakjungDiscountPrice / 10) * 10)));

        TextView tv_description = (TextView) group.findViewById(R.id.tv_description);
        // Caps the description at the number of lines it currently has.
        tv_description.setMaxLines(tv_description.getLineCount());

        // Only GONGSI shows the carrier discount text. Any other value shows its mode label, and a
        // null mode shows the GONGSI label through priceMode.
        if (priceModes[index] == AgreementType.GONGSI) {
            String discountText;
            if (telecoms[index] != null) {
                discountText = PriceFormatter.format(telecoms[index], subTelecoms[index]);
            } else {
                discountText = "지원금";
            }
            ((TextView) group.findViewById(R.id.tv_calltype)).setText(discountText);
        } else {
            ((TextView) group.findViewById(R.id.tv_calltype)).setText(priceMode.getLabel());
        }

    }

    /**
     * 현재 항목 이전의 할인 항목 합계
     */
    public int computeTotalAmount(ArrayList<OptionItem> items, int selectSlot, int plan_min_cost, int plan_max_cost, int prev_cost, int curr_idx) {
        // Sums the add-ons before curr_idx that have a positive count and apply to the slot's mode
        // or are fixed. Negative amounts are counted as 0. It works together with
        // computeItemAmount, and each call only looks at lower indexes, so the recursion ends.
        int result = 0;
        if (items != null) {
            for (int i = 0; i < curr_idx; i++) {
                OptionItem item = items.get(i);

                // Only this sum skips items with a zero count. The add-on loop in clearGroup does
                // not check the count.
                if (item.getCount() > 0) {
                    if (item.appliesTo(priceModes[selectSlot].toString()) || item.isFixed()) {
                        result += Math.max(computeItemAmount(i, items, selectSlot, plan_min_cost, plan_max_cost, prev_cost), 0);
                    }
                }
            }
        }
        return result;
    }

    /**
     * 부가서비스 계산
     */
    public int computeItemAmount(int index, ArrayList<OptionItem> items, int selectSlot, int plan_min_cost, int plan_max_cost, int prev_cost) {
        // A non-percent item returns its amount. A percent item takes its share of a base:
        // plan_min_cost minus plan_max_cost and the sum of earlier add-ons. For example, 50000 -
        // 10000 at 10% gives 4000. For KT, except descriptions containing "Y군인", prev_cost plus
        // the earlier sum is taken off again. With prev 12500 that gives 27500 and 2750. The cast
        // drops any fraction toward zero.
        int result = 0;
        if (items != null) {
            OptionItem item = items.get(index);

            if (item.appliesTo(priceModes[selectSlot].toString()) || item.isFixed()) {
                if (item.getUnit().equals(PriceType.PERCENT.toString())) {
                    int discount = computeTotalAmount(items, selectSlot, plan_min_cost, plan_max_cost, prev_cost, index);
                    int taxApplyFee = plan_min_cost - (plan_max_cost + discount);
                    if (telecoms[selectSlot] == Carrier.KT && !item.getDescription().contains("Y군인")) {
                        taxApplyFee = taxApplyFee - (prev_cost + discount);
                    }
                    float additionalFee = taxApplyFee / 100f * item.getAmount(false);
                    result = (int) additionalFee;
                } else {
                    result = item.getAmount(true);
                }
            }
        }
        return result;
    }


    /**
     * Needs a carrier and then a named plan, in that order. After a confirmation, it opens the
     * mobile detail screen with this slot's carriers, mode, plan, months, SMS note and join type.
     */
    @Override
    protected void openItem(final int slot) {
        final PlanDetail plan = (PlanDetail) getSelection(slot);
        if (telecoms[slot] == null) {
            ToastUtil.show(activity, "통신사를 선택해주세요");
            return;
        }
        if (plan == null || StringUtils.isEmpty(plan.getDisplayName())) {
            ToastUtil.show(activity, "요금제를 선택해주세요");
            return;
        }

        MessageDialog mDialog = new MessageDialog(activity);
        mDialog.setMessage("무선상담 페이지로 이동하시겠습니까?");
        mDialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any activity held by MobileDetailActivity's dialog context is finished before
                // the new one starts.
                if (MobileDetailActivity.getDialogContext() != null) {
                    MobileDetailActivity.getDialogContext().finish();
                }

                MobileDetailActivity.IntentBuilder builder = new MobileDetailActivity.IntentBuilder(telecoms[slot], subTelecoms[slot]);
                builder.setDiscountModeType(priceModes[slot]);
                builder.setDalmelinIdx(plan.getDalmelinId());
                builder.setCustomizeDalmelin(plan.isPremium());
                builder.setYakjungMonth(yakjungs[slot]);
                builder.setFreeSms(plan.getSmsNote());
                builder.setActivity(ActCompareDalmelin.class.getSimpleName());
                builder.setJoinType(joinTypes[slot]);

                // The static instance is used as the Intent context, which is this screen while it
                // is alive.
                startActivity(builder.toIntent(ActCompareDalmelin.getActivity()));
            }
        });
        mDialog.setNegativeButton(null);
        mDialog.show();
    }

    /**
     * Returns null after a toast when the slot lacks a carrier or a named plan. Otherwise it
     * returns the carrier info fragment for the plan.
     */
    @Override
    protected BaseDialog getItemFragment(int index) {
        PlanDetail plan = (PlanDetail) getSelection(index);
        if (telecoms[index] == null) {
            ToastUtil.show(getCurrentActivity(), "통신사를 선택해주세요");
            return null;
        }
        if (plan == null || StringUtils.isEmpty(plan.getDisplayName())) {
            ToastUtil.show(activity, "요금제를 선택해주세요");
            return null;
        }
        return TelecomInfoFragment.newInstance(plan, telecoms[index], subTelecoms[index]);
    }
}
