/*
 * Plain data holder for one listed app. It is Parcelable, so it can travel in a Bundle, as the app
 * list fragments receive it.
 */
package com.norlezo.totalsecuritypro.applock_model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An installed app as the app lock lists it: name, whether it is a system app and whether it is
 * locked.
 */
public class CommLockInfo implements Parcelable {
    public String packageName;
    public String appName;
    public boolean sysApp;
    public boolean isLocked;

    public CommLockInfo(String packageName, String appName, boolean sysApp, boolean isLocked) {
        this.packageName = packageName;
        this.appName = appName;
        this.sysApp = sysApp;
        this.isLocked = isLocked;
    }

    public boolean isSysApp() {
        return sysApp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(packageName);
        out.writeString(appName);
        // Booleans are written as the ints 1 or 0 and read back as "== 1"; the read order must
        // match this write order field for field.
        out.writeInt(sysApp ? 1 : 0);
        out.writeInt(isLocked ? 1 : 0);
    }

    public static final Creator<CommLockInfo> CREATOR = new Creator<CommLockInfo>() {
        @Override
        public CommLockInfo createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads follow the write order:
            // package, name, system flag, locked flag.
            return new CommLockInfo(in.readString(), in.readString(), in.readInt() == 1, in.readInt() == 1);
        }

        @Override
        public CommLockInfo[] newArray(int size) {
            return new CommLockInfo[size];
        }
    };
}
