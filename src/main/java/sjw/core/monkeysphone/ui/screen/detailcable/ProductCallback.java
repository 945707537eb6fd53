/*
 * Handles the product lookup response for one slot of one product category. It folds the result
 * into the shared ProductSyncTask's per-category selection states and into the activity's
 * cableData. onResponse builds device from the first response item, or from an empty placeholder,
 * and copies quantity, billing or channel from the saved booking data. It then takes one of three
 * paths: it applies the result now, sends a follow-up promotion request keyed by pc_idx, or
 * confirms the slot as empty. applyResult recomputes the agreed, confirmed and pending flags
 * through updateSelectionState, writes or clears the slot, and then asks the task to validate. For
 * IoT packages, requestPackageMembers compares member titles with the saved surcharges before it
 * starts a member-plan request on a new thread.
 */
package sjw.core.monkeysphone.ui.screen.detailcable;

import app.api.response.ApiRequest;
import app.api.response.ApiResponse2;
import app.api.response.CategoryKind;
import app.api.response.OptionAdapter;

import app.model.OrderInfo;
import app.model.PackageMember;
import app.model.PriceItem;
import app.model.Product2;
import app.model.ProductPlan;
import app.model.ProductType;
import app.model.SelectionState;
import app.model.Subscription;
import app.model.SubscriptionItem;

import app.util.StringUtils;
import app.util.ToastUtil;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

class ProductCallback extends CategoryKind {
    /**
     * Shared state: holds the selection states, booking data, IoT arrays and activity that every
     * method here reads or updates.
     */
    final ProductSyncTask syncTask;
    /**
     * Booking price pair for this slot; onResponse uses its code and price to decide the pending
     * flag when there is no promotion index.
     */
    final PriceItem priceItem;
    /**
     * Position of this slot in every per-category selection state and in every saved booking array
     * read here.
     */
    final int index;
    /**
     * Null until onResponse sets it, and applyResult reads it afterwards, so applyResult must not
     * run before a response arrives.
     */
    Product2 device;
    /**
     * Passed by applyResult to updateSelectionState as the price filter, in place of the
     * constructor's priceItem.
     */
    PriceItem filter = new PriceItem();

    /**
     * Category that drives all branching in this class, taken from the constructor's other
     * argument.
     */
    final ProductType type;

    /**
     * kind goes to the CategoryKind superclass together with context and action, while other
     * becomes type; the two can differ.
     */
    ProductCallback(ProductSyncTask syncTask, Context context, CategoryAction action, ProductType kind, ProductType other, int index, PriceItem priceItem) {
        super(context, action, kind);
        this.syncTask = syncTask;
        this.type = other;
        this.index = index;
        this.priceItem = priceItem;
    }

    /**
     * Sets the agreed, confirmed and pending flags at one position and returns the same state
     * object it was given. Confirmed becomes false only when orderInfo has a name but product is
     * null or has an empty id. Pending is cleared when a nonzero price code matches the order's
     * price and the order's period equals the parsed item price. When there is no price code,
     * pending is cleared if no positive IoT count applies and orderInfo is null, has an empty
     * price, or has price "0" with period 0. In every other case pending stays true.
     */
    private SelectionState updateSelectionState(OrderInfo orderInfo, SelectionState selectionState, int position, Product2 product, PriceItem priceItem) {
        boolean pending = true;
        selectionState.setAgreedAt(position, true);
        // An order with no name counts as confirmed, whatever the product is.
        if (orderInfo == null || StringUtils.isEmpty(orderInfo.getName())) {
            selectionState.setConfirmedAt(position, true);
        } else if (product == null || StringUtils.isEmpty(product.getId())) {
            selectionState.setConfirmedAt(position, false);
        } else {
            selectionState.setConfirmedAt(position, true);
        }
        if (!StringUtils.isEmpty(priceItem.getCode()) && !priceItem.getCode().equals("0")) {
            // Example: code "A1", order price "A1", order period 12 and item price "12" clear
            // pending. Integer.parseInt throws NumberFormatException if the item price is not
            // numeric.
            if (orderInfo != null && orderInfo.getPrice().equals(priceItem.getCode()) && orderInfo.getPeriod() == Integer.parseInt(priceItem.getPrice())) {
                selectionState.setPendingAt(position, false);
                return selectionState;
            }
        } else if ((!ProductType.isIotPackage(type) || syncTask.data.getReturnAdults() <= 0) && ((!ProductType.isIotTerminal(type) || syncTask.data.getAdults() <= 0) && (orderInfo == null || !orderInfo.getPrice().equals("0") || orderInfo.getPeriod() == 0))) {
            if (orderInfo == null || StringUtils.isEmpty(orderInfo.getPrice()) || orderInfo.getPrice().equals("0")) {
                selectionState.setPendingAt(position, false);
                return selectionState;
            }
        }
        // Reached only when no clearing rule matched, so the position stays pending.
        selectionState.setPendingAt(position, pending);
        return selectionState;
    }

    /**
     * With members present, it runs the set comparison on the current thread and then starts
     * PackageRequestRunnable on a new thread. With a null or empty array it calls confirmAt on
     * package slot 0 and validates at once.
     */
    private void requestPackageMembers(PackageMember[] plans2) {

        if (plans2 != null && plans2.length != 0) {
            checkDeviceSetMatch();
            new Thread(new PackageRequestRunnable(this, plans2)).start();
        }else{
            syncTask.iotPackageItems.confirmAt(0);
            ProductSyncTask.invokeValidate(syncTask);
        }
    }

    /**
     * Package slot 0 starts confirmed and is unconfirmed if any title on the compared side has no
     * equal title on the other side. Members whose kind is IOT_HUB or IOT_HUB_PACKAGE are left out
     * on both sides.
     */
    private void checkDeviceSetMatch() {
        syncTask.iotPackageItems.setConfirmedAt(0, true);
        // Names that contain the marker word together with "Family" or "Pet" skip the comparison
        // and stay confirmed.
        if ((device.getName().contains("돌봄이") && device.getName().contains("Family")) || (device.getName().contains("돌봄이") && device.getName().contains("Pet")))
            return;

        // The cast needs device to be a Subscription; this method is reached only after a
        // successful IOT_PACKAGE response.
        HashSet<PackageMember> plans = ((Subscription) device).getMembers();
        PackageMember[] selectedDevices = syncTask.data.getSurcharges();

        ArrayList<PackageMember> a = new ArrayList<>();
        ArrayList<PackageMember> b = new ArrayList<>();

        for (PackageMember phonePlan : plans) {
            // IOT 허브 단말은 비교에서 제외
            if (phonePlan.getKind() == ProductType.IOT_HUB || phonePlan.getKind() == ProductType.IOT_HUB_PACKAGE) continue;

            // The size test uses the raw counts, hubs included. List a therefore takes the side
            // that is larger before filtering and b takes the other side; on a tie, a gets the
            // saved surcharges.
            if (plans.size() > selectedDevices.length) {
                a.add(phonePlan);
            } else {
                b.add(phonePlan);
            }
        }

        for (PackageMember selectedDevice : selectedDevices) {
            // IOT 허브 단말은 비교에서 제외
            if (selectedDevice.getKind() == ProductType.IOT_HUB || selectedDevice.getKind() == ProductType.IOT_HUB_PACKAGE) continue;

            if (plans.size() > selectedDevices.length) {
                b.add(selectedDevice);
            } else {
                a.add(selectedDevice);
            }
        }


        // The array is sized to the larger list, so any entries past a's length stay false.
        // Example: a = {X, Y, Z} and b = {X, Y} give [true, true, false], which unconfirms slot 0.
        int maxIndex = Math.max(a.size(), b.size());
        boolean[] isMatch = new boolean[maxIndex];
        int count = 0;

        for (PackageMember item : a) {
            for (int i = 0; i < b.size(); i++) {
                if (item.getTitle().equals(b.get(i).getTitle())) {
                    isMatch[count] = true;
                    break;
                }
            }
            count++;
        }

        for (int j = 0; j < maxIndex; j++) {
            if (!isMatch[j]) {
                syncTask.iotPackageItems.setConfirmedAt(0, false);
            }
        }
    }


    /**
     * Static entry point that runs applyResult on the given callback for the given category.
     */
    static void dispatchTypeUpdate(ProductCallback callback, ProductType type) {
        callback.applyResult(type);
    }

    /**
     * Recomputes this slot's selection state for the given category from the matching saved
     * booking array. It then stores device in the matching cableData slot or task array if the
     * slot is confirmed, and null if it is not. Each branch pairs one state object, one booking
     * getter and one storage target, so adding a category means adding all three.
     */
    private void applyResult(ProductType name) {
        if (name == ProductType.NET) {
            ProductSyncTask syncTask1 = syncTask;
            // updateSelectionState mutates and returns the same object, so this assignment leaves
            // the field's reference unchanged.
            syncTask1.internetItems = updateSelectionState(syncTask1.data.getOutboundSegments()[index], syncTask1.internetItems, index, device, filter);
            if (syncTask.internetItems.isConfirmedAt(index)) {
                syncTask.activity.cableData.setMainItem(index, device, false);
            } else {
                syncTask.activity.cableData.setMainItem(index, null, false);
            }
        } else if (name == ProductType.WIFI) {
            ProductSyncTask syncTask2 = syncTask;

            syncTask2.wifiItems = updateSelectionState(syncTask2.data.getReturnSegments()[index], syncTask2.wifiItems, index, device, filter);
            if (syncTask.wifiItems.isConfirmedAt(index)) {
                syncTask.activity.cableData.setSecondaryItem(index, device, false);
            } else {
                syncTask.activity.cableData.setSecondaryItem(index, null, false);
            }
        } else if (name == ProductType.TV) {
            ProductSyncTask syncTask3 = syncTask;

            syncTask3.tvItems = updateSelectionState(syncTask3.data.getOutboundExtras()[index], syncTask3.tvItems, index, device, filter);
            if (syncTask.tvItems.isConfirmedAt(index)) {
                syncTask.activity.cableData.setAltItem(index, device);
            } else {
                syncTask.activity.cableData.setAltItem(index, null);
            }
        } else if (name == ProductType.SETTOP) {
            ProductSyncTask syncTask4 = syncTask;

            syncTask4.setTopItems = updateSelectionState(syncTask4.data.getReturnExtras()[index], syncTask4.setTopItems, index, device, filter);
            if (syncTask.setTopItems.isConfirmedAt(index)) {
                syncTask.activity.cableData.setAltSubItem(index, device);
            } else {
                syncTask.activity.cableData.setAltSubItem(index, null);
            }
        } else if (name == ProductType.TELL || name == ProductType.NET_TELL) {
            ProductSyncTask syncTask5 = syncTask;

            syncTask5.phoneItems = updateSelectionState(syncTask5.data.getSeatSegments()[index], syncTask5.phoneItems, index, device, filter);
            if (syncTask.phoneItems.isConfirmedAt(index)) {
                syncTask.activity.cableData.setBundleItem(index, device, false);
            } else {
                syncTask.activity.cableData.setBundleItem(index, null, false);
            }
        } else if (name == ProductType.CPG || name == ProductType.TELL_WORKSTATION) {
            ProductSyncTask syncTask6 = syncTask;

            syncTask6.tellTerminalItems = updateSelectionState(syncTask6.data.getBaggageSegments()[index], syncTask6.tellTerminalItems, index, device, filter);
            if (syncTask.tellTerminalItems.isConfirmedAt(index)) {
                syncTask.activity.cableData.setAddonItem(index, device, false);
            } else {
                syncTask.activity.cableData.setAddonItem(index, null, false);
            }
        } else if (ProductType.isIotPackage(name)) {
            ProductSyncTask syncTask7 = syncTask;

            syncTask7.iotFeeItems = updateSelectionState(syncTask7.data.getReturnLegs()[index], syncTask7.iotFeeItems, index, device, filter);
            if (syncTask.iotFeeItems.isConfirmedAt(index)) {
                // The fee slot gets a new SubscriptionItem built from device, and its quantity is
                // then set from the booked return leg. The cast needs device to be a
                // SubscriptionItem.
                syncTask.iotFees[index] = new SubscriptionItem(((SubscriptionItem) device));

                syncTask.iotFees[index].setQuantity(syncTask.data.getReturnLegs()[index].getQuantity());

                if (syncTask.iotFees[index].getType() == ProductType.IOT_PACKAGE) {
                    // A full IoT package takes the saved surcharges as its member set; the HashSet
                    // collapses duplicate entries.
                    syncTask.iotFees[index].setMembers(new HashSet<>(Arrays.asList(syncTask.data.getSurcharges())));
                }
            } else {
                syncTask.iotFees[index] = null;
            }
        } else if (ProductType.isIotTerminal(name)) {
            ProductSyncTask syncTask8 = syncTask;

            syncTask8.iotTerminalItems = updateSelectionState(syncTask8.data.getOutboundLegs()[index], syncTask8.iotTerminalItems, index, device, filter);
            if (syncTask.iotTerminalItems.isConfirmedAt(index)) {
                // The terminal slot gets a new ProductPlan built from device, with the booked
                // outbound leg's quantity. The cast needs device to be a ProductPlan.
                syncTask.iotTerminals[index] = new ProductPlan((ProductPlan) device);

                syncTask.iotTerminals[index].setQuantity(syncTask.data.getOutboundLegs()[index].getQuantity());
            } else {
                syncTask.iotTerminals[index] = null;
            }
        } else if (name == ProductType.CCTV) {
            ProductSyncTask syncTask9 = syncTask;
            syncTask9.cctvItems = updateSelectionState(syncTask9.data.getFirstSegments()[index], syncTask9.cctvItems, index, device, filter);
            if (syncTask.cctvItems.isConfirmedAt(index)) {
                syncTask.activity.cableData.setRentalItem(index, device, false);
            } else {
                syncTask.activity.cableData.setRentalItem(index, null, false);
            }
        } else if (name == ProductType.CCTV_TER) {
            ProductSyncTask syncTask10 = syncTask;
            syncTask10.cctvTerminalItems = updateSelectionState(syncTask10.data.getLastSegments()[index], syncTask10.cctvTerminalItems, index, device, filter);
            if (syncTask.cctvTerminalItems.isConfirmedAt(index)) {
                syncTask.activity.cableData.addCartItem(index, device, false);
            } else {
                syncTask.activity.cableData.addCartItem(index, null, false);
            }
        } else if (name == ProductType.CCTV_AFFILIATE) {
            ProductSyncTask syncTask11 = syncTask;
            syncTask11.cctvAffiliateItems = updateSelectionState(syncTask11.data.getStopoverSegments()[index], syncTask11.cctvAffiliateItems, index, device, filter);
            if (syncTask.cctvAffiliateItems.isConfirmedAt(index)) {
                syncTask.activity.cableData.setOptionItem(index, device, false);
            } else {
                syncTask.activity.cableData.setOptionItem(index, null, false);
            }
        }

        // IoT package and terminal categories skip validation while isAgreed(true) is false for
        // their state; every other category validates each time.
        if (ProductType.isIotPackage(name) || ProductType.isIotTerminal(name)) {
            if ((ProductType.isIotPackage(name) && !syncTask.iotFeeItems.isAgreed(true)) || (ProductType.isIotTerminal(name) && !syncTask.iotTerminalItems.isAgreed(true))) {
                return;
            }
        }

        ProductSyncTask.invokeValidate(syncTask);
    }


    /**
     * Only result code "Y" reads items.get(0), so a successful response must carry at least one
     * item. On any other code, device stays an empty placeholder with no id, which leads to the
     * empty-slot branch at the end.
     */
    @Override
    public void onResponse(int code, ApiResponse2 response) {

        String resultCode = response.getResultCode();
        ArrayList items = response.getItems();

        if (ProductType.isIotPackage(type)) {
            // Placeholder that keeps device non-null for the getType and getId calls below when
            // the response fails.
            device = new SubscriptionItem();

            if (resultCode.equals("Y")) {

                // On success, the package is hidden or shown according to the saved return nonstop
                // flag at this index.
                device = (SubscriptionItem) items.get(0);

                ((Subscription) device).setHidden(syncTask.data.getReturnNonstop()[index]);
            } else {
                // On failure, confirmAt is called on the fee slot; for IOT_PACKAGE it is also
                // called on every package item.
                syncTask.iotFeeItems.confirmAt(index);

                if (type == ProductType.IOT_PACKAGE) {
                    for (int i = 0; i < syncTask.iotPackageItems.getSize(); i++) {
                        syncTask.iotPackageItems.confirmAt(i);
                    }
                }
            }
        } else if (ProductType.isIotTerminal(type)) {
            device = new ProductPlan();

            if (resultCode.equals("Y")) {
                // On success, the terminal is hidden or shown according to the saved outbound
                // nonstop flag at this index.
                device = (ProductPlan) items.get(0);

                ((Subscription) device).setHidden(syncTask.data.getOutboundNonstop()[index]);
            } else {
                syncTask.iotTerminalItems.confirmAt(index);
            }
        } else {
            device = new Product2();

            if (resultCode.equals("Y")) {
                device = (Product2) items.get(0);

                // CCTV and CCTV terminals copy the booked quantity, internet copies billing and
                // channel, and TV copies only billing, each from the saved entry at this index.
                // Other types keep the response values.
                if (device.getType() == ProductType.CCTV && syncTask.data.getFirstSegments()[index] != null) {
                    device.setQuantity(syncTask.data.getFirstSegments()[index].getQuantity());
                } else if (device.getType() == ProductType.CCTV_TER && syncTask.data.getLastSegments() != null && syncTask.data.getLastSegments()[index] != null) {
                    device.setQuantity(syncTask.data.getLastSegments()[index].getQuantity());
                } else if (device.getType() == ProductType.NET && syncTask.data.getOutboundSegments()[index] != null) {
                    device.setBilling(syncTask.data.getOutboundSegments()[index].getBilling());
                    device.setChannel(syncTask.data.getOutboundSegments()[index].getChannel());
                } else if (device.getType() == ProductType.TV && syncTask.data.getOutboundExtras()[index] != null) {
                    device.setBilling(syncTask.data.getOutboundExtras()[index].getBilling());
                }
            }
        }

        // 네트워크 예외처리
        if (!resultCode.equals("Y") && response.getMessage().equals("서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.")) {
            // Only that exact connection-failure message is shown as a toast; other failure
            // messages show nothing.
            ToastUtil.show(CableDetailActivity.getCompatActivity(), response.getMessage());
        }

        // 패키지 단말에 소속되는 폰 요금제가 있는지 확인
        if (device.getType() == ProductType.IOT_PACKAGE && resultCode.equals("Y")) {
            // Runs only for a successful IOT_PACKAGE response and uses the saved surcharges as the
            // member list.
            requestPackageMembers(syncTask.data.getSurcharges());
        }

        boolean isSelected = false;

        // 현재 단말이 IOT 패키지
        if (ProductType.isIotPackage(type)) {
            // For IoT packages, the slot counts as selected when the saved return adult count is
            // positive.
            isSelected = syncTask.data.getReturnAdults() > 0;

            //  현재 단말이 IOT 단말기
        } else if (ProductType.isIotTerminal(type)) {
            isSelected = syncTask.data.getAdults() > 0;

        } else {
            // Example: code "" with price "5000" gives true, while code "" with price "0" gives
            // false.
            isSelected = StringUtils.isEmpty(priceItem.getCode()) && !priceItem.getPrice().equals("0");
        }

        // A device with an id is applied now, or after the promotion lookup; a missing id goes to
        // the empty-slot branch.
        if (device != null && !StringUtils.isEmpty(device.getId())) {
            String idx = device.getPcIdx();
            // An empty or "0" pc_idx means there is no promotion to look up, so the slot is
            // completed and given its pending flag here.
            if (StringUtils.isEmpty(idx) || idx.equals("0")) {
                // Example: isSelected false with code "P1" gives true, and isSelected false with
                // code "0" gives false.
                boolean orderIdx = isSelected || (!StringUtils.isEmpty(priceItem.getCode()) && !priceItem.getCode().equals("0"));
                if (type == ProductType.NET) {
                    syncTask.internetItems.completeAt(index);
                    syncTask.internetItems.setPendingAt(index, orderIdx);
                } else if (type == ProductType.WIFI) {
                    syncTask.wifiItems.completeAt(index);
                    syncTask.wifiItems.setPendingAt(index, orderIdx);
                } else if (type == ProductType.TV) {
                    syncTask.tvItems.completeAt(index);
                    syncTask.tvItems.setPendingAt(index, orderIdx);
                } else if (type == ProductType.SETTOP) {
                    syncTask.setTopItems.completeAt(index);
                    syncTask.setTopItems.setPendingAt(index, orderIdx);
                } else if (ProductType.isIotPackage(type)) {
                    syncTask.iotFeeItems.completeAt(index);
                    syncTask.iotFeeItems.setPendingAt(index, orderIdx);
                } else if (ProductType.isIotTerminal(type)) {
                    syncTask.iotTerminalItems.completeAt(index);
                    syncTask.iotTerminalItems.setPendingAt(index, orderIdx);
                } else if (type == ProductType.TELL || type == ProductType.NET_TELL) {
                    syncTask.phoneItems.completeAt(index);
                    syncTask.phoneItems.setPendingAt(index, orderIdx);
                } else if (type == ProductType.CPG || type == ProductType.TELL_WORKSTATION) {
                    syncTask.tellTerminalItems.completeAt(index);
                    syncTask.tellTerminalItems.setPendingAt(index, orderIdx);
                } else if (type == ProductType.CCTV) {
                    syncTask.cctvItems.completeAt(index);
                    syncTask.cctvItems.setPendingAt(index, orderIdx);
                } else if (type == ProductType.CCTV_TER) {
                    syncTask.cctvTerminalItems.completeAt(index);
                    syncTask.cctvTerminalItems.setPendingAt(index, orderIdx);
                } else if (type == ProductType.CCTV_AFFILIATE) {
                    syncTask.cctvAffiliateItems.completeAt(index);
                    syncTask.cctvAffiliateItems.setPendingAt(index, orderIdx);

                }
                // applyResult calls updateSelectionState, which sets pending again for this
                // position.
                applyResult(type);


            } else {
                // A nonzero pc_idx starts a promotion-view request through ProductResponseHandler,
                // which is given this callback. Applying the result is then left to that request's
                // handling.
                ApiRequest request = new ProductResponseHandler(this, CableDetailActivity.getCompatActivity(), OptionAdapter.Mode.CAB_PROMOTION_VIEW);
                request.addParam("pc_idx", idx);
                request.send(true, false);
            }
        } else {

            // No device id: confirmAt is called on the slot of the matching category, and
            // applyResult then sets cableData from the recomputed confirmed flag.
            if (type == ProductType.NET) {
                syncTask.internetItems.confirmAt(index);
            } else if (type == ProductType.WIFI) {
                syncTask.wifiItems.confirmAt(index);
            } else if (type == ProductType.TV) {
                syncTask.tvItems.confirmAt(index);
            } else if (type == ProductType.SETTOP) {
                syncTask.setTopItems.confirmAt(index);
            } else if (type == ProductType.IOT_FEE) {
                syncTask.iotFeeItems.confirmAt(index);
            } else if (type == ProductType.IOT_TER) {
                syncTask.iotTerminalItems.confirmAt(index);
            } else if (type == ProductType.TELL || type == ProductType.NET_TELL) {
                syncTask.phoneItems.confirmAt(index);
            } else if (type == ProductType.CPG || type == ProductType.TELL_WORKSTATION) {
                syncTask.tellTerminalItems.confirmAt(index);
            } else if (type == ProductType.CCTV) {
                syncTask.cctvItems.confirmAt(index);
            } else if (type == ProductType.CCTV_TER) {
                syncTask.cctvTerminalItems.confirmAt(index);
            } else if (type == ProductType.CCTV_AFFILIATE) {
                syncTask.cctvAffiliateItems.confirmAt(index);
            }
            applyResult(type);
        }

    }
}
