/*
 * Supplies wheel item views whose only content is a text from getItemText, which subclasses
 * implement together with getItemsCount. newView builds or reuses the view, textView finds its
 * text field, and getItem and getEmptyItem fill that field with the item text or with nothing.
 * Data-set observers are kept in a DataSetObservable, and subclasses call notifyDataChangedEvent
 * after changing their data.
 */
package com.melnelio.dwjx.base.widget.wheel.adapters;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel adapter whose items are texts: a plain TextView, or the TextView itemTextResourceId inside
 * the layout itemResource.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    protected final Context context;
    private final int itemResourceId;
    private final int itemTextResourceId;
    private final DataSetObservable observable = new DataSetObservable();

    protected AbstractWheelTextAdapter(Context context) {
        // Ids of 0 mean each item is a plain centred TextView built in code.
        this(context, 0, 0);
    }

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResourceId) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResourceId;
    }

    /** Text of the item at index. */
    public abstract CharSequence getItemText(int index);

    private View newView(View convertView, ViewGroup parent) {
        if (convertView != null) {
            // A passed view is reused as it is, so it must have the shape this adapter builds,
            // because its text view is found the same way.
            return convertView;
        }
        if (itemResourceId != 0) {
            return LayoutInflater.from(context).inflate(itemResourceId, parent, false);
        }
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // The padding is in pixels: 12 at the top and 12 at the bottom.
        textView.setPadding(0, 12, 0, 12);
        return textView;
    }

    private TextView textView(View view) {
        if (itemTextResourceId != 0) {
            // With itemTextResourceId set, a layout lacking that id gives null, and the item shows
            // without text.
            return (TextView) view.findViewById(itemTextResourceId);
        }
        // With no text id, a custom layout whose root is not a TextView gets no text.
        return view instanceof TextView ? (TextView) view : null;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            // WheelView calls getEmptyItem for out-of-range slots, so this null return only guards
            // other callers.
            return null;
        }
        View view = newView(convertView, parent);
        TextView text = textView(view);
        if (text != null) {
            CharSequence value = getItemText(index);
            // A null text becomes empty, which also clears any old text in a reused view.
            text.setText(value == null ? "" : value);
        }
        return view;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        View view = newView(convertView, parent);
        TextView text = textView(view);
        if (text != null) {
            // Clearing matters for a reused view that still shows an item's text.
            text.setText("");
        }
        return view;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    protected void notifyDataChangedEvent() {
        observable.notifyChanged();
    }
}
