/*
 * Receives the plan loaded for position index out of count and moves the chain on. It stores the
 * plan in the activity's products and, when the saved data has an extra, in the task's
 * selectedItems. It then marks that address slot agreed, and confirmed only when the plan exists
 * with a contract fee of 0. The last position triggers validation and any other asks for the next
 * one. For KT with a promo whose name contains a specific bundle phrase, a plan that is not
 * eligible is not stored and a message dialog is shown, but the slot update and the chain still
 * run.
 */
package sjw.core.monkeysphone.ui.screen.detailcable;

import callback.ClickAction;
import app.model.PlanDetail;
import app.telecom.Carrier;
import app.util.MessageDialog;
import app.util.StringUtils;

class ProductLoadCallback implements ClickAction {

    final ProductSyncTask task;
    final int index;
    final int count;

    ProductLoadCallback(ProductSyncTask task, int index, int count) {
        this.task = task;
        this.index = index;
        this.count = count;
    }

    @Override
    public void onResult(PlanDetail product) {
        if (this.task.data.getPromo() != null && this.task.activity.carrier == Carrier.KT) {
            if (this.task.data.getPromo().getDisplayName()
                    .contains("프리미엄 싱글")
                    && product != null && !product.isEligibleFor(Carrier.KT,
                    this.task.data.getPromo().getDisplayName()
            )) {
                new MessageDialog(CableDetailActivity.getCompatActivity())
                        .setMessage("해당 요금제는\n[프리미엄 싱글결합]\n결합 상품 가입이 불가능합니다.")
                        .setPositiveButton(null).show();

            } else {
                // The write to products is skipped when index lies past that array's end.
                if (this.index < this.task.activity.products.length) {
                    this.task.activity.products[this.index] = product;
                }
                if (this.task.data.getExtra() != null) {
                    PlanDetail[] uSelectedItems = this.task.selectedItems;
                    uSelectedItems[this.index] = product;
                }
            }

        } else {
            if (this.index < this.task.activity.products.length) {
                this.task.activity.products[this.index] = product;
            }
            if (this.task.data.getExtra() != null) {
                PlanDetail[] uSelectedItems = this.task.selectedItems;
                uSelectedItems[this.index] = product;
            }
        }
        // A null plan or any contract fee other than 0 leaves the slot unconfirmed, while agreed
        // is set in every case.
        this.task.addressItems.setConfirmedAt(this.index,
                product != null && product.getContractFee() == 0);
        this.task.addressItems.setAgreedAt(this.index, true);
        // With count 3, positions 0 and 1 request 1 and 2, and position 2 validates.
        if (this.index == this.count - 1) {
            ProductSyncTask.invokeValidate(this.task);
        } else {
            ProductSyncTask.invokeCheckItem(this.task, this.index + 1, this.count);
        }
    }
}
