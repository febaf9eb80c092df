/*
 * Shows purchase pictures, one Fresco SimpleDraweeView per row. On every bind the view first gets
 * the picture URL with a fixed query string appended. Then the plain URL, the view and the current
 * screen width are passed to ImageLoadHelper.loadImage. The constructor also builds Universal
 * Image Loader display options with a rounding radius of 50.
 */
package com.hd.hdapplzg.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.bean.yzxbean.picturelogo;
import com.hd.hdapplzg.utils.AppImageDownloader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class PurchaseImageAdapter  extends BaseAdapter{

    private Context context;
    /**
     * Starts as an empty list, but the constructor replaces it with the caller's list.
     */
    List<picturelogo> pictures = new ArrayList<>();
    DisplayImageOptions displayOptions;
    com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageDownloader = new AppImageDownloader();
    /**
     * The parameter is a raw List, so nothing checks its elements. Any element that is not a
     * picturelogo throws ClassCastException when getView reads it.
     */
    public PurchaseImageAdapter( Context context,List pictures){
        this.pictures=pictures;
        this.context = context;
        // The logo is shown for loading, an empty URI and failure. Images are disk-cached only,
        // downsampled by an integer factor, decoded as RGB_565 and given corners rounded with
        // radius 50.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.logo_index)
                .showImageForEmptyUri(R.mipmap.logo_index)
                .showImageOnFail(R.mipmap.logo_index)
                .cacheInMemory(false).cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(50))
                .build();
    }

    @Override
    public int getCount() {
        return pictures.size();
    }

    @Override
    public Object getItem(int position) {
        return pictures.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates a row and finds its picture view only when no recycled view is given. Otherwise the
     * holder comes from the tag.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView =LayoutInflater.from(context).inflate(R.layout.purchersimg, null);
            vh.pictureImage=(SimpleDraweeView) convertView.findViewById(R.id.im_commercialbd_buy);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Sets the URL with the query string appended before the helper call below. Both calls
        // target the same view.
        vh.pictureImage.setImageURI(pictures.get(position).getImg()+"?imageView2/2/h/100");
        // Passes the unmodified URL, and the screen width is measured again on every bind.
        ImageLoadHelper.loadImage(vh.pictureImage,pictures.get(position).getImg(),getScreenWidth(context));
        return convertView;
    }
    public class ViewHolder{
        SimpleDraweeView pictureImage;

    }
    /**
     * Reads the default display's metrics through the WindowManager and returns their width in
     * pixels; for example, 1080 on a 1080×1920 display in portrait.
     */
    public static int getScreenWidth(Context c) {
        WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        return screenWidth;
    }

}
