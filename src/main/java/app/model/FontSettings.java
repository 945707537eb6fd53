/*
 * Holds a named set of display choices (text size, font family, draw mode and view mode) and
 * carries it across Android Parcels. A new instance starts at BIG, FREE, PEN and ALL, and the
 * setters replace these values one at a time. writeToParcel and the Parcel constructor move the
 * five values in one fixed order, and CREATOR uses that order to rebuild the object on the
 * receiving side.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FontSettings implements Parcelable{
    String name;
    TextSize textSize = TextSize.BIG;
    FontFamily fontFamily = FontFamily.FREE;
    DrawMode drawMode = DrawMode.PEN;
    ViewMode viewMode = ViewMode.ALL;

    public FontFamily getFontFamily() {
        return fontFamily;
    }

    public TextSize getTextSize() {
        return textSize;
    }

    public ViewMode getViewMode() {
        return viewMode;
    }

    public DrawMode getDrawMode() {
        return drawMode;
    }

    public static enum TextSize{
        SMALL,
        BIG
    }
    public static enum ViewMode{
        SIMPLE,
        ALL,
        NONE
    }

    /**
     * Each constant carries the font file name that getFileName returns; FREE is the family a new
     * FontSettings starts with.
     */
    public static enum FontFamily{
        GOTHIC("NanumBarunGothic.ttf"),
        FREE("SDMiSaeng.ttf");

        String fileName;

        FontFamily(String fileName) {
            this.fileName = fileName;
        }

        public String getFileName() {
            return fileName;
        }
    }

    public static enum DrawMode{
        PEN,
        NONE
    }


    @Override
    public int describeContents() {
        return 0;
    }
    public FontSettings(){

    }

    public String getName() {
        return name;
    }

    public void setFontFamily(FontFamily fontFamily) {
        this.fontFamily = fontFamily;
    }

    public void setTextSize(TextSize textSize) {
        this.textSize = textSize;
    }

    public void setViewMode(ViewMode viewMode) {
        this.viewMode = viewMode;
    }

    public void setDrawMode(DrawMode drawMode) {
        this.drawMode = drawMode;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // FontSettings(Parcel) must read in exactly this order: name first, then textSize,
        // fontFamily, drawMode and viewMode. Swapping two of these lines would cast a value to the
        // wrong enum type and fail with ClassCastException.
        dest.writeString(name);
        dest.writeSerializable(textSize);
        dest.writeSerializable(fontFamily);
        dest.writeSerializable(drawMode);
        dest.writeSerializable(viewMode);
    }

    /**
     * Every field default is overwritten here, so an enum that was written as null comes back as
     * null rather than as its default.
     */
    public FontSettings(Parcel in){
        this.name = in.readString();
        this.textSize = (TextSize)in.readSerializable();
        this.fontFamily = (FontFamily) in.readSerializable();
        this.drawMode = (DrawMode) in.readSerializable();
        this.viewMode = (ViewMode)in.readSerializable();
    }
    public static final Creator<FontSettings> CREATOR = new Creator<FontSettings>() {
        @Override
        public FontSettings createFromParcel(Parcel in) {
            return new FontSettings(in);
        }

        @Override
        public FontSettings[] newArray(int size) {
            return new FontSettings[size];
        }
    };
}
