/*
 * Lets the user pick pre-application forms for a carrier. When the view is created, it requests
 * the PRE_APPLICATION form kind for the carrier pair and a wired or wireless type. A successful
 * reply supplies a base item. The dialog then embeds a form list child built from its own
 * arguments, together with that base item. A filled/unfilled toggle appears only when a nonzero
 * discount was supplied. Each of the three buttons reports an apply flag and a product list
 * through OnSelectListener and closes the dialog. Only the confirm button can first stop on an
 * empty list.
 */
package app.dialog;

import app.R;
import app.api.response.ApiRequest;
import app.api.response.ApiResponse2;
import app.api.response.FormKind;
import app.model.CustomerType;
import app.model.PortRequest;
import app.model.Product;
import app.telecom.Carrier;
import app.util.StringUtils;
import app.util.ToastUtil;
import form.ApplyFormFragment;
import form.BaseFormFragment;
import form.FormListFragment;
import form.PlanFormFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class TelecomApplyFragment extends BaseDialog {
    Carrier telecom;
    Carrier subTelecom;
    boolean mobileMode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Arguments must exist: the instance is expected to come from Builder.build(), and
        // getBoolean on missing arguments would throw.
        telecom = StringUtils.getSerializable(getArguments(), "telecom", Carrier.class);
        subTelecom = StringUtils.getSerializable(getArguments(), "subTelecom", Carrier.class);
        mobileMode = getArguments().getBoolean("isMobileMode");
        return inflater.inflate(R.layout.telecom_apply, parent, false);
    }

    /**
     * Two toggle rows set up in setupApplyViews. Once setupSelection selects one, the click
     * handler keeps exactly one of them selected.
     */
    View filledView, unfilledView;

    /**
     * Key names shared by Builder.build, which writes them, and setupSelection and the cancel
     * path, which read them.
     */
    private static String applyKey = "_P_CARD_APPLY";
    private static String discountKey = "_P_CARD_DISCOUNT";

    /**
     * Carriers other than the three listed, including null, fall back to the default label.
     */
    public String getTelecomLabel() {
        String label = "전자청약";
        if (telecom == Carrier.SKT) {
            label = "T폼";
        } else if (telecom == Carrier.KT) {
            label = "스마트 신청서";
        } else if (telecom == Carrier.LG) {
            label = "U+ 전자신청서";
        }
        return label;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Outside taps do nothing, so the result is only ever reported through the three buttons.
        setCanceledOnTouchOutside(false);

        setupApplyViews();
        TextView telecomSuccessText = getView().findViewById(R.id.telecomSuccessText);
        telecomSuccessText.setText(getTelecomLabel());


        ApiRequest request = new FormKind(getActivity(), true, FormKind.FormType.PRE_APPLICATION) {
            @Override
            public void onResponse(int rc, ApiResponse2 r) {
                // The reply can arrive after the view is destroyed; later steps use getView() and
                // would fail without this check.
                if (getView() == null) {
                    return;
                }
                String rcs = r.getResultCode();
                // Only a "Y" code with at least one item succeeds. The first item becomes the base
                // item and is marked selected, excluded and status 1 before the child list is
                // built. Otherwise the user is told and the dialog closes. The close uses the
                // allowing-state-loss variant because the reply may land after state was saved.
                if (rcs.equals("Y") && r.getItems() != null && r.getItems().size() > 0) {
                    baseItem = (Product) r.getItems().get(0);
                    baseItem.setSummary("사전 양식지");
                    baseItem.setExcluded(true);
                    baseItem.setSelected(true);
                    baseItem.setStatus(1);

                    setupSelection();
                } else {
                    ToastUtil.show(TelecomApplyFragment.this.context, "등록된 " + getTelecomLabel() + "가 없습니다.");
                    TelecomApplyFragment.this.dismissAllowingStateLoss();
                }
            }
        };
        request.addParam("tk_idx", Carrier.getTelecomIdx(telecom, subTelecom));
        // The type param is one of two fixed values, chosen by mobileMode from the arguments.
        request.addParam("type", mobileMode ? "무선" : "유선");
        request.execute(true, false);
    }

    /**
     * Set only in the successful reply, before setupSelection runs, so createSelectionFragment
     * always puts it in the base list.
     */
    Product baseItem;

    private void setupApplyViews() {
        filledView = getView().findViewById(R.id.filledView);
        unfilledView = getView().findViewById(R.id.unfilledView);

        ((TextView) filledView.findViewById(R.id.textView)).setText("기입");
        ((TextView) unfilledView.findViewById(R.id.textView)).setText("미기입");

        filledView.setBackgroundResource(R.drawable.custom_button_1);
        unfilledView.setBackgroundResource(R.drawable.custom_button_1_selected);
    }

    FormListFragment selectionFragment;

    private void setupSelection() {
        selectionFragment = createSelectionFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.fragmentContainer, selectionFragment).commitAllowingStateLoss();
        // A discount of 0 hides the toggles and leaves both unselected, so filledView.isSelected()
        // is false and the confirm and apply buttons report false.
        if (getArguments().getInt(discountKey) == 0) {
            getView().findViewById(R.id.applyContainer).setVisibility(View.GONE);
        } else {
            getView().findViewById(R.id.applyContainer).setVisibility(View.VISIBLE);
            boolean isFilledForm = getArguments().getBoolean(applyKey);
            filledView.setSelected(isFilledForm);
            unfilledView.setSelected(!isFilledForm);
        }
        View.OnClickListener applyListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the already-selected row changes nothing; clicking the other row swaps
                // the selection.
                if (!v.isSelected()) {
                    filledView.setSelected(v.equals(filledView));
                    unfilledView.setSelected(v.equals(unfilledView));
                }
            }
        };
        filledView.setOnClickListener(applyListener);
        unfilledView.setOnClickListener(applyListener);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Product> ret = null;
                // telecomYes needs a non-empty item list in the child and reports its selected
                // items; on an empty list it shows a toast and returns without dismissing.
                // telecomApply reports the toggle state with a null list.
                if (v.getId() == R.id.telecomYes || v.getId() == R.id.telecomApply) {
                    if (v.getId() == R.id.telecomYes) {
                        if(selectionFragment.getItems() == null || selectionFragment.getItems().isEmpty()) {
                            ToastUtil.show(requireContext(), "서식지를 선택해주세요.");
                            return;
                        }
                        ret = selectionFragment.getSelectedItems();
                    }
                    if (selectListener != null) {
                        selectListener.onSelect(filledView.isSelected(), ret);
                    }
                } else if (selectListener != null) {
                    // The cancel path reports the values the dialog was opened with, ignoring the
                    // toggles. It hands over a new list holding the original products, or null
                    // when none was given.
                    ArrayList<Product> selected = StringUtils.getParcelableArrayList(getArguments(), "_P_SELECTED_LIST", Product.class);
                    ArrayList<Product> items = selected == null ? null : new ArrayList<>(selected);
                    selectListener.onSelect(getArguments().getBoolean(applyKey, false), items);
                }
                // Reached on every path except the empty-list return, whether or not a listener is
                // set.
                dismiss();
            }
        };
        getView().findViewById(R.id.telecomYes).setOnClickListener(listener);
        getView().findViewById(R.id.telecomApply).setOnClickListener(listener);
        getView().findViewById(R.id.telecomNo).setOnClickListener(listener);
    }


    private FormListFragment createSelectionFragment() {
        // After recreation the existing child in the container is reused with its arguments
        // updated. Otherwise a plan or apply form child is created from mobileMode.
        BaseFormFragment f = (BaseFormFragment) getChildFragmentManager().findFragmentById(R.id.fragmentContainer);
        if(f == null) {
            f = mobileMode ? new PlanFormFragment() : new ApplyFormFragment();
        }
        Bundle args = f.getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putSerializable("telecom", telecom);
        args.putSerializable("subTelecom", subTelecom);
        args.putParcelable("_P_PRINT_DATA", StringUtils.getParcelable(getArguments(), "_P_PRINT_DATA", PortRequest.class));
        // The child is told it serves pre-applications for the adult customer group, loads
        // automatically, and starts from the selected list passed in plus the single base item.
        args.putSerializable("_P_FORM_GROUP", CustomerType.ADULT);
        args.putBoolean("_P_IS_FOR_PREAPP", true);

        args.putBoolean("_P_AUTO_LOAD", true);
        args.putParcelableArrayList("_P_SELECTED_LIST", StringUtils.getParcelableArrayList(getArguments(), "_P_SELECTED_LIST", Product.class));
        ArrayList<Product> base = new ArrayList<>();
        base.add(baseItem);
        args.putParcelableArrayList("_P_BASE_LIST", base);
        f.setArguments(args);
        return f;
    }


    OnSelectListener selectListener;

    public void setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * apply carries the toggle or original flag; items is null for telecomApply and may be null
     * when cancelling.
     */
    interface OnSelectListener {
        void onSelect(boolean apply, ArrayList<Product> items);
    }


    @Override
    protected int computeWidth() {
        // Screen width minus the larger of the minimum-width dimension and twice the status bar
        // height. Example: 1080 - max(96, 2 * 72) = 1080 - 144 = 936 px.
        int minWidth = Math.max(requireContext().getResources().getDimensionPixelSize(R.dimen.custom_alert_dialog_minWidth), StringUtils.getStatusBarHeight(requireContext()) * 2);
        return StringUtils.getScreenWidth(getDialog().getWindow().getWindowManager()) - minWidth;
    }
    @Override
    protected int computeHeight() {
        // Derived from screen width, not height: a 1080 px wide screen gives 810 px.
        return (int) (StringUtils.getScreenWidth(getDialog().getWindow().getWindowManager()) * 0.75f);
    }

    /**
     * The constructor takes the carrier and print data. The other fields keep their defaults
     * (null, 0, false) unless their setters are called. build() writes each field under the key
     * that the fragment reads back.
     */
    public static class Builder {
        Carrier telecom;
        Carrier subTelecom;
        PortRequest printData;
        /**
         * Raw list passed to putParcelableArrayList; its elements are read back as Product.
         */
        ArrayList selectedList;
        int discount;
        boolean apply;
        boolean mobileMode;

        public Builder(Carrier telecom, PortRequest portRequest) {
            this.telecom = telecom;
            this.printData = portRequest;
        }

        public TelecomApplyFragment build() {
            Bundle args = new Bundle();
            args.putSerializable("telecom", telecom);
            args.putSerializable("subTelecom", subTelecom);
            args.putParcelable("_P_PRINT_DATA", printData);
            args.putParcelableArrayList("_P_SELECTED_LIST", selectedList);
            args.putInt(discountKey, discount);
            args.putBoolean(applyKey, apply);
            args.putBoolean("isMobileMode", mobileMode);

            TelecomApplyFragment f = new TelecomApplyFragment();
            f.setArguments(args);
            return f;
        }

        public void setApply(boolean apply) {
            this.apply = apply;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }

        public void setMobileMode(boolean mobileMode) {
            this.mobileMode = mobileMode;
        }

        public void setSelectedList(ArrayList selectedList) {
            this.selectedList = selectedList;
        }

        public void setSubTelecom(Carrier subTelecom) {
            this.subTelecom = subTelecom;
        }
    }
}
