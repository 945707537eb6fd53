package app.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.api.response.ApiResponse2;
import app.api.response.BohumKind;
import app.model.PlanInfo;
import app.product.AddonInfo;
import app.product.Product;
import app.util.StringUtils;
import stubs.server.LocalServerRule;

/**
 * Job 17: the insurance list's requests against the local server (a carrier's categories, its
 * products by platform) and the rule that keeps a phone from insurances it may not take.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InsuranceListRequestTest {

    @Rule
    public LocalServerRule server = new LocalServerRule();

    private static ApiResponse2 send(BohumKind.BohumAction action) {
        ApiResponse2[] reply = new ApiResponse2[1];
        BohumKind request = new BohumKind(RuntimeEnvironment.getApplication(), action) {
            @Override
            public void onResponse(int statusCode, ApiResponse2 response) {
                reply[0] = response;
            }
        };
        request.addParam("tk_idx", "2");
        request.execute(false, false);
        return reply[0];
    }

    @Test
    public void carriersCategoriesAndProductsComeFromTheServer() {
        ApiResponse2 categories = send(BohumKind.BohumAction.BOHUM_CATEGORY);
        assertEquals("Y", categories.getResultCode());
        assertEquals(1, categories.getItems().size());
        assertEquals("분실", ((PlanInfo) categories.getItems().get(0)).getName());
        assertEquals("분실", categories.getDefaultValue());

        ApiResponse2 products = send(BohumKind.BohumAction.BOHUM_LIST);
        Product product = (Product) products.getItems().get(0);
        assertEquals("폰 안심 분실", product.getName());
        assertEquals("분실", product.getCategory());
        assertEquals(AddonInfo.IOS, product.getInsuranceType());
        assertEquals(7000, product.getMonthlyFee());
    }

    @Test
    public void phoneOutsideThePriceRangeOrPhoneListMayNotTakeTheInsurance() {
        BohumKind request = new BohumKind(RuntimeEnvironment.getApplication(), BohumKind.BohumAction.BOHUM_LIST) {
        };
        Product product = (Product) request.parseResponse("{\"result\":\"Y\",\"LIST\":[{\"SI_idx\":5,"
                + "\"SI_title\":\"t\",\"SIC_name\":\"c\",\"SI_more\":1,\"SI_more_val\":\"500000\","
                + "\"SI_less\":1,\"SI_less_val\":\"1500000\",\"SI_pIdx\":\"3, 7\"}]}").getItems().get(0);
        assertNull(product.getInsuranceType());
        assertFalse(StringUtils.isNotEligible(product, 1000000, "7", "삼성"));
        assertTrue(StringUtils.isNotEligible(product, 1000000, "8", "삼성"));
        assertTrue(StringUtils.isNotEligible(product, 400000, "7", "삼성"));
        assertTrue(StringUtils.isNotEligible(product, 1600000, "3", "삼성"));
    }

    @Test
    public void malformedReplyReportsAFailure() {
        BohumKind request = new BohumKind(RuntimeEnvironment.getApplication(), BohumKind.BohumAction.BOHUM_CATEGORY) {
        };
        ApiResponse2 response = request.parseResponse("not json");
        assertEquals("N", response.getResultCode());
        assertTrue(response.getMessage().length() > 0);
    }
}
