/*
 * Data-binding mapper that lists the library's base-adapters mapper as its one dependency through
 * collectDependencies; the static block only builds an empty SparseIntArray.
 */
package com.torteren.calling.iphone.dialer.callingscreen;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    static {
        new SparseIntArray(0);
    }

    @Override
    public final List collectDependencies() {
        final ArrayList result = new ArrayList(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
