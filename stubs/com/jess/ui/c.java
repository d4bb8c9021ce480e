// Stand-in for TwoWayGridView's adapter view base (com.jess.ui): holds the adapter's views and the item click listener.
package com.jess.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;

public abstract class c<T extends Adapter> extends HorizontalScrollView {

    /** Item click listener. */
    public interface c_2 {
        void onItemClick(c<?> parent, View view, int position, long id);
    }

    c_2 listener;

    public c(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void setAdapter(T adapter);

    public void setOnItemClickListener(c_2 listener) {
        this.listener = listener;
    }
}
