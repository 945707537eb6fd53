/*
 * Provides the shared base for dialogs that list selectable print items and send the selection to
 * one of four output targets: preview, framework, PC or share. TelecomBuilder packs the carriers
 * and mode flags into the fragment arguments, and onViewCreated reads them back, or reads saved
 * state, before wiring the output, close and manual buttons. Subclasses supply the title and
 * summary text and act on the chosen target in onActionSelected. setItemSelected marks an item
 * row, which refreshes the summary and lets the output buttons pass their selection check. The
 * binding exists only between onCreateView and onDestroyView, so every helper that touches it must
 * run inside that window.
 */
package app.dialog;

import core.monkeysphone.R;
import app.ui.binding.ItemPrintMenuBinding;
import app.ui.binding.TelecomDialogBinding;
import guide.print.GuidePrintDialogFragment;
import app.guidebook.GuidebookSortKt;
import app.model.CustomerType;
import app.model.PortRequest;
import app.model.Product;
import app.contract.form.ReceiptPdfGenerator;
import app.telecom.Carrier;
import app.util.ClickListener;
import app.util.StringUtils;
import app.util.ToastUtil;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

/**
 * [클래스명] 　　　　: BaseTelecomFragment2
 * [설명] 　　　　　　　　: 통신사 화면 출력 베이스 프래그먼트, 출력 방식 분기
 */
public abstract class BaseTelecomFragment2 extends BaseDialog {
    /**
     * Holds the customer request whose type setListener carries over when the request is replaced.
     */
    protected PortRequest listener;
    /*****************************************************
     * 뷰 컨트롤
     *****************************************************/
    protected TelecomDialogBinding binding;
    /**
     * Primary and secondary carrier from the arguments; either stays null when its key was absent
     * or was stored as null.
     */
    public Carrier telecom, subTelecom;
    public boolean mobileMode;
    boolean onlyMobileMain = false;
    /**
     * Cleared on every onStop; no code in this class sets it to true.
     */
    boolean refreshNeeded = false;

    /*****************************************************
     * 뷰 초기화
     *****************************************************/
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Inflated with attachToRoot false, because the fragment attaches the returned root
        // itself.
        binding = TelecomDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    protected abstract String getTitle();
    protected abstract String getSummaryText();

    /*****************************************************
     * 인자 읽기, 타이틀 지정 및 버튼 설정.
     *****************************************************/
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Touches outside the window do not cancel the dialog; closing goes through btnClose or
        // dismiss.
        setCanceledOnTouchOutside(false);
        // Saved state takes priority when it holds the keys, otherwise arguments from y() are used. Missing boolean keys
        // read as false, and missing carriers read as null.
        if (bundle == null || !bundle.containsKey("isMobileMode")) bundle = getArguments();
        if (bundle != null) {
            telecom = (Carrier) StringUtils.getSerializable(bundle, "telecom", Carrier.class);
            subTelecom = (Carrier) StringUtils.getSerializable(bundle, "subTelecom", Carrier.class);
            mobileMode = bundle.getBoolean("isMobileMode");
            onlyMobileMain = bundle.getBoolean("_P_IS_ONLY_MOBILE_MAIN_MODE");
        }
        // Each output button gets its own listener bound to one target, and that target reaches
        // onActionSelected only when at least one item row is selected.
        binding.btnPreview.setOnClickListener(createActionListener(ReceiptPdfGenerator.OutputTarget.PREVIEW));
        binding.btnFramework.setOnClickListener(createActionListener(ReceiptPdfGenerator.OutputTarget.FRAMEWORK));
        binding.btnPc.setOnClickListener(createActionListener(ReceiptPdfGenerator.OutputTarget.PC));
        binding.btnShare.setOnClickListener(createActionListener(ReceiptPdfGenerator.OutputTarget.SHARE));
        binding.tvTitle.setText(getTitle());
        binding.btnClose.setOnClickListener(this::onCloseClick);
        binding.btnManual.setOnClickListener(this::onMenuClick);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtils.hideKeyboard(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released so the destroyed view hierarchy is not retained; binding stays null until the
        // next onCreateView.
        binding = null;
    }

    @Override
    public void onStop() {
        super.onStop();
        refreshNeeded = false;
    }

    /*****************************************************
     * @desc 출력 방식 선택 시 호출
     *****************************************************/
    protected abstract void onActionSelected(ReceiptPdfGenerator.OutputTarget target);

    /*****************************************************
     * @desc 종료 버튼 클릭시
     *****************************************************/
    private void onCloseClick(View view) {
        StringUtils.hideKeyboard(getActivity());
        dismiss();
    }

    /*****************************************************
     * @desc 메뉴 버튼 클릭시
     *****************************************************/
    private void onMenuClick(View v) {
        // Opens the manual guide as a child dialog of this fragment.
        GuidePrintDialogFragment
                .Companion
                .newInstance("출력 메뉴얼")
                .show(getChildFragmentManager(), GuidePrintDialogFragment.class.getName());
    }

    /*****************************************************
     * @desc 출력 방식 선택 (미리보기, PC, 공유 등)
     *****************************************************/
    protected ClickListener createActionListener(ReceiptPdfGenerator.OutputTarget targetData) {
        // An item counts as chosen when its row in layoutItems is selected, which is the flag
        // setItemSelected sets, and the scan stops at the first selected row. With no row
        // selected, the toast text names the action from the button tapped: preview and share have
        // their own word, while PC and framework share the generic one.
        return new ClickListener() {
            @Override
            public void onSingleClick(View v) {
                boolean valid = false;
                for (int i = 0; i < binding.layoutItems.getChildCount(); i++) {
                    if (binding.layoutItems.getChildAt(i).isSelected()) {
                        valid = true;
                        break;
                    }
                }

                if (valid) {
                    onActionSelected(targetData);
                } else {
                    String failToastString = v == binding.btnPreview ? "미리보기" : v == binding.btnShare ? "공유" : "출력";
                    ToastUtil.show(getContext(), failToastString + "하실 항목을 선택해주세요");
                }
            }
        };
    }

    /*****************************************************
     * @desc 아이템을 리스트로 만든다...//
     *****************************************************/
    protected String getFormNames(List plans) {
        // Null yields an empty string; every element must be a Product.
        if (plans == null) return "";
        StringBuilder idNum = new StringBuilder();
        // Groups are built from consecutive equal memos in the order that sortSelectedFiles
        // returns.
        plans = GuidebookSortKt.sortSelectedFiles(plans);
        // Each group prints as memo(entries), with commas between entries and ", " between groups.
        // A status of 1 prints only the summary; any other status appends the status and 장.
        // Example with memo/summary/status A/x/1, A/y/2, B/z/1: i=0 writes "A(x, ", i=1 adds "y
        // 2장)", and i=2 adds ", B(z)", giving "A(x, y 2장), B(z)".
        for (int i = 0; i < plans.size(); i++) {
            //same memo will be bracketed together
            if (i == 0 || !((Product) plans.get(i)).getMemo().equals(((Product) plans.get(i - 1)).getMemo())) {
                if (i > 0) {
                    idNum.append(", ");
                }
                idNum.append(((Product) plans.get(i)).getMemo()).append("(");
            }
            if (((Product) plans.get(i)).getStatus() == 1) {
                idNum.append(((Product) plans.get(i)).getSummary());
            } else {
                idNum.append(((Product) plans.get(i)).getSummary()).append(" ").append(((Product) plans.get(i)).getStatus()).append("장");
            }

            // Closes the group when this is the last element or the next memo differs. The next
            // check adds the inner separator only when the group continues, so the two checks
            // never both fire.
            if (i == plans.size() - 1 || !((Product) plans.get(i)).getMemo().equals(((Product) plans.get(i + 1)).getMemo())) {
                idNum.append(")");
            }
            if (i < plans.size() - 1 && ((Product) plans.get(i)).getMemo().equals(((Product) plans.get(i + 1)).getMemo())) {
                idNum.append(", ");
            }
        }
        return idNum.toString();
    }

    /*****************************************************
     * @param view
     * @param selected
     * @descItem을 선택 한다...
     *****************************************************/
    protected void setItemSelected(View view, boolean selected) {
        // The selected flag set here is what createActionListener scans for.
        view.setSelected(selected);
        ItemPrintMenuBinding.bind(view).ivCheck.setVisibility(selected ? View.VISIBLE : View.GONE);
        // getSummaryText runs after the state change, so the summary reflects the new selection.
        setSummaryText(getSummaryText());
    }

    /*****************************************************
     * @param view
     * @param imgResId
     * @param title
     * @desc 항목 이미지와 제목 설정
     *****************************************************/
    protected void setItemContent(View view, int imgResId, String title) {
        // view must be an item row whose layout ItemPrintMenuBinding can bind, or bind throws.
        ItemPrintMenuBinding.bind(view).ivIcon.setImageResource(imgResId);
        ItemPrintMenuBinding.bind(view).tvTitle.setText(title);
    }

    /*****************************************************
     * @param items
     * @param reduceTitle
     * @return 압축된 제목
     * @desc 제목을 압축한다....
     *****************************************************/
    protected String getFileNameFromList(ArrayList items, boolean reduceTitle) {
        // Only items with status above 0 are listed. The comma is added only once something is
        // already written, so skipped leading items leave no stray separator. A status above 1
        // appends the count with 장 unless reduceTitle is set. Example: statuses 0, 1, 3 with
        // summaries a, b, c give "b, c 3장", or "b, c" when reduceTitle is true. Null or empty
        // input gives "".
        StringBuilder result = new StringBuilder();
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (((Product) items.get(i)).getStatus() > 0) {
                    if (i > 0 && result.length() > 0) {
                        result.append(", ");
                    }
                    result.append(((Product) items.get(i)).getSummary());
                    if (((Product) items.get(i)).getStatus() > 1 && !reduceTitle) {
                        result.append(" ");
                        result.append(((Product) items.get(i)).getStatus());
                        result.append("장");
                    }
                }
            }
        }
        return result.toString();
    }


    /*****************************************************
     * @param customer
     * @desc 고객 정보 설정
     *****************************************************/
    public void setListener(PortRequest customer) {
        // The old request's type moves onto the new one, so replacing the listener keeps the
        // chosen customer type. With no previous listener the new request's type is set to null,
        // and passing null drops the stored type.
        CustomerType formerProduct = this.listener == null ? null : this.listener.getType();
        this.listener = customer;
        if (customer != null) customer.setType(formerProduct);
    }

    /*****************************************************
     * @desc 요약 문구 설정
     *****************************************************/
    protected void setSummaryText(String summary) {
        // The emptiness test runs on the rendered text, so a summary made only of markup also
        // counts as empty and is centered.
        binding.tvSummary.setText(Html.fromHtml(summary));
        if (binding.tvSummary.length() == 0) {
            binding.tvSummary.setGravity(Gravity.CENTER);
        } else {
            binding.tvSummary.setGravity(Gravity.START);
        }
    }

    @Override
    protected int computeWidth() {
        // The inset is the larger of the fixed landscape margin and twice the status bar height.
        // Example: a 48 px margin and a 30 px status bar give an inset of 60, so a 1080 px wide
        // screen yields 1020. requireNonNull throws when this runs without a dialog.
        int inset = Math.max(getResources().getDimensionPixelSize(R.dimen.sar_landscape_margin_fixed), StringUtils.getStatusBarHeight(context) * 2);
        Dialog dialog = getDialog();
        Objects.requireNonNull(dialog);
        return StringUtils.getScreenWidth(dialog.getWindow().getWindowManager()) - inset;
    }

    @Override
    protected int computeHeight() {
        // Uses the same inset rule as the width, subtracted from the screen height.
        int inset = Math.max(getResources().getDimensionPixelSize(R.dimen.sar_landscape_margin_fixed), StringUtils.getStatusBarHeight(context) * 2);
        Dialog dialog = getDialog();
        Objects.requireNonNull(dialog);
        return StringUtils.getScreenHeight(dialog.getWindow().getWindowManager()) - inset;
    }

    /*****************************************************
     * @desc 인자를 담아 다이얼로그를 생성한다....
     *****************************************************/
    public abstract static class TelecomBuilder {
        /**
         * Carriers default to null and onlyMobileMain to false when their setters are never
         * called; the constructor fixes mobileMode.
         */
        Carrier telecom, subTelecom;
        boolean mobileMode, onlyMobileMain;

        public TelecomBuilder(boolean mobileMode) {
            this.mobileMode = mobileMode;
        }

        public void setTelecom(Carrier telecom) {
            this.telecom = telecom;
        }

        public void setSubTelecom(Carrier subTelecom) {
            this.subTelecom = subTelecom;
        }

        public void setOnlyMobileMain(boolean mode) {
            this.onlyMobileMain = mode;
        }

        /** The consultation screen's names: setTelecom, setSubTelecom and setOnlyMobileMain. */
        public void setCarrier(Carrier telecom) {
            setTelecom(telecom);
        }

        public void setSubCarrier(Carrier subTelecom) {
            setSubTelecom(subTelecom);
        }

        public void setDetailMode(boolean mode) {
            setOnlyMobileMain(mode);
        }

        /**
         * These keys must match the ones read in onViewCreated. Null carriers are stored as null.
         */
        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            bundle.putSerializable("telecom", telecom);
            bundle.putSerializable("subTelecom", subTelecom);
            bundle.putBoolean("isMobileMode", mobileMode);
            bundle.putBoolean("_P_IS_ONLY_MOBILE_MAIN_MODE", onlyMobileMain);
            return bundle;
        }

        /**
         * The subclass supplies the concrete fragment, and the arguments are attached here so that
         * onViewCreated can read them.
         */
        public BaseTelecomFragment2 build() {
            BaseTelecomFragment2 fragment = createFragment();
            fragment.setArguments(toBundle());
            return fragment;
        }

        protected abstract BaseTelecomFragment2 createFragment();
    }
}
