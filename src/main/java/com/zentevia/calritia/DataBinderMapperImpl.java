package com.zentevia.calritia;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Data binding mapper for this module; it only forwards to the base adapters mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    static {
        // Builds an empty array that is not kept, so this module maps no layouts itself.
        new SparseIntArray(0);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
