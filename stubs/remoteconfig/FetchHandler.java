// Stand-in for Firebase Remote Config's ConfigFetchHandler (fetches config from the Firebase
// servers, which are not reachable here); nothing calls it.
package remoteconfig;

public final class FetchHandler {
}
