package cn.com.zalrivik.venvy.param;

public interface onOutsideLinkClickClickListener {
    void onLinkClick(String url);

    void onLinkClose();
}
