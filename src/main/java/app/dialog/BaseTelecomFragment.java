/*
 * Shows a carrier-specific selection dialog that hosts a child FormListFragment and passes the
 * user's choice to a SelectionListener. A subclass's FragmentBuilder creates the fragment and
 * stores the carriers and any preselected products in its arguments. onViewCreated reads the
 * carriers back, creates the child list and gives it the bundle from saveState, then wires the
 * carrier picker and the buttons. The fields telecom and subTelecom are shared state: they start
 * from the arguments, the picker replaces them, and they go to the child list and to the listener.
 * Subclasses supply the title, the mode, the view refresh and the order and product info.
 */
package app.dialog;

import core.monkeysphone.R;
import app.model.CustomerType;
import app.model.OrderBuilder;
import app.model.Product;
import confirm.ConfirmDialog;
import app.telecom.Carrier;
import app.util.StringUtils;
import app.util.ToastUtil;
import form.FormListFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public abstract class BaseTelecomFragment extends BaseDialog
{

    /**
     * Called with all six arguments null when btn_close is pressed; otherwise called from
     * onNextClicked.
     */
    public interface SelectionListener
    {
        void onSelected(CustomerType type, ArrayList<Product> productList, OrderBuilder orderBuilder, Carrier customerTelecom, Carrier customerSubTelecom, Carrier otherTelecom);
    }


    /**
     * Argument keys written here are the ones onViewCreated and saveState read back; "_P_IS_MOBILE" is not
     * read in this class.
     */
    public static abstract class FragmentBuilder
    {
        /**
         * The builder's state is copied into the arguments bundle only when build or
         * createArguments runs.
         */
        Carrier telecom;
        Carrier subTelecom;
        boolean mobile;
        /**
         * Stays null unless setSelectedItems is called, in which case a null list is stored under
         * "_P_SELECTED_LIST".
         */
        ArrayList selectedItems;


        public FragmentBuilder(Carrier telecom, Carrier subTelecom, boolean mobile)
        {
            this.telecom = telecom;
            this.subTelecom = subTelecom;
            this.mobile = mobile;
        }


        /**
         * Use build rather than createFragment alone: without these arguments onViewCreated finds
         * no carriers and saveState finds no product list.
         */
        public BaseTelecomFragment build()
        {
            BaseTelecomFragment fragment = createFragment();

            Bundle arg = createArguments();
            fragment.setArguments(arg);

            return fragment;
        }


        public Bundle createArguments()
        {
            Bundle b = new Bundle();

            // These keys must match the ones read in onViewCreated and written again in saveState.
            b.putSerializable("telecom", telecom);
            b.putSerializable("subTelecom", subTelecom);
            b.putBoolean("_P_IS_MOBILE", mobile);

            b.putParcelableArrayList("_P_SELECTED_LIST", selectedItems);

            return b;
        }


        public void setSelectedItems(ArrayList items)
        {
            this.selectedItems = items;
        }


        public abstract BaseTelecomFragment createFragment();
    }



    /**
     * Assigned in onViewCreated; saveState, the button handlers and the selection helpers all go
     * through it, so they must not run before the view exists.
     */
    FormListFragment listFragment;
    Carrier telecom;
    Carrier subTelecom;
    SelectionListener listener;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_form_related, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        telecom = (Carrier)StringUtils.getExtra(getArguments(), "telecom", Carrier.class);
        subTelecom = (Carrier)StringUtils.getExtra(getArguments(), "subTelecom", Carrier.class);

        // saveState reads listFragment.getArguments(), so listFragment has to be assigned before
        // saveState is called on the next line.
        listFragment = createSelectionFragment();
        listFragment.setArguments(saveState());

        getChildFragmentManager().beginTransaction().replace(R.id.content_holder, listFragment).commit();

        // Outside taps do not close the dialog, so it ends only through the close, cancel or next
        // buttons.
        getDialog().setCanceledOnTouchOutside(false);

        TextView titleView = getView().findViewById(R.id.tv_header);
        titleView.setText(getTitle());

        // The picker is wired before the images are set. Both are looked up through getView(),
        // which is only available from this point on.
        setupTelecomPicker();
        updateTelecomImages(telecom, subTelecom);


        getView().findViewById(R.id.btn_next).setOnClickListener((v) -> onNextClicked(v) );

        View.OnClickListener closeListener = (v) -> onCloseClicked(v);

        getView().findViewById(R.id.btn_close).setOnClickListener(closeListener);
        getView().findViewById(R.id.btn_cancel).setOnClickListener(closeListener);

        getView().findViewById(R.id.btn_reset).setOnClickListener( (v) -> onResetClicked(v) );
        getView().findViewById(R.id.btn_history_load).setOnClickListener( (v) -> onHistoryClicked(v) );
    }


    @Override
    public void onStart()
    {
        super.onStart();
        // Keeps the keyboard hidden and pans the window instead of resizing it while this dialog
        // is showing.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Runs on every onStart, so views reflect carrier changes made meanwhile.
        refreshViews();
    }


    @Override
    protected int computeWidth()
    {
        // Returns the screen height minus the larger of a dimension margin and twice the status
        // bar height. For example, a 40px dimension and a 24px status bar give a 48px margin, so a
        // 1920px screen yields 1872.
        int margin = Math.max(getContext().getResources().getDimensionPixelSize(R.dimen.dlg_height_margin), StringUtils.getStatusBarHeight(getContext()) * 2);
        return StringUtils.getScreenHeight(getDialog().getWindow().getWindowManager()) - margin;
    }


    public SelectionListener getListener()
    {
        return listener;
    }


    public void setListener(SelectionListener listener)
    {
        this.listener = listener;
    }


    /**
     * Instances of BaseFormFragment get no click listeners here, so tapping the carrier views does
     * nothing for them.
     */
    private void setupTelecomPicker() {
        if(this instanceof BaseFormFragment) {
            return;
        }

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.iv_telecom || v.getId() == R.id.tv_telecom) {
                    ConfirmDialog.DialogConfig.DialogBuilder builder = new ConfirmDialog.DialogConfig.DialogBuilder();
                    builder.setMobileMode(isMobileMode());

                    ConfirmDialog dialog = builder.build();
                    dialog.setResultListener(new ConfirmDialog.ResultListener() {
                        @Override
                        public void onResult(androidx.fragment.app.DialogFragment dialogFragment, Carrier telecom, Carrier subTelecom) {
                            updateTelecomImages(telecom, subTelecom);

                            BaseTelecomFragment.this.telecom = telecom;
                            BaseTelecomFragment.this.subTelecom = subTelecom;

                            refreshViews();
                            dialogFragment.dismiss();
                        }
                    });

                    dialog.show(getChildFragmentManager(), ConfirmDialog.class.getSimpleName());
                }
            }
        };

        getView().findViewById(R.id.iv_telecom).setOnClickListener(listener);
        getView().findViewById(R.id.tv_telecom).setOnClickListener(listener);
    }


    /**
     * A null telecom shows the text view and hides both icons. The second block can still make the
     * sub icon visible again when subTelecom is not null.
     */
    private void updateTelecomImages(Carrier telecom, Carrier subTelecom)
    {
        View tv = getView().findViewById(R.id.tv_telecom);

        ImageView mainView = getView().findViewById(R.id.iv_telecom);
        ImageView subView = getView().findViewById(R.id.iv_sub_telecom);

        if(telecom == null)
        {
            tv.setVisibility(View.VISIBLE);
            mainView.setVisibility(View.GONE);
            subView.setVisibility(View.GONE);
        }
        else
        {
            int icon;

            // SKT, KT and LG use fixed drawables; any other carrier supplies its own icon through
            // getIconResId.
            if(telecom == Carrier.SKT) {
                icon = R.drawable.icon_sk;
            } else if(telecom == Carrier.KT) {
                icon = R.drawable.icon_kt;
            } else if(telecom == Carrier.LG) {
                icon = R.drawable.icon_lg;
            } else {
                icon = telecom.getIconResId();
            }

            tv.setVisibility(View.GONE);
            ((ImageView)mainView).setImageResource(icon);
            mainView.setVisibility(View.VISIBLE);
        }


        if(subTelecom != null) {
            int icon;

            // Any sub carrier other than SKT or KT, including other Carrier values, gets the LG
            // sub icon.
            if(subTelecom == Carrier.SKT) {
                icon = R.drawable.icon_sk_sub;
            } else if(subTelecom == Carrier.KT) {
                icon = R.drawable.icon_kt_sub;
            } else {
                icon = R.drawable.icon_lg_sub;
            }

            ((ImageView)subView).setImageResource(icon);
            subView.setVisibility(View.VISIBLE);
        } else {
            subView.setVisibility(View.GONE);
        }
    }


    private void onCloseClicked(View v) {
        // Only btn_close reports an all-null selection; btn_cancel just calls dismiss.
        if(v.getId() == R.id.btn_close && listener != null) {
            listener.onSelected(null, null, null, null, null, null);
        }

        dismiss();
    }


    private void onNextClicked(View v) {
        // With nothing selected a toast shows and dismiss is not called, so the dialog stays.
        if(listFragment.getSelectedItems().size() == 0) {
            ToastUtil.show(getContext(), "서식지를 선택해주세요.");
        } else {
            // The selection is checked through getSelectedItems, but the payload comes from
            // getSelectedList. The same telecom value is passed as both customerTelecom and
            // otherTelecom.
            if(listener != null) {
                CustomerType productInfo = getProductInfo();
                ArrayList selectedItems = listFragment.getSelectedList();
                OrderBuilder orderInfo = getSelectionInfo(true);

                listener.onSelected(productInfo, selectedItems, orderInfo, telecom, subTelecom, telecom);
            }

            dismiss();
        }
    }


    private void onResetClicked(View v) {
        clearSelections();

        ToastUtil.show(getContext(), "선택하신 항목이 초기화되었습니다.");
    }


    private void onHistoryClicked(View v) {
        if(listFragment.isHistoryEmpty()) {
            ToastUtil.show(getContext(), "저장된 이력이 없습니다.");
        } else {
            ToastUtil.show(getContext(), "저장된 이력을 불러옵니다.");
            // Return value is dropped; any effect comes from writes into the bundle taken from
            // listFragment.getArguments().
            saveState();

            v.setSelected(true);
            restoreSelection();
        }
    }


    /**
     * Writes into the child list's own argument bundle when it has one, so the child sees these
     * values without setArguments. Each Product is copied through its copy constructor, so the
     * child never holds the instances stored in this dialog's arguments. For example, two stored
     * products become two new copies, and a missing list becomes an empty one.
     */
    protected Bundle saveState()
    {
        Bundle b = listFragment.getArguments();
        if(b == null)
            b = new Bundle();

        b.putSerializable("telecom", telecom);
        b.putSerializable("subTelecom", subTelecom);

        ArrayList newProductList = new ArrayList();
        ArrayList productList = StringUtils.getParcelableArrayList(getArguments(), "_P_SELECTED_LIST", Product.class);

        if(productList != null) {
            for (int i = 0; i < productList.size(); i++) {
                newProductList.add(new Product((Product) productList.get(i)));
            }
        }

        b.putParcelableArrayList("_P_SELECTED_LIST", newProductList);

        return b;
    }


    /**
     * Always passes the dialog's current carriers, which reflect any change made through the
     * picker.
     */
    protected void loadSelections(boolean restore, boolean scroll) {
        listFragment.loadSelections(restore, telecom, subTelecom, scroll);
    }


    protected void clearSelections() {
        listFragment.clearSelections();
    }


    protected void restoreSelection() {
        listFragment.restoreSelection();
    }



    protected abstract CustomerType getProductInfo();

    /**
     * onNextClicked calls this with true when it builds the listener payload.
     */
    protected abstract OrderBuilder getSelectionInfo(boolean scroll);

    protected abstract FormListFragment createSelectionFragment();

    /**
     * Called from onStart and after each carrier pick.
     */
    protected abstract void refreshViews();


    protected abstract String getTitle();
    protected abstract boolean isMobileMode();
}
