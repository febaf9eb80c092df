/*
 * Shows a store's addresses as list rows and handles three row actions: marking an address as
 * default, opening it for editing, and deleting it. Marking and deleting both go through ApiClient
 * first. Only when the reply's status is 1 does the adapter change the shared list and call
 * notifyDataSetChanged. Deleting first asks for confirmation in a dialog, and on success tells the
 * hosting activity which address was removed. Editing starts ShopaddresbActivity for a result, and
 * the hosting activity receives that result.
 */
package com.hd.hdapplzg.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.app.AppContext;
import com.hd.hdapplzg.bean.yzxbean.findAddressList;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.domain.User;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.ui.commercial.purchase.ShopaddresbActivity;
import com.hd.hdapplzg.ui.commercial.purchase.purchaseorderpaysaddress;

import java.util.List;

public class AddressAdapter extends BaseAdapter {
    class ViewHolder {
        private TextView nameView;
        private TextView phoneView;
        private TextView defaultView;
        private TextView addressView;
        private ImageView checkImage;
        private TextView editView;
        private TextView deleteView;
    }

    private int lastPosition;

    public static MediaPlayer mediaPlayer = null;

    private int selectedIndex = -1;

    /**
     * The caller's list is kept by reference, so setting the default flag and removing entries
     * also change the list the caller holds.
     */
    private List<findAddressList.DataBean> addresses;

    private Context context;

    /**
     * Set each time showDeleteDialog runs; the confirm and cancel listeners of that dialog dismiss
     * it through this field.
     */
    private Dialog dialog;

    private AppContext appContext;

    /**
     * Read once in the constructor; its store id goes into every delete request made by this
     * adapter.
     */
    private User user;

    private AnimationDrawable animation;

    public AddressAdapter(List<findAddressList.DataBean> addresses, Context context) {
        this.addresses = addresses;
        this.context = context;
        // The cast requires the application object to be an AppContext, or construction throws
        // ClassCastException.
        appContext = (AppContext) context.getApplicationContext();
        user = appContext.getLoginUser();
    }


    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A new row inflates its views once and caches them in a ViewHolder stored as the view's tag.
     * A recycled row reads the holder back, and every field is then rebound for the current
     * position.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.shopaddress_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_shopaddress_name);
            holder.phoneView = (TextView) convertView.findViewById(R.id.tv_shopaddress_phone);
            holder.defaultView = (TextView) convertView.findViewById(R.id.tv_shopaddress_moren);
            holder.addressView = (TextView) convertView.findViewById(R.id.tv_shopaddress_address);
            holder.editView = (TextView) convertView.findViewById(R.id.address_b);
            holder.deleteView = (TextView) convertView.findViewById(R.id.address_d);
            holder.checkImage = (ImageView) convertView.findViewById(R.id.address_torf);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameView.setText(addresses.get(position).getName());
        holder.phoneView.setText(addresses.get(position).getPhone());
        holder.addressView.setText(addresses.get(position).getAddress());
        // Only the value 1 counts as default; any other value shows the unchecked icon and the
        // grey label.
        if (addresses.get(position).getIsDefault()==1){
            holder.checkImage.setBackgroundResource(R.mipmap.address_true);
            holder.defaultView.setText("默认地址");
            holder.defaultView.setTextColor(context.getResources().getColor(R.color.green_commercial_title));
        }else{
            holder.checkImage.setBackgroundResource(R.mipmap.address_false);
            holder.defaultView.setTextColor(context.getResources().getColor(R.color.shen));
            holder.defaultView.setText("设置默认");
        }
        // The label and the check icon both trigger the same default request, and position is
        // final so each listener keeps the row it was bound for.
        holder.defaultView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDefaultAddress(position);
            }
        });
        holder.checkImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDefaultAddress(position);

            }
        });
        //编辑
        holder.editView.setOnClickListener(new View.OnClickListener() {
            // Passes type 2 with every field of the row and its position; request code 101 lets
            // the host's onActivityResult recognise the reply, and the context must be an Activity
            // for the cast.
            @Override
            public void onClick(View v) {
                ((Activity) context).startActivityForResult(
                        new Intent(context, ShopaddresbActivity.class)
                                      .putExtra("type", 2)
                                      .putExtra("id",addresses.get(position).getId())
                                      .putExtra("name",addresses.get(position).getName())
                                      .putExtra("address",addresses.get(position).getAddress())
                                      .putExtra("isDefault",addresses.get(position).getIsDefault())
                                      .putExtra("phone",addresses.get(position).getPhone())
                                      .putExtra("position", position)
                        , 101);
            }
        });
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog(position);
            }
        });
        return convertView;
    }

    /**
     * Sends the address id and that address's own store id. On status 1 it updates flags locally
     * instead of reloading, e.g. with three addresses and position 1 the flags become 0, 1, 0. Any
     * other status shows a toast and leaves the list unchanged.
     */
    public void setDefaultAddress(final int position) {
        ApiClient.setDefaultAddress(addresses.get(position).getId(), addresses.get(position).getStoreid(),new ResultCallback<findAddressList>() {
            @Override
            public void onResult(findAddressList findAddressList) {
                if (findAddressList.getStatus()==1) {
                    // Clears the flag on every other entry so that at most one row shows as
                    // default after the refresh.
                    for (int i = 0; i < addresses.size(); i++) {
                        if (i == position) {
                            addresses.get(position).setIsDefault(1);
                        } else {
                            addresses.get(i).setIsDefault(0);
                        }
                    }
                    notifyDataSetChanged();
                }else {
                    Toast.makeText(context,"设置默认地址失败",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 删除提示
     */
    private void showDeleteDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = View.inflate(context, R.layout.activity_orders_deltal_dialog, null);
        builder.setView(view);
        RelativeLayout quedin = (RelativeLayout) view.findViewById(R.id.bt_quedin);
        RelativeLayout quxiao = (RelativeLayout) view.findViewById(R.id.bt_quxiao);
        TextView he = (TextView) view.findViewById(R.id.tv_address_he);
        he.setText("是否确认删除");
        quedin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike setDefaultAddress, this request uses the logged-in user's store id rather
                // than the address's own storeid.
                ApiClient.deleteAddress(addresses.get(position).getId(), user.getStore_id(), new ResultCallback<findAddressList>() {
                    @Override
                    public void onResult(findAddressList findAddressList) {
                        if (findAddressList.getStatus() == 1) {
                            ((purchaseorderpaysaddress) context).selectAddressId(addresses.get(position).getId());
                            addresses.remove(position);
                            Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                            notifyDataSetChanged();
                            // The dialog closes only after a successful delete; on failure it
                            // stays open with a toast, so the user can confirm again.
                            dialog.dismiss();
                        } else {
                            Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        builder.create();
        // show() builds and displays the dialog; keeping the returned dialog lets both button
        // listeners dismiss it.
        dialog = builder.show();
    }
}
