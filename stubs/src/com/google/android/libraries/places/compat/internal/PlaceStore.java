// Stand-in for the Places back-end that places-compat queries (not reachable here): a small fixed place list searched by the typed query.
package com.google.android.libraries.places.compat.internal;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Answers every query from a fixed list of seven places held in memory, unlike the Places service,
 * which looks places up over the network; a prediction here is any place whose "name, address"
 * text contains the query, compared case-insensitively.
 */
public final class PlaceStore {
    private static final List<zzff> PLACES = new ArrayList<>();

    static {
        add("place-seoul-city-hall", "Seoul City Hall", "110 Sejong-daero, Jung-gu, Seoul", 37.5663, 126.9779,
                zzff.zzc.CITY_HALL);
        add("place-gwanghwamun", "Gwanghwamun Square", "172 Sejong-daero, Jongno-gu, Seoul", 37.5720, 126.9769,
                zzff.zzc.TOURIST_ATTRACTION);
        add("place-seoul-station", "Seoul Station", "405 Hangang-daero, Yongsan-gu, Seoul", 37.5547, 126.9707,
                zzff.zzc.TRAIN_STATION);
        add("place-gangnam-station", "Gangnam Station", "396 Gangnam-daero, Gangnam-gu, Seoul", 37.4979, 127.0276,
                zzff.zzc.TRANSIT_STATION);
        add("place-coex", "COEX Convention Center", "513 Yeongdong-daero, Gangnam-gu, Seoul", 37.5116, 127.0592,
                zzff.zzc.ESTABLISHMENT);
        add("place-busan-station", "Busan Station", "206 Jungang-daero, Dong-gu, Busan", 35.1151, 129.0422,
                zzff.zzc.TRAIN_STATION);
        add("place-incheon-airport", "Incheon International Airport", "272 Gonghang-ro, Jung-gu, Incheon", 37.4602,
                126.4407, zzff.zzc.AIRPORT);
    }

    private PlaceStore() {
    }

    private static void add(String id, String name, String address, double lat, double lng, zzff.zzc type) {
        PLACES.add(new zzdj().zzb(id).zzc(name).zza(address).zza(new LatLng(lat, lng))
                .zzc(Collections.singletonList(type)).zza());
    }

    /** The places whose name or address holds the query (case-insensitive), as autocomplete predictions. */
    public static List<zzeu> predictions(String query) {
        List<zzeu> result = new ArrayList<>();
        String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        if (q.isEmpty()) {
            return result;
        }
        for (zzff place : PLACES) {
            String full = place.getName() + ", " + place.getAddress();
            int at = full.toLowerCase(Locale.ROOT).indexOf(q);
            if (at < 0) {
                continue;
            }
            List<zzeu.zza> fullMatch = Collections.singletonList(zzeu.zza.zzc().zza(at).zzb(q.length()).zza());
            int primaryAt = place.getName().toLowerCase(Locale.ROOT).indexOf(q);
            List<zzeu.zza> primaryMatch = primaryAt < 0 ? new ArrayList<>()
                    : Collections.singletonList(zzeu.zza.zzc().zza(primaryAt).zzb(q.length()).zza());
            result.add(zzeu.zza(place.getId()).zza(place.getTypes()).zzb(full).zzb(fullMatch)
                    .zzc(place.getName()).zzc(primaryMatch).zzd(place.getAddress()).zzb());
        }
        return result;
    }

    /** The place with this id, or null. */
    public static zzff place(String id) {
        for (zzff place : PLACES) {
            if (place.getId().equals(id)) {
                return place;
            }
        }
        return null;
    }
}
