package app.telecom;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** PlanItem.computeTotal: each carrier's weights over the 12-month and the longer schedule. */
public class PlanItemTest {

    @Test
    public void totalsFollowEachCarriersSchedule() {
        // SKT adds the extra fee for the months left of 36.
        assertEquals(140000, new PlanItem(Carrier.SKT, 6000, 3000, 1000, 1000).computeTotal(12));
        assertEquals(132000 + 12000, new PlanItem(Carrier.SKT, 6000, 3000, 1000, 1000).computeTotal(24));
        assertEquals(102000, new PlanItem(Carrier.KT, 10000, 0, 0, 1000).computeTotal(12));
        assertEquals(126000, new PlanItem(Carrier.KT, 10000, 0, 0, 1000).computeTotal(24));
        assertEquals(100500, new PlanItem(Carrier.LG, 10000, 0, 0, 0).computeTotal(12));
        assertEquals(118500, new PlanItem(Carrier.LG, 10000, 0, 0, 0).computeTotal(24));
        assertEquals(126000, new PlanItem(Carrier.Hello, 10000, 0, 0, 0).computeTotal(36));
        // Carriers without a schedule owe nothing.
        assertEquals(0, new PlanItem(Carrier.ETC, 10000, 0, 0, 0).computeTotal(12));
    }
}
