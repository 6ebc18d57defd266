// Stand-in for the owner that registered a listener entry (a library internal);
// PositionChangeListener kind 12 removes every entry of one owner.
package owners;

public interface ListenerOwner {
}
