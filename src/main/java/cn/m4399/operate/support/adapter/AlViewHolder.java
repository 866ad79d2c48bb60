/*
 * Row holder contract: find views once in bindViews, then fill them for each item in bindItem.
 */
package cn.m4399.operate.support.adapter;

import android.view.View;

public abstract class AlViewHolder<T> {
    public int itemCount;

    protected abstract void bindViews(View convertView);

    protected abstract void bindItem(int position, T item);
}
