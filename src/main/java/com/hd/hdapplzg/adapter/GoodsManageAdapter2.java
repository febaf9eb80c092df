/*
 * Binds GoodsBean.DataBean entries to goods_manage_item rows showing picture, name and minimum and
 * maximum price, reusing child views through a GoodsManageHolder stored as each row's tag. The
 * edit icon on a row records the item id in selectedId and asks the hosting Shangpinsousuo
 * activity to start UpdateProdsStatusActivity for a result, passing the row's show flag, id and
 * position.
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
import com.hd.hdapplzg.ui.commercial.commodity.Shangpinsousuo;
import com.hd.hdapplzg.ui.commercial.commodity.UpdateProdsStatusActivity;
import com.hd.hdapplzg.utils.AppImageDownloader;

import java.util.List;

public class GoodsManageAdapter2 extends BaseAdapter {

    private Context context;

    private boolean isEditMode;

    private List<GoodsBean.DataBean> goodsList;

    private LayoutInflater inflater = null;
    private int showState;
    com.nostra13.universalimageloader.core.listener.ImageLoadingListener displayer = new AppImageDownloader();

    /**
     * Id sent with the edit intent; it keeps its previous value, 0 before any tap, if reading the
     * current row's id throws.
     */
    private long selectedId;

    public GoodsManageAdapter2(List<GoodsBean.DataBean> goodsList, Context context, boolean isEditMode) {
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

    /**
     * Caches the row's child views so lookups happen once per inflated row.
     */
    public class GoodsManageHolder {
        private ImageView picView;
        ListView listView;
        TextView nameText;

        private PopupWindow popup;

        private View rootView;

        private ImageView editIcon;

        TextView soldText;

        public TextView minPriceText;

        public TextView maxPriceText;

        public TextView tagText;

        public CheckBox checkBox;


    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GoodsManageHolder gh;
        // A null convertView means a fresh row is inflated and its holder stored as the tag; a
        // recycled row hands back that holder instead.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.goods_manage_item, null);

            gh = new GoodsManageHolder();
            Log.i("当前列", "" + position);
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
            gh = (GoodsManageHolder) convertView.getTag();
        }


        // With a null or empty list the method returns null in place of a row.
        if ((goodsList == null) || (goodsList.size() <= 0)) {
            convertView = null;
        } else {

            // A fixed query suffix is appended to the image URL; a null URL clears the view so a
            // recycled row drops the earlier item's picture.
            if (goodsList.get(position).getPrimaryImage() != null) {
                gh.picView.setImageURI(Uri.parse(goodsList.get(position).getPrimaryImage() + "?imageView2/2/h/100"));
            } else {
                gh.picView.setImageURI((Uri) null);
            }

            gh.minPriceText.setText("￥" + goodsList.get(position).getMinprice());
            gh.maxPriceText.setText("￥" + goodsList.get(position).getMaxprice());


            showState = goodsList.get(position).getIsShow();

            gh.nameText.setText(goodsList.get(position).getName());
            // Each bind replaces the listener, so a tap uses the position captured in the latest
            // bind.
            gh.editIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An exception from the id lookup is swallowed, and the intent is still sent
                    // with whatever selectedId held before.
                    try {
                        selectedId = goodsList.get(position).getId();
                    } catch (Exception e) {

                    }

                    // The context must be a Shangpinsousuo activity, since the request is made
                    // through a cast to it; 105 is the request code it receives back.
                    Intent intent = new Intent(context, UpdateProdsStatusActivity.class);
                    intent.putExtra("isshell", goodsList.get(position).getIsShow());
                    intent.putExtra("prodid", selectedId);
                    intent.putExtra("i", position);
                    ((Shangpinsousuo) context).startActivityForResult(intent, 105);
                }
            });
        }


        return convertView;
    }


}
