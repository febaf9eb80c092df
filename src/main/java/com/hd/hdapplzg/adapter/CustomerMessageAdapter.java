/*
 * Shows one row per HuiLing with an avatar, a name, an address and two nested list views for
 * received and sent talk messages. Every row gets fresh adapters built over the same two shared
 * lists, so all rows show the same messages. The two-argument constructor leaves both talk lists
 * null, and then no row fills its nested lists.
 */
package com.hd.hdapplzg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.domain.HuiLing;
import com.hd.hdapplzg.domain.TalkingList;
import com.hd.hdapplzg.myview.CircularImage;

import java.util.List;

public class CustomerMessageAdapter extends BaseAdapter {

    private Context context;
    private SendTalkAdapter sendAdapter;
    private ReceiveTalkAdapter receiveAdapter;
    private List<HuiLing> huiLings;
    private List<TalkingList> sendList;
    private List<TalkingList> receiveList;


    /**
     * The receive list is the third argument and the send list the fourth, the reverse of the
     * field order.
     */
    public CustomerMessageAdapter(Context context, List<HuiLing> huiLings, List<TalkingList> receiveList, List<TalkingList> sendList) {
        this.context = context;
        this.huiLings = huiLings;
        this.receiveList = receiveList;
        this.sendList = sendList;
    }

    /**
     * Leaves sendList and receiveList null, which the null checks in getView then skip.
     */
    public CustomerMessageAdapter(Context context, List<HuiLing> huiLings) {
        this.context = context;
        this.huiLings = huiLings;
    }


    @Override
    public int getCount() {
        // The row count follows huiLings only; the talk lists do not add rows.
        return huiLings.size();
    }

    @Override
    public Object getItem(int position) {
        return huiLings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflates the row and caches its five views in a holder on first use; recycled rows take
        // the holder back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_commercial_customer_messagelist, null);
            viewHolder.avatarView = (CircularImage) convertView.findViewById(R.id.circle_commercial_customer_user);
            viewHolder.receiveListView = (ListView) convertView.findViewById(R.id.listview_customer_receive);
            viewHolder.sendListView = (ListView) convertView.findViewById(R.id.listview_customer_send);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_commercial_custommer_username);
            viewHolder.addressText = (TextView) convertView.findViewById(R.id.commercial_customer_address);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Row data is bound only when huiLings has items; getCount returns zero in the other case.
        if (huiLings != null && huiLings.size() > 0) {
            viewHolder.addressText.setText(huiLings.get(position).getAddress());
            // getUserImg is passed as a resource id, so it must name a drawable resource rather
            // than a URL.
            viewHolder.avatarView.setBackgroundResource(huiLings.get(position).getUserImg());
            viewHolder.nameText.setText(huiLings.get(position).getUserName());

            // A new adapter is built on every bind, and the receiveAdapter field keeps only the
            // most recent one.
            if (receiveList != null && receiveList.size() > 0) {
                receiveAdapter = new ReceiveTalkAdapter(context, receiveList);
                if(receiveAdapter != null) {
                    viewHolder.receiveListView.setAdapter(receiveAdapter);
                }
            }

            // Same as the receive list: a fresh adapter over the shared sendList, with the field
            // overwritten on each bind.
            if (sendList != null && sendList.size() > 0) {
                sendAdapter = new SendTalkAdapter(context, sendList);
                if(sendAdapter != null) {
                    viewHolder.sendListView.setAdapter(sendAdapter);
                }
            }
        } else {
            convertView = null;
        }

        return convertView;
    }

    /**
     * Holds the views found once per inflated row so later binds avoid repeated lookups.
     */
    class ViewHolder {
        private CircularImage avatarView;
        private TextView nameText;
        private TextView addressText;
        private ListView receiveListView;
        private ListView sendListView;
    }
}
