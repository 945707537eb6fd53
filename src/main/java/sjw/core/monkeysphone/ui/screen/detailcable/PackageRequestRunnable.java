/*
 * Sends one detail request per package member, each through its own PackageDetailHandler that
 * holds the member and its array position. index counts the responses handled and is 0 before any
 * request goes out. Each request carries the carrier's telecom index, the member's title as cd_idx
 * and the SOHO flag as "Y" or "N".
 */
package sjw.core.monkeysphone.ui.screen.detailcable;

import app.api.response.ApiRequest;
import app.api.response.CategoryKind;
import app.model.PackageMember;
import app.telecom.Carrier;

class PackageRequestRunnable implements Runnable {

    final ProductCallback callback;
    final PackageMember[] packages;
    int index;

    PackageRequestRunnable(ProductCallback callback, PackageMember[] packages) {
        this.callback = callback;
        this.packages = packages;
        this.index = 0;
    }

    @Override
    public void run() {

        for (int i = 0; i < this.packages.length; i++) {
            PackageMember member = this.packages[i];
            ApiRequest request = new PackageDetailHandler(this, CableDetailActivity.getCompatActivity(),
                        CategoryKind.CategoryAction.VIEW, member.getKind(), member, i);
            request.put("tk_idx", Carrier.getTelecomIdx(this.callback.syncTask.activity.carrier));
            request.put("cd_idx", member.getTitle());
            request.put("cd_isSOHO", this.callback.syncTask.activity.cableData.isSohoService() ? "Y" : "N");
            // All requests go out in one loop without waiting, so responses may arrive in any
            // order.
            request.send(false, false);
        }
    }
}
