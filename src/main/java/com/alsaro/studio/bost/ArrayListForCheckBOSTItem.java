/*
 * Holds one item entry: an ID, a thumbnail and a full-size image each given as a drawable resource
 * or a path, and a Boolean type flag. Setters store values without checks, and fields stay null
 * until set.
 */
package com.alsaro.studio.bost;

import java.util.ArrayList;

/**
 * Inherited ArrayList equals and hashCode look only at list elements, so two items with different
 * IDs and no elements compare equal.
 */
public class ArrayListForCheckBOSTItem extends ArrayList {

    String ID;
    Integer drawableThumb;
    String pathThumb;
    Integer drawableOrignal;
    String pathOrignal;
    Boolean type;

    public Integer getDrawableOrignal() {
        return drawableOrignal;
    }

    public Integer getDrawableThumb() {
        return drawableThumb;
    }

    public String getID() {
        return ID;
    }

    public String getPathOrignal() {
        return pathOrignal;
    }

    public String getPathThumb() {
        return pathThumb;
    }

    public void setDrawableOrignal(Integer drawableOrignal) {
        this.drawableOrignal = drawableOrignal;
    }

    public void setDrawableThumb(Integer drawableThumb) {
        this.drawableThumb = drawableThumb;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setPathOrignal(String pathOrignal) {
        this.pathOrignal = pathOrignal;
    }

    public void setPathThumb(String pathThumb) {
        this.pathThumb = pathThumb;
    }

    public Boolean getType() {
        return type;
    }

    public void setType(Boolean type) {
        this.type = type;
    }
}
