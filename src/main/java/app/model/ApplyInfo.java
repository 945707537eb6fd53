/*
 * Holds a wired consultation's print data on top of the PortRequest customer fields. The cart is
 * always present. The option keys are a string set that setOption adds to and removes from. Most
 * product checks go through getServices, which flattens the cart's product groups, dropping null
 * entries and entries without a code. hasType scans that list for the wanted product types. The
 * carrier option getters each test one fixed key.
 */
package app.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.coupon.BaseCoupon;
import app.telecom.Carrier;

/**
 * The print data of a wired (internet and TV) consultation: the customer and the cart of wired
 * products, and the carrier options the consultation marked for the application forms (keys such
 * as "SK1", "KT1", "LG25" or "LG_EXTRA").
 */
public class ApplyInfo extends PortRequest {
    /**
     * Never null: a missing cart is replaced by an empty Cart, so the getters below need no null
     * checks.
     */
    private final Cart cart;
    /**
     * A set, so marking a key twice stores it once, and unmarking a key that was never marked
     * changes nothing.
     */
    private final Set<String> options = new HashSet<>();

    public ApplyInfo(Carrier fromCarrier, Carrier toCarrier, String name, String contact, String phoneNumber,
                     String birth, Cart cart) {
        super(fromCarrier, toCarrier, name, contact, phoneNumber, birth);
        this.cart = cart == null ? new Cart() : cart;
    }

    public Cart getCart() {
        return cart;
    }

    public void setOption(String key, boolean marked) {
        if (marked) {
            options.add(key);
        } else {
            options.remove(key);
        }
    }

    private boolean hasOption(String key) {
        return options.contains(key);
    }

    /** The service (TV and other) at this slot, null past the cart's service slots. */
    public Product2 getServiceAt(int index) {
        // With two service slots, index 1 returns the second slot and index 2 returns null.
        Product2[] services = cart.getAltItems();
        return services != null && index < services.length ? services[index] : null;
    }

    public boolean isSoho() {
        return cart.isSohoService();
    }

    public int getMainCount() {
        return cart.countMainItems();
    }

    public int getSubCount() {
        return cart.countAltItems();
    }

    public int getPhoneCount() {
        return cart.countMobileItems();
    }

    public boolean hasOtherService() {
        // Counts other services from the alt sub items and option items only; main and secondary
        // items are not included.
        return cart.countAltSubItems() > 0 || cart.countOptionItems() > 0;
    }

    /** Every product in the cart with a code, main items first. */
    public List<Product2> getServices() {
        List<Product2> services = new ArrayList<>();
        // The groups are read in this order, so the result lists main items first and rental items
        // last; a null group is skipped.
        for (Product2[] group : new Product2[][]{cart.getMainItems(), cart.getSecondaryItems(), cart.getAltItems(),
                cart.getAltSubItems(), cart.getBundleItems(), cart.getAddonItems(), cart.getOptionItems(), cart.getRentalItems()}) {
            if (group == null) {
                continue;
            }
            for (Product2 item : group) {
                // Entries without a code, or with an empty one, are left out, so placeholder slots
                // never count as products.
                if (item != null && item.getCode() != null && !item.getCode().isEmpty()) {
                    services.add(item);
                }
            }
        }
        return services;
    }

    /**
     * Rebuilds the whole service list on every call, then returns on the first product whose type
     * is among the wanted ones.
     */
    private boolean hasType(ProductType... types) {
        List<ProductType> wanted = Arrays.asList(types);
        for (Product2 item : getServices()) {
            if (wanted.contains(item.getType())) {
                return true;
            }
        }
        return false;
    }

    public boolean hasInternet() {
        return hasType(ProductType.NET);
    }

    public boolean hasTv() {
        // A set-top box alone is enough to count as TV.
        return hasType(ProductType.TV, ProductType.SETTOP);
    }

    public boolean hasHomeTel() {
        return hasType(ProductType.TELL, ProductType.NET_TELL, ProductType.TELL_WORKSTATION);
    }

    public boolean isCctv() {
        return hasType(ProductType.CCTV, ProductType.CCTV_TER, ProductType.CCTV_AFFILIATE);
    }

    public boolean hasIot() {
        return hasType(ProductType.IOT_FEE, ProductType.IOT_PACKAGE, ProductType.IOT_TER, ProductType.IOT_HUB,
                ProductType.IOT_HUB_PACKAGE);
    }

    public boolean hasOptionService() {
        return cart.countOptionItems() > 0;
    }

    /**
     * Keys are matched exactly and are case-sensitive, so they must be written with setOption in
     * the same spelling, for example "SK1".
     */
    public boolean hasSkOption1() {
        return hasOption("SK1");
    }

    public boolean hasSkOption50() {
        return hasOption("SK50");
    }

    public boolean hasKtOption1() {
        return hasOption("KT1");
    }

    public boolean hasLgOption1() {
        return hasOption("LG1");
    }

    public boolean hasLgOption2() {
        return hasOption("LG2");
    }

    public boolean hasLgOption3() {
        return hasOption("LG3");
    }

    public boolean hasLgOption4() {
        return hasOption("LG4");
    }

    public boolean hasLgOption5() {
        return hasOption("LG5");
    }

    public boolean hasLgOption6() {
        return hasOption("LG6");
    }

    public boolean hasLgOption7() {
        return hasOption("LG7");
    }

    public boolean hasLgOption25() {
        return hasOption("LG25");
    }

    public boolean hasLgOption29() {
        return hasOption("LG29");
    }

    public boolean hasLgExtraOption() {
        return hasOption("LG_EXTRA");
    }

    public boolean hasHelloOption1() {
        return hasOption("HELLO1");
    }

    public boolean hasHelloOption2() {
        return hasOption("HELLO2");
    }

    public boolean hasHelloOption3() {
        return hasOption("HELLO3");
    }

    public boolean hasHelloOption4() {
        return hasOption("HELLO4");
    }

    /** The wired products grouped as the print log names them. */
    public CableSelection getCable() {
        // A new CableSelection is built from the current cart on each call, so later cart changes
        // show up in the next call.
        return new CableSelection(cart, getServices());
    }

    /** The mobile lines of the bundle the cart is sold with; empty without one. */
    public PlanDetail[] getLines() {
        BaseCoupon rule = cart.getRule();
        // A cart without a rule, or a rule without items, gives an empty array rather than null.
        return rule == null || rule.getItems() == null ? new PlanDetail[0] : rule.getItems();
    }
}
