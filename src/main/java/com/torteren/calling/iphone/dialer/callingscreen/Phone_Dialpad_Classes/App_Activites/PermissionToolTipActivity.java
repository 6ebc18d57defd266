/*
 * Shows a full-screen overlay that plays an animated GIF from the app's assets next to a hint
 * text. The window is stretched to the display size, and the hint comes from the "autostart"
 * intent extra when the caller supplies one. A tap anywhere on the root layout is handed to a
 * CloseClickListener.
 */
package com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites;

import android.graphics.Point;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.material.datepicker.CloseClickListener;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import base.BaseActivity;

public class PermissionToolTipActivity extends BaseActivity {
    public ImageView permissionImage;
    public static final int DEFAULT_STATE = 0;
    public RelativeLayout translayRel;



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_permission_tool_tip);
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        // Sets the window's width and height to the display's pixel size, so the overlay covers
        // the whole screen instead of the size its layout would get by default.
        getWindow().setLayout(size.x, size.y);

        translayRel = findViewById(R.id.translayRel);
        permissionImage = findViewById(R.id.perSwitch);

        Glide.get(PermissionToolTipActivity.this).getRequestManagerRetriever()
                .get(PermissionToolTipActivity.this)
                .load("file:///android_asset/gifset/gif_per_tint.gif")
                .into(permissionImage);

        TextView hintText=findViewById(R.id.text_trans);

        translayRel.setOnClickListener(new CloseClickListener(9, PermissionToolTipActivity.this));



        String autostartText= getIntent().getStringExtra("autostart");
        // Without the extra, the text defined in the layout stays as it is.
        if (autostartText!=null){
            hintText.setText(autostartText);
        }

    }


}
