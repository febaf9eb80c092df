/*
 * Shows a list of ads, one row each, with the ad's name and a picture loaded through Universal
 * Image Loader. The constructor builds one set of display options that every row uses. getView
 * reuses rows through a ViewHolder kept in the view's tag. Every picture load reports to the same
 * AppImageDownloader listener.
 */
package com.hd.hdapplzg.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.domain.Ad;
import com.hd.hdapplzg.utils.AppImageDownloader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class AdAdapter4 extends BaseAdapter{

    private ArrayList<Ad> adList;
    private Context context;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    /**
     * One listener instance is created per adapter and passed to every displayImage call, so all
     * rows report their load events to it.
     */
    com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageDownloader = new AppImageDownloader();

    public AdAdapter4(Context context, ArrayList<Ad> adList){
        this.adList = adList;
        this.context = context;
        // The logo is shown while loading, for an empty path and on failure. Images are cached on
        // disk but not in memory, downsampled by an integer factor and decoded as RGB_565. A
        // rounding radius of 0 leaves the corners square.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.logo_index)
                .showImageForEmptyUri(R.mipmap.logo_index)
                .showImageOnFail(R.mipmap.logo_index)
                .cacheInMemory(false).cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(0))
                .build();
    }

    @Override
    public int getCount() {
        return adList.size();
    }

    @Override
    public Object getItem(int position) {
        return adList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A view is inflated and its children looked up only when no recycled view is offered.
     * Otherwise the holder stored in the tag supplies the views, so findViewById runs once per row
     * view.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            // Because no parent is passed to inflate, the root's layout parameters from the XML
            // are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.commercial_ad_item, null);


            vh = new ViewHolder();
            vh.adImage = (ImageView) convertView.findViewById(R.id.iv_ad_img);
            vh.nameText = (TextView) convertView.findViewById(R.id.tv_ad_name);

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // Rows are filled only while the list has entries. Otherwise null is returned in place of
        // a view.
        if (adList != null && adList.size() > 0) {

            if (adList.get(position).getPicPath() != null) {
                ImageLoader.getInstance().displayImage(adList.get(position).getPicPath(), vh.adImage, displayOptions, imageDownloader);

            } else {
                // With a null path a recycled view shows the placeholder instead.
                ImageLoader.getInstance().cancelDisplayTask(vh.adImage);
                vh.adImage.setImageResource(R.mipmap.logo_index);
            }
            vh.nameText.setText(adList.get(position).getName());
        } else {
            convertView = null;
        }
        return convertView;
    }
    /**
     * Holds the child views found once at inflation, so rebinding a recycled row skips the
     * lookups.
     */
    class ViewHolder{
        private TextView nameText;
        private TextView subtitleText;
        private ImageView adImage;
    }

}
