/*
 * Binds a list of GoodsBean.DataBean entries to rows inflated from goods_manage_item, showing each
 * item's picture, name, price range, a recommend badge and a percentage label. getView inflates a
 * row once, caches its child views in a GoodsHolder stored as the row's tag, and on later calls
 * reuses that holder for whatever position the list recycles the row into. Tapping a row's edit
 * icon records the item id in selectedId and opens UpdateProdsStatusActivity for a result through
 * the hosting CommercialGoodsManageActivity.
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
import com.hd.hdapplzg.ui.commercial.commodity.CommercialGoodsManageActivity;
import com.hd.hdapplzg.ui.commercial.commodity.UpdateProdsStatusActivity;
import com.hd.hdapplzg.utils.AppImageDownloader;

import java.util.List;

public class GoodsAdapter3 extends BaseAdapter {

    private Context context;

    private boolean isEditMode;

    /**
     * Held by reference, not copied: getCount, getItem and every bind read it directly, so the
     * list must not be null when the adapter is queried.
     */
    private List<GoodsBean.DataBean> goodsList;

    private LayoutInflater inflater = null;
    private int showState;
    com.nostra13.universalimageloader.core.listener.ImageLoadingListener displayer = new AppImageDownloader();

    /**
     * Id of the item whose edit icon was tapped last; written in the click listener just before it
     * goes into the intent.
     */
    private long selectedId;

    public GoodsAdapter3(List<GoodsBean.DataBean> goodsList, Context context, boolean isEditMode) {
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

    public class GoodsHolder {
        private ImageView picView;
        ListView listView;
        TextView nameText;

        private PopupWindow popup;

        private View rootView;

        private ImageView editIcon;

        private ImageView recommendIcon;

        TextView soldText;

        public TextView minPriceText;

        public TextView maxPriceText;

        public TextView tagText;

        public CheckBox checkBox;

        public TextView redPacketText;


    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GoodsHolder gh;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // holder attached as the tag; otherwise the holder from the earlier inflation is read
        // back.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.goods_manage_item, null);

            gh = new GoodsHolder();
            Log.i("当前列", "" + position);
            gh.picView = (SimpleDraweeView) convertView.findViewById(R.id.iv_commercial_goodsmanage_pic);
            gh.listView = (ListView) convertView.findViewById(R.id.lv_goods_manage);
            gh.nameText = (TextView) convertView.findViewById(R.id.tv_commercial_goodsmanage_goodsname);
            gh.minPriceText = (TextView) convertView.findViewById(R.id.tv_minprice);
            gh.maxPriceText = (TextView) convertView.findViewById(R.id.tv_maxprice);
            gh.soldText = (TextView) convertView.findViewById(R.id.tv_commercial_goodsmanage_goods_yishou);
            gh.editIcon = (ImageView) convertView.findViewById(R.id.iv_edit);
            gh.recommendIcon = (ImageView)convertView.findViewById(R.id.iv_paticon);
            gh.checkBox = (CheckBox) convertView.findViewById(R.id.shop_check);
            gh.redPacketText = (TextView) convertView.findViewById(R.id.tv_hongbao);
            convertView.setTag(gh);
        } else {
            gh = (GoodsHolder) convertView.getTag();
        }


        // With no data the method returns null instead of a row.
        if ((goodsList == null) || (goodsList.size() <= 0)) {
            convertView = null;
        } else {

            // A fixed query suffix is appended to the image URL; a null URL clears the picture so
            // a recycled row does not keep the previous item's image.
            if (goodsList.get(position).getPrimaryImage() != null) {
                gh.picView.setImageURI(Uri.parse(goodsList.get(position).getPrimaryImage() + "?imageView2/2/h/100"));
            } else {
                gh.picView.setImageURI((Uri) null);
            }

            gh.minPriceText.setText("￥" + goodsList.get(position).getMinprice());
            gh.maxPriceText.setText("￥" + goodsList.get(position).getMaxprice());


            showState = goodsList.get(position).getIsShow();

            gh.nameText.setText(goodsList.get(position).getName());
            // Each bind attaches a new listener that captures this call's position, replacing the
            // one from the row's earlier position.
            gh.editIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedId = goodsList.get(position).getId();
                    // The context must be a CommercialGoodsManageActivity, since the request is
                    // made through a cast to it; the extras carry the row's show flag, id and
                    // position, with 105 as the request code.
                    Intent intent = new Intent(context, UpdateProdsStatusActivity.class);
                    Log.v("devtag", "" + selectedId);
                    intent.putExtra("isshell", goodsList.get(position).getIsShow());
                    intent.putExtra("prodid", selectedId);
                    intent.putExtra("i", position);
                    ((CommercialGoodsManageActivity) context).startActivityForResult(intent, 105);
                }
            });



            // Both badges are hidden first so a recycled row starts from a known state; the checks
            // below then show only what this item needs.
            gh.recommendIcon.setVisibility(View.GONE);
            gh.redPacketText.setVisibility(View.GONE);

            if(goodsList.get(position).getIsRecommend()==1){
                gh.recommendIcon.setVisibility(View.VISIBLE);
            }else{
                gh.recommendIcon.setVisibility(View.GONE);
            }

            // When the value is null the label keeps the GONE state set above. A positive value is
            // shown times 100 with a percent sign, so 0.5 becomes 返50.0%; zero or a negative value
            // hides it.
            if(goodsList.get(position).getNospecStockPrice() != null){
                if(goodsList.get(position).getNospecStockPrice() > 0.0){
                    gh.redPacketText.setVisibility(View.VISIBLE);
                    gh.redPacketText.setText("返"+ goodsList.get(position).getNospecStockPrice().doubleValue()*100.0+"%");
                }else{
                    gh.redPacketText.setVisibility(View.GONE);
                }
            }
        }


        return convertView;
    }


}
