package org.raltenor.plus.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeaderWrapperAdapterTest {

    /**
     * Every item of the wrapped adapter has view type 7, so the header types 100 and 101 can be
     * told apart from items.
     */
    static class Items extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<String> texts = new ArrayList<>(Arrays.asList("item0", "item1", "item2"));

        @Override
        public int getItemViewType(int position) {
            return 7;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(texts.get(position));
        }

        @Override
        public int getItemCount() {
            return texts.size();
        }
    }

    @Test
    public void headersSitAtTheirPositionsAroundShiftedItems() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        Items items = new Items();
        HeaderWrapperAdapter adapter = new HeaderWrapperAdapter(items);
        TextView top = new TextView(activity);
        TextView middle = new TextView(activity);
        // A header's position counts in the combined list. top sits at 0 and middle at 2, after
        // item0, which moves item1 to 3 and item2 to 4.
        adapter.addHeader(100, new HeaderWrapperAdapter.HeaderInfo(top, 0));
        adapter.addHeader(101, new HeaderWrapperAdapter.HeaderInfo(middle, 2));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // The list is measured and laid out by hand, tall enough for every row to become a child.
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);

        assertEquals(5, list.getChildCount());
        assertSame(top, list.getChildAt(0));
        assertEquals("item0", ((TextView) list.getChildAt(1)).getText().toString());
        assertSame(middle, list.getChildAt(2));
        assertEquals("item2", ((TextView) list.getChildAt(4)).getText().toString());
        assertEquals(100, adapter.getItemViewType(0));
        assertEquals(101, adapter.getItemViewType(2));
        // A position that holds no header reports the wrapped adapter's type.
        assertEquals(7, adapter.getItemViewType(3));
        // countHeadersBefore(2) is 1, since only the header at 0 lies before position 2.
        assertEquals(1, adapter.countHeadersBefore(2));

        // The wrapped adapter's changes reach the list through the shared observer.
        items.texts.add("item3");
        // notifyDataSetChanged is called on the wrapped adapter and not on the wrapper.
        items.notifyDataSetChanged();
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        assertEquals(6, list.getChildCount());
        assertEquals("item3", ((TextView) list.getChildAt(5)).getText().toString());
    }
}
