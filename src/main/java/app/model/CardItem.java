/*
 * CardItem is a mutable row item filled in through setters: text fields, counters such as
 * position, rank, duration and count, a DeviceType, and two app.telecom.Carrier values. Inside
 * this class only title, through getName, and url are read back.
 */
package app.model;

import app.telecom.Carrier;

public class CardItem {
    private String subtitle;
    private String author;
    private String title;
    private int count;

    /** The device name of a ranking row. */
    public String getName() {
        // Returns title, so whatever setTitle stored is what getName gives back, null included.
        return title;
    }

    public String getUrl() {
        return url;
    }

    private int position;
    private String url;
    /**
     * Holds an app.telecom.Carrier object, set through setPrimaryImage; secondaryImage has the
     * same type and is set through setSecondaryImage.
     */
    private Carrier primaryImage;
    private int rank;
    private int duration;
    private String label;
    private String description;

    public void setPosition(int position) {
        this.position = position;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public void setSecondaryImage(Carrier secondaryImage) {
        this.secondaryImage = secondaryImage;
    }

    public void setPrimaryImage(Carrier primaryImage) {
        this.primaryImage = primaryImage;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    private DeviceType deviceType;
    private Carrier secondaryImage;

    public void setCount(int count) {
        this.count = count;
    }
}
