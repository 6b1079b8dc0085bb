/*
 * Holds one YouTube playlist entry's metadata for the database layer, which sees it as a
 * playlist-YouTube item titled by title, plus a checked flag used only by the import list.
 */
package org.raltenor.plus.youtubelist;

import org.raltenor.plus.database.DatabaseItem;
import org.raltenor.plus.database.DatabaseItemType;

public class YoutubePlaylistItem implements DatabaseItem.Item {

    public long id;
    public String videoId;
    public String title;
    public String channelName;
    public String description;
    public long durationMillis;
    public long addedTime;
    public String thumbnailUrl;

    /**
     * Selection state for the import dialog, starting unchecked and not part of the stored
     * metadata.
     */
    private boolean checked = false;

    @Override
    public DatabaseItemType.Type getItemType() {
        return DatabaseItemType.Type.PLAYLIST_YOUTUBE_ITEM;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return this.checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void toggleChecked() {
        this.checked = !this.checked;
    }
}
