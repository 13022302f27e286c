/*
 * Supplies two forgiving adapters for registration with Gson. One turns any JSON value into a
 * String; the other coerces strings, numbers and booleans into a chosen numeric type. Both write
 * values back unchanged, with null written as JSON null.
 */
package com.mirotro.temper.comm.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Lenient adapters for MGson: any JSON value is read into a String field, numbers may come as
 * strings, and a value that is not a number reads as 0 instead of failing the whole response.
 */
public class GsonTools {

    /** null reads as "", true as "true", objects and arrays as their JSON text. */
    public static TypeAdapter<String> stringTypeAdapter() {
        return new TypeAdapter<String>() {
            @Override
            public void write(JsonWriter out, String value) throws IOException {
                if (value == null) {
                    // A null is written as JSON null, but reading JSON null gives "", so a null
                    // value comes back from a round trip as "".
                    out.nullValue();
                } else {
                    out.value(value);
                }
            }

            @Override
            public String read(JsonReader in) throws IOException {
                // Peeking picks the branch without consuming anything. The default case covers
                // STRING and NUMBER tokens, whose text nextString returns as is; for example,
                // 12.50 reads as "12.50".
                switch (in.peek()) {
                    case NULL:
                        in.nextNull();
                        return "";
                    case BOOLEAN:
                        return String.valueOf(in.nextBoolean());
                    case BEGIN_OBJECT:
                    case BEGIN_ARRAY:
                        // The subtree is read as a JsonElement and printed as compact JSON, so
                        // {"a": 1} becomes {"a":1}.
                        return TypeAdapters.JSON_ELEMENT.read(in).toString();
                    default:
                        return in.nextString();
                }
            }
        };
    }

    /**
     * @param kind 0 int, 1 short, 2 long, 3 double, 4 float
     */
    public static TypeAdapter<Number> longAdapter(int kind) {
        return new TypeAdapter<Number>() {
            @Override
            public void write(JsonWriter out, Number value) throws IOException {
                if (value == null) {
                    out.nullValue();
                } else {
                    out.value(value);
                }
            }

            @Override
            public Number read(JsonReader in) throws IOException {
                JsonToken token = in.peek();
                // "0" is the text left in place for objects, arrays and any other token skipped
                // below.
                String s = "0";
                if (token == JsonToken.NULL) {
                    in.nextNull();
                    // Unlike the other unusable values, JSON null gives a null Number rather than
                    // a parsed "0".
                    return null;
                } else if (token == JsonToken.BOOLEAN) {
                    // A boolean becomes "1" or "0" before parsing, so true is parsed from "1"
                    // whatever the kind.
                    s = in.nextBoolean() ? "1" : "0";
                } else if (token == JsonToken.NUMBER || token == JsonToken.STRING) {
                    // Trimming lets " 12 " be parsed as "12".
                    s = in.nextString().trim();
                } else {
                    in.skipValue();
                }
                // Any kind other than 0 to 3 falls through to the float branch.
                switch (kind) {
                    case 0:
                        return StringUtils.toInt(s);
                    case 1:
                        return StringUtils.toInt(s).shortValue();
                    case 2:
                        return StringUtils.toLong(s);
                    case 3:
                        return StringUtils.toDouble(s);
                    default:
                        return StringUtils.toFloat(s);
                }
            }
        };
    }
}
