/*
 * Mutable holder whose one public field carries an Android Cursor.
 */
package dynamite;

import android.database.Cursor;

public final class CursorHolder {

  public Cursor cursor;
}
