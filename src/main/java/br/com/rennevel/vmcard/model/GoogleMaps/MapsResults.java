/*
 * Holds one geocoding match: formatted address, place id, address components, geometry and types,
 * each bound to its snake_case JSON key.
 */
package br.com.rennevel.vmcard.model.GoogleMaps;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MapsResults {
    @SerializedName("formatted_address")
    public String formattedAddress;
    @SerializedName("place_id")
    public String place_id;
    @SerializedName("address_components")
    public List<AddressComponents> address_components;
    @SerializedName("geometry")
    public Geometry geometry;
    @SerializedName("types")
    public List<TypesMaps> types;

     /**
      * Only street_address is declared, so Gson turns any other type string into a null entry in
      * the types list.
      */
     public enum TypesMaps {
        street_address
    }
}
