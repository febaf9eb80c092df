/*
 * Fills a ListView of customer-service entries with sample data. onCreateView calls
 * loadServiceData to append entries to the field list, then wraps that list in a
 * CustomerServiceAdapter.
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
import com.hd.hdapplzg.adapter.CustomerServiceAdapter;
import com.hd.hdapplzg.domain.Custommerservicest;

import java.util.ArrayList;
import java.util.List;

public class CommercialCustommerHuiyuanFragment extends Fragment {

    private List<Custommerservicest> list_servicer = new ArrayList<Custommerservicest>();
    private ListView lv_service;
    private CustomerServiceAdapter csa;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.listview_commercial_custommer, null);
        lv_service = (ListView) view.findViewById(R.id.cslistview);
        loadServiceData();
        csa = new CustomerServiceAdapter(getActivity(), list_servicer);
        if (csa != null) {
            lv_service.setAdapter(csa);
        }

        return view;
    }

    /**
     * Creates one Custommerservicest and adds that same instance ten times. Every row therefore
     * shows identical data, and a change made through one entry shows in all of them. Each call
     * appends ten more references, because the list is never cleared.
     */
    public void loadServiceData() {
        Custommerservicest cs = new Custommerservicest();
        cs.setImage(R.mipmap.ic_launcher);
        cs.setCsname("周杰伦");
        cs.setPhone("13000000000");

        for (int i = 0; i < 10; i++) {
            list_servicer.add(cs);
        }

    }

}
