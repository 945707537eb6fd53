/*
 * Converts a raw preset list from the remote layer into a domain list, mapping each raw detail in
 * source order through toDetail.
 */
package mapping;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import remote.RawPresetDetail;
import remote.RawPresetList;

import domain.PresetDetail;
import domain.PresetList;

public abstract class ListMapperKt {
    public static final PresetList toList(RawPresetList rawPresetList) {
        Iterable<RawPresetDetail> iterable = rawPresetList.getDetails();
        // Capacity is the iterable's size when it is a collection and 10 otherwise; it only
        // presizes the list.
        ArrayList<PresetDetail> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (RawPresetDetail rawPresetDetail : iterable) {
            arrayList.add(toDetail(rawPresetDetail));
        }
        return new PresetList(arrayList);
    }

    public static final PresetDetail toDetail(RawPresetDetail rawPresetDetail) {
        // Fields are copied from the raw detail; the selected flag starts false for every
        // detail.
        return new PresetDetail(rawPresetDetail.getCode(), rawPresetDetail.getTitle(), rawPresetDetail.getName(), rawPresetDetail.getCategory(), rawPresetDetail.getId(), rawPresetDetail.getPrice(), rawPresetDetail.getDescription(), false);
    }
}
