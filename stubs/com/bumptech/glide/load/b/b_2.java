// Stands in for Glide's DiskCacheStrategy.
package com.bumptech.glide.load.b;

public enum b_2 {
    NONE
}
