// Stand-in for Play Core's asset-delivery component, the value of DialogUtils' default instance
// factory; nothing reads it here.
package app.assetdelivery;

public final class AssetDeliveryComponent {
}
