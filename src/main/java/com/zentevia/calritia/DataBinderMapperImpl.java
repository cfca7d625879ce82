/*
 * Data-binding mapper for a module without binding layouts. Every lookup answers with null or 0,
 * and its only work is to name the base adapters mapper as a dependency, so the data binding
 * library consults that mapper as well.
 */
package com.zentevia.calritia;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    static {
        new SparseIntArray(0);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // A capacity of 1 matches the single dependency added below.
        final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /** This module has no data-binding layouts: no binding for any layout id. */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Multi-root views have no binding either.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // 0 signals that no layout matches the tag.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // No binding ids exist, so no id has a name.
        return null;
    }
}
