/*
 * Shows the chosen spec combinations as rows with minus and plus buttons that edit each row's
 * count in place. Every edit goes through changed(), which redraws the rows and then hands control
 * back to the spec activity through initDialog, so that screen always sees the list after the
 * change. The list is the one the activity passed in, so removals here change the activity's data
 * too.
 */
package com.hd.hdapplzg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.bean.yzxbean.Purchasebeanbuy;
import com.hd.hdapplzg.ui.commercial.purchase.PurchasexuanzheguigeActivity;

import java.util.ArrayList;

/**
 * 已选规格列表：每行一种规格组合及其数量，加减后由选规格页重算总数和总价；减到0时删除该行
 */
public class BuyListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Purchasebeanbuy> items;
    /**
     * Held as the concrete activity class because changed() calls its initDialog after every edit.
     */
    private PurchasexuanzheguigeActivity listener;

    public BuyListAdapter(Context context, ArrayList<Purchasebeanbuy> items, PurchasexuanzheguigeActivity listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_purchase_buy, null);
            vh.nameText = (TextView) convertView.findViewById(R.id.tv_purchase_buy_name);
            vh.minusImage = (ImageView) convertView.findViewById(R.id.iv_purchase_buy_minus);
            vh.countText = (TextView) convertView.findViewById(R.id.tv_purchase_buy_count);
            vh.plusImage = (ImageView) convertView.findViewById(R.id.iv_purchase_buy_plus);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // The click handlers capture the row object, not the position, so they still act on the
        // right entry after an earlier row is removed and positions shift.
        final Purchasebeanbuy item = items.get(position);
        vh.nameText.setText(item.getName());
        vh.countText.setText("" + item.getShu());
        vh.minusImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At a count of 1 or less, minus removes the row rather than showing 0: a count of
                // 3 becomes 2, while a count of 1 drops the entry.
                if (item.getShu() <= 1) {
                    items.remove(item);
                } else {
                    setCount(item, item.getShu() - 1);
                }
                changed();
            }
        });
        vh.plusImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCount(item, item.getShu() + 1);
                changed();
            }
        });
        return convertView;
    }

    //shu 是页面上的数量，goodsNumber 是下单时提交的数量，两者保持一致
    private void setCount(Purchasebeanbuy item, int count) {
        item.setShu(count);
        item.setGoodsNumber("" + count);
    }

    private void changed() {
        // Rows are redrawn before initDialog runs, so the list and the activity's totals both
        // reflect the same edit.
        notifyDataSetChanged();
        listener.initDialog();
    }

    public class ViewHolder {
        TextView nameText;
        ImageView minusImage;
        TextView countText;
        ImageView plusImage;
    }
}
