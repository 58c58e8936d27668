// Stand-in for places-compat's internal zzlk (not served): the lenient message format (each %s takes the next argument).
package com.google.android.libraries.places.compat.internal;

final class zzlk {
    static String zza(String template, Object... args) {
        StringBuilder out = new StringBuilder();
        int i = 0;
        int from = 0;
        int at;
        while (i < args.length && (at = template.indexOf("%s", from)) >= 0) {
            out.append(template, from, at).append(args[i++]);
            from = at + 2;
        }
        return out.append(template.substring(from)).toString();
    }
}
