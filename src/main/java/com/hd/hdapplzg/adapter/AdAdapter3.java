/*
 * Backs a list widget with ad entries, building each row from a layout holding an image and three
 * text views. getView inflates a row only when the list offers no view to reuse, keeps the
 * looked-up views in a holder stored in the view's tag, and on reuse reads that holder back, so
 * findViewById runs once per inflated row. Every call then rebinds all fields from the entry at
 * the given position.
 */
package com.hd.hdapplzg.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.bean.zqbean.AdBean;

import java.util.List;

public class AdAdapter3 extends BaseAdapter {
    private Context context;
    /**
     * Held by reference as passed in, so changes the caller makes to this list show once the list
     * widget is told to refresh.
     */
    private List<AdBean.DataBean> data;

    public AdAdapter3(List<AdBean.DataBean> data, Context context) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.marketing_pai_item, null);
            holder = new AdViewHolder();
            Log.i("当前列", "" + position);
            holder.imageView = ((ImageView) convertView.findViewById(R.id.iv_marketing_pat));
            holder.nameView = ((TextView) convertView.findViewById(R.id.tv_pat_name));
            holder.priceView = ((TextView) convertView.findViewById(R.id.tv_pat_price));
            holder.dateView = ((TextView) convertView.findViewById(R.id.tv_pat_date));
            convertView.setTag(holder);
        } else {
            holder = (AdViewHolder) convertView.getTag();
        }
        if (data != null && data.size() > 0) {

            // A null picture URL clears the image with a null URI, so a reused row does not keep
            // the previous entry's picture.
            if (data.get(position).getPicurl() != null) {
                holder.imageView.setImageURI(Uri.parse(data.get(position).getPicurl()));
            } else {
                holder.imageView.setImageURI((Uri) null);
            }

            holder.nameView.setText(data.get(position).getName());

            if (data.get(position).getPicurl() == null) {
                holder.priceView.setText("");
            } else {
                holder.priceView.setText("￥ " + data.get(position).getCreatetime());
            }
            // The date text is the createtime value turned into a string as is, with no date
            // formatting applied.
            holder.dateView.setText(String.valueOf(data.get(position).getCreatetime()));
        } else {
            convertView = null;
        }
        return convertView;
    }

    public class AdViewHolder {
        public ImageView imageView;
        public TextView nameView;
        public TextView priceView;
        public TextView dateView;
    }

}
