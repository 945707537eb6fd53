/*
 * Sorts a consultation's services into product groups by type and reports which groups are
 * present. Every group getter passes its types to of, which scans the stored service list afresh
 * on each call, so results follow the list's current contents. Each is-selected check just tests
 * its group for emptiness. Both bundle getters read the same rule from the cart.
 */
package app.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.coupon.BaseCoupon;

/**
 * The wired products of a consultation by kind (internet, TV, phone, Wi-Fi, CCTV, other, the
 * home IoT packages and hubs), with the bundle they are combined in.
 */
public class CableSelection {
    private final Cart cart;
    private final List<Product2> services;

    /**
     * Keeps the given list itself, not a copy, so later changes to it show in every getter.
     */
    CableSelection(Cart cart, List<Product2> services) {
        this.cart = cart;
        this.services = services;
    }

    /**
     * Keeps items whose type is any of the given types, in the list's order; with no types the
     * array is empty.
     */
    private Product2[] of(ProductType... types) {
        List<ProductType> wanted = Arrays.asList(types);
        List<Product2> found = new ArrayList<>();
        for (Product2 item : services) {
            if (wanted.contains(item.getType())) {
                found.add(item);
            }
        }
        return found.toArray(new Product2[0]);
    }

    /** The bundle (its plan name) the products are combined in; null without one. */
    public BaseCoupon getCombination() {
        return cart.getRule();
    }

    /** The bundle, which counts its filled lines. */
    public BaseCoupon getCombineInfo() {
        return cart.getRule();
    }

    public Product2[] getInternetItems() {
        return of(ProductType.NET);
    }

    public Product2[] getTvItems() {
        // Set-top boxes count as TV, so isTvSelected is true even with only a set-top box.
        return of(ProductType.TV, ProductType.SETTOP);
    }

    public Product2[] getPhoneItems() {
        return of(ProductType.TELL, ProductType.NET_TELL, ProductType.TELL_WORKSTATION);
    }

    public Product2[] getWifiItems() {
        return of(ProductType.WIFI, ProductType.WIFI_TV);
    }

    public Product2[] getCctvItems() {
        return of(ProductType.CCTV, ProductType.CCTV_TER, ProductType.CCTV_AFFILIATE);
    }

    public Product2[] getEtcItems() {
        return of(ProductType.CPG);
    }

    public List<Product2> getIOTDalmelinDataList() {
        // Arrays.asList wraps the array in a fixed-size list, so adding to or removing from it
        // throws UnsupportedOperationException.
        return Arrays.asList(of(ProductType.IOT_FEE, ProductType.IOT_PACKAGE, ProductType.IOT_TER));
    }

    public List<Product2> getIOTValvoriaDataList() {
        return Arrays.asList(of(ProductType.IOT_HUB, ProductType.IOT_HUB_PACKAGE));
    }

    public boolean isInternetSelected() {
        return getInternetItems().length > 0;
    }

    public boolean isTvSelected() {
        return getTvItems().length > 0;
    }

    public boolean isPhoneSelected() {
        return getPhoneItems().length > 0;
    }

    public boolean isWifiSelected() {
        return getWifiItems().length > 0;
    }

    public boolean isCctvSelected() {
        return getCctvItems().length > 0;
    }

    public boolean isEtcSelected() {
        return getEtcItems().length > 0;
    }

    public boolean isIotDalmelinSelected() {
        return !getIOTDalmelinDataList().isEmpty();
    }

    public boolean isIotValvoriaSelected() {
        return !getIOTValvoriaDataList().isEmpty();
    }
}
