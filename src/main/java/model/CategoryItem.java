package model;

/**
 * A theme category of the catalogue: its folder name and the file name of its cover image.
 */
public class CategoryItem {
    public String folder;
    /**
     * A file name only, not a full path.
     */
    public String thumbName;
}
