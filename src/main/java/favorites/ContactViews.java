package favorites;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.FavActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.Costom_Views.AutofitRecyclerView;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import app.calls.ui.FavoritesAdapter;

/**
 * The main screen's favourites tab: its page, the starred-contact list with its empty view, and the
 * add button, which opens the contact picker to star one more contact. The list's adapter is made
 * by MainActivityListener when the contacts arrive.
 */
public final class ContactViews implements View.OnClickListener {
    public final Activity activity;
    public final RelativeLayout container;
    public final AutofitRecyclerView favoritesList;
    public final LinearLayout emptyView;
    public final ImageView addButton;
    /**
     * This stays null until MainActivityListener makes the adapter once the contacts arrive.
     */
    public FavoritesAdapter favoritesAdapter;

    public ContactViews(Activity activity) {
        this.activity = activity;
        this.container = activity.findViewById(R.id.fav_layout);
        this.favoritesList = activity.findViewById(R.id.rv_favorites);
        this.emptyView = activity.findViewById(R.id.favEmptyLayout);
        this.addButton = activity.findViewById(R.id.add_favorite);
        // The tab object itself handles the add button's taps.
        this.addButton.setOnClickListener(this);
    }

    /** The add button: FavActivity stars the picked contact ("fromFav"). */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, FavActivity.class);
        // The "fromFav" value tells FavActivity to star the picked contact.
        intent.putExtra("from", "fromFav");
        this.activity.startActivity(intent);
        // This must follow startActivity to apply to this transition. left_to_right is the
        // entering animation and right_to_left the exiting one.
        this.activity.overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
}
