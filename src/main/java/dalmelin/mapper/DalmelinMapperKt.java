/*
 * Converts raw availability, detail, message and named-item transfer objects into domain values.
 * toPair and toMessage both pass the status string to StringUtils.isAvailable, so they follow the
 * same availability rule. toDetail relies on toName to turn each item into its name.
 */
package dalmelin.mapper;

import kotlin.collections.CollectionsKt;

import app.model.DetailType;

import kotlin.jvm.internal.Intrinsics;

import domain.DalmelinDetail;
import domain.MessageBody;
import domain.ProductPair;

import app.util.StringUtils;

import dto.DalmelinAvailabilityDto;
import dto.DalmelinDetailDto;
import dto.DalmelinMessageDto;
import dto.NamedItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class DalmelinMapperKt {
    public static final ProductPair toPair(DalmelinAvailabilityDto dto) {
        // Fails at once when dto is null, before any getter runs; every mapper here starts with
        // the same guard.
        Intrinsics.checkNotNullParameter(dto, "<this>");
        // The boolean from the availability check comes first, then the id, matching the
        // ProductPair constructor order.
        return new ProductPair(StringUtils.isAvailable(dto.getStatus()), dto.getId());
    }

    public static final DalmelinDetail toDetail(DalmelinDetailDto dto) {
        Intrinsics.checkNotNullParameter(dto, "<this>");
        String id = dto.getId();
        DetailType valueOf = DetailType.valueOf(dto.getType());
        String description = dto.getDescription();
        List items = dto.getItems();
        // The list is sized to the item count up front; items keep their order, and an empty items
        // list gives an empty name list.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
        Iterator it = items.iterator();
        while (it.hasNext()) {
            arrayList.add(toName((NamedItem) it.next()));
        }
        return new DalmelinDetail(id, valueOf, description, arrayList);
    }

    public static final MessageBody toMessage(DalmelinMessageDto dto) {
        Intrinsics.checkNotNullParameter(dto, "<this>");
        // When the status is not available the value is dropped and a body with an empty string is
        // returned, never null.
        if (StringUtils.isAvailable(dto.getStatus())) {
            return new MessageBody(dto.getValue());
        }
        return new MessageBody("");
    }

    public static final String toName(NamedItem namedItem) {
        Intrinsics.checkNotNullParameter(namedItem, "<this>");
        return namedItem.getName();
    }
}
