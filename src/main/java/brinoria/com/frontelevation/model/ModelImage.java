/*
 * Immutable holder for one image record from the server. All six fields are strings fixed in the
 * constructor, so views stays text and callers parse it when they need a number.
 */
package brinoria.com.frontelevation.model;

public class ModelImage {
    private final String id, views, image, thumb, child1, child2;

    public ModelImage(String id, String views, String image, String thumb, String child1, String child2) {
        this.id = id;
        this.views = views;
        this.image = image;
        this.thumb = thumb;
        this.child1 = child1;
        this.child2 = child2;
    }

    public String getId() {
        return id;
    }

    public String getViews() {
        return views;
    }

    public String getImage() {
        return image;
    }

    public String getThumb() {
        return thumb;
    }

    public String getChild1() {
        return child1;
    }

    public String getChild2() {
        return child2;
    }
}
