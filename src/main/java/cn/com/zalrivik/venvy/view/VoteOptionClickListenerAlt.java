/*
 * Handles a tap the same way as VoteOptionClickListener: it reports the option's code to
 * closeListener, shows the pressed background, sets voteValue as the caption at optionIndex, saves
 * the index under pageId and votedKey, then hides and slides the options. It differs only in
 * scheduling a VoteOptionResetAltTask for the rebuild after 1000ms.
 */
package cn.com.zalrivik.venvy.view;

import android.os.Handler;
import android.view.View;
import android.widget.Button;

import cn.com.zalrivik.venvy.catalog.Episode;
import cn.com.zalrivik.venvy.schema.Collection;
import cn.com.zalrivik.venvy.schema.Item;
import cn.com.zalrivik.venvy.util.ResourceUtils;
import cn.com.zalrivik.venvy.util.SpUtils;

/**
 * 投票选项备用点击监听器
 */
final class VoteOptionClickListenerAlt implements View.OnClickListener {

    private final Collection optionGroup;   // 选项组
    private final Button optionButton;      // 选项按钮
    private final int optionIndex;          // 选项索引
    private final Episode voteItem;         // 投票项
    private final String voteValue;         // 投票值
    final VoteView owner;                   // 所属视图引用

    VoteOptionClickListenerAlt(VoteView owner, Collection optionGroup, int index, Button button, Episode voteItem, String value) {
        this.owner = owner;
        this.optionGroup = optionGroup;
        this.optionIndex = index;
        this.optionButton = button;
        this.voteItem = voteItem;
        this.voteValue = value;
    }

    @Override
    public final void onClick(View v) {
        // 通知监听器所选选项
        if (owner.closeListener != null) {
            owner.closeListener.onCloseRequested(optionGroup.getItems().get(optionIndex).getCode());
        }

        // 设置按钮为按下状态样式
        optionButton.setBackgroundResource(ResourceUtils.getImageId(owner.context, "venvy_iva_sdk_vote_btn_pressed"));

        // 更新选项文本为投票值
        voteItem.getPlaylist().getItems().get(optionIndex).setCaption(voteValue);

        // 保存用户已投票状态
        SpUtils.saveInt(owner.mContext, owner.pageId, owner.votedKey, optionIndex);

        // 隐藏选项区域
        owner.optionScrollView.setVisibility(View.INVISIBLE);
        owner.slideOptionsIn();

        // 延迟重置视图为投票结果展示
        new Handler().postDelayed(new VoteOptionResetAltTask(this, voteItem), 1000);
    }
}
