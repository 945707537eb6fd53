/*
 * Checks the carrier key scheme. Every carrier, and every pairing with its sub-carriers, turns
 * into a numeric key that parses back to the same pair, and the fixed keys 1, 8, 12 and 6 are
 * asserted directly. Lookups by code and key give null or empty arrays for pair keys, unknown keys
 * and null, and the availability checks are pinned for a few pairs.
 */
package app.telecom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CarrierTest {

    @Test
    public void keysRoundTripForEveryCarrierAndPair() {
        for (Carrier carrier : Carrier.values()) {
            // A carrier with no sub-carriers is tried once, with a null sub-carrier.
            Carrier[] subs = carrier.getSubCarriers().length == 0 ? new Carrier[]{null} : carrier.getSubCarriers();
            for (Carrier sub : subs) {
                String key = Carrier.getTelecomIdx(carrier, sub);
                // Fails the test with NumberFormatException unless the key is a whole number.
                Integer.parseInt(key);
                // The key is the failure message, so a broken pair is named.
                assertArrayEquals(key, new Carrier[]{carrier, sub}, Carrier.fromTelecomIdx(key));
            }
        }
        assertEquals("1", Carrier.getTelecomIdx(Carrier.SKT));
        assertEquals("8", Carrier.getTelecomIdx(Carrier.Hello, Carrier.KT));
        assertEquals("12", Carrier.getTelecomIdx(Carrier.Hello, Carrier.LG));
        // A sub-carrier the carrier does not pair with leaves the carrier's own key.
        assertEquals("6", Carrier.getTelecomIdx(Carrier.UMobi, Carrier.LG));
        assertNull(Carrier.getTelecomIdx(null, Carrier.KT));
    }

    @Test
    public void pairKeysAreNoSingleCodeAndUnknownKeysParseEmpty() {
        // 8 is the key of the Hello and KT pair, so as a single code it finds no carrier.
        assertNull(Carrier.fromCode("8"));
        assertEquals(Carrier.LG, Carrier.fromCode("3"));
        assertArrayEquals(new Carrier[2], Carrier.fromTelecomIdx("99"));
        assertArrayEquals(new Carrier[2], Carrier.fromTelecomIdx(null));
        assertEquals(0, Carrier.parseAll("").length);
        assertArrayEquals(new Carrier[]{Carrier.SKT}, Carrier.parseAll("1"));
        assertEquals("헬로모바일 LG U+", Carrier.find("12", true));
    }

    @Test
    public void sidesAPairCanBeConsultedOn() {
        assertTrue(Carrier.isWirelessAvailable(Carrier.Hello, Carrier.KT));
        assertFalse(Carrier.isWirelessAvailable(Carrier.Hello, null));
        assertFalse(Carrier.isWirelessAvailable(Carrier.SKB, null));
        assertTrue(Carrier.isWiredAvailable(Carrier.Hello, null));
        assertFalse(Carrier.isWiredAvailable(Carrier.Hello, Carrier.LG));
        assertFalse(Carrier.isWiredAvailable(Carrier.UMobi, null));
        assertTrue(Carrier.hasSubCarriers(Carrier.Hello));
        assertTrue(Carrier.isSingle(null));
        assertTrue(Carrier.isMvno(Carrier.Telink) && !Carrier.isMvno(Carrier.SKT));
        assertFalse(Carrier.supports5G(Carrier.MMobile));
    }
}
