/*
 * Carries out the timed steps that BubbleTipView.playAnimations queues, one for each what code
 * from 1 to 6, on the looper the view was built on. Each step makes views visible and starts
 * animators held by the view, and the last step clears the view's playing flag.
 */
package cn.com.zalrivik.venvy.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import cn.com.zalrivik.venvy.layout.Side;

// 气泡提示的分步动画Handler
final class TipAnimationHandler extends Handler {
  final BubbleTipView tipView;

  TipAnimationHandler(BubbleTipView tipView) {
    this.tipView = tipView;
  }

  @Override
  public final void handleMessage(Message msg) {
    switch (msg.what) {
      case 1: // 显示波纹1
        this.tipView.waveOne.setVisibility(View.VISIBLE);
        this.tipView.waveOneAnimation.start();
        break;
      case 2: // 显示波纹2
        this.tipView.waveTwo.setVisibility(View.VISIBLE);
        this.tipView.waveTwoAnimation.start();
        break;
      // A new one-second fade is built each time, so the dot fades to 0 alpha while the line
      // slides.
      case 3: // 提示线滑动动画，并淡出中心波纹
        this.tipView.tipLineView.startSlide();
        AnimatorSet group = new AnimatorSet();
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(this.tipView.waveNormal, "alpha", new float[]{1.0F, 0.0F});
        alphaAnim.setDuration(1000L);
        group.play(alphaAnim);
        group.start();
        break;
      case 4: // 显示图标和第二波纹
        this.tipView.iconView.setVisibility(View.VISIBLE);
        this.tipView.waveSecondOne.setVisibility(View.VISIBLE);
        this.tipView.waveSecondOneAnimation.start();
        break;
      // The text slides in from its left for LEFT and from its right otherwise, starting one
      // measured width away and ending at its laid-out position.
      case 5: // 显示文本
        this.tipView.waveSecondTwo.setVisibility(View.VISIBLE);
        this.tipView.textView.setVisibility(View.VISIBLE);
        ObjectAnimator textAnim;
        if (this.tipView.direction == Side.LEFT) {
          textAnim = ObjectAnimator.ofFloat(this.tipView.textView, "translationX", new float[]{-this.tipView.measureTextWidth(), 0.0F});
        } else {
          textAnim = ObjectAnimator.ofFloat(this.tipView.textView, "translationX", new float[]{this.tipView.measureTextWidth(), 0.0F});
        }
        textAnim.setDuration(1000L);
        textAnim.start();
        this.tipView.waveSecondTwoAnimation.start();
        break;
      // Only after this step does updateLayout accept new positions again.
      case 6: // 重置播放状态
        this.tipView.playing = false;
        break;
      default:
        break;
    }
  }
}
