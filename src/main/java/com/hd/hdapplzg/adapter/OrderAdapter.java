/*
 * Shows orders in a list whose rows can be swiped to reveal a delete control, built on the swipe
 * library's BaseSwipeAdapter. All binding happens in generateView, which inflates one of two
 * layouts chosen by useAltLayout, fills the order number, products, address, amount, count and a
 * status button, and wires that button. The row view fields are overwritten on each generateView
 * call, so they only point at the row built last. Tapping the button on an order awaiting shipment
 * opens a confirm dialog whose confirm action calls one of two ApiClient order updates, chosen by
 * operationType, and dismisses the dialog on success.
 */
package com.hd.hdapplzg.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.bean.yzxbean.Oders;
import com.hd.hdapplzg.bean.yzxbean.findFoodOrder;
import com.hd.hdapplzg.bean.yzxbean.shopOrder;
import com.hd.hdapplzg.bean.yzxbean.updateFoodOrder;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.utils.AppImageDownloader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 * 订单列表适配器
 */
public class OrderAdapter extends BaseSwipeAdapter {
    /**
     * Each entry carries an order header from getHdFoodOrder and a product list from
     * getCookbookVoList; the list is used by reference.
     */
    private List<Oders> orders;
    private List<findFoodOrder.DataBean> foodOrders;
    private Context context;
    private View itemView;
    private TextView receiverView;
    private TextView statusView;
    private TextView payView;
    private Button actionButton;
    private TextView proCountView;
    private TextView prodsView;
    private SwipeLayout swipeLayout;
    private ImageLoader imageLoader;
    private SimpleDraweeView imageView;
    /**
     * True inflates order_list_itemtwo, false inflates order_list_item.
     */
    private Boolean useAltLayout;
    /**
     * Holds the dialog from the latest showOperationDialog call; the confirm callbacks and the
     * cancel button dismiss this field rather than a captured dialog.
     */
    private Dialog dialog;
    /**
     * 1 routes confirms to shopOrderDetail and 2 to updateFoodOrder; any other value makes the
     * confirm button do nothing.
     */
    private int operationType;
    private com.nostra13.universalimageloader.core.listener.ImageLoadingListener displayer;
    private DisplayImageOptions displayOptions;

    public OrderAdapter(List<Oders> orders, Context context, Boolean useAltLayout, int operationType) {
        this.orders = orders;
        this.context = context;
        this.useAltLayout = useAltLayout;
        this.operationType = operationType;
        displayer = new AppImageDownloader();
        // The logo shows while loading, for an empty URI and on failure; disk cache only,
        // whole-number subsampling, RGB_565, and a radius of 0 so corners stay square.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.logo_index)
                .showImageForEmptyUri(R.mipmap.logo_index)
                .showImageOnFail(R.mipmap.logo_index)
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(0))
                .build();
    }

    @Override
    public int getSwipeLayoutResourceId(int i) {
        // The swipe library uses this id to find the SwipeLayout inside each row.
        return R.id.swipe;
    }

    @Override
    public View generateView(final int position, ViewGroup parent) {
        if (useAltLayout) {
            itemView = LayoutInflater.from(context).inflate(R.layout.order_list_itemtwo, null);
        } else {

            itemView = LayoutInflater.from(context).inflate(R.layout.order_list_item, null);

        }
        swipeLayout = (SwipeLayout) itemView.findViewById(getSwipeLayoutResourceId(position));

        receiverView = (TextView) itemView.findViewById(R.id.tv_receiver);
        statusView = (TextView) itemView.findViewById(R.id.tv_order_status);
        payView = (TextView) itemView.findViewById(R.id.tv_payFee);
        actionButton = (Button) itemView.findViewById(R.id.btn_toPayOrReceived);
        proCountView = (TextView) itemView.findViewById(R.id.tv_pro_count);
        prodsView = (TextView) itemView.findViewById(R.id.tv_prods);
        imageView = (SimpleDraweeView) itemView.findViewById(R.id.img_orders);

        // The delete control only shows a toast; no order is removed.
        itemView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "click delete", Toast.LENGTH_SHORT).show();
            }
        });

        //订单信息显示
        statusView.setText("订单号:" + orders.get(position).getHdFoodOrder().getOrder_sn());
        // With a null product list none of the fields below are set, so the row keeps its layout
        // defaults, including the button's visibility.
        if (orders.get(position).getCookbookVoList() != null) {
            // Only the first cookbook entry decides the picture; an empty list shows no picture.
            if (!orders.get(position).getCookbookVoList().isEmpty() && orders.get(position).getCookbookVoList().get(0).getCookbook() != null) {
                String path = orders.get(position).getCookbookVoList().get(0).getCookbook().getImgpath();
                imageView.setImageURI(path);
            } else {
                imageView.setImageURI("");
            }

            String prods = "";
            // Each non-null entry adds one line of name, count and unit price; name A, count 2 and
            // price 10 give A   ×2    单价:10元 followed by a newline.
            for (int i = 0; i < orders.get(position).getCookbookVoList().size(); i++) {
                // The null check looks at each entry; a null entry adds a single space.
                if (orders.get(position).getCookbookVoList().get(i).getCookbook() != null) {
                    prods += orders.get(position).getCookbookVoList().get(i).getCookbook().getName() + "   ×" + orders.get(position).getCookbookVoList().get(i).getGoods().getGoods_num()
                            + "    单价:" + orders.get(position).getCookbookVoList().get(i).getCookbook().getPrice() + "元" + "\n";
                } else {
                    prods += " ";
                }
            }
            prodsView.setText(prods);

            receiverView.setText("收货地址：" + orders.get(position).getHdFoodOrder().getProvince() + " " + orders.get(position).getHdFoodOrder().getCity() + " " + orders.get(position).getHdFoodOrder().getDistrict() + " "
                    + orders.get(position).getHdFoodOrder().getAddress() + "      " + orders.get(position).getHdFoodOrder().getPurchaser() + " \n电话: " + orders.get(position).getHdFoodOrder().getPurchaser_phone());

            // Appending an empty string turns the number into text; the amount is shown without
            // formatting.
            payView.setText(orders.get(position).getHdFoodOrder().getOrder_amount() + "");

            proCountView.setText(orders.get(position).getHdFoodOrder().getNumTotal() + "");
            // Made visible first because statuses 0 to 2 need it shown, while 3, 4 and unknown
            // values hide it below.
            actionButton.setVisibility(View.VISIBLE);
            // Statuses 0, 1 and 2 label the button 待付款, 待发货 and 待收货; 3 and 4 replace the order
            // number text with a final state and hide the button, as does any other value.
            switch (orders.get(position).getHdFoodOrder().getOrder_status()) {
                case 0:
                    actionButton.setText("待付款");
                    break;
                case 1:
                    actionButton.setText("待发货");
                    break;
                case 2:
                    actionButton.setText("待收货");
                    break;
                case 3:
                    statusView.setText("已完成");
                    actionButton.setVisibility(View.GONE);
                    break;
                case 4:
                    statusView.setText("交易关闭");
                    actionButton.setVisibility(View.GONE);
                    break;
                default:
                    actionButton.setVisibility(View.GONE);
                    break;
            }
        }
        // Set even when the product list is null; it reads the order's status at tap time, not at
        // bind time.
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only status 1 opens the dialog, asking to move the order to type 2; the button
                // text changes at once, before and regardless of the server reply.
                switch (orders.get(position).getHdFoodOrder().getOrder_status()) {
                    case 0:
                        Toast.makeText(context, "请等待买家付款", Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        showOperationDialog(orders.get(position).getHdFoodOrder().getId(), 2, position);
                        ((Button) v).setText("待收货");
                        break;
                    case 2:
                        ((Button) v).setText("待收货");
                        break;
                    case 3:
                        Toast.makeText(context, "请等待买家收货", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
        return itemView;
    }

    /**
     * 显示操作对话框
     */
    private void showOperationDialog(final Long orderId, final int type, final int position) {
        // The dialog comes from a custom layout whose confirm and cancel areas get the listeners
        // below; orderId and type go to the API as given.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = View.inflate(context, R.layout.activity_orders_deltal_dialog, null);
        builder.setView(dialogView);
        RelativeLayout confir = (RelativeLayout) dialogView.findViewById(R.id.bt_quedin);
        RelativeLayout cancel = (RelativeLayout) dialogView.findViewById(R.id.bt_quxiao);
        confir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (operationType == 1) {
                    ApiClient.shopOrderDetail(orderId, type, new ResultCallback<shopOrder>() {
                        @Override
                        public void onResult(shopOrder response) {
                            // A status of 1 counts as success: the dialog closes and a toast
                            // confirms; any other status leaves the dialog open with a failure
                            // toast.
                            if (response.getStatus() == 1) {
                                dialog.dismiss();
                                Toast.makeText(context, "操作成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show();

                            }
                        }
                    });

                } else if (operationType == 2) {
                    ApiClient.updateFoodOrder(orderId, type, new ResultCallback<updateFoodOrder>() {
                        @Override
                        public void onResult(updateFoodOrder response) {
                            if (response.getStatus() == 1) {
                                dialog.dismiss();
                                Toast.makeText(context, "操作成功", Toast.LENGTH_SHORT).show();
                            } else {
                                // Here a failure shows the server's message text instead of a
                                // fixed one.
                                Toast.makeText(context, response.getMsg() + "", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        builder.create();
        // show() creates, displays and returns the dialog, so the field is set before any button
        // can be tapped and the listeners above find it.
        dialog = builder.show();
    }

    /**
     * Empty: all binding is done in generateView.
     */
    @Override
    public void fillValues(int position, View swipeLayout) {
    }


    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);

    }

    @Override
    public long getItemId(int position) {
        return position;
    }


}
