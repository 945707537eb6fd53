package model;

/** One address search result: the full address and its city, district (city2) and town (city3). */
public class AddressInfo {
    private final String address;
    private final String city;
    private final String city2;
    private final String city3;

    public AddressInfo(String address, String city, String city2, String city3) {
        this.address = address;
        this.city = city;
        this.city2 = city2;
        this.city3 = city3;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getCity2() {
        return city2;
    }

    public String getCity3() {
        return city3;
    }
}
