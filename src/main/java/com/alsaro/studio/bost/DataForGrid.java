/*
 * Describes one grid entry with its own ID, its category ID and type, and original and thumbnail
 * image strings. As an ArrayList of DataForGrid it can also hold a collection of such entries.
 * Getters return null for any field never set.
 */
package com.alsaro.studio.bost;

import java.util.ArrayList;

public class DataForGrid extends ArrayList<DataForGrid> {

    private String CatagoryID;
    private Integer CatagoryType;
    private String ID;
    private String ImageOrignal;
    private String ImageThumb;

    public String getCatagoryID() {
        return CatagoryID;
    }

    public Integer getCatagoryType() {
        return CatagoryType;
    }

    public String getID() {
        return ID;
    }

    public String getImageOrignal() {
        return ImageOrignal;
    }

    public String getImageThumb() {
        return ImageThumb;
    }

    public void setCatagoryID(String catagoryID) {
        CatagoryID = catagoryID;
    }

    public void setCatagoryType(Integer catagoryType) {
        CatagoryType = catagoryType;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setImageOrignal(String imageOrignal) {
        ImageOrignal = imageOrignal;
    }

    public void setImageThumb(String imageThumb) {
        ImageThumb = imageThumb;
    }
}
