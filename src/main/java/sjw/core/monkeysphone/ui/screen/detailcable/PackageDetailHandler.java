/*
 * Handles the response to one VIEW request per IoT package member sent by PackageRequestRunnable.
 * toItem turns each JSON row into a PackageMember, and onResponse copies the first returned
 * member's fields onto the existing member in place, or marks IoT package slot 0 unconfirmed on
 * failure. Each response advances the runnable's shared counter. The response that brings the
 * counter to the package count stores all members as a set on the Subscription, marks slot 0
 * agreed and dispatches an IOT_PACKAGE update.
 */
package sjw.core.monkeysphone.ui.screen.detailcable;

import java.util.Arrays;
import java.util.HashSet;

import android.content.Context;

import org.json.JSONObject;

import app.api.response.ApiResponse2;
import app.api.response.CategoryKind;
import app.model.PackageMember;
import app.model.ProductType;
import app.model.Subscription;

class PackageDetailHandler extends CategoryKind {

    final PackageRequestRunnable runnable;
    final PackageMember plan;
    /**
     * Position of the member in both the runnable's packages array and the saved surcharges array.
     */
    final int index;

    PackageDetailHandler(PackageRequestRunnable runnable, Context context, CategoryKind.CategoryAction action,
                                ProductType type, PackageMember plan, int index) {
        super(context, action, type);
        this.runnable = runnable;
        this.plan = plan;
        this.index = index;
    }

    /**
     * A member row carries the member plan's fields under the product columns.
     */
    @Override
    protected Object toItem(JSONObject row) {
        ProductType kind = plan.getKind();
        try {
            // getString throws when cd_type is missing and valueOf throws for an unknown name, and
            // both are caught here.
            kind = ProductType.valueOf(row.getString("cd_type"));
        } catch (Exception e) {
            // rows without a known type keep the member's kind
        }
        // Missing text fields become "", missing numbers become 0, and the member is hidden only
        // when cd_isHidden is "Y". The count of 1 is replaced in onResponse.
        PackageMember member = new PackageMember(row.optString("cd_idx", ""), row.optString("cd_name", ""), kind,
                row.optString("cd_detail", ""), "Y".equals(row.optString("cd_isHidden", "N")), 1,
                row.optInt("cd_price", 0), row.optInt("cd_sort", 0));
        member.setLimit(row.optInt("cd_limit", 0));
        member.setQuota(row.optInt("cd_quota", 0));
        member.setExtra(row.optInt("cd_extra", 0));
        return member;
    }

    @Override
    public void onResponse(int position, ApiResponse2 response) {
        PackageMember category;
        if (response.getResultCode().equals("Y")) {
            category = (PackageMember) response.getList().get(0);
        } else {
            this.runnable.callback.syncTask.iotPackageItems.setConfirmedAt(0, false);
            category = null;
        }
        if (category != null) {
            this.plan.setTitle(category.getTitle());
            this.plan.setSubtitle(category.getSubtitle());
            this.plan.setKind(category.getKind());
            this.plan.setDetail(category.getDetail());
            this.plan.setLimit(category.getLimit());
            this.plan.setQuota(category.getQuota());
            this.plan.setExtra(category.getExtra());
            this.plan.setHidden(category.isHidden());
            // The count is taken from the saved surcharge at the same index, not from the
            // response, so the saved quantity survives the refresh.
            this.plan.setCount(this.runnable.callback.syncTask.data.getSurcharges()[this.index]
                    .getCount());
            this.plan.setFee(category.getFee());
            this.plan.setSortOrder(category.getSortOrder());
        }
        // Failed responses advance the counter too, so completion needs every request to answer,
        // in any order. For example, with 3 packages the third response to arrive finishes the
        // batch.
        this.runnable.index++;
        if (this.runnable.index == this.runnable.packages.length) {
            // The set drops members that compare equal and does not keep array order.
            HashSet set = new HashSet<>(Arrays.asList(this.runnable.packages));
            ((Subscription) this.runnable.callback.device)
                    .setMembers(set);
            this.runnable.callback.syncTask.iotPackageItems.setAgreedAt(0,
                    true);
            ProductCallback.dispatchTypeUpdate(this.runnable.callback,
                    ProductType.IOT_PACKAGE
            );
        }
    }
}
