package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A notice or guide entry with an image: title, two lines of text, image URL, registration date
 * and whether it can be printed.
 */
public class ImageItem implements Parcelable {

    private String title = "";
    private String content = "";
    private String content2 = "";
    private String imageUrl = "";
    private String regDate = "";
    private String printYn = "";

    public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel source) {
            return new ImageItem(source);
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };

    public ImageItem() {
    }

    protected ImageItem(Parcel in) {
        title = in.readString();
        content = in.readString();
        content2 = in.readString();
        imageUrl = in.readString();
        regDate = in.readString();
        printYn = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(content2);
        dest.writeString(imageUrl);
        dest.writeString(regDate);
        dest.writeString(printYn);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContent2(String content2) {
        this.content2 = content2;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public void setPrintYn(String printYn) {
        this.printYn = printYn;
    }
}
