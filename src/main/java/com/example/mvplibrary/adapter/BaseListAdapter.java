/*
 * Base list adapter that keeps one List as its backing data; subclasses override getView, and
 * callers supply the context, inflater and data through the setters and update. Counts and items
 * are read from that list, and a null list is treated as empty.
 */
package com.example.mvplibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * adapter基类
 * 没有数据时 data 为 null
 */
public class BaseListAdapter<T> extends BaseAdapter {

    protected Context             context;
    protected LayoutInflater      inflater;
    protected List<T>             data = null;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setLayoutInflater(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public void update(List<T> data) {
        this.data = data;
    }

    public void clear() {
        if (data != null) {
            data.clear();
        }
    }

    /**
     * Replaces the list with a new ArrayList of the map's values, in the map's iteration order, so
     * later changes to the map do not reach the adapter.
     */
    public void update(Map<String, T> data) {
        this.data = new ArrayList<T>();
        Collection<T> c = data.values();
        this.data.addAll(c);
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public int getCount() {
        if (null != data && data.size() > 0) {
            return data.size();
        }
        return 0;
    }

    @Override
    public T getItem(int position) {
        // A null or empty list yields null instead of indexing; out-of-range positions on a
        // non-empty list still go to List.get.
        if (null != data && data.size() > 0) {
            return data.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        return null;
    }

    public static interface IMoreList {
        public Object getHolder();
    }
}
