package app.model;

/**
 * One entry of a price history: the date, the amount (factory price or support) and, for support
 * history, the number-porting support; -1 where the server gives none. Support entries also carry
 * the plan's registration and the device's release date.
 */
public class PriceRecord {

    private String date = "";
    private int price;
    private int mnpPrice;
    private String registrationDate = "";
    private String releaseDate = "";

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getPrice() {
        return price;
    }

    public void setSubsidy(int price) {
        this.price = price;
    }

    public int getMnpPrice() {
        return mnpPrice;
    }

    public void setMnpSubsidy(int mnpPrice) {
        this.mnpPrice = mnpPrice;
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
