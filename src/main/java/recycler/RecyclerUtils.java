package recycler;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.Costom_Views.AutofitRecyclerView;

/**
 * Set-up shared by the recents and favourites lists.
 */
public final class RecyclerUtils {

    private RecyclerUtils() {
    }

    /**
     * The lists fill their parent, so their size does not depend on the adapter's contents.
     */
    public static void configure(AutofitRecyclerView recyclerView) {
        // Lets the list skip a full relayout when adapter changes leave its own size unchanged.
        recyclerView.setHasFixedSize(true);
    }
}
