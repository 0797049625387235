/*
 * Holds the geometry of one geocoding result as Gson maps it: viewport bounds, a location point
 * and the location_type string.
 */
package br.com.rennevel.vmcard.model.GoogleMaps;

import com.google.gson.annotations.SerializedName;

public class Geometry {
    @SerializedName("viewport")
    public ViewPortMaps viewport;
    @SerializedName("location")
    public LocationMaps location;
    @SerializedName("location_type")
    public String location_type;
}
