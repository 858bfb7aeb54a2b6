/*
 * Wraps LocationManager. The constructor looks up the service and reads a last known fix straight
 * away, caching it in a field and in SharedPrefs. getLocation prefers GPS over the network
 * provider and skips providers that are off or have no fix; when neither yields one, it keeps the
 * location cached earlier. getLatitude reads that cache, and showSettingsAlert offers the system
 * location settings screen.
 */
package com.privomex.sujataro.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

/** Reads the device's location through LocationManager, from GPS or the network provider. */
public class GPSTracker {

    private final Context context;
    private final LocationManager locationManager;
    /**
     * Holds the last fix found. It stays null until a provider returns one, and a later read that
     * finds nothing does not clear it.
     */
    private Location location;

    public GPSTracker(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Reading in the constructor gives a new tracker a cached fix from creation on, when the
        // device has one.
        getLocation();
    }

    /** Whether GPS or the network provider is switched on. */
    public boolean canGetLocation() {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /** The last known location of an enabled provider, GPS first; null when there is none. */
    @SuppressLint("MissingPermission")
    public Location getLocation() {
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (locationManager.isProviderEnabled(provider)) {
                    // getLastKnownLocation returns a fix already cached by the system without
                    // asking for a new one, so the result can be null or old.
                    Location last = locationManager.getLastKnownLocation(provider);
                    if (last != null) {
                        location = last;
                        SharedPrefs.setCurrentLocation(context, SharedPrefs.location, last);
                        // The loop stops at the first provider with a fix, so a network fix is
                        // used only when GPS is off or has none.
                        break;
                    }
                }
            }
        } catch (SecurityException e) {
            // Without location permission the call throws SecurityException. It is printed here,
            // and the previously cached location is returned.
            e.printStackTrace();
        }
        return location;
    }

    public double getLatitude() {
        // 0.0 is returned when no fix has been cached.
        return location == null ? 0.0 : location.getLatitude();
    }

    /** Asks the user to switch location on, and opens the location settings if they agree. */
    public void showSettingsAlert() {
        // The context has to be an activity with an AppCompat theme for this dialog to show.
        new AlertDialog.Builder(context)
                .setTitle("GPS settings")
                .setMessage("Location is not enabled. Do you want to go to the settings menu?")
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .show();
    }
}
