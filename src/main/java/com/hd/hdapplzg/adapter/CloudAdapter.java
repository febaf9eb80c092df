/*
 * Lists cloud items, one row each, with a Fresco SimpleDraweeView image, a name, a brand and an
 * extra icon. The caller's list is kept by reference and read on every call. Row views are reused
 * through a ViewHolder stored in each view's tag.
 */
package com.hd.hdapplzg.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.bean.zqbean.CloudBaseBean;

import java.util.List;

public class CloudAdapter extends BaseAdapter {

    private List<CloudBaseBean.DataBean> cloudList;
    private int mode = 1;
    private LayoutInflater inflater = null;
    private Context context;

    /**
     * The list is stored as given, so the adapter shows whatever the caller's list holds when the
     * view next asks. The caller must call notifyDataSetChanged after changing it.
     */
    public CloudAdapter(List<CloudBaseBean.DataBean> cloudList, Context context) {
        this.context = context;
        this.cloudList = cloudList;

    }


    @Override
    public int getCount() {
        return cloudList.size();
    }

    @Override
    public Object getItem(int position) {
        return cloudList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A row is inflated only when no recycled view is supplied. A recycled row gets its holder
     * back from the tag, and every bound field is then overwritten for the new position.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            // No parent is passed, so the root's XML layout parameters are dropped.
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_yunku_item, null);
            vh = new ViewHolder();
            vh.cloudImage = (SimpleDraweeView) convertView.findViewById(R.id.iv_cloudimg);
            vh.nameText = (TextView) convertView.findViewById(R.id.tv_cloudname);
            vh.brandText = (TextView) convertView.findViewById(R.id.tv_cloudbrand);
            vh.moreIcon = (ImageView) convertView.findViewById(R.id.iv_conmite);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // With an empty list the method returns null instead of a row view.
        if (cloudList != null && cloudList.size() > 0) {
            // A null image clears the picture, so a recycled row does not show the previous item's.
            if (cloudList.get(position).getPrimaryImage() != null) {
                // The image string is parsed into a Uri and handed to Fresco, which fetches and
                // displays it.
                vh.cloudImage.setImageURI(Uri.parse(cloudList.get(position).getPrimaryImage()));
            } else {
                vh.cloudImage.setImageURI((Uri) null);
            }
            vh.nameText.setText(cloudList.get(position).getName());
            vh.brandText.setText(cloudList.get(position).getBrand());
            vh.moreIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            convertView = null;
        }
        return convertView;
    }


    /**
     * Caches the four child views looked up at inflation for reuse on later binds.
     */
    public class ViewHolder {


        ImageView cloudImage;
        TextView nameText;
        TextView brandText;
        ImageView moreIcon;


    }
}
