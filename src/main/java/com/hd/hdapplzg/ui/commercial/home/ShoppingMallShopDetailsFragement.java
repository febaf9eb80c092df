/*
 * Shows one shop's address in a fragment and offers dial and QR-code actions for that shop.
 * onCreateView inflates the layout, routes clicks on the QR layout and the call icon to onClick,
 * and starts loadShop. loadShop posts a Volley request whose success listener parses the response
 * into the shop field and writes the address into addressView. onClick returns at once while shop
 * is null, so clicks made before a successful response, or after a failed one, do nothing. Volley
 * delivers both listeners on the main thread, so shop and the views are touched from one thread
 * only.
 */
package com.hd.hdapplzg.ui.commercial.home;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.common.Common;
import com.hd.hdapplzg.domain.ShopForNewAdapter;
import com.hd.hdapplzg.utils.VolleyManager;

import java.net.URLEncoder;

import org.json.JSONObject;

public class ShoppingMallShopDetailsFragement extends Fragment implements View.OnClickListener {
    /**
     * Filled only from the loaded shop data. It stays as the layout left it if the address is
     * missing.
     */
    private TextView addressView;

    private RelativeLayout qrCodeLayout;
    /**
     * Null until a response with code 0 is parsed. onClick reads it.
     */
    private ShopForNewAdapter shop;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. The fragment manager attaches the returned view.
        View view = inflater.inflate(R.layout.shoppingmall_shop_details, null);

        addressView = (TextView) view.findViewById(R.id.ordershopadress);

        qrCodeLayout = (RelativeLayout)view.findViewById(R.id.rl_showQRcode);
        // Both clickable views go to this fragment's onClick, which tells them apart by view id.
        qrCodeLayout.setOnClickListener(this);

        view.findViewById(R.id.iv_call).setOnClickListener(this);


        // The request is asynchronous, so the view is returned before any shop data arrives.
        loadShop(16842960L);

        return view;
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        // Ignores clicks until loadShop has produced a shop.
        if (shop == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_call:
                // The loader stores an empty string in its else branch when it has no phone, and
                // that case shows a toast instead of opening the dialer.
                if ("".equals(shop.getLinkphone())) {
                    Toast.makeText(getActivity(), "该商家没有预留电话", Toast.LENGTH_SHORT).show();
                } else {
                    // ACTION_DIAL opens the dialer with the number filled in and lets the user
                    // place the call, so no call permission is needed.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + shop.getLinkphone());
                    intent.setData(data);
                    startActivity(intent);
                }
                break;
            case R.id.rl_showQRcode:
                // A JSON null read with getString comes back as the text "null", so that value
                // counts as no QR code, like an empty one.
                if (shop.getQrcode().equals("null") || shop.getQrcode() == null || shop.getQrcode().isEmpty()) {
                    Toast.makeText(getActivity(), "该商家没有设置二维码", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    /**
     * 加载店铺信息
     *
     * @param shopid
     */
    private void loadShop(long shopid) {
        // Uses the shared request queue from the VolleyManager singleton instead of creating a new
        // one for each load.
        RequestQueue requestQueue = VolleyManager.getInstance(getActivity()).getRequestQueue();

        // 发送post请求， 参数格式id:shopid
        JSONObject object = new JSONObject();
        try {
            // put declares the checked JSONException, so it has to be caught here.
            object.put("id", shopid);

        } catch (Exception e) {
            e.printStackTrace();
        }

        String jsonString = object.toString();

        // The JSON is URL-encoded and appended to the URL, so the POST carries its parameter in
        // the query string. For example {"id":5} becomes %7B%22id%22%3A5%7D.
        String url = Common.getShopAndInfoById()
                + URLEncoder.encode(object.toString());

        Request request = new StringRequest(
                Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A null or empty body is ignored without any message.
                        if (response != null && response.length() > 0) {
                            try {
                                JSONObject object = new JSONObject(response);
                                System.out.println(response);
                                // Only code 0 is handled. Any other code leaves shop unchanged.
                                int id = object.getInt("code");

                                if (id == 0) {
                                    JSONObject dataObject = object.getJSONObject("data");
                                    // The shop fields are nested under data.shop.
                                    JSONObject entity = dataObject.getJSONObject("shop");

                                    // shop is assigned before its fields are filled. If a later
                                    // get throws, shop keeps only the fields set before that
                                    // point, and onClick will use it.
                                    shop = new ShopForNewAdapter();
                                    shop.setId(entity.getInt("id"));

                                    shop.setUserid(entity.getInt("userid"));
                                    if (entity.getString("shopname") != null && entity.getString("shopname") != "") {
                                        shop.setShopname(entity.getString("shopname"));
                                    }
                                    if (entity.getString("address") != null && entity.getString("address") != "") {
                                        shop.setAddress(entity.getString("address"));
                                        // The only place where the loaded data reaches the UI.
                                        addressView.setText(shop.getAddress());
                                    } else {
                                        // Stores an empty string so later reads of the address
                                        // never see null.
                                        shop.setAddress("");//数据库中没有地址就不给地址
                                    }
                                    shop.setCategory(entity.getInt("category"));
                                    if (entity.getString("linkman") != null && entity.getString("linkman") != "") {
                                        shop.setLinkman(entity.getString("linkman"));
                                    } else {
                                        shop.setLinkman("");
                                    }
                                    if (entity.getString("linkphone") != null && entity.getString("linkphone") != "") {
                                        shop.setLinkphone(entity.getString("linkphone"));
                                    } else {
                                        shop.setLinkphone("");
                                    }
                                    if (entity.getString("ordertel") != null && entity.getString("ordertel") != "") {
                                        shop.setOrdertel(entity.getString("ordertel"));
                                    } else {
                                        shop.setOrdertel("");
                                    }
                                    if (entity.getString("orderphone") != null && entity.getString("orderphone") != "") {
                                        shop.setOrderphone(entity.getString("orderphone"));
                                    } else {
                                        shop.setOrderphone("");
                                    }
                                    // getInt would throw on a JSON null. The text "null" is
                                    // checked first and mapped to type 0.
                                    if (entity.getString("type").equals("null")) {
                                        shop.setType(0);
                                    } else {
                                        shop.setType(entity.getInt("type"));
                                    }
                                    if (entity.getString("shophours") != null && entity.getString("shophours") != "") {
                                        shop.setShophours(entity.getString("shophours"));
                                    } else {
                                        shop.setShophours("");
                                    }
                                    if (entity.getString("imagesrc") != null && entity.getString("imagesrc") != "") {
                                        shop.setImagesrc(entity.getString("imagesrc"));

                                    } else {
                                        shop.setImagesrc("");
                                    }
                                    if (entity.getString("qrcode") != null && entity.getString("qrcode") != "") {
                                        // The text is stored as read, including "null", which
                                        // onClick treats as no QR code.
                                        shop.setQrcode(entity.getString("qrcode"));
                                    } else {
                                        shop.setQrcode("");
                                    }

                                }
                            } catch (Exception e) {
                                // Parse errors are only printed, and the user gets no message.
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println("OrderIndexActivity,"+error.getLocalizedMessage());
                // The error can arrive after the fragment has been detached. With no activity
                // there is no context for the toast.
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "服务器忙,请重试", Toast.LENGTH_SHORT)
                        .show();
            }
        });
        // Only queues the request. Both listeners run later, after onCreateView has returned.
        requestQueue.add(request);
    }
}
