/*
 * Lets the user pick wireless forms, wired forms and a payment-request document for printing. Each
 * category is shown as one item, marked selected when it has content. Clicking an item either
 * opens a carrier picker (ConfirmDialog) first, or goes straight to a SimpleSelectionFragment or
 * ReceiptRequestDialog. Their results come back through setupCallbackFor, onPaymentSelected or
 * LookupCallback, which update the fields and the item's selected state. Under the "printReservat"
 * tag, onStart fetches the form list and preselects reservation forms. Reset, cancel and confirm
 * report through FormCallback, and onActionSelected combines every chosen form into one
 * ReceiptPdfGenerator run.
 */
package app.dialog;

import app.api.response.ApiRequest;
import app.api.response.ApiResponse2;
import app.api.response.FormKind;
import app.api.response.ReceiptRequestTask;
import app.contract.form.ReceiptPdfGenerator;
import app.model.CustomerType;
import app.model.FontSettings;
import app.model.OrderBuilder;
import app.model.PlanCondition;
import app.model.Product;
import app.telecom.Carrier;
import app.util.PrefUtil;
import app.util.ToastUtil;

import confirm.ConfirmDialog;

import data.ImageSet;

import receipt.ReceiptRequestDialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import java.util.Objects;

import java.util.ArrayList;

import core.monkeysphone.R;
import sjw.core.monkeysphone.ui.screen.main.MainActivity;

public class ReceiptFormFragment extends BaseTelecomFragment2 {
    /**
     * Must be set through setCallback before reset or confirm is clicked, because onOptionClick
     * calls it on those paths.
     */
    FormCallback callback;

    /**
     * Carriers last returned by the selection screen. On the default page they let a second click
     * skip the carrier picker.
     */
    private Carrier wirelessKey, wirelessSubKey, wiredKey;
    private ArrayList wirelessForms, wiredForms;
    private Product paymentRequest;
    private ImageSet paymentInfo;

    /**
     * Snapshot taken on confirm and restored on cancel.
     */
    private ArrayList savedWirelessForms, savedWiredForms;

    @Override
    protected void onActionSelected(ReceiptPdfGenerator.OutputTarget outputTarget) {
        // startPrint also dismisses this fragment; the receipt request below still runs
        // afterwards.
        startPrint(outputTarget, null);

        // The receipt request is sent only when the payment item is marked selected, and uses the
        // carrier stored in paymentInfo.
        if(binding.paymentRequestItem.getRoot().isSelected()){
            ApiRequest r = new ReceiptRequestTask(getActivity());
            r.addParam("tk_idx", Carrier.getTelecomIdx(paymentInfo.getCarrier()));
            r.execute(true, false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        showSummaryPanels();

        if(getTag().equals("printReservat")){
            // Look up the form list and preselect the matching reservation application forms
            ApiRequest r = new FormKind(context, true, FormKind.FormType.FORM_LIST){

                @Override
                public void onResponse(int resultCode, ApiResponse2 response) {
                    // Collects the matching products, each marked with status 1.
                    ArrayList forms = new ArrayList<>();
                    if(response.getResult().equals("Y")){
                        ArrayList lookupForms = response.getItems();
                        boolean saved = false;
                        for (int i = 0; i < lookupForms.size(); i++) {
                            Product p = null;

                            // KT with a Samsung device: only Samsung forms, otherwise only non-Samsung forms
                            if(telecom == Carrier.KT
                                && ((PlanCondition) listener).getProduct() != null && ((PlanCondition) listener).getProduct().getDeviceName() != null
                                && ((PlanCondition) listener).getProduct().getDeviceName().contains("삼성")) {

                                // A form matches only if its summary contains all three keywords.
                                if(((Product) lookupForms.get(i)).getSummary().contains("삼성") &&
                                        ((Product) lookupForms.get(i)).getSummary().contains("예약") &&
                                        ((Product) lookupForms.get(i)).getSummary().contains("신청서")) {
                                    p = (Product) lookupForms.get(i);
                                    p.setStatus(1);
                                    forms.add(p);
                                    saved = true;
                                }
                            } else if(!((Product) lookupForms.get(i)).getSummary().contains("삼성") &&
                                    ((Product) lookupForms.get(i)).getSummary().contains("예약") &&
                                    ((Product) lookupForms.get(i)).getSummary().contains("신청서")) {
                                // In every other case, forms match when their summary lacks the
                                // first keyword but has the other two.
                                p = (Product) lookupForms.get(i);
                                p.setStatus(1);
                                forms.add(p);
                                saved = true;
                            }
                        }

                        // wirelessForms is replaced only when something matched. Otherwise, and
                        // also on a non-"Y" result, the previous list stays but the item is shown
                        // unselected.
                        if(saved) {
                            wirelessForms = forms;

                            setItemSelected(binding.wirelessFormItem.getRoot(), true);
                        } else {
                            setItemSelected(binding.wirelessFormItem.getRoot(), false);
                        }
                    } else {
                        setItemSelected(binding.wirelessFormItem.getRoot(), false);
                    }
                }
            };

            r.addParam("tk_idx", Carrier.getTelecomIdx(telecom));
            r.execute(true, false);
        } else {
            // Outside the reservation flow, each item's selected state mirrors whether its field
            // holds content.
            setItemSelected(binding.wirelessFormItem.getRoot(),   (wirelessForms != null && !wirelessForms.isEmpty()));
            setItemSelected(binding.wiredFormItem.getRoot(),      (wiredForms != null && !wiredForms.isEmpty()));
            setItemSelected(binding.paymentRequestItem.getRoot(), (paymentRequest != null));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setItemContent(binding.wirelessFormItem.getRoot(),           R.drawable.ic_print_consult,         "무선 서식지");
        setItemContent(binding.wiredFormItem.getRoot(),               R.drawable.ic_print_wired_form,         "유선 서식지");

        setItemContent(binding.paymentRequestItem.getRoot(),           R.drawable.ic_print_payment_request,         "수납 요청서");


        // All three items share one handler, which tells them apart by view identity.
        binding.wirelessFormItem.getRoot().setOnClickListener(createItemClickListener());
        binding.wiredFormItem.getRoot().setOnClickListener(createItemClickListener());
        binding.paymentRequestItem.getRoot().setOnClickListener(createItemClickListener());



        setupButtons();
    }

    private void setupButtons() {
        // The button layout is changed only when the tag is neither the MainActivity name nor
        // "printReservat"; for those two tags the inflated defaults stay.
        if (!Objects.equals(getTag(), MainActivity.class.getSimpleName())
                && !Objects.equals(getTag(), "printReservat")) {
            binding.guideline.setGuidelinePercent(0.9f);
            binding.btnFramework.setVisibility(View.GONE);
            binding.btnShare.setVisibility(View.GONE);
            binding.saveButton.setVisibility(View.GONE);
            binding.btnPreview.setVisibility(View.GONE);
            binding.btnPc.setVisibility(View.GONE);
            binding.resetButton.setVisibility(View.VISIBLE);
            binding.confirmButton.setVisibility(View.VISIBLE);
            bindButtonListeners();


        }
    }

    private void bindButtonListeners() {
        // One listener serves all three buttons; onOptionClick dispatches on the view id.
        View.OnClickListener listener = this::onOptionClick;
        binding.resetButton.setOnClickListener(listener);
        binding.cancelButton.setOnClickListener(listener);
        binding.confirmButton.setOnClickListener(listener);
    }

    private void onOptionClick(View v) {
        if (v.getId() == R.id.btn_reset) {
            // Reset clears all six fields and reports nulls to the callback.
            wirelessForms = wiredForms = savedWirelessForms = savedWiredForms = null;
            paymentRequest = null;
            paymentInfo = null;

            callback.onFormsSelected(wirelessForms, wiredForms, paymentRequest, paymentInfo);
        } else if (v.getId() == R.id.btn_cancel) {

            // Cancel restores the last confirmed lists without calling the callback.
            wirelessForms = savedWirelessForms;
            wiredForms = savedWiredForms;
        } else {

            // Confirm snapshots the current lists, so a later cancel returns to them.
            savedWirelessForms = wirelessForms;
            savedWiredForms = wiredForms;

            callback.onFormsSelected(wirelessForms, wiredForms, paymentRequest, paymentInfo);
        }

        // Every branch ends with dismiss().
        dismiss();
    }

    private void showSummaryPanels() {
        binding.wirelessFormItem.getRoot().setVisibility(View.VISIBLE);
        binding.wiredFormItem.getRoot().setVisibility(View.VISIBLE);
        binding.paymentRequestItem.getRoot().setVisibility(View.VISIBLE);
        // A weight sum of 3 matches the three visible items.
        binding.layoutItems.setWeightSum(3F);
    }

    protected View.OnClickListener createItemClickListener() {
        return this::onItemClick;
    }

    private void onItemClick(View v) {
        if (v == binding.paymentRequestItem.getRoot()) {
            // The request dialog is reopened directly only when both the request and its images
            // exist. Otherwise the carrier picker runs first and leads to requestReceiptLookup.
            if (paymentRequest == null || paymentInfo == null) {
                ConfirmDialog.Config.DialogBuilder b = new ConfirmDialog.Config.DialogBuilder();
                b.setMobileMode(mobileMode);
                ConfirmDialog dialog = b.build();
                dialog.setOnCarrierSelectedListener((selectionDialog, specs, detailSpecs) -> requestReceiptLookup(v, selectionDialog, specs, detailSpecs));
                dialog.show(getChildFragmentManager(), ConfirmDialog.class.getSimpleName());
            } else {
                String userId = PrefUtil.getMemberIndex(requireContext());
                Carrier carrier = paymentInfo.getCarrier();
                // Throws if the stored image set carries no carrier.
                Objects.requireNonNull(carrier);
                ReceiptRequestDialog dialog = ReceiptRequestDialog.Companion.newInstance(
                        userId,
                        carrier,
                        paymentInfo
                );
                dialog.setResultListener(result -> onPaymentSelected(v, result));
                dialog.show(getChildFragmentManager(), ReceiptFormFragment.class.getSimpleName());
            }
        } else {
            boolean showWireless = v == binding.wirelessFormItem.getRoot();
            // The default page is the one tagged with the MainActivity simple name.
            boolean isDefaultPage = getTag().equals(MainActivity.class.getSimpleName());

            Carrier c;
            Carrier d = null;

            if (isDefaultPage) {
                // Stored keys are reused only when the matching list is non-null, and the sub key
                // only for wireless. Example: on a wired click with wiredForms set, c becomes
                // wiredKey and d stays null.
                c = showWireless
                        ? (wirelessForms != null ? wirelessKey : null)
                        : (wiredForms != null ? wiredKey : null);
                d = showWireless && c != null ? wirelessSubKey : null;
            } else {
                // Other pages use this fragment's own telecom and subTelecom.
                c = telecom;
                d = subTelecom;
            }

            // Asks for a carrier when none is known, or when the known one does not offer the
            // clicked kind of form.
            if (c == null || (!showWireless && !Carrier.isWiredAvailable(c, d)) || (showWireless && !Carrier.isWirelessAvailable(c, d))) {
                ConfirmDialog.Config.DialogBuilder b = new ConfirmDialog.Config.DialogBuilder();
                // With no telecom, the picker mode follows the clicked kind; otherwise it is the
                // opposite of mobileMode.
                b.setMobileMode(telecom == null ? showWireless : !mobileMode);
                ConfirmDialog dialog = b.build();
                dialog.setOnCarrierSelectedListener((selectionDialog, specs, detailSpecs) -> finishKeyLookup(showWireless, selectionDialog, specs, detailSpecs));
                dialog.show(getChildFragmentManager(), ConfirmDialog.class.getSimpleName());
            } else {
                applyKeys(c, d, showWireless);
            }
        }
    }

    private void applyKeys(Carrier specs, Carrier detailedSpecs, boolean showWireless) {
        openFormScreen(specs, detailedSpecs, showWireless, "");
    }

    private void requestReceiptLookup(View view, DialogFragment dialog, Carrier specs, Carrier detailedSpecs) {
        // The lookup carries the item view and the picker so that its response can update the one
        // and dismiss the other.
        ApiRequest r = new LookupCallback(this, getContext(), true, FormKind.FormType.RECEIPT, specs, detailedSpecs, view, dialog);
        r.addParam("tk_idx", Carrier.getTelecomIdx(specs, detailedSpecs));
        r.execute(true, true);
    }

    private void finishKeyLookup(boolean showWireless, DialogFragment dialog, Carrier specs, Carrier detailedSpecs) {
        applyKeys(specs, detailedSpecs, showWireless);
        // The picker closes only after the selection screen has been shown.
        dialog.dismiss();
    }

    private void openFormScreen(Carrier specs, Carrier detailedSpecs, boolean showWireless, String title) {
        BaseTelecomFragment.FragmentBuilder f = new SimpleSelectionFragment.SimpleSelectionBuilder(specs, detailedSpecs, showWireless);
        // Passes the current list so that the selection screen starts with it preselected.
        f.setSelectedItems(showWireless ? wirelessForms : wiredForms);
        BaseTelecomFragment fragment = f.build();

        // The cast relies on SimpleSelectionBuilder producing a SimpleSelectionFragment.
        SimpleSelectionFragment selectionFragment = (SimpleSelectionFragment) fragment;
        selectionFragment.setTitle(title);
        fragment.setListener((customerType, forms, plan, wireless, wirelessSub, wired) -> setupCallbackFor(showWireless, customerType, forms, plan, wireless, wirelessSub, wired));
        // Shown under this fragment's own tag.
        fragment.show(getChildFragmentManager(), getTag());
    }

    private void onPaymentSelected(View v, ImageSet result) {
        paymentInfo = result;
        // Clearing the dialog result also drops the request document, keeping the pair consistent.
        if (paymentInfo == null) {
            paymentRequest = null;
        }
        setItemSelected(v, paymentInfo != null);
    }

    private void setupCallbackFor(boolean showWireless, CustomerType fragmentCustomerType, ArrayList wForms, OrderBuilder plan, Carrier wirelessSpecs, Carrier wirelessSubSpecs, Carrier wiredSpecs) {
        ConstraintLayout layout;
        if (showWireless) {
            // Only the keys for the clicked kind are updated; the other kind's keys and list are
            // left as they were.
            wirelessKey = wirelessSpecs;
            wirelessSubKey = wirelessSubSpecs;
            layout = binding.wirelessFormItem.getRoot();
            this.wirelessForms = wForms;
        } else {
            wiredKey = wiredSpecs;
            layout = binding.wiredFormItem.getRoot();
            this.wiredForms = wForms;
        }
        // Marked selected only for a non-empty list.
        setItemSelected(layout, (wForms != null && wForms.size() > 0));
    }

    public void setCallback(FormCallback callback) {
        this.callback = callback;
    }

    public void setPaymentInfo(ImageSet paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

    public void setPaymentRequest(Product paymentRequest) {
        this.paymentRequest = paymentRequest;
    }

    protected void startPrint(ReceiptPdfGenerator.OutputTarget target, FontSettings settings) {
        ArrayList allForms = null;
        // Forms are combined in a fixed order: wireless, then wired, then the payment request. The
        // list stays null when none of the three exists.
        if(wirelessForms != null || wiredForms != null || paymentRequest != null){
            allForms = new ArrayList<>();
            if(wirelessForms != null){
                allForms.addAll(wirelessForms);
            }
            if(wiredForms != null){
                allForms.addAll(wiredForms);
            }
            if(paymentRequest != null){
                allForms.add(paymentRequest);
            }
        }
        ArrayList finalAllForms = allForms;
        // The combined list is kept only if at least one item is marked selected; otherwise null
        // is passed to the generator.
        if(binding.wirelessFormItem.getRoot().isSelected() || binding.wiredFormItem.getRoot().isSelected() || binding.paymentRequestItem.getRoot().isSelected()) {
        }else{
            finalAllForms = null;
        }

        new ReceiptPdfGenerator((AppCompatActivity) getActivity(), target, listener, settings, null, paymentInfo, null, null,
                null, finalAllForms, null, null, null, null, null).start();

        dismiss();
    }

    @Override
    protected String getSummaryText() {
        StringBuilder b = new StringBuilder();
        if (wirelessForms != null && wirelessForms.size() > 0) {
            if (b.length() > 0) {
                b.append("<br>");
            }

            b.append("<B>무선 서식지 : </B>");
            b.append(getFileNameFromList(wirelessForms, false));
        }

        if (wiredForms != null && wiredForms.size() > 0) {
            if (b.length() > 0) {
                b.append("<br>");
            }

            b.append("<B>유선 서식지 : </B>");
            b.append(getFileNameFromList(wiredForms, false));
        }
        if (paymentRequest != null) {
            if (b.length() > 0) {
                b.append("<br>");
            }

            b.append("<B>수납 요청서 : </B>");
            b.append(paymentRequest.getSummary());
        }

        return b.toString();
    }

    @Override
    protected String getTitle() {
        return "서식지";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public interface FormCallback {
        /**
         * The third argument receives the paymentRequest product and the fourth receives its image
         * set.
         */
        void onFormsSelected(ArrayList<Product> wirelessSelectedForms, ArrayList<Product> wiredSelectedForms, Product paymentInfo, ImageSet paymentImages);
    }

    /**
     * Builder whose createFragment yields a ReceiptFormFragment; toBundle adds nothing to the
     * parent's bundle.
     */
    public static class Factory extends BaseTelecomFragment2.TelecomBuilder {
        public Factory(boolean mobileMode) {
            super(mobileMode);
        }

        @Override
        protected BaseTelecomFragment2 createFragment() {
            return new ReceiptFormFragment();
        }

        @Override
        public Bundle toBundle() {
            return super.toBundle();
        }
    }

    /**
     * Handles the receipt lookup response. It keeps the fragment, the picked carriers, the payment
     * item view and the carrier picker so that the result can be written back.
     */
    static class LookupCallback extends FormKind {
        final ReceiptFormFragment fragment;
        final Carrier carrier;
        final Carrier subCarrier;
        final View view;
        final DialogFragment dialog;

        LookupCallback(ReceiptFormFragment fragment, Context context, boolean useLabels, FormKind.FormType type, Carrier carrier, Carrier subCarrier, View view, DialogFragment dialog) {
            super(context, useLabels, type);

            this.fragment = fragment;
            this.carrier = carrier;
            this.subCarrier = subCarrier;
            this.view = view;
            this.dialog = dialog;
        }

        @Override
        public void onResponse(int resultCode, ApiResponse2 response) {
            // Success needs both a "Y" result and a non-null item list. It then opens the request
            // dialog with a fresh ImageSet, and only after that dismisses the picker.
            if (response.getResult().equals("Y") && response.getItems() != null) {
                ReceiptRequestDialog f = ReceiptRequestDialog.Companion.newInstance(PrefUtil.getMemberIndex(fragment.requireContext()), carrier, new ImageSet());
                f.setResultListener((resultInfo) -> applyLookupResult(carrier, subCarrier, response, view, resultInfo));
                f.show(fragment.getChildFragmentManager(), ReceiptFormFragment.class.getSimpleName());

                dialog.dismiss();
            } else {
                // On failure the payment fields are cleared and a toast is shown, while the picker
                // stays open.
                fragment.paymentRequest = null;
                fragment.paymentInfo = null;

                ToastUtil.show(fragment.context, "등록된 수납요청서가 없습니다.");
            }
        }
        private void applyLookupResult(Carrier carrier, Carrier subCarrier, ApiResponse2 response, View view, ImageSet resultInfo) {
            // A non-null result is stamped with the picked carriers, and the first item of the
            // lookup becomes the request document.
            if (resultInfo != null) {
                resultInfo.setCarrier(carrier);
                resultInfo.setSubCarrier(subCarrier);
                fragment.paymentRequest = (Product) response.getItems().get(0);
            } else {
                fragment.paymentRequest = null;
            }

            fragment.paymentInfo = resultInfo;

            // The item counts as selected only when both the images and the request document are
            // set.
            fragment.setItemSelected(view, fragment.paymentInfo != null && fragment.paymentRequest != null);
        }
    }
}
