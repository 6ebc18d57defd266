package com.google.android.material.datepicker;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.CategoriesVideoActivity;

import app.calls.ui.SectionInfo;
import app.calls.ui.SectionedRecyclerAdapter;

/**
 * Click on a section header of the theme screen's trending list (kind 1): opens that category's
 * videos, for the contact the screen works for, as the category tiles do. Unless the screen works for all contacts ("checkNum") it closes behind.
 */
public final class SectionHeaderClickListener implements View.OnClickListener {
    public final SectionedRecyclerAdapter adapter;
    /**
     * Index into adapter.headers; a null entry there makes the click do nothing.
     */
    public final int position;
    public final int kind;

    public SectionHeaderClickListener(SectionedRecyclerAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        SectionInfo section = (SectionInfo) this.adapter.headers.get(this.position);
        if (section == null) {
            return;
        }
        Activity activity = this.adapter.activity;
        String contactNumber = this.adapter.tag;
        Intent intent = new Intent(activity, CategoriesVideoActivity.class);
        // The section title must be non-null, since it is read with toString().
        intent.putExtra("categoryName", section.title.toString());
        intent.putExtra("ContactNumber", contactNumber);
        activity.startActivityForResult(intent, 50);
        // The literal is compared first, so a null tag also closes the screen.
        if (!"checkNum".equals(contactNumber)) {
            activity.finish();
        }
    }
}
