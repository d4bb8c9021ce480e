/*
 * Holds one category entry: an ID, a thumbnail given as a drawable resource or a path, and a
 * Boolean type flag, each behind a plain getter and setter. Every field is null until set. Because
 * the class extends ArrayList, equals and hashCode compare only list elements, not these fields.
 */
package com.alsaro.studio.bost;

import java.util.ArrayList;

public class ArrayListForCheckBOSTCatagory extends ArrayList {

    String ID;
    Integer drawableThumb;
    String pathThumb;
    Boolean type;

    public Integer getDrawableThumb() {
        return drawableThumb;
    }

    public String getID() {
        return ID;
    }

    public String getPathThumb() {
        return pathThumb;
    }

    public void setDrawableThumb(Integer drawableThumb) {
        this.drawableThumb = drawableThumb;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public Boolean getType() {
        return type;
    }

    public void setPathThumb(String pathThumb) {
        this.pathThumb = pathThumb;
    }

    public void setType(Boolean type) {
        this.type = type;
    }


}
