package org.raltenor.plus.youtubelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.raltenor.plus.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlaylistDialogsTest {

    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.dialog_import_playlist_name)).getText().toString();
    }

    private static boolean checked(View row) {
        return ((CheckBox) row.findViewById(R.id.checkbox_import)).isChecked();
    }

    @Test
    public void importListHasSelectAllRowFirst() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<YoutubePlaylistItem> items = new ArrayList<>();
        for (String title : new String[]{"Rock", "Jazz"}) {
            YoutubePlaylistItem item = new YoutubePlaylistItem();
            item.title = title;
            items.add(item);
        }
        PlaylistImportAdapter adapter = new PlaylistImportAdapter(activity, items);
        LinearLayout parent = new LinearLayout(activity);

        // Two playlists give three rows, because position 0 is the select-all row, so playlist n
        // sits at row n + 1.
        assertEquals(3, adapter.getCount());
        View first = adapter.getView(0, null, parent);
        assertEquals("Select all", text(first));
        assertFalse(checked(first));
        assertEquals("Jazz", text(adapter.getView(2, null, parent)));

        // Checking one of the two playlists leaves select all unchecked, while checking the second
        // as well checks it.
        adapter.getPlaylistItem(1).toggleChecked();
        // The first row's view is passed back as convertView, so the adapter must refresh a reused
        // view.
        assertFalse(checked(adapter.getView(0, first, parent)));
        adapter.getPlaylistItem(2).setChecked(true);
        assertTrue(checked(adapter.getView(0, first, parent)));
        assertTrue(checked(adapter.getView(1, null, parent)));
    }

    @Test
    public void waitingDialogSpinsItsImage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WaitingDialog dialog = new WaitingDialog(activity);
        dialog.show();
        assertTrue(dialog.isShowing());
        ImageView image = dialog.findViewById(R.id.img_waiting);
        assertNotNull(image.getDrawable());
        // The spin animation lasts 1000 ms.
        assertEquals(1000, image.getAnimation().getDuration());
        dialog.dismiss();
        assertFalse(dialog.isShowing());
    }
}
