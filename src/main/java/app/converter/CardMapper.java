/*
 * Converts API response objects into the app's card model. toCardInfo builds one CardInfo, while
 * toCardGroup and toCardCategoryList walk their lists and hand each element to toCardProduct and
 * toCardCategory. Tiered discounts come from up to six numbered amount/benefit pairs, which two
 * private builders turn into DiscountItem objects; the builders differ only in title text.
 * Card-level tiers are then merged into sub-product discounts that have the same base amount.
 * Every method is static and builds fresh objects from its arguments, with no state kept between
 * calls.
 */
package app.converter;

import kotlin.collections.CollectionsKt;

import app.util.StringUtils;

import model.DiscountItem;
import app.model.PriceType;

import kotlin.jvm.internal.Intrinsics;

import card.CardInfo;
import card.CardBadge;
import card.CardSubProduct;
import card.CardRange;
import card.CardPromotion;
import card.CardPromotionList;
import card.CardProduct;
import card.CardGroup;
import card.CardCategory;
import card.CardCategoryList;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

import api.ApiProduct;
import api.ApiRange;
import api.ApiPromotion;
import api.ApiPromotionList;
import api.ApiProductGroup;
import api.ApiGroup;
import api.ApiCard;
import api.ApiCategoryList;
import api.ApiCategory;
import api.ApiDiscount;
import api.ApiPromotionItem;
import api.ApiPromotionAdd;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;

public abstract class CardMapper {

    /** DiscountItem 생성 ("<금액>원 이상") */
    private static final DiscountItem buildAmountDiscount(String amountStr, String priceStr) {
        // The title uses formatNumber of the amount, while baseAmount and benefit take the toInt
        // values of the amount and benefit strings; baseBenefit is not set here.
        DiscountItem item = new DiscountItem();
        item.setTitle(StringUtils.formatNumber(amountStr) + "원 이상");
        item.setBaseAmount(StringUtils.toInt(amountStr));
        item.setBenefit(StringUtils.toInt(priceStr));
        return item;
    }

    /** DiscountItem 생성 ("전월실적 <금액>원 이상") */
    private static final DiscountItem buildMonthlyDiscount(String amountStr, String priceStr) {
        // Sets the same fields as buildAmountDiscount and differs only in the "전월실적 " title
        // prefix; toCardProduct uses it for product-group tiers.
        DiscountItem item = new DiscountItem();
        item.setTitle("전월실적 " + StringUtils.formatNumber(amountStr) + "원 이상");
        item.setBaseAmount(StringUtils.toInt(amountStr));
        item.setBenefit(StringUtils.toInt(priceStr));
        return item;
    }

    /** ApiCard -> CardInfo 변환 */
    public static final CardInfo toCardInfo(ApiCard api_card) {
        // The Kotlin parameter check throws on a null card before any field is read.
        Intrinsics.checkNotNullParameter(api_card, "<this>");
        int[] intArray;
        int item;
        CardInfo card = new CardInfo();

        // Card type is compared case-sensitively with STORAGECARD's value. A storage card gets
        // only title, price and price type here, skipping colors, badge, discounts and
        // sub-products, and then shares the common fields set below.
        if (StringsKt.equals(api_card.getCardType(), CardInfo.CardType.STORAGECARD.getValue(), false)) {
            // # Storage Card
            card.setTitle(api_card.getTitle());
            card.setPrice(api_card.getPrice());
            card.setPriceType(PriceType.fromCode(api_card.getPriceType()));
        } else  {
            // 이름 설정
            card.setName(api_card.getName());

            // 주설명 설정
            card.setDescription(api_card.getDescription());

            // 색상 설정
            if (api_card.getColors() == null) {
                // Absent colors become a one-element array holding the text "null"; otherwise
                // Kotlin's split on commas keeps empty pieces, so "red,,blue" yields three
                // entries.
                card.setColors(new String[]{"null"});
            } else {
                card.setColors(StringsKt.split(api_card.getColors(), new String[]{","}, false, 0).toArray(new String[0]));
            }

            // 카드 Badge 설정
            CharSequence badgeName = api_card.getBadge();
            // A null or empty badge maps to NONE; any other value is looked up by its exact name
            // through valueOf.
            if (badgeName != null && badgeName.length() != 0) {
                card.setBadge(CardBadge.valueOf(api_card.getBadge()));
            } else {
                card.setBadge(CardBadge.NONE);
            }

            // # 카드 할인 항목 설정
            ArrayList<DiscountItem> discountItemList = new ArrayList<>();
            // Each of the six tiers is added only when its amount passes isNullOrEmpty and its
            // benefit is non-null. Tiers are checked from 1 to 6, so list order follows tier
            // number and gaps are skipped, not padded: with tiers 1 and 3 filled the list has two
            // items.
            if (!StringUtils.isNullOrEmpty(api_card.getTierAmount1()) && api_card.getTierBenefit1() != null) {
                String amountStr = api_card.getTierAmount1();
                Intrinsics.checkNotNull(amountStr);
                String priceStr = api_card.getTierBenefit1();
                discountItemList.add(
                    CardMapper.buildAmountDiscount(amountStr, priceStr));
            }
            if (!StringUtils.isNullOrEmpty(api_card.getTierAmount2()) && api_card.getTierBenefit2() != null) {
                String amountStr = api_card.getTierAmount2();
                Intrinsics.checkNotNull(amountStr);
                String priceStr = api_card.getTierBenefit2();
                discountItemList.add(
                        CardMapper.buildAmountDiscount(amountStr, priceStr));
            }
            if (!StringUtils.isNullOrEmpty(api_card.getTierAmount3()) && api_card.getTierBenefit3() != null) {
                String amountStr = api_card.getTierAmount3();
                Intrinsics.checkNotNull(amountStr);
                String priceStr = api_card.getTierBenefit3();
                discountItemList.add(
                    CardMapper.buildAmountDiscount(amountStr, priceStr));
            }

            if (!StringUtils.isNullOrEmpty(api_card.getTierAmount4()) && api_card.getTierBenefit4() != null) {
                String amountStr = api_card.getTierAmount4();
                Intrinsics.checkNotNull(amountStr);
                String priceStr = api_card.getTierBenefit4();
                discountItemList.add(
                        CardMapper.buildAmountDiscount(amountStr, priceStr));
            }

            if (!StringUtils.isNullOrEmpty(api_card.getTierAmount5()) && api_card.getTierBenefit5() != null) {
                String amountStr = api_card.getTierAmount5();
                Intrinsics.checkNotNull(amountStr);
                String priceStr = api_card.getTierBenefit5();
                discountItemList.add(
                        CardMapper.buildAmountDiscount(amountStr, priceStr));
            }

            if (!StringUtils.isNullOrEmpty(api_card.getTierAmount6()) && api_card.getTierBenefit6() != null) {
                String amountStr = api_card.getTierAmount6();
                Intrinsics.checkNotNull(amountStr);
                String priceStr = api_card.getTierBenefit6();
                discountItemList.add(
                        CardMapper.buildAmountDiscount(amountStr, priceStr));
            }

            // When no tier qualifies, setDiscountItems is never called, so the card keeps the
            // discount items it was constructed with.
            if (discountItemList.size() > 0) {
                card.setDiscountItems((DiscountItem[]) discountItemList.toArray(new DiscountItem[0]));
            }

            // # 카드 별 부가 상품 설정
            ArrayList<CardSubProduct> productList = new ArrayList<>();
            // An insertion-ordered set of product names that is later joined into the title; a
            // name shared by two products appears once.
            LinkedHashSet typeList = new LinkedHashSet();

            for (ApiProduct product : (List<ApiProduct>) api_card.getProducts()) {
                CardSubProduct subProduct = new CardSubProduct(null, null, null, 0, null, null, null, 127, null);
                typeList.add(product.getName());  // 상품명 목록
                // Discounts, rate, limits, exceptions and the performance flag are filled only
                // when discountYn equals "Y" exactly; other products carry just id and name.
                if (StringsKt.equals(product.getDiscountYn(), "Y", false)) {
                    ArrayList<DiscountItem> dList = new ArrayList<>();
                    // Every product discount is scanned for each product, and only those with the
                    // same product id and a non-null amount are kept. Benefit goes through
                    // Integer.parseInt, so non-numeric text throws NumberFormatException out of
                    // toCardInfo.
                    for (ApiDiscount productDiscount : (List<ApiDiscount>) api_card.getProductDiscounts()) {
                        DiscountItem discount = new DiscountItem();
                        if (Intrinsics.areEqual(product.getId(), productDiscount.getProductId())
                                && productDiscount.getAmount() != null) {
                            discount.setTitle(StringUtils.formatNumber(productDiscount.getAmount()) + "원 이상");
                            discount.setBaseAmount(StringUtils.toInt(productDiscount.getAmount()));
                            discount.setBaseBenefit(Integer.parseInt(productDiscount.getBenefit()));
                            discount.setBenefit(Integer.parseInt(productDiscount.getBenefit()));
                            // baseBenefit keeps the product's own benefit, while benefit adds the
                            // first card tier with the same base amount. For example, a product
                            // benefit of 1000 at base 30000 plus a card tier of 500 at 30000 gives
                            // benefit 1500 and baseBenefit 1000; with no equal tier both stay
                            // 1000.
                            int cntItem = discountItemList.size();
                            for (int i = 0; i < cntItem; ++i) {
                                if (discount.getBaseAmount() == discountItemList.get(i).getBaseAmount()) {   // 기준금액이 같은 카드 할인 항목의 혜택을 합산
                                    discount.setBenefit(discount.getBenefit() + discountItemList.get(i).getBenefit());
                                    break;
                                }
                            }
                            dList.add(discount);
                        }
                    }
                    // Rate is parsed with Integer.parseInt and has no guard, so a non-numeric rate
                    // also throws.
                    subProduct.setRate(Integer.parseInt(product.getRate()));
                    // limits stays null when the product has no limits string, and that null is
                    // passed to setLimits.
                    String[] limits = null;
                    if (!StringUtils.isNullOrEmpty(product.getLimits())) {
                        String limitsStr = product.getLimits();
                        if (limitsStr != null) {
                            // Kotlin's Regex.split keeps trailing empty strings, so the backward
                            // scan finds the last non-empty piece and take keeps everything up to
                            // it. Example: "a,b,," splits into a, b, "", ""; the scan stops at
                            // index 1, nextIndex() is then 1, and take(2) gives a and b. If every
                            // piece is empty, as with ",,", trimmed stays the empty list and
                            // limits becomes an empty array.
                            List parts = new Regex(",").split(limitsStr, 0);
                            // 끝의 빈 항목 제거
                            List trimmed = CollectionsKt.emptyList();
                            ListIterator iterator = parts.listIterator(parts.size());
                            while (iterator.hasPrevious()) {
                                if (((String) iterator.previous()).length() != 0) {
                                    trimmed = CollectionsKt.take(parts, iterator.nextIndex() + 1);
                                    break;
                                }
                            }
                            limits = (String[]) trimmed.toArray(new String[0]);
                        }
                    }
                    subProduct.setLimits(limits);
                    subProduct.setExceptions(product.getExceptions());
                    subProduct.setDiscounts(dList);
                    subProduct.setPerformanceRequired(product.getPerformanceRequired());
                }
                // Id and name are set for every product, with or without discounts, and every
                // product is added.
                subProduct.setId(product.getId());
                subProduct.setName(product.getName());
                productList.add(subProduct);

            }
            // The set's toString, such as "[A, B]", has every bracket removed and " 프로모션"
            // appended, giving "A, B 프로모션". Brackets inside names are stripped too, and with no
            // products the title is just " 프로모션".
            String typeStr = typeList.toString();
            Intrinsics.checkNotNullExpressionValue(typeStr, "toString(...)");
            card.setTitle(StringsKt.replace(StringsKt.replace(typeStr, "[", "", false), "]", "", false) + " 프로모션");
            // Sub-products are set only when at least one product exists; otherwise the setter is
            // skipped.
            if (productList.size() > 0) {
                card.setSubProducts((CardSubProduct[]) productList.toArray(new CardSubProduct[0]));
            }
        }

        // Fields from here on are copied for both storage and regular cards.
        card.setEmail(api_card.getEmail());
        card.setImageButton(api_card.getImageButton());

        // A null history parameter leaves the card's current value in place instead of overwriting
        // it.
        if (api_card.getHistoryParam() != null) {
            card.setHistoryParam(api_card.getHistoryParam());
        }

        card.setNotice(api_card.getNotice());

        card.setBackgroundImage(api_card.getBackgroundImage());

        // displayOrder is parsed without a guard, so a null or non-numeric value throws
        // NumberFormatException out of the method.
        card.setDisplayOrder(Integer.parseInt(api_card.getDisplayOrder()));
        card.setAccountNumber(api_card.getAccountNumber());

        card.setSellerName(api_card.getSellerName());
        card.setSellerRepresentative(api_card.getSellerRepresentative());
        card.setSellerBusinessNumber(api_card.getSellerBusinessNumber());
        card.setSellerInfoUrl(api_card.getSellerInfoUrl());
        card.setSellerAddress(api_card.getSellerAddress());
        card.setSellerPhone(api_card.getSellerPhone());
        card.setSellerExtraInfo(api_card.getSellerExtraInfo());

        card.setTransitTypes(api_card.getTransitTypes());
        card.setTransitArea(api_card.getTransitArea());
        card.setTransitNotice(api_card.getTransitNotice());

        // # 주/부 설명 폰트 사이즈
        // 기본 폰트 사이즈
        final int[] defaultArr = new int[]{36, 30, 24, 18};
        final int defaultVal = 24;
        // This block must stay last because three of its paths return early. An empty size list or
        // a null sub size falls back to both defaults, even when the other value is present.
        if (api_card.getFontSizes().isEmpty() || api_card.getSubFontSize() == null) {
            card.setFontSizes(defaultArr);
            card.setSubFontSize(defaultVal);
            return card;
        }
        try {
            // One unparseable entry discards the whole list and the sub size as well: ["40","x"]
            // with sub "20" yields the defaults 36,30,24,18 and 24.
            intArray = new int[api_card.getFontSizes().size()];
            int n = api_card.getFontSizes().size();
            for(item = 0; item < n; ++item) {
                intArray[item] = Integer.parseInt((String) api_card.getFontSizes().get(item));
            }
        } catch (NumberFormatException e) {
            card.setFontSizes(defaultArr);
            card.setSubFontSize(defaultVal);
            return card;
        }
        try {
            // A bad sub size alone resets only that value: sizes ["40","32"] with sub "abc" keep
            // 40,32 and use 24.
            item = Integer.parseInt(api_card.getSubFontSize());
        } catch (NumberFormatException e) {
            item = defaultVal;
        }
        card.setFontSizes(intArray);
        card.setSubFontSize(item);
        return card;
    }

    /**
     * Copies min and max into a new CardRange.
     */
    public static final CardRange toCardRange(ApiRange api_range) {
        Intrinsics.checkNotNullParameter(api_range, "<this>");
        return new CardRange(api_range.getMin(), api_range.getMax());
    }

    /**
     * Builds a CardPromotion from the title alone.
     */
    public static final CardPromotion toCardPromotion(ApiPromotion api_promotion) {
        Intrinsics.checkNotNullParameter(api_promotion, "<this>");
        return new CardPromotion(api_promotion.getTitle());
    }

    public static final CardPromotionList toCardPromotionList(ApiPromotionList api_promotion_list) {
        Intrinsics.checkNotNullParameter(api_promotion_list, "<this>");
        Iterable promotions = api_promotion_list.getPromotions();
        // Capacity is the source size when it is a Collection and 10 otherwise; each promotion is
        // mapped in source order.
        Collection cardPromotions = (new ArrayList(CollectionsKt.collectionSizeOrDefault(promotions, 10)));

        for (ApiPromotion item : (Iterable<ApiPromotion>) promotions) {
            cardPromotions.add(toCardPromotion(item));
        }
        return new CardPromotionList((List) cardPromotions);
    }

    /**
     * Builds one CardProduct for a product group. Promotions are kept only when their group id
     * equals the group's id, compared null-safely, and each match becomes a sub-product; promotion
     * adds are then joined to those promotions by promotion id. toCardGroup passes the same full
     * lists to every group, so each call rescans them.
     */
    public static final CardProduct toCardProduct(ApiProductGroup api_product_group, List api_promotion_list, List api_promotion_add_list) {
        Intrinsics.checkNotNullParameter(api_product_group, "<this>");
        Intrinsics.checkNotNullParameter(api_promotion_list, "cardPromotionList");
        Intrinsics.checkNotNullParameter(api_promotion_add_list, "cardPromotionAddList");

        ArrayList<CardSubProduct> products = new ArrayList();

        Iterable promotions = api_promotion_list;
        Collection matchedPromotions = new ArrayList();
        Iterator iterator = promotions.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            ApiPromotionItem it = (ApiPromotionItem) element;
            if (Intrinsics.areEqual(it.getGroupId(), api_product_group.getId())) {
                matchedPromotions.add(element);
            }
        }
        iterator = ((List) matchedPromotions).iterator();

        while (iterator.hasNext()) {
            ApiPromotionItem product = (ApiPromotionItem) iterator.next();
            String title = product.getId();
            String subTitle = product.getName() + " 프로모션";
            // The promotion's id is the first constructor value and its name plus " 프로모션" the
            // second; discounts are attached only when discountYn equals "Y".
            CardSubProduct subProduct = new CardSubProduct(title, subTitle, null, 0, null, null, null, 124, null);
            if (Intrinsics.areEqual(product.getDiscountYn(), "Y")) {
                ArrayList dList = new ArrayList();
                Iterator addIterator = api_promotion_add_list.iterator();

                while (addIterator.hasNext()) {
                    ApiPromotionAdd apiAdd = (ApiPromotionAdd) addIterator.next();
                    // An add qualifies when its promotion id equals this promotion's id and its
                    // amount passes StringUtils.isEmpty. Its id is copied onto the item, and its
                    // benefit is parsed with Integer.parseInt, which throws on non-numeric text.
                    if (Intrinsics.areEqual(apiAdd.getPromotionId(), product.getId()) && !StringUtils.isEmpty(apiAdd.getAmount())) {
                        DiscountItem discount = new DiscountItem();
                        discount.setId(apiAdd.getPromotionId());
                        discount.setTitle("★ 전월실적 " + StringUtils.formatNumber(apiAdd.getAmount()) + "원 이상");
                        discount.setBaseAmount(StringUtils.toInt(apiAdd.getAmount()));
                        discount.setBenefit(Integer.parseInt(apiAdd.getBenefit()));
                        dList.add(discount);
                    }
                }
                subProduct.setDiscounts(dList);
            }
            products.add(subProduct);
        }
        ArrayList discountList = new ArrayList();
        // Group tiers use the monthly title and follow the same rules as card tiers: amount
        // non-empty, benefit non-null, kept in tier order 1 to 6. Unlike in toCardInfo, they are
        // not merged into sub-product discounts.
        if (!StringUtils.isNullOrEmpty(api_product_group.getTierAmount1()) && api_product_group.getTierBenefit1() != null) {
            String amountStr = api_product_group.getTierAmount1();
            Intrinsics.checkNotNull(amountStr);
            String priceStr = api_product_group.getTierBenefit1();
            discountList.add(CardMapper.buildMonthlyDiscount(amountStr, priceStr));
        }
        if (!StringUtils.isNullOrEmpty(api_product_group.getTierAmount2()) && api_product_group.getTierBenefit2() != null) {
            String amountStr = api_product_group.getTierAmount2();
            Intrinsics.checkNotNull(amountStr);
            String priceStr = api_product_group.getTierBenefit2();
            discountList.add(CardMapper.buildMonthlyDiscount(amountStr, priceStr));
        }
        if (!StringUtils.isNullOrEmpty(api_product_group.getTierAmount3()) && api_product_group.getTierBenefit3() != null) {
            String amountStr = api_product_group.getTierAmount3();
            Intrinsics.checkNotNull(amountStr);
            String priceStr = api_product_group.getTierBenefit3();
            discountList.add(CardMapper.buildMonthlyDiscount(amountStr, priceStr));
        }
        if (!StringUtils.isNullOrEmpty(api_product_group.getTierAmount4()) && api_product_group.getTierBenefit4() != null) {
            String amountStr = api_product_group.getTierAmount4();
            Intrinsics.checkNotNull(amountStr);
            String priceStr = api_product_group.getTierBenefit4();
            discountList.add(CardMapper.buildMonthlyDiscount(amountStr, priceStr));
        }
        if (!StringUtils.isNullOrEmpty(api_product_group.getTierAmount5()) && api_product_group.getTierBenefit5() != null) {
            String amountStr = api_product_group.getTierAmount5();
            Intrinsics.checkNotNull(amountStr);
            String priceStr = api_product_group.getTierBenefit5();
            discountList.add(CardMapper.buildMonthlyDiscount(amountStr, priceStr));
        }
        if (!StringUtils.isNullOrEmpty(api_product_group.getTierAmount6()) && api_product_group.getTierBenefit6() != null) {
            String amountStr = api_product_group.getTierAmount6();
            Intrinsics.checkNotNull(amountStr);
            String priceStr = api_product_group.getTierBenefit6();
            discountList.add(CardMapper.buildMonthlyDiscount(amountStr, priceStr));
        }
        String id = api_product_group.getId();
        String name = api_product_group.getName();
        String subTitle = api_product_group.getSubTitle();
        String bgImageUrl = api_product_group.getBackgroundImageUrl();

        String notice = api_product_group.getNotice();
        String tag = api_product_group.getTag();
        String compPriod = api_product_group.getPeriod();

        String options = api_product_group.getOptions();
        List optionList;
        String[] optionsString;
        // A null options string gives a null array; otherwise Kotlin's split keeps every
        // comma-separated piece, empty ones included.
        if (options != null && (optionList = StringsKt.split(options, new String[]{","}, false, 0)) != null) {
            optionsString = ((String[])(optionList.toArray(new String[0])));
        }
        else {
            optionsString = null;
        }

        DiscountItem[] discountArr = (DiscountItem[])discountList.toArray(new DiscountItem[0]);
        CardSubProduct[] subProductArr = (CardSubProduct[])products.toArray(new CardSubProduct[0]);

        int sortOrder = api_product_group.getSortOrder();
        int conflictOrder = api_product_group.getConflictOrder();

        // Discounts and sub-products are passed as arrays even when empty, whereas toCardInfo
        // skips setting empty ones.
        return new CardProduct(id, name, subTitle, bgImageUrl, notice, tag, compPriod, optionsString, discountArr, subProductArr, sortOrder, conflictOrder, 0.0, 4096, null);
    }

    /**
     * Passes the group's complete promotion and promotion-add lists to every product group,
     * leaving the filtering by group id to toCardProduct; output order matches productGroups.
     */
    public static final CardGroup toCardGroup(ApiGroup apiGroup) {
        Intrinsics.checkNotNullParameter(apiGroup, "<this>");
        var groupName = apiGroup.getName();
        Iterable productGroups = apiGroup.getProductGroups();
        var cardProducts = new ArrayList(CollectionsKt.collectionSizeOrDefault(productGroups, 10));

        for (var item : (Iterable<ApiProductGroup>) productGroups) {
            cardProducts.add(CardMapper.toCardProduct(item, apiGroup.getPromotions(), apiGroup.getPromotionAdds()));
        }
        return new CardGroup(groupName, (List)cardProducts);
    }

    /**
     * Keeps the non-empty names among the five fields, in field order, so A, "", B, "", "" gives
     * [A, B]; each field must be non-null because length() is called on it.
     */
    public static final CardCategory toCardCategory(ApiCategory apiCategory) {
        Intrinsics.checkNotNullParameter(apiCategory, "<this>");
        Iterable allNames = CollectionsKt.listOf(new String[]{apiCategory.getName1(), apiCategory.getName2(), apiCategory.getName3(), apiCategory.getName4(), apiCategory.getName5()});
        Collection nonEmptyNames = new ArrayList();
        Iterator iterator = allNames.iterator();

        while(iterator.hasNext()) {
            Object element = iterator.next();
            String it = (String)element;
            if (it.length() > 0) {
                nonEmptyNames.add(element);
            }
        }

        String[] names = (String[])(nonEmptyNames.toArray(new String[0]));
        var categoryName = apiCategory.getCategoryName();
        return new CardCategory(names, categoryName);
    }

    /**
     * Maps each category through toCardCategory in source order; capacity follows the same
     * size-or-10 rule as toCardPromotionList.
     */
    public static final CardCategoryList toCardCategoryList(ApiCategoryList apiCategoryList) {
        Intrinsics.checkNotNullParameter(apiCategoryList, "<this>");
        Iterable categories = apiCategoryList.getCategories();
        var cardCategoryList = new ArrayList(CollectionsKt.collectionSizeOrDefault(categories, 10));

        for (var item : (Iterable<ApiCategory>)categories) {
            cardCategoryList.add(CardMapper.toCardCategory(item));
        }
        return new CardCategoryList((List)cardCategoryList);
    }
}
