/*
 * Drives a sign-up form dialog whose state lives in each toggle view's selected flag. A check
 * drawable mirrors that flag on enabled views. onViewCreated binds the widgets, and setupViews
 * builds the toggle groups from mobile mode, the subclass hooks and formData, then disables the
 * form. refreshViews starts DataLoadThread, which requests the form groups and the font settings;
 * once both have answered it either picks a default form group or restores the saved one. Before
 * each loadSelections call, the current choices are copied into listFragment's argument Bundle.
 * getSelectionInfo reads the widgets back into an OrderBuilder and persists the entered flag and
 * the seller address.
 */
package app.dialog;

import core.monkeysphone.R;
import app.util.LoadingDialog;
import app.util.PrefUtil;
import app.util.ResultListener;
import app.util.StringUtils;
import app.util.ToastUtil;

import app.api.response.ApiResponse2;
import app.api.response.FormKind;
import app.api.response.FptSettingResponseParser;

import app.model.AddOn;
import app.model.ChangeType;
import app.model.CustomerType;
import app.model.FontSettings;
import app.model.OrderBuilder;
import app.model.PlanCondition;
import app.model.PlanType;
import app.model.PortRequest;
import app.model.Product;
import app.model.SubscriptionType;

import app.telecom.Carrier;

import card.CardInfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Base for the sign-up form screen. Subclasses supply hasNotice, hasTransferOption and
 * hasPlanOptions, and FormArgsBuilder supplies the arguments read in onCreate.
 */
public abstract class BaseFormFragment extends BaseTelecomFragment {
    /**
     * Filled from the isAutoInputMode argument in onCreate and written back under
     * _P_INPUT_DATA_MODE by saveState.
     */
    boolean autoInputMode = true;
    /**
     * The form group to restore. When it is null, DataLoadThread picks a default via
     * selectDefaultFormGroup instead. getSelectionInfo(true) overwrites it with the currently
     * selected group.
     */
    private CustomerType defaultFormGroup;
    /**
     * The request being edited. Several mobile-mode paths cast it to PlanCondition without an
     * instanceof check, so in mobile mode it needs to be one.
     */
    PortRequest formData;
    /**
     * Comes from SettingLoader's response (or its fallback) or from the font settings dialog. It
     * reaches the list fragment through the _P_SETTING argument.
     */
    FontSettings settings;

    private TextView noticeText;
    private LinearLayout formGroupLayout;
    private LinearLayout transferTypeLayout;
    private View notEnteredButton;
    private View enteredButton;
    private TextView addressTypeText;
    /**
     * Shows the serial for the chosen payment number type. setFormEnabled(false) empties and hides
     * it.
     */
    TextView digitsText;
    private LinearLayout planLayout;
    protected EditText phoneInput;
    protected EditText ownerNameInput;
    protected EditText sellerAddressInput;
    private View noEntryOption;
    private View entryOption;
    private View sktButton;
    private View ktButton;
    private View lgButton;
    private View mvnoButton;
    /**
     * Assigned in setupCarrierButtons in the fixed order SKT, KT, LG, MVNO, even when the carrier
     * row is hidden. Code that reads it relies on setupViews having run.
     */
    private View[] carrierButtons;

    /**
     * Colours the text from its first '(' to the end. For example, in "Abc (x)" the span covers
     * indexes 4 to 7. The text is expected to contain a '('.
     */
    private void colorizeParenthesis(TextView textView) {
        String str = textView.getText().toString();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.font_melon_dp)), str.indexOf("("), str.length(), 0);
        textView.setText(spannableStringBuilder);
    }

    /**
     * Shows the seller address row; setupViews passes isMobileMode here.
     */
    private void setAddressVisible(boolean z) {
        if (z) {
            getView().findViewById(R.id.lv_seller_address).setVisibility(View.VISIBLE);
        } else {
            getView().findViewById(R.id.lv_seller_address).setVisibility(View.GONE);
        }
    }

    private void setHeaderVisible(boolean z) {
        if (z) {
            getView().findViewById(R.id.tv_header_desc).setVisibility(View.VISIBLE);
        } else {
            getView().findViewById(R.id.tv_header_desc).setVisibility(View.GONE);
        }
    }

    /**
     * Returns the label of the first selected carrier button, or null when none is selected. For
     * the MVNO button this is the name typed into the input dialog.
     */
    public String getSelectedCarrierName() {
        for (View tvLabel : this.carrierButtons) {
            TextView textView = getLabel(tvLabel);
            if (textView.isSelected()) {
                return textView.getText().toString();
            }
        }
        return null;
    }

    /**
     * The initial choice comes from the mAutoInputApply preference: any stored value other than
     * "N" selects "기입" (entered). Both buttons share one listener, and onCarrierSelected does the
     * actual switching for this pair.
     */
    private void setupOptionButtons() {
        View[] viewArr = new View[]{notEnteredButton, enteredButton};
        setViewSelected(!PrefUtil.getString(getContext(), "mAutoInputApply").equals("N") ? enteredButton : notEnteredButton, true);
        enteredButton.setBackgroundResource(R.drawable.tab_first);
        notEnteredButton.setBackgroundResource(R.drawable.tab_last);
        setButtonText(notEnteredButton, "미기입");
        setButtonText(enteredButton, "기입");
        View.OnClickListener listener = view -> onCarrierSelected(viewArr, view);
        for (int i = 0; i < 2; i++) {
            viewArr[i].setOnClickListener(listener);
        }
    }

    /**
     * The second notice button and its scroll area are shown only when the subclass reports
     * hasNotice.
     */
    private void setSectionsVisible(boolean visible) {
        View[] views = {
                getView().findViewById(R.id.button_load_noti_2),
                getView().findViewById(R.id.sv_become_app_notice_2)
        };
        for (View view : views) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Replacing the notice view's LayoutParams drops its constraint attributes. The set is cloned
     * before the change and applied afterwards so the original constraints are put back onto the
     * new params.
     */
    private void setupNoticeView() {
        ConstraintSet constraintSet = new ConstraintSet();
        ConstraintLayout constraintLayout = getView().findViewById(R.id.cv_setting_option_view);
        constraintSet.clone(constraintLayout);
        if (hasNotice()) {
            // With a notice, the placeholder text collapses to a 0 by 0 match-constraint size and
            // only reacts to taps.
            noticeText.setLayoutParams(new ConstraintLayout.LayoutParams(0, 0));
            noticeText.setText("");
            noticeText.setOnClickListener(view -> onNoticeClicked(view));
        } else {
            // Without a notice, it gets a wrap-content height and shows the "기재사항이 없습니다." (nothing
            // to fill in) message.
            noticeText.setLayoutParams(new ConstraintLayout.LayoutParams(0, -2));
            noticeText.setText("기재사항이 없습니다.");
        }
        constraintSet.applyTo(constraintLayout);
    }

    /**
     * Tapping the collapsed notice text only shows a toast asking the user to choose a form type.
     */
    private void onNoticeClicked(View view) {
        ToastUtil.show(getContext(), "서식지 유형을 선택해주세요.");
    }

    protected abstract boolean hasNotice();

    /**
     * Each button is tagged with its Carrier. The MVNO button gets a null tag, which refreshForm
     * skips when matching names. Backgrounds run first, mid, mid, last. Outside mobile mode only
     * the label row is hidden, and the buttons get no listeners.
     */
    private void setupCarrierButtons(boolean isMobileMode) {
        View[] viewArr = {sktButton, ktButton, lgButton, mvnoButton};
        carrierButtons = viewArr;
        if (isMobileMode) {
            Carrier[] values = {Carrier.SKT, Carrier.KT, Carrier.LG, null};
            for (int i = 0; i < carrierButtons.length; i++) {
                int resource = i == 0 ? R.drawable.tab_first :
                        i == carrierButtons.length - 1 ? R.drawable.tab_last :
                                R.drawable.tab_mid_tr;
                carrierButtons[i].setBackgroundResource(resource);
                carrierButtons[i].setTag(values[i]);
                Carrier telecom = values[i];
                String text = telecom == null ? "MVNO(직접입력)" : telecom.getName();
                setButtonText(carrierButtons[i], text);
            }
            View.OnClickListener onClickListener = view -> {
                onCarrierClicked(view);
            };
            for (int i = 0; i < carrierButtons.length; i++) {
                carrierButtons[i].setOnClickListener(onClickListener);
            }
            return;
        }
        getView().findViewById(R.id.tv_layout_carrier_label).setVisibility(View.GONE);
    }

    /**
     * Tapping an already selected carrier deselects it. Tapping another carrier selects it
     * exclusively. Tapping an unselected MVNO button only opens the input dialog, and
     * CarrierPickCallback selects it later. Because the dialog answers asynchronously, MVNO is
     * still unselected when the check below runs, so its placeholder label is restored at that
     * point too.
     */
    private void onCarrierClicked(View view) {
        if (!view.isSelected()) {
            if (view.getId() == R.id.mvno_btn) {
                AddOn addOn = new AddOn(1, true);
                addOn.setDescription("번호이동 전 통신사를 입력해주세요.");
                InputDialogFragment.Builder builder = new InputDialogFragment.Builder("번호 이동 전 통신사 입력", addOn);
                builder.setHint("번호이동 전 통신사를 입력해주세요.");
                InputDialogFragment inputDialogFragment = builder.build();
                inputDialogFragment.setResultListener(new CarrierPickCallback(view));
                inputDialogFragment.show(getChildFragmentManager(), InputDialogFragment.class.getSimpleName());
            } else {
                selectInArray(carrierButtons, view, true);
            }
        } else {
            setViewSelected(view, false);
        }
        if (!mvnoButton.isSelected()) {
            getLabel(mvnoButton).setText("MVNO(직접입력)");
        }
    }

    /**
     * Receives the input dialog's answer for the MVNO button. The first entered value becomes the
     * button's label, so getSelectedCarrierName and getSelectionInfo report the typed carrier
     * name.
     */
    class CarrierPickCallback implements ResultListener {
        final View view;

        CarrierPickCallback(View view) {
            this.view = view;
        }

        @Override
        public void onResult(DialogFragment dialog, String[] values) {
            // values[0] is the only field the dialog was built with (AddOn count 1).
            BaseFormFragment.this.getLabel(this.view).setText(values[0]);
            selectInArray(carrierButtons, view, true);
            dialog.dismiss();
        }
    }

    /**
     * The agreement pair starts on "미기입" (not entered). When the option is off, the whole
     * agreement group is hidden instead.
     */
    private void setupTransferButtons(boolean showOption) {
        if (showOption) {
            View[] viewArr = new View[]{noEntryOption, entryOption};
            entryOption.setBackgroundResource(R.drawable.tab_first);
            noEntryOption.setBackgroundResource(R.drawable.tab_last);
            setButtonText(noEntryOption, "미기입");
            selectInArray(viewArr, noEntryOption, true);
            setButtonText(entryOption, "기입");
            for (int i = 0; i < 2; i++) {
                viewArr[i].setOnClickListener(view -> onOptionClicked(viewArr, view));
            }
            return;
        }
        getView().findViewById(R.id.grp_layout_agreement).setVisibility(View.GONE);
    }

    /**
     * Taps on the already selected option are ignored, so one of the pair always stays selected.
     * The list is reloaded because entryOption feeds canTransferNumber.
     */
    private void onOptionClicked(View[] views, View view) {
        if (!view.isSelected()) {
            selectInArray(views, view, !view.isSelected());
            if (listFragment != null) {
                loadSelections(false, canTransferNumber());
            }
        }
    }

    /**
     * All five conditions must hold. For example, SKT in mobile mode with a contract period of 24,
     * a period value of 0 and "미기입" selected gives true; choosing "기입" flips it to false.
     */
    private boolean canTransferNumber() {
        return telecom == Carrier.SKT &&
                isMobileMode() &&
                ((PlanCondition) formData).getProduct().getContractPeriod() > 0 &&
                ((PlanCondition) formData).getProduct().getPeriodValue() == 0 &&
                !entryOption.isSelected();
    }

    /**
     * One button is added per PlanType that PlanType.getByCarrier returns, and PlanType.NONE is
     * shown as "미적용" (not applied). With three plans the backgrounds are first, mid, last; a
     * single plan gets tab_first. The label row stays visible even when the list is empty.
     */
    private void setupPlanButtons(boolean shouldShow) {
        if (shouldShow) {
            ArrayList<PlanType> plans = PlanType.getByCarrier(formData.getFromCarrier());
            if (plans != null && plans.size() != 0) {
                for (int i = 0; i < plans.size(); i++) {
                    String label = plans.get(i) == PlanType.NONE ?
                            "미적용" :
                            plans.get(i).getLabel();
                    View createPlanButton = createPlanButton(label);
                    createPlanButton.setBackgroundResource(i == 0 ?
                            R.drawable.tab_first :
                            i == plans.size() - 1 ? R.drawable.tab_last : R.drawable.tab_mid_tr);
                    createPlanButton.setTag(plans.get(i));
                    createPlanButton.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 1.0f));
                    createPlanButton.setOnClickListener(view -> onPlanClicked(view));
                    planLayout.addView(createPlanButton);
                }
            }
            getView().findViewById(R.id.tv_layout_plan_label).setVisibility(shouldShow ?
                    View.VISIBLE : View.GONE);
            return;
        }
        getView().findViewById(R.id.tv_layout_plan_label).setVisibility(View.GONE);
    }

    /**
     * Acts as a toggle: tapping the selected plan clears the whole group.
     */
    private void onPlanClicked(View view) {
        selectInGroup(planLayout, view, !view.isSelected());
    }

    /**
     * The first value from ChangeType.valuesFor is dropped before the buttons are built. The
     * preselection below picks child 0, 1 or 2 for NEW, MNP or CHANGE, so it depends on the order
     * of the remaining values.
     */
    private void setupTransferTypes(boolean isMobileMode) {
        if (isMobileMode) {
            ArrayList<ChangeType> transferTypes = new ArrayList<>(Arrays.asList(ChangeType.valuesFor(telecom)));
            if (transferTypes.size() != 0) {
                transferTypes.remove(0);
                for (int i = 0; i < transferTypes.size(); i++) {
                    View createPlanButton = createPlanButton(transferTypes.get(i).getLabel());
                    createPlanButton.setBackgroundResource(i == 0 ?
                            R.drawable.tab_first :
                            i == transferTypes.size() - 1 ? R.drawable.tab_last : R.drawable.tab_mid_tr);
                    createPlanButton.setTag(transferTypes.get(i));
                    createPlanButton.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 1.0f));
                    // Same toggle behaviour as the plan buttons: a second tap on a selected type
                    // clears the group.
                    createPlanButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BaseFormFragment baseFormFragment = BaseFormFragment.this;
                            BaseFormFragment.this.selectInGroup(baseFormFragment.transferTypeLayout, view, !view.isSelected());
                        }
                    });
                    transferTypeLayout.addView(createPlanButton);
                }
                // Preselection happens only for a contracted product that is not unsold. Any other
                // subscription type yields a null child, and selectInGroup then leaves every
                // button cleared.
                if ((this.formData instanceof PlanCondition) && isMobileMode() && ((PlanCondition) formData).getProduct().hasContract() && !((PlanCondition) formData).isUnsold()) {
                    View childAt = ((PlanCondition) formData).getProduct().getTransferType() == SubscriptionType.NEW ?
                            transferTypeLayout.getChildAt(0) :
                            ((PlanCondition) formData).getProduct().getTransferType() == SubscriptionType.MNP ?
                                    transferTypeLayout.getChildAt(1) :
                                    ((PlanCondition) formData).getProduct().getTransferType() == SubscriptionType.CHANGE ? transferTypeLayout.getChildAt(2) : null;
                    selectInGroup(transferTypeLayout, childAt, true);
                }
            } else {
                getView().findViewById(R.id.tv_layout_transfer_label).setVisibility(View.GONE);
            }
        } else {
            getView().findViewById(R.id.tv_layout_transfer_label).setVisibility(View.GONE);
        }
    }

    /**
     * Disabling clears every input and the payment tag and hides the digits. Enabling refills the
     * owner name from formData's note and the seller address from preferences. On every toggle,
     * the check drawable is shown only on views that are both enabled and selected. Plans are
     * handled separately at the end, and the scroll view is reset to the top.
     */
    private void setFormEnabled(boolean enabled) {
        getView().findViewById(R.id.button_load_noti).setFocusable(true);
        getView().findViewById(R.id.button_load_noti).setFocusableInTouchMode(true);
        noticeText.setVisibility(View.GONE);
        ArrayList<View> children = new ArrayList<>();
        for (int i = 0; i < transferTypeLayout.getChildCount(); i++) {
            children.add(transferTypeLayout.getChildAt(i));
        }
        children.add(entryOption);
        children.add(noEntryOption);
        children.add(sktButton);
        children.add(ktButton);
        children.add(lgButton);
        children.add(mvnoButton);
        for (int i = 0; i < planLayout.getChildCount(); i++) {
            children.add(planLayout.getChildAt(i));
            getLabel(planLayout.getChildAt(i)).setTextColor(ContextCompat.getColorStateList(getContext(), R.color.group_color));
        }
        for (View childAt : children) {
            childAt.setEnabled(enabled);
            TextView label = getLabel(childAt);
            // Both operands are plain booleans, so the non-short-circuit & gives the same result
            // as &&.
            label.setCompoundDrawablesWithIntrinsicBounds( ((enabled & childAt.isSelected())) ? R.drawable.btn_check_selected : 0, 0, 0, 0);
            getLabel(childAt).setEnabled(enabled);
        }
        addressTypeText.setEnabled(enabled);
        addressTypeText.setTextColor(enabled ? -13421773 : -5592406);
        addressTypeText.setHintTextColor(enabled ? -13421773 : -5592406);
        phoneInput.setEnabled(enabled);
        ownerNameInput.setEnabled(enabled);
        ownerNameInput.setTextColor(enabled ? -13421773 : -5592406);
        sellerAddressInput.setEnabled(enabled);
        sellerAddressInput.setTextColor(enabled ? -13421773 : -5592406);
        addressTypeText.setTextColor(enabled ? -13421773 : -5592406);
        digitsText.setEnabled(enabled);
        // Clearing the tag makes getSelectionInfo report a null number type until a type is chosen
        // again.
        if (!enabled) {
            addressTypeText.setTag(null);
            addressTypeText.setText("");
            sellerAddressInput.setText("");
            phoneInput.setText("");
            ownerNameInput.setText("");
            digitsText.setText("");
            digitsText.setVisibility(View.GONE);
        } else {
            ownerNameInput.setText(formData.getNote());
            sellerAddressInput.setText(loadSellerAddress(getContext()));
        }
        // Disabled plans get the grey text colour, while enabled plans go through the UMobi
        // preselection below.
        for (int i2 = 0; i2 < planLayout.getChildCount(); i2++) {
            if (enabled) {
                // UMobi plans are preselected by price tier unless the product is marked "미구매"
                boolean skipUMobiPlans = isMobileMode() ?
                        ((PlanCondition) formData).getProduct().getContractCode().contains("미구매") : false;
                PlanType planType = (PlanType) planLayout.getChildAt(i2).getTag();
                // UMobi preselection is based on the getPlanFee(false) price. For example, 39900 selects
                // UMOBI_BASIC, while 40000 or more selects UMOBI_SIX. For every other carrier,
                // enabling the form deselects all plans.
                boolean isAvilabaleUMobi = telecom == Carrier.UMobi && (formData instanceof PlanCondition) && !skipUMobiPlans &&
                        (((PlanCondition) formData).getProduct().getPlanFee(false) < 40000 ?
                                planType == PlanType.UMOBI_BASIC :
                                planType == PlanType.UMOBI_SIX);
                setViewSelected(planLayout.getChildAt(i2), isAvilabaleUMobi);
                getLabel(planLayout.getChildAt(i2)).setCompoundDrawablesWithIntrinsicBounds(isAvilabaleUMobi ?
                        R.drawable.btn_check_selected : 0, 0, 0, 0);
            } else {
                getLabel(planLayout.getChildAt(i2)).setTextColor(-5592406);
            }
        }
        getView().findViewById(R.id.ly_base).scrollTo(0, 0);
    }

    /**
     * True only for UMobi together with one of its two plan types; refreshForm uses it before
     * restoring a saved plan.
     */
    private boolean isUMobiPlan(Carrier carrier, PlanType planType) {
        return carrier == Carrier.UMobi && (planType == PlanType.UMOBI_BASIC || planType == PlanType.UMOBI_SIX);
    }

    /**
     * Reads key sellerAddr from the private "app" preferences, defaulting to an empty string;
     * saveSellerAddress writes the same key.
     */
    private String loadSellerAddress(Context context) {
        return context.getSharedPreferences("app", 0).getString("sellerAddr", "");
    }

    /**
     * commit writes synchronously, and its boolean result is ignored.
     */
    void saveSellerAddress(Context context, String str) {
        SharedPreferences.Editor edit = context.getSharedPreferences("app", 0).edit();
        edit.putString("sellerAddr", str);
        edit.commit();
    }

    /**
     * Handles the entered/not-entered pair. Taps on the already selected button are ignored.
     * Choosing "entered" marks every product in the list fragment as excluded, and choosing "not
     * entered" clears that mark. The form is enabled only when "entered" is chosen and a form
     * group is selected.
     */
    private void onCarrierSelected(View[] viewArr, View view) {
        if (!view.isSelected()) {
            boolean z = view.equals(enteredButton);
            selectInArray(viewArr, view, true);
            Iterator it = listFragment.getItems().iterator();
            while (it.hasNext()) {
                ((Product) it.next()).setExcluded(z);
            }
            setFormEnabled(getProductInfo() != null ? z : false);
        }
    }

    private void setButtonText(View view, String str) {
        getLabel(view).setText(str);
    }

    /**
     * Every toggle view, static or inflated, must contain a child with id label, since all the
     * selection helpers go through it.
     */
    private TextView getLabel(View view) {
        return view.findViewById(R.id.label);
    }

    /**
     * The view is inflated without a parent, so each caller sets its LayoutParams, background and
     * tag.
     */
    private View createPlanButton(String str) {
        View inflate = View.inflate(getContext(), R.layout.toggle_button, null);
        getLabel(inflate).setText(str);
        return inflate;
    }

    /**
     * The argument keys match those written by FormArgsBuilder.createArguments.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        formData = (PortRequest) StringUtils.getExtra(getArguments(), "data", PortRequest.class);
        defaultFormGroup = (CustomerType) StringUtils.getExtra(getArguments(), "defaultFormGroup", CustomerType.class);
        autoInputMode = getArguments().getBoolean("isAutoInputMode");
    }

    /**
     * Saves under the _P_ keys, which are the same keys this class puts into the list fragment's
     * arguments.
     */
    @Override
    protected Bundle saveState() {
        Bundle bundle = super.saveState();
        bundle.putParcelable("_P_PRINT_DATA", formData);
        bundle.putSerializable("_P_FORM_GROUP", defaultFormGroup);
        bundle.putBoolean("_P_INPUT_DATA_MODE", autoInputMode);
        return bundle;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The soft-input mode is applied to the dialog window on every start.
        getDialog().getWindow().setSoftInputMode(32);
    }

    /**
     * All view fields are bound before setupViews, because every setup step dereferences them. The
     * payment label is the card name for formData's origin carrier followed by "카드".
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        noticeText = getView().findViewById(R.id.tv_notice_list);
        formGroupLayout = getView().findViewById(R.id.signup_form_category_layout);
        transferTypeLayout = getView().findViewById(R.id.transfer_type_layout);
        this.notEnteredButton = getView().findViewById(R.id.not_entered_btn);
        this.enteredButton = getView().findViewById(R.id.entered_btn);
        ((TextView) getView().findViewById(R.id.payment_text)).setText(CardInfo.getCardName(formData.getFromCarrier()) + "카드");
        this.noEntryOption = getView().findViewById(R.id.no_entry_btn);
        this.entryOption = getView().findViewById(R.id.entry_btn);
        this.sellerAddressInput = getView().findViewById(R.id.seller_code);
        this.sktButton = getView().findViewById(R.id.skt_btn);
        this.ktButton = getView().findViewById(R.id.kt_btn);
        this.lgButton = getView().findViewById(R.id.lg_btn);
        this.mvnoButton = getView().findViewById(R.id.mvno_btn);
        addressTypeText = getView().findViewById(R.id.payment_address_type_selection);
        digitsText = getView().findViewById(R.id.digit4_text);
        planLayout = getView().findViewById(R.id.plan_layout);
        phoneInput = getView().findViewById(R.id.printed_phone_number);
        ownerNameInput = getView().findViewById(R.id.owner_name);
        colorizeParenthesis((TextView) getView().findViewById(R.id.button_load_noti));
        colorizeParenthesis((TextView) getView().findViewById(R.id.button_load_noti_2));
        setupViews();
        // Gaining focus smooth-scrolls ly_base, which must be a ScrollView, to the focused field's
        // top offset.
        View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean z) {
                if (z) {
                    ((ScrollView) BaseFormFragment.this.getView().findViewById(R.id.ly_base)).smoothScrollTo(0, view.getTop());
                }
            }
        };
        sellerAddressInput.setOnFocusChangeListener(onFocusChangeListener);
        phoneInput.setOnFocusChangeListener(onFocusChangeListener);
        ownerNameInput.setOnFocusChangeListener(onFocusChangeListener);
        TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
            private void moveFocus(TextView textView) {
                if (textView.equals(BaseFormFragment.this.phoneInput)) {
                    BaseFormFragment.this.ownerNameInput.requestFocus();
                } else if (textView.equals(BaseFormFragment.this.ownerNameInput)) {
                    BaseFormFragment.this.sellerAddressInput.requestFocus();
                }
            }

            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only editor action code 5 moves focus, in the order phone, owner name, seller
                // address. The move is posted so it runs after the current event. Returning false
                // lets the default handling continue.
                if (i == 5) {
                    textView.post(() -> moveFocus(textView));
                }
                return false;
            }
        };
        phoneInput.setOnEditorActionListener(onEditorActionListener);
        ownerNameInput.setOnEditorActionListener(onEditorActionListener);
    }

    /**
     * The new request is also pushed into the list fragment's _P_PRINT_DATA argument, so both
     * views see the same object.
     */
    public void setFormData(PortRequest portRequest) {
        formData = portRequest;
        Fragment fragment = listFragment;
        if (fragment != null) {
            fragment.getArguments().putParcelable("_P_PRINT_DATA", portRequest);
        }
    }

    protected void updateDetailInfo(OrderBuilder orderBuilder) {
        formData.setDetail(orderBuilder);
    }

    /**
     * Rebuilds the widgets from the mAutoInputApply preference and formData. "Not entered" is
     * marked only when "entered" is not selected and a form group is selected, so with no group
     * neither button is marked. The method returns early when no default form group is set, so
     * inputs, carrier, payment type and UMobi plan are restored only when a saved group exists.
     */
    protected void refreshForm() {
        boolean z = !PrefUtil.getString(getContext(), "mAutoInputApply").equals("N");
        setViewSelected(enteredButton, z);
        setViewSelected(this.notEnteredButton, (!enteredButton.isSelected()) && (getProductInfo() != null));
        setFormEnabled((enteredButton.isSelected()) && (getProductInfo() != null));
        if (this.defaultFormGroup == null) {
            return;
        }
        if (formData != null) {
            for (int i = 0; i < formGroupLayout.getChildCount(); i++) {
                View childAt = formGroupLayout.getChildAt(i);
                setViewSelected(childAt, childAt.getTag() == defaultFormGroup);
            }
        }
        if (formData != null) {
            for (int i2 = 0; i2 < transferTypeLayout.getChildCount(); i2++) {
                ChangeType tag = (ChangeType) this.transferTypeLayout.getChildAt(i2).getTag();
                setViewSelected(transferTypeLayout.getChildAt(i2), tag == formData.getChangeType());
            }
        }
        PortRequest portRequest = this.formData;
        // The agreement pair follows formData.isValid rather than the user's last tap.
        if (portRequest != null && portRequest.isValid()) {
            setViewSelected(this.entryOption, true);
            setViewSelected(this.noEntryOption, false);
        } else {
            setViewSelected(this.noEntryOption, true);
            setViewSelected(this.entryOption, false);
        }

        this.phoneInput.setText(formData.getTitle());
        this.ownerNameInput.setText(formData.getNote());
        this.sellerAddressInput.setText(loadSellerAddress(getContext()));

        // The loop does not break, so if two carrier names match, the later button wins.
        if (this.formData != null && !StringUtils.isEmpty(this.formData.getAccountNo())) {
            int index = -1;
            int i3 = 0;
            View[] viewArr;
            while (true) {
                viewArr = this.carrierButtons;
                if (i3 >= viewArr.length) {
                    break;
                }
                if (this.carrierButtons[i3].getTag() != null && ((Carrier) this.carrierButtons[i3].getTag()).getName().equals(this.formData.getAccountNo())) {
                    index = i3;
                }
                i3++;
            }
            // An unknown carrier name goes into the MVNO button
            if (index == -1) {
                selectInArray(viewArr, this.mvnoButton, true);
                getLabel(this.mvnoButton).setText(this.formData.getAccountNo());
            } else {
                selectInArray(viewArr, viewArr[index], true);
            }
        }
        PortRequest portRequest2 = this.formData;
        if (portRequest2 != null && portRequest2.getNetworkType() != null) {
            OrderBuilder.PaymentNumberType networkType = this.formData.getNetworkType();
            String label = networkType.getLabel();
            // The "뒤 4자리 입력" (enter last 4 digits) suffix is added for every type except NONE and
            // GIRO. The digits field is shown for every type except NONE, including GIRO.
            if (networkType != OrderBuilder.PaymentNumberType.NONE && networkType != OrderBuilder.PaymentNumberType.GIRO) {
                label = label + "뒤 4자리 입력";
            }
            addressTypeText.setText(label);
            addressTypeText.setTag(networkType);
            if (networkType != OrderBuilder.PaymentNumberType.NONE) {
                digitsText.setVisibility(View.VISIBLE);
                digitsText.setText(this.formData.getSerial());
            }
        }
        if (telecom == Carrier.UMobi) {
            PortRequest portRequest3 = this.formData;
            // The saved plan is restored only for UMobi and only when it is one of the two UMobi
            // plan types.
            if (portRequest3 != null && portRequest3.getStatus() != null && this.defaultFormGroup != null && isUMobiPlan(telecom, this.formData.getStatus())) {
                for (int i4 = 0; i4 < planLayout.getChildCount(); i4++) {
                    PlanType planType = (PlanType) planLayout.getChildAt(i4).getTag();
                    setViewSelected(this.planLayout.getChildAt(i4), planType == this.formData.getStatus());
                }
            }
        }
        // The scroll reset is delayed 300 ms on the main looper, after the widgets above have
        // changed.
        new Handler(Looper.getMainLooper()).postDelayed(() -> scrollToTop(), 300);
    }

    private void scrollToTop() {
        getView().findViewById(R.id.ly_base).scrollTo(0, 0);
    }

    @Override
    protected String getTitle() {
        return "가입 서식지";
    }

    /**
     * Runs the form group request (unless buttons already exist) and the settings request. Each
     * response sets its flag and calls tryFinishLoad, so whichever answer arrives second finishes
     * the load. A new instance is created on each refreshViews call.
     */
    class DataLoadThread extends Thread {
        LoadingDialog progressDialog;
        boolean formGroupLoaded;
        boolean settingLoaded;

        DataLoadThread() {
            // Once the group buttons exist, a later refresh skips the group request and waits only
            // for the settings.
            this.formGroupLoaded = formGroupLayout.getChildCount() > 0;
            this.settingLoaded = false;
        }

        // Finishes once both the form groups and the settings have loaded
        private void tryFinishLoad() {
            if (formGroupLoaded && settingLoaded) {
                postProgress(false);
                // A failed or empty form group response lands here with no buttons. It shows a
                // message and calls dismiss instead of selecting a group.
                if (formGroupLayout.getChildCount() == 0) {
                    ToastUtil.show(getContext(), "서식지 유형을 불러올 수 없습니다.");
                    dismiss();
                    return;
                }
                if (defaultFormGroup == null) {
                    selectDefaultFormGroup();
                } else {
                    restoreSelection();
                }
            }
        }

        /**
         * The LoadingDialog is created lazily on first use and must be touched on the main looper,
         * which is why calls go through postProgress.
         */
        private void showProgress(boolean z) {
            if (progressDialog == null) {
                progressDialog = new LoadingDialog(getContext());
            }
            if (z) {
                progressDialog.show();
            } else {
                progressDialog.dismiss();
            }
        }

        void postProgress(boolean z) {
            new Handler(Looper.getMainLooper()).post(() -> showProgress(z));
        }

        /**
         * tk_idx is built from telecom, adding subTelecom only in mobile mode. The settings
         * request is made on every run with the member index from preferences.
         */
        @Override
        public void run() {
            postProgress(true);
            if (!formGroupLoaded) {
                FormGroupListLoader formGroupListLoader = new FormGroupListLoader(getContext(), isMobileMode(), FormKind.FormType.FORM_GROUP);
                formGroupListLoader.addParam("tk_idx", Carrier.getTelecomIdx(telecom, BaseFormFragment.this.isMobileMode() ? subTelecom : null));
                formGroupListLoader.execute(false, false);
            }
            SettingLoader settingLoader = new SettingLoader(getContext(), FptSettingResponseParser.Mode.VIEW);
            settingLoader.addParam("m_idx", PrefUtil.getMemberIndex(getContext()));
            settingLoader.execute(true, true);
        }

        class FormGroupListLoader extends FormKind {
            FormGroupListLoader(Context context, boolean z, FormType formType) {
                super(context, z, formType);
            }

            /**
             * Each label's button is tagged with CustomerType.parse(label). Labels longer than
             * four characters get weight 1.2 instead of 1.0; for example, a five-character label
             * is drawn wider than a four-character one.
             */
            private void addFormGroupButtons(List<String> list) {
                for (int i = 0; i < list.size(); i++) {
                    String str = list.get(i);
                    View createPlanButton = createPlanButton(str);
                    createPlanButton.setBackgroundResource(i == 0 ?
                            R.drawable.tab_first :
                            i == list.size() - 1 ?
                                    R.drawable.tab_last :
                                    R.drawable.tab_mid_tr);
                    createPlanButton.setTag(CustomerType.parse(str));
                    createPlanButton.setLayoutParams(new LinearLayout.LayoutParams(0, -1, str.length() > 4 ? 1.2f : 1.0f));
                    createPlanButton.setOnClickListener(view -> onFormGroupClicked(createPlanButton, view));
                    formGroupLayout.addView(createPlanButton);
                }
            }

            /**
             * Ignores taps on the already selected group. Otherwise it runs the same steps as the
             * end of selectDefaultFormGroup, storing the group under _P_FORM_GROUP before
             * reloading the list.
             */
            private void onFormGroupClicked(View view, View view2) {
                if (!view.isSelected()) {
                    selectInGroup(formGroupLayout, view, true);
                    setFormEnabled(enteredButton.isSelected());
                    listFragment.getArguments().putSerializable("_P_FORM_GROUP", (CustomerType) view.getTag());
                    loadSelections(false, canTransferNumber());
                    onFormGroupChanged();
                }
            }

            /**
             * The loaded flag is set whatever the result, so a non-"Y" answer still lets
             * tryFinishLoad finish.
             */
            @Override
            public void onResponse(int i, ApiResponse2 apiResponse2) {
                if (apiResponse2.getResult().equals("Y")) {
                    addFormGroupButtons(apiResponse2.getItems());
                }
                DataLoadThread.this.formGroupLoaded = true;
                DataLoadThread.this.tryFinishLoad();
            }
        }

        class SettingLoader extends FptSettingResponseParser {
            SettingLoader(Context context, Mode mode) {
                super(context, mode);
            }

            /**
             * On a non-"Y" result, local defaults are used (FREE font, BIG size, PEN draw mode,
             * ALL view mode), so settings is non-null once this runs. Only the first item of a
             * successful response is used.
             */
            @Override
            public void onResponse(int i, ApiResponse2 apiResponse2) {
                if (apiResponse2.getResult().equals("Y")) {
                    settings = (FontSettings) apiResponse2.getItems().get(0);
                } else {
                    settings = new FontSettings();
                    settings.setFontFamily(FontSettings.FontFamily.FREE);
                    settings.setTextSize(FontSettings.TextSize.BIG);
                    settings.setDrawMode(FontSettings.DrawMode.PEN);
                    settings.setViewMode(FontSettings.ViewMode.ALL);
                }
                DataLoadThread.this.settingLoaded = true;
                Fragment fragment = listFragment;
                if (fragment != null) {
                    fragment.getArguments().putParcelable("_P_SETTING", settings);
                }
                DataLoadThread.this.tryFinishLoad();
            }
        }
    }

    /**
     * Hook run after every form group change, whether from a tap or from selectDefaultFormGroup;
     * the default does nothing.
     */
    protected void onFormGroupChanged() {

    }

    /**
     * Together with mobile mode, decides whether the agreement pair is shown.
     */
    protected abstract boolean hasTransferOption();

    /**
     * Plan buttons are built only when this returns true and the product also has its plan flag
     * set.
     */
    protected abstract boolean hasPlanOptions();

    /**
     * Copies the current settings and the entered flag into the list fragment's arguments before
     * delegating, so the reload sees the latest values.
     */
    @Override
    protected void loadSelections(boolean z, boolean z2) {
        listFragment.getArguments().putParcelable("_P_SETTING", settings);
        listFragment.getArguments().putBoolean("_P_INPUT_DATA_MODE", enteredButton.isSelected());
        super.loadSelections(z, z2);
    }

    @Override
    protected void refreshViews() {
        new DataLoadThread().start();
    }

    /**
     * The check drawable is updated only on enabled views. Disabled views keep whatever drawable
     * setFormEnabled last gave them.
     */
    private void setViewSelected(View view, boolean isViewSelected) {
        view.setSelected(isViewSelected);
        if (view.isEnabled()) {
            getLabel(view).setCompoundDrawablesWithIntrinsicBounds(isViewSelected ? R.drawable.btn_check_selected : 0, 0, 0, 0);
        }
    }

    /**
     * With z true, exactly the given child ends up selected. With z false, or a view that is not a
     * child such as null, every child is cleared.
     */
    private void selectInGroup(ViewGroup viewGroup, View view, boolean z) {
        int i = 0;
        while (i < viewGroup.getChildCount()) {
            View childAt = viewGroup.getChildAt(i);
            setViewSelected(childAt, childAt.equals(view) && z);
            i++;
        }
    }

    /**
     * Resets to "entered", "미기입", no carrier, no transfer type and no plan, then disables the
     * form. If any group buttons exist, selectDefaultFormGroup picks one and re-enables the form,
     * because "entered" is selected.
     */
    @Override
    protected void clearSelections() {
        super.clearSelections();
        selectInArray(new View[]{enteredButton, notEnteredButton}, this.enteredButton, true);
        // This line clears the pair, and the next line then selects noEntryOption.
        selectInArray(new View[]{noEntryOption, entryOption}, entryOption, false);
        selectInArray(new View[]{noEntryOption, entryOption}, noEntryOption, true);
        selectInArray(new View[]{sktButton, ktButton, lgButton, mvnoButton}, this.sktButton, false);
        selectInGroup(transferTypeLayout, transferTypeLayout.getChildAt(0), false);
        if (planLayout.getChildCount() > 0) {
            selectInGroup(planLayout, planLayout.getChildAt(0), false);
        }
        setFormEnabled(false);
        if (formGroupLayout.getChildCount() > 0) {
            selectDefaultFormGroup();
        }
    }

    /**
     * Works like selectInGroup, but over a fixed array of views instead of a layout's children.
     */
    private void selectInArray(View[] viewArr, View view, boolean z) {
        for (View view2 : viewArr) {
            setViewSelected(view2, view2.equals(view) && z);
        }
    }

    /**
     * The saved group is marked before refreshForm, because refreshForm enables the form only when
     * getProductInfo is non-null.
     */
    @Override
    protected void restoreSelection() {
        for (int i = 0; i < this.formGroupLayout.getChildCount(); i++) {
            View childAt = this.formGroupLayout.getChildAt(i);
            setViewSelected(childAt, childAt.getTag() == this.defaultFormGroup);
        }
        refreshForm();
        super.restoreSelection();
    }

    /**
     * Requires at least one form group button; both tryFinishLoad and clearSelections check this
     * before calling. The match compares the subscription type's and the tag's toString values.
     */
    public void selectDefaultFormGroup() {
        // Prefer the form group matching the product's subscription type, else the first one
        int index = 0;
        if (isMobileMode()&& ((PlanCondition)formData).getProduct().hasContract()) {
            int i = 0;
            while (true) {
                if (i >= formGroupLayout.getChildCount())
                    break;
                if (((PlanCondition)formData).getProduct().getTransferType().toString().equals(formGroupLayout.getChildAt(i).getTag().toString())) {
                    index = i;
                    break;
                }
                i++;
            }
        }
        selectInGroup(formGroupLayout, this.formGroupLayout.getChildAt(index), true);
        setFormEnabled(this.enteredButton.isSelected());
        this.listFragment.getArguments().putSerializable("_P_FORM_GROUP", (CustomerType) formGroupLayout.getChildAt(index).getTag());
        loadSelections(false, canTransferNumber());
        onFormGroupChanged();
    }

    /**
     * For example, a screen width of 1080 px and a form_height_margin of 40 px give 1000.
     */
    @Override
    protected int computeHeight() {
        return StringUtils.getScreenWidth(getDialog().getWindow().getWindowManager()) - (getContext().getResources().getDimensionPixelSize(R.dimen.form_height_margin) * 2);
    }

    /**
     * setFormEnabled(false) runs last, so the plan and transfer buttons created by the earlier
     * steps are disabled as well.
     */
    protected void setupViews() {
        setupOptionButtons();
        setSectionsVisible(hasNotice());
        setupNoticeView();
        setupTransferTypes(isMobileMode());
        setupTransferButtons(isMobileMode() && hasTransferOption());
        setAddressVisible(isMobileMode());
        // The header is shown in every mobile-mode case, and outside mobile mode only when
        // formData's origin carrier is supported.
        setHeaderVisible(isMobileMode() || !isMobileMode() && Carrier.isSupported(formData.getFromCarrier()));
        setupCarrierButtons(isMobileMode());
        setupPlanButtons(hasPlanOptions() && ((PlanCondition) formData).getProduct().hasPlanFlag());
        setFormEnabled(false);
        getView().findViewById(R.id.fontSettingsBtn).setOnClickListener(view -> onSettingsClicked(view));
    }

    /**
     * Saving in the font settings dialog replaces settings and reloads the list through
     * onSettingChanged.
     */
    private void onSettingsClicked(View view) {
        if (view.getId() == R.id.fontSettingsBtn) {
            FontSettingsFragment fontSettingsFragment = new FontSettingsFragment.Factory().create();
            fontSettingsFragment.setSaveListener(setting -> onSettingChanged(setting));
            fontSettingsFragment.show(getChildFragmentManager(), FontSettingsFragment.class.getSimpleName());
        }
    }

    private void onSettingChanged(FontSettings setting) {
        settings = setting;
        loadSelections(false, canTransferNumber());
    }

    @Override
    protected CustomerType getProductInfo() {
        return getSelectedChild(formGroupLayout) == null ?
                null :
                (CustomerType) getSelectedChild(this.formGroupLayout).getTag();
    }

    private View getSelectedChild(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            if (viewGroup.getChildAt(i).isSelected()) {
                return viewGroup.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * With false, it returns the detail already stored in formData. With true, it needs a selected
     * form group, stores "Y" or "N" for the entered flag, and builds a new OrderBuilder. The
     * contract code and the saved seller address are written only when "entered" is selected. The
     * plan falls back from the selected plan button, to formData's status, to PlanType.NONE.
     */
    @Override
    protected OrderBuilder getSelectionInfo(boolean updateSelections) {
        if (updateSelections) {
            defaultFormGroup = (CustomerType) getSelectedChild(formGroupLayout).getTag();
            PrefUtil.putString(getContext(), "mAutoInputApply", this.enteredButton.isSelected() ? "Y" : "N");
            OrderBuilder orderBuilder = new OrderBuilder();
            View selectedChild = getSelectedChild(this.transferTypeLayout);
            if (selectedChild != null) {
                orderBuilder.setDeliveryType((ChangeType) selectedChild.getTag());
            } else {
                // With no transfer type selected, NONE is recorded rather than null.
                orderBuilder.setDeliveryType(ChangeType.NONE);
            }
            orderBuilder.setAgreed(this.entryOption.isSelected());
            orderBuilder.setServiceNumber(this.phoneInput.getText().toString());
            orderBuilder.setAccountName(this.ownerNameInput.getText().toString());
            if (getSelectedView(new View[]{this.enteredButton, this.notEnteredButton}).equals(this.enteredButton)) {
                String obj = this.sellerAddressInput.getText().toString();
                orderBuilder.setContractCode(obj);
                saveSellerAddress(getContext(), obj);
            }
            if (getSelectedView(this.carrierButtons) != null) {
                orderBuilder.setCustomerName(getLabel(getSelectedView(this.carrierButtons)).getText().toString());
            } else {
                orderBuilder.setCustomerName("");
            }
            orderBuilder.setNumberType((OrderBuilder.PaymentNumberType) this.addressTypeText.getTag());
            orderBuilder.setAccountNumber(this.digitsText.getText().toString());
            View selectedChild2 = getSelectedChild(this.planLayout);
            if (selectedChild2 != null) {
                orderBuilder.setPlanType((PlanType) selectedChild2.getTag());
            } else if (formData.getStatus() == null || formData.getStatus() == PlanType.NONE) {
                orderBuilder.setPlanType(PlanType.NONE);
            } else {
                orderBuilder.setPlanType(formData.getStatus());
            }
            return orderBuilder;
        }
        return formData.getDetailInfo();
    }

    /**
     * Returns the first selected view in the array, or null when none is selected.
     */
    private View getSelectedView(View[] viewArr) {
        for (View view : viewArr) {
            if (view.isSelected()) {
                return view;
            }
        }
        return null;
    }

    /**
     * Collects the values that onCreate reads back. createFragment returns PrintApplicationScreen
     * when the inherited mobile flag is set and BasicApplicationScreen otherwise.
     */
    public static class FormArgsBuilder extends BaseTelecomFragment.FragmentBuilder {
        boolean autoInputMode = true;
        private CustomerType formGroup;
        PortRequest formData;

        @Override
        public BaseTelecomFragment createFragment() {
            return this.mobile ? new PrintApplicationScreen() : new BasicApplicationScreen();
        }

        public FormArgsBuilder(Carrier carrier, Carrier carrier2, boolean z) {
            super(carrier, carrier2, z);
        }

        @Override
        public Bundle createArguments() {
            // The keys must stay in sync with those read in onCreate: data, defaultFormGroup and
            // isAutoInputMode.
            Bundle createArguments = super.createArguments();
            createArguments.putParcelable("data", formData);
            createArguments.putSerializable("defaultFormGroup", formGroup);
            createArguments.putBoolean("isAutoInputMode", autoInputMode);
            return createArguments;
        }

        public void setAutoInputMode(boolean z) {
            this.autoInputMode = z;
        }

        public void setFormGroup(CustomerType customerType) {
            this.formGroup = customerType;
        }

        public void setFormData(PortRequest portRequest) {
            this.formData = portRequest;
        }
    }
}
