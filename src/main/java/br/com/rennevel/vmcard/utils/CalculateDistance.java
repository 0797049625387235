/*
 * Gives each provider in a list a straight-line distance from the device's last known position,
 * then sorts the list by it. calculateDistance stores the context and location service in static
 * fields. It then asks for location permission, or starts GPS updates, through
 * requestMapPermissions, and measures every provider against currentLocation. The listener
 * rewrites currentLocation asynchronously. A call made before any fix arrives therefore measures
 * from the fixed starting coordinate, and later calls use whatever fix came last.
 */
package br.com.rennevel.vmcard.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import br.com.rennevel.vmcard.model.ChatBot.Prestador;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collections;
import java.util.List;

public class CalculateDistance {
    static Context mContext;
    static LocationManager mLocationManager;
    /**
     * Shared by every call; it starts at a fixed coordinate and is replaced only by the GPS
     * listener below.
     */
    static LatLng currentLocation = new LatLng(-3.731776, -38.5168044);

    /**
     * Only position changes matter here; status and provider on/off events are ignored, so a
     * disabled GPS leaves the last position in place.
     */
    private static final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(final Location location)
        {
            currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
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
    };

    public static List<Prestador> calculateDistance(List<Prestador> listaPrestadores, Context context){
        mContext = context;
        mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        requestMapPermissions();
        for (int i=0; i<listaPrestadores.size(); i++){
            if(listaPrestadores.get(i).getLatitude() != null && listaPrestadores.get(i).getLongitude() != null){
                // This is plain Euclidean distance in degrees: a provider 3 degrees north and 4
                // degrees east of the device gets 5.0. Real coordinates differ by at most 180 in
                // latitude and 360 in longitude, so the largest real value is about 402.5, below
                // the 1000 set for providers without coordinates.
                double distancia = Math.sqrt(Math.pow(listaPrestadores.get(i).getLatitude() - currentLocation.latitude, 2) + Math.pow(listaPrestadores.get(i).getLongitude() - currentLocation.longitude, 2));
                listaPrestadores.get(i).setDistancia(distancia);
            }else{
                //Se o prestador não possuir latitude e longitude, setar uma distancia exorbitante
                listaPrestadores.get(i).setDistancia(1000d);
            }
        }
        // Sorts the caller's list in place using Prestador's own comparator, and returns that same
        // list object.
        Collections.sort(listaPrestadores, new Prestador());
        return listaPrestadores;
    }

    static void requestMapPermissions()
    {
        // Updates start only when fine or coarse location is granted; otherwise this call can at
        // most ask, and the distances above still use the old position.
        if (ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        {
            // Below Android 6.0, or when the app may write system settings, nothing is asked. The
            // context is cast to Activity, so a caller without location permission must pass an
            // Activity; the answer returns to it under request code 2909.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(mContext))
            {
                ActivityCompat.requestPermissions( (Activity)mContext, new String[] {android.Manifest.permission.ACCESS_COARSE_LOCATION,
                        android.Manifest.permission.ACCESS_FINE_LOCATION}, 2909);
            }
        }
        else
        {
            // Uses GPS only, with updates at most every 5 ms and after 5 m of movement; each call
            // registers the same static listener again.
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5, 5, mLocationListener);
        }
    }
}
