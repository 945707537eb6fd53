/*
 * Handles the response to an option-list request. When the result is "Y", it builds a list of
 * PriceItem entries and a matching list of display names, shows the names in an OptionDialog, and
 * on a click copies the chosen entry's texts into plan fields picked by viewId before calling
 * refreshViews. A positive additional discount replaces the server items with three fixed deferral
 * entries. Otherwise "미적용" comes first, followed by the server items, and deferral entries are
 * inserted ahead of any item named with "대납" when the carrier supports proxy payment. Any other
 * result code shows the server message as a toast.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import app.api.response.ApiResponse2;
import app.api.response.OptionAdapter;
import app.model.OptionRow;
import app.model.DeferralPolicy;
import app.model.PriceItem;
import app.spinner.OptionDialog;
import app.telecom.Carrier;
import app.util.ToastUtil;

import core.monkeysphone.R;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/**
 * 대납 옵션 리스트 및 선택 처리
 */
class OptionListAdapter extends OptionAdapter {

    /**
     * Source of the plan state read and written on every pick, and owner of the fragment manager
     * that hosts the dialog.
     */
    private final MobileDetailActivity activity;
    /**
     * btnJoinService (the join fee text) makes a pick write headline and price note. Any other id writes
     * condition, benefit and support texts.
     */
    private final int viewId;

    /**
     * 어댑터 생성자
     * @param activity 컨텍스트
     * @param context 어댑터 생성 컨텍스트
     * @param kind 옵션 콜백
     * @param viewId 뷰 유형 ID
     */
    OptionListAdapter(MobileDetailActivity activity, Context context, Callback kind, int viewId) {
        super(context, kind);
        this.activity = activity;
        this.viewId = viewId;
    }

    @Override
    public void onResponse(int code, ApiResponse2 response) {
        // Only "Y" is treated as success; any other code, including lowercase "y", goes to the
        // toast branch.
        if (response.getResultCode().equals("Y")) {
            ArrayList items = response.getItems();
            // The two lists are kept in step: options holds what the dialog shows, and oPriceNotes
            // holds the matching PriceItems, shifted by one slot when options starts with "미적용".
            ArrayList options = new ArrayList(); ArrayList oPriceNotes = new ArrayList();

            // With an additional discount the list is exactly three entries (EXISTING_DEFFER,
            // DEFFER_DEFFER, PRE_DEFFER). The server items are ignored and no "미적용" entry is
            // added, so position 0 selects EXISTING_DEFFER.
            if (MobileDetailActivity.getPlan(activity).getAdditionalDiscount() > 0) {
                // 추가금이 있으면 대납 유형별 옵션만 구성
                oPriceNotes.add(new PriceItem("", MobileDetailActivity.getDetailText(activity, DeferralPolicy.DeferralType.EXISTING_DEFFER), MobileDetailActivity.getOptionText(activity, DeferralPolicy.DeferralType.EXISTING_DEFFER), MobileDetailActivity.getPriceText(activity, DeferralPolicy.DeferralType.EXISTING_DEFFER)));
                oPriceNotes.add(new PriceItem("", MobileDetailActivity.getDetailText(activity, DeferralPolicy.DeferralType.DEFFER_DEFFER), MobileDetailActivity.getOptionText(activity, DeferralPolicy.DeferralType.DEFFER_DEFFER), MobileDetailActivity.getPriceText(activity, DeferralPolicy.DeferralType.DEFFER_DEFFER)));
                oPriceNotes.add(new PriceItem("", MobileDetailActivity.getDetailText(activity, DeferralPolicy.DeferralType.PRE_DEFFER), MobileDetailActivity.getOptionText(activity, DeferralPolicy.DeferralType.PRE_DEFFER), MobileDetailActivity.getPriceText(activity, DeferralPolicy.DeferralType.PRE_DEFFER)));

            } else {
                // Added first so that position 0 is the clearing choice in this branch.
                options.add("미적용"); // 기본 선택값: 미적용

                for (int ii = 0; ii < items.size(); ii++) {
                    PriceItem pitem = (PriceItem) items.get(ii);

                    // Deferral entries are added before the matching server item, so they appear
                    // just above it in the dialog; a second "대납" item would add them again.
                    if (pitem.getName().contains("대납") && Carrier.supportsProxyPayment(MobileDetailActivity.getCarrier(activity))) {
                        // With a campaign, only the DEFFER entry is added, and only if the plan
                        // has a contract or the device name contains "ESIM" in any letter case.
                        // Without a campaign, all four deferral entries are added.
                        if (MobileDetailActivity.getPlan(activity).getCampaign() != null) {
                            if (MobileDetailActivity.getPlan(activity).hasContract() || MobileDetailActivity.getPlan(activity).getDeviceName().toUpperCase().contains("ESIM")) {
                                oPriceNotes.add(new PriceItem("", MobileDetailActivity.getDetailText(activity, DeferralPolicy.DeferralType.DEFFER), MobileDetailActivity.getOptionText(activity, DeferralPolicy.DeferralType.DEFFER), MobileDetailActivity.getPriceText(activity, DeferralPolicy.DeferralType.DEFFER)));
                            }
                        } else {
                            oPriceNotes.add(new PriceItem("", MobileDetailActivity.getDetailText(activity, DeferralPolicy.DeferralType.EXISTING_DEFFER), MobileDetailActivity.getOptionText(activity, DeferralPolicy.DeferralType.EXISTING_DEFFER), MobileDetailActivity.getPriceText(activity, DeferralPolicy.DeferralType.EXISTING_DEFFER)));
                            oPriceNotes.add(new PriceItem("", MobileDetailActivity.getDetailText(activity, DeferralPolicy.DeferralType.DEFFER_DEFFER), MobileDetailActivity.getOptionText(activity, DeferralPolicy.DeferralType.DEFFER_DEFFER), MobileDetailActivity.getPriceText(activity, DeferralPolicy.DeferralType.DEFFER_DEFFER)));
                            oPriceNotes.add(new PriceItem("", MobileDetailActivity.getDetailText(activity, DeferralPolicy.DeferralType.PRE_DEFFER), MobileDetailActivity.getOptionText(activity, DeferralPolicy.DeferralType.PRE_DEFFER), MobileDetailActivity.getPriceText(activity, DeferralPolicy.DeferralType.PRE_DEFFER)));
                            oPriceNotes.add(new PriceItem("", MobileDetailActivity.getDetailText(activity, DeferralPolicy.DeferralType.DEFFER), MobileDetailActivity.getOptionText(activity, DeferralPolicy.DeferralType.DEFFER), MobileDetailActivity.getPriceText(activity, DeferralPolicy.DeferralType.DEFFER)));
                        }
                    }

                    // Every server item is kept, whether or not it triggered deferral entries.
                    oPriceNotes.add(pitem);
                }
            }

            // Names are appended after any "미적用" entry; for example, server items A and B with no
            // insertions give options ["미적用","A","B"] and notes [A,B].
            for (int ii = 0; ii < oPriceNotes.size(); ii++) {
                PriceItem pitem = (PriceItem) oPriceNotes.get(ii);
                options.add(pitem.getName());
            }

            OptionDialog optionDialog = new OptionDialog.OptionDialogBuilder(OptionRow.toStringArray(options)).build();

            // The lambda captures these exact lists, so a click is resolved against the same
            // entries the dialog shows.
            optionDialog.setItemClickListener(((parent, view, position, id) -> onSubOptionClicked(options, viewId, oPriceNotes, parent, view, position, id)));
            optionDialog.show(activity.getSupportFragmentManager(), OptionDialog.class.getName());

        } else {
            // The failure toast uses the server's own message text.
            ToastUtil.show(MobileDetailActivity.getDialogActivity(), response.getMessage());
        }
    }

    /**
     * 대납 옵션 중 하나를 클릭했을 때 호출되는 로직
     * @param options 옵션 이름 리스트
     * @param viewId 옵션 목록을 요청한 뷰 ID
     * @param priceNotes 가격 정보 리스트
     * @param parent 클릭된 뷰의 부모
     * @param view 클릭된 뷰
     * @param position 클릭된 뷰의 위치
     * @param id 클릭된 뷰의 ID
     */
    private void onSubOptionClicked(ArrayList options, int viewId, ArrayList priceNotes, AdapterView<?> parent, View view, int position, long id) {
        // Clearing only happens in the branch that added "미적用"; in the additional-discount branch,
        // position 0 is a real entry and falls through to the else branch.
        if (position == 0 && ((String) options.get(position)).equals("미적용")) {
            if (viewId == R.id.btnJoinService) {
                MobileDetailActivity.getPlan(activity).setHeadline("");
                MobileDetailActivity.getPlan(activity).setPriceNote("");
            } else {
                MobileDetailActivity.getPlan(activity).setConditionText("");
                MobileDetailActivity.getPlan(activity).setBenefitNote("");
                MobileDetailActivity.getPlan(activity).setSupportText("");
            }

        } else {
            // The index is shifted when "미적用" leads; for example, options ["미적用","A","B"] and
            // position 2 read priceNotes[1], which is B.
            PriceItem pitem = (PriceItem) priceNotes.get(((String) options.get(0)).equals("미적용") ? position - 1 : position);

            // For the join-fee view, only name and price are used, and the entry's note is not
            // written.
            if (viewId == R.id.btnJoinService) {
                MobileDetailActivity.getPlan(activity).setHeadline(pitem.getName());
                MobileDetailActivity.getPlan(activity).setPriceNote(pitem.getPrice());
            } else {
                // Any other view writes all three texts: name, price and note.
                MobileDetailActivity.getPlan(activity).setConditionText(pitem.getName());
                MobileDetailActivity.getPlan(activity).setBenefitNote(pitem.getPrice());
                MobileDetailActivity.getPlan(activity).setSupportText(pitem.getNote());
            }
        }

        // Runs after both clearing and setting, so the views show the new texts either way.
        MobileDetailActivity.refreshViews(activity);
    }
}
