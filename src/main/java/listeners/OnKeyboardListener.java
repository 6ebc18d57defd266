package listeners;

/**
 * Type of the listener that KeyboardEditText.setOnKeyboardListener accepts. The edit text keeps
 * no such listener (it only drops its focus when Back hides the keyboard), so nothing is called on
 * it and it declares no methods.
 */
public interface OnKeyboardListener {
}
