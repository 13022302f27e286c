/*
 * Builds one shared Gson whose handling of strings, the five numeric types, plain objects and
 * collections comes from adapters and factories in this package. getInstance hands out that
 * instance, which is created on first use. newGson reads the builder's private instance-creator
 * map by reflection, so the custom reflective and collection factories construct objects with the
 * same creators the builder holds.
 */
package com.mirotro.temper.comm.gson;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.bind.TypeAdapters;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.Map;

public class MGson {
    public static Gson getInstance() {
        return HolderClass.instance;
    }

    /**
     * Loaded only when getInstance first runs, so the Gson is built lazily, and JVM class
     * initialization makes that build happen once even under concurrent calls.
     */
    private static class HolderClass {
        private static final Gson instance = newGson();
    }


    private static Gson newGson() {
        GsonBuilder builder = new GsonBuilder();
        Class<?> builderClazz = builder.getClass();
        try {
            // reuse the builder's own instance creators for the custom factories
            Field instanceCreatorsField = builderClazz.getDeclaredField("instanceCreators");
            instanceCreatorsField.setAccessible(true);
            Map<Type, InstanceCreator<?>> _instanceCreators = (Map<Type, InstanceCreator<?>>)instanceCreatorsField.get(builder);
            // Factories added to the builder are consulted before Gson's built-in ones, so these
            // replace the default String and number handling.
            builder.registerTypeAdapterFactory(TypeAdapters.newFactory(String.class, GsonTools.stringTypeAdapter()));
            builder.registerTypeAdapterFactory(TypeAdapters.newFactory(int.class, Integer.class, GsonTools.longAdapter(0)));
            builder.registerTypeAdapterFactory(TypeAdapters.newFactory(short.class, Short.class, GsonTools.longAdapter(1)));
            builder.registerTypeAdapterFactory(TypeAdapters.newFactory(long.class, Long.class, GsonTools.longAdapter(2)));
            builder.registerTypeAdapterFactory(TypeAdapters.newFactory(double.class, Double.class, GsonTools.longAdapter(3)));
            builder.registerTypeAdapterFactory(TypeAdapters.newFactory(float.class, Float.class, GsonTools.longAdapter(4)));
            builder.registerTypeAdapterFactory(new ReflectiveTypeAdapterFactory(new ConstructorConstructor(_instanceCreators),FieldNamingPolicy.IDENTITY,Excluder.DEFAULT));
            builder.registerTypeAdapterFactory(new CollectionTypeAdapterFactory(new ConstructorConstructor(_instanceCreators)));
        } catch (Exception e) {

            // Reached if the field lookup or access fails; the factories not yet registered are
            // skipped, and create below still runs with Gson's defaults for those types.
            e.printStackTrace();
        }
        Gson gson = builder.create();
        return gson;
    }

}
