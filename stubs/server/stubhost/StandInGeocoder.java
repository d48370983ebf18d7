// Geocoder stand-in: a Robolectric shadow written for this project, registered on the host and in the tests'
// robolectric.properties. There is no geocoding service here, so a place is named by hand with name(); the
// address of a fix at a named place carries that locality (none when it is named ""), and any other fix has no address.
package stubhost;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Geocoder.class)
public class StandInGeocoder {
    private static final Map<String, String> places = new ConcurrentHashMap<>();

    /** Names the place at latitude/longitude: its address has the given locality (e.g. 北京市). */
    public static void name(double latitude, double longitude, String locality) {
        places.put(latitude + "," + longitude, locality);
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> addresses = new ArrayList<>();
        String locality = places.get(latitude + "," + longitude);
        if (locality != null && maxResults > 0) {
            Address address = new Address(Locale.getDefault());
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            if (!locality.isEmpty()) address.setLocality(locality);
            addresses.add(address);
        }
        return addresses;
    }
}
