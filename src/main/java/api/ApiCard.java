package api;

import java.util.ArrayList;
import java.util.List;

/**
 * A discount card as the server sends it; numbers come as text. CardMapper.toCardInfo turns it
 * into the card.CardInfo the screens read.
 */
public final class ApiCard {
    private String cardType;
    private String title;
    private String price;
    private String priceType;
    private String name;
    private String description;
    private String colors;
    private String badge;
    private String tierAmount1;
    private String tierBenefit1;
    private String tierAmount2;
    private String tierBenefit2;
    private String tierAmount3;
    private String tierBenefit3;
    private String tierAmount4;
    private String tierBenefit4;
    private String tierAmount5;
    private String tierBenefit5;
    private String tierAmount6;
    private String tierBenefit6;
    private List<ApiProduct> products = new ArrayList<>();
    private List<ApiDiscount> productDiscounts = new ArrayList<>();
    private String email;
    private String imageButton;
    private String historyParam;
    private String notice;
    private String backgroundImage;
    private String displayOrder;
    private String accountNumber;
    private String sellerName;
    private String sellerRepresentative;
    private String sellerBusinessNumber;
    private String sellerInfoUrl;
    private String sellerAddress;
    private String sellerPhone;
    private String sellerExtraInfo;
    private String transitTypes;
    private String transitArea;
    private String transitNotice;
    private List<String> fontSizes = new ArrayList<>();
    private String subFontSize;

    public String getCardType() {
        return cardType;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceType() {
        return priceType;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getColors() {
        return colors;
    }

    public String getBadge() {
        return badge;
    }

    public String getTierAmount1() {
        return tierAmount1;
    }

    public String getTierBenefit1() {
        return tierBenefit1;
    }

    public String getTierAmount2() {
        return tierAmount2;
    }

    public String getTierBenefit2() {
        return tierBenefit2;
    }

    public String getTierAmount3() {
        return tierAmount3;
    }

    public String getTierBenefit3() {
        return tierBenefit3;
    }

    public String getTierAmount4() {
        return tierAmount4;
    }

    public String getTierBenefit4() {
        return tierBenefit4;
    }

    public String getTierAmount5() {
        return tierAmount5;
    }

    public String getTierBenefit5() {
        return tierBenefit5;
    }

    public String getTierAmount6() {
        return tierAmount6;
    }

    public String getTierBenefit6() {
        return tierBenefit6;
    }

    public List<ApiProduct> getProducts() {
        return products;
    }

    public List<ApiDiscount> getProductDiscounts() {
        return productDiscounts;
    }

    public String getEmail() {
        return email;
    }

    public String getImageButton() {
        return imageButton;
    }

    public String getHistoryParam() {
        return historyParam;
    }

    public String getNotice() {
        return notice;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getDisplayOrder() {
        return displayOrder;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getSellerName() {
        return sellerName;
    }

    public String getSellerRepresentative() {
        return sellerRepresentative;
    }

    public String getSellerBusinessNumber() {
        return sellerBusinessNumber;
    }

    public String getSellerInfoUrl() {
        return sellerInfoUrl;
    }

    public String getSellerAddress() {
        return sellerAddress;
    }

    public String getSellerPhone() {
        return sellerPhone;
    }

    public String getSellerExtraInfo() {
        return sellerExtraInfo;
    }

    public String getTransitTypes() {
        return transitTypes;
    }

    public String getTransitArea() {
        return transitArea;
    }

    public String getTransitNotice() {
        return transitNotice;
    }

    public List<String> getFontSizes() {
        return fontSizes;
    }

    public String getSubFontSize() {
        return subFontSize;
    }
}
