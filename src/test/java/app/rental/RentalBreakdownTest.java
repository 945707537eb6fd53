package app.rental;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.R;
import app.model.PhonePlan;
import app.model.PlanDetail;
import app.model.ProductDetail;
import app.product.RentalType;
import app.telecom.Carrier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 20: a rental's cost table next to buying the same phone on a 24-month installment, the
 * latter worked out from the consultation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RentalBreakdownTest {

    private static String text(View column, int id) {
        return ((TextView) column.findViewById(id)).getText().toString();
    }

    @Test
    public void tableShowsTheRentalPeriodsBesideTheInstallmentPurchase() {
        PlanDetail plan = new PlanDetail();
        plan.setPlanPrice(89000);
        plan.setTotalFee(89000);
        plan.setContractFee(445000);
        ProductDetail phone = new ProductDetail();
        phone.setCount(1155000);
        PhonePlan purchase = new PhonePlan();
        purchase.setCarrier(Carrier.SKT);
        purchase.setPlan(plan);
        purchase.setContract(phone);
        purchase.setContractPeriod(24);
        purchase.setBaseDiscount(0);

        RentalBreakdownFragment.Builder builder = new RentalBreakdownFragment.Builder();
        builder.setRentalType(RentalType.TYPE_CLUB);
        builder.setRentalName("중고폰 클럽");
        builder.setMandatoryAmounts(500000, 20000, 21660, 119560);
        builder.setExemptions(210000, 0, 0, 0);
        builder.setMonthlyValues(24, 24, 0);
        builder.setNormalData(purchase);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RentalBreakdownFragment table = builder.build();
        table.show(host.getSupportFragmentManager(), "_TAG_TYPE_BASIC");
        shadowOf(Looper.getMainLooper()).idle();
        View root = table.requireView();

        View rental = root.findViewById(R.id.lay_mandatory);
        assertEquals("500,000원", text(rental, R.id.tv_halwon));
        assertEquals("1~24개월(1구간)\n고객 납부금", text(rental, R.id.tv_period));
        assertEquals("기기반납시 면제", text(root.findViewById(R.id.lay_exemption), R.id.tv_period).split("\n")[1]);
        // Buying instead: 710,000 after support, 44,455 interest at 5.9% over 24 months, 31,430 a
        // month on top of the 97,900 plan.
        View purchaseColumn = root.findViewById(R.id.lay_summary);
        assertEquals("710,000원", text(purchaseColumn, R.id.tv_halwon));
        assertEquals("44,455원", text(purchaseColumn, R.id.tv_susu));
        assertEquals("31,430원", text(purchaseColumn, R.id.tv_valvoria));
        assertEquals("129,330원", text(purchaseColumn, R.id.tv_total));
        assertEquals("1~24개월\n고객 납부금", text(purchaseColumn, R.id.tv_period));
        assertEquals("할부원금", text(root.findViewById(R.id.lay_halwon_row), R.id.tv_halwon));
    }
}
