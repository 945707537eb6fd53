/*
 * Static helpers over a map from string keys to GroupedItems, where each group is read as a list
 * of ImageItem. They flatten items with a positive count, deep-copy the map, turn every item into
 * a Product, or join the selected titles into one summary line. Each walks entries in the map's
 * iteration order, then groups, then items, so output order follows that nesting. A null map gives
 * an empty result from each of them.
 */
package dalmelin.list;

import app.model.ImageItem;
import app.model.Product;

import app.group.GroupedItems;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 유틸리티 함수들
 * - collectItemsWithCount: 선택된 아이템 추출
 * - deepCopyMap: 맵 깊은 복사
 * - toItemInfoList: ShortYogumtypeInfo 리스트로 변환
 * - buildTitleSummary: 타이틀용 요약 문자열 생성
 */
public abstract class DalmelinListUtils {
    /**
     * 선택된 아이템을 모두 평탄화하여 count > 0인 아이템만 반환한다.
     */
    public static final ArrayList<ImageItem> collectItemsWithCount(Map<String, GroupedItems> map) {
        ArrayList<ImageItem> result = new ArrayList<>();
        if (map == null) {
            return result;
        }
        for (Map.Entry<String, GroupedItems> entry : map.entrySet()) {
            GroupedItems gi = entry.getValue();
            // Each element of getGroups() is cast to List<ImageItem> without a check. An element of
            // another type throws ClassCastException, and this method does not catch it.
            for (Object reasonItems : gi.getGroups()) {
                for (ImageItem item : (List<ImageItem>) reasonItems) {
                    if (item.getCount() > 0) {
                        result.add(item);
                    }
                }
            }
        }
        return result;
    }

    /**
     * 원본 맵을 깊은 복사하여 새 인스턴스를 반환한다.
     * 복사 중 예외가 나면 null을 반환한다.
     */
    public static final Map<String, GroupedItems> deepCopyMap(Map<String, GroupedItems> map) {
        // A LinkedHashMap keeps the source's iteration order in the copy.
        Map<String, GroupedItems> result = new LinkedHashMap<>();
        try {
            if (map != null) {
                for (Map.Entry<String, GroupedItems> entry : map.entrySet()) {
                    String key = entry.getKey();
                    GroupedItems grouped = entry.getValue();
                    int size = grouped.getGroups().size();
                    // Placeholder lists give each index a slot before set(index, ...) fills it
                    // below.
                    ArrayList<List<ImageItem>> lists = new ArrayList<>(size);
                    for (int i = 0; i < size; i++) {
                        lists.add(new ArrayList<>());
                    }
                    GroupedItems items = new GroupedItems(lists);
                    int index = 0;
                    for (Object list : grouped.getGroups()) {
                        List<ImageItem> tmp = new ArrayList<>();
                        for (ImageItem item : (List<ImageItem>) list) {
                            // Each item goes through ImageItem's copy constructor instead of being
                            // shared with the source.
                            tmp.add(new ImageItem(item));
                        }
                        items.getGroups().set(index, tmp);
                        index++;
                    }
                    result.put(key, items);
                }
            }
        } catch (Throwable e) {
            // Any Throwable gives null instead of a partial map. That includes a
            // ClassCastException from the unchecked cast or a NullPointerException from a null
            // GroupedItems value.
            return null;
        }
        return result;
    }

    /**
     * ImageItem 리스트를 ShortYogumtypeInfo 리스트로 변환한다.
     */
    public static final ArrayList<Product> toItemInfoList(Map<String, GroupedItems> map) {
        ArrayList<Product> result = new ArrayList<>();
        if (map != null) {
            try {
                for (Map.Entry<String, GroupedItems> entry : map.entrySet()) {
                    GroupedItems gi = entry.getValue();
                    for (Object reasonItems : gi.getGroups()) {
                        // Unlike collectItemsWithCount, items with a count of 0 are kept here; the
                        // count is carried over as the Product's status.
                        for (ImageItem item : (List<ImageItem>) reasonItems) {
                            // The code is turned into a string with String.valueOf, and the fourth
                            // argument is always true.
                            Product info =
                                new Product(
                                    String.valueOf(item.getCode()),
                                    item.getTitle(),
                                    item.getBrand(),
                                    true
                                );
                            info.setStatus(item.getCount());
                            info.setMemo(item.getMemo());
                            result.add(info);
                        }
                    }
                }
            } catch (IndexOutOfBoundsException e) {
                // Only IndexOutOfBoundsException maps to null; a ClassCastException or
                // NullPointerException still propagates.
                return null;
            }
        }
        return result;
    }

    /**
     * 요약 타이틀을 "아이템명 n장, ..." 형태로 생성한다.
     * - ASCII 콤마(",")를 사용한다.
     * - 선택 개수가 0이면 빈 문자열을 반환한다.
     */
    public static final String buildTitleSummary(Map<String, GroupedItems> map) {
        StringBuilder sb = new StringBuilder();
        if (map != null) {
            try {
                // An empty map returns at once, and a map whose items all have count 0 also ends
                // with an empty string after the loops.
                if (map.isEmpty()) {
                    return "";
                }
                // The first pass counts the selected items so the second pass knows which one is
                // last and leaves off the trailing ", ". E.g. A with count 1 and B with count 3
                // give "A, B 3장"; a count of 1 adds no suffix.
                int count = 0;
                for (Map.Entry<String, GroupedItems> entry : map.entrySet()) {
                    for (Object reasonItems : entry.getValue().getGroups()) {
                        for (ImageItem item : (List<ImageItem>) reasonItems) {
                            if (item.getCount() > 0) {
                                count++;
                            }
                        }
                    }
                }
                int idx = 0;
                for (Map.Entry<String, GroupedItems> entry : map.entrySet()) {
                    for (Object reasonItems : entry.getValue().getGroups()) {
                        for (ImageItem item : (List<ImageItem>) reasonItems) {
                            if (item.getCount() > 0) {
                                idx++;
                                // An empty title falls back to the memo.
                                if (item.getTitle().length() == 0) {
                                    sb.append(item.getMemo());
                                } else {
                                    sb.append(item.getTitle());
                                }
                                if (item.getCount() > 1) {
                                    sb.append(" ").append(item.getCount()).append("장");
                                }
                                if (idx != count) {
                                    sb.append(", ");
                                }
                            }
                        }
                    }
                }
            } catch (IndexOutOfBoundsException e) {
                // Only IndexOutOfBoundsException maps to null; any other exception propagates.
                return null;
            }
        }
        return sb.toString();
    }
}
