/*
 * Binds the app's own concrete classes field by field, in both directions. create filters types
 * with isOwnClass and the excluder. getBoundFields then walks the class and its superclasses,
 * mapping each JSON name, including SerializedName alternates, to a field and its Gson adapter.
 * The nested Adapter uses that map: read fills a freshly constructed instance one field at a time
 * and swallows failures per field, while write emits each serialized field under its primary name.
 */
package com.mirotro.temper.comm.gson;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Lenient field-by-field binding of the app's own classes: a field whose JSON value has the wrong
 * shape keeps its default instead of failing the whole response; a non-object value reads as null.
 * Platform and library types are left to Gson's own adapters.
 */
public final class ReflectiveTypeAdapterFactory implements TypeAdapterFactory {
    private final ConstructorConstructor constructorConstructor;
    private final FieldNamingStrategy fieldNamingPolicy;
    private final Excluder excluder;

    public ReflectiveTypeAdapterFactory(ConstructorConstructor constructorConstructor,
                                        FieldNamingStrategy fieldNamingPolicy, Excluder excluder) {
        this.constructorConstructor = constructorConstructor;
        this.fieldNamingPolicy = fieldNamingPolicy;
        this.excluder = excluder;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> raw = type.getRawType();
        // Returning null defers to the next factory, which is how library types and excluded
        // classes reach Gson's own adapters.
        if (!isOwnClass(raw) || excluder.excludeClass(raw, false)) {
            return null;
        }
        return new Adapter<>(gson, constructorConstructor.get(type), getBoundFields(gson, type, raw));
    }

    private static boolean isOwnClass(Class<?> raw) {
        // Primitives, arrays, enums, interfaces, abstract classes, collections and maps are
        // rejected before the package-name check.
        if (raw.isPrimitive() || raw.isArray() || raw.isEnum() || raw.isInterface()
                || Modifier.isAbstract(raw.getModifiers())
                || Collection.class.isAssignableFrom(raw) || Map.class.isAssignableFrom(raw)) {
            return false;
        }
        String name = raw.getName();
        // The name prefixes keep platform and library classes, such as java.util.Date, on their
        // usual adapters.
        return !(name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                || name.startsWith("kotlin.") || name.startsWith("com.google.gson.") || name.startsWith("org.json."));
    }

    private Map<String, BoundField> getBoundFields(Gson gson, TypeToken<?> type, Class<?> raw) {
        Map<String, BoundField> result = new LinkedHashMap<>();
        Type declaredType = type.getType();
        // Walks from the requested class up to, but not including, Object, so subclass fields are
        // collected before inherited ones.
        while (raw != null && raw != Object.class) {
            for (Field field : raw.getDeclaredFields()) {
                boolean serialize = !excluder.excludeField(field, true);
                boolean deserialize = !excluder.excludeField(field, false);
                // A field the excluder rejects in both directions is not bound at all. A field
                // rejected in only one direction is bound with the matching flag off.
                if (!serialize && !deserialize) {
                    continue;
                }
                // Needed because read and write get and set private fields directly.
                field.setAccessible(true);
                // Resolving against the declared type turns type variables into concrete types.
                // For example, a field T value in Box<T>, read as Box<String>, gets the String
                // adapter.
                Type fieldType = $Gson$Types.resolve(declaredType, raw, field.getGenericType());
                TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(fieldType));
                SerializedName annotation = field.getAnnotation(SerializedName.class);
                String name = annotation == null ? fieldNamingPolicy.translateName(field) : annotation.value();
                // The first field to claim a name wins, so a subclass field hides a same-named
                // superclass field.
                if (!result.containsKey(name)) {
                    result.put(name, new BoundField(field, adapter, serialize, deserialize));
                }
                if (annotation != null) {
                    for (String alternate : annotation.alternate()) {
                        if (!result.containsKey(alternate)) {
                            // Alternates are bound for reading only, so write emits each field
                            // once, under its primary name.
                            result.put(alternate, new BoundField(field, adapter, false, deserialize));
                        }
                    }
                }
            }
            // The generic superclass is resolved against the current type before climbing, which
            // keeps type arguments available for the next class's fields.
            declaredType = $Gson$Types.resolve(declaredType, raw, raw.getGenericSuperclass());
            raw = raw.getSuperclass();
        }
        return result;
    }

    private static final class BoundField {
        final Field field;
        final TypeAdapter<?> adapter;
        final boolean serialized;
        final boolean deserialized;

        BoundField(Field field, TypeAdapter<?> adapter, boolean serialized, boolean deserialized) {
            this.field = field;
            this.adapter = adapter;
            this.serialized = serialized;
            this.deserialized = deserialized;
        }
    }

    private static final class Adapter<T> extends TypeAdapter<T> {
        private final Gson gson;
        private final ObjectConstructor<T> constructor;
        private final Map<String, BoundField> boundFields;

        Adapter(Gson gson, ObjectConstructor<T> constructor, Map<String, BoundField> boundFields) {
            this.gson = gson;
            this.constructor = constructor;
            this.boundFields = boundFields;
        }

        @Override
        public T read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            // Any non-object value, JSON null included, is skipped whole and reads as null; for
            // example, "" or [] where an object is expected.
            if (token != JsonToken.BEGIN_OBJECT) {
                in.skipValue();
                return null;
            }
            // Fields absent from the JSON keep whatever value this construction leaves in them.
            T instance = constructor.construct();
            in.beginObject();
            while (in.hasNext()) {
                BoundField field = boundFields.get(in.nextName());
                // Unknown names, alternate-only entries and fields excluded from reading are
                // skipped, which keeps the reader aligned.
                if (field == null || !field.deserialized) {
                    in.skipValue();
                    continue;
                }
                // The value is read into a tree first, so its tokens are already consumed when
                // conversion fails and the loop can go on to the next name.
                JsonElement element = TypeAdapters.JSON_ELEMENT.read(in);
                try {
                    Object value = field.adapter.fromJsonTree(element);
                    // A null is never stored into a primitive field, which would throw; the
                    // primitive keeps its default instead.
                    if (value != null || !field.field.getType().isPrimitive()) {
                        field.field.set(instance, value);
                    }
                } catch (Exception e) {
                    // wrong shape for this field: keep its default
                }
            }
            in.endObject();
            return instance;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public void write(JsonWriter out, T value) throws IOException {
            if (value == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            try {
                for (Map.Entry<String, BoundField> entry : boundFields.entrySet()) {
                    BoundField field = entry.getValue();
                    if (!field.serialized) {
                        continue;
                    }
                    Object fieldValue = field.field.get(value);
                    // A field pointing back at its own object is left out, which stops the
                    // simplest self-reference from recursing forever.
                    if (fieldValue == value) {
                        continue;
                    }
                    out.name(entry.getKey());
                    TypeAdapter adapter = field.adapter;
                    Type declared = field.field.getGenericType();
                    // Object and type-variable fields have no useful static adapter, so the
                    // value's runtime class picks one.
                    if (fieldValue != null && (declared == Object.class || declared instanceof TypeVariable)) {
                        adapter = gson.getAdapter(fieldValue.getClass());
                    }
                    adapter.write(out, fieldValue);
                }
            } catch (IllegalAccessException e) {
                // setAccessible was called on every bound field, so access is not expected to fail
                // here.
                throw new AssertionError(e);
            }
            out.endObject();
        }
    }
}
