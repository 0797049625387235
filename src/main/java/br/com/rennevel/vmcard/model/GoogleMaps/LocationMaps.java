/*
 * Holds a lat/lng pair as strings, so callers must parse them before any arithmetic.
 */
package br.com.rennevel.vmcard.model.GoogleMaps;

import com.google.gson.annotations.SerializedName;

public class LocationMaps {
    @SerializedName("lng")
    public String lng;
    @SerializedName("lat")
    public String lat;

}
