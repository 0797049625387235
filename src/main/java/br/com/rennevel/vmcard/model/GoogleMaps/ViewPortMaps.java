/*
 * Viewport bounding box given by its northeast and southwest corners, each a LocationMaps point.
 */
package br.com.rennevel.vmcard.model.GoogleMaps;

import com.google.gson.annotations.SerializedName;

public class ViewPortMaps  {
    @SerializedName("northeast")
    public LocationMaps northeast;
    @SerializedName("southwest")
    public LocationMaps southwest;

}
