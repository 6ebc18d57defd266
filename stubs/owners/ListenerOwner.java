// Stand-in for the owner that registered a listener entry (an R8-named library internal);
// PositionChangeListener kind 12 removes every entry of one owner.
package owners;

public interface ListenerOwner {
}
