/*
 * The setter keeps the caller's list object itself, so later changes to that list show in
 * getModelImages; before any set it returns an empty list.
 */
package brinoria.com.frontelevation.Check;

import java.util.ArrayList;

import brinoria.com.frontelevation.model.ModelImage;

/**
 * The list the grid shows, in the order shown, so the pager opens the item that was tapped.
 */
public class data {
    private static ArrayList<ModelImage> modelImages = new ArrayList<>();

    public static void setModelImages(ArrayList<ModelImage> images) {
        modelImages = images;
    }

    public static ArrayList<ModelImage> getModelImages() {
        return modelImages;
    }
}
