/*
 * Adapts Glide to GalleryFinal's ImageLoader so the picker can show local photos. displayImage
 * loads a file path, resized to the requested size, into a GFImageView without disk or memory
 * caching, and keeps the Glide request on the view under a keyed tag.
 */
package com.alsaro.studio.gellery_action;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.widget.GFImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.alsaro.studio.R;

public class GlideImageLoader implements ImageLoader
{

    /**
     * Left empty; images loaded by displayImage skip Glide's memory cache.
     */
    @Override
    public void clearMemoryCache() {
    }

    @Override
    public void displayImage(Activity activity, String path, final GFImageView imageView, Drawable defaultDrawable, int width, int height) {
        Glide.with(activity)
                .load("file://"+ path)
                .placeholder(defaultDrawable)
                .error(defaultDrawable)
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(new ImageViewTarget<GlideDrawable>(imageView){
                    @Override
                    protected void setResource(GlideDrawable resource) {
                        imageView.setImageDrawable(resource);
                    }

                    // Keeping the request under adapter_item_tag_key, not the view's plain tag,
                    // lets Glide find and cancel a reused view's old request.
                    @Override
                    public Request getRequest() {
                        return (Request) imageView.getTag(R.id.adapter_item_tag_key);
                    }

                    @Override
                    public void setRequest(Request request) {
                        imageView.setTag(R.id.adapter_item_tag_key, request);
                    }
                });
    }
}
