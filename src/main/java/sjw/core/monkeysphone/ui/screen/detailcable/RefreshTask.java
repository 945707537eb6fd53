/*
 * Clears every slot whose selection state is not confirmed, category by category, from the
 * activity's cableData and from the task's IoT arrays. Dependent slots are cleared with their
 * parent: a wifi slot goes when the internet slot at the same index is unconfirmed, and a set-top
 * slot goes when its TV slot is. Every IoT fee slot is cleared when any IoT package item is
 * unconfirmed. The TV and set-top arrays are edited in place and written back together in one
 * call. An unconfirmed bundle item clears the single promotion, and an unconfirmed card discount
 * replaces the installment with an empty BookingSummary.
 */
package sjw.core.monkeysphone.ui.screen.detailcable;

import app.model.Product2;

import app.booking.BookingSummary;

/**
 * 확정되지 않은 항목을 cableData에서 비우는 러너블
 */
class RefreshTask implements Runnable {
    final ProductSyncTask syncTask;

    RefreshTask(ProductSyncTask syncTask) {
        this.syncTask = syncTask;
    }

    @Override
    public void run() {

        // ====================================== BUNDLE ==================================================== //
        if (!syncTask.wirelessBundleItems.allConfirmed()) {
            // The promotion is a single value, so any unconfirmed bundle position clears all of
            // it.
            for (int j = 0; j < syncTask.wirelessBundleItems.getSize(); j++) {
                if (!syncTask.wirelessBundleItems.isConfirmedAt(j)) {
                    syncTask.activity.cableData.setPromo(null);
                }
            }
        }

        // ====================================== NET ======================================================= //
        if (!syncTask.internetItems.allConfirmed()) {
            for (int j = 0; j < syncTask.internetItems.getSize(); j++) {
                if (!syncTask.internetItems.isConfirmedAt(j)) {
                    syncTask.activity.cableData.setMainItem(j, null, true);
                }
            }
        }

        // ====================================== WIFI ====================================================== //
        if (!syncTask.wifiItems.allConfirmed() || !syncTask.internetItems.allConfirmed()) {
            for (int j = 0; j < syncTask.wifiItems.getSize(); j++) {
                // j indexes both states, so each wifi slot is paired with the internet slot at the
                // same index and goes when either is unconfirmed.
                if (!syncTask.wifiItems.isConfirmedAt(j) || !syncTask.internetItems.isConfirmedAt(j)) {
                    syncTask.activity.cableData.setSecondaryItem(j, null, true);
                }
            }
        }

        // ====================================== TV ======================================================= //
        Product2[] tvItems = syncTask.activity.cableData.getAltItems();
        // Unconfirmed entries are nulled in these two arrays, which are then passed back through
        // setAlternateItems below.
        Product2[] setTopItems = syncTask.activity.cableData.getAltSubItems();

        if (!syncTask.tvItems.allConfirmed()) {
            for (int j = 0; j < syncTask.tvItems.getSize(); j++) {
                if (!syncTask.tvItems.isConfirmedAt(j)) {
                    tvItems[j] = null;
                }
            }
        }

        // A set-top slot is also cleared when the TV slot at the same index is unconfirmed.
        if (!syncTask.setTopItems.allConfirmed() || !syncTask.tvItems.allConfirmed()) {
            for (int j = 0; j < syncTask.setTopItems.getSize(); j++) {
                if (!syncTask.setTopItems.isConfirmedAt(j) || !syncTask.tvItems.isConfirmedAt(j)) {
                    setTopItems[j] = null;
                }
            }
        }

        // Writes both arrays back once, and only when either state is not fully confirmed, which
        // is when the loops above may have changed them.
        if (!syncTask.tvItems.allConfirmed() || !syncTask.setTopItems.allConfirmed()) {
            syncTask.activity.cableData.setAlternateItems(tvItems, setTopItems, true);
        }

        // ====================================== IOT FEE ================================================== //
        if (!syncTask.iotFeeItems.allConfirmed() || !syncTask.iotPackageItems.allConfirmed()) {
            for (int j = 0; j < syncTask.iotFeeItems.getSize(); j++) {
                // An unconfirmed package state clears every fee slot, not just the one at j.
                if (!syncTask.iotFeeItems.isConfirmedAt(j) || !syncTask.iotPackageItems.allConfirmed()) {
                    syncTask.iotFees[j] = null;
                }
            }
        }

        // ====================================== IOT TER ================================================== //
        if (!syncTask.iotTerminalItems.allConfirmed()) {
            for (int j = 0; j < syncTask.iotTerminalItems.getSize(); j++) {
                if (!syncTask.iotTerminalItems.isConfirmedAt(j)) {
                    syncTask.iotTerminals[j] = null;
                }
            }
        }

        // ====================================== TELL ===================================================== //
        if (!syncTask.phoneItems.allConfirmed()) {
            for (int j = 0; j < syncTask.phoneItems.getSize(); j++) {
                if (!syncTask.phoneItems.isConfirmedAt(j)) {
                    syncTask.activity.cableData.setBundleItem(j, null, true);
                }
            }
        }

        // ====================================== CPG ===================================================== //
        if (!syncTask.tellTerminalItems.allConfirmed()) {
            for (int j = 0; j < syncTask.tellTerminalItems.getSize(); j++) {
                if (!syncTask.tellTerminalItems.isConfirmedAt(j)) {
                    syncTask.activity.cableData.setAddonItem(j, null, true);
                }
            }
        }

        if (!syncTask.cctvItems.allConfirmed()) {
            for (int j = 0; j < syncTask.cctvItems.getSize(); j++) {
                if (!syncTask.cctvItems.isConfirmedAt(j)) {
                    syncTask.activity.cableData.setRentalItem(j, null, true);
                }
            }
        }

        if (!syncTask.cctvTerminalItems.allConfirmed()) {
            for (int j = 0; j < syncTask.cctvTerminalItems.getSize(); j++) {
                if (!syncTask.cctvTerminalItems.isConfirmedAt(j)) {
                    syncTask.activity.cableData.addCartItem(j, null, true);
                }
            }
        }

        if(!syncTask.cctvAffiliateItems.allConfirmed()){
            for (int j = 0; j < syncTask.cctvAffiliateItems.getSize(); j++) {
                if (!syncTask.cctvAffiliateItems.isConfirmedAt(j)) {
                    syncTask.activity.cableData.setOptionItem(j, null, true);
                }
            }
        }

        // ====================================== CARD DISCOUNT ============================================= //
        if (!syncTask.cardDiscountItems.allConfirmed()) {
            // The installment is replaced with a new empty summary rather than set to null.
            syncTask.activity.cableData.setInstallment(new BookingSummary());
        }
    }
}
