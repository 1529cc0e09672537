/*
 * Exposes a fixed array as a wheel text adapter. getItemText and getItemsCount override the base
 * class's hooks and read the array reference given to either constructor, which is stored as is.
 */
package com.melnelio.dwjx.base.widget.wheel.adapters;

import android.content.Context;

/**
 * The simple Array wheel adapter
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
    
    private T items[];
    
    /**
     * Constructor
     * @param context the current context
     * @param items the items
     */
    public ArrayWheelAdapter(Context context, T items[]) {
        super(context);
        
        this.items = items;
    }

  
    public ArrayWheelAdapter(Context context, int itemResource, int itemTextResourceId, T items[]) {
        super(context,itemResource,itemTextResourceId);

        this.items = items;
    }
    
    @Override
    public CharSequence getItemText(int index) {
        // An out-of-range index, such as -1 or items.length, returns null instead of throwing.
        if (index >= 0 && index < items.length) {
        	T item = items[index];
            // CharSequence items are returned unchanged so any formatting they carry is kept;
            // other types fall back to toString.
            if (item instanceof CharSequence) {
                return (CharSequence) item;
            } else {
                return item.toString();
            }
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }
}
