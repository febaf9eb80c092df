/*
 * Binds shop voice records, one row each, showing the poster's avatar and nickname, one content
 * block chosen by the record's type, the address, and up to three goods from its cart with the
 * first good's push time. Type 0 shows a voice icon whose tap plays the audio, type 1 shows a
 * picture whose tap opens a full-size view, and type 2 shows a text description. Playback goes
 * through one static MediaPlayer field: a tap locks the icon and starts an animation, then
 * prepares the player asynchronously and starts it in onPrepared. onCompletion unlocks the icon,
 * stops the animation and releases the player. Every bind first hides all goods views and then
 * shows only as many as the cart has.
 */
package com.hd.hdapplzg.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.bean.yzxbean.shopVoiceList;
import com.hd.hdapplzg.utils.ShowpicturebigActivity;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class VoiceListAdapter extends BaseAdapter {

    private Context context;
    private List<shopVoiceList.DataBean> voices;
    /**
     * Holds the animation of the last tapped voice icon; it is reassigned on each tap and in each
     * completion.
     */
    private AnimationDrawable voiceAnimation;
    /**
     * This player is static, so it is shared by every adapter instance. Each tap replaces the
     * reference with a new player, and each player is released when it completes or fails.
     */
    public static MediaPlayer mediaPlayer = null;

    /**
     * The list comes first and the context second, unlike the order used by some other adapters.
     */
    public VoiceListAdapter(List<shopVoiceList.DataBean> voices, Context context) {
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
        final ViewHolder viewHolder;
        // The first bind inflates the row and caches its nineteen views in a holder; later binds
        // reuse the holder from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.commercial_daiqueren_item, null);
            viewHolder.avatarView = (SimpleDraweeView) convertView.findViewById(R.id.yonghutouxiang);
            viewHolder.nicknameText = (TextView) convertView.findViewById(R.id.yonghuming);
            viewHolder.voiceIcon = (ImageView) convertView.findViewById(R.id.yuyin);
            viewHolder.descriptionText = (TextView) convertView.findViewById(R.id.wenzimiaoshu);
            viewHolder.pictureView = (SimpleDraweeView) convertView.findViewById(R.id.tupian);
            viewHolder.addressText = (TextView) convertView.findViewById(R.id.address);


            viewHolder.row1 = (LinearLayout) convertView.findViewById(R.id.ln_l1);
            viewHolder.row2 = (LinearLayout) convertView.findViewById(R.id.ln_l2);
            viewHolder.row3 = (LinearLayout) convertView.findViewById(R.id.ln_l3);
            viewHolder.picture1 = (SimpleDraweeView) convertView.findViewById(R.id.tupian1);
            viewHolder.picture2 = (SimpleDraweeView) convertView.findViewById(R.id.tupian2);
            viewHolder.picture3 = (SimpleDraweeView) convertView.findViewById(R.id.tupian3);
            viewHolder.goodsName1 = (TextView) convertView.findViewById(R.id.goods_name1);
            viewHolder.goodsName2 = (TextView) convertView.findViewById(R.id.goods_name2);
            viewHolder.goodsName3 = (TextView) convertView.findViewById(R.id.goods_name3);
            viewHolder.goodsPrice1 = (TextView) convertView.findViewById(R.id.goods_sprice1);
            viewHolder.goodsPrice2 = (TextView) convertView.findViewById(R.id.goods_sprice2);
            viewHolder.goodsPrice3 = (TextView) convertView.findViewById(R.id.goods_sprice3);
            viewHolder.createTimeText = (TextView) convertView.findViewById(R.id.create_time_ling);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // With no member attached, only the nickname falls back to a fixed text and the avatar is
        // left as it was.
        if (voices.get(position).getHdPubMember() != null) {
            // The same query suffix is appended to every image URL in this adapter before it is
            // handed to the drawee view.
            viewHolder.avatarView.setImageURI(voices.get(position).getHdPubMember().getAvatar() + "?" + "imageView2/2/h/100");
            viewHolder.nicknameText.setText(voices.get(position).getHdPubMember().getNickname());
        } else {
            viewHolder.nicknameText.setText("未设置昵称");
        }


        // Type 0 shows only the voice icon and hides the picture and the description.
        if (voices.get(position).getHdPubVoice().getType() == 0) {
            viewHolder.voiceIcon.setVisibility(View.VISIBLE);
            viewHolder.pictureView.setVisibility(View.GONE);
            viewHolder.descriptionText.setVisibility(View.GONE);
            // The listener captures this row's holder and position, so a tap plays the voice of
            // the item bound last to this row.
            viewHolder.voiceIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Swaps in the animated drawable before reading it back, because the cast to
                    // AnimationDrawable needs that resource on the icon.
                    viewHolder.voiceIcon.setImageResource(R.drawable.voice_animation);
                    voiceAnimation = (AnimationDrawable) viewHolder.voiceIcon.getDrawable();
                    voiceAnimation.start();
                    //点击一次就不能再被点击了
                    viewHolder.voiceIcon.setClickable(false);
                    // Playback unlocks the icon in onCompletion, which also runs after a
                    // playback error. If the source cannot be set, the icon is unlocked below.
                    mediaPlayer = new MediaPlayer();
                    // Playback starts only after asynchronous preparation finishes, so the click
                    // handler returns at once.
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            //这里可以设置准备的音量大小
                            mp.start();     //开始播放
                        }
                    });
                    // Kept in a local so that the same cleanup can run both after playback and
                    // directly when the source cannot be set.
                    final MediaPlayer.OnCompletionListener playbackDone = new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            viewHolder.voiceIcon.setClickable(true);
                            // Reads the drawable from the icon again, because the field may by now
                            // hold the animation of another row.
                            voiceAnimation = (AnimationDrawable) viewHolder.voiceIcon.getDrawable();
                            voiceAnimation.stop();
                            viewHolder.voiceIcon.setImageResource(R.mipmap.icon3);
                            // Releases the player that finished, which may be an older one than
                            // the one the static field now holds.
                            mp.release();
                            // The field is cleared only if it still points to this player, so a
                            // newer player started by another tap is not dropped.
                            if (mediaPlayer == mp) {
                                mediaPlayer = null;
                            }
                        }
                    };
                    mediaPlayer.setOnCompletionListener(playbackDone);
                    try {
                        // The music stream must be chosen before the data source is set and the
                        // player prepared.
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mediaPlayer.setDataSource(voices.get(position).getHdPubVoice().getPath());
                        // prepareAsync() prepares off the UI thread, and playback starts in
                        // onPrepared.
                        mediaPlayer.prepareAsync();    //异步的准备
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Runs the completion cleanup by hand, which unlocks the icon, restores
                        // the still image and releases the player.
                        playbackDone.onCompletion(mediaPlayer);
                    }

                }
            });
        }

        // Type 1 shows only the picture, loaded as a thumbnail through the URL suffix.
        if (voices.get(position).getHdPubVoice().getType() == 1) {
            viewHolder.voiceIcon.setVisibility(View.GONE);
            viewHolder.pictureView.setVisibility(View.VISIBLE);
            viewHolder.descriptionText.setVisibility(View.GONE);
            viewHolder.pictureView.setImageURI(voices.get(position).getHdPubVoice().getPath() + "?" + "imageView2/2/h/100");
            viewHolder.pictureView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Intent intent = new Intent(context, ShowpicturebigActivity.class);
                    // The full-size view gets the plain path, without the thumbnail suffix.
                    intent.putExtra("path", voices.get(position).getHdPubVoice().getPath());
                    context.startActivity(intent);
                }
            });
        }

        // Type 2 shows only the text, with "无" in place of a missing name.
        if (voices.get(position).getHdPubVoice().getType() == 2) {
            viewHolder.voiceIcon.setVisibility(View.GONE);
            viewHolder.pictureView.setVisibility(View.GONE);
            viewHolder.descriptionText.setVisibility(View.VISIBLE);
            if (voices.get(position).getHdPubVoice().getName() != null) {
                viewHolder.descriptionText.setText("文字说明：" + voices.get(position).getHdPubVoice().getName());
            } else {
                viewHolder.descriptionText.setText("文字说明：无");
            }
        }

        // A missing address is shown as "地址：无" rather than left empty.
        if (voices.get(position).getReceAddress() != null) {
            viewHolder.addressText.setText("地址：" + voices.get(position).getReceAddress());
        } else {
            viewHolder.addressText.setText("地址：无");
        }

        // All nine goods views start hidden on every bind, so a recycled row does not keep goods
        // from the item it showed before.
        viewHolder.picture1.setVisibility(View.GONE);
        viewHolder.goodsName1.setVisibility(View.GONE);
        viewHolder.goodsPrice1.setVisibility(View.GONE);
        viewHolder.picture2.setVisibility(View.GONE);
        viewHolder.goodsName2.setVisibility(View.GONE);
        viewHolder.goodsPrice2.setVisibility(View.GONE);
        viewHolder.picture3.setVisibility(View.GONE);
        viewHolder.goodsName3.setVisibility(View.GONE);
        viewHolder.goodsPrice3.setVisibility(View.GONE);
        // A cart with at least one good shows all three rows and always fills the first slot from
        // element 0.
        if (voices.get(position).getCartList().size() > 0) {
            viewHolder.row1.setVisibility(View.VISIBLE);
            viewHolder.row2.setVisibility(View.VISIBLE);
            viewHolder.row3.setVisibility(View.VISIBLE);
            viewHolder.picture1.setImageURI(voices.get(position).getCartList().get(0).getProimg() + "?" + "imageView2/2/h/100");
            viewHolder.goodsName1.setText(voices.get(position).getCartList().get(0).getName());
            viewHolder.goodsPrice1.setText("￥ " + voices.get(position).getCartList().get(0).getPrice());
            // The creation time is read as epoch milliseconds and printed in GMT+8, so a value of
            // 0 would show "1970-01-01 08:00:00".
            Date date = new Date(voices.get(position).getCartList().get(0).getCreatetime());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            TimeZone timeZone = TimeZone.getTimeZone("GMT+8");
            sdf.setTimeZone(timeZone);
            String creatTime = sdf.format(date);

            viewHolder.createTimeText.setText("推送时间:" + creatTime);
            // Sizes 1 and 2 have their own cases. With 3 or more, the first three goods are shown.
            switch (voices.get(position).getCartList().size()) {
                case 1:
                    viewHolder.picture1.setVisibility(View.VISIBLE);
                    viewHolder.goodsName1.setVisibility(View.VISIBLE);
                    viewHolder.goodsPrice1.setVisibility(View.VISIBLE);
                    viewHolder.picture2.setVisibility(View.GONE);
                    viewHolder.goodsName2.setVisibility(View.GONE);
                    viewHolder.goodsPrice2.setVisibility(View.GONE);
                    viewHolder.picture3.setVisibility(View.GONE);
                    viewHolder.goodsName3.setVisibility(View.GONE);
                    viewHolder.goodsPrice3.setVisibility(View.GONE);
                    break;
                // A cart of two shows slots 1 and 2 and keeps slot 3 hidden; slot 1 was already
                // filled above.
                case 2:
                    viewHolder.picture1.setVisibility(View.VISIBLE);
                    viewHolder.goodsName1.setVisibility(View.VISIBLE);
                    viewHolder.goodsPrice1.setVisibility(View.VISIBLE);
                    viewHolder.picture2.setVisibility(View.VISIBLE);
                    viewHolder.goodsName2.setVisibility(View.VISIBLE);
                    viewHolder.goodsPrice2.setVisibility(View.VISIBLE);
                    viewHolder.picture3.setVisibility(View.GONE);
                    viewHolder.goodsName3.setVisibility(View.GONE);
                    viewHolder.goodsPrice3.setVisibility(View.GONE);
                    viewHolder.picture2.setImageURI(voices.get(position).getCartList().get(1).getProimg() + "?" + "imageView2/2/h/100");
                    viewHolder.goodsName2.setText(voices.get(position).getCartList().get(1).getName());
                    viewHolder.goodsPrice2.setText("￥ " + voices.get(position).getCartList().get(1).getPrice());
                    break;
                // For three or more goods, elements 1 and 2 fill slots 2 and 3, and any goods
                // after the third are not shown.
                default:
                    viewHolder.picture1.setVisibility(View.VISIBLE);
                    viewHolder.goodsName1.setVisibility(View.VISIBLE);
                    viewHolder.goodsPrice1.setVisibility(View.VISIBLE);
                    viewHolder.picture2.setVisibility(View.VISIBLE);
                    viewHolder.goodsName2.setVisibility(View.VISIBLE);
                    viewHolder.goodsPrice2.setVisibility(View.VISIBLE);
                    viewHolder.picture3.setVisibility(View.VISIBLE);
                    viewHolder.goodsName3.setVisibility(View.VISIBLE);
                    viewHolder.goodsPrice3.setVisibility(View.VISIBLE);
                    viewHolder.picture2.setImageURI(voices.get(position).getCartList().get(1).getProimg() + "?" + "imageView2/2/h/100");
                    viewHolder.goodsName2.setText(voices.get(position).getCartList().get(1).getName());
                    viewHolder.goodsPrice2.setText("￥ " + voices.get(position).getCartList().get(1).getPrice());
                    viewHolder.picture3.setImageURI(voices.get(position).getCartList().get(2).getProimg() + "?" + "imageView2/2/h/100");
                    viewHolder.goodsName3.setText(voices.get(position).getCartList().get(2).getName());
                    viewHolder.goodsPrice3.setText("￥ " + voices.get(position).getCartList().get(2).getPrice());
                    break;
            }
        } else {
            // The rows hidden here are made visible again when a recycled row shows an item with
            // goods.
            viewHolder.row1.setVisibility(View.GONE);
            viewHolder.row2.setVisibility(View.GONE);
            viewHolder.row3.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches the views of one inflated row; it is stored as the row's tag and taken back when the
     * row is recycled.
     */
    class ViewHolder {
        private SimpleDraweeView avatarView;
        private TextView nicknameText;
        private ImageView voiceIcon;
        private TextView descriptionText;
        private SimpleDraweeView pictureView;
        private TextView addressText;

        private LinearLayout row1;
        private LinearLayout row2;
        private LinearLayout row3;
        private SimpleDraweeView picture1;
        private SimpleDraweeView picture2;
        private SimpleDraweeView picture3;
        private TextView goodsName1;
        private TextView goodsName2;
        private TextView goodsName3;
        private TextView goodsPrice1;
        private TextView goodsPrice2;
        private TextView goodsPrice3;
        private TextView createTimeText;

    }
}
