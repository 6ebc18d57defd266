// Stand-in for Google Play services' availability constants: the services version that the client
// library was built against.
package v4;

public final class GoogleApiAvailabilityLight {
    public static final int GOOGLE_PLAY_SERVICES_VERSION_CODE = 12451000;

    private GoogleApiAvailabilityLight() {
    }
}
