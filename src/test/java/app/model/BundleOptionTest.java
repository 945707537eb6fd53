package app.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The bundle option an option's label names. */
public class BundleOptionTest {

    @Test
    public void aSettopLabelNamesItsSettopOption() {
        assertEquals(BundleOption.OPTION_SETTOP_500MB_PREMIUM, BundleOption.fromText(BundleOption.OPTION_SETTOP_500MB_PREMIUM.getLabel()));
    }
}
