// Stand-in for Play Core's asset-delivery component, the value of DialogUtils' default instance
// factory and of CallScreenFactory's delivery slot; nothing reads it here.
package app.assetdelivery;

public final class AssetDeliveryComponent {
}
