/*
 * Lets a merchant drill down through up to four levels of mall categories in one list and returns
 * the chosen ids and names to the caller. Only merchants whose category is 2 take part: initData
 * loads the top level, and each row click in onItemClick stores that row's id and name, advances
 * the level field and asks for the next level. Each fetch (initDialog, requestOneCategories,
 * requestTwoCategories, isFastDoubleClick) fills the shared items list from the response's "data"
 * array. The activity finishes with result code 8001 when a fourth-level row is picked, or earlier
 * when a deeper level comes back empty.
 */
package com.hd.hdapplzg.ui.commercial.commodity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.adapter.OrderClassAdapter;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.common.Common;
import com.hd.hdapplzg.domain.Uploadfenlei;
import com.hd.hdapplzg.utils.VolleyManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pages through category levels 0 to 3 in a single ListView and reuses one items list for every
 * level.
 */
public class CommercialRealseActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private ImageView backButton;
    private TextView titleView, rightText;
    private Button actionButton;
    private ListView listView;
    private OrderClassAdapter adapter;
    private ArrayList<Uploadfenlei> items = new ArrayList<>();
    /**
     * level is the depth the list currently shows: 0 is the total categories, 1 to 3 the first,
     * second and third levels. category is the user's category, read once in initData.
     */
    private int level = 0, category;
    /**
     * Ids picked at each level, filled in order as the user drills down; any level not yet reached
     * is still null when the result is returned.
     */
    private Long totalId, oneId, twoId, threeId;
    /**
     * Display names paired with the ids above, stored from the same row at the same step.
     */
    private String totalName, oneName, twoName, threeName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commercial_realse;
    }

    @Override
    protected void initView() {
        // The right-hand header text is hidden because this screen has no action there.
        rightText = (TextView) findViewById(R.id.tv_commercial_right);
        rightText.setVisibility(View.INVISIBLE);
        listView = (ListView) findViewById(R.id.lv_goods_upload_fenlei);
        listView.setOnItemClickListener(this);
        listView.setOnItemClickListener(this);
        backButton = (ImageView) findViewById(R.id.iv_cpmmercial_back);
        titleView = (TextView) findViewById(R.id.tv_commercial_title);
        titleView.setText("选择总分类");
        // The title doubles as a back control: onHDClick finishes the activity on a click of
        // either the title or the back icon.
        titleView.setOnClickListener(this);
        backButton.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // Only category 2 loads the list; category 3 shows a toast saying this kind of merchant
        // isn't supported, and any other value leaves the list empty.
        category = user.getCategory();
        switch (category) {
            case 2:
                initDialog();
                break;
            case 3:
                Toast.makeText(this, "暂不支持服务类商家操作", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cpmmercial_back:
                finish();
                break;
            case R.id.tv_commercial_title:
                finish();
                break;
        }
    }

    //商城总分类
    private void initDialog() {
        // Fetches the top-level categories with no parameters; unlike the deeper fetches, an empty
        // answer here just leaves the list blank instead of finishing.
        RequestQueue queue = VolleyManager.getInstance(this).getRequestQueue();
        //分类
        String url = Common.findTotalCate();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                if (response != null && response.length() > 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        System.out.println(response);
                        int code = jsonObject.getInt("code");
                        // code 0 marks success; any other code shows a "network busy" toast and
                        // leaves items unchanged.
                        if (code == 0) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    Uploadfenlei uploadfenlei = new Uploadfenlei();
                                    uploadfenlei.setId(jsonObject1.getLong("id"));
                                    uploadfenlei.setUploadfenlei(jsonObject1.getString("name"));
                                    items.add(uploadfenlei);
                                }
                                // The adapter is attached only after parsing, so rows appear once
                                // per response and only when at least one category arrived.
                                if(items.size()>0){
                                    listView.setAdapter(adapter);
                                }
                            }
                        } else {
                            Toast.makeText(CommercialRealseActivity.this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
                            System.out.println("id为空");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error the user sees a "server busy" toast and the list
                // keeps whatever it showed before.
                System.out.println("UpdateProdsStatusActivity," + error.getLocalizedMessage());

                Toast.makeText(CommercialRealseActivity.this, "服务器忙,请重试", Toast.LENGTH_SHORT).show();
            }
        });
        queue.add(stringRequest);
    }

    /**
     * Advances the drill-down one level per click. Each case reads the row from items before
     * clearing it, then requests the next level, whose response refills the same list. For
     * example, clicking row 2 at level 1 stores items[2] as oneId and oneName, sets level to 2 and
     * calls requestTwoCategories.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks are ignored for every category other than 2, matching initData, which loads rows
        // only for category 2.
        if(category==2){
            switch (level){
                case 0:
                    titleView.setText("选择商城一级分类");
                    totalId=items.get(position).getId();
                    totalName=items.get(position).getUploadfenlei();
                    level=1;
                    // The list must be cleared after reading the clicked row and before the
                    // request, because the response appends to items and would otherwise mix two
                    // levels.
                    items.clear();
                    requestOneCategories();
                    break;
                case 1:
                    titleView.setText("选择商城二级分类");
                    oneId=items.get(position).getId();
                    oneName=items.get(position).getUploadfenlei();
                    level=2;
                    items.clear();
                    requestTwoCategories();
                    break;
                case 2:
                    titleView.setText("选择商城三级分类");
                    twoId=items.get(position).getId();
                    twoName=items.get(position).getUploadfenlei();
                    level=3;
                    items.clear();
                    // Despite its name, this call fetches the third-level categories under the
                    // chosen total, first and second ids.
                    isFastDoubleClick();
                    break;
                case 3:
                    threeId=items.get(position).getId();
                    threeName=items.get(position).getUploadfenlei();
                    // A fourth-level pick completes the path, so all four id and name pairs go
                    // back to the caller under result code 8001.
                    Intent intent=new Intent();
                    intent.putExtra("totalid",totalId);
                    intent.putExtra("totalname",totalName);
                    intent.putExtra("oneid",oneId);
                    intent.putExtra("onename",oneName);
                    intent.putExtra("twoid",twoId);
                    intent.putExtra("twoname",twoName);
                    intent.putExtra("threeid",threeId);
                    intent.putExtra("threename",threeName);
                    setResult(8001,intent);
                    finish();
                    break;
            }
        }

    }

    /**
     * Requests the third-level categories for the current totalId, oneId and twoId and either
     * shows them or finishes the activity when none exist.
     */
    private void isFastDoubleClick() {
        RequestQueue queue = VolleyManager.getInstance(this).getRequestQueue();
        JSONObject jsonObject=new JSONObject();

        try {
            // The ids are sent as a JSON object appended directly to the endpoint URL, e.g.
            // totalId 5, oneId 12, twoId 30 give the base URL followed by
            // {"tcid":5,"tpid":12,"tnpid":30}.
            jsonObject.put("tcid", totalId);
            jsonObject.put("tpid", oneId);
            jsonObject.put("tnpid", twoId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //分类
        String url = Common.findThreeCate()+jsonObject.toString();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                if (response != null && response.length() > 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        System.out.println(response);
                        int code = jsonObject.getInt("code");
                        if (code == 0) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    Uploadfenlei uploadfenlei = new Uploadfenlei();
                                    uploadfenlei.setId(jsonObject1.getLong("id"));
                                    uploadfenlei.setUploadfenlei(jsonObject1.getString("name"));
                                    items.add(uploadfenlei);
                                }
                            }
                            // Because items was cleared before this request, an empty list here
                            // means the chosen second-level category has no children.
                            if(items.size()>0){
                                listView.setAdapter(adapter);
                            }else{
                                // No third level exists, so the selection ends at the second level
                                // and threeId and threeName are sent as they stand, which is null
                                // unless set earlier.
                                Intent intent=new Intent();
                                intent.putExtra("totalid",totalId);
                                intent.putExtra("totalname",totalName);
                                intent.putExtra("oneid",oneId);
                                intent.putExtra("onename",oneName);
                                intent.putExtra("twoid",twoId);
                                intent.putExtra("twoname",twoName);
                                intent.putExtra("threeid",threeId);
                                intent.putExtra("threename",threeName);
                                setResult(8001,intent);
                                finish();
                            }
                        } else {
                            Toast.makeText(CommercialRealseActivity.this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
                            System.out.println("id为空");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println("UpdateProdsStatusActivity," + error.getLocalizedMessage());

                Toast.makeText(CommercialRealseActivity.this, "服务器忙,请重试", Toast.LENGTH_SHORT).show();

            }

        });

        queue.add(stringRequest);

    }

    /**
     * Requests the second-level categories under the chosen total and first-level ids; it has the
     * same empty-result rule as the third-level fetch.
     */
    private void requestTwoCategories(){
        RequestQueue queue = VolleyManager.getInstance(this).getRequestQueue();
        JSONObject jsonObject=new JSONObject();

        try {
            // Builds the query as JSON appended to the URL, e.g. {"tcid":5,"tpid":12} for totalId
            // 5 and oneId 12.
            jsonObject.put("tcid", totalId);
            jsonObject.put("tpid", oneId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //分类
        String url = Common.findTwoCate()+jsonObject.toString();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                if (response != null && response.length() > 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        System.out.println(response);
                        int code = jsonObject.getInt("code");
                        if (code == 0) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    Uploadfenlei uploadfenlei = new Uploadfenlei();
                                    uploadfenlei.setId(jsonObject1.getLong("id"));
                                    uploadfenlei.setUploadfenlei(jsonObject1.getString("name"));
                                    items.add(uploadfenlei);
                                }
                            }
                            // An empty answer means the first-level category has no children, so
                            // the activity returns the ids gathered so far instead of showing an
                            // empty list.
                            if(items.size()>0){
                                listView.setAdapter(adapter);
                            }else{
                                Intent intent=new Intent();
                                intent.putExtra("totalid",totalId);
                                intent.putExtra("totalname",totalName);
                                intent.putExtra("oneid",oneId);
                                intent.putExtra("onename",oneName);
                                intent.putExtra("twoid",twoId);
                                intent.putExtra("twoname",twoName);
                                intent.putExtra("threeid",threeId);
                                intent.putExtra("threename",threeName);
                                setResult(8001,intent);
                                finish();
                            }
                        } else {
                            Toast.makeText(CommercialRealseActivity.this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
                            System.out.println("id为空");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println("UpdateProdsStatusActivity," + error.getLocalizedMessage());

                Toast.makeText(CommercialRealseActivity.this, "服务器忙,请重试", Toast.LENGTH_SHORT).show();

            }

        });

        queue.add(stringRequest);

    }
    /**
     * Requests the first-level categories under the chosen total category, identified only by
     * tcid.
     */
    private void requestOneCategories(){
        RequestQueue queue = VolleyManager.getInstance(this).getRequestQueue();
        JSONObject jsonObject=new JSONObject();

        try {
            // Only the total id is known at this stage, e.g. totalId 5 yields {"tcid":5} appended
            // to the URL.
            jsonObject.put("tcid", totalId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //分类
        String url = Common.findOneCate()+jsonObject.toString();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                if (response != null && response.length() > 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        System.out.println(response);
                        int code = jsonObject.getInt("code");
                        if (code == 0) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    Uploadfenlei uploadfenlei = new Uploadfenlei();
                                    uploadfenlei.setId(jsonObject1.getLong("id"));
                                    uploadfenlei.setUploadfenlei(jsonObject1.getString("name"));
                                    items.add(uploadfenlei);
                                }
                            }
                            // If the total category has no first-level children, the result is
                            // returned right away, with only totalId and totalName filled in.
                            if(items.size()>0){
                                listView.setAdapter(adapter);
                            }else{
                                Intent intent=new Intent();
                                intent.putExtra("totalid",totalId);
                                intent.putExtra("totalname",totalName);
                                intent.putExtra("oneid",oneId);
                                intent.putExtra("onename",oneName);
                                intent.putExtra("twoid",twoId);
                                intent.putExtra("twoname",twoName);
                                intent.putExtra("threeid",threeId);
                                intent.putExtra("threename",threeName);
                                setResult(8001,intent);
                                finish();
                            }
                        } else {
                            Toast.makeText(CommercialRealseActivity.this, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
                            System.out.println("id为空");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println("UpdateProdsStatusActivity," + error.getLocalizedMessage());

                Toast.makeText(CommercialRealseActivity.this, "服务器忙,请重试", Toast.LENGTH_SHORT).show();

            }

        });

        queue.add(stringRequest);

    }
}
