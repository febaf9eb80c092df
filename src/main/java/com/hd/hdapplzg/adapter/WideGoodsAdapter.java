/*
 * Binds GoodsBean.DataBean entries to rows from the goods_manage_item_w layout, showing picture,
 * name and minimum and maximum price. Child views are found once per inflated row and kept in a
 * WideGoodsHolder stored as the row tag, then rebound on each call. The edit icon opens
 * UpdateProdsStatusActivity directly, without requesting a result.
 */
package com.hd.hdapplzg.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.bean.zqbean.GoodsBean;
import com.hd.hdapplzg.ui.commercial.commodity.UpdateProdsStatusActivity;
import com.hd.hdapplzg.utils.AppImageDownloader;

import java.util.List;

public class WideGoodsAdapter extends BaseAdapter {

    private Context context;

    /**
     * Fixed at construction and sent as the isshell extra on every edit tap, so all rows pass the
     * same value.
     */
    private boolean isEditMode;

    private List<GoodsBean.DataBean> goodsList;

    private LayoutInflater inflater = null;
    com.nostra13.universalimageloader.core.listener.ImageLoadingListener displayer = new AppImageDownloader();

    /**
     * Set from the tapped row's id just before the intent is built.
     */
    private long selectedId;

    public WideGoodsAdapter(List<GoodsBean.DataBean> goodsList, Context context, boolean isEditMode) {
        this.context = context;

        this.isEditMode = isEditMode;

        inflater = LayoutInflater.from(this.context);

        this.goodsList = goodsList;
    }

    @Override
    public int getCount() {
        return this.goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class WideGoodsHolder {
        private ImageView picView;
        ListView listView;
        TextView nameText;

        private PopupWindow popup;

        private View rootView;

        ImageView editIcon;

        TextView soldText;

        public TextView minPriceText;

        public TextView maxPriceText;

        public TextView tagText;

        public CheckBox checkBox;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        WideGoodsHolder gh;
        // Only a row the list does not recycle is inflated and given a new holder as its tag; a
        // recycled row returns its stored holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.goods_manage_item_w, null);

            gh = new WideGoodsHolder();
            Log.i("当前列", "" + position);
            // The layout must declare this view as a SimpleDraweeView, or the cast throws.
            gh.picView = (SimpleDraweeView) convertView.findViewById(R.id.iv_commercial_goodsmanage_pic);
            gh.listView = (ListView) convertView.findViewById(R.id.lv_goods_manage);
            gh.nameText = (TextView) convertView.findViewById(R.id.tv_commercial_goodsmanage_goodsname);
            gh.minPriceText = (TextView) convertView.findViewById(R.id.tv_minprice);
            gh.maxPriceText = (TextView) convertView.findViewById(R.id.tv_maxprice);
            gh.soldText = (TextView) convertView.findViewById(R.id.tv_commercial_goodsmanage_goods_yishou);
            gh.editIcon = (ImageView) convertView.findViewById(R.id.iv_edit);

            gh.checkBox = (CheckBox) convertView.findViewById(R.id.shop_check);
            convertView.setTag(gh);
        } else {
            gh = (WideGoodsHolder) convertView.getTag();
        }


        // Returns null in place of a row when the list is null or empty.
        if ((goodsList == null) || (goodsList.size() <= 0)) {
            convertView = null;
        } else {

            // The image URL is used as stored, with no suffix; a null URL clears the picture so a
            // recycled row shows no stale image.
            if (goodsList.get(position).getPrimaryImage() != null) {
                gh.picView.setImageURI(Uri.parse(goodsList.get(position).getPrimaryImage()));

            } else {
                gh.picView.setImageURI((Uri) null);
            }

            gh.minPriceText.setText("￥" + goodsList.get(position).getMinprice());
            gh.maxPriceText.setText("￥" + goodsList.get(position).getMaxprice());

            gh.nameText.setText(goodsList.get(position).getName());
            // The listener captures this bind's position and replaces the one set when the row
            // showed another item.
            gh.editIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedId = goodsList.get(position).getId();
                    Intent intent = new Intent(context, UpdateProdsStatusActivity.class);
                    // This extra is the adapter's boolean edit mode rather than a per-row value;
                    // prodid carries the item id and no position is sent.
                    intent.putExtra("isshell", isEditMode);
                    intent.putExtra("prodid", selectedId);
                    context.startActivity(intent);
                }
            });
        }


        return convertView;
    }


}
