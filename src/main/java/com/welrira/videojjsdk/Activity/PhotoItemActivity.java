/*
 * Shows one post (a mood) with its images, likers and paged comments, and lets the user comment,
 * reply, like the post or a comment, collect, share or delete. initView reads the mood id, a code
 * and a membership flag from the intent and builds a header view that sits above the comment list.
 * getdatafromserver then posts a paged request, and processResult turns the JSON reply into the
 * header, the liker avatars and the comment adapter's data. Every write action except collect and
 * mood delete resets page to 1 and reloads on success. A code of 1 switches every request to the
 * cycle endpoints and puts writes behind the valedateIsowner membership check.
 */
package com.welrira.videojjsdk.Activity;

import com.welrira.videojjsdk.common.Constants;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.adpter.MoodDetailPLAdapter;
import com.welrira.videojjsdk.adpter.NoScrollListAdapter;
import com.welrira.videojjsdk.base.BaseActivity;
import com.welrira.videojjsdk.base.fragment.second.activity.PraiseActivity;
import com.welrira.videojjsdk.bean.MoodDetailBean;
import com.welrira.videojjsdk.common.CCPAppManager;
import com.welrira.videojjsdk.common.dialog.ECAlertDialog;
import com.welrira.videojjsdk.common.dialog.ECProgressDialog;
import com.welrira.videojjsdk.like.LikeButton;
import com.welrira.videojjsdk.like.OnLikeListener;
import com.welrira.videojjsdk.ui.chatting.ViewImageInfo;
import com.welrira.videojjsdk.utils.CommomUtil;
import com.welrira.videojjsdk.utils.FileUtils;
import com.welrira.videojjsdk.utils.ToastUtil;
import com.welrira.videojjsdk.utils.glide.GlideUtils;
import com.welrira.videojjsdk.view.BGAFlowLayout;
import com.welrira.videojjsdk.view.MyListView;
import com.welrira.videojjsdk.view.myview.ActionSheetDialog;
import com.welrira.videojjsdk.view.xlistview.XListView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 动态详情界面
 *
 */
public class PhotoItemActivity extends BaseActivity implements MoodDetailPLAdapter.MyItemClickListener, XListView.IXListViewListener,View.OnClickListener {

    /**
     * Filled by PhotoItemActivity$$ViewBinder when ButterKnife.bind runs and cleared by
     * ButterKnife.unbind in onActivityDestroy; they are null before the first bind.
     */
    @Bind(R.id.title_back_tvName)
    TextView titleBackTvName;
    @Bind(R.id.title_bar_back)
    LinearLayout titleBarBack;
    @Bind(R.id.title_bar_back_tvName)
    TextView titleBarBackTvName;
    @Bind(R.id.tv_save)
    TextView tvSave;

    /**
     * Pull-to-refresh comment list; the inflated header holding the post itself sits above the
     * comment rows.
     */
    @Bind(R.id.list_pl)
    XListView listPl;
    @Bind(R.id.edit_content)
    EditText editContent;
    @Bind(R.id.txt_plbtn)
    ImageView txtPlbtn;
    @Bind(R.id.plun_linearLyaout_id)
    LinearLayout plunLinearLyaoutId;
    @Bind(R.id.item_photo_id)
    LinearLayout itemPhotoId;


    /**
     * Page of comments to request, starting at 1. Pull-to-refresh and every successful write
     * action reset it to 1; onLoadMore increments it.
     */
    private int page = 1;
    /**
     * Taken from the intent extra "code" with default -1. Only the value 1 selects the cycle
     * endpoints and the membership check.
     */
    private int code;
    /**
     * Membership flag. Only 0 makes valedateIsowner refuse writes; any other value, including the
     * missing-extra default -1, allows them. processResult overwrites it when code is 1 and the
     * reply carries isincycle.
     */
    private int myin;
    private String url;
    private String moodId;
    private String addcommenturl;
    private String addhuifuturl;
    private String callCELCollectUrl;
    /**
     * Collect state as the server string: "1" means collected, any other non-null value means not
     * collected.
     */
    private String isCollect;

    /**
     * Main-thread handler, used only to delay refresh and load-more requests by one second.
     */
    private Handler mHandler;

    /**
     * Comments of the most recently loaded page only.
     */
    private List<MoodDetailBean.CommentBean> list;
    private List<MoodDetailBean.PraisesBean> praisesList;
    /**
     * Every comment loaded since the last page-1 load; processResult uses it only to decide
     * whether the no-comments hint shows.
     */
    private List<MoodDetailBean.CommentBean> alllist;

    private MoodDetailPLAdapter mAdapter;
    private MoodDetailBean.MoodBean mood;
    private MoodDetailBean fromjson;
    /**
     * Row last tapped in the comment list, passed to showDialog.
     */
    private MoodDetailBean.CommentBean bean;
    /**
     * Comment whose like button was tapped; commentSupport reads its id from here.
     */
    private MoodDetailBean.CommentBean commentbean;

    /**
     * Reply target id, set when the user chooses to reply. It is a different field from commentId,
     * which holds only the comment to delete.
     */
    private String commentid;
    private String cuserId;
    //评论的标题
    private TextView plTitle;
    //评论的头像
    private ImageView photoIvAvatar;
    //评论的昵称
    private TextView photoTvTitleUname;
    // 评论的点赞数
    private TextView txtDianzancount;
    //评论的时间
    private TextView txtPltime;
    //删除评论
    private TextView txtDelete;

    //动态的内容
    private TextView plContent;
    private MyListView listImg;

    /**
     * When true, the send button posts a reply to commentid and cuserId instead of a new comment.
     * addhuifu sets it back to false once its request answers.
     */
    private boolean ishuifu = false;

    private String dianzanurl;
    /**
     * Server value selfPraise. A value of 1 means the current user already liked the post, so the
     * heart shows as liked and another like is refused.
     */
    private int praises = 0;
    /**
     * True unless myin is 0. Passed to the comment adapter at creation and again with every
     * updateAdapter call.
     */
    private Boolean isOwner = false;
    private LikeButton heartButton;

    private ECProgressDialog pdialog;
    //点赞
    private RelativeLayout rl_praise;
    private TextView txt_zancount;
    private BGAFlowLayout fl_praise_cotainer;

    private LinearLayout linNopl;
    private ImageView imgCollect;

    private String deleteurl;
    private ActionSheetDialog dialogs;

    /**
     * Id of the comment chosen for deletion in showDialog.
     */
    private String commentId;

    @Override
    protected int getLayout() {
        return R.layout.item_photo_layout;
    }

    @Override
    protected void initView() {
        // Binds the @Bind fields before any of them is used below.
        ButterKnife.bind(this);
        // Most requests use this moodId from the intent. dianzan and addcomment switch to the
        // loaded mood's id once one exists.
        moodId = intent.getStringExtra("mood_id");
        code = intent.getIntExtra("code", -1);
        myin = intent.getIntExtra("myin", -1);
        // Example: myin 0 gives false, while myin 1 or the default -1 gives true.
        isOwner = myin == 0 ? false : true;
        titleBarBackTvName.setText(R.string.xq);
        alllist = new ArrayList<MoodDetailBean.CommentBean>();

        // Keeps the keyboard closed when the screen opens, even though editContent is on screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The dialog stays up until getdatafromserver's callback calls hintDialog, which it does
        // on success, on a non-success status and on a network failure.
        showPDialog(R.string.please_wait);
        // The post's own content lives in this header view, so all of these lookups go through
        // headerone rather than the activity layout.
        View headerone = View.inflate(this, R.layout.item_photo_layouthead, null);
        plTitle = (TextView) headerone.findViewById(R.id.pl_title);
        photoIvAvatar = (ImageView) headerone.findViewById(R.id.photo_iv_avatar);
        photoTvTitleUname = (TextView) headerone.findViewById(R.id.photo_tv_title_uname);
        imgCollect = (ImageView) headerone.findViewById(R.id.img_collect);
        txtPltime = (TextView) headerone.findViewById(R.id.txt_pltime);
        txtDelete = (TextView) headerone.findViewById(R.id.txt_delete);
        plContent = (TextView) headerone.findViewById(R.id.pl_content);
        listImg = (MyListView) headerone.findViewById(R.id.list_img);
        heartButton = (LikeButton) headerone.findViewById(R.id.heart_button);
        txtDianzancount = (TextView) headerone.findViewById(R.id.txt_dianzancount);
        //点赞
        rl_praise = (RelativeLayout) headerone.findViewById(R.id.rl_praise);
        txt_zancount = (TextView) headerone.findViewById(R.id.txt_zancount);
        fl_praise_cotainer = (BGAFlowLayout) headerone.findViewById(R.id.fl_praise_cotainer);
        linNopl = (LinearLayout) headerone.findViewById(R.id.lin_nopl);

        // Added before initadpter calls setAdapter, so the header is already part of the list when
        // the adapter is attached.
        listPl.addHeaderView(headerone);

        titleBarBack.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        txtPlbtn.setOnClickListener(this);
        imgCollect.setOnClickListener(this);
        txtDelete.setOnClickListener(this);
        fl_praise_cotainer.setOnClickListener(this);
        rl_praise.setOnClickListener(this);
        photoIvAvatar.setOnClickListener(this);
        photoTvTitleUname.setOnClickListener(this);

        mHandler = new Handler();
        list = new ArrayList<MoodDetailBean.CommentBean>();
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setText("分享");

        // A like only sends a request when praises is 0. The unliked callback does nothing, so a
        // like cannot be withdrawn from this screen.
        heartButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                if (praises == 0) {
                    dianzan();
                } else {
                    ToastUtil.showMessage("您已点赞");

                }
            }

            @Override
            public void unLiked(LikeButton likeButton) {

            }
        });
        // The adapter must exist before getdatafromserver runs, because processResult calls
        // mAdapter.updateAdapter.
        initadpter();
        getdatafromserver();
    }

    /**
     * Handles taps on the title bar and on the header views registered in initView. Each branch
     * reads shared state such as mood or isCollect at the moment of the tap.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.title_bar_back:
                finish();
                break;
            case R.id.tv_save:
                //分享
                UMImage image;
                if (mood == null) break;
                // The share card uses the post's first image when the post has any images, and the
                // author's head image otherwise.
                if (mood.getImage() != null) {
                    if (mood.getImage().size() > 0) {
                        image = new UMImage(this, mood.getImage().get(0));
                    } else {
                        image = new UMImage(this, mood.getHeadImage());
                    }
                } else {
                    image = new UMImage(this, mood.getHeadImage());
                }
                // The shared link carries the mood id from the loaded data. Sharing before
                // processResult has set mood does nothing.
                String shareUrl = Constants.FEILISERVER_WEBVIEWURL + "share/mood-share?id=" + mood.getMoodId();
                // The title and text are decoded from URL encoding as UTF-8 before sharing. The
                // share outcome is reported through umShareListener.
                try {
                    new ShareAction(PhotoItemActivity.this).setDisplayList(SHARE_MEDIA.SINA,
                            SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                            SHARE_MEDIA.WEIXIN,
                            SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withTitle(mood.getTitle() == null ? "" : URLDecoder.decode(mood.getTitle(), "UTF-8"))
                            .withText(URLDecoder.decode(mood.getMoodContent(), "UTF-8"))
                            .withMedia(image)
                            .withTargetUrl(shareUrl)
                            .setCallback(umShareListener).open();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                break;
            case R.id.txt_plbtn:
                //回复评论
                if (!TextUtils.isEmpty(editContent.getText())) {
                    // Empty input is ignored. Otherwise ishuifu chooses between a new comment and
                    // a reply to the target picked in showDialog or sendMsg.
                    if (!ishuifu) {
                        addcomment();
                    } else {
                        addhuifu();
                    }
                }
                break;
            case R.id.img_collect:

                // isCollect holds the server string "1" when collected. It is null until the first
                // successful load, so tapping before that does nothing.
                if (isCollect == null) break;
                if (isCollect.equals("1")) {
                    //取消收藏
                    cancelCollect();

                } else {
                    //加收藏
                    addCollect();
                }

                break;
            case R.id.txt_delete:
                //删除动态

                txtDelete.setTextColor(ContextCompat.getColor(this, R.color.txt_lab_color));
                // The mood is deleted only after the user confirms in the alert.
                ECAlertDialog.buildAlert(this, "确定删除吗?", new DialogInterface
                        .OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteMoodToServer();
                    }
                }).show();

                break;

            // Both the avatar row and the praise header open the liker list with the same mood id
            // and code.
            case R.id.fl_praise_cotainer:
                Intent intent1 = new Intent(this,PraiseActivity.class);
                intent1.putExtra("moodid",moodId);
                intent1.putExtra("code",code);
                startActivity(intent1);
                break;
            case R.id.rl_praise:
                Intent intent2 = new Intent(this,PraiseActivity.class);
                intent2.putExtra("moodid",moodId);
                intent2.putExtra("code",code);
                startActivity(intent2);
                break;
            // Tapping the author's avatar or name opens the author's profile; before mood is
            // loaded, the tap does nothing.
            case R.id.photo_iv_avatar:
                if (mood == null) break;
                CCPAppManager.startToPersonActivity(this, mood.getUserId());
                break;
            case R.id.photo_tv_title_uname:
                if (mood == null) break;
                CCPAppManager.startToPersonActivity(this, mood.getUserId());
                break;
            default:
                break;

        }

    }

    /**
     * 弹框选择回复和删除
     *
     * @param bean
     */
    private void showDialog(final MoodDetailBean.CommentBean bean) {
        // Offers one action for the tapped comment: delete when its author is the current user,
        // reply otherwise. The click handler repeats the same comparison to choose the branch.
        dialogs = new ActionSheetDialog(this);
        ActionSheetDialog builder = dialogs.builder();
        builder.setCancelable(false).setCanceledOnTouchOutside(false);
        String msg;
        if (bean.getCuserId().equals(MyId)) {
            msg = "删除";
        } else {
            msg = "回复";
        }
        builder.addSheetItem(msg, ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        if (bean.getCuserId().equals(MyId)) {
                            commentId = bean.getCommentId();
                            //删除评论
                            deleteComment();

                        } else {
                            // Focusing the input and toggling the keyboard lets the user start
                            // typing at once. ishuifu, commentid and cuserId then route the next
                            // send to addhuifu.
                            editContent.setFocusable(true);
                            editContent.setFocusableInTouchMode(true);
                            editContent.requestFocus();
                            editContent.findFocus();
                            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            ishuifu = true;
                            commentid = bean.getCommentId();
                            cuserId = bean.getCuserId();
                            ishuifu = true;

                        }

                    }
                });
        dialogs.show();

    }

    /**
     * 删除评论
     */
    private void deleteComment() {
        // For code 1, non-members are stopped before any request is sent; other codes skip the
        // check.
        if (code == 1) {
            if (!valedateIsowner()) return;
            deleteurl = Constants.DELETECYCLEMOODCOOMENT;
        } else {
            deleteurl = Constants.MOODDELETECOMMENTS;
        }
        client = BaseApplication.getClient();
        RequestParams params = new RequestParams();
        // commentId must already have been set by showDialog; the request carries only that id.
        params.put("commentId", commentId);

        android.util.Log.d("url-------", deleteurl);
        android.util.Log.d("para----", params.toString());
        client.post(deleteurl, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (response.optString("status").equals("success")) {
                    ToastUtil.showMessage("删除成功");
                    // After deleting a comment, the first page is reloaded.
                    page = 1;
                    getdatafromserver();
                } else {
                    ToastUtil.showMessage("删除失败！");
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtil.showMessage(R.string.NetWork_isError);
            }
        });

    }

    /**
     * Each URL serves as both the thumbnail and the full image of its ViewImageInfo; position
     * selects the image shown first.
     */
    protected void imageBrower(int position, List<String> urls) {
        // 图片浏览
        ArrayList<ViewImageInfo> imageInfos = new ArrayList<ViewImageInfo>();
        for (String urlItem : urls) {
            imageInfos.add(new ViewImageInfo(urlItem, urlItem));
        }
        CCPAppManager.startChattingImageViewAction(this, position, imageInfos);
    }

    private void initadpter() {

        // Both pull gestures start enabled. processResult turns pull-to-load off when a page comes
        // back empty.
        listPl.setPullLoadEnable(true);
        listPl.setPullRefreshEnable(true);
        // 设置刷新时间
        listPl.setRefreshTime(FileUtils.getTime());

        listPl.setXListViewListener(this);

        // The adapter starts with the empty list and gets page data later through updateAdapter.
        // The activity implements MoodDetailPLAdapter.MyItemClickListener and is passed in, so
        // taps on row buttons arrive in sendMsg.
        mAdapter = new MoodDetailPLAdapter(PhotoItemActivity.this,
                list, PhotoItemActivity.this, isOwner, code);
        listPl.setAdapter(mAdapter);
        //图片集布局
        listImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // mood is already set here, because listImg only gets an adapter in processResult
                // when the post has images.
                imageBrower(position, mood.getImage());
            }
        });
        listPl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is looked up through the list's own adapter so that header rows are
                // accounted for. Rows with no comment item return null and are ignored.
                bean = (MoodDetailBean.CommentBean) parent.getAdapter()
                        .getItem(position);
                if (bean != null) {
                    showDialog(bean);
                }
            }
        });
    }

    /**
     * 消息展示内容
     */
    private void getdatafromserver() {

        // Code 1 reads from the cycle detail endpoint; every other code reads from the mood detail
        // endpoint.
        if (code == 1) {
            url = Constants.GETCYCLEDETAIL;
        } else {
            url = Constants.MODEDETAIL;
        }
        client = BaseApplication.getClient();
        RequestParams params = new RequestParams();
        params.put("userId", MyId);
        params.put("moodId", moodId);
        // page selects which slice of comments comes back. processResult reads the post, likers
        // and collect state from every reply, whatever the page.
        params.put("page", page);
        android.util.Log.d("url-------", url);
        android.util.Log.d("para----", params.toString());
        client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // Only a reply whose status is "success" is parsed. In every outcome, hintDialog
                // closes the progress dialog opened in initView.
                if (response.optString("status").equals("success")) {
                    processResult(response.toString());
                } else {
                    ToastUtil.showMessage("获取失败！");

                }
                hintDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtil.showMessage(R.string.NetWork_isError);
                hintDialog();
            }
        });
    }


    private void processResult(String response) {
        // Parses the whole reply with gson into a MoodDetailBean, then updates membership, the
        // collect icon, the praise area, the comments and the header, in that order.
        fromjson = gson.fromJson(response, MoodDetailBean.class);
        android.util.Log.d("fromjson----", response);

        // For code 1 the reply decides membership: isincycle "y" allows writes (myin -1), and any
        // other value blocks them (myin 0). A missing field keeps the value from the intent.
        if (code == 1) {
            if (fromjson.getIsincycle() != null) {
                if (fromjson.getIsincycle().equals("y")) {
                    myin = -1;
                    isOwner = true;
                } else {
                    myin = 0;
                    isOwner = false;
                }
            }
        }

        if (fromjson != null) {


            // Stored so the collect icon's tap handler knows whether to add or cancel; the icon
            // shows the cancel image when the value is "1".
            isCollect = fromjson.getIscollect();

            if (fromjson.getIscollect().equals("1")) {

                imgCollect.setBackgroundResource(R.mipmap.icon_cancelguanzhu);

            } else {

                imgCollect.setBackgroundResource(R.mipmap.icon_guanzhu);

            }
            mood = fromjson.getMood();
            list = fromjson.getComment();
            // 自己的赞
            praises = fromjson.getSelfPraise();
            //赞列表
            praisesList = fromjson.getPraises();

            // The count label always shows the post's praiseNum in parentheses. The avatar row is
            // shown only when at least one liker came back.
            if (praisesList.size() > 0) {
                txt_zancount.setText("(" + mood.getPraiseNum() + ")");
                fl_praise_cotainer.setVisibility(View.VISIBLE);
                initPraiseLayout(PhotoItemActivity.this, praisesList);
            } else {
                txt_zancount.setText("(" + mood.getPraiseNum() + ")");
                fl_praise_cotainer.setVisibility(View.GONE);

            }
            // 获取评论
            if (list != null) {

                // Page 1 replaces the accumulated comments, and later pages are appended. Example:
                // page 1 with 10 comments followed by page 2 with 5 leaves 15 in alllist.
                if (page == 1) {
                    alllist.clear();
                    alllist.addAll(list);
                } else {
                    alllist.addAll(list);
                }

                // With no comments at all, the empty hint shows and pull-to-load stops. Otherwise
                // pull-to-load stays on only while the latest page was non-empty. Example: an
                // empty page 3 after 15 comments turns pull-to-load off but hides the hint.
                if (list.size() == 0 && alllist.size() == 0) {
                    listPl.setPullLoadEnable(false);
                    linNopl.setVisibility(View.VISIBLE);
                } else {
                    if (alllist.size() > 0)
                        linNopl.setVisibility(View.GONE);
                    if (list.size() > 0) {
                        listPl.setPullLoadEnable(true);
                    } else {
                        listPl.setPullLoadEnable(false);
                    }
                }
                // The adapter receives only this page, together with the page number and the
                // current isOwner.
                mAdapter.updateAdapter(list, page, isOwner);

            } else {
                listPl.setPullLoadEnable(false);
            }

            if (mood != null) {

                // The delete control is only ever made visible, here, and only for the post's
                // author.
                if (mood.getUserId().equals(MyId)) {
                    txtDelete.setVisibility(View.VISIBLE);
                }

                if (mood.getHeadImage() != null) {
                    GlideUtils.showIcon(this, mood.getHeadImage(), photoIvAvatar);
                }
                try {
                    // Nickname, content and title are decoded from URL encoding as UTF-8 for
                    // display; a null value shows as an empty string.
                    photoTvTitleUname.setText(mood.getNickName() == null ? "" : URLDecoder.decode(mood.getNickName(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                txtPltime.setText(mood.getCreateTime() == null ? "" : mood.getCreateTime());

                try {
                    plContent.setText(mood.getMoodContent() == null ? "" : URLDecoder.decode(mood.getMoodContent(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                txtDianzancount.setText(mood.getPraiseNum() == null ? "" : mood.getPraiseNum());
                if (TextUtils.isEmpty(mood.getTitle())) {
                    plTitle.setVisibility(View.GONE);
                } else {
                    plTitle.setVisibility(View.VISIBLE);
                    try {
                        plTitle.setText(URLDecoder.decode(mood.getTitle().toString(), "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                // 显示图片集
                if (mood.getImage() != null
                        && mood.getImage().size() != 0) {
                    // The image list is shown only when the post has at least one image, and its
                    // adapter is rebuilt on every load.
                    listImg.setVisibility(View.VISIBLE);
                    listImg.setAdapter(new NoScrollListAdapter(PhotoItemActivity.this, mood.getImage()));
                } else {
                    listImg.setVisibility(View.GONE);
                }
            }
            // Marks the heart only when the user has liked the post; nothing here resets it to
            // unliked.
            if (praises == 1) {
                heartButton.setLiked(true);
            }
        }
    }

    /**
     * Rebuilds the liker avatar row from scratch. The old views are removed, then one 35 dp square
     * ImageView is added per liker, all sharing one layout params object. The 30 and 20 margins
     * are raw pixels, not dp. Null data leaves the row untouched.
     */
    private void initPraiseLayout(Context mContext, List<MoodDetailBean.PraisesBean> data) {
        if (data != null) {
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(CommomUtil.dip2px(PhotoItemActivity.this, 35),
                    CommomUtil.dip2px(PhotoItemActivity.this, 35));
            lp.leftMargin = 30;
            lp.topMargin = 20;
            fl_praise_cotainer.removeAllViews();
            for (MoodDetailBean.PraisesBean userPraise : data) {
                ImageView imageView = new ImageView(mContext);
                GlideUtils.showIcon(mContext, userPraise.getHeadImage(), imageView);
                fl_praise_cotainer.addView(imageView, lp);
            }
        }
    }

    @Override
    protected void onActivityDestroy() {
        // Releases the bound views when the base class reports that the activity is being
        // destroyed.
        ButterKnife.unbind(this);
    }

    /**
     * 删除动态
     */
    private void deleteMoodToServer() {
        // On success, Constants.RESULT_CODE is set before finishing so the starting screen can
        // react. A non-success status shows nothing, and the screen stays open.
        if (code == 1) {
            if (!valedateIsowner()) return;
            url = Constants.DELETECYCLEMOOD;
        } else {
            url = Constants.DELETETMOOD;
        }
        client = BaseApplication.getClient();
        RequestParams params = new RequestParams();
        params.put("moodId", moodId);
        android.util.Log.d("url-------", url);
        android.util.Log.d("para----", params.toString());

        client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                if (response.optString("status").equals("success")) {
                    ToastUtil.showMessage("删除成功！");
                    setResult(Constants.RESULT_CODE);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtil.showMessage(R.string.NetWork_isError);
            }
        });
    }

    /**
     * 添加收藏
     */
    private String addCollectUrl;

    /**
     * Sends type 2 with the user and moodId. On success, the icon and isCollect are switched
     * locally without a reload; any other status tells the user the post is already collected.
     */
    private void addCollect() {
        addCollectUrl = Constants.ADDCOLLECT;
        client = BaseApplication.getClient();
        RequestParams params = new RequestParams();
        params.put("type", 2);
        params.put("userId", MyId);
        params.put("objectId", moodId);
        android.util.Log.d("url-------", addCollectUrl);
        android.util.Log.d("para----", params.toString());
        client.post(addCollectUrl, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (response.optString("status").equals("success")) {
                    Toast.makeText(getApplicationContext(), "收藏成功", Toast.LENGTH_SHORT).show();
                    imgCollect.setBackgroundResource(R.mipmap.icon_cancelguanzhu);
                    isCollect = "1";


                } else {

                    ToastUtil.showMessage("您已经收藏！");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtil.showMessage(R.string.NetWork_isError);
            }
        });
    }

    /**
     * 取消收藏
     */

    private void cancelCollect() {
        // Does the same as addCollect but with the cancel endpoint. Success sets isCollect to "0",
        // so the next tap adds the collect again.
        callCELCollectUrl = Constants.CANCELCOLLECT;
        client = BaseApplication.getClient();
        RequestParams params = new RequestParams();
        params.put("type", 2);
        params.put("userId", MyId);
        params.put("objectId", moodId);
        android.util.Log.d("url-------", callCELCollectUrl);
        android.util.Log.d("para----", params.toString());
        client.post(callCELCollectUrl, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (response.optString("status").equals("success")) {
                    Toast.makeText(getApplicationContext(), "取消收藏成功", Toast.LENGTH_SHORT).show();
                    imgCollect.setBackgroundResource(R.mipmap.icon_guanzhu);
                    isCollect = "0";

                } else {
                    ToastUtil.showMessage("取消失败!");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtil.showMessage(R.string.NetWork_isError);
            }
        });
    }

    /**
     * 非圈子成员的回复验证
     */
    private Boolean valedateIsowner() {
        // Returns false and shows a join prompt only when myin is 0. Callers consult it only when
        // code is 1.
        Boolean is = true;
        if ((myin == 0)) {
            ToastUtil.showMessage("请加入后圈子后再来吧!");
            is = false;
        } else {
            is = true;
        }
        return is;
    }

    /**
     * 添加点赞
     */
    private void dianzan() {
        // Likes the post itself. On success, the input is cleared, page resets to 1 and the data
        // reloads, which refreshes praises, the count and the avatar row.
        if (code == 1) {
            if (!valedateIsowner()) return;
            dianzanurl = Constants.CYCLEPRAISE;
        } else {
            dianzanurl = Constants.MOODPRAISE;
        }
        client = BaseApplication.getClient();
        RequestParams params = new RequestParams();
        // The mood id comes from the loaded data, or from the moodId extra before the first
        // successful load. Other calls use the moodId extra instead.
        params.put("moodId", mood == null ? moodId : mood.getMoodId());
        params.put("userId", MyId);

        android.util.Log.d("url-------", dianzanurl);
        android.util.Log.d("para----", params.toString());
        client.post(dianzanurl, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (response.optString("status").equals("success")) {
                    ToastUtil.showMessage("点赞成功");
                    editContent.setText("");
                    page = 1;
                    getdatafromserver();
                } else {

                    ToastUtil.showMessage("点赞失败！");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtil.showMessage(R.string.NetWork_isError);
            }
        });
    }

    /**
     * 对某个人回复
     */
    private void addhuifu() {
        // Posts a reply to comment commentid by user cuserId. It uses the same endpoints as
        // addcomment but sends backUserId, backtocommentId and backUserContent instead of
        // commentContent.
        if (code == 1) {
            if (!valedateIsowner()) return;
            addhuifuturl = Constants.CYCLEADDCOMMENT;
        } else {
            addhuifuturl = Constants.MOODWRITEBACK;
        }
        client = BaseApplication.getClient();
        RequestParams params = new RequestParams();
        params.put("moodId", moodId);
        params.put("userId", MyId);
        params.put("backUserId", cuserId);
        params.put("backtocommentId", commentid);
        // The text is URL-encoded as UTF-8 before sending; for example, a space becomes "+".
        try {
            params.put("backUserContent",
                    URLEncoder.encode(editContent.getText().toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        android.util.Log.d("url-------", addhuifuturl);
        android.util.Log.d("para----", params.toString());
        client.post(addhuifuturl, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (response.optString("status").equals("success")) {
                    ToastUtil.showMessage("回复成功");
                    hideSoftKeyboard(PhotoItemActivity.this);
                    editContent.setText("");
                    page = 1;
                    getdatafromserver();
                }
                else {

                    ToastUtil.showMessage("回复失败！");
                }
                // Reset after both success and failure, so the next send is a new comment unless a
                // reply target is picked again.
                ishuifu = false;

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtil.showMessage(R.string.NetWork_isError);
                ishuifu = false;
            }

        });
    }


    /**
     * 添加评论
     */
    private void addcomment() {
        // Adds a new comment on the post. Like dianzan, it prefers the loaded mood's id over the
        // intent's moodId.
        if (code == 1) {
            if (!valedateIsowner()) return;
            addcommenturl = Constants.CYCLEADDCOMMENT;
        } else {
            addcommenturl = Constants.MOODWRITEBACK;
        }
        client = BaseApplication.getClient();
        RequestParams params = new RequestParams();
        params.put("moodId", mood == null ? moodId : mood.getMoodId());
        params.put("userId", MyId);
        try {
            params.put("commentContent",
                    URLEncoder.encode(editContent.getText().toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        android.util.Log.d("url--", addcommenturl);
        android.util.Log.d("para----", params.toString());
        client.post(addcommenturl, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (response.optString("status").equals("success")) {
                    ToastUtil.showMessage("评论成功");
                    hideSoftKeyboard(PhotoItemActivity.this);
                    editContent.setText("");
                    page = 1;
                    getdatafromserver();

                } else {
                    ToastUtil.showMessage("评论失败！");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtil.showMessage(R.string.NetWork_isError);
            }
        });
    }


    /**
     * Hides the keyboard using the window token of the view that currently has focus, normally
     * editContent after a send.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus()
                .getWindowToken(), 0);
    }

    /**
     * Creates one progress dialog on first use and reuses it afterwards; hintPdialog only
     * dismisses it while it is showing.
     */
    private void showProgress() {
        if (pdialog == null) {
            pdialog = new ECProgressDialog(PhotoItemActivity.this);
        }
        pdialog.show();
    }

    private void hintPdialog() {
        if (pdialog != null && pdialog.isShowing()) {
            pdialog.dismiss();
        }
    }

    /**
     * Callback from the comment adapter with the tapped view and its comment. The view id picks
     * the action, and unlisted ids are ignored.
     */
    @Override
    public void sendMsg(View v, MoodDetailBean.CommentBean bean) {
        switch (v.getId()) {

            case R.id.heart_button:
                // Stored in a field because commentSupport reads the comment from commentbean.
                commentbean = bean;
                commentSupport();
                break;
            case R.id.img_pl:
                // 评论回复的控件
                editContent.setFocusable(true);
                editContent.setFocusableInTouchMode(true);
                editContent.requestFocus();
                editContent.findFocus();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                // Same reply setup as the reply item in showDialog.
                ishuifu = true;
                commentid = bean.getCommentId();
                cuserId = bean.getCuserId();
                break;
            case R.id.photo_iv_avatar:
                CCPAppManager.startToPersonActivity(PhotoItemActivity.this, bean.getCuserId());
                break;
            case R.id.photo_tv_title_uname:
                CCPAppManager.startToPersonActivity(PhotoItemActivity.this, bean.getCuserId());
                break;
            default:
                break;
        }
    }


    /**
     * 评论点赞
     */
    private void commentSupport() {

        // Likes a single comment. Success resets to page 1 and reloads, like the other write
        // actions.
        if (code == 1) {
            if (!valedateIsowner()) return;
            dianzanurl = Constants.CYCLESUPPORT;
        } else {
            dianzanurl = Constants.MOODCOMMENTSUPPORRT;
        }
        client = BaseApplication.getClient();
        RequestParams params = new RequestParams();
        // The parameter name depends on code: cyclecommentId for code 1, commentId for every other
        // code.
        if (code == 1) {
            params.put("cyclecommentId", commentbean.getCommentId());
        } else {
            params.put("commentId", commentbean.getCommentId());
        }
        params.put("userId", MyId);

        android.util.Log.d("url-------", dianzanurl);
        android.util.Log.d("para----", params.toString());
        client.post(dianzanurl, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (response.optString("status").equals("success")) {
                    ToastUtil.showMessage("点赞成功");
                    editContent.setText("");
                    page = 1;
                    getdatafromserver();
                } else {

                    ToastUtil.showMessage("点赞失败！");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtil.showMessage(R.string.NetWork_isError);
            }
        });

    }


    //分享后的回调
    private UMShareListener umShareListener = new UMShareListener() {
        // Reports the share outcome. A WEIXIN_FAVORITE platform is reported as a collect instead
        // of a share.
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                ToastUtil.showMessage("收藏成功啦");
            } else {
                ToastUtil.showMessage("分享成功啦");
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showMessage("分享失败啦");
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showMessage("分享取消了");
        }
    };


    @Override
    public void onRefresh() {
        // Resets to page 1, then after a 1000 ms delay sends the request and stops the refresh
        // indicators. onLoad runs right after the request is sent, before its reply arrives.
        page = 1;
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                getdatafromserver();
                onLoad();
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        // Advances the page before the delayed request, so processResult appends the next page.
        // Any later refresh or successful write action resets page to 1.
        page++;
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                getdatafromserver();
                onLoad();
            }
        }, 1000);

    }


    /**
     * Ends both pull animations and sets the refresh label text.
     */
    private void onLoad() {
        listPl.stopRefresh();
        listPl.stopLoadMore();
        listPl.setRefreshTime("刚刚");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the @Bind fields to the content view once the base onCreate has returned.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
