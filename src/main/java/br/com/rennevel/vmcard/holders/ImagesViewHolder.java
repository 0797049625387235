/*
 * Caches the single ImageView of one image list item; the field is null until setImage runs.
 */
package br.com.rennevel.vmcard.holders;

import android.widget.ImageView;

public class ImagesViewHolder {
    ImageView image;

    public ImageView getImage() {
        return image;
    }

    public void setImage(ImageView image) {
        this.image = image;
    }
}
