// Stand-in for Play Core's asset-delivery component in its dependency graph; nothing reads it
// here.
package delivery;

public final class DeliveryComponent {
}
