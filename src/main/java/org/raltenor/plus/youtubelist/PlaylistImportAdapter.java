/*
 * A ListView adapter for choosing playlist entries by checkbox. The constructor inserts a blank
 * entry at index 0 of the caller's list, which must therefore be mutable, and that entry becomes
 * the "select all" row. On each getView call, the first row's checked state is recomputed from
 * countSelected, while the other rows show their own title and flag.
 */
package org.raltenor.plus.youtubelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.List;

import org.raltenor.plus.R;

public class PlaylistImportAdapter extends BaseAdapter {

    private Context context;
    private List<YoutubePlaylistItem> items;

    @Override
    public Object getItem(int i) {
        return getPlaylistItem(i);
    }

    public PlaylistImportAdapter(Context context, List<YoutubePlaylistItem> items) {
        this.context = context;
        this.items = items;
        // Entry backing the "select all" row at position 0
        YoutubePlaylistItem firstItem = new YoutubePlaylistItem();
        this.items.add(0, firstItem);
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return i;
    }

    public YoutubePlaylistItem getPlaylistItem(int i) {
        return items != null ? items.get(i) : null;
    }

    /**
     * Cached per recycled row view through setTag, so the child lookups run only when a row is
     * first inflated.
     */
    private class ViewHolder {
        public TextView nameView;
        public CheckBox checkBox;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;

        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.listitem_import, viewGroup, false);
            viewHolder.nameView = view.findViewById(R.id.dialog_import_playlist_name);
            viewHolder.checkBox = view.findViewById(R.id.checkbox_import);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        YoutubePlaylistItem item = getPlaylistItem(i);
        if (item != null) {
            int selectedCount = countSelected();
            if (i == 0) {
                viewHolder.nameView.setText(context.getResources().getString(R.string.select_all));
                // Example: five real entries give a size of 6, and the row is checked once 5 are
                // selected; with no real entries 0 >= 0, so it shows as checked.
                if (selectedCount >= (items.size() - 1)) {
                    item.setChecked(true);
                } else {
                    item.setChecked(false);
                }
            } else {
                viewHolder.nameView.setText(item.title);
            }

            // Runs for both row kinds, so the checkbox always reflects the entry's flag after any
            // recomputation above.
            viewHolder.checkBox.setChecked(item.isChecked());
        }

        return view;
    }

    /**
     * Index 0 is skipped so the placeholder's own flag never counts toward the total.
     */
    public int countSelected() {
        int selectedCount = 0;
        for (int j = 0; j < items.size(); j++) {
            if (j != 0 && items.get(j).isChecked()) {
                selectedCount++;
            }
        }
        return selectedCount;
    }
}
