package app.core.data.store.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.jni.strings.NativeStringDecoder;
import app.crypt.strings.codec.impl.StringDecoder;

public class ShareItem implements Parcelable {

    public static final int STATUS_IDLE      = 0;
    public static final int STATUS_ACTIVE    = 1;

    public static final int STATUS_DONE  = 2;
    public static final int STATUS_FAILED    = 3;

    public static final int STATUS_CANCELLED  = 4;

    public static final int PRIORITY_LOW    = 0;
    public static final int PRIORITY_NORMAL = 1;
    public static final int PRIORITY_URGENT = 2;
    public static final int PRIORITY_HIGH   = 3;

    public static final int MODE_NONE    = 0;
    public static final int MODE_SINGLE  = 1;
    public static final int MODE_MULTI   = 2;
    public static final int MODE_DEFAULT = MODE_NONE;

    public static final Parcelable.Creator<ShareItem> CREATOR = new Parcelable.Creator<ShareItem>() {
        @Override
        public ShareItem createFromParcel(Parcel parcel) {
            // Reads the same layout that writeToParcel writes
            return new ShareItem(parcel, (byte) 0);
        }

        @Override
        public ShareItem[] newArray(int size) {
            return new ShareItem[size];
        }
    };

    /*  Data ---- */
    public String   token;
    public String   title;

    public String   author;
    public String   subtitle;
    public String   url;
    public String summary;
    public Bitmap   thumbnail;

    public int sortOrder;
    public int version;
    public int flags;
    public int level;
    public int count;
    public String   filePath;
    public int   quality;


    public ShareItem() {
        token = NativeStringDecoder.decodeString(new byte[]{ (byte)0xD6 }, 203);
        sortOrder = 0;
        version = 1;
        flags = 0;
        level = 1;
        count = 1;
        title = StringDecoder.decodeAndDecrypt(new byte[]{}, 99);
        author = "";
        subtitle = "";
        url = null;
        thumbnail = null;
        filePath = null;
        quality = 1;
    }

    public ShareItem(Parcel in) {
        token = in.readString();
        title = in.readString();
        sortOrder = in.readInt();
        version = in.readInt();
        flags = in.readInt();
        count = in.readInt();
        level = in.readInt();
        author = in.readString();
        subtitle = in.readString();
        url = in.readString();
        summary = in.readString();
        filePath = in.readString();
        thumbnail = in.readParcelable(Bitmap.class.getClassLoader());
        quality = in.readInt();
    }

    // Variant without the summary field, matching writeToParcel
    public ShareItem(Parcel in, byte marker) {
        token = in.readString();
        title = in.readString();
        sortOrder = in.readInt();
        version = in.readInt();
        flags = in.readInt();
        count = in.readInt();
        level = in.readInt();
        author = in.readString();
        subtitle = in.readString();
        url = in.readString();
        filePath = in.readString();
        thumbnail = in.readParcelable(null);
        quality = in.readInt();
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeString(title);
        dest.writeInt(sortOrder);
        dest.writeInt(version);
        dest.writeInt(this.flags);
        dest.writeInt(count);
        dest.writeInt(level);
        dest.writeString(author);
        dest.writeString(subtitle);
        dest.writeString(url);
        dest.writeString(filePath);
        dest.writeParcelable(thumbnail, 0);
        dest.writeInt(quality);
    }
}
