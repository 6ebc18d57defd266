// Stand-in for the store of a library's generated dependency graph: the SharedPreferences file the
// graph's parts keep their state in.
package graph;

import android.content.Context;
import android.content.SharedPreferences;

public final class Store {
    public final SharedPreferences prefs;

    public Store(Context context) {
        this.prefs = context.getSharedPreferences("graph_store", Context.MODE_PRIVATE);
    }
}
