package com.alsaro.studio.gellery_action;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.widget.GFImageView;

import com.bumptech.glide.e_2;
import com.bumptech.glide.g.b_2;
import com.bumptech.glide.load.resource.a.b;
import com.alsaro.studio.R;

/**
 * Display adapter for the gallery picker. It loads each local photo into a GFImageView at the
 * requested width and height.
 */
public class GlideImageLoader implements ImageLoader
{

    @Override
    public void clearMemoryCache() {
    }

    @Override
    public void displayImage(Activity activity, String path, final GFImageView imageView, Drawable defaultDrawable, int width, int height) {
        e_2.a(activity)
                .a("file://"+ path)
                .a(defaultDrawable)
                .b(defaultDrawable)
                .a(width, height)
                .a(com.bumptech.glide.load.b.b_2.NONE)
                .a(true)
                .a(new com.bumptech.glide.g.b.e<b>(imageView){
                    @Override
                    protected void setResource(b resource) {
                        imageView.setImageDrawable(resource);
                    }

                    // The request is kept under the keyed tag adapter_item_tag_key, so the view's
                    // plain tag stays free. getRequest and setRequest must use the same key.
                    @Override
                    public b_2 getRequest() {
                        return (b_2) imageView.getTag(R.id.adapter_item_tag_key);
                    }

                    @Override
                    public void setRequest(b_2 request) {
                        imageView.setTag(R.id.adapter_item_tag_key, request);
                    }
                });
    }
}
