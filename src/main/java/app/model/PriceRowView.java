/*
 * Binds one row of a price table: a header, a price, a promotion title and discount pair, and a
 * detail line, all looked up by id under a root view. bindPrice and setDiscount turn whole-won
 * amounts into text, optionally adding 10% VAT, and hide the promotion pair when there is nothing
 * to show. Price rounding depends on roundDown and skipRounding. Both must be set before bindPrice
 * runs, because they are read only at that point.
 */
package app.model;

import android.view.View;
import android.widget.TextView;

import app.R;
import app.util.StringUtils;

import java.util.ArrayList;

/**
 * 가격표 한 줄의 뷰를 다루는 홀더
 */
public class PriceRowView {
    View root;
    TextView titleView;
    TextView priceView;
    TextView promoView;
    TextView discountView;
    TextView detailView;
    ProductType type;
    /**
     * Entries are cast to String in refreshDetails, so only strings may be added.
     */
    ArrayList details;
    private boolean roundDown;
    boolean skipRounding = false;

    private final String firstMonthNotice = "원이 첫 달 1회 청구됩니다.";

    /**
     * A lump-sum row gets "(일시납)" appended to its title. Every text except the detail line is then
     * tinted with one fixed colour.
     */
    public PriceRowView(View root, String title, ProductType type, boolean isLumpSum){
        this.root = root;
        titleView = root.findViewById(R.id.header);
        priceView = root.findViewById(R.id.price);
        promoView = root.findViewById(R.id.promoTitle);
        discountView = root.findViewById(R.id.discount);
        detailView = root.findViewById(R.id.details);
        this.type = type;
        if(isLumpSum){
            title += "(일시납)";
            titleView.setTextColor(0xFFEB4079);
            priceView.setTextColor(0xFFEB4079);
            promoView.setTextColor(0xFFEB4079);
            discountView.setTextColor(0xFFEB4079);
        }
        titleView.setText(title);
        promoView.setText("└프로모션 할인");
        details = new ArrayList();
    }

    public PriceRowView(View root, ProductType type) {
        this(root, type.getLabel(), type, false);
    }

    public PriceRowView(View root, String title, ProductType type) {
        this(root, title, type, false);
    }

    private void refreshDetails(){
        String text;
        for(int i=0;i<details.size();i++){
            text = (String) details.get(i);
            if(i < details.size() - 1) text+="\n";
            detailView.setText("* "+text);
        }
        // The detail view is hidden when the list is empty.
        detailView.setVisibility(details.size()==0 ? View.GONE:View.VISIBLE);
    }

    /**
     * Empties the list, and refreshDetails then hides the detail view.
     */
    public void clearDetails(){
        details.clear();
        refreshDetails();
    }

    private void setPromoVisibility(int v){
        promoView.setVisibility(v);
        discountView.setVisibility(v);
    }
    public ProductType getType() {
        return type;
    }

    public String getPriceText(){
        return priceView.getText().toString();
    }

    public boolean hasType(){
        return !(type == null);
    }

    /**
     * When true, amounts are truncated to tens. When false, amounts that are not multiples of 5
     * are rounded to the nearest ten.
     */
    public void setRoundDown(boolean frondDown) {
        this.roundDown = frondDown;
    }

    /**
     * An empty title hides the whole row, not only the header.
     */
    public void setTitle(String title){
        titleView.setText(title);
        setVisibility(StringUtils.isEmpty(title) ? View.GONE:View.VISIBLE);
    }

    public void setPrice(int price, boolean includeVAT, boolean allowMinus){
        bindPrice(price, includeVAT, allowMinus, false);
    }
    /**
     * Example: price 12345 with VAT gives 12345 + 1234 = 13579, since integer division drops the
     * fraction. Without roundDown, 13579 % 5 is 4, so round(1357.9) * 10 = 13580. With roundDown
     * the result is 13579 − 9 = 13570. 13575 is left as is when not rounding down.
     */
    public void bindPrice(int price, boolean includeVAT, boolean allowMinus, boolean isFree) {
        if(!allowMinus) {
            price = price < 0 ? 0 : price;
        }
        String tp;
        // Zero shows "무료" for free items and "0원" otherwise.
        if (price == 0) tp = isFree ? "무료" : "0원";
        else {
            // 표시 금액만 부가세/반올림을 적용하고, 부호와 프로모션 표시는 원래 금액으로 판단
            int amount = price;
            if (includeVAT) {
                amount = price + (price / 10);
            }
            if(!skipRounding) {
                if (roundDown) {
                    amount -= (amount % 10);
                } else if (amount % 5 != 0) {
                    amount = (int) (Math.round((double)amount / 10d) * 10);
                }
            }
            tp = StringUtils.formatNumber(amount+"");
            tp += "원";
            // With allowMinus set, a positive price is shown as a deduction with a leading "-".
            if(allowMinus && price > 0) tp = "-" + tp;
        }
        priceView.setText(tp);
        // A non-positive price hides the promotion pair. A positive price leaves its visibility to
        // setDiscount.
        if(price <= 0) setPromoVisibility(View.GONE);
    }

    public void setOnTitleClickListener(View.OnClickListener listener){
        titleView.setOnClickListener(listener);
    }

    /**
     * No rounding is applied here. For example, 1000 with VAT becomes 1100 and is shown as "-"
     * plus the formatted number and "원". A value of zero or less shows "0원" and hides the pair.
     */
    public void setDiscount(int discount, boolean inVAT) {
        if (discount <= 0) {
            discountView.setText("0원");
            discount = 0;
        } else {
            if (inVAT) {
                discount = discount + (discount / 10);
            }
            discountView.setText("-"+StringUtils.formatNumber(discount+"")+"원");
        }

        setPromoVisibility(discount<=0 ? View.GONE : View.VISIBLE);
    }

    public void setSkipRounding(boolean skipRounding) {
        this.skipRounding = skipRounding;
    }

    public void setVisibility(int v){
        root.setVisibility(v);
    }


    public void setTitleEnabled(boolean enabled) {
        // When enabled, shows the cart_arrow drawable at the end of the header. When disabled,
        // removes it.
        titleView.setCompoundDrawablesWithIntrinsicBounds(0,0,enabled? R.drawable.cart_arrow:0,0);
        titleView.setEnabled(enabled);
    }
}
