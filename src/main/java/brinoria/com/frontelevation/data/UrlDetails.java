package brinoria.com.frontelevation.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * An image the pager has shown, kept so the grid can show it again offline. child2 holds the
 * category id.
 */
@DatabaseTable(tableName = "UrlDetails")
public class UrlDetails {
    /**
     * Primary key; createIfNotExists compares on it, so one row is kept per image id.
     */
    @DatabaseField(id = true)
    public String id;
    @DatabaseField
    public String imageurl;
    @DatabaseField
    public String child1;
    @DatabaseField
    public String child2;

    /**
     * ORMLite needs a no-argument constructor to build the rows it reads back.
     */
    public UrlDetails() {
    }
}
