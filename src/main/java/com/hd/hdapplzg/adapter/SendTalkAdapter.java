/*
 * Lists sent chat messages, one row each, with an avatar drawn from a resource id and the message
 * text. Row views are reused through a ViewHolder kept in the view's tag.
 */
package com.hd.hdapplzg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.domain.TalkingList;
import com.hd.hdapplzg.myview.CircularImage;

import java.util.List;

public class SendTalkAdapter extends BaseAdapter {
    private List<TalkingList> talkingList;
    private Context context;

    public SendTalkAdapter(Context context, List<TalkingList> talkingList) {
        this.context = context;
        this.talkingList = talkingList;
    }

    @Override
    public int getCount() {
        return talkingList.size();
    }

    @Override
    public Object getItem(int position) {
        return talkingList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A row is inflated and its two child views found only when no recycled view exists. Otherwise
     * they come from the holder.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_commercial_custommer_message_talksend, null);
            vh.avatar = (CircularImage) convertView.findViewById(R.id.circle_commercial_talking_send);
            vh.recordText=(TextView)convertView.findViewById(R.id.tv_commercial_talking_mesendrecord);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // With an empty list, the method returns null rather than a row.
        if (talkingList != null && talkingList.size() > 0) {
            // The stored integer is treated as a drawable resource id and applied as the avatar's
            // background.
            vh.avatar.setBackgroundResource(talkingList.get(position).getIntegerUser());
            vh.recordText.setText(talkingList.get(position).getTextViewTalkingRecord());
        } else {
            convertView = null;
        }
        return convertView;
    }

    class ViewHolder{
        private  CircularImage avatar;
        private TextView recordText;
    }
}
