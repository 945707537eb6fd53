/*
 * MediaItem is a Parcelable record of one media entry: strings, six boolean flags and two string
 * arrays, filled by setters or rebuilt from a Parcel. writeToParcel and the Parcel constructor
 * must visit the fields in the same order: ten strings, six flags as ints, extraInfo, then tags
 * and categories. Parcel data is read by position, so any mismatch shifts every later field.
 * CREATOR is how the Android framework rebuilds instances and arrays of them.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;
import app.util.StringUtils;

public class MediaItem implements Parcelable {

    /**
     * Android looks up this static CREATOR field to unparcel MediaItem objects; both methods just
     * hand off to the Parcel constructor or array allocation.
     */
    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {

        @Override
        public MediaItem createFromParcel(Parcel source) {
            return new MediaItem(source);
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };
    private String id;
    private String name;
    private String type;
    private String imageUrl;
    /**
     * Both arrays start with 10 null entries. The Parcel constructor replaces them with the arrays it reads.
     */
    private String[] tags = new String[10];
    private String[] categories = new String[10];
    private String artist;
    private String subtitle;
    private String title;
    private String description;
    private String releaseDate;
    private String note;
    private String extraInfo;
    private boolean playable;
    private boolean favorite;
    private boolean hidden;
    private boolean locked;
    private boolean live;
    private boolean downloaded;

    public MediaItem() {
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;

    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setPlayable(boolean playable) {
        this.playable = playable;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * A null title comes back as "", so callers never get null here.
     */
    public String getTitle() {
        return (title == null) ? "" : title;
    }

    public String getDescription() {
        return description;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Returns the internal array itself, so edits by a caller change this item. It can be null
     * after unparcelling if null was written.
     */
    public String[] getTags() {
        return tags;
    }

    public String[] getCategories() {
        return categories;
    }

    public String getArtist() {
        return artist;
    }

    /**
     * Returns "" whenever StringUtils.isEmpty reports the subtitle as empty; otherwise it returns
     * the stored value.
     */
    public String getSubtitle() {
        return StringUtils.isEmpty(subtitle) ? "" : subtitle;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isPlayable() {
        return playable;
    }

    public boolean isLive() {
        return live;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }

    public void setCategories(String[] categories) {
        this.categories = categories;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.type);
        dest.writeString(this.imageUrl);
        dest.writeString(this.artist);
        dest.writeString(this.subtitle);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.releaseDate);
        dest.writeString(this.note);
        // Booleans travel as 1 or 0 ints, which the reader turns back into booleans by comparing
        // with 1.
        dest.writeInt(this.playable ? 1 : 0);
        dest.writeInt(this.favorite ? 1 : 0);
        dest.writeInt(this.hidden ? 1 : 0);
        dest.writeInt(this.locked ? 1 : 0);
        dest.writeInt(this.live ? 1 : 0);
        dest.writeInt(this.downloaded ? 1 : 0);
        dest.writeString(this.extraInfo);
        // Arrays go last; writeStringArray records the length before the elements, so a null or
        // any-size array round-trips.
        dest.writeStringArray(this.tags);
        dest.writeStringArray(this.categories);
    }

    /**
     * Reads in exactly the order writeToParcel writes: ten strings, six int flags, extraInfo, then
     * the two arrays.
     */
    public MediaItem(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.type = in.readString();
        this.imageUrl = in.readString();
        this.artist = in.readString();
        this.subtitle = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.releaseDate = in.readString();
        this.note = in.readString();
        // Only the value 1 gives true; any other int read here gives false.
        this.playable = (in.readInt() == 1);
        this.favorite = (in.readInt() == 1);
        this.hidden = (in.readInt() == 1);
        this.locked = (in.readInt() == 1);
        this.live = (in.readInt() == 1);
        this.downloaded = (in.readInt() == 1);
        this.extraInfo = in.readString();
        // createStringArray returns a new array of the written length, or null if null was written.
        this.tags = in.createStringArray();
        this.categories = in.createStringArray();
    }
}
