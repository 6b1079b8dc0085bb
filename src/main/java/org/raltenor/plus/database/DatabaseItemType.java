/*
 * Enumerates the kinds a database item can report; its one constant is PLAYLIST_YOUTUBE_ITEM.
 */
package org.raltenor.plus.database;

public class DatabaseItemType {

    public enum Type {
        PLAYLIST_YOUTUBE_ITEM
    }
}
