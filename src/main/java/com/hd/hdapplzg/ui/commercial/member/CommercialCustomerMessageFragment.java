/*
 * Builds a message list from fixed sample entries. onCreateView creates one HuiLing and two
 * TalkingList entries and passes them to CustomerMessageAdapter, which backs the ListView. The
 * lists live in fields, so they outlive each created view.
 */
package com.hd.hdapplzg.ui.commercial.member;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.adapter.CustomerMessageAdapter;
import com.hd.hdapplzg.domain.HuiLing;
import com.hd.hdapplzg.domain.TalkingList;

import java.util.ArrayList;
import java.util.List;

public class CommercialCustomerMessageFragment extends Fragment {

    private ListView lv_message;
    private List<HuiLing> list_huiling = new ArrayList<>();
    private List<TalkingList> list_talk = new ArrayList<>();
    private List<TalkingList> list_reply = new ArrayList<>();
    private CustomerMessageAdapter cma;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root layout's own layout parameters are not applied.
        View view = inflater.inflate(R.layout.listview_commercial_custommer, null);
        lv_message = (ListView) view.findViewById(R.id.cslistview);

        // The lists are refilled on every onCreateView, so each time the view is recreated they
        // hold exactly one of each.
        list_huiling.clear();
        list_talk.clear();
        list_reply.clear();
        HuiLing hl = new HuiLing(R.color.gray, "李小梅", "地址：示例区花园路1号");
        list_huiling.add(hl);
        TalkingList tl = new TalkingList(R.color.gray, "张晓明", " 现在能给我送过来么");
        list_talk.add(tl);
        TalkingList rl = new TalkingList(R.color.gray, "好的，尽快给您送");
        list_reply.add(rl);
        // When all three lists have entries, the three-list adapter constructor is used. The
        // second branch, with only the HuiLing list, applies when just that list is filled. With
        // the entries added above, the first branch is taken.
        if (list_huiling != null && list_huiling.size() > 0 && list_talk != null && list_talk.size() > 0 && list_reply != null && list_reply.size() > 0) {
            cma = new CustomerMessageAdapter(getActivity(), list_huiling, list_talk, list_reply);
        } else if (list_huiling != null && list_huiling.size() > 0) {
            cma = new CustomerMessageAdapter(getActivity(), list_huiling);
        }

        // cma stays null only if neither branch matched, and then the ListView gets no adapter.
        if (cma != null) {
            lv_message.setAdapter(cma);
        }

        return view;
    }

}
