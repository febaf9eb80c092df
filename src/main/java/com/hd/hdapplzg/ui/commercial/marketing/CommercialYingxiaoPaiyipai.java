/*
 * Shows the merchant's list of products flagged for 拍一拍 and lets the merchant add products to it
 * or remove them. Adding starts at the add button, which opens the goods manager in picking mode.
 * The picked product returns through onActivityResult, is checked by id against the in-memory
 * list, and is passed to addProduct, which sends ispat=1 to the server and appends the product
 * locally only after a success reply. Removing starts with a long press and a confirmation dialog;
 * removeProduct sends ispat=0 and drops the pressed row only after the server answers code 0. The
 * merchant category read in onCreate chooses the endpoint for both requests.
 */
package com.hd.hdapplzg.ui.commercial.marketing;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.adapter.GoodsAdapter3;
import com.hd.hdapplzg.app.AppContext;
import com.hd.hdapplzg.base.NewBaseActivity;
import com.hd.hdapplzg.common.Common;
import com.hd.hdapplzg.domain.Product;
import com.hd.hdapplzg.domain.User;
import com.hd.hdapplzg.ui.commercial.commodity.CommercialGoodsManageActivity;
import com.hd.hdapplzg.utils.VolleyManager;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 拍一拍
 */

public class CommercialYingxiaoPaiyipai extends NewBaseActivity implements View.OnClickListener,
        AdapterView.OnItemLongClickListener {

    /**
     * Products currently shown. Entries are added or removed only inside a response handler whose
     * reply carries code 0, so a failed request leaves the list as it was.
     */
    private ArrayList<Product> products = new ArrayList<Product>();
    /**
     * Set by onActivityResult while it searches products for the picked id, and reset to false
     * before every search so an earlier duplicate can't block a later pick.
     */
    private boolean duplicateFound;
    /**
     * Merchant category of the logged-in user. It picks the request in addProduct and
     * removeProduct: 1 uses the food-status URL, 2 uses the raw-material URL, and 3 shows a
     * not-supported toast. Any other value makes both methods do nothing.
     */
    private Integer category;
    private AppContext appContext;
    private User currentUser;
    private ListView productList;
    private Button addButton;
    private GoodsAdapter3 adapter;
    private ImageView backButton;
    private TextView titleView;
    private ImageView emptyView;
    /**
     * Static flag that outlives this activity instance. When onResume finds it true it empties the
     * local list, and it is cleared on every resume, so each setting causes at most one wipe.
     */
    public static boolean refreshOnResume = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getLoginUser must return a user here, because its category is read without a null check
        // and later compared as an unboxed int.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commercial_yingxiao_paiyipai);
        appContext = (AppContext) getApplicationContext();
        currentUser = appContext.getLoginUser();
        category = currentUser.getCategory();
        initViews();
    }

    @Override
    protected void onResume() {

        if (refreshOnResume) {
            this.products.clear();
        }
        refreshOnResume = false;

        super.onResume();
    }

    private void initViews() {
        productList = (ListView) findViewById(R.id.lv_Yingxiao_Paiyipai);
        emptyView = (ImageView) findViewById(R.id.tv_nodata);

        addButton = (Button) findViewById(R.id.btn_Yingxiao_paiyipai);
        titleView = (TextView) findViewById(R.id.tv_head_name);
        backButton = (ImageView) findViewById(R.id.iv_back);
        // A long press on a row opens the removal dialog, while the title text and the back arrow
        // both simply close the screen.
        productList.setOnItemLongClickListener(this);
        titleView.setText("拍一拍商品");
        titleView.setOnClickListener(this);
        backButton.setOnClickListener(this);

        new Bundle().getString("");

        addButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_head_name:
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_Yingxiao_paiyipai:
                // Opens the goods manager with "ispai" set to true and request code 201. The
                // chosen product arrives in onActivityResult, which tests for result code 201
                // rather than for the request code.
                Intent i = new Intent(CommercialYingxiaoPaiyipai.this,
                        CommercialGoodsManageActivity.class);
                i.putExtra("ispai", true);
                startActivityForResult(i, 201);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
                                   final int position, long arg3) {

        // position is captured as final, so the confirm handler reads products.get(position) only
        // when the user taps confirm and passes that same index on to removeProduct.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("将从拍一拍中移除");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                removeProduct(products.get(position).getId(), position);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create();
        builder.show();
        // Returning true marks the long press as consumed, so no ordinary item click is delivered
        // after it.
        return true;
    }

    /**
     * Clears the product's flag on the server by sending its id with ispat 0, then removes the row
     * at position once the reply parses with code 0. For example, a long press on the second row
     * holding id 57 builds {"id":57,"ispat":0}. For category 1 that text goes onto the food-status
     * URL, and on success products.remove(1) shifts the later rows up.
     */
    private void removeProduct(long id, final int position) {
        if (category == 1) {
            RequestQueue queue = VolleyManager.getInstance(this).getRequestQueue();
            JSONObject params = new JSONObject();
            try {
                params.put("id", id);
                params.put("ispat", 0);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // For category 1 the JSON text is appended to the URL exactly as built, without
            // encoding. All request data travel in the URL, since this StringRequest sets no body
            // parameters.
            String reqUrl = Common.updateFoodStatus() + params.toString();

            StringRequest request = new StringRequest(Method.POST, reqUrl, new Response.Listener<String>() {

                @Override
                public void onResponse(String arg0) {
                    // A null or empty reply is dropped without any message. A reply that isn't
                    // JSON or lacks an integer "code" throws inside the try and is only printed,
                    // so the user sees nothing either way.
                    if (arg0 != null && arg0.length() > 0) {
                        try {
                            JSONObject obj = new JSONObject(arg0);
                            System.out.println(arg0);
                            Log.i("OrderOrder", arg0);
                            int code = obj.getInt("code");
                            // Code 0 is the only success value. Any other code leaves the list
                            // unchanged and shows the busy toast.
                            if (code == 0) {
                                products.remove(position);
                                Toast.makeText(CommercialYingxiaoPaiyipai.this, "已移除拍一拍",
                                        Toast.LENGTH_SHORT).show();
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                } else {
                                    productList.setAdapter(adapter);
                                }
                            } else {
                                Toast.makeText(CommercialYingxiaoPaiyipai.this, "网络繁忙，请稍后再试",
                                        Toast.LENGTH_SHORT).show();
                                System.out.println("id为空");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError arg0) {
                    System.out.println("CommercialYingxiaoPaiyipai,"
                            + arg0.getLocalizedMessage());
                    Toast.makeText(CommercialYingxiaoPaiyipai.this, "服务器忙,请重试",
                            Toast.LENGTH_SHORT).show();

                }
            });
            queue.add(request);
        } else if (category == 2) {
            RequestQueue queue = VolleyManager.getInstance(this).getRequestQueue();
            JSONObject params = new JSONObject();
            try {
                params.put("id", id);
                params.put("ispat", 0);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // For category 2 the JSON is URL-encoded before being appended. For example,
            // {"id":57,"ispat":0} becomes %7B%22id%22%3A57%2C%22ispat%22%3A0%7D.
            String reqUrl = Common.updateShopRawmater() + URLEncoder.encode(params.toString());

            StringRequest request = new StringRequest(Method.POST, reqUrl, new Response.Listener<String>() {

                @Override
                public void onResponse(String arg0) {
                    if (arg0 != null && arg0.length() > 0) {
                        try {
                            JSONObject obj = new JSONObject(arg0);
                            System.out.println(arg0);
                            Log.i("OrderOrder", arg0);
                            int code = obj.getInt("code");
                            // Same success rule as category 1: the row is removed only for code 0.
                            if (code == 0) {
                                products.remove(position);
                                Toast.makeText(CommercialYingxiaoPaiyipai.this, "已移除拍一拍",
                                        Toast.LENGTH_SHORT).show();
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                } else {
                                    productList.setAdapter(adapter);
                                }
                            } else {
                                Toast.makeText(CommercialYingxiaoPaiyipai.this, "网络繁忙，请稍后再试",
                                        Toast.LENGTH_SHORT).show();
                                System.out.println("id为空");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError arg0) {
                    System.out.println("CommercialYingxiaoPaiyipai,"
                            + arg0.getLocalizedMessage());
                    Toast.makeText(CommercialYingxiaoPaiyipai.this, "服务器忙,请重试",
                            Toast.LENGTH_SHORT).show();

                }
            });
            queue.add(request);
        } else if (category == 3) {
            // service
            Toast.makeText(this, "暂不支持服务类商家操作", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker must finish with result code 201 and put a Serializable Product under
        // "product". Any other result code, or a null intent, is ignored without a message.
        if (data != null && resultCode == 201) {
            Product product = (Product) data.getSerializableExtra("product");
            duplicateFound = false;
            // The picked id is compared as a long with every entry. With list ids 5 and 9 and a
            // picked id of 9, duplicateFound becomes true, a toast appears and no request is sent.
            // The loop keeps going after a match, so the toast repeats for each matching entry.
            long temp = product.getId().longValue();
            if (products.size() > 0) {
                for (int i = 0; i < products.size(); i++) {
                    if (products.get(i).getId().longValue() == temp) {
                        duplicateFound = true;
                        Toast.makeText(this, "亲~ 您已添加该商品了哦 ", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            // The request is sent only when no list entry shares the id. Duplicates are caught on
            // the client before the server is asked.
            if (!duplicateFound) {
                addProduct(product);
            }
        }
    }

    /**
     * Sets the product's flag on the server by sending its id with ispat 1, and appends the
     * product to products only after a code-0 reply. A failed request therefore leaves no local
     * entry, and the same product can be picked again without being reported as a duplicate. When
     * no adapter is set yet, the first success also shows the list and hides the empty-state
     * image.
     */
    private void addProduct(final Product product) {
        if (category == 1) {
            RequestQueue queue = VolleyManager.getInstance(this).getRequestQueue();
            JSONObject params = new JSONObject();
            try {
                params.put("id", product.getId());
                params.put("ispat", 1);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // As in removeProduct, category 1 appends the raw JSON text, for example
            // {"id":12,"ispat":1}, straight onto the food-status URL.
            String reqUrl = Common.updateFoodStatus() + params.toString();

            StringRequest request = new StringRequest(Method.POST, reqUrl, new Response.Listener<String>() {

                @Override
                public void onResponse(String arg0) {
                    if (arg0 != null && arg0.length() > 0) {
                        try {
                            JSONObject obj = new JSONObject(arg0);
                            System.out.println(arg0);
                            Log.i("OrderOrder", arg0);
                            int code = obj.getInt("code");
                            // Code 0 is the only success value. Any other code shows the busy
                            // toast and nothing is added.
                            if (code == 0) {
                                Log.v("zhangsan", "添加成功");
                                products.add(product);
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                } else {
                                    productList.setVisibility(View.VISIBLE);
                                    emptyView.setVisibility(View.GONE);
                                    productList.setAdapter(adapter);
                                }
                            } else {
                                Toast.makeText(CommercialYingxiaoPaiyipai.this, "网络繁忙，请稍后再试",
                                        Toast.LENGTH_SHORT).show();
                                System.out.println("id为空");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError arg0) {
                    System.out.println("CommercialYingxiaoPaiyipai,"
                            + arg0.getLocalizedMessage());
                    Toast.makeText(CommercialYingxiaoPaiyipai.this, "服务器忙,请重试",
                            Toast.LENGTH_SHORT).show();

                }
            });
            queue.add(request);
        } else if (category == 2) {
            RequestQueue queue = VolleyManager.getInstance(this).getRequestQueue();
            JSONObject params = new JSONObject();
            try {
                params.put("id", product.getId());
                params.put("ispat", 1);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Category 2 URL-encodes the same payload before appending it to the raw-material URL.
            String reqUrl = Common.updateShopRawmater() + URLEncoder.encode(params.toString());

            StringRequest request = new StringRequest(Method.POST, reqUrl, new Response.Listener<String>() {

                @Override
                public void onResponse(String arg0) {
                    if (arg0 != null && arg0.length() > 0) {
                        try {
                            JSONObject obj = new JSONObject(arg0);
                            System.out.println(arg0);
                            Log.i("OrderOrder", arg0);
                            int code = obj.getInt("code");
                            // The product is appended only on code 0, which keeps the local list
                            // matched to the server flag.
                            if (code == 0) {
                                products.add(product);
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                } else {
                                    productList.setVisibility(View.VISIBLE);
                                    emptyView.setVisibility(View.GONE);
                                    productList.setAdapter(adapter);
                                }
                            } else {
                                Toast.makeText(CommercialYingxiaoPaiyipai.this, "网络繁忙，请稍后再试",
                                        Toast.LENGTH_SHORT).show();
                                System.out.println("id为空");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError arg0) {
                    System.out.println("CommercialYingxiaoPaiyipai,"
                            + arg0.getLocalizedMessage());
                    Toast.makeText(CommercialYingxiaoPaiyipai.this, "服务器忙,请重试",
                            Toast.LENGTH_SHORT).show();

                }
            });
            queue.add(request);
        } else if (category == 3) {
            // service
            Toast.makeText(this, "暂不支持服务类商家操作", Toast.LENGTH_SHORT).show();
        }
    }
}
