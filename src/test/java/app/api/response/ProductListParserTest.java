/*
 * Checks a plan's view request against the local server, and how a reply that is not JSON is
 * parsed. The first test sends a plan id and a device model and reads the reply through an
 * overridden onResponse. It then checks the plan's fees, device type and name, and two discount
 * calculations on the parsed PlanDetail. The second test calls parseResponse directly and expects
 * a failure code with a message.
 */
package app.api.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.model.DeviceType;
import app.model.PlanDetail;
import stubs.server.LocalServerRule;

/**
 * A legacy request against the local server: a plan's view with the support a device gets on it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ProductListParserTest {

    /**
     * The rule runs the local server for each test, so execute gets a reply without a real
     * network.
     */
    @Rule
    public LocalServerRule server = new LocalServerRule();

    @Test
    public void planViewCarriesTheDevicesSupport() {
        // A one-element array lets the anonymous subclass's callback hand the reply back to the
        // test method.
        ApiResponse2[] reply = new ApiResponse2[1];
        ProductListParser request = new ProductListParser(RuntimeEnvironment.getApplication(),
                ProductListParser.ListType.DALMELIN_VIEW, false) {
            @Override
            public void onResponse(int statusCode, ApiResponse2 response) {
                reply[0] = response;
            }
        };
        request.addParam("P_idx", "101");
        request.addParam("md_model", "SM-S921N");
        // The assertions read reply[0] directly afterwards, so this test relies on onResponse
        // having run by the time execute returns.
        request.execute(false, false);

        assertEquals("Y", reply[0].getResultCode());
        PlanDetail plan = (PlanDetail) reply[0].getItems().get(0);
        assertEquals("101", plan.getId());
        assertEquals(89000, plan.getMonthlyFee());
        assertEquals(DeviceType.PHONE5G, plan.getDeviceType());
        assertEquals(445000, plan.getContractFee());
        assertEquals(495000, plan.getBaseFee());
        assertTrue(plan.getDisplayName().contains("5GX"));
        // The 25% rate discount with tax, rounded to tens (22,250 + 2,225); a 5G plan has no contract discount.
        assertEquals(24480, plan.discountedFee(true, true, 24, false));
        // Passing true yields 89,000, the same value as getMonthlyFee above.
        assertEquals(89000, plan.getTotalFeeAfterDiscount(true));
    }

    @Test
    public void malformedReplyReportsAFailure() {
        ProductListParser request = new ProductListParser(RuntimeEnvironment.getApplication(),
                ProductListParser.ListType.DALMELIN_LIST, false) {
        };
        // Any non-JSON text must give result code "N" and a non-empty message rather than throw.
        ApiResponse2 response = request.parseResponse("not json");
        assertEquals("N", response.getResultCode());
        assertTrue(response.getMessage().length() > 0);
    }
}
