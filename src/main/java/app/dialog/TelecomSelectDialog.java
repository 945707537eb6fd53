/*
 * Shows a dialog where the user picks a carrier (or a normal/SOHO type) and one of several
 * numbered lines, then reports the choice. Builder.build writes every setting into the arguments
 * bundle under the static keys, and onCreate reads them back into fields. onViewCreated then
 * builds the carrier row and the line rows from those fields. The click handlers update the shared
 * fields selectedTelecom, sohoType and selectedPosition, and the confirm handler checks them and
 * passes them to OnConfirmListener. The listeners are plain fields and are not in the bundle, so
 * they must be set on the instance after build.
 */
package app.dialog;

import app.util.ToastUtil;
import app.util.StringUtils;

import app.model.SohoType;

import app.model.PlanDetail;

import app.telecom.Carrier;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import core.monkeysphone.R;

public class TelecomSelectDialog extends BaseDialog {
    /**
     * This default length is replaced in onCreate by the length of the array stored in the bundle.
     */
    PlanDetail[] dalmelinList = new PlanDetail[5];
    /**
     * Filled in onCreate from one bundle entry per index. Its first element decides whether the
     * carrier row or the normal/SOHO view is built.
     */
    Carrier[] telecomList;
    /**
     * Starts as the bundle value (the first carrier when set through setTelecomList) and is
     * overwritten by carrier or SOHO clicks. If it is null, confirm does not call the listener.
     */
    Carrier selectedTelecom;
    /**
     * Only read from the bundle and passed unchanged to the confirm listener; no click in this
     * dialog changes it.
     */
    Carrier selectedSubTelecom;
    /**
     * Stays NORMAL unless the bundle holds a SohoType or the user taps one of the two options.
     */
    SohoType sohoType = SohoType.NORMAL;
    OnConfirmListener confirmListener;
    View.OnClickListener closeListener;
    LinearLayout telecomLayout;
    LinearLayout dalmelinLayout;
    /**
     * Index into dalmelinList of the chosen row. It also decides which row starts selected.
     */
    int selectedPosition = 0;
    /**
     * Replaced in onCreate by the bundle string, which is null when the Builder's message was
     * never set.
     */
    String message = "결합정보가 확인됩니다. 연동하시겠습니까?";
    boolean selectTelecom, selectDalmelin;

    /**
     * Builder.build and onCreate both use these keys, so the two sides only line up while the keys
     * stay identical.
     */
    private static String keyMessage = "_P_MESSAGE";
    private static String keySelectedPosition = "_P_SELECTED_POSITION";
    private static String keyIsSelectTelecom = "_P_IS_SELECT_TELECOM";
    private static String keyIsSelectDalmelin = "_P_IS_SELECT_DALMELIN";
    private static String keySelectedTelecom = "_P_SELECTED_TELECOM";
    private static String keySelectedSubTelecom = "_P_SELECTED_SUBTELECOM";
    private static String keyListSize = "_P_LIST_SIZE";
    private static String keyTelecomListPrefix = "_P_LIST_ ";
    private static String keyDalmelinList = "_P_DALMELIN_LIST";

    /**
     * The static getters let other classes in this package use the same keys as the Builder.
     */
    static String getMessageKey() {
        return keyMessage;
    }
    static String getSelectedPositionKey() {
        return keySelectedPosition;
    }
    static String getListSizeKey() {
        return keyListSize;
    }
    static String getTelecomListKeyPrefix() {
        return keyTelecomListPrefix;
    }
    static String getSelectedSubTelecomKey() {
        return keySelectedSubTelecom;
    }
    static String getSelectedTelecomKey() {
        return keySelectedTelecom;
    }
    static String getDalmelinListKey() {
        return keyDalmelinList;
    }
    static String getIsSelectTelecomKey() {
        return keyIsSelectTelecom;
    }
    static String getIsSelectDalmelinKey() {
        return keyIsSelectDalmelin;
    }

    /**
     * Inflates a two-option toggle. Neither option starts selected, so confirm rejects the choice
     * until one is tapped.
     */
    private View createSohoTypeView(Carrier carrier) {

        View view = View.inflate(getContext(), R.layout.item_soho_type, null);

        View[] array = new View[]{
                view.findViewById(R.id.normal),
                view.findViewById(R.id.soho)
        };

        // The bound 2 matches the two views in the array.
        for (int i = 0; i < 2; i++) {
            final int index = i;
            array[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the option that is already selected does nothing; otherwise only the
                    // tapped option is marked selected.
                    if (!v.isSelected()) {
                        for (int j = 0; j < array.length; j++)
                            array[j].setSelected(j == index);
                        // Read after the loop, so sohoType follows the newly selected option:
                        // index 1 gives SOHO and index 0 gives NORMAL.
                        sohoType = array[1].isSelected() ? SohoType.SOHO : SohoType.NORMAL;
                        selectedTelecom = carrier;
                    }
                }
            });
        }

        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return view;
    }

    /**
     * Each item has width 0 and weight 1, so all items share the row equally; with three carriers
     * each gets a third, minus the margins.
     */
    private View createTelecomItemView(Carrier carrier, boolean divideSign) {
        int padding6 = getContext().getResources().getDimensionPixelSize(R.dimen.dp06);

        LinearLayout itemView = new LinearLayout(getContext());
        itemView.setLayoutParams(new LinearLayout.LayoutParams(0, getResources().getDimensionPixelSize(R.dimen.dp24_5), 1));
        itemView.setOrientation(LinearLayout.HORIZONTAL);
        itemView.setGravity(Gravity.CENTER);
        itemView.setBackgroundResource(R.drawable.telecom_select_btn);
        itemView.setPadding(padding6, padding6, padding6, padding6);

        // divideSign is false only for the first item, so the gap goes between items and not
        // before the first one.
        if (divideSign)
            ((LinearLayout.LayoutParams) itemView.getLayoutParams()).setMargins(padding6, 0, 0, 0);

        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setImageResource(carrier.getIconResId());
        itemView.addView(imageView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped item becomes the only selected child of its parent row, and its
                // carrier becomes selectedTelecom. Tapping an item that is already selected does
                // nothing.
                if (!view.isSelected()) {
                    view.setSelected(true);
                    ViewGroup viewGroup = (ViewGroup) view.getParent();
                    for (int i = 0; i < viewGroup.getChildCount(); i++) {
                        viewGroup.getChildAt(i).setSelected(view.equals(viewGroup.getChildAt(i)));
                    }
                    selectedTelecom = carrier;
                }
            }
        });

        return itemView;
    }

    /**
     * Reads telecomList[0], so the caller must first check that the list is not empty, as
     * onViewCreated does.
     */
    private void addTelecomViews() {

        // LG shows a normal/SOHO choice instead of a row of carriers
        Carrier firstTelecom = telecomList[0];
        if (firstTelecom == Carrier.LG) {
            View sohoTypeView = createSohoTypeView(firstTelecom);
            telecomLayout.addView(sohoTypeView);
        } else {
            for (int i = 0; i < telecomList.length; i++) {
                View item = createTelecomItemView(telecomList[i], i != 0);
                telecomLayout.addView(item);
            }
        }
    }

    /**
     * Adds one row per entry, numbered from 1. Entries with a display name get text and a button
     * background; null or unnamed entries show only the numbered hint on white.
     */
    private void addDalmelinViews() {
        for (int i = 0; i < dalmelinList.length; i++) {
            final int position = i;
            TextView textView = new TextView(getContext());
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getContext().getResources().getDimensionPixelSize(R.dimen.dp19)));
            textView.setGravity(Gravity.CENTER);
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.dp14_5));
            textView.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.selector_color_717171));
            textView.setHint((i + 1) + "회선");
            textView.setHintTextColor(0xffaaaaaa);

            if (dalmelinList[i] != null && !StringUtils.isEmpty(dalmelinList[i].getDisplayName())) {
                textView.setBackgroundResource(R.drawable.dalmelin_select_btn);
                textView.setText((i + 1) + "회선 (" + dalmelinList[i].getDisplayName() + ")");
            } else
                textView.setBackgroundColor(Color.WHITE);

            // The starting selection follows selectedPosition even when that row is empty.
            textView.setSelected(i == selectedPosition);

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The hint does not count as text, so rows that show only the hint can never
                    // be chosen. For example, a null entry at index 2 ignores taps.
                    if (!v.isSelected() && ((TextView) v).getText().length() > 0) {
                        v.setSelected(true);
                        ViewGroup viewGroup = (ViewGroup) v.getParent();
                        for (int i = 0; i < viewGroup.getChildCount(); i++) {
                            viewGroup.getChildAt(i).setSelected(v.equals(viewGroup.getChildAt(i)));
                        }
                        // position is a final copy of the loop index, so each listener records its
                        // own row.
                        selectedPosition = position;
                    }
                }
            });
            dalmelinLayout.addView(textView);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        message = bundle.getString(keyMessage);
        selectedPosition = bundle.getInt(keySelectedPosition);
        selectTelecom = bundle.getBoolean(keyIsSelectTelecom);
        selectDalmelin = bundle.getBoolean(keyIsSelectDalmelin);
        selectedTelecom = (Carrier) StringUtils.getSerializableCompat(bundle, keySelectedTelecom, Carrier.class);
        selectedSubTelecom = (Carrier) StringUtils.getSerializableCompat(bundle, keySelectedSubTelecom, Carrier.class);
        // A missing size reads as 0 and gives an empty list, which hides the carrier row in
        // onViewCreated.
        telecomList = new Carrier[bundle.getInt(keyListSize)];
        // The SOHO type is only applied when the bundle has one; otherwise NORMAL is kept.
        SohoType savedSohoType = (SohoType) StringUtils.getSerializableCompat(bundle, "_P_SOHO_TYPE", SohoType.class);
        if (savedSohoType != null)
            sohoType = savedSohoType;
        for (int i = 0; i < telecomList.length; i++)
            telecomList[i] = (Carrier) StringUtils.getSerializableCompat(bundle, keyTelecomListPrefix + i, Carrier.class);

        // When the array is absent, dalmelinList keeps its five null slots. If line selection is
        // on, that gives five hint-only rows that cannot be picked.
        final Parcelable[] dalmelinListParcelable = (Parcelable[]) StringUtils.getParcelableArray(bundle, keyDalmelinList, PlanDetail.class);
        if (dalmelinListParcelable != null) {
            dalmelinList = new PlanDetail[dalmelinListParcelable.length];
            for (int k = 0; k < dalmelinListParcelable.length; k++)
                dalmelinList[k] = (PlanDetail) dalmelinListParcelable[k];
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_telecom_select, container, false);
        return view;
    }

    public void setCloseListener(View.OnClickListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setConfirmListener(TelecomSelectDialog.OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        telecomLayout = getView().findViewById(R.id.telecom_layout);
        dalmelinLayout = getView().findViewById(R.id.dalmelin_layout);
        TextView messageView = getView().findViewById(R.id.message);
        // The carrier row is built only when selection is on and carriers exist; otherwise it is
        // hidden, and the confirm handler sees no first child.
        if (selectTelecom && telecomList.length > 0)
            addTelecomViews();
        else
            telecomLayout.setVisibility(View.GONE);

        if (selectDalmelin) {
            dalmelinLayout.setVisibility(View.VISIBLE);
            addDalmelinViews();
        } else
            dalmelinLayout.setVisibility(View.GONE);
        messageView.setText(message);

        // Cancel and confirm share this handler. Cancel only reaches dismiss, while confirm checks
        // the choice first.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.confirm) {
                    if (confirmListener != null) {
                        // With no carrier chosen, a toast is shown and the dialog still closes,
                        // because only the checks below return early.
                        if (selectedTelecom == null)
                            ToastUtil.show(getContext(), "통신사를 선택해주세요.");
                        else if (telecomLayout.getChildAt(0) != null) {
                            boolean selected = false;
                            String toastMsg = "";

                            // In the SOHO case, confirm needs one of the two options to be
                            // selected. The preset carrier alone does not count.
                            if (selectedTelecom == Carrier.LG && telecomLayout.getChildAt(0) instanceof ConstraintLayout) {
                                for (int i = 0; i < ((ConstraintLayout) telecomLayout.getChildAt(0)).getChildCount(); i++) {
                                    selected = ((ConstraintLayout) telecomLayout.getChildAt(0)).getChildAt(i).isSelected();
                                    if (selected)
                                        break;
                                }
                                toastMsg = "연동할 상담을 선택해주세요";
                            } else if (Carrier.hasSubCarriers(selectedTelecom)) {
                                for (int i = 0; i < telecomLayout.getChildCount(); i++) {
                                    selected = telecomLayout.getChildAt(i).isSelected();
                                    if (selected)
                                        break;
                                }
                                toastMsg = "연동할 통신사를 선택해주세요";
                            }

                            // For example, a carrier preset from the bundle with no item tapped
                            // shows the toast and returns, so the dialog stays open.
                            if (!selected && !StringUtils.isEmpty(toastMsg)) {
                                ToastUtil.showToast(context, toastMsg);
                                return;
                            }
                            confirmListener.onConfirm(selectedTelecom, selectedSubTelecom, selectedPosition, sohoType);
                        } else
                            confirmListener.onConfirm(selectedTelecom, selectedSubTelecom, selectedPosition, sohoType);
                    }
                }
                // Runs after cancel and after every confirm path except the early return above.
                dismiss();
            }
        };

        getView().findViewById(R.id.cancel).setOnClickListener(onClickListener);
        getView().findViewById(R.id.confirm).setOnClickListener(onClickListener);
        // Only the close button calls closeListener; cancel closes the dialog without it.
        getView().findViewById(R.id.xButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null)
                    closeListener.onClick(v);
                dismiss();
            }
        });
    }

    @Override
    protected int computeWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int computeHeight() {
        // Height is 60% of the screen, so a 2000 px screen gives 1200. getDialog must already
        // exist, so this is only valid while the dialog is shown.
        return (int) (StringUtils.getScreenHeight(getDialog().getWindow().getWindowManager()) * 0.6f);
    }

    /**
     * Receives the chosen carrier, the sub-carrier from the bundle, the line index and the SOHO
     * type.
     */
    public interface OnConfirmListener {
        void onConfirm(Carrier telecom, Carrier subTelecom, int selectedPosition, SohoType sohoType);
    }

    /** Gets the picked carrier and its host network (or null) with the dialog, which it may close. */
    public interface OnTelecomSelectListener {
        void onSelected(DialogFragment dialog, Carrier telecom, Carrier subTelecom);
    }

    public void setOnTelecomSelectListener(OnTelecomSelectListener listener) {
        // Replaces any earlier confirm listener and drops the position and the SOHO type.
        setConfirmListener((telecom, subTelecom, position, sohoType) -> listener.onSelected(this, telecom, subTelecom));
    }

    /** Shows the carrier choice with the carrier selected; it closes once the listener has the pick. */
    public static void showSelectDialog(FragmentActivity activity, Carrier carrier, OnTelecomSelectListener listener) {
        Builder builder = new Builder();
        // setIncludeSub preselects the first carrier through setTelecomList, so the next line must
        // run after it to make the given carrier the preselected one.
        builder.setIncludeSub(true);
        builder.selectedTelecom = carrier;
        TelecomSelectDialog dialog = builder.build();
        dialog.setOnTelecomSelectListener((shown, telecom, subTelecom) -> {
            // The listener runs first and the dialog is closed after it returns.
            listener.onSelected(shown, telecom, subTelecom);
            shown.dismiss();
        });
        dialog.show(activity.getSupportFragmentManager(), TelecomSelectDialog.class.getName());
    }

    /**
     * Collects settings and writes them all into the arguments. build reads telecomList.length, so
     * setTelecomList or setIncludeSub must be called before build.
     */
    public static class Builder {
        String message;
        Carrier selectedTelecom;
        Carrier selectedSubTelecom;
        Carrier[] telecomList;
        PlanDetail[] dalmelinList;
        int selectedPosition = 0;
        boolean selectTelecom, selectDalmelin;

        public void setMessage(String message) {
            this.message = message;
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        public void setTelecomList(Carrier[] telecomList) {
            // Preselects the first carrier, so the array must not be empty.
            selectedTelecom = telecomList[0];
            this.telecomList = telecomList;
        }

        /** Offers the carriers to choose from, with the host network of those on several. */
        public void setIncludeSub(boolean includeSub) {
            // true uses Carrier.list(); false uses a fixed array of three carriers. Either way
            // carrier selection is turned on.
            setTelecomList(includeSub ? Carrier.list() : new Carrier[]{Carrier.SKT, Carrier.KT, Carrier.LG});
            setSelectTelecom(true);
        }

        public void setSelectTelecom(boolean selectTelecom) {
            this.selectTelecom = selectTelecom;
        }

        public void setSelectDalmelin(boolean selectDalmelin) {
            this.selectDalmelin = selectDalmelin;
        }

        public void setDalmelinList(PlanDetail[] dalmelinList) {
            this.dalmelinList = dalmelinList;
        }

        public TelecomSelectDialog build() {
            Bundle bundle = new Bundle();
            bundle.putString(keyMessage, message);
            bundle.putInt(keySelectedPosition, selectedPosition);
            bundle.putBoolean(keyIsSelectTelecom, selectTelecom);
            bundle.putBoolean(keyIsSelectDalmelin, selectDalmelin);
            bundle.putSerializable(keySelectedTelecom, selectedTelecom);
            bundle.putSerializable(keySelectedSubTelecom, selectedSubTelecom);
            // Carriers are stored one per key, with the index appended to the prefix, plus a
            // separate count. For example, three carriers give the prefix followed by 0, 1 and 2,
            // with a size of 3. onCreate needs that count to know how many keys to read back.
            bundle.putInt(keyListSize, telecomList.length);
            for (int i = 0; i < telecomList.length; i++)
                bundle.putSerializable(keyTelecomListPrefix + i, telecomList[i]);
            // A null array is stored as null, and onCreate then keeps its default of five empty
            // slots.
            bundle.putParcelableArray(keyDalmelinList, dalmelinList);
            TelecomSelectDialog dialog = new TelecomSelectDialog();
            dialog.setArguments(bundle);
            return dialog;
        }
    }
}
