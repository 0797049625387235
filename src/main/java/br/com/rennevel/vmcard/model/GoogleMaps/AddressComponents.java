package br.com.rennevel.vmcard.model.GoogleMaps;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of one address component of a geocoding result.
 */
public class AddressComponents {
    @SerializedName("long_name")
    public String long_name;
    @SerializedName("short_name")
    public String short_name;
    @SerializedName("types")
    public List<String> types;
}
