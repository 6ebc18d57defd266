// Stand-in for FirebaseApp (the configured Firebase project of the app, which needs a
// google-services config that is not here); nothing reads it.
package platform;

public final class PlatformApp {
}
