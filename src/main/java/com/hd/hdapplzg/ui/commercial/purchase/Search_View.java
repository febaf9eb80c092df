/*
 * Search screen view that inflates its own layout, keeps a local history of keywords in the
 * records table and runs a goods search in one of three modes. Typing filters the history by
 * substring, and tapping a history row copies it into the box. Enter or the search button stores
 * the trimmed keyword if it is new. The button then calls the ApiClient method for the current
 * searchType, and opens CommerciaPurchasesearchActivity only if goods come back. The three tab
 * layouts set searchType and move the highlight.
 */
package com.hd.hdapplzg.ui.commercial.purchase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.app.AppContext;
import com.hd.hdapplzg.bean.yzxbean.goodsList;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.domain.User;

public class Search_View extends LinearLayout {
    private EditText searchInput;
    private TextView clearView;
    private ImageView backButton;
    private Search_Listview resultList;
    private TextView searchButton;
    private TextView tipView;
    private RecordDbHelper dbHelper;
    private SQLiteDatabase database;
    private BaseAdapter adapter;
    private Context context;
    private RelativeLayout nameTab;
    private RelativeLayout brandTab;
    private RelativeLayout manufacturerTab;
    private TextView firstLabel;
    private TextView secondLabel;
    public AppContext appContext;
    //1，默认，按商品名称查询
    //2，按品牌名称查询
    //3，按厂商名称查询
    private int searchType=1;
    /**
     * All three constructors store the context and call setupListeners, which inflates the layout,
     * so the view is complete as soon as it is built.
     */
    public Search_View(Context context) {
        super(context);
        this.context = context;
        setupListeners();
    }

    public Search_View(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setupListeners();
    }

    public Search_View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setupListeners();
    }

    public User user;
    /**
     * bindViews has to run first because every listener below is attached to a view it finds;
     * dbHelper must exist before the first loadRecords, which shows the full history.
     */
    private void setupListeners() {
        bindViews();

        dbHelper = new RecordDbHelper(context);
        loadRecords("");

        clearView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes every row, then reloads with an empty key so the list shows the now
                // empty table.
                clearRecords();
                loadRecords("");
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() == 0) {
                    tipView.setText("");
                } else {
                    tipView.setText("");
                }

                // Each edit re-queries the history with the untrimmed text as a substring filter,
                // so emptying the box lists all records again.
                final String key = searchInput.getText().toString();
                loadRecords(key);
            }
        });

        searchInput.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter is handled, so one press stores the keyword once
                // rather than twice.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    String name = searchInput.getText().toString().trim();
                    // hasRecord compares exactly, so a keyword already in the table is not stored
                    // again; after an insert the list is reloaded unfiltered.
                    boolean isHad = hasRecord(name);
                    if (!isHad) {
                        insertRecord(searchInput.getText().toString().trim());
                        loadRecords("");
                    }
                    Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                }

                // Returning false lets the EditText continue with its own key handling.
                return false;
            }
        });

        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the row text from the same view id that loadRecords binds the name column
                // to, so the two ids must stay in sync. setText also fires the TextWatcher, which
                // refilters the list by the chosen keyword.
                String value = ((TextView) view.findViewById(R.id.aaaaaaaaaa)).getText().toString();
                searchInput.setText(value);
                searchInput.setSelection(value.length());

                Toast.makeText(context, value, Toast.LENGTH_SHORT).show();
            }
        });

        searchButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The emptiness test uses the untrimmed text, so input of only spaces passes it
                // and both the stored keyword and wid are then empty.
                if(!searchInput.getText().toString().equals("")){
                    String name=searchInput.getText().toString().trim();
                    boolean isHad=hasRecord(name);
                    if(!isHad){
                        insertRecord(searchInput.getText().toString().trim());
                        loadRecords("");
                    }
                    // wid is final so the anonymous callbacks below can pass it on to the next
                    // screen.
                    final String wid=searchInput.getText().toString().trim();
                    // searchType is only ever set to 1, 2 or 3 by the tabs; a value outside those
                    // sends no request.
                    switch (searchType){
                        case 1:
                            // The region ids are read from static fields of
                            // CommerciaPurchaseActivity when the button is tapped, and the
                            // category type and store id are sent as text.
                            ApiClient.searchGoodsList(CommerciaPurchaseActivity.provinceId, CommerciaPurchaseActivity.cityId, CommerciaPurchaseActivity.areaId, "" + user.getCategory_type(),"", "", wid, user.getStore_id()+"",new ResultCallback<goodsList>() {
                                @Override
                                public void onResult(goodsList result) {
                                    // The next screen opens only when the status text equals "200"
                                    // and the goods list is non-null and non-empty; it receives
                                    // the mode under "search" and the keyword under "name".
                                    if(result.getStatus().equals("200")){
                                        if(result.getGoodsListDTO() != null&&result.getGoodsListDTO().size()>0){
                                        context.startActivity(new Intent(context, CommerciaPurchasesearchActivity.class).putExtra("search",1).putExtra("name",wid));
                                        }else {
                                            Toast.makeText(context,"",Toast.LENGTH_SHORT).show();
                                        }
                                    }else{
                                        Toast.makeText(context,"",Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                            break;
                        // Brand mode calls filterGoodsList and handles the reply the same way,
                        // passing 2 as the "search" extra.
                        case 2:
                            ApiClient.filterGoodsList(CommerciaPurchaseActivity.provinceId, CommerciaPurchaseActivity.cityId, CommerciaPurchaseActivity.areaId, "" + user.getCategory_type(),"1", "1", wid, user.getStore_id()+"",new ResultCallback<goodsList>() {
                                @Override
                                public void onResult(goodsList result) {
                                    if(result.getStatus().equals("200")){
                                        if(result.getGoodsListDTO() != null&&result.getGoodsListDTO().size()>0){
                                            context.startActivity(new Intent(context,CommerciaPurchasesearchActivity.class).putExtra("search",2).putExtra("name",wid));
                                        }else {
                                            Toast.makeText(context,"",Toast.LENGTH_SHORT).show();
                                        }
                                    }else{
                                        Toast.makeText(context,"",Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                            break;
                        // Manufacturer mode calls listGoods with the same arguments as brand mode
                        // and passes 3 as the "search" extra.
                        case 3:
                            ApiClient.listGoods(CommerciaPurchaseActivity.provinceId, CommerciaPurchaseActivity.cityId, CommerciaPurchaseActivity.areaId, "" + user.getCategory_type(),"1", "1", wid, user.getStore_id()+"",new ResultCallback<goodsList>() {
                                @Override
                                public void onResult(goodsList result) {
                                    if(result.getStatus().equals("200")){
                                        if(result.getGoodsListDTO() != null&&result.getGoodsListDTO().size()>0){
                                            context.startActivity(new Intent(context,CommerciaPurchasesearchActivity.class).putExtra("search",3).putExtra("name",wid));
                                        }else {
                                            Toast.makeText(context,"",Toast.LENGTH_SHORT).show();
                                        }
                                    }else{
                                        Toast.makeText(context,"",Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                            break;
                    }
                }else{
                    Toast.makeText(context,"",Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The cast requires the view to be built with an Activity context; finishing that activity
        // closes the search screen.
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        });

        // Each tab paints itself 0xffeeeeee, paints the other two white and sets searchType; the
        // choice takes effect at the next search-button tap, not at once.
        nameTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                nameTab.setBackgroundColor(0xffeeeeee);
                brandTab.setBackgroundColor(Color.WHITE);
                manufacturerTab.setBackgroundColor(Color.WHITE);
                searchType=1;
            }
        });
        brandTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                nameTab.setBackgroundColor(Color.WHITE);
                brandTab.setBackgroundColor(0xffeeeeee);
                manufacturerTab.setBackgroundColor(Color.WHITE);
                searchType=2;
            }
        });
        manufacturerTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                nameTab.setBackgroundColor(Color.WHITE);
                brandTab.setBackgroundColor(Color.WHITE);
                manufacturerTab.setBackgroundColor(0xffeeeeee);
                searchType=3;
            }
        });
    }

    private void bindViews() {
        // Inflates search_layout with this view as parent, so the findViewById calls below find
        // the inflated children.
        LayoutInflater.from(context).inflate(R.layout.search_layout, this);
        // The application object must be an AppContext or this cast throws; user holds whatever
        // getLoginUser returns at construction.
        appContext= (AppContext) context.getApplicationContext();
        user= appContext.getLoginUser();
        searchInput = (EditText) findViewById(R.id.et_search);
        // Moves the cursor to the end of any text the layout presets.
        searchInput.setSelection(searchInput.getText().toString().length());
        clearView = (TextView) findViewById(R.id.tv_clear);
        tipView = (TextView) findViewById(R.id.tv_tip);
        backButton = (ImageView) findViewById(R.id.iv_back_sou);
        resultList = (Search_Listview) findViewById(R.id.listView);
        searchButton = (TextView) findViewById(R.id.iv_search);
        nameTab= (RelativeLayout)findViewById(R.id.search_name);
        brandTab= (RelativeLayout)findViewById(R.id.search_name_brand);
        manufacturerTab= (RelativeLayout)findViewById(R.id.search_name_Manufacturers);
        // Starts with the name tab highlighted to match the default searchType of 1.
        nameTab.setBackgroundColor(0xffeeeeee);
        brandTab.setBackgroundColor(Color.WHITE);
        manufacturerTab.setBackgroundColor(Color.WHITE);
    }

    private void insertRecord(String key) {
        // Doubling single quotes keeps the keyword inside the quoted SQL literal (it's becomes
        // it''s); the other replacements double each slash and put a slash before % and [, the
        // same transformation loadRecords applies to its filter.
        key = key.replace("/", "//").replace("'", "''").replace("%", "/%").replace("[", "/[");
        database = dbHelper.getWritableDatabase();
        // The database is opened for each write and closed right after.
        database.execSQL("insert into records(name) values('" + key + "')");
        database.close();
    }

    private void loadRecords(String key) {
        // Same escaping as insertRecord, so a keyword containing a quote still forms a valid
        // literal inside the LIKE pattern.
        key = key.replace("/", "//").replace("'", "''").replace("%", "/%").replace("[", "/[");
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Aliasing id as _id gives the column name CursorAdapter requires; wrapping the key in %
        // matches it anywhere in the name, so an empty key matches every row, newest id first.
        Cursor cursor = db.rawQuery("select id as _id,name from records " +
                "where name like '%" + key + "%' " +
                "order by id desc ", null);
        // Every call builds a new adapter over a fresh cursor and replaces the old one; the name
        // column is shown in the aaaaaaaaaa view of simple_list_item_new.
        adapter = new SimpleCursorAdapter(context, R.layout.simple_list_item_new, cursor,
                new String[]{"name"},
                new int[]{R.id.aaaaaaaaaa},
                CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        resultList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private boolean hasRecord(String key) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Uses a bound argument, so the key is matched exactly as given, without the escaping the
        // other methods apply.
        Cursor cursor = db.rawQuery("select id as _id,name from records " +
                "where name =?", new String[]{key});
        // True when at least one row has exactly that name.
        return cursor.moveToNext();
    }

    private void clearRecords() {
        database = dbHelper.getWritableDatabase();
        // Removes every row but keeps the table.
        database.execSQL("delete from records");
        database.close();
    }
}
