/*
 * Recreates BusStationObject instances from a Parcel. The untyped Creator methods pass through to
 * the typed ones.
 */
package com.lorlerel.lorlerel;

import android.os.Parcel;
import android.os.Parcelable;

final class BusStationObjectCreator
implements Parcelable.Creator
{
    public BusStationObject newStationFromParcel(Parcel in)
    {
        return new BusStationObject(in);
    }

    public BusStationObject[] newStationArray(int size)
    {
        // A new array's entries all start as null.
        return new BusStationObject[size];
    }

	@Override
	public Object[] newArray(int size) {
		return newStationArray(size);
	}

	@Override
	public Object createFromParcel(Parcel in) {
		return newStationFromParcel(in);
	}
}
