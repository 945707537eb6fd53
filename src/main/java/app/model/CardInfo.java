/*
 * Holds one card's number text, owner text, expiry, issuer and ProductState, and starts in
 * STATE_NORMAL. getNumber and setNumber work on the numberText field, while getOwner and setOwner
 * work on the number field. getFormattedNumber also reads numberText, so setNumber must run before
 * it.
 */
package app.model;

public class CardInfo {


    String number;
    String numberText;
    String expiry;
    String issuer;
    ProductState state;

    public String getNumber() {
        return this.numberText;
    }

    /**
     * With b false the stored text comes back unchanged, even when it is null. With b true a dash
     * goes before every fourth character after the first, so "1234567890" becomes "1234-5678-90",
     * and a null numberText throws.
     */
    public String getFormattedNumber(final boolean b) {
        String numberText = this.numberText;
        if (b) {
            // groups the digits in fours separated by dashes
            final StringBuilder sb = new StringBuilder();
            for (int i = 0; i < this.numberText.length(); ++i) {
                if (i > 0 && i % 4 == 0) {
                    sb.append("-");
                }
                sb.append(this.numberText.charAt(i));
            }
            numberText = sb.toString();
        }
        return numberText;
    }

    public String getIssuer() {
        return this.issuer;
    }

    public String getOwner() {
        return this.number;
    }

    public ProductState getState() {
        return this.state;
    }

    public void setNumber(final String numberText) {
        this.numberText = numberText;
    }

    public void setIssuer(final String issuer) {
        this.issuer = issuer;
    }

    public void setOwner(final String number) {
        this.number = number;
    }

    public void setExpiry(final String expiry) {
        this.expiry = expiry;
    }

    public void setState(final ProductState state) {
        this.state = state;
    }

    public CardInfo() {
        this.state = ProductState.STATE_NORMAL;
    }
}
