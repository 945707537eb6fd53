package app.model;

import java.util.ArrayList;

/**
 * Cable consultation bundle.
 */
public class Cart {
    private int addonItems;
    private int altItems;
    private int altSubItems;
    private int bundleItems;
    private String deviceExtras;
    private String deviceItems;
    private int discount;
    private String discountLabel;
    private int extraDiscount;
    private int giftDiscount;
    private String mainExtras;
    private int mainItems;
    private int planDiscount;
    private app.coupon.PlanSummary promo;
    private String rule;
    private String secondaryItems;
    private String serviceExtras;
    private ArrayList serviceItems;
    private String subscriptionPlans;
    private ArrayList subscriptions;
    private String summary;
    private boolean bundle;
    private boolean cartItems;
    private boolean internetItems;
    private boolean mobileItems;
    private boolean rentalItems;
    private boolean internetComplete;
    private boolean mobileComplete;

    public int getAddonItems() {
        return addonItems;
    }

    public int getAltItems() {
        return altItems;
    }

    public int getAltSubItems() {
        return altSubItems;
    }

    public int getBundleItems() {
        return bundleItems;
    }

    public String getDeviceExtras() {
        return deviceExtras;
    }

    public String getDeviceItems() {
        return deviceItems;
    }

    public int getDiscount() {
        return discount;
    }

    public String getDiscountLabel() {
        return discountLabel;
    }

    public int getExtraDiscount() {
        return extraDiscount;
    }

    public int getGiftDiscount() {
        return giftDiscount;
    }

    public String getMainExtras() {
        return mainExtras;
    }

    public int getMainItems() {
        return mainItems;
    }

    public int getPlanDiscount() {
        return planDiscount;
    }

    public app.coupon.PlanSummary getPromo() {
        return promo;
    }

    public String getRule() {
        return rule;
    }

    public String getSecondaryItems() {
        return secondaryItems;
    }

    public String getServiceExtras() {
        return serviceExtras;
    }

    public ArrayList getServiceItems() {
        return serviceItems;
    }

    public String getSubscriptionPlans() {
        return subscriptionPlans;
    }

    public ArrayList getSubscriptions() {
        return subscriptions;
    }

    public String getSummary() {
        return summary;
    }

    public Object hasAddonItems() {
        return addonItems;
    }

    public Object hasAltItems() {
        return altItems;
    }

    public Object hasAltSubItems() {
        return altSubItems;
    }

    public boolean hasBundle() {
        return bundle;
    }

    public Object hasBundleItems() {
        return bundleItems;
    }

    public boolean hasCartItems() {
        return cartItems;
    }

    public boolean hasInternetItems() {
        return internetItems;
    }

    public Object hasMainItems() {
        return mainItems;
    }

    public boolean hasMobileItems() {
        return mobileItems;
    }

    public Object hasPromo() {
        return promo;
    }

    public boolean hasRentalItems() {
        return rentalItems;
    }

    public Object hasSecondaryItems() {
        return secondaryItems;
    }

    public boolean isInternetComplete() {
        return internetComplete;
    }

    public boolean isMobileComplete() {
        return mobileComplete;
    }
}
