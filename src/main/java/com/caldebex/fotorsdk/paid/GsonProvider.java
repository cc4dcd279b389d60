/*
 * Hands every caller one shared Gson instance. The nested holder class creates it on the first
 * getGson call, under the JVM's class-initialization guarantee.
 */
package com.caldebex.fotorsdk.paid;

import com.google.gson.Gson;

public class GsonProvider {

    private Gson gson;

    private static class SingletonHolder {
        private static GsonProvider instance = new GsonProvider();

        static GsonProvider get() {
            return instance;
        }
    }

    private GsonProvider() {
        gson = new Gson();
    }

    public static Gson getGson() {
        return SingletonHolder.get().gson;
    }

}
