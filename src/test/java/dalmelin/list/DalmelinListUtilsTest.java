/*
 * Checks two static helpers of DalmelinListUtils over a carrier-keyed map of grouped print forms.
 * One helper flattens the map into the forms that have copies to print, and the other deep-copies
 * the map so an edited copy leaves the saved choice untouched. Both tests build their input from
 * the same fixture, and a small formatter turns forms into "title count" strings for comparison.
 */
package dalmelin.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import app.group.GroupedItems;
import app.model.ImageItem;

/** The print forms chosen in the form sheet: the copies counted, and the saved choice kept apart. */
public class DalmelinListUtilsTest {

    /**
     * Builds one print form with only a title and a copy count set.
     */
    private static ImageItem form(String title, int count) {
        ImageItem item = new ImageItem();
        item.setTitle(title);
        item.setCount(count);
        return item;
    }

    /**
     * A LinkedHashMap keeps SKT before KT, so the expected output order is fixed; the counts 2, 0,
     * 1, -1 and 3 cover zero and negative values.
     */
    private static Map<String, GroupedItems> choice() {
        Map<String, GroupedItems> map = new LinkedHashMap<>();
        map.put("SKT", new GroupedItems(new ArrayList<>(Arrays.asList(
                new ArrayList<>(Arrays.asList(form("가입신청서", 2), form("위임장", 0))),
                new ArrayList<>(Arrays.asList(form("동의서", 1)))))));
        map.put("KT", new GroupedItems(new ArrayList<>(Arrays.asList(
                new ArrayList<>(Arrays.asList(form("할부계약서", -1), form("신분증 사본", 3)))))));
        return map;
    }

    /**
     * Pairs each title with its count so one list comparison checks both order and counts.
     */
    private static List<String> titles(List<ImageItem> items) {
        List<String> titles = new ArrayList<>();
        for (ImageItem item : items) {
            titles.add(item.getTitle() + " " + item.getCount());
        }
        return titles;
    }

    @Test
    public void onlyFormsWithCopiesAreCollectedInMapThenGroupOrder() {
        // Forms with count 0 and -1 are dropped; the rest come in map order, then group order,
        // then item order.
        assertEquals(Arrays.asList("가입신청서 2", "동의서 1", "신분증 사본 3"),
                titles(DalmelinListUtils.collectItemsWithCount(choice())));
        // A null map yields an empty list instead of an exception.
        assertEquals(0, DalmelinListUtils.collectItemsWithCount(null).size());
    }

    @Test
    public void theSavedCopyDoesNotFollowLaterChanges() {
        Map<String, GroupedItems> source = choice();
        Map<String, GroupedItems> copy = DalmelinListUtils.deepCopyMap(source);
        // getGroups returns untyped lists, hence the casts to reach the first SKT form.
        ImageItem copied = (ImageItem) ((List<?>) copy.get("SKT").getGroups().get(0)).get(0);
        ImageItem original = (ImageItem) ((List<?>) source.get("SKT").getGroups().get(0)).get(0);
        assertNotSame(original, copied);

        // Changing the copy's count to 5 must leave the original at 2, and the copy's list then
        // shows the new count.
        copied.setCount(5);
        assertEquals(2, original.getCount());
        assertEquals(Arrays.asList("가입신청서 5", "동의서 1", "신분증 사본 3"),
                titles(DalmelinListUtils.collectItemsWithCount(copy)));
    }
}
