/*
 * Carries one category record: ID, name, numeric type, thumbnail image string and download count.
 * Because it is also a list of Data, one instance can act as the container for a set of such
 * records. The fields are plain properties with no validation.
 */
package com.alsaro.studio.bost;

import java.util.ArrayList;

/**
 * Equality comes from ArrayList and checks only the contained elements, never these fields.
 */
public class Data extends ArrayList<Data> {

    private Integer CatagoryType;
    private String CatagoryID;
    private String ImageThumb;
    private Integer DownloadCount;
    private String CatagoryName;

    public static final String A4 = "8fc19dv";

    public String getCatagoryID() {
        return CatagoryID;
    }

    public String getCatagoryName() {
        return CatagoryName;
    }

    public Integer getCatagoryType() {
        return CatagoryType;
    }

    public Integer getDownloadCount() {
        return DownloadCount;
    }

    public String getImageThumb() {
        return ImageThumb;
    }

    public void setCatagoryID(String catagoryID) {
        CatagoryID = catagoryID;
    }

    public void setCatagoryName(String catagoryName) {
        CatagoryName = catagoryName;
    }

    public void setCatagoryType(Integer catagoryType) {
        CatagoryType = catagoryType;
    }

    public void setDownloadCount(Integer downloadCount) {
        DownloadCount = downloadCount;
    }

    public void setImageThumb(String imageThumb) {
        ImageThumb = imageThumb;
    }
}
