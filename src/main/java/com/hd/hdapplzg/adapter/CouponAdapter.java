/*
 * Lists coupon batches, one row each, with a title built from the coupon type and amounts, a
 * creation time and three counts. The constructor casts the application context to AppContext and
 * takes the logged-in user from it, so the context passed in must belong to an app whose
 * Application object is an AppContext. getView reuses row views through a holder in the view's
 * tag, rewrites the title, time and counts, then colours only the number part of two count labels
 * with spans.
 */
package com.hd.hdapplzg.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.app.AppContext;
import com.hd.hdapplzg.bean.yzxbean.QueryCouponDataBatch;
import com.hd.hdapplzg.domain.User;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 优惠券适配器
 */
public class CouponAdapter extends BaseAdapter {
    private AppContext app;
    private User user;
    private Context context;
    private List<QueryCouponDataBatch.DataBean> coupons;
    /**
     * Colour for the not-yet-redeemed number, an ARGB int with full alpha.
     */
    public static final int HIGHLIGHT_COLOR = 0xfff9880e;

    public CouponAdapter(List<QueryCouponDataBatch.DataBean> coupons, Context context) {
        this.coupons = coupons;
        this.context = context;
        // Throws ClassCastException if the application object is not an AppContext.
        app = (AppContext) context.getApplicationContext();
        user = app.getLoginUser();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        CouponViewHolder holder = null;
        if (convertView == null) {
            holder = new CouponViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.marketingegg_item, null);
            holder.nameView = ((TextView) convertView.findViewById(R.id.tv_egg_name));
            holder.totalView = ((TextView) convertView.findViewById(R.id.tv_allnum));
            holder.pulledView = ((TextView) convertView.findViewById(R.id.tv_pullnum));
            holder.usedView = ((TextView) convertView.findViewById(R.id.tv_usernum));
            holder.timeView = ((TextView) convertView.findViewById(R.id.tv_segg_time));
            convertView.setTag(holder);
        } else {
            holder = (CouponViewHolder) convertView.getTag();
        }

        // The type picks the title: 1 a cash amount in yuan, 2 a discount, 3 a spend threshold
        // with an amount off, 4 a free-order amount; for example type 3 with max 100 and sum 20
        // gives 满减券  满100减20.
        switch (coupons.get(i).getTypeData()) {
            case 1:
                holder.nameView.setText("现金券" + coupons.get(i).getCouponSumData() + "元");
                break;
            case 2:
                holder.nameView.setText("折扣券" + coupons.get(i).getCouponSumData() + "折");
                break;
            case 3:
                holder.nameView.setText("满减券" + "  " + "满" + coupons.get(i).getCouponMaxSumData() + "减" + coupons.get(i).getCouponSumData());
                break;
            case 4:
                holder.nameView.setText("免单券" + coupons.get(i).getCouponSumData() + "元");
                break;
        }
        // The create time is taken as milliseconds since the epoch and printed in the GMT+8 zone
        // whatever the device's own zone is.
        Date date = new Date(coupons.get(i).getCreateTimeData());
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sf.setTimeZone(TimeZone.getTimeZone("GMT+8"));

        String v = sf.format(date);
        holder.timeView.setText(v);
        holder.totalView.setText("共：" + coupons.get(i).getAllData());
        holder.pulledView.setText("未核销：" + coupons.get(i).getPullData());
        holder.usedView.setText("已使用：" + coupons.get(i).getUsedData());

        // 只给标签后面的数字着色
        SpannableStringBuilder builder = new SpannableStringBuilder(holder.pulledView.getText().toString());
        ForegroundColorSpan redSpan = new ForegroundColorSpan(HIGHLIGHT_COLOR);
        // The span starts at index 4, the length of each label including its full-width colon, so
        // only the number is coloured; for 未核销：12 the length is 6 and indices 4 to 6 cover 12.
        builder.setSpan(redSpan, 4, holder.pulledView.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.pulledView.setText(builder);

        SpannableStringBuilder builder1 = new SpannableStringBuilder(holder.usedView.getText().toString());
        // Same span rule as above, with the colour read from resources for the used count.
        ForegroundColorSpan blackSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.green_commercial_title));
        builder1.setSpan(blackSpan, 4, holder.usedView.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.usedView.setText(builder1);

        return convertView;
    }

    class CouponViewHolder {
        private TextView nameView;
        private TextView totalView;
        private TextView pulledView;
        private TextView usedView;
        private TextView timeView;
    }
}
