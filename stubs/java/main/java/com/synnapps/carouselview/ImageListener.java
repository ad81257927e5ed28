// Stand-in for the CarouselView library's ImageListener (written from how cyvitia/alsalia call it).
package main.java.com.synnapps.carouselview;

import android.widget.ImageView;

/** Puts the picture of a page into the carousel's image view. */
public interface ImageListener {
    void setImageForPosition(int position, ImageView imageView);
}
