/*
 * Shows a two-tab customer-service screen: one tab holds a RongIM conversation list and the other
 * a paged member list for the logged-in user's store. Tab clicks set tabMode, reset the paging
 * fields and call loadMembers, which appends each fetched page to members, the same list the
 * MemberAdapter draws from. Scrolling to the bottom loads the next page, with isLoading blocking
 * repeat requests until the callback returns. Pull-to-refresh goes through the handler. Results
 * from the member detail screen either remove one row or reload from page one.
 */
package com.hd.hdapplzg.ui.commercial.member;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.app.AppContext;
import com.hd.hdapplzg.adapter.MemberAdapter;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.bean.yzxbean.leaguer;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.domain.User;
import com.hd.hdapplzg.utils.AppPreferences;
import com.hd.hdapplzg.utils.LoadingDialog;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;

public class CommercialCustommerServiceActivity extends FragmentActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    /**
     * Message code the handler reacts to; onRefresh sends it.
     */
    private static final int MSG_REFRESH = 0x110;
    private ListView membersListView;
    private ImageView backButton;
    private TextView titleView;
    private View messageIndicator;
    private View memberIndicator;
    private TextView messageTab;
    private TextView memberTab;
    private ArrayList<User> users = new ArrayList<User>();
    private User currentUser;

    private Context context;
    private AppContext appContext;
    /**
     * In member mode a refresh clears the list, drops the footer and reloads page one, because
     * loadMembers appends rows rather than replacing them; in conversation mode only the spinner
     * is stopped.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_REFRESH:
                    if (tabMode == 1) {
                    }
                    if (tabMode == 2) {
                        members.clear();
                        membersListView.removeFooterView(loadMoreView);
                        pageIndex = 1;
                        loadMembers();
                    }
                    swipeRefreshLayout.setRefreshing(false);
                    break;
            }

        }
    };
    /**
     * One-based number of the next page to request; it moves forward only after a first page with
     * rows or a later page is added.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private LinearLayout loadMoreView;
    private MemberAdapter adapter;
    private LinearLayout conversationLayout;
    private LinearLayout newsLayout;
    private LinearLayout memberLayout;
    private CommercialCustommerHuiyuanFragment memberFragment;
    private TextView emptyView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private CommercialCustomerMessageFragment messageFragment;
    private TextView rightText;
    private LoadingDialog loadingDialog;
    /**
     * Rows from every page loaded so far; the adapter is built over this same list, so edits here
     * show after notifyDataSetChanged.
     */
    ArrayList<leaguer.DataBean> members = new ArrayList<>();
    ArrayList<leaguer.DataBean> pageData;
    /**
     * True when another page may be requested; the scroll listener sets it false before calling
     * loadMembers and the callback sets it true again on every outcome.
     */
    private Boolean isLoading = true;
    /**
     * Keeps initRongConversation to one run per activity instance, whether it comes from onCreate
     * or a tab click.
     */
    private boolean conversationLoaded = false;
    /**
     * 1 means the conversation tab is active, 2 the member tab; the refresh handler checks it.
     */
    private int tabMode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conversationlist);
        context = this.getApplicationContext();
        appContext = (AppContext) this.getApplicationContext();
        currentUser = appContext.getLoginUser();
        loadingDialog = new LoadingDialog(this);
        initViews();
        // Starts on the conversation tab: highlighted label and indicator, and only the
        // conversation layout visible.
        messageTab.setTextColor(Color.parseColor("#f9880f"));
        memberTab.setTextColor(Color.BLACK);
        messageIndicator.setBackgroundColor(getResources().getColor(R.color.orange));
        memberIndicator.setBackgroundColor(getResources().getColor(R.color.gray_index_listview_menshi));
        hideAllViews();
        conversationLayout.setVisibility(View.VISIBLE);

        if (!conversationLoaded) {
            initRongConversation();
            conversationLoaded = true;
        }
    }

    /**
     * Requests page pageIndex of pageSize rows for the user's store and merges it into members;
     * the loading dialog is shown only for page one, but every branch of the callback dismisses
     * it.
     */
    private void loadMembers() {
        // Redraws first so a list that callers just cleared appears empty while the request is in
        // flight.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (pageIndex == 1) {
            loadingDialog.show();
        }

        ApiClient.INSTANCE.leaguerInfo(0, currentUser.getStore_id(), pageSize, pageIndex, new ResultCallback<leaguer>() {
            @Override
            public void onResult(leaguer result) {
                if (result.getStatus() == 1) {

                    // Only a successful, non-empty page adds rows. Rows are appended to
                    // members, which the adapter holds directly.
                    if (result.getData() != null && result.getData().size() > 0) {
                        // pageData holds only the rows of this response; members keeps all of
                        // them.
                        pageData = new ArrayList<leaguer.DataBean>();
                        pageData.clear();
                        for (int i = 0; i < result.getData().size(); i++) {
                            leaguer.DataBean data = result.getData().get(i);
                            pageData.add(data);
                            members.add(data);
                        }
                        // First page: a new adapter is attached, and the footer is added only when
                        // at least 10 rows came back, e.g. 7 rows give no footer because no
                        // further page is expected.
                        if (pageIndex == 1) {
                            if (members.size() > 0) {
                                membersListView.setVisibility(View.VISIBLE);
                                emptyView.setVisibility(View.GONE);
                                if (members.size() > 9) {
                                    // The footer is added with isSelectable false, so it does not
                                    // take item clicks.
                                    membersListView.addFooterView(loadMoreView, null, false);
                                }
                                adapter = new MemberAdapter(members, CommercialCustommerServiceActivity.this);
                                membersListView.setAdapter(adapter);
                                // After the first page, pageIndex goes from 1 to 2, so the next
                                // scroll load asks for page 2.
                                pageIndex++;
                            } else {
                                membersListView.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);

                            }
                        } else {
                            // Later page: the rows are already in members, so notifying the
                            // adapter is enough; pageIndex then moves on, e.g. from 2 to 3.
                            if (pageData.size() > 0) {
                                pageData.clear();
                                adapter.notifyDataSetChanged();
                                pageIndex++;
                            } else {
                                if (members.size() > pageSize) {
                                    membersListView.removeFooterView(loadMoreView);
                                }
                            }
                        }

                        loadingDialog.dismiss();
                    } else {
                        // An empty page shows the empty view only on page one; on later pages
                        // pageIndex stays put, so the next scroll to the bottom asks for the same
                        // page again.
                        if (pageIndex == 1) {
                            membersListView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        loadingDialog.dismiss();
                    }

                } else {
                    // A non-1 status shows the empty view on page one; on later pages it removes
                    // the footer, so no load-more row is left.
                    if (pageIndex == 1) {
                        membersListView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        loadingDialog.dismiss();
                    } else {
                        loadingDialog.dismiss();
                        membersListView.removeFooterView(loadMoreView);
                    }

                }
                // Allows the next scroll-triggered load, whatever the response was.
                isLoading = true;

            }
        });
    }

    public void initViews() {

        // The footer is inflated once and reused; it is added and removed many times as tabs and
        // pages change.
        loadMoreView = (LinearLayout) LayoutInflater.from(CommercialCustommerServiceActivity.this).inflate(R.layout.widget_loadmore, null);
        messageIndicator = findViewById(R.id.line_xiaoxi);
        memberIndicator = findViewById(R.id.line_huiyuan);
        emptyView = (TextView) findViewById(R.id.tv_nodata);
        // The conversation container is toggled as a whole by hideAllViews and the tab clicks.
        conversationLayout = (LinearLayout) findViewById(R.id.ll_IMConversations);
        membersListView = (ListView) findViewById(R.id.lv_members);
        // This activity handles row clicks and scroll events for the member list.
        membersListView.setOnItemClickListener(this);
        membersListView.setOnScrollListener(this);
        newsLayout = (LinearLayout) findViewById(R.id.newslist);
        memberLayout = (LinearLayout) findViewById(R.id.huiyuanlist);
        backButton = (ImageView) findViewById(R.id.iv_cpmmercial_back);
        titleView = (TextView) findViewById(R.id.tv_commercial_title);
        messageTab = (TextView) findViewById(R.id.tv_commercial_custommer_message);
        memberTab = (TextView) findViewById(R.id.tv_commercial_custommer_huiyuan);
        titleView.setText("客服");
        backButton.setOnClickListener(this);
        rightText = (TextView) findViewById(R.id.tv_commercial_right);
        rightText.setText("");
        rightText.setOnClickListener(this);
        newsLayout.setOnClickListener(this);
        memberLayout.setOnClickListener(this);
        hideAllViews();
        membersListView.setVisibility(View.VISIBLE);

    }

    /**
     * Does work only when the launching intent carries a data URI with scheme "rong". With
     * push=true it always connects; otherwise it reuses an existing client and connects only when
     * none exists. Either way it ends in setConversationListUri.
     */
    private void initRongConversation() {
        Intent intent = getIntent();
        String token = null;

        if (AppPreferences.getInstance() != null) {
            // The token stays null when no preferences instance exists and is "default" when none
            // is stored.
            token = AppPreferences.getInstance().getPreferences().getString("RY_TOKEN", "default");
        }

        if (intent == null || intent.getData() == null)
            return;

        if (intent.getData().getScheme().equals("rong")) {

            if (intent.getData().getQueryParameter("push") != null
                    && intent.getData().getQueryParameter("push").equals("true")) {
                connectRongIM(token);
            } else {

                /**
                 * 通过 rong://##包名显示会话列表
                 */
                if (RongIM.getInstance() != null && RongIM.getInstance().getRongIMClient() != null) {
                    setConversationListUri();
                } else {
                    connectRongIM(token);
                }
            }

        }

    }

    /**
     * Connects only when the current process name equals the package name, i.e. in the main
     * process; on success the list URI is set, and the error and bad-token callbacks do nothing.
     */
    private void connectRongIM(String token) {
        // 仅在主进程中连接
        if (getApplicationInfo().packageName.equals(AppContext.getProcessName(getApplicationContext()))) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onSuccess(Object o) {
                    handleConnected((String) o);
                }

                public void handleConnected(String userId) {
                    setConversationListUri();
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }

                @Override
                public void onTokenIncorrect() {

                }
            });
        }

    }

    private void setConversationListUri() {
        ConversationListFragment fragment = (ConversationListFragment) getSupportFragmentManager().findFragmentById(R.id.conversationlist);
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(),
                        "false") //设置私聊会话是否聚合显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(),
                        "true")//群组
                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(),
                        "false")//讨论组
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(),
                        "false")//系统
                .build();

        fragment.setUri(uri);
    }

    @Override
    public void onClick(View v) {
        // The news and member layouts act as tab buttons; the back image and the right-hand text
        // start navigation.
        switch (v.getId()) {
            case R.id.newslist:
                // The footer is removed when switching tabs so the next first page can decide
                // again whether to add it.
                membersListView.removeFooterView(loadMoreView);
                tabMode = 1;
                messageTab.setTextColor(Color.parseColor("#f9880f"));
                memberTab.setTextColor(Color.BLACK);
                messageIndicator.setBackgroundColor(getResources().getColor(R.color.orange));
                memberIndicator.setBackgroundColor(getResources().getColor(R.color.gray_index_listview_menshi));
                hideAllViews();
                conversationLayout.setVisibility(View.VISIBLE);
                if (!conversationLoaded) {
                    initRongConversation();
                    conversationLoaded = true;
                }
                break;
            case R.id.huiyuanlist:
                membersListView.removeFooterView(loadMoreView);
                // Resets paging before loading, so the member tab always starts again from page
                // one with an empty list.
                tabMode = 2;
                members.clear();
                pageIndex = 1;
                loadMembers();
                membersListView.setVisibility(View.VISIBLE);
                memberTab.setTextColor(Color.parseColor("#f9880f"));
                messageTab.setTextColor(Color.BLACK);
                hideAllViews();
                memberIndicator.setBackgroundColor(getResources().getColor(R.color.orange));
                messageIndicator.setBackgroundColor(getResources().getColor(R.color.gray_index_listview_menshi));
                break;
            case R.id.iv_cpmmercial_back:
                Intent dataIntent = new Intent();
                // Result code 2001 tells the caller the screen was closed, the same code
                // onBackPressed sets.
                setResult(2001, dataIntent);
                finish();
                break;
            case R.id.tv_commercial_right:
                Intent intent1 = new Intent(CommercialCustommerServiceActivity.this, MemberselectActivity.class);
                // Request code 100 opens the member picker.
                startActivityForResult(intent1, 100);
                break;
            default:
                break;
        }
    }


    /**
     * Hides all three content views; callers then make exactly the one they want visible.
     */
    private void hideAllViews() {
        emptyView.setVisibility(View.GONE);
        membersListView.setVisibility(View.GONE);
        conversationLayout.setVisibility(View.GONE);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        leaguer.DataBean data = null;
        // The item comes from the list's own adapter, which also covers the case where a footer is
        // attached. Its position is passed as "i" so a 102 result can remove that same index from
        // members.
        data = (leaguer.DataBean) parent.getAdapter().getItem(position);
        Intent intent = new Intent(CommercialCustommerServiceActivity.this, AddmemberAcitvity.class);
        intent.putExtra("data", data);
        intent.putExtra("member", "details");
        intent.putExtra("i", position);
        // Request code 103; the detail screen replies with result code 102 or 103, handled in
        // onActivityResult.
        startActivityForResult(intent, 103);

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (isLoading) {
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    // getCount includes the footer, so with 10 rows plus footer the count is 11
                    // and seeing position 10 at rest triggers the next page.
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        isLoading = false;
                        loadMembers();
                    }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onRefresh() {
        // The refresh is posted as a message rather than run directly, so the handler runs it on
        // its thread.
        handler.sendEmptyMessage(MSG_REFRESH);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on the result code: 102 removes row "i" (default 0) from members, 103 reloads
        // everything from page one, and other codes change nothing here.
        if (resultCode == 102) {
            int i = data.getIntExtra("i", 0);
            members.remove(i);
            adapter.notifyDataSetChanged();

        } else if (resultCode == 103) {
            members.clear();
            membersListView.removeFooterView(loadMoreView);
            pageIndex = 1;
            loadMembers();
        }

        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Sets result code 2001 before closing, so callers see the same code as from the back
        // image.
        setResult(2001);
        finish();
        super.onBackPressed();
    }

}
