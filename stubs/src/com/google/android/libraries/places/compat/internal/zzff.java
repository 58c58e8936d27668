// Stand-in for places-compat's internal zzff (not served): a place, with its builder, field and type enums.
package com.google.android.libraries.places.compat.internal;

import android.net.Uri;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

public abstract class zzff implements Parcelable {
    public abstract String getId();

    public abstract String getName();

    public abstract String getAddress();

    public abstract LatLng getLatLng();

    public abstract List<zzc> getTypes();

    @Override
    public int describeContents() {
        return 0;
    }

    /** The place's fields. */
    public enum zzb {
        ADDRESS, ID, LAT_LNG, NAME, PHONE_NUMBER, TYPES
    }

    /** The place's types. */
    public enum zzc {
        ESTABLISHMENT, POINT_OF_INTEREST, TRAIN_STATION, TRANSIT_STATION, AIRPORT, CITY_HALL, LOCAL_GOVERNMENT_OFFICE,
        TOURIST_ATTRACTION, OTHER
    }

    public abstract static class zza {
        public abstract zza zza(String address);

        public abstract zza zzb(String id);

        public abstract zza zzc(String name);

        public abstract zza zzd(String phoneNumber);

        public abstract zza zza(zzdt openingHours);

        public abstract zza zzb(List<zzfe> photoMetadatas);

        public abstract zza zzc(List<zzc> types);

        public abstract zza zza(List<String> attributions);

        public abstract zza zzb(Integer userRatingsTotal);

        public abstract zza zzc(Integer utcOffsetMinutes);

        public abstract zza zza(LatLng latLng);

        public abstract zza zza(zzfc plusCode);

        public abstract zza zza(zzfi businessStatus);

        public abstract zza zza(Integer priceLevel);

        public abstract zza zza(Double rating);

        public abstract zza zza(LatLngBounds viewport);

        public abstract zza zza(Uri websiteUri);

        abstract zzff zza();
    }
}
