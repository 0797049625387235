/*
 * Shows a list of Base64-encoded images as grid cells, each scaled so its longer side is 300
 * pixels. getView inflates a cell only when no recycled one is given, and keeps its
 * ImagesViewHolder in the view's tag for reuse. On every bind it decodes the string to bytes and
 * then to a bitmap, scales it with resizeImage, and puts it in the holder's image view. A tap on
 * the image is passed to the parent grid as an item click, so the grid's item click listener
 * handles it.
 */
package br.com.rennevel.vmcard.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import br.com.rennevel.vmcard.R;
import br.com.rennevel.vmcard.holders.ImagesViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ImagesAdapter extends BaseAdapter
{
    /**
     * Replaced by the constructor argument, which is kept by reference, so getCount and getView
     * read the caller's list directly.
     */
    private List<String> images = new ArrayList<String>();
    private Context context;

    public ImagesAdapter(Context context, List<String> images)
    {
        this.context = context;
        this.images = images;

    }

    @Override
    public int getCount()
    {
        return images.size();
    }

    @Override
    public Object getItem(int position)
    {
        return images.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Every item reports id 0, so ids cannot tell rows apart; callers must use the position.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent)
    {
        ImagesViewHolder holder;
        // Only a fresh cell needs inflating and wiring; a recycled cell already carries its holder
        // as its tag.
        if(convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.lista_images, parent, false);
            holder = new ImagesViewHolder();
            holder.setImage(convertView.findViewById(R.id.image));
            convertView.setTag(holder);
        }
        else
        {
            holder = (ImagesViewHolder)convertView.getTag();
        }

        // Decoding runs on every bind, recycled cells included, because the adapter keeps only the
        // encoded text and caches no bitmap.
        final byte[] decodedBytes = Base64.decode(images.get(position), Base64.DEFAULT);

        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);

        bitmap = resizeImage(bitmap);

        holder.getImage().setImageBitmap(bitmap);

        holder.getImage().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            }
        });

        // The cast requires the parent to be a GridView. The click reaches the grid's item
        // listener with this cell's position and id 0.
        holder.getImage().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ((GridView)parent).performItemClick(v, position, 0);
            }
        });


        return convertView;
    }

    /**
     * Keeps the aspect ratio with the longer side set to 300, e.g. 600x1200 becomes 150x300 and
     * 800x400 becomes 300x150. Integer division rounds down, but a very thin image keeps a side of
     * at least 1.
     */
    Bitmap resizeImage(Bitmap bitmap)
    {
        if(bitmap.getHeight() > bitmap.getWidth())
        {
            return  Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth()*300/bitmap.getHeight()), 300, true);
        }
        else
        {
            return  Bitmap.createScaledBitmap(bitmap, 300, Math.max(1, bitmap.getHeight()*300/bitmap.getWidth()), true);
        }
    }
}
