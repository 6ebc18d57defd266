/*
 * Holds the text views and border of one contact-group row, looked up by id once when the row is
 * created. SpeedDialMenuListener reads this holder's bound position to know which speed-dial slot
 * a menu action applies to.
 */
package app.calls.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.google.android.material.textview.MaterialTextView;
import com.torteren.calling.iphone.dialer.callingscreen.R;

public final class ContactGroupViewHolder extends ViewHolder {
    public final MaterialTextView addText;
    public final View border;
    public final MaterialTextView countText;
    public final MaterialTextView nameText;
    public final MaterialTextView numberText;


    public ContactGroupViewHolder(View view) {
        super(view);
        this.countText = (MaterialTextView) view.findViewById(R.id.ivCount);
        this.nameText = (MaterialTextView) view.findViewById(R.id.tv_name);
        this.numberText = (MaterialTextView) view.findViewById(R.id.tv_number);
        this.addText = (MaterialTextView) view.findViewById(R.id.tv_add_cnt);
        this.border = view.findViewById(R.id.iv_border);
    }

}
