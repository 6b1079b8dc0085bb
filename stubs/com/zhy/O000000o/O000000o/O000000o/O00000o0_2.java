package com.zhy.O000000o.O000000o.O000000o;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Stand-in for the RecyclerView adapter library's view holder (the library is not served): a
 * holder around a ready-made view.
 */
public class O00000o0_2 extends RecyclerView.ViewHolder {

    public O00000o0_2(View itemView) {
        super(itemView);
    }

    public static O00000o0_2 O000000o(Context context, View itemView) {
        return new O00000o0_2(itemView);
    }
}
