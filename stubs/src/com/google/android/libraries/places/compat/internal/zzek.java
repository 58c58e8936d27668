// Stand-in for places-compat's internal zzek (not served): the parcelable place and its fields.
package com.google.android.libraries.places.compat.internal;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

final class zzek extends zzff {
    public static final Parcelable.Creator<zzek> CREATOR = new Parcelable.Creator<zzek>() {
        @Override
        @SuppressWarnings("unchecked")
        public zzek createFromParcel(Parcel in) {
            Object[] f = new Object[17];
            for (int i = 0; i < f.length; i++) {
                f[i] = in.readValue(zzek.class.getClassLoader());
            }
            return new zzek((String) f[0], (zzdt) f[1], (List<String>) f[2], (String) f[3], (LatLng) f[4],
                    (String) f[5], (zzfc) f[6], (String) f[7], (List<zzfe>) f[8], (zzfi) f[9], (Integer) f[10],
                    (Double) f[11], (List<zzc>) f[12], (Integer) f[13], (Integer) f[14], (LatLngBounds) f[15],
                    (Uri) f[16]);
        }

        @Override
        public zzek[] newArray(int size) {
            return new zzek[size];
        }
    };

    private final Object[] fields;

    zzek(String address, zzdt openingHours, List<String> attributions, String id, LatLng latLng, String name,
            zzfc plusCode, String phoneNumber, List<zzfe> photoMetadatas, zzfi businessStatus, Integer priceLevel,
            Double rating, List<zzc> types, Integer userRatingsTotal, Integer utcOffsetMinutes,
            LatLngBounds viewport, Uri websiteUri) {
        this.fields = new Object[] {address, openingHours, attributions, id, latLng, name, plusCode, phoneNumber,
                photoMetadatas, businessStatus, priceLevel, rating, types, userRatingsTotal, utcOffsetMinutes,
                viewport, websiteUri};
    }

    @Override
    public String getAddress() {
        return (String) fields[0];
    }

    @Override
    public String getId() {
        return (String) fields[3];
    }

    @Override
    public LatLng getLatLng() {
        return (LatLng) fields[4];
    }

    @Override
    public String getName() {
        return (String) fields[5];
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<zzc> getTypes() {
        return (List<zzc>) fields[12];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        for (Object field : fields) {
            dest.writeValue(field);
        }
    }
}
