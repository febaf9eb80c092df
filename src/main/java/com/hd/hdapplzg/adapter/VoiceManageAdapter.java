/*
 * Adds nothing to VoiceListAdapter; the constructor hands the list and context on, so every row
 * looks and behaves exactly as it does there.
 */
package com.hd.hdapplzg.adapter;

import android.content.Context;

import com.hd.hdapplzg.bean.yzxbean.shopVoiceList;

import java.util.List;

/**
 * The shop's completed voice requests (tab 已完成, and the voice-order list): each row shows the
 * request and the goods pushed for it, as VoiceListAdapter shows them.
 */
public class VoiceManageAdapter extends VoiceListAdapter {

    public VoiceManageAdapter(List<shopVoiceList.DataBean> voices, Context context) {
        super(voices, context);
    }
}
