package app.rental;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.model.PriceType;
import model.RentalOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import databinding.DialogRentalYogumDetailBinding;

/**
 * Job 20: a rental plan's monthly price under each of its discount options, and what that comes
 * to over the rental months.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RentalPlanDetailDialogTest {

    private static String text(ViewGroup container, int index) {
        return ((TextView) container.getChildAt(index)).getText().toString();
    }

    @Test
    public void eachOptionShowsItsDiscountMonthlyPriceAndTotal() {
        RentalOption[] options = {
                new RentalOption("결합 요금제", PriceType.PERCENT, 10),
                new RentalOption("카드", PriceType.PRICE, 3000)};
        RentalPlanDetailDialog dialog = RentalPlanDetailDialog.Companion.newInstance("월 요금 안내", 20000, 12, options);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        dialog.show(host.getSupportFragmentManager(), "rental");
        shadowOf(Looper.getMainLooper()).idle();

        DialogRentalYogumDetailBinding binding = DialogRentalYogumDetailBinding.bind(dialog.requireView());
        assertEquals("월 20,000원", binding.basicPriceView.getText().toString());
        assertEquals("12개월", binding.monthView.getText().toString());
        // Two header cells, then a discount and a price label per option.
        assertEquals(6, binding.optionContainer.getChildCount());
        assertEquals("18,000 원", text(binding.optionContainer, 3));
        assertEquals("17,000 원", text(binding.optionContainer, 5));
        // The payment column: its header, then the price times the months per option.
        assertEquals(3, binding.paymentContainer.getChildCount());
        assertEquals("216,000 원", text(binding.paymentContainer, 1));
        assertEquals("204,000 원", text(binding.paymentContainer, 2));
    }
}
