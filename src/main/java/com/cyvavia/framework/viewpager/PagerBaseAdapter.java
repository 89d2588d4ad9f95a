/*
 * Adapts a ViewPager to the holder pattern. instantiateItem asks the subclass for a holder by view
 * type, binds it with the item for that position, adds the holder's itemView to the container and
 * returns that same view as the page key. destroyItem removes that view, and isViewFromObject
 * matches by identity, so the key and the page view are one object.
 */
package com.cyvavia.framework.viewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.cyvavia.framework.base.IBinder;

public abstract class PagerBaseAdapter<T extends IBinder, VH extends PagerBaseHolder<TT, D>, TT extends IBinder, D> extends PagerAdapter {

    protected T binder;

    public PagerBaseAdapter(T binder) {
        this.binder = binder;
    }

    public abstract D getItem(int viewType, int position);

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    /**
     * Default one-to-one mapping. Subclasses can override this and getViewType to spread pager
     * positions over several item lists.
     */
    public int getSubPosition(int position) {
        return position;
    }

    public int getViewType(int position) {
        return 0;
    }

    public void onBinderViewHolder(VH holder, int position) {
        int _position = getSubPosition(position);
        int viewType = getViewType(position);
        // getViewType sees the raw pager position, while getItem and the holder see the mapped
        // sub-position.
        holder.onBind(getSubPosition(position), getItem(viewType, _position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        VH holder = onCreateViewHolder(container, getViewType(position));
        onBinderViewHolder(holder, position);
        container.addView(holder.itemView);
        return holder.itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        getSubPosition(position);
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
