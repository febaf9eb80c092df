/*
 * Feeds a list view with place search results, one row per PoiInfo showing its name and address,
 * plus a check icon on the single row whose position equals the selected index. The caller swaps
 * in a new result list and selection through updateData, which triggers a redraw. Rows are
 * recycled through a ViewHolder stored as the view's tag.
 */
package com.hd.hdapplzg.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.hd.hdapplzg.R;

import java.util.List;

/**
 * 搜索位置列表适配器
 */
public class PoiAdapter extends BaseAdapter {
    private Context context;
    private List<PoiInfo> poiList;

    /**
     * -1 matches no position, so no row shows the check icon until updateData passes a real index.
     */
    private int selectedIndex = -1;//选中索引

    public PoiAdapter(Context context, List<PoiInfo> list) {
        this.context = context;
        this.poiList = list;
    }

    @Override
    public int getCount() {
        return poiList.size();
    }

    @Override
    public Object getItem(int position) {
        return poiList != null ? poiList.get(position) : null;
    }

    /**
     * 更新搜索提示地址列表（刷新）
     */
    public void updateData(List<PoiInfo> suggestionList, int selectedIndex) {
        // The list reference is kept as given, so later changes the caller makes to that same list
        // also appear on the next redraw.
        this.poiList = suggestionList;
        this.selectedIndex = selectedIndex;
        // Without this call the list view would keep drawing the old rows and the old selection.
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so an id only names the same place while the list is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // child views are looked up once. A recycled row reuses the holder saved in its tag and
        // skips the lookups.
        if (convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.mapview_location_poi_lv_item, null);
            holder.selectedIcon = (ImageView) convertView.findViewById(R.id.ivMLISelected);
            holder.nameText = (TextView) convertView.findViewById(R.id.tvMLIPoiName);
            holder.addressText = (TextView) convertView.findViewById(R.id.tvMLIPoiAddress);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.rlMLPIItem);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        //设置名称
        holder.nameText.setText(poiList.get(position).name);
        //设置地址
        holder.addressText.setText(poiList.get(position).address);
        //设置选中标识
        holder.selectedIcon.setVisibility(position == selectedIndex ? View.VISIBLE : View.GONE);
        return convertView;
    }

    /**
     * Caches one row's child views so getView does not search the view tree on every bind.
     */
    public class ViewHolder {
        public ImageView selectedIcon;//是否被选择标识图标
        public TextView nameText;//名称
        public TextView addressText;//地址
        public RelativeLayout layout;
    }
}
