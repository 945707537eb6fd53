/*
 * Holds a title, phone, memo and rank for one address entry. The title and memo getters turn null
 * into an empty string, but the phone getter returns the stored value unchanged.
 */
package app.model;

public class AddressInfo {
    private String title,phone,memo;
    private int rank;

    public String getTitle() {
        return title == null ? "":title;
    }

    public String getPhone() {
        return phone;
    }

    public String getMemo() {
        return memo == null ? "":memo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * This constructor leaves the title null, so getTitle returns "" until setTitle is called.
     */
    public AddressInfo(String phone, String memo) {
        this.phone = phone;
        this.memo = memo;
        rank = 0;
    }
    public AddressInfo(){}
}
