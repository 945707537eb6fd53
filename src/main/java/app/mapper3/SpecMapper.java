/*
 * Converts a network ranking response into a UI PlanList. mapList maps each item through mapItem
 * in order and wraps the result. mapItem copies name and value and always sets the flag to false.
 */
package app.mapper3;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

import remote.RankingRow;
import remote.RankingResponse;

import uimodel.PlanItem;
import uimodel.PlanList;

public abstract class SpecMapper {

    public static final PlanItem mapItem(RankingRow row) {
        Intrinsics.checkNotNullParameter(row, "<this>");
        return new PlanItem(row.getName(), row.getValue(), false);
    }

    public static final PlanList mapList(RankingResponse response) {
        Intrinsics.checkNotNullParameter(response, "<this>");
        Iterable iterable = (Iterable) response.getItems();
        // Presized to the item count when items is a Collection; no items gives an empty PlanList.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(mapItem((RankingRow) it.next()));
        }
        return new PlanList(arrayList);
    }
}
