package com.lorlerel.lorlerel;

import android.os.Parcel;
import android.os.Parcelable;

public class BusStationObject implements Parcelable {
	
	Double longitude;
	Double latitude;
	Double distance;
	
	String stationId;
	String stationName;
	String areaCode;
	
	int order;
	
	public BusStationObject() {
	}

	/**
	 * Fields are read in the exact order writeToParcel writes them: id, name, latitude, longitude,
	 * distance, area code. Change both sides together, or the parcel is misread.
	 */
	public BusStationObject(Parcel source) {
		
		stationId = source.readString();
		stationName = source.readString();
		this.latitude = source.readDouble();
		this.longitude = source.readDouble();
		this.distance = source.readDouble();
		areaCode = source.readString();

	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(stationId);
		dest.writeString(stationName);
		dest.writeDouble(latitude);
		dest.writeDouble(longitude);
		dest.writeDouble(distance);
		dest.writeString(areaCode);
	}
	
	public static final Parcelable.Creator CREATOR = new BusStationObjectCreator();
	
	@Override
	public String toString() {
		return stationName;
	}
}
