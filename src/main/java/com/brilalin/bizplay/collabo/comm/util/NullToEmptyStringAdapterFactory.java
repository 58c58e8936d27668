/*
 * Gson asks the factory for an adapter for each type. It returns one only for String and null for
 * every other type, so Gson falls back to its own adapters there.
 */
package com.brilalin.bizplay.collabo.comm.util;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/** Gson: a JSON null read into a String becomes "" (so the app's "Y".equals / isEmpty checks hold). */
public class NullToEmptyStringAdapterFactory<T> implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <U> TypeAdapter<U> create(Gson gson, TypeToken<U> type) {
        if (type.getRawType() != String.class) {
            return null;
        }
        return (TypeAdapter<U>) new TypeAdapter<String>() {
            @Override
            public void write(JsonWriter out, String value) throws IOException {
                // Nulls are still written as JSON null, so a null read in as "" is written back as
                // "", not null.
                if (value == null) out.nullValue(); else out.value(value);
            }

            @Override
            public String read(JsonReader in) throws IOException {
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return "";
                }
                // nextString also returns a JSON number as its text.
                return in.nextString();
            }
        };
    }
}
