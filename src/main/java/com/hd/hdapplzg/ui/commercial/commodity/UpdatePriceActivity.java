/*
 * Lets the shop user set a new price for one product. initData reads the product id, name and
 * current price from the intent and shows them in a prompt. Confirm checks that the input parses
 * as a double, then updatePrice sends the product id, the logged-in user's shop id and the price
 * in a Volley POST. Response code 0 closes the screen with a toast; a network error shows a retry
 * toast and keeps the screen open.
 */
package com.hd.hdapplzg.ui.commercial.commodity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.app.AppContext;
import com.hd.hdapplzg.base.BasetranActivity;
import com.hd.hdapplzg.common.Common;
import com.hd.hdapplzg.domain.User;
import com.hd.hdapplzg.utils.VolleyManager;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Contains : 修改商品价格
 */

public class UpdatePriceActivity extends BasetranActivity implements View.OnClickListener {
    private TextView oldPriceView;
    private EditText newPriceInput;
    private AppContext appContext;
    /**
     * Logged-in user from AppContext; updatePrice reads its shop id, so it must be set before
     * confirm is pressed.
     */
    private User currentUser;
    private Long productId;
    private String productName;
    private Double productPrice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_price;
    }

    @Override
    protected void initView() {
        oldPriceView = (TextView) findViewById(R.id.tv_old_price);
        newPriceInput = (EditText) findViewById(R.id.et_new);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        appContext = (AppContext) getApplicationContext();
        currentUser = appContext.getLoginUser();
        Intent intent = getIntent();
        // Missing extras fall back to id 0 and price 0.0; a missing name is printed as "null" by
        // the string concatenation below.
        productId = intent.getLongExtra("proid", 0l);
        productName = intent.getStringExtra("proname");
        productPrice = intent.getDoubleExtra("proprice", 0.0);
        oldPriceView.setText("将修改【"+productName+"】的价格【"+productPrice+"】为：");
    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // Empty text is caught here, and text that does not parse is caught below.
                if (TextUtils.isEmpty(newPriceInput.getText().toString()))
                    Toast.makeText(UpdatePriceActivity.this, "请输入新的价格", Toast.LENGTH_SHORT).show();
                else {
                    double newPrice;
                    try {
                        // Accepts any Java double literal, such as "12.5" or "1e2"; text like
                        // "abc" throws, shows the prompt toast, and the break skips the request.
                        newPrice = Double.valueOf(newPriceInput.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(UpdatePriceActivity.this, "请输入新的价格", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    updatePrice(newPrice);
                }
                break;
        }
    }

    private void updatePrice(final double price) {
        RequestQueue requestQueue = VolleyManager.getInstance(this).getRequestQueue();
        // A failing put is only printed, so the request still goes out with whatever keys were
        // added before it.
        JSONObject data = new JSONObject();
        try {
            data.put("proId", productId);
            data.put("shopId", currentUser.getShopId());
            data.put("price", price);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The whole JSON is URL-encoded and appended to the endpoint rather than sent as a body,
        // e.g. {"price":9.5} becomes %7B%22price%22%3A9.5%7D.
        String url = Common.updatePrice() + URLEncoder.encode(data.toString());
        StringRequest req = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // An empty or null response is ignored. Code 0 is success; any other code is only
                // logged and the screen stays open.
                if (s != null && s.length() > 0) {
                    try {
                        JSONObject jobj = new JSONObject(s);
                        System.out.println(s);
                        if (jobj.getInt("code") == 0) {
                            Toast.makeText(UpdatePriceActivity.this, "修改成功~", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            System.out.println("id为空");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network or server failure: the screen stays open so the user can press confirm
                // again.
                System.out.println("UpdatePriceActivity," + volleyError.getLocalizedMessage());
                Toast.makeText(UpdatePriceActivity.this, "服务器忙,请重试", Toast.LENGTH_SHORT).show();
            }
        });
        requestQueue.add(req);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached only by touches no child consumed, so tapping outside the controls closes the
        // screen.
        finish();
        return super.onTouchEvent(event);
    }

}
