/*
 * Renders each voice request as a row whose middle part depends on its type: type 0 shows a play
 * icon, type 1 a thumbnail that opens the full picture, and type 2 the text. Avatar and nickname
 * come from the optional member object. The adapter owns playback through a single MediaPlayer
 * field, and its listeners check that field so a superseded player never starts. The push button
 * starts the goods picker for a result, so the hosting context must be an Activity.
 */
package com.hd.hdapplzg.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.bean.yzxbean.shopVoiceList;
import com.hd.hdapplzg.utils.ShowpicturebigActivity;
import com.hd.hdapplzg.ui.commercial.order.PickProdsActivity;

import java.io.IOException;
import java.util.List;

/**
 * The voice requests a shop has taken and not yet answered (tab 待推送): who asked, what
 * (recording, picture or text) and where; the button opens PickProdsActivity to push goods to
 * that customer.
 */
public class ShopVoiceAdapter extends BaseAdapter {
    private Context context;
    private List<shopVoiceList.DataBean> voices;
    /**
     * The player for the current recording, or null when none is kept; only play and its
     * completion listener change it.
     */
    private MediaPlayer mediaPlayer;

    public ShopVoiceAdapter(List<shopVoiceList.DataBean> voices, Context context) {
        this.voices = voices;
        this.context = context;
    }

    @Override
    public int getCount() {
        return voices.size();
    }

    @Override
    public Object getItem(int position) {
        return voices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.shop_voice_item, null);
            holder = new ViewHolder();
            holder.avatarView = (SimpleDraweeView) convertView.findViewById(R.id.iv_voice_avatar);
            holder.nicknameText = (TextView) convertView.findViewById(R.id.tv_voice_nickname);
            holder.voiceIcon = (ImageView) convertView.findViewById(R.id.iv_voice_play);
            holder.pictureView = (SimpleDraweeView) convertView.findViewById(R.id.iv_voice_picture);
            holder.descriptionText = (TextView) convertView.findViewById(R.id.tv_voice_text);
            holder.addressText = (TextView) convertView.findViewById(R.id.tv_voice_address);
            holder.pushButton = (Button) convertView.findViewById(R.id.btn_voice_push);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final shopVoiceList.DataBean item = voices.get(position);
        // The member may be missing; both branches write the avatar and nickname, so a recycled
        // row never keeps the previous member's.
        if (item.getHdPubMember() != null) {
            holder.avatarView.setImageURI(item.getHdPubMember().getAvatar() + "?" + "imageView2/2/h/100");
            holder.nicknameText.setText(item.getHdPubMember().getNickname());
        } else {
            holder.avatarView.setImageURI("");
            holder.nicknameText.setText("未设置昵称");
        }
        final shopVoiceList.DataBean.HdPubVoiceBean voice = item.getHdPubVoice();
        // All three type views get their visibility before the switch, so leftover content in a
        // hidden view from a recycled row stays hidden; a type outside 0 to 2 shows none of them.
        holder.voiceIcon.setVisibility(voice.getType() == 0 ? View.VISIBLE : View.GONE);
        holder.pictureView.setVisibility(voice.getType() == 1 ? View.VISIBLE : View.GONE);
        holder.descriptionText.setVisibility(voice.getType() == 2 ? View.VISIBLE : View.GONE);
        switch (voice.getType()) {
            case 0:
                holder.voiceIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        play(voice.getPath());
                    }
                });
                break;
            case 1:
                holder.pictureView.setImageURI(voice.getPath() + "?" + "imageView2/2/h/100");
                holder.pictureView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, ShowpicturebigActivity.class).putExtra("path", voice.getPath()));
                    }
                });
                break;
            case 2:
                // A null name is shown as 无 rather than the text "null".
                holder.descriptionText.setText("文字说明：" + (voice.getName() != null ? voice.getName() : "无"));
                break;
        }
        // Same fallback as the description: a missing address shows 无.
        holder.addressText.setText("地址：" + (item.getReceAddress() != null ? item.getReceAddress() : "无"));
        holder.pushButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast below requires the adapter's context to be an Activity; the picker
                // starts with request code 101 and receives the customer, the voice request, the
                // tag and the row position.
                Intent intent = new Intent(context, PickProdsActivity.class);
                intent.putExtra("userid", voice.getMemberId());
                intent.putExtra("voiceid", voice.getId());
                // With no voice tag, the picker gets 0 as lingid.
                intent.putExtra("lingid", item.getHdShopVoiceTag() != null ? item.getHdShopVoiceTag().getId() : 0L);
                intent.putExtra("position", position);
                ((Activity) context).startActivityForResult(intent, 101);
            }
        });
        return convertView;
    }

    /**
     * Plays the customer's recording; a tap while one plays starts the new one instead.
     */
    private void play(String path) {
        // Releasing the previous player first means a second tap replaces the first recording
        // instead of playing both.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
                // A later tap may already have replaced the field with a newer player, so the
                // field is cleared only if it still points at this one.
                if (mediaPlayer == mp) {
                    mediaPlayer = null;
                }
            }
        });
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Starts only the current player; a player from an earlier tap that finishes
                    // preparing late is ignored.
                    if (mediaPlayer == mp) {
                        mp.start();
                    }
                }
            });
            // prepareAsync keeps the main thread free while the recording loads, and playback
            // begins in onPrepared.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // An IOException from setDataSource is only logged; the next tap releases this player
            // like any other.
            e.printStackTrace();
        }
    }

    class ViewHolder {
        SimpleDraweeView avatarView;
        TextView nicknameText;
        ImageView voiceIcon;
        SimpleDraweeView pictureView;
        TextView descriptionText;
        TextView addressText;
        Button pushButton;
    }
}
