/*
 * Builds Gson adapters for every Collection type that read any non-array JSON value as an empty
 * collection instead of failing. create resolves the element type, gets its adapter from the same
 * Gson instance, and asks the shared ConstructorConstructor how to build the declared collection
 * type. The nested Adapter then streams the array through that element adapter. Gson asks
 * factories in registration order, so this one takes effect only when it is asked before Gson's
 * built-in collection factory.
 */
package com.mirotro.temper.comm.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.Collection;

/**
 * Lenient collections: a JSON value that is not an array (e.g. "" or {}) reads as an empty collection.
 */
public final class CollectionTypeAdapterFactory implements TypeAdapterFactory {
    private final ConstructorConstructor constructorConstructor;

    public CollectionTypeAdapterFactory(ConstructorConstructor constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Class<? super T> raw = typeToken.getRawType();
        // Returning null tells Gson this factory does not handle the type, so Gson moves on to the
        // next factory.
        if (!Collection.class.isAssignableFrom(raw)) {
            return null;
        }
        // A raw List yields Object here, as does any list whose element type cannot be resolved.
        // write treats that as a cue to use each element's runtime class.
        Type elementType = $Gson$Types.getCollectionElementType(typeToken.getType(), raw);
        TypeAdapter<?> elementAdapter = gson.getAdapter(TypeToken.get(elementType));
        ObjectConstructor<T> constructor = constructorConstructor.get(typeToken);
        return (TypeAdapter<T>) new Adapter(gson, elementType, elementAdapter, constructor);
    }

    private static final class Adapter<E> extends TypeAdapter<Collection<E>> {
        private final Gson gson;
        private final Type elementType;
        private final TypeAdapter<E> elementAdapter;
        private final ObjectConstructor<? extends Collection<E>> constructor;

        Adapter(Gson gson, Type elementType, TypeAdapter<E> elementAdapter,
                ObjectConstructor<? extends Collection<E>> constructor) {
            this.gson = gson;
            this.elementType = elementType;
            this.elementAdapter = elementAdapter;
            this.constructor = constructor;
        }

        @Override
        public Collection<E> read(JsonReader in) throws IOException {
            // Peeking leaves the token in place, so each branch below can consume the whole value
            // itself.
            JsonToken token = in.peek();
            if (token == JsonToken.NULL) {
                in.nextNull();
                // JSON null stays null; only the other non-array values become an empty
                // collection.
                return null;
            }
            Collection<E> collection = constructor.construct();
            if (token != JsonToken.BEGIN_ARRAY) {
                // skipValue consumes the entire value, nested objects included, so the reader
                // stays aligned for the caller's next field. For example, both {"a":1} and ""
                // yield the new, empty collection.
                in.skipValue();
                return collection;
            }
            in.beginArray();
            while (in.hasNext()) {
                // Each element goes through the element adapter unchanged, so a JSON null inside
                // the array adds whatever that adapter returns for null.
                collection.add(elementAdapter.read(in));
            }
            in.endArray();
            return collection;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public void write(JsonWriter out, Collection<E> collection) throws IOException {
            if (collection == null) {
                out.nullValue();
                return;
            }
            // With an Object or type-variable element type, the static adapter knows nothing about
            // the elements. Each non-null element is therefore written with the adapter for its
            // actual class; for example, a List<Object> holding a bean is written with the bean's
            // adapter.
            boolean runtimeType = elementType == Object.class || elementType instanceof TypeVariable;
            out.beginArray();
            for (E element : collection) {
                TypeAdapter adapter = runtimeType && element != null ? gson.getAdapter(element.getClass()) : elementAdapter;
                adapter.write(out, element);
            }
            out.endArray();
        }
    }
}
