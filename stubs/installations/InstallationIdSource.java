// Stand-in for Firebase Installations (the installation id that Firebase services send with their
// requests); nothing asks it for an id here.
package installations;

public final class InstallationIdSource {
}
