/*
 * Model of one part of a data entry, with an optional header, subheader, image file name and
 * content, plus a bookmark flag that is the only field with a setter. It is built from a cursor
 * through DataPartDB and can be passed between Android components as a Parcelable, where CREATOR
 * rebuilds it through the protected Parcel constructor.
 */
package com.elvotia.bhagya.Models;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.elvotia.bhagya.Database.DataPartDB;
import com.elvotia.bhagya.Utils.Utils;

public class DataPart implements Parcelable {

    public static final Creator<DataPart> CREATOR = new Creator<DataPart>() {
        @Override
        public DataPart createFromParcel(Parcel in) {
            return new DataPart(in);
        }

        @Override
        public DataPart[] newArray(int size) {
            return new DataPart[size];
        }
    };

    private String Header;
    private String SubHeader;
    private String ImageFile;
    private String Content;
    private long ID;
    private long DataID;
    private boolean IsBookmarked;

    public DataPart(long id, long dataId, String header, String SubHeader, String ImageFile, String Content, boolean isBookmarked) {
        this.ID = id;
        this.DataID = dataId;
        this.Header = header;
        this.SubHeader = SubHeader;
        this.ImageFile = ImageFile;
        this.Content = Content;
        this.IsBookmarked = isBookmarked;
    }

    public long getID() {
        return ID;
    }

    public long getDataID() {
        return DataID;
    }

    public String getHeader() {
        return Header;
    }

    public String getSubHeader() {
        return SubHeader;
    }

    public String getImageFile() {
        return ImageFile;
    }

    public String getContent() {
        return Content;
    }

    public void setIsBookmarked(boolean isBookmarked) {
        this.IsBookmarked = isBookmarked;
    }

    public boolean isBookmarked() {
        return IsBookmarked;
    }

    public static DataPart fromCursor(Cursor cursor) {
        return DataPartDB.fromCursor(cursor);
    }

    @Override
    public String toString() {
        String temp = "";
        // Each non-null text field adds one line ending in a newline, and null fields add nothing;
        // ImageFile is left out. With Header A, SubHeader null and Content set, the result is A, a
        // newline, the stripped content and a newline; with all three null it is empty.
        temp += Header == null ? "" : Header + "\n";
        temp += SubHeader == null ? "" : SubHeader + "\n";
        temp += Content == null ? "" : Utils.stripHtml(Content) + "\n";

        return temp;
    }

    public static DataPart fromCursor(Cursor cursor, int position) {
        return DataPartDB.fromCursor(cursor, position);
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them: two longs, four strings,
     * then one byte.
     */
    protected DataPart(Parcel in) {
        ID = in.readLong();
        DataID = in.readLong();
        Header = in.readString();
        SubHeader = in.readString();
        ImageFile = in.readString();
        Content = in.readString();
        IsBookmarked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(ID);
        dest.writeLong(DataID);
        dest.writeString(Header);
        dest.writeString(SubHeader);
        dest.writeString(ImageFile);
        dest.writeString(Content);
        // The flag travels as a byte, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        dest.writeByte((byte) (IsBookmarked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
