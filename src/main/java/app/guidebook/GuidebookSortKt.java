/*
 * Reorders a list of Product entries into three groups and returns new Product objects built from
 * them. Products with cashback 1 come first, in input order. Next come products with cashback
 * other than 1 whose category lacks "공통", sorted by rank, then cashback, then months. Last come
 * the remaining products that have "공통" in their category, in input order.
 */
package app.guidebook;

import kotlin.text.StringsKt;

import app.model.Product;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class GuidebookSortKt {
    // Result: items with getCashback() == 1, then the sorted others without "공통" in the category,
    // then the items with "공通" left out above; every item is copied.
    public static final List sortSelectedFiles(List selectedFileList) {
        Intrinsics.checkNotNullParameter(selectedFileList, "selectedFileList");
        Iterable selectedFiles = selectedFileList;
        ArrayList firstList = new ArrayList();
        for (Object obj : selectedFiles) {
            if (((Product) obj).getCashback() == 1) {
                firstList.add(obj);
            }
        }
        Iterable selectedFileListCloneList = new ArrayList(selectedFileList);
        // Gathers products whose cashback differs from 1 and whose category lacks "공통". The nested
        // loop offers the same products once per first-group item, and the HashSet keeps one of
        // each, so products equal under Product.equals also collapse into one.
        HashSet uniqueElements = new HashSet();
        for (Product first : (ArrayList<Product>) firstList) {
            for (Product second : (Iterable<Product>) selectedFileListCloneList) {
                if (second.getCashback() != first.getCashback()) {
                    String category = second.getCategory();
                    Intrinsics.checkNotNullExpressionValue(category, "getCategory(...)");
                    // The false argument makes the substring match case-sensitive.
                    if (!StringsKt.contains(category, "공통", false)) {
                        uniqueElements.add(second);
                    }
                }
            }
        }
        List resultContents;
        // With no cashback-1 items the set above stays empty, so the middle group is built
        // straight from the cloned list instead, and duplicates are kept in this branch.
        if (firstList.isEmpty()) {
            Collection withoutCommon = new ArrayList();
            for (Object obj : selectedFileListCloneList) {
                String category2 = ((Product) obj).getCategory();
                Intrinsics.checkNotNullExpressionValue(category2, "getCategory(...)");
                if (!StringsKt.contains(category2, "공통", false)) {
                    withoutCommon.add(obj);
                }
            }
            // compareBy orders by rank and breaks ties by cashback, then months. sortedWith is
            // stable, so full ties keep list order here, but in the else branch ties follow
            // HashSet iteration order.
            resultContents = CollectionsKt.sortedWith(withoutCommon,
                    ComparisonsKt.compareBy(item -> rankKey((Product) item), item -> cashbackKey((Product) item),
                    item -> monthsKey((Product) item)));
        } else {
            resultContents = CollectionsKt.sortedWith(uniqueElements,
                    ComparisonsKt.compareBy(item -> rankKey2((Product) item), item -> cashbackKey2((Product) item),
                    item -> monthsKey2((Product) item)));
        }
        // Filters the original list, not the filtered results, so every item whose category passes
        // the "공통" check and whose cashback is not 1 is appended.
        Collection commonList = new ArrayList();
        for (Object obj : selectedFiles) {
            String category3 = ((Product) obj).getCategory();
            Intrinsics.checkNotNullExpressionValue(category3, "getCategory(...)");
            if (((Product) obj).getCashback() != 1 && StringsKt.contains(category3, "공통", false)) {
                commonList.add(obj);
            }
        }
        Iterable mergedList = CollectionsKt.plus(CollectionsKt.plus(firstList, resultContents), commonList);
        // collectionSizeOrDefault supplies the merged size as the initial capacity, with 10 used
        // only when the size cannot be known.
        ArrayList copiedList = new ArrayList(CollectionsKt.collectionSizeOrDefault(mergedList, 10));
        for (Product item : (Iterable<Product>) mergedList) {
            copiedList.add(new Product(item));
        }
        return copiedList;
    }

    /**
     * Key extractors for the two comparator chains; each rejects a null product. The "2" variants
     * return the same keys for the branch that sorts the set.
     */
    private static final Comparable rankKey(Product it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getRank();
    }

    private static final Comparable cashbackKey(Product it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getCashback();
    }

    private static final Comparable monthsKey(Product it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getMonths();
    }

    private static final Comparable rankKey2(Product it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getRank();
    }

    private static final Comparable cashbackKey2(Product it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getCashback();
    }

    private static final Comparable monthsKey2(Product it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getMonths();
    }
}
