/*
 * Copies values from OrderInfo snapshots back onto the products held in the screen's cable data
 * and onto the sync task's IoT arrays. Each category runs only if its list in productSync is
 * non-empty. It calls a sync helper, stores the result through cableData's setter, and then sets
 * months again from the snapshot at the same index on whatever the getter returns. Snapshots are
 * matched by index, so each must be at least as long as its item array and hold an entry wherever
 * an item exists.
 */
package sjw.core.monkeysphone.ui.screen.detailcable;

import app.model.OrderInfo;
import app.model.Product2;
import app.model.ProductPlan;
import app.model.Subscription;
import app.model.SubscriptionItem;

import java.util.ArrayList;
import java.util.Arrays;

class StateSyncRunnable implements Runnable {
    /**
     * Like every snapshot field, it is index-aligned with the item array it updates.
     */
    final OrderInfo[] mainSnapshot;
    final OrderInfo[] secondarySnapshot;
    final OrderInfo[] altSnapshot;
    final OrderInfo[] altSubSnapshot;
    final OrderInfo[] iotFeesSnapshot;
    final OrderInfo[] iotTerminalsSnapshot;
    final OrderInfo[] bundleSnapshot;
    final OrderInfo[] addonSnapshot;
    final OrderInfo[] rentalSnapshot;
    final OrderInfo[] cartSnapshot;
    final ProductSyncTask productSync;

    StateSyncRunnable(
            ProductSyncTask productSync,
            OrderInfo[] mainSnapshot,
            OrderInfo[] secondarySnapshot,
            OrderInfo[] altSnapshot,
            OrderInfo[] altSubSnapshot,
            OrderInfo[] iotFeesSnapshot,
            OrderInfo[] iotTerminalsSnapshot,
            OrderInfo[] bundleSnapshot,
            OrderInfo[] addonSnapshot,
            OrderInfo[] rentalSnapshot,
            OrderInfo[] cartSnapshot) {
        this.productSync = productSync;
        this.mainSnapshot = mainSnapshot;
        this.secondarySnapshot = secondarySnapshot;
        this.altSnapshot = altSnapshot;
        this.altSubSnapshot = altSubSnapshot;
        this.iotFeesSnapshot = iotFeesSnapshot;
        this.iotTerminalsSnapshot = iotTerminalsSnapshot;
        this.bundleSnapshot = bundleSnapshot;
        this.addonSnapshot = addonSnapshot;
        this.rentalSnapshot = rentalSnapshot;
        this.cartSnapshot = cartSnapshot;
    }

    /**
     * Updates the items in place and returns the same array. A slot is skipped when either the
     * item or its order is null, but orders must be at least as long as items, or indexing fails.
     */
    private Product2[] syncItems(Product2[] items, OrderInfo[] orders) {
        for (int i = 0; i < items.length; i++) {
            if (items[i] == null || orders[i] == null) continue;
            items[i].applySummary(orders[i].toSummary(), false);
            items[i].setMonths(orders[i].getMonths());
        }
        return items;
    }

    /**
     * Same as syncItems but for Subscription arrays, with the same null skipping and length rule.
     */
    private Subscription[] syncSubItems(Subscription[] items, OrderInfo[] orders) {
        for (int i = 0; i < items.length; i++) {
            if (items[i] == null || orders[i] == null) continue;
            items[i].applySummary(orders[i].toSummary(), false);
            items[i].setMonths(orders[i].getMonths());
        }
        return items;
    }

    @Override
    public void run() {
        if (productSync.internetItems.getSize() > 0) {
            productSync.activity.cableData.setMainItems(syncItems(productSync.activity.cableData.getMainItems(), mainSnapshot), false);
            // Months are set a second time on the array the getter returns after the setter. This
            // loop reads mainSnapshot[i] without a null check, so a non-null item needs a non-null
            // snapshot entry.
            for (int i = 0; i < productSync.activity.cableData.getMainItems().length; i++)
                if (productSync.activity.cableData.getMainItems()[i] != null)
                    productSync.activity.cableData.getMainItems()[i].setMonths(mainSnapshot[i].getMonths());
        }
        if (productSync.wifiItems.getSize() > 0) {
            productSync.activity.cableData.setSecondaryItems(syncItems(productSync.activity.cableData.getSecondaryItems(), secondarySnapshot), false);
            for (int i = 0; i < productSync.activity.cableData.getSecondaryItems().length; i++)
                if (productSync.activity.cableData.getSecondaryItems()[i] != null)
                    productSync.activity.cableData.getSecondaryItems()[i].setMonths(secondarySnapshot[i].getMonths());
        }
        // Both alternate arrays start from their current values, so setAlternateItems always gets
        // two arrays even when only one of the TV or set-top lists has items.
        Product2[] existing = productSync.activity.cableData.getAltItems();
        Product2[] existingSub = productSync.activity.cableData.getAltSubItems();
        if (productSync.tvItems.getSize() > 0)
            existing = syncItems(productSync.activity.cableData.getAltItems(), altSnapshot);
        if (productSync.setTopItems.getSize() > 0)
            existingSub = syncItems(productSync.activity.cableData.getAltSubItems(), altSubSnapshot);
        productSync.activity.cableData.setAlternateItems(existing, existingSub, false);
        if (productSync.tvItems.getSize() > 0) {
            for (int i = 0; i < productSync.activity.cableData.getAltItems().length; i++)
                if (productSync.activity.cableData.getAltItems()[i] != null)
                    productSync.activity.cableData.getAltItems()[i].setMonths(altSnapshot[i].getMonths());
        }
        if (productSync.setTopItems.getSize() > 0) {
            for (int i = 0; i < productSync.activity.cableData.getAltSubItems().length; i++)
                if (productSync.activity.cableData.getAltSubItems()[i] != null)
                    productSync.activity.cableData.getAltSubItems()[i].setMonths(altSubSnapshot[i].getMonths());
        }
        if (productSync.iotFeeItems.getSize() > 0) {
            // The sync writes into productSync.iotFees, and this loop then replaces each non-null
            // entry with a new SubscriptionItem built from it.
            Subscription[] synced = syncSubItems(productSync.iotFees, iotFeesSnapshot);
            for (int i = 0; i < synced.length; i++) {
                if (synced[i] == null) continue;
                productSync.iotFees[i] = new SubscriptionItem(synced[i]);
                productSync.iotFees[i].setRank(productSync.iotFees[i].getRank());
                productSync.iotFees[i].setMonths(iotFeesSnapshot[i].getMonths());
            }
            // Return adults and return children become the card and plan discounts; these are set
            // only when fee items exist.
            productSync.activity.cableData.setCardDiscount(productSync.data.getReturnAdults());
            productSync.activity.cableData.setPlanDiscount(productSync.data.getReturnChildren());
        }
        if (productSync.iotTerminalItems.getSize() > 0) {
            // Same as the fee block, but each entry is wrapped in a ProductPlan.
            Subscription[] synced = syncSubItems(productSync.iotTerminals, iotTerminalsSnapshot);
            for (int i = 0; i < synced.length; i++) {
                if (synced[i] == null) continue;
                productSync.iotTerminals[i] = new ProductPlan(synced[i]);
                productSync.iotTerminals[i].setRank(productSync.iotTerminals[i].getRank());
                productSync.iotTerminals[i].setMonths(iotTerminalsSnapshot[i].getMonths());
            }
            // Adults and children become the rental and gift discounts; these are set only when
            // terminal items exist.
            productSync.activity.cableData.setRentalDiscount(productSync.data.getAdults());
            productSync.activity.cableData.setGiftDiscount(productSync.data.getChildren());
        }
        if (productSync.phoneItems.getSize() > 0) {
            productSync.activity.cableData.setBundleItems(syncItems(productSync.activity.cableData.getBundleItems(), bundleSnapshot), false);
            for (int i = 0; i < productSync.activity.cableData.getBundleItems().length; i++)
                if (productSync.activity.cableData.getBundleItems()[i] != null)
                    productSync.activity.cableData.getBundleItems()[i].setMonths(bundleSnapshot[i].getMonths());
        }
        if (productSync.tellTerminalItems.getSize() > 0) {
            productSync.activity.cableData.setAddonItems(syncItems(productSync.activity.cableData.getAddonItems(), addonSnapshot), false);
            for (int i = 0; i < productSync.activity.cableData.getAddonItems().length; i++)
                if (productSync.activity.cableData.getAddonItems()[i] != null)
                    productSync.activity.cableData.getAddonItems()[i].setMonths(addonSnapshot[i].getMonths());
        }
        if (productSync.cctvItems.getSize() > 0) {
            // Unlike the other setters, this call takes no false argument.
            productSync.activity.cableData.setRentalItems(syncItems(productSync.activity.cableData.getRentalItems(), rentalSnapshot));
            for (int i = 0; i < productSync.activity.cableData.getRentalItems().length; i++)
                if (productSync.activity.cableData.getRentalItems()[i] != null)
                    productSync.activity.cableData.getRentalItems()[i].setMonths(rentalSnapshot[i].getMonths());
        }
        if (productSync.cctvTerminalItems.getSize() > 0) {
            // toArray is given an array as long as cartSnapshot. Example: a 2-item cart with a
            // 3-entry snapshot gives an array of 3 whose index 2 is null, so that slot is skipped,
            // and the list stored back has 3 entries. A cart longer than the snapshot makes
            // toArray allocate a larger array, and indexing past the snapshot fails.
            Product2[] items = syncItems(productSync.activity.cableData.getCartItems().toArray(new Product2[cartSnapshot.length]), cartSnapshot);
            productSync.activity.cableData.setCartItems(new ArrayList<>(Arrays.asList(items)));
            for (int i = 0; i < productSync.activity.cableData.getCartItems().size(); i++)
                if (productSync.activity.cableData.getCartItems().get(i) != null)
                    productSync.activity.cableData.getCartItems().get(i).setMonths(cartSnapshot[i].getMonths());
        }
    }
}
