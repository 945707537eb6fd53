package dalmelin.mapper;

import kotlin.collections.CollectionsKt;

import app.model.DetailType;

import kotlin.jvm.internal.Intrinsics;

import domain.CouponSelectionListener;
import domain.MessageBody;
import domain.ProductPair;

import app.util.StringUtils;

import dto.AbstractPlan;
import dto.BaseFragment;
import dto.GuidebookAppUsageState;
import dto.NamedItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class DalmelinMapperKt {
    public static final ProductPair toPair(AbstractPlan abstractPlan) {
        // A null plan throws here, before its status or id is read.
        Intrinsics.checkNotNullParameter(abstractPlan, "<this>");
        return new ProductPair(StringUtils.isAvailable(abstractPlan.getStatus()), abstractPlan.getId());
    }

    public static final CouponSelectionListener toDalmelinModels(BaseFragment baseFragment) {
        Intrinsics.checkNotNullParameter(baseFragment, "<this>");
        String id = baseFragment.getId();
        // The raw type string is converted before the items are mapped, so a failed conversion
        // stops the mapping before any item work.
        DetailType valueOf = DetailType.valueOf(baseFragment.getType());
        String description = baseFragment.getDescription();
        List items = baseFragment.getItems();
        // Presized to the item count, or to 10 if items is not a Collection. Names keep the source
        // order, and an empty item list yields an empty list.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
        Iterator it = items.iterator();
        while (it.hasNext()) {
            arrayList.add(toName((NamedItem) it.next()));
        }
        return new CouponSelectionListener(id, valueOf, description, arrayList);
    }

    public static final MessageBody toMessage(GuidebookAppUsageState guidebookAppUsageState) {
        Intrinsics.checkNotNullParameter(guidebookAppUsageState, "<this>");
        // An unavailable status yields an empty-string body rather than the state's value.
        if (StringUtils.isAvailable(guidebookAppUsageState.getStatus())) {
            return new MessageBody(guidebookAppUsageState.getValue());
        }
        return new MessageBody("");
    }

    public static final String toName(NamedItem namedItem) {
        Intrinsics.checkNotNullParameter(namedItem, "<this>");
        return namedItem.getName();
    }
}
