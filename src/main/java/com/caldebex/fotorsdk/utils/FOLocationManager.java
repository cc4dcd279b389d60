package com.caldebex.fotorsdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's position for the screens that tag a place: startLocate() listens to the network and GPS
 * providers (the caller holds the location permission), each new fix goes to the registered listeners
 * with the one before it, endLocate() stops listening.
 */
public class FOLocationManager implements LocationListener {

    public interface OnLocationChangeListener {
        void OnLocationChanged(Location lastLocation, Location currentLocation);
    }

    private static FOLocationManager instance;

    private final LocationManager locationManager;
    private final List<OnLocationChangeListener> listeners = new ArrayList<>();
    private Location lastLocation;
    private boolean locating;

    private FOLocationManager(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized FOLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new FOLocationManager(context);
        }
        return instance;
    }

    public void registerOnChangeListener(OnLocationChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterOnChangeListener(OnLocationChangeListener listener) {
        listeners.remove(listener);
    }

    /** Whether a location provider is switched on. */
    public boolean locationIsEnable() {
        return locationManager != null
                && (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER));
    }

    @SuppressLint("MissingPermission")
    public void startLocate() {
        if (locationManager == null || locating) {
            return;
        }
        try {
            locating = true;
            boolean registered = false;
            for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
                if (locationManager.isProviderEnabled(provider)) {
                    Location known = locationManager.getLastKnownLocation(provider);
                    if (known != null) {
                        onLocationChanged(known);
                    }
                    locationManager.requestLocationUpdates(provider, 5000L, 10f, this, Looper.getMainLooper());
                    registered = true;
                }
            }
            locating = registered;
        } catch (SecurityException e) {
            locating = false;
        }
    }

    public void endLocate() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        locating = false;
    }

    @Override
    public void onLocationChanged(Location location) {
        Location previous = lastLocation;
        lastLocation = location;
        for (OnLocationChangeListener listener : new ArrayList<>(listeners)) {
            listener.OnLocationChanged(previous, location);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
