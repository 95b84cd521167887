/*
 * Shows each room member as an avatar, a name, an optional tag and a voice wave, and drives the
 * wave from per-user volume reports. convert sets the colours and the wave asset for each bound
 * row, and stops the wave when the member's mic status is not 1. setList records which list
 * position each of the first eight members holds. updateMicroWave then uses that map to start or
 * stop the wave on the matching row. The map only covers members passed through setList, so volume
 * updates for any other id are ignored.
 */
package com.fenvenix.modulemain.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvenix.modulemain.R;

import io.heart.heart_imageload.GlideUtils;
import io.speak.mediator_bean.agora.UserVolumeBean;
import io.speak.mediator_bean.responsebean.MemberBean;

import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

public class SpeakUsersAdapter extends BaseQuickAdapter<MemberBean, BaseViewHolder> {
    /**
     * User id of the current user; a row whose user id matches it gets the yellow name, wave and
     * avatar border.
     */
    private String mineId;
    /**
     * Maps a member id to its list index and a silence timestamp. A timestamp of 0 means the wave
     * has no pending stop.
     */
    private HashMap<String, UserVolumeBean> frameMap = new HashMap<>();

    public SpeakUsersAdapter(String mineId) {
        super(R.layout.item_speak_user);
        this.mineId = mineId;
        addChildClickViewIds(R.id.rl_root);
    }

    @Override
    public long getItemId(int position) {
        // Stable item ids come from the user id string parsed as a long, so that id must be
        // numeric.
        return Long.parseLong(getData().get(position).getUser().getUserId());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MemberBean memberBean) {
        ImageView imageView = baseViewHolder.getView(R.id.iv_avatar);
        LottieAnimationView lottieAnimationView = baseViewHolder.getView(R.id.lav_wave);
        TextView tvTag = baseViewHolder.getView(R.id.tv_tag);
        TextView textView = baseViewHolder.getView(R.id.tv_name);
        textView.setText(memberBean.getUser().getUserName());
        // The current user is always yellow; any other member is blue when gender is 1 and pink
        // otherwise.
        if (TextUtils.equals(memberBean.getUser().getUserId(), mineId)) {
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color._FEBA64));
            lottieAnimationView.setAnimation("user_speak_yellow_wave.json");
            GlideUtils.loadRoundBoard(getContext(), memberBean.getUser().getAvatar(), imageView, 2, getContext().getResources().getColor(R.color._FEBA64));
        } else {
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white20));
            if (memberBean.getUser().getGender() == 1) {
                lottieAnimationView.setAnimation("user_speak_blue_wave.json");
                GlideUtils.loadRoundBoard(getContext(), memberBean.getUser().getAvatar(), imageView, 2, getContext().getResources().getColor(R.color._A9C9FF));
            } else {
                lottieAnimationView.setAnimation("user_speak_pink_wave.json");
                GlideUtils.loadRoundBoard(getContext(), memberBean.getUser().getAvatar(), imageView, 2, getContext().getResources().getColor(R.color._FFBBBE));
            }
        }
        // Only members with role 9 show the tag; every other role hides it, so a recycled row
        // never keeps a stale tag.
        if (memberBean.getRole() == 9) {
            tvTag.setVisibility(View.VISIBLE);
        } else {
            tvTag.setVisibility(View.GONE);
        }
        // This only stops and hides the wave. A row whose mic status is 1 is shown again only when
        // updateMicroWave reports a positive volume for it.
        if (memberBean.getMicStatus() != 1) {
            lottieAnimationView.cancelAnimation();
            lottieAnimationView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setList(@Nullable Collection<? extends MemberBean> list) {
        super.setList(list);
        if (list == null) {
            return;
        }
        // The map is rebuilt only for a non-null list; a null list leaves the previous entries in
        // place.
        frameMap.clear();
        int i = 0;
        for (MemberBean memberBean : list) {
            frameMap.put(memberBean.getUser().getId(), new UserVolumeBean(i, 0L));
            i++;
            // Only eight members are tracked: with ten members, indexes 0 to 7 are stored and the
            // last two rows never animate. A duplicate id keeps the later index.
            if (i >= 8) {
                break;
            }
        }
    }

    /**
     * Each tracked member is classified three ways: reported with a positive volume (play now),
     * reported with zero, negative or null volume (stop now), or not reported at all (stop once it
     * has been missing for 1000 ms). Stops happen only in the check at the end of the loop, and
     * only while the row has a view on screen.
     */
    public void updateMicroWave(HashMap<String, Integer> microVolume) {
        Set<String> keys = frameMap.keySet();
        for (String key : keys) {
            UserVolumeBean item = frameMap.get(key);
            if (microVolume.containsKey(key)) {
                Integer volume = microVolume.get(key);
                if (volume == null || volume <= 0) {
                    // Backdating the timestamp by 1000 ms makes the final check pass in this same
                    // call, so a zero volume hides the wave at once. The time == 0 guard keeps an
                    // earlier timestamp.
                    if (getViewByPosition(item.getIndex(), R.id.lav_wave) != null && item.getTime() == 0) {
                        item.setTime(System.currentTimeMillis() - 1000);
                    }
                } else {
                    // getViewByPosition returns null when that row has no view holder in the list,
                    // so an off-screen member's state is left unchanged.
                    if (getViewByPosition(item.getIndex(), R.id.lav_wave) != null) {
                        item.setTime(0L);
                        if (!((LottieAnimationView) getViewByPosition(item.getIndex(), R.id.lav_wave)).isAnimating()) {
                            ((LottieAnimationView) getViewByPosition(item.getIndex(), R.id.lav_wave)).playAnimation();
                        }
                        getViewByPosition(item.getIndex(), R.id.lav_wave).setVisibility(View.VISIBLE);
                    }
                }

            } else {
                // Only the first call that misses this member stamps the time. Later misses keep
                // that stamp, so the timer runs from the first missing report.
                if (getViewByPosition(item.getIndex(), R.id.lav_wave) != null && item.getTime() == 0) {
                    item.setTime(System.currentTimeMillis());
                }
            }
            // Example: a member missing at t=5000 stores 5000. A call at t=5600 sees 600 ms and
            // keeps the wave. A call at t=6100 sees 1100 ms, so it resets the time to 0 and hides
            // the wave.
            if (getViewByPosition(item.getIndex(), R.id.lav_wave) != null && item.getTime() != 0 && (System.currentTimeMillis() - item.getTime() >= 1000) ){
                item.setTime(0);
                ((LottieAnimationView) getViewByPosition(item.getIndex(), R.id.lav_wave)).cancelAnimation();
                getViewByPosition(item.getIndex(), R.id.lav_wave).setVisibility(View.INVISIBLE);
            }
        }
    }
}
