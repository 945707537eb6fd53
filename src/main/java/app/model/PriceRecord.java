package app.model;

/**
 * One row of a price history: the amount (subsidy or factory price), the number-porting subsidy,
 * the date the amount took effect ("yyyy. MM. dd") and the plan's registration and the device's
 * release dates ("yyyy-MM-dd"). A negative amount means the row has none.
 */
public class PriceRecord {
    private int price;
    private int mnpPrice;
    private String date;
    private String registrationDate;
    private String releaseDate;

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getMnpPrice() {
        return mnpPrice;
    }

    public void setMnpPrice(int mnpPrice) {
        this.mnpPrice = mnpPrice;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getRegistrationDate() {
        return registrationDate;
    }

    public void setRegistrationDate(String registrationDate) {
        this.registrationDate = registrationDate;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }
}
