/*
 * Lists members with an avatar, name and phone number, reusing row views through a holder stored
 * in the view's tag. Avatars load through Fresco's SimpleDraweeView from a URI string built per
 * row. The constructor also builds Universal Image Loader display options and keeps a listener in
 * a field.
 */
package com.hd.hdapplzg.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.bean.yzxbean.leaguer;
import com.hd.hdapplzg.utils.AppImageDownloader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 * 会员列表适配器
 */
public class MemberAdapter extends BaseAdapter {
    private List<leaguer.DataBean> members;
    private Context context;
    com.nostra13.universalimageloader.core.listener.ImageLoadingListener displayer = new AppImageDownloader();
    DisplayImageOptions options;

    public MemberAdapter(List<leaguer.DataBean> members, Context context) {
        this.members = members;
        this.context = context;
        // The logo shows while loading, for an empty URI and on failure; images are cached on disk
        // but not in memory, subsampled by a whole-number factor, decoded as RGB_565 and drawn
        // with a corner radius of 50.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.logo_index).showImageForEmptyUri(R.mipmap.logo_index).showImageOnFail(R.mipmap.logo_index).cacheInMemory(false).cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565).displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(50)).build();
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MemberViewHolder holder = null;
        if (convertView == null) {
            holder = new MemberViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.member_item, null);
            holder.headView = ((SimpleDraweeView) convertView.findViewById(R.id.iv_head));
            holder.nameView = ((TextView) convertView.findViewById(R.id.tv_nickname));
            holder.phoneView = ((TextView) convertView.findViewById(R.id.tv_phone));
            convertView.setTag(holder);
        } else {
            holder = (MemberViewHolder) convertView.getTag();
        }
        // Name and phone are set on every call, so a reused row always shows the member at its
        // current position.
        holder.nameView.setText(members.get(position).getName());
        holder.phoneView.setText(members.get(position).getPhone());

        // A fixed query suffix is appended to the head path; string concatenation turns a null
        // path into the text null followed by that suffix.
        holder.headView.setImageURI(members.get(position).getHeadpath()+"?imageView2/2/h/100");

        return convertView;
    }

    public class MemberViewHolder {
        SimpleDraweeView headView;
        TextView nameView;
        TextView phoneView;
    }
}
