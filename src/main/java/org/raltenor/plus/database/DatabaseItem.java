/*
 * Declares what every database entry must supply: its item type and a title.
 */
package org.raltenor.plus.database;

public class DatabaseItem {

    public interface Item {
        DatabaseItemType.Type getItemType();

        String getTitle();
    }
}
