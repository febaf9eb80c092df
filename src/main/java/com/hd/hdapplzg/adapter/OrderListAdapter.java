/*
 * Shows orders as swipeable list rows, each filled from one Order with its address, receiver and
 * phone, order number, first product's picture, total price, item count and one line per product.
 * A button whose label depends on the order status lets the seller move status 1 or 7 to 9. The
 * tap calls updateOrderStatus, which sends the id and new status in a Volley POST and puts back
 * the button's previous label if the request fails. Every row is built in generateView, which
 * reuses the adapter's view fields for each row it builds.
 */
package com.hd.hdapplzg.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.common.Common;
import com.hd.hdapplzg.domain.Order;
import com.hd.hdapplzg.utils.AppImageDownloader;
import com.hd.hdapplzg.utils.VolleyManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.net.URLEncoder;
import java.util.List;

import org.json.JSONObject;

/**
 * Keeps the caller's order list as given, so getCount and getItem reflect whatever that list holds
 * when they are called.
 */
public class OrderListAdapter extends BaseSwipeAdapter {

    private Context context;

    private List<Order> orders;

    private com.android.volley.RequestQueue requestQueue;

    /**
     * Picks one of two row layouts; both need the same view ids, because the lookups in
     * generateView are the same for either layout.
     */
    Boolean twoLineLayout;
    /**
     * These view fields are overwritten on every generateView call and hold only the latest row;
     * the click listeners use the tapped view and the captured position instead of these fields.
     */
    View itemView;
    SwipeLayout swipeLayout;

    TextView receiverText;
    TextView statusText;
    TextView payFeeText;
    TextView proCountText;
    TextView prodsText;
    ImageView orderImage;
    Button actionButton;

    ImageLoadingListener imageCache;
    DisplayImageOptions displayOptions;

    public OrderListAdapter(List<Order> orderBean, Context context, Boolean twoLine) {
        this.orders = orderBean;
        this.context = context;
        this.twoLineLayout = twoLine;
        imageCache = new AppImageDownloader();
        // The logo shows while loading, for an empty path and on failure. Images are cached on
        // disk but not in memory and decoded as RGB_565, which uses two bytes per pixel instead of
        // four. A corner radius of 0 keeps them square.
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.logo_index)
                .showImageForEmptyUri(R.mipmap.logo_index).showImageOnFail(R.mipmap.logo_index).cacheInMemory(false)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(0)).build();
    }

    @Override
    public int getSwipeLayoutResourceId(int i) {
        // Every row uses the same swipe id, whatever its position.
        return R.id.swipe;
    }

    @SuppressLint("WrongViewCast")
    @Override
    public View generateView(final int position, ViewGroup parent) {
        // Passing a null parent means the layout params on the row's root element are not applied.
        if (twoLineLayout) {  //类型一
            itemView = LayoutInflater.from(context).inflate(R.layout.order_list_itemtwo, null);
        } else {    //类型二
            itemView = LayoutInflater.from(context).inflate(R.layout.order_list_item, null);
        }
        swipeLayout = itemView.findViewById(getSwipeLayoutResourceId(position));
        receiverText = itemView.findViewById(R.id.tv_receiver);
        statusText = itemView.findViewById(R.id.tv_order_status);
        payFeeText = itemView.findViewById(R.id.tv_payFee);
        actionButton = itemView.findViewById(R.id.btn_toPayOrReceived);

        proCountText = itemView.findViewById(R.id.tv_pro_count);
        prodsText = itemView.findViewById(R.id.tv_prods);
        orderImage = itemView.findViewById(R.id.img_orders);

        // The delete action revealed by swiping only shows a toast; the order list is left
        // unchanged.
        itemView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "click delete", Toast.LENGTH_SHORT).show();
            }
        });

        receiverText.setText("收货地址：" + orders.get(position).getReceiverAddress() + " " + orders.get(position).getRealName()
                + "\n电话：" + orders.get(position).getReceiverPhone());
        statusText.setText("订单号:" + orders.get(position).getOrderNum());

        // Needs at least one product in the order, because the first product's picture stands for
        // the whole order.
        String picPath = orders.get(position).getProList().get(0).getPicPath();
        Log.v("OrderDebug",picPath);
        ImageLoader.getInstance().displayImage(picPath,
                orderImage, displayOptions, imageCache);

        //状态标识
        actionButton.setVisibility(View.VISIBLE);
        // Statuses 1, 7, 9 and 11 keep the button visible with their own label. Status 4 replaces
        // the order number with a completed label and hides the button. Any unlisted status also
        // hides it.
        switch (orders.get(position).getStatus()) {
            case 1:  //待发货
                actionButton.setText("待发货");
                break;
            case 4:  //已完成
                statusText.setText("已完成");
                actionButton.setVisibility(View.GONE);
                break;
            case 7:  //待发货现金交易
                actionButton.setText("现金交易(发货)");
                break;
            case 9:  //待收货
                actionButton.setText("待收货");
                break;
            case 11:  //待付款
                actionButton.setText("待付款");
                break;
            default:
                actionButton.setVisibility(View.GONE);
        }
        payFeeText.setText(orders.get(position).getPrice().toString());
        proCountText.setText(orders.get(position).getProList().size() + "");

        // Builds one line per product. For a product named Tea with count 2 and price 5, the line
        // is Tea    ×2    单价:5元 followed by a newline.
        String products = "";
        for (int i = 0; i < orders.get(position).getProList().size(); i++) {
            products = products +
                    orders.get(position).getProList().get(i).getName()
                    + "    ×"
                    + orders.get(position).getProList().get(i).getCountInOrder()
                    + "    单价:"
                    + orders.get(position).getProList().get(i).getPrice()
                    + "元\n";
        }
        prodsText.setText(products);

        // The listener captures the position and reads the status from the list at tap time, so it
        // acts on whichever order is at that index then.
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Statuses 1 and 7 both request status 9. Statuses 9 and 11 only remind the seller
                // to wait, and status 4 does nothing.
                switch (orders.get(position).getStatus()) {
                    case 1:  //待发货,点击后发货提醒,待收货
                        updateOrderStatus(orders.get(position).getId(), 9, (Button) v);
                        // The label changes right away, before the server answers; a failed
                        // request puts it back.
                        ((Button) v).setText("待收货");
                        break;
                    case 4:  //已完成
                        break;
                    case 7:  //待发货现金交易，点击收款并更新订单状态
                        updateOrderStatus(orders.get(position).getId(), 9, (Button) v);
                        ((Button) v).setText("待收货");
                        break;
                    case 9:  //待收货
                        Toast.makeText(context, "请等待买家收货", Toast.LENGTH_SHORT).show();
                        break;
                    case 11:  //待付款
                        Toast.makeText(context, "请等待买家付款", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });

        return itemView;
    }

    /**
     * All binding happens in generateView; nothing is refreshed here.
     */
    @Override
    public void fillValues(int i, View view) {
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int i) {
        return orders.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, so an order's id shifts when the list changes.
        return i;
    }

    /**
     * Sends one order's status change and reports the result in a toast; the button is touched
     * only to restore its label.
     */
    private void updateOrderStatus(Long id, int status, final Button button) {
        // This runs before the caller changes the label, so it saves the text shown before the
        // tap.
        final CharSequence label = button.getText();
        RequestQueue queue = VolleyManager.getInstance(context).getRequestQueue();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("status", status);
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println(id + "ididididid");
        // The JSON travels URL-encoded in the query string, not in the request body. For id 12 and
        // status 9, the appended text encodes an object holding those two values.
        String url = Common.updateStatusOrder() + URLEncoder.encode(jsonObject.toString());
        Log.v("OrderDebug",url);
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A null or empty body is ignored: no toast appears and the new label
                        // stays.
                        if (response != null && response.length() > 0) {
                            try {
                                JSONObject object = new JSONObject(response);
                                System.out.println(response);
                                // Only code 0 counts as success. Any other code, or a body that
                                // does not parse, shows a failure and puts back the label the
                                // button had before the tap.
                                if (object.getInt("code") == 0) {
                                    Toast.makeText(context, "操作成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    //更新订单请求code异常
                                    System.out.println("id为空");
                                    Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show();
                                    button.setText(label);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show();
                                button.setText(label);
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failures and replies outside the 2xx range arrive here, and they
                        // also restore the label from before the tap.
                        System.out.println("OrdersActivity," + error.getLocalizedMessage());
                        Toast.makeText(context, "服务器忙,请重试", Toast.LENGTH_SHORT).show();
                        button.setText(label);
                    }
                }
        );
        queue.add(stringRequest);
    }
}
