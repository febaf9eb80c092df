/*
 * Lists spec names with a check box each. Toggling a box stores the choice on the item, then
 * rescans all items to collect the chosen ids. The collected ids are put into the host Activity's
 * result under "ff", and the Handler gets a message with code 10 carrying the last chosen id. The
 * context must be an Activity, because collectSelectedId casts it to one.
 */
package com.hd.hdapplzg.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.bean.zqbean.IntentIdName;
import com.hd.hdapplzg.domain.StandarNameBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("HandlerLeak")
public class StandardNameAdapter extends BaseAdapter {

    /**
     * Static, so all instances share it. Each constructor replaces it with a new empty map, and
     * getCheckStates exposes it.
     */
    private static HashMap<Integer, Boolean> checkStates;
    private Context context;
    private ArrayList<StandarNameBean.DataBean> dataList;
    private Handler handler;

    /**
     * Cleared on every toggle and refilled by collectSelectedId, so it holds the same ids as
     * selectedBundle.
     */
    private List<Long> selectedIds=new ArrayList<Long>();
    private List<IntentIdName> selectedItems = new ArrayList<IntentIdName>();
    private LayoutInflater inflater = null;
    private int lastPosition;
    /**
     * A single instance is reused for every result. Its id list is cleared before each rescan, and
     * the same object is placed in each result Bundle.
     */
    private IntentIdName selectedBundle = new IntentIdName();
    public StandardNameAdapter(ArrayList<StandarNameBean.DataBean> dataList, Context context, Handler handler) {
        this.context = context;
        this.dataList = dataList;
        inflater = LayoutInflater.from(context);
        checkStates = new HashMap<>();
        this.handler = handler;
        initCheckStates();
    }


    private void initCheckStates() {
        for (int i = 0; i < dataList.size(); i++) {
        }
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The row is inflated with the inflater made in the constructor. Each bind sets the position
     * tag, the name and the check state from the item.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.standardname_item, null);
            vh = new ViewHolder();
            vh.nameText = (TextView) convertView.findViewById(R.id.standard_name);
            vh.checkBox = (CheckBox) convertView.findViewById(R.id.standard_checked);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // The position travels on the check box tag, so the listener knows which item was toggled.
        vh.checkBox.setTag(position);
        vh.nameText.setText(dataList.get(position).getName());
        // The listener is detached while the checkbox is set from the item's flag, so a
        // recycled checkbox shows the state of the item it now displays.
        vh.checkBox.setOnCheckedChangeListener(null);
        vh.checkBox.setChecked(dataList.get(position).isChoosed());
        vh.checkBox.setOnCheckedChangeListener(new CheckChangeListener());
        convertView.setTag(vh);

        return convertView;
    }

    public static HashMap<Integer, Boolean> getCheckStates() {
        return checkStates;
    }

    private final class CheckChangeListener implements
            CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView,
                                     boolean isChecked)
        {
            // Both lists are emptied before the rescan, so an id is not added again each time a
            // box is toggled.
            selectedBundle.getIds().clear();
            selectedIds.clear();
            // Reads back the position stored on the box in getView.
            int p = (Integer) buttonView.getTag();
            dataList.get(p).setChoosed(isChecked);
            // collectSelectedId runs before the message is built. The Activity result is updated
            // first, and then the Handler gets code 10 with the id.
            handler.sendMessage(handler.obtainMessage(10,collectSelectedId()));

        }
    }

    public class ViewHolder {
        TextView nameText;
        public CheckBox checkBox;
    }

    /**
     * Visits every item in order. For each chosen one, it adds the id to both lists, builds a new
     * Intent with a Bundle holding selectedBundle and sets the Activity result to it. Each call
     * replaces the previous result, so the last chosen item's call wins. When nothing is chosen,
     * no result is set, and 0 is returned.
     */
    private Long collectSelectedId() {
        Long goodsId = 0L;
        for (int i = 0; i < dataList.size(); i++) {
            StandarNameBean.DataBean data = dataList.get(i);
            // For example, with items 3, 6 and 8 and items 3 and 8 chosen, both lists end as [3,
            // 8] and the method returns 8.
            if (data.isChoosed()) {
                goodsId = data.getId();
                Log.i("333444555",""+data.getId());
                this.selectedBundle.getIds().add(data.getId());
                this.selectedIds.add(data.getId());
                // A new Intent and Bundle are built for each chosen item. They all wrap the same
                // selectedBundle, which holds every id collected so far.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("ff", selectedBundle);
                intent.putExtra("ff",bundle);
                Log.i("bundle",""+bundle);
                ((Activity)context).setResult(0x7e1, intent);

            }
        }
        return goodsId;
    }
}
