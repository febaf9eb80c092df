/*
 * Shows one goods row per list element in a RecyclerView, reading each element either as a
 * MallGoodsVo or as a FoodsBean.DataBean, depending on the dataType fixed at construction.
 * getItemViewType returns TYPE_GOODS for every position, so onCreateViewHolder always inflates
 * shop_detail_goods_item and wraps it in a GoodsViewHolder that caches its child views.
 * onBindViewHolder then casts the element at the position and fills the name, price and image. The
 * list is raw, so the caller must make every element match dataType, or the cast fails when the
 * row is bound.
 */
package com.hd.hdapplzg.ui.commercial.home;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.bean.zqbean.FoodsBean;
import com.hd.hdapplzg.bean.zqbean.MallGoodsVo;

import java.util.List;

public class ShopGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Raw list: the type of each element is checked only by the cast in onBindViewHolder.
     */
    private List items;
    private int dataType; //数据类型：1-MallGoodsVo 2-FoodsBean.DataBean


    /**
     * The only view type. getItemViewType returns it for every position, so the switch in
     * onCreateViewHolder always takes this case.
     */
    static final int TYPE_GOODS = 0;

    public ShopGoodsAdapter(Context context, List items, int dataType) {
        this.context = context;
        this.items = items;
        this.dataType = dataType;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only TYPE_GOODS creates a holder; any other view type would return null.
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case TYPE_GOODS:
                // attachToRoot is false because RecyclerView adds the row itself, while the parent
                // still supplies the layout params from the XML.
                view = LayoutInflater.from(context).inflate(R.layout.shop_detail_goods_item, parent, false);
                holder = new GoodsViewHolder(view);
                break;


            default:
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Type 1 hides the row's mallGoneLayout and shows the divider. Type 2 hides the divider with
        // INVISIBLE, which keeps its space. Any other dataType binds nothing.
        if (dataType == 1) {
            if (holder instanceof GoodsViewHolder) {
                ((GoodsViewHolder) holder).mallGoneLayout.setVisibility(View.GONE);
                // Throws ClassCastException if the element is not a MallGoodsVo.
                MallGoodsVo goodItem = (MallGoodsVo) items.get(position);

                ((GoodsViewHolder) holder).nameText.setText(goodItem.getName());
                ((GoodsViewHolder) holder).priceText.setText("¥ " + goodItem.getMinprice());

                // With a null or empty path the image is not reset, so a recycled row keeps the
                // image it showed before.
                if (!TextUtils.isEmpty(goodItem.getPrimaryImage())) {
                    ((GoodsViewHolder) holder).avatar.setImageURI(Uri.parse(goodItem.getPrimaryImage()));
                }

                ((GoodsViewHolder) holder).divider.setVisibility(View.VISIBLE);
            }

        } else if (dataType == 2) {

            if (holder instanceof GoodsViewHolder) {

                FoodsBean.DataBean dataBean = (FoodsBean.DataBean) items.get(position);

                ((GoodsViewHolder) holder).nameText.setText(dataBean.getName());
                ((GoodsViewHolder) holder).priceText.setText("¥ " + dataBean.getPrice());

                if (!TextUtils.isEmpty(dataBean.getImgpath())) {
                    ((GoodsViewHolder) holder).avatar.setImageURI(Uri.parse(dataBean.getImgpath()));
                }

                ((GoodsViewHolder) holder).divider.setVisibility(View.INVISIBLE);
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        return TYPE_GOODS;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created or bound.
        return items != null ? items.size() : 0;
    }



    /**
     * Looks up the row's child views once per inflated row, so binding only sets values and never
     * searches the view tree.
     */
    private class GoodsViewHolder extends RecyclerView.ViewHolder {
        View divider;
        SimpleDraweeView avatar;
        TextView nameText;
        TextView priceText;
        RelativeLayout mallGoneLayout;
        ImageButton reduceButton;
        ImageButton moreButton;

        private GoodsViewHolder(View itemView) {
            super(itemView);

            avatar = (SimpleDraweeView) itemView.findViewById(R.id.shop_detail_goods_item_avatar_im);
            nameText = (TextView) itemView.findViewById(R.id.shop_detail_goods_item_name_tv);
            priceText = (TextView) itemView.findViewById(R.id.shop_detail_goods_item_price_tv);
            mallGoneLayout = (RelativeLayout) itemView.findViewById(R.id.rl_mallgone);

            reduceButton = (ImageButton) itemView.findViewById(R.id.shop_detail_goods_item_reduce_ib);
            moreButton = (ImageButton) itemView.findViewById(R.id.shop_detail_goods_item_more_ib);
            // Kept as a plain View because binding only changes its visibility.
            divider = itemView.findViewById(R.id.item_shop_detail_good_line);
        }
    }
}
