package cn.com.zalrivik.venvy.e.a;

public interface AnimatorUpdateListener {
    void onAnimationUpdate(ValueAnimator animator);
}
