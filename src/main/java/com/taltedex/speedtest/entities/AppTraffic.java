/*
 * Value object for one app's traffic figures that can cross a Parcel. writeToParcel and the Parcel
 * constructor move the same six fields in the same order: the two strings, uid, the two longs,
 * then index.
 */
package com.taltedex.speedtest.entities;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One app's traffic for a period. The icon is not parcelled; it travels separately as bytes.
 */
public class AppTraffic implements Parcelable {

	private String appName;
	private String pkgName;
	private int uid;
	private long traffic;
	private long lastTraffic;
	/**
	 * Left null on objects rebuilt from a Parcel, because the Parcel constructor never sets it.
	 */
	private Drawable icon;
	private int index;

	public AppTraffic(String appName, String pkgName, int uid, long traffic, long lastTraffic, Drawable icon, int index) {
		this.appName = appName;
		this.pkgName = pkgName;
		this.uid = uid;
		this.traffic = traffic;
		this.lastTraffic = lastTraffic;
		this.icon = icon;
		this.index = index;
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them; a change to one method must
	 * be mirrored in the other, or the values shift into the wrong fields.
	 */
	protected AppTraffic(Parcel in) {
		appName = in.readString();
		pkgName = in.readString();
		uid = in.readInt();
		traffic = in.readLong();
		lastTraffic = in.readLong();
		index = in.readInt();
	}

	/**
	 * Required by the Parcelable contract so the receiving side can rebuild single objects and
	 * arrays of them.
	 */
	public static final Creator<AppTraffic> CREATOR = new Creator<AppTraffic>() {
		@Override
		public AppTraffic createFromParcel(Parcel in) {
			return new AppTraffic(in);
		}

		@Override
		public AppTraffic[] newArray(int size) {
			return new AppTraffic[size];
		}
	};

	public String getAppName() {
		return appName;
	}

	public int getUid() {
		return uid;
	}

	public long getTraffic() {
		return traffic;
	}

	public Drawable getIcon() {
		return icon;
	}

	public int getIndex() {
		return index;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(appName);
		dest.writeString(pkgName);
		dest.writeInt(uid);
		dest.writeLong(traffic);
		dest.writeLong(lastTraffic);
		dest.writeInt(index);
	}
}
