/*
 * Carries a mini program's id, page path and program type through a Parcel, for example as an
 * Intent extra.
 */
package cn.callalin.android.share.callalin_share_sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

public class WXLaunchProgramData implements Parcelable {
    private final String id;
    private final String path;
    private final int miniprogramType;

    public WXLaunchProgramData(String id, String path, int miniprogramType) {
        this.id = id;
        this.path = path;
        this.miniprogramType = miniprogramType;
    }

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public int getMiniprogramType() {
        return miniprogramType;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields are written in the order id, path, type, and createFromParcel must read them
        // in that same order.
        dest.writeString(id);
        dest.writeString(path);
        dest.writeInt(miniprogramType);
    }

    public static final Creator<WXLaunchProgramData> CREATOR = new Creator<WXLaunchProgramData>() {
        @Override
        public WXLaunchProgramData createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the two readString calls fill id and then
            // path, matching the write order.
            return new WXLaunchProgramData(in.readString(), in.readString(), in.readInt());
        }

        @Override
        public WXLaunchProgramData[] newArray(int size) {
            return new WXLaunchProgramData[size];
        }
    };
}
