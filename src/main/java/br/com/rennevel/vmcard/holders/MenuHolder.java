/*
 * Caches the views of one menu entry: an image icon, a text icon, a label, and a LinearLayout
 * named btn.
 */
package br.com.rennevel.vmcard.holders;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MenuHolder {
    /**
     * There are two icon slots, an ImageView and a TextView, so an entry can show its icon either
     * as a picture or as text.
     */
    ImageView menuIconImage;
    TextView menuIcon;
    TextView menuText;
    LinearLayout btn;

    public ImageView getMenuIconImage() {
        return menuIconImage;
    }

    public void setMenuIconImage(ImageView menuIconImage) {
        this.menuIconImage = menuIconImage;
    }

    public TextView getMenuIcon() {
        return menuIcon;
    }

    public void setMenuIcon(TextView menuIcon) {
        this.menuIcon = menuIcon;
    }

    public TextView getMenuText() {
        return menuText;
    }

    public void setMenuText(TextView menuText) {
        this.menuText = menuText;
    }

    public LinearLayout getBtn() {
        return btn;
    }

    public void setBtn(LinearLayout btn) {
        this.btn = btn;
    }
}
