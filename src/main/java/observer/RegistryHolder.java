/*
 * Keeps one shared ObserverRegistry, built when this class first initializes.
 */
package observer;

public abstract class RegistryHolder {
    public static final ObserverRegistry registry = new ObserverRegistry();
}
