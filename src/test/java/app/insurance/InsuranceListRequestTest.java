/*
 * Two checks are on parsed insurance products and one on a bad reply. The first has BohumKind
 * parse a one-item list and passes the item to StringUtils.isNotEligible. The second sends a
 * Product through a Parcel and reads it back. The third checks that a reply that is not JSON gives
 * a failure result and is not thrown.
 */
package app.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.api.response.ApiResponse2;
import app.api.response.BohumKind;
import app.model.PlanSummary;
import app.product.OsType;
import app.product.Product;
import app.util.StringUtils;
import model.ContractPlan;

/** Job 17: the rule that keeps a phone from insurances it may not take, and a malformed reply. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InsuranceListRequestTest {

    @Test
    public void phoneOutsideThePriceRangeOrPhoneListMayNotTakeTheInsurance() {
        BohumKind request = new BohumKind(RuntimeEnvironment.getApplication(), BohumKind.BohumAction.BOHUM_LIST) {
        };
        // The reply sets a price floor of 500,000, a ceiling of 1,500,000 and the phone list "3,
        // 7"; the spaced list shows that the spaces around entries are accepted.
        Product product = (Product) request.parseResponse("{\"result\":\"Y\",\"LIST\":[{\"SI_idx\":5,"
                + "\"SI_title\":\"t\",\"SIC_name\":\"c\",\"SI_more\":1,\"SI_more_val\":\"500000\","
                + "\"SI_less\":1,\"SI_less_val\":\"1500000\",\"SI_pIdx\":\"3, 7\"}]}").getItems().get(0);
        assertNull(product.getInsuranceType());
        // The price is 1,000,000 and the phone is "7", so it is inside both limits and the item is
        // allowed; each of the next three breaks one rule.
        assertFalse(StringUtils.isNotEligible(product, 1000000, "7", "삼성"));
        assertTrue(StringUtils.isNotEligible(product, 1000000, "8", "삼성"));
        assertTrue(StringUtils.isNotEligible(product, 400000, "7", "삼성"));
        // The phone "3" is on the list, but 1,600,000 is above the ceiling, so the price rule
        // alone is enough to refuse it.
        assertTrue(StringUtils.isNotEligible(product, 1600000, "3", "삼성"));
    }

    @Test
    public void anInsuranceKeepsItsCategoryTypeCareInsuranceAndPriceRangeThroughAParcel() {
        Product product = new Product();
        product.setCategory("파손");
        product.setInsuranceType(OsType.ANDROID);
        product.setCareInsurance(new PlanSummary());
        product.setFactoryPriceRange(500000, 1500000);
        product.setContractPlan(new ContractPlan());
        Parcel parcel = Parcel.obtain();
        product.writeToParcel(parcel, 0);
        // Reading must start from the beginning of the parcel, where writeToParcel began. Without
        // the rewind, createFromParcel would read from the end of the written data.
        parcel.setDataPosition(0);
        Product copy = Product.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("파손", copy.getCategory());
        assertEquals(OsType.ANDROID, copy.getInsuranceType());
        assertNotNull(copy.getCareInsurance());
        assertNotNull(copy.getContractPlan());
        // The answer is false because 400,000 is below the 500,000 floor, which shows that the
        // price range survived the parcel.
        assertFalse(copy.isEligibleFor(400000, "7"));
    }

    @Test
    public void malformedReplyReportsAFailure() {
        BohumKind request = new BohumKind(RuntimeEnvironment.getApplication(), BohumKind.BohumAction.BOHUM_CATEGORY) {
        };
        // The result code "N" and a non-empty message are the failure report, and parseResponse
        // must return them rather than throw.
        ApiResponse2 response = request.parseResponse("not json");
        assertEquals("N", response.getResultCode());
        assertTrue(response.getMessage().length() > 0);
    }
}
