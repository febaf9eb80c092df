/*
 * Lists received chat messages, one row each, with an avatar, the message text and the sender's
 * name. Rows are reused through a ViewHolder in the view's tag. The avatar comes from a resource
 * id stored on each message.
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

public class ReceiveTalkAdapter extends BaseAdapter {
    private List<TalkingList> talkingList;
    private Context context;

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
     * Keeps the caller's list by reference, so its current contents are read on every call.
     */
    public ReceiveTalkAdapter(Context context, List<TalkingList> talkingList) {
        this.context = context;
        this.talkingList = talkingList;
    }

    /**
     * The three child views are looked up once per inflated row and then taken from the holder on
     * reuse.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_commercial_custommer_message_talkmereceive, null);
            vh.avatar=(CircularImage)convertView.findViewById(R.id.circle_commercial_talking_receive);
            vh.recordText = (TextView) convertView.findViewById(R.id.tv_commercial_talking_receive_record);
            vh.nameText =(TextView) convertView.findViewById(R.id.tv_commercial_talking_receive_name);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // With an empty list, null is returned instead of a row view.
        if (talkingList != null && talkingList.size() > 0) {
            // The integer from getIntegerUser is used as a drawable resource id and set as the
            // background, not the image content.
            vh.avatar.setBackgroundResource(talkingList.get(position).getIntegerUser());
            vh.recordText.setText(talkingList.get(position).getTextViewTalkingRecord());
            vh.nameText.setText(talkingList.get(position).getTextViewUserName());
        } else {
            convertView = null;
        }
        return convertView;
    }
    class ViewHolder{
        private TextView nameText;
        private  CircularImage avatar;
        private TextView recordText;
    }
}
