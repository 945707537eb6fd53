/*
 * Click handler for the product row at a fixed position. With a promo, it refuses some additions
 * and otherwise refreshes the section at once. Without a promo, it first fetches the product list
 * through ProductPickerDialog, which refreshes on its answer.
 */
package sjw.core.monkeysphone.ui.screen.detailcable;

import app.api.response.ProductListResponseParser;
import app.util.ToastUtil;

import android.view.View;

class PurchaseClickListener implements View.OnClickListener {
    final int position;
    final CableDetailActivity activity;

    PurchaseClickListener(CableDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (activity.cableData.hasPromo()) {
            String displayName = activity.cableData.getPromo().getDisplayName();
            // The single-line promos block every slot but 0 once slot 0 is filled; slot 0 itself
            // can still be changed.
            if (displayName.contains("프리미엄") && displayName.contains("싱글결합") && activity.products[0] != null && position != 0) {
                ToastUtil.show(CableDetailActivity.getCompatActivity(), displayName + "은 1회선만 결합가능합니다.");
                return;
            } else if (displayName.contains("한가족할인") && activity.products[0] != null && position != 0) {
                ToastUtil.show(CableDetailActivity.getCompatActivity(), displayName + "은 1회선만 결합가능합니다.");
                return;
            } else if (displayName.contains("알뜰한")) {
                ToastUtil.show(CableDetailActivity.getCompatActivity(), "알뜰한 결합은 SKT요금제와 결합할 수 없습니다.");
                return;
            }
            CableDetailActivity.refreshSection(activity, CableDetailActivity.adjustValue(activity, position));
        } else {
            // Runs asynchronously with a progress indicator; the section refresh then happens in
            // the dialog's onResponse.
            new ProductPickerDialog(this, CableDetailActivity.getCompatActivity(), activity.carrier, activity.subTelecom, false, ProductListResponseParser.ResponseMode.LIST).show(true, true);
        }
    }
}
