package br.com.rennevel.vmcard.model.GoogleMaps;

/**
 * Gson model of one address component of a geocoding result.
 */
public class AddressComponents {
}
