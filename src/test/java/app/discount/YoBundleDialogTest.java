package app.discount;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Job 14: the LG "Yo" bundle's label and fixed discount, which the plan's price is recomputed with.
 */
public class YoBundleDialogTest {

    @Test
    public void eachBundledServiceTakesItsShareOfTheFee() {
        assertEquals(8900, YoBundleDialog.calcFee(true, false, false, false, false, 89000));
        assertEquals(26700, YoBundleDialog.calcFee(true, true, false, true, false, 89000));
        // Rounded down to whole tens of won.
        assertEquals(4990, YoBundleDialog.calcFee(true, false, false, false, false, 49999));
    }

    @Test
    public void aRestrictedPlanOrNoServiceTakesNothing() {
        assertEquals(0, YoBundleDialog.calcFee(true, true, true, true, true, 89000));
        assertEquals(0, YoBundleDialog.calcFee(false, false, false, false, false, 89000));
    }

    @Test
    public void theLabelNamesTheBundledServices() {
        assertEquals("Yo 결합(인터넷+TV)", YoBundleDialog.buildLabel(true, true, false, false));
        assertEquals("Yo 결합 미적용", YoBundleDialog.buildLabel(false, false, false, false));
    }
}
