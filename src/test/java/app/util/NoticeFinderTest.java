/*
 * Feeds NoticeFinder.find hand-built rows, each a map of model, plan index and notice text, and
 * checks which notice it returns for a device, plan and join type. A row matching both device and
 * plan wins over a row naming neither, which stands for every device. With no fitting row, or with
 * a null type and null rows, the result is null.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.model.SubscriptionType;

/**
 * Job 13: the notice the phone consultation shows for its device, plan and join type.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NoticeFinderTest {

    private static Map<String, String> row(String model, String plan, String text) {
        Map<String, String> row = new HashMap<>();
        row.put("md_model", model);
        row.put("p_idx", plan);
        row.put("np_content", text);
        return row;
    }

    @Test
    public void theFirstRowNamingThisDeviceAndPlanWins() {
        List<Object> rows = new ArrayList<>();
        rows.add(row("SM-A", "", "다른 단말"));
        rows.add(row("SM-S921N", "201", "다른 요금제"));
        // The two rows above it differ in model or plan, so this is the first exact match even
        // though the catch-all row also fits.
        rows.add(row("SM-S921N", "101", "이 단말 이 요금제"));
        rows.add(row("", "", "모든 단말"));
        // Only the first join type is used, so the type never decides a case here.
        SubscriptionType type = SubscriptionType.values()[0];
        assertEquals("이 단말 이 요금제", NoticeFinder.find("SM-S921N", "101", type, rows).getText());
        // A row that names no device or plan holds for every one.
        assertEquals("모든 단말", NoticeFinder.find("SM-X", "999", type, rows).getText());
    }

    @Test
    public void noFittingRowGivesNoNotice() {
        List<Object> rows = new ArrayList<>();
        rows.add(row("SM-A", "", "다른 단말"));
        assertNull(NoticeFinder.find("SM-S921N", "101", SubscriptionType.values()[0], rows));
        assertNull(NoticeFinder.find("SM-S921N", "101", null, null));
    }
}
