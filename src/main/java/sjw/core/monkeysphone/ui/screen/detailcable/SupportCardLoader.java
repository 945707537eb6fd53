/*
 * Parses a plan-list response and looks for the plan whose title equals the given mobile string,
 * giving the match the saved promo's display name. matchedPlan starts as an empty PlanSummary, so
 * a blank title means nothing matched. A match marks bundle slot 0 complete, then refreshCardState
 * updates its agreed and confirmed flags, stores the match as the promo, restores the saved rule
 * and validates. No match only confirms slot 0, and a response that is not "Y" changes nothing.
 */
package sjw.core.monkeysphone.ui.screen.detailcable;

import java.util.ArrayList;

import android.content.Context;

import app.api.response.ApiResponse2;
import app.api.response.ProductListResponseParser;
import app.coupon.PlanSummary;
import app.model.SelectionState;
import app.telecom.Carrier;
import app.util.StringUtils;

class SupportCardLoader extends ProductListResponseParser {

    final ProductSyncTask task;
    final String mobile;
    PlanSummary matchedPlan = new PlanSummary();

    SupportCardLoader(ProductSyncTask task, Context context, Carrier carrier, boolean isMobile,
                             ProductListResponseParser.ResponseMode mode, String mobile) {
        super(context, carrier, isMobile, mode);
        this.task = task;
        this.mobile = mobile;
    }

    /**
     * Always marks the slot agreed and not pending. It stays unconfirmed only when the current
     * plan has a title and the other has none; a saved promo "A" with no match is unconfirmed, and
     * no saved promo is confirmed.
     */
    private SelectionState applyCardState(PlanSummary current, SelectionState state, int index,
                                          PlanSummary other) {
        state.setAgreedAt(index, true);
        if (current != null && !StringUtils.isBlank(current.getTitle())) {
            if (other != null
                    && !StringUtils.isBlank(other.getTitle())) {
                state.setConfirmedAt(index, true);
            } else {
                state.setConfirmedAt(index, false);
            }
        } else {
            state.setConfirmedAt(index, true);
        }
        state.setPendingAt(index, false);
        return state;
    }

    private void refreshCardState() {
        // Read before setPromo below, so it reflects the search result.
        boolean noMatch = StringUtils.isBlank(this.matchedPlan.getTitle());
        this.task.wirelessBundleItems = this.applyCardState(this.task.data.getPromo(),
                this.task.wirelessBundleItems, 0, this.matchedPlan);
        // With no match the promo is replaced by the empty summary.
        this.task.activity.cableData.setPromo(this.matchedPlan);
        if (!noMatch) {
            // A matched bundle brings back the saved rule with its lines and products.
            this.task.activity.cableData.setRule(this.task.data.getExtra());
        }
        ProductSyncTask.invokeValidate(this.task);
    }

    @Override
    public void onResponse(int position, ApiResponse2 response) {
        if (response.getResultCode().equals("Y")) {
            ArrayList list = response.getList();
            for (int index = 0; index < list.size(); index++) {
                // Titles must be exactly equal, and the break keeps the first match.
                if (!this.mobile
                        .equals(((PlanSummary) list.get(index)).getTitle())) {
                    continue;
                }
                this.matchedPlan = (PlanSummary) list.get(index);
                this.matchedPlan
                        .setName(this.task.data.getPromo().getDisplayName());
                break;
            }

            if (this.matchedPlan != null && !StringUtils.isBlank(this.matchedPlan.getTitle())) {
                this.task.wirelessBundleItems.completeAt(0);
                this.task.wirelessBundleItems.setPendingAt(0, false);
                this.refreshCardState();
            } else if (this.matchedPlan != null && StringUtils.isBlank(this.matchedPlan.getTitle())) {
                this.task.wirelessBundleItems.confirmAt(0);
                this.task.wirelessBundleItems.setPendingAt(0, false);
            } else {
                this.task.wirelessBundleItems.confirmAt(0);
                this.refreshCardState();
            }
        }

    }

}
