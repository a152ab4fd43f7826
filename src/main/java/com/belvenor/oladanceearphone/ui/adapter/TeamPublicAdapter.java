/*
 * Binds a team row: logs the icon string, loads it as the avatar through AppUtil with team_avatar
 * as fallback, and shows the team's name and intro text.
 */
package com.belvenor.oladanceearphone.ui.adapter;

import com.elvishew.xlog.XLog;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.databinding.ItemTeamPublicBinding;
import com.belvenor.oladanceearphone.model.TeamModel;
import com.belvenor.oladanceearphone.util.AppUtil;

public class TeamPublicAdapter extends BaseBindingAdapter<ItemTeamPublicBinding, TeamModel> {
    @Override
    protected void convert(VBViewHolder<ItemTeamPublicBinding> holder, TeamModel model) {
        String icon = model.getIcon();
        XLog.i(icon);
        AppUtil.setImageByGlide(getContext(), icon, R.drawable.team_avatar, holder.getVb().ivAvatar);

        holder.getVb().tvName.setText(model.getTname());
        holder.getVb().tvDesc.setText(model.getIntro());

    }
}
