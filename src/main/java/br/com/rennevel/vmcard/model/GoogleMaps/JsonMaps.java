/*
 * Top-level Gson target for a geocoding response; only the results array is mapped.
 */
package br.com.rennevel.vmcard.model.GoogleMaps;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JsonMaps {
    @SerializedName("results")
    public List<MapsResults> results;
}
