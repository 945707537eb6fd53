/*
 * Maps raw preset groups to domain groups; each summary keeps its id and name and starts
 * unselected, and a group keeps its summaries in source order.
 */
package mapping;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import remote.RawPresetGroup;
import remote.RawPresetSummary;

import domain.PresetGroup;
import domain.PresetSummary;

public abstract class ModelMapperKt {
    public static final PresetSummary toSummary(RawPresetSummary rawPresetSummary) {
        return new PresetSummary(rawPresetSummary.getId(), rawPresetSummary.getName(), false);
    }

    public static final PresetGroup toGroup(RawPresetGroup rawPresetGroup) {
        Iterable<RawPresetSummary> iterable = rawPresetGroup.getSummaries();
        // Capacity is the summary count when the iterable is a collection and 10 otherwise; it
        // only presizes the list.
        ArrayList<PresetSummary> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (RawPresetSummary rawPresetSummary : iterable) {
            arrayList.add(toSummary(rawPresetSummary));
        }
        return new PresetGroup(arrayList);
    }
}
