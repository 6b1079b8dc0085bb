/*
 * Wraps a RecyclerView adapter and mixes in header views, each stored under a view-type key
 * together with the adapter position it should occupy. For every position, the adapter first looks
 * for a header placed there. If there is none, it subtracts the count of headers at earlier
 * positions and asks the wrapped adapter. Observers registered here are also registered on the
 * wrapped adapter, so its change notifications reach the RecyclerView directly.
 */
package org.raltenor.plus.views;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Wraps another adapter and inserts header views at fixed positions;
 * positions passed to the wrapped adapter are shifted by the headers before them.
 */
public class HeaderWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Pairs a header view with the absolute adapter position (headers included) where it is shown.
     */
    public static class HeaderInfo {
        public View view;
        public int position;

        public HeaderInfo(View view, int position) {
            this.view = view;
            this.position = position;
        }
    }

    /**
     * Keyed by view type, so a header's key is also the view type it reports; SparseArrayCompat
     * iterates keys in ascending order.
     */
    private SparseArrayCompat<HeaderInfo> headers = new SparseArrayCompat<>();
    private RecyclerView.Adapter wrappedAdapter;

    public HeaderWrapperAdapter(RecyclerView.Adapter wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
    }

    /**
     * A second header under the same type replaces the first; the type should not be -1, because
     * findHeaderKeyAt uses -1 to mean no header.
     */
    public void addHeader(int type, HeaderInfo headerInfo) {
        headers.put(type, headerInfo);
    }

    public void clearHeaders() {
        headers.clear();
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
        wrappedAdapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        wrappedAdapter.unregisterAdapterDataObserver(observer);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: headers at positions 0 and 3; position 3 returns that header's key, while
        // position 5 has two headers before it and maps to wrapped position 3.
        int type = findHeaderKeyAt(position);
        if (type == -1) {
            int headerBefore = countHeadersBefore(position);
            try {
                type = wrappedAdapter.getItemViewType(position - headerBefore);
            } catch (Exception e) {
                e.printStackTrace();
                // A failure in the wrapped adapter is printed and yields -1 instead of
                // propagating.
                type = -1;
            }
        }
        return type;
    }

    /**
     * Counts headers whose position is strictly lower, which is the offset between this adapter's
     * positions and the wrapped adapter's.
     */
    public int countHeadersBefore(int position) {
        int headerCount = 0;
        for (int index = 0; index < headers.size(); index++) {
            HeaderInfo info = headers.valueAt(index);
            if (info != null && info.position < position)
                headerCount++;
        }
        return headerCount;
    }

    /**
     * Returns the key of the first matching header in ascending key order, or -1 when no header
     * sits at the position.
     */
    private int findHeaderKeyAt(int position) {
        for (int index = 0; index < headers.size(); index++) {
            HeaderInfo info = headers.valueAt(index);
            if (info != null && info.position == position) {
                return headers.keyAt(index);
            }
        }
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header types win over wrapped types, so wrapped view types must not collide with header
        // keys.
        if (headers.get(viewType) != null) {
            // Wraps the stored header view itself rather than inflating a new one.
            return ViewHolder.createViewHolder(parent.getContext(), headers.get(viewType).view);
        }
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header holders need no binding because their view is already complete.
        if (findHeaderKeyAt(position) != -1) {
            return;
        }
        int headerCount = countHeadersBefore(position);
        try {
            wrappedAdapter.onBindViewHolder(holder, position - headerCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Every stored header adds one row, whatever its position value.
        return wrappedAdapter.getItemCount() + headers.size();
    }

    @Override
    public long getItemId(int position) {
        return wrappedAdapter.getItemId(position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        wrappedAdapter.onViewRecycled(holder);
        super.onViewRecycled(holder);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        wrappedAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        wrappedAdapter.onViewAttachedToWindow(holder);
    }
}
