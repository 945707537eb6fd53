/*
 * Converts remote DTOs into domain objects: items, detail rows that become PriceChange values,
 * prices and summaries. Each group variant maps its elements in order with the matching
 * single-element mapper. Text flags become booleans, numeric strings become ints, and empty
 * default fields get fallbacks. Every mapper is a static function that rejects a null DTO up
 * front. Parse failures propagate to the caller unchanged.
 */
package app.mapper2;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import app.remote.dto.DetailDto;
import app.remote.dto.DetailGroupDto;
import app.remote.dto.ItemDto;
import app.remote.dto.ItemGroupDto;
import app.remote.dto.PriceDto;
import app.remote.dto.PriceGroupDto;

import app.remote.summary.SummaryDto;

import kotlin.jvm.internal.Intrinsics;

import app.telecom.Carrier;

import java.util.ArrayList;

import app.domain.item.Item;
import app.domain.item.ItemGroup;

import app.domain.pricechange.PriceChange;
import app.domain.pricechange.PriceChangeGroup;

import app.domain.price.Price;
import app.domain.price.PriceGroup;

import app.domain.summary.Summary;

public abstract class DtoMappersKt {
    public static final Item mapItem(ItemDto dto) {
        Intrinsics.checkNotNullParameter(dto, "<this>");
        return new Item(dto.getLabel());
    }

    public static final ItemGroup mapItemGroup(ItemGroupDto dto) {
        Intrinsics.checkNotNullParameter(dto, "<this>");
        String title = dto.getTitle();
        Iterable items = dto.getItems();
        // The list is presized to the item count when items is a Collection, and to 10 otherwise.
        // Element order is preserved.
        ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));

        for (Object o : items) {
            list.add(DtoMappersKt.mapItem((ItemDto)o));
        }

        return new ItemGroup(title, list);
    }

    public static final PriceChange mapDetail(DetailDto dto) {
        Intrinsics.checkNotNullParameter(dto, "<this>");
        // parseAll must return a non-empty array. A null result fails checkNotNull, and an empty
        // array makes first() throw NoSuchElementException. With one carrier, first and last are
        // the same value.
        Carrier[] carriers = Carrier.parseAll(dto.getCarrierCodes());
        Intrinsics.checkNotNull(carriers);
        Object rawFirst = ArraysKt.first(carriers);
        Intrinsics.checkNotNullExpressionValue(rawFirst, "first(...)");
        Carrier first = (Carrier)rawFirst;
        Carrier last = ArraysKt.last(carriers);
        String planCode = dto.getPlanCode();
        String planName = dto.getPlanName();
        String baseFee = dto.getBaseFee();
        String planType = dto.getPlanType();
        String category = dto.getCategory();
        String subType = dto.getSubType();
        String description = dto.getDescription();
        String note = dto.getNote();
        String title = dto.getTitle();
        String subtitle = dto.getSubtitle();
        String region = dto.getRegion();
        // Each flag is true only for exactly "Y". Any other value, including "y", "N" and null,
        // gives false.
        boolean primaryFlag = Intrinsics.areEqual(dto.getPrimaryFlag(), "Y");
        boolean secondaryFlag = Intrinsics.areEqual(dto.getSecondaryFlag(), "Y");
        boolean customFlag = Intrinsics.areEqual(dto.getCustomFlag(), "Y");
        boolean bundledFlag = Intrinsics.areEqual(dto.getBundledFlag(), "Y");
        boolean recommendedFlag = Intrinsics.areEqual(dto.getRecommendedFlag(), "Y");
        boolean visibleFlag = Intrinsics.areEqual(dto.getVisibleFlag(), "Y");
        boolean newFlag = Intrinsics.areEqual(dto.getNewFlag(), "Y");
        String footer = dto.getFooter();
        boolean enabledFlag2 = Intrinsics.areEqual(dto.getEnabledFlag(), "Y");
        return new PriceChange(
            first, last, planCode, planName, baseFee, planType, category, subType, description, note, title, subtitle,
            region, primaryFlag, secondaryFlag, customFlag, bundledFlag, recommendedFlag, visibleFlag, newFlag, footer,
            enabledFlag2
        );
    }

    public static final PriceChangeGroup mapDetailGroup(DetailGroupDto dto) {
        Intrinsics.checkNotNullParameter(dto, "<this>");
        String title = dto.getTitle();
        Iterable items = dto.getItems();
        ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));

        for (Object o : items) {
            list.add(DtoMappersKt.mapDetail((DetailDto)o));
        }

        return new PriceChangeGroup(title, list);
    }

    public static final Price mapPrice(PriceDto dto) {
        Intrinsics.checkNotNullParameter(dto, "<this>");
        // rank and level must be decimal integer text. Anything else, empty text included, makes
        // parseInt throw NumberFormatException.
        int rank = Integer.parseInt(dto.getRank());
        String name = dto.getName();
        int level = Integer.parseInt(dto.getLevel());
        String description = dto.getDescription();
        String defaultRange;
        description = description.length() == 0 ? "" : description;
        String subDescription = dto.getSubDescription();
        subDescription = subDescription.length() == 0 ? "" : subDescription;
        String defaultRange2 = dto.getDefaultRange();
        // An empty default range or limit falls back to "18". For example, a range of "" and a
        // limit of "24" yield "18" and "24".
        defaultRange2 = defaultRange2.length() == 0 ? "18" : defaultRange2;
        String defaultLimit = dto.getDefaultLimit();
        if (defaultLimit.length() != 0) {
            defaultRange = defaultLimit;
        }
        else {
            defaultRange = "18";
        }

        // The limit-derived value, held in the local defaultRange, is passed after the
        // range-derived defaultRange2.
        return new Price(rank, name, level, description, subDescription, defaultRange2, defaultRange, dto.getExtra());
    }

    public static final PriceGroup mapPriceGroup(PriceGroupDto dto) {
        Intrinsics.checkNotNullParameter(dto, "<this>");
        String name = dto.getName();
        Iterable items = dto.getItems();
        ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));

        for (Object o : items) {
            list.add(DtoMappersKt.mapPrice((PriceDto)o));
        }

        String subtitle = dto.getSubtitle();
        String category = dto.getCategory();
        String note = dto.getNote();
        // Unlike mapPrice, an empty group rank maps to 0, though other non-numeric text still
        // throws. Every group starts with the final flag set to false.
        int rank = dto.getRank().length() == 0 ? 0 : Integer.parseInt(dto.getRank());
        return new PriceGroup(name, list, subtitle, category, note, rank, false);
    }

    public static final Summary mapSummary(SummaryDto dto) {
        Intrinsics.checkNotNullParameter(dto, "<this>");
        // Fields pass through unchanged in constructor order: name, price, discount, note, code,
        // type.
        return new Summary(dto.getName(), dto.getPrice(), dto.getDiscount(), dto.getNote(), dto.getCode(), dto.getType());
    }
}
