/*
 * Converts a network section response into a UI SectionDetail. mapSection runs each row through
 * mapRow in order and wraps the list. mapRow copies the label, value, icon, hint and detail and
 * always sets the last flag to false.
 */
package app.mapper3;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

import remote.SectionResponse;
import remote.SectionRowResponse;

import uimodel.DetailRow;
import uimodel.SectionDetail;

public abstract class DetailMapper {

    public static final SectionDetail mapSection(SectionResponse section) {
        Intrinsics.checkNotNullParameter(section, "<this>");
        Iterable iterable = (Iterable) section.getRows();
        // Presized to the row count when rows is a Collection, otherwise to 10; an empty row list
        // gives an empty SectionDetail.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(mapRow((SectionRowResponse) it.next()));
        }
        return new SectionDetail(arrayList);
    }

    public static final DetailRow mapRow(SectionRowResponse row) {
        Intrinsics.checkNotNullParameter(row, "<this>");
        return new DetailRow(row.getLabel(), row.getValue(), row.getIcon(), row.getHint(), row.getDetail(), false);
    }
}
