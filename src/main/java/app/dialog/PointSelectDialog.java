/*
 * Dialog where the user sets a point amount and a list of coupon or voucher numbers for a carrier,
 * then reports them through PointSelectedListener. PointDialogBuilder writes the carrier, the
 * initial list, the default amount and the maximum into the arguments. onCreateView reads them
 * through readArguments, sets carrier-specific texts and images, and fires a request whose
 * response fills couponList and linkUrl for the image popup and the external link. The amount is
 * edited in NumberInputDialog and the numbers in NumberInputDialog2, and both write back into this
 * dialog's fields. The back key runs confirmCancel, which asks before closing only when the list
 * or the amount differs from the arguments.
 */
package app.dialog;

import app.R;

import app.api.response.ApiRequest;
import app.api.response.ApiResponse2;
import app.api.response.MakerListParser;
import app.telecom.Carrier;
import app.util.MessageDialog;
import app.util.ResultListener;
import app.util.StringUtils;
import app.util.ToastUtil;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.Arrays;

public class PointSelectDialog extends BaseDialog {

    /**
     * Stays null until the request answers with result "Y"; the coupon-find click checks for null
     * or empty before opening the popup.
     */
    ArrayList couponList = null;
    ArrayList pointList;
    ConstraintLayout linkLayout;
    TextView pointText, pointOneButton, pointTwoButton, pointListText;
    Carrier carrier;
    /**
     * selectedPoint is the current amount. maxPoint caps what the amount input dialog accepts and
     * is Integer.MAX_VALUE when no maximum was given.
     */
    int selectedPoint, maxPoint;

    ConstraintLayout couponLayout, numberLayout;
    ImageView resetIcon, infoIcon;
    /**
     * Stays empty until the request succeeds; the link click passes it to the view intent as it
     * is.
     */
    String linkUrl = "";
    PointSelectedListener listener;

    /**
     * Compares the current state with the launch arguments. The list counts as changed when
     * exactly one side is null, when the sizes differ, or when any position holds a different
     * string; the amount counts as changed when it differs from pDefaultPoint. Unchanged state
     * dismisses at once; otherwise a confirmation dialog is shown.
     */
    public void confirmCancel() {
        ArrayList<String> dList = getArguments().getStringArrayList("pList");
        int defaultPoint = getArguments().getInt("pDefaultPoint");

        boolean isChanged = false;

        if (dList != null || pointList != null) {
            // XOR is true when exactly one list is null, so the size comparison below only runs
            // when both lists are present.
            if (dList == null ^ pointList == null) {
                isChanged = true;
            } else if (dList.size() == pointList.size()) {
                for (int i = 0; i < dList.size(); i++) {
                    // Order counts: ["A", "B"] against ["B", "A"] is a change.
                    if (!dList.get(i).equals(pointList.get(i))) {
                        isChanged = true;
                        break;
                    }
                }
            } else {
                isChanged = true;
            }
        }

        if (defaultPoint != selectedPoint) isChanged = true;

        if (!isChanged) {
            dismiss();
            return;
        }

        MessageDialog dialog = new MessageDialog(getContext());
        dialog.setMessage((carrier == Carrier.SKT ? "T모아 쿠폰" : "포인트파크") + " 적용을 취소하겠습니까?");
        // Confirming dismisses this dialog without calling the point listener.
        dialog.setPositiveButton(this::onCancelClick);
        dialog.setNegativeButton(null);
        dialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View om = inflater.inflate(R.layout.point_view, container, false);
        linkLayout = om.findViewById(R.id.ppd_link);
        couponLayout = om.findViewById(R.id.ppd_coupon_find);
        numberLayout = om.findViewById(R.id.ppd_number_input);
        infoIcon = om.findViewById(R.id.btn_ppd_input_info);
        pointText = om.findViewById(R.id.ppd_number_indicator);
        resetIcon = om.findViewById(R.id.imgRemove);

        pointOneButton = om.findViewById(R.id.payAction);
        pointTwoButton = om.findViewById(R.id.payAction1);
        pointListText = om.findViewById(R.id.pointListText);

        // Must run after the views above are found, because it writes into pointText and
        // pointListText. It also sets carrier before applyCarrierStyle reads it.
        readArguments();
        applyCarrierStyle(om, carrier);

        ApiRequest req = new MakerListParser(getContext()) {
            @Override
            public void onResponse(int token, ApiResponse2 response) {
                // Only a "Y" result fills the fields; any other result leaves couponList null and
                // linkUrl empty.
                if (response.getResult().equals("Y")) {
                    couponList = new ArrayList();
                    couponList = response.getList();
                    linkUrl = response.getUrl();
                }
            }
        };
        // The request type and the telecom index both follow the carrier read from the arguments.
        String type = carrier == Carrier.SKT ? "T_MOA_COUPON" : "POINT_PARK";
        req.addParam("tk_idx", Carrier.getTelecomIdx(carrier, null));
        req.addParam("PPD_type", type);
        req.execute(true, false);

        View.OnClickListener ppdinputView = new View.OnClickListener() {
            // Wrapper so that a method reference can be handed to the amount dialog and feed
            // setSelectedPoint.
            private void selectPoint(int point) {
                setSelectedPoint(point);
            }

            public void onClick(View v) {
                if (v.getId() == R.id.ppd_number_indicator) {
                    NumberInputDialog.Builder builder = new NumberInputDialog.Builder();
                    builder.setUnit("원");
                    // The amount dialog is capped at maxPoint; the confirmed value replaces
                    // selectedPoint with no further check here.
                    builder.setMaxValue(maxPoint);
                    builder.setOverMessage("최대 적용가능금액을 초과하였습니다");
                    builder.setInfoMessage("최대 적용 가능 금액은 " + StringUtils.formatNumber("" + maxPoint) + "원 입니다");
                    NumberInputDialog dialog = builder.build();
                    dialog.setOnValueConfirmedListener(this::selectPoint);
                    dialog.show(getParentFragmentManager(), NumberInputDialog.class.getSimpleName());
                } else if (v.getId() == R.id.ppd_link) {
                    try {
                        // If no activity can handle the URL, ActivityNotFoundException is thrown,
                        // and it becomes a toast instead of a crash.
                        Intent intent = StringUtils.createViewIntent(linkUrl);
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        ToastUtil.show(getContext(), "페이지를 찾을 수 없습니다.");
                    }

                } else if (v.getId() == R.id.ppd_coupon_find) {

                    if (couponList != null && !couponList.isEmpty()) {
                        ImagePopupFragment.ImagePopupBuilder builder = new ImagePopupFragment.ImagePopupBuilder(carrier == Carrier.SKT ? "T모아 쿠폰이란 ?" : "포인트 파크란 ?", couponList);
                        builder.setVerticalFit(false);
                        builder.build().show(getParentFragmentManager(), ImagePopupFragment.class.getSimpleName());
                    } else
                        ToastUtil.show(getContext(), "등록된 이미지가 없습니다.");
                } else if (v.getId() == R.id.ppd_number_input) {
                    boolean isSkt = carrier == Carrier.SKT;
                    String title = (isSkt ? "쿠폰" : "할인권") + "입력";
                    // The current pointList, which may be null, is handed over as the input
                    // dialog's starting rows.
                    NumberInputDialog2.NumberInputDialogBuilder builder = new NumberInputDialog2.NumberInputDialogBuilder(carrier, title, pointList);
                    // Only non-SKT carriers get the five-ticket hint, matching the five-row limit
                    // NumberInputDialog2 sets for them.
                    if (!isSkt) builder.setHint2("※ 최대 5장까지 사용가능");
                    NumberInputDialog2 dialog = builder.build();
                    dialog.setListener(new ResultListener() {
                        @Override
                        public void onResult(DialogFragment dialog, String[] numbers) {
                            // A null result comes from the input dialog's cancel button, and it
                            // keeps the previous list; the input dialog closes itself after this.
                            if (numbers == null) {
                                return;
                            } else {
                                // pointList is given a new list object and is never changed in
                                // place, so the list stored in the arguments stays as it was for
                                // confirmCancel to compare against.
                                pointList = new ArrayList(Arrays.asList(numbers));
                            }
                            updateListText();
                            dialog.dismiss();
                        }
                    });
                    dialog.show(getParentFragmentManager(), NumberInputDialog2.class.getSimpleName());
                } else if (v.getId() == R.id.imgRemove) {
                    // The reset icon sets the amount to 0 and leaves the number list unchanged.
                    setSelectedPoint(0);
                }
            }
        };

        resetIcon.setOnClickListener(ppdinputView);
        numberLayout.setOnClickListener(ppdinputView);
        couponLayout.setOnClickListener(ppdinputView);
        linkLayout.setOnClickListener(ppdinputView);
        pointText.setOnClickListener(ppdinputView);

        // These three views share onPointClick; the info icon matches neither button id, so it
        // only reaches the final dismiss.
        View.OnClickListener selectPointOne = this::onPointClick;
        infoIcon.setOnClickListener(selectPointOne);
        pointOneButton.setOnClickListener(selectPointOne);
        pointTwoButton.setOnClickListener(selectPointOne);
        return om;
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onPointClick(View view) {
        if (view.getId() == R.id.payAction || view.getId() == R.id.payAction1) {
            // payAction reports 0 and a null list, while payAction1 reports the current amount and
            // list; both then dismiss.
            boolean resetSelection = view.getId() == R.id.payAction;

            if (listener != null) {
                listener.onPointSelected(resetSelection ? 0 : selectedPoint, resetSelection ? null : pointList);
            }
        }

        dismiss();
    }

    /**
     * Back is acted on only at ACTION_UP, so one press opens a single confirmation instead of one
     * for the down event and one for the up event.
     */
    private boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
            confirmCancel();
        return true;
    }

    private void readArguments() {
        Bundle args = getArguments();

        carrier = StringUtils.getExtra(getArguments(), "telecom", Carrier.class);
        pointList = args.getStringArrayList("pList");
        // The defaults cover arguments built without the builder: an amount of 0 and no upper
        // limit.
        selectedPoint = args.getInt("pDefaultPoint", 0);
        maxPoint = args.getInt("pMax", Integer.MAX_VALUE);
        pointText.setText(StringUtils.formatNumber(selectedPoint + ""));

        pointListText.setVisibility(pointList == null || pointList.isEmpty() ? View.GONE : View.VISIBLE);
        updateListText();
    }

    /**
     * Drops the brackets from List.toString, so ["A1", "B2"] is shown as A1, B2; a null or empty
     * list hides the text view and clears it.
     */
    private void updateListText() {
        if (pointList != null && !pointList.isEmpty()) {
            pointListText.setVisibility(View.VISIBLE);
            String str = pointList.toString();
            str = str.substring(1, str.length() - 1);

            pointListText.setText(str);
        } else {
            pointListText.setVisibility(View.GONE);
            pointListText.setText("");
        }
    }

    public static class PointDialogBuilder {
        ArrayList list;
        int defaultPoint = 0, maxPoint = Integer.MAX_VALUE;
        Carrier carrier;

        public PointDialogBuilder setList(ArrayList list) {
            this.list = list;
            return this;
        }

        public PointDialogBuilder setDefaultPoint(int point) {
            defaultPoint = point;
            return this;
        }

        public PointDialogBuilder setMaxPoint(int maxPoint) {
            // Negative maximums are stored as 0, so -500 becomes 0.
            this.maxPoint = Math.max(0, maxPoint);
            return this;
        }

        public PointDialogBuilder setCarrier(Carrier carrier) {
            this.carrier = carrier;
            return this;
        }

        /**
         * Every field goes into the arguments, which readArguments later reads back, so the
         * dialog's starting state comes only from this Bundle.
         */
        public PointSelectDialog build() {
            PointSelectDialog pointSelectDialog = new PointSelectDialog();

            Bundle bundle = new Bundle();
            bundle.putSerializable("telecom", carrier);
            bundle.putStringArrayList("pList", list);
            bundle.putInt("pDefaultPoint", defaultPoint);
            bundle.putInt("pMax", maxPoint);

            pointSelectDialog.setArguments(bundle);
            return pointSelectDialog;
        }
    }

    /**
     * Only SKT gets the coupon texts and images; any other carrier, null included, gets the point
     * park set.
     */
    public void applyCarrierStyle(View view, Carrier carrier) {
        TextView title = view.findViewById(R.id.payPointTitle);
        TextView payListTitle = view.findViewById(R.id.payListTitle);
        ImageView link = view.findViewById(R.id.ppd_link_icon);
        ImageView couponFind = view.findViewById(R.id.ppd_coupon_find_iamge);
        TextView linkMsg = view.findViewById(R.id.ppd_link_msg);
        TextView inputPddTitle = view.findViewById(R.id.inputPddTitle);

        if (carrier == Carrier.SKT) {
            title.setText("T모아 쿠폰이란?");
            payListTitle.setText("T모아 쿠폰");
            inputPddTitle.setText("쿠폰 번호 입력");
            linkMsg.setText("쿠폰 조회\n및 발급");
            link.setImageResource(R.drawable.photo_mobile_cupon); // 이미지에 사용할 리소스 아이디를 지정해준다.
            couponFind.setImageResource(R.drawable.photo_mobile_cupon_find);
        } else {
            title.setText("포인트 파크란?");
            payListTitle.setText("포인트 파크");
            inputPddTitle.setText("할인권 입력");
            linkMsg.setText("할인권 조회\n및 발급");
            link.setImageResource(R.drawable.gratitude_sugg);
            couponFind.setImageResource(R.drawable.issue);
        }
    }

    public void setOnPointSelectedListener(PointSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectedPoint(int point) {
        selectedPoint = point;
        pointText.setText(StringUtils.formatNumber(point + ""));
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The key listener is installed on each start, and with it in place the back key goes to
        // confirmCancel.
        getDialog().setOnKeyListener(this::onKey);
    }

    @Override
    protected int computeWidth() {
        // The margin is the larger of the dimension resource and twice the status bar height: a
        // 40-pixel resource and a 60-pixel status bar give 120.
        int margin = Math.max(getContext().getResources().getDimensionPixelSize(R.dimen.pay_dialog_margin), StringUtils.getStatusBarHeight(getContext()) * 2);
        // Screen height minus that margin, for example 1920 - 120 = 1800.
        return StringUtils.getScreenHeight(getDialog().getWindow().getWindowManager()) - margin;
    }

    @Override
    protected int computeHeight() {
        int margin = Math.max(getContext().getResources().getDimensionPixelSize(R.dimen.pay_dialog_margin), StringUtils.getStatusBarHeight(getContext()) * 2);
        // Same margin rule applied to the screen width, for example 1080 - 120 = 960.
        return StringUtils.getScreenWidth(getDialog().getWindow().getWindowManager()) - margin;
    }

    public interface PointSelectedListener {
        /**
         * list is null when payAction was pressed; otherwise it is the current number list, which
         * may itself be null.
         */
        void onPointSelected(int selectedPoint, ArrayList list);
    }
}
