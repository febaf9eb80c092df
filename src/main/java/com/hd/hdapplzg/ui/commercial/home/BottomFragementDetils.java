/*
 * Shows a take-out shop's details screen by inflating a layout and keeping its address and
 * send-time text views, and can fetch the shop's full record from the server. loadShopDetail
 * builds a JSON object with a fixed shop id, URL-encodes it onto the address from
 * Common.getshopAllMessage(), and posts it through the Volley queue from VolleyManager. When the
 * reply has code 0, the listener copies the data object's fields into a ShopInfo and an
 * OrderIndexNear and stores both in the shopInfoShop field. A network failure shows a short toast
 * instead.
 */
package com.hd.hdapplzg.ui.commercial.home;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.common.Common;
import com.hd.hdapplzg.domain.OrderIndexNear;
import com.hd.hdapplzg.domain.ShopInfo;
import com.hd.hdapplzg.domain.ShopInfoShop;
import com.hd.hdapplzg.utils.VolleyManager;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * @func 外卖店详情
 */
public class BottomFragementDetils extends Fragment implements  View.OnClickListener{
    private TextView shopAddress;  //店铺地址
    private TextView sendTime; // 起送时间

    /**
     * Holder for the parsed shop record; the response listener replaces its ShopInfo and
     * OrderIndexNear parts only after every field of a reply has been read.
     */
    private ShopInfoShop shopInfoShop = new ShopInfoShop();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing null as the parent means the layout's root is neither attached nor given layout
        // parameters from container; the fragment framework attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.orderoutshop_belowdetails, null);
        shopAddress = (TextView) rootView.findViewById(R.id.ordershopadress);
        sendTime = (TextView) rootView.findViewById(R.id.sendtime);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }
    //  获取商家的详细信息
    private void loadShopDetail() {
        RequestQueue queue = VolleyManager.getInstance(getActivity()).getRequestQueue();
        JSONObject jsonParams =new JSONObject();
        try {
            // put declares a checked JSONException, hence the try; if it failed, the trace is
            // printed and the request still goes out with an empty object.
            jsonParams.put("id", 37); // 写死
        } catch (Exception e) {
            e.printStackTrace();
        }
        jsonParams.toString();
        // The parameters travel in the URL query: {"id":37} is encoded with the platform default
        // charset to %7B%22id%22%3A37%7D and appended to the base address.
        String url = Common.getshopAllMessage() + URLEncoder.encode(jsonParams.toString());
        StringRequest jsonObjRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A null or empty reply is ignored without any message.
                        if(response != null && response.length() > 0) {
                            try {
                                JSONObject jsonObjectJson = new JSONObject(response);
                                // Only code 0 is parsed; any other code just prints a line to
                                // standard output and leaves shopInfoShop as it was.
                                if (jsonObjectJson.getInt("code") == 0) {
                                    JSONObject jsondata = jsonObjectJson.getJSONObject("data");
                                    OrderIndexNear orderIndexNear = new OrderIndexNear();
                                        ShopInfo shopInfoInfo =new ShopInfo();
                                      // Each getInt, getString or getBoolean throws JSONException
                                      // when its key is absent or of the wrong type, jumping to
                                      // the catch below; since shopInfoShop is assigned only after
                                      // all reads, a reply missing one field stores nothing.
                                      shopInfoInfo.setId(jsondata.getInt("id"));
                                      shopInfoInfo.setShopid(jsondata.getInt("shopid"));
                                      shopInfoInfo.setScope(jsondata.getString("scope"));
                                      shopInfoInfo.setBegingive(jsondata.getInt("begingive"));
                                      shopInfoInfo.setSendtime(jsondata.getInt("sendtime"));
                                      shopInfoInfo.setPacking(jsondata.getInt("packing"));
                                      shopInfoInfo.setThorn(jsondata.getInt("thorn"));
                                      shopInfoInfo.setShopcondition(jsondata.getString("shopcondition"));
                                      shopInfoInfo.setContent(jsondata.getInt("content"));
                                      shopInfoInfo.setFree(jsondata.getInt("free"));
                                      shopInfoInfo.setSale(jsondata.getInt("sale"));
                                      shopInfoInfo.setOther(jsondata.getString("other"));
                                      shopInfoInfo.setPlace(jsondata.getString("place"));
                                      shopInfoInfo.setPlaceFee(jsondata.getInt("placeFee"));
                                      shopInfoInfo.setRoom(jsondata.getInt("room"));
                                      shopInfoInfo.setRoomNum(jsondata.getInt("roomNum"));
                                      shopInfoInfo.setRoomFee(jsondata.getString("roomFee"));
                                      shopInfoInfo.setAir(jsondata.getString("air"));
                                      shopInfoInfo.setCreatetime(jsondata.getInt("createtime"));
                                      shopInfoInfo.setUpdatetime(jsondata.getInt("updatetime"));
                                      shopInfoInfo.setDeleted(jsondata.getBoolean("deleted"));

                                    // Both objects are read from the same data object, so the
                                    // reply must carry the listing keys too; id is read here as a
                                    // long, while ShopInfo took it as an int.
                                    orderIndexNear.setId(jsondata.getLong("id"));
                                    orderIndexNear.setUserid(jsondata.getInt("userid"));
                                    orderIndexNear.setLongitude(jsondata.getString("longitude"));
                                    orderIndexNear.setLatitude(jsondata.getString("latitude"));
                                    orderIndexNear.setShopname(jsondata.getString("shopname"));
                                    orderIndexNear.setAddress(jsondata.getString("address"));
                                    orderIndexNear.setCategory(jsondata.getInt("category"));
                                    orderIndexNear.setLinkman(jsondata.getString("linkman"));
                                    orderIndexNear.setLinkphone(jsondata.getString("linkphone"));
                                    orderIndexNear.setOrdertel(jsondata.getString("ordertel"));
                                    orderIndexNear.setOrderphone(jsondata.getString("orderphone"));
                                    orderIndexNear.setType(jsondata.getInt("type"));
                                    orderIndexNear.setCuisine(jsondata.getInt("cuisine"));
                                    orderIndexNear.setShophours(jsondata.getString("shophours"));
                                    orderIndexNear.setConsume(jsondata.getString("consume"));
                                  // 把数据set到ShopInfoShop中去
                                  shopInfoShop.setShopinfo(shopInfoInfo);
                                  shopInfoShop.setOrderIndexNear(orderIndexNear);

                                } else {
                                    // 失败
                                    System.out.println("id为空");
                                }
                            } catch (Exception e) {
                                // Parse errors are only logged; unlike network errors, the user
                                // sees no message.
                                e.printStackTrace();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Covers Volley failures such as timeouts or HTTP errors; the text asks
                        // the user to retry, but nothing here repeats the request.
                        Toast.makeText(getActivity(), "服务器忙,请重试", Toast.LENGTH_SHORT).show();
                    }
                });
        // Adding to the queue returns at once; the listeners run when the reply arrives, so new
        // shopInfoShop values exist only after that.
        queue.add(jsonObjRequest);
    }
}
