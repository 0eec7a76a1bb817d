/*
 * Collects the SDK's shared constants: server endpoint URLs, key names for request parameters and
 * passed data, query-string fragments, and two integer codes. Both base addresses read the same
 * system property, "videojj.server", and each falls back to its own default when the property is
 * unset, so setting it points both the web-view base and the data base at one server. Every
 * endpoint field is built by joining a base and a path. Those values are not compile-time
 * constants, so they are fixed once, when the class first initializes, and setting the property
 * afterwards changes nothing. Plain string and int literals, by contrast, are compile-time
 * constants that the compiler copies into calling classes, so changing one means recompiling those
 * callers.
 */
package com.welrira.videojjsdk.common;

/**
 * 数据接口
 *
 */
public class Constants {
    /**
     * A plain literal, so callers compare against an inlined copy; the value is a key string, not
     * a URL, and has no link to the base address.
     */
    public static final String LOGIN="logining";
    /**
     * 版本
     */
    public static final String VERSION="version=1.0.2";
    /**
     * 开发者ID
     */
    public static final String APP_ID ="";
    /**
     * 网页接口地址
     */
    public static final String FEILISERVER_WEBVIEWURL=System.getProperty("videojj.server", "https://admin.feisports.com/");

    /**
     * 接口地址
     */
    public static final String FEILISERVER_URL=System.getProperty("videojj.server", "https://app.feisports.com/");

    /**
     * 标记是否登录
     */
    public static final String ISLOGIN="islogin";
    /**
     * 登出
     */
    public static final String LOGOUT="logout";
    /**
     * 登录
     */
    public static final String APPLOGIN=FEILISERVER_URL+"site/applogin";
    /**
     * 第三方登录
     */
    public static final String APPTHREADLOGIN=FEILISERVER_URL+"appuser/thirdplogin";

    /**
     * 注册
     */
    public static final String APPREGIST=FEILISERVER_URL+"site/appregis";

    /**
     * 找回密码
     */
    public static final String FINDPWD=FEILISERVER_URL+"appuser/findpw";
    /**
     * 获取apk信息
     */
    public static final String GETAPKINFO=FEILISERVER_URL+"update/index";
    /**
     * 更新服务器数据参数
     */
    public static final String MSG="Message";
    /**
     * 消息内容
     */
    public static final String MSGCON="msgContent";
    /**
     * 昵称
     */
    public static final String NICKNAME="nickName";
    /**
     * 用户名
     */
    public static final String UNAME="username";
    /**
     * 电话
     */
    public static final String PHONE="phonenum";
    /**
     * 性别
     */
    public static final String SEX="sex";
    /**
     * 地址
     */
    public static final String LOCATION="location";
    /**
     * 密码
     */
    public static final String PASSWORD="password";
    /**
     * 验证码
     */
    public static final String VALIDATECODE="validatecode";
    /**
     * 用户头像路径
     */
    public static final String UIMG="userimg";
    /**
     * 获取注册码
     */
    public static final String GETREGISTCODE= FEILISERVER_URL+"appuser/regiscode";

    /**
     * 修改用户信息
     */
    public static final String UPDATEUSERINFO= FEILISERVER_URL+"appuser/modify";
    /**
     * 获取非当前用户中心信息
     */
    public static final String GETUSERINFOBYID= FEILISERVER_URL+"attention/isv";

    /**
     * 获取当前用户中心信息
     */
    public static final String GETNEWINFOFROMSERVER= FEILISERVER_URL+"appuser/userinfo";
    /**
     * 获取验证码 找回密码
     */
    public static final String GETVALIDATETOFIND= FEILISERVER_URL+"appuser/lostpw";
    /************************************历史标签**********************************/
    public static final String GETTAG= FEILISERVER_URL+"appuser/usertags";
    /**
     * Like the tag fetch above it, this is resolved against the data base at class initialization;
     * a system property set later does not reach it.
     */
    public static final String UPDATETAG= FEILISERVER_URL+"appuser/modifytag";
    /**
     * Holds a different path from the modify-tag endpoint above, so adding tags and updating them
     * go to separate endpoints.
     */
    public static final String SETTAG= FEILISERVER_URL+"appuser/addtags";

    /**
     * 获取新闻内容
     */
    public static final String GETNEWSCONTENT= FEILISERVER_WEBVIEWURL+"interface/news-content";

    /**
     * 新闻列表1
     */
    public static final String APPGETNEWS= FEILISERVER_URL+"news/list";

    /**
     * 新闻主列表
     */
    public static final String GETNEWBYTYPE= FEILISERVER_URL+"news/list2";

    /**
     * 新闻详情
     */
    public static final String GETNEWSDETAILS= FEILISERVER_URL+"news/details1";

    /**
     * 新闻详情点赞
     */
    public static final String NEWPRAISE= FEILISERVER_URL+"news/support";

    /**
     * 新闻详情评论
     */
    public static final String NEWADDCOMMENT= FEILISERVER_URL+"news/addcomment";
    /**
     * 新闻详情回复
     */
    public static final String NEWSHUIFU= FEILISERVER_URL+"news/writeback";

    /**
     * 首页热推新闻
     */
    public static final String NEWSHOT= FEILISERVER_URL+"news/newsinfo";

    /**
     * 新闻热门
     */
    public static final String GETHOTNEWS= FEILISERVER_URL+"news/newshot";

    /**
     * 购票 源数据
     */
    public static final String GETSELECT= FEILISERVER_URL+"ticket/select";

    /**
     * 门票列表
     */
    public static final String GETTICKETLIST= FEILISERVER_URL+"ticket/list";

    /**
     * 票 数量
     */
    public static final String FINDTICKETNUM= FEILISERVER_URL+"ticket/num";

    /**
     * 票 查询
     */
    public static final String FINDSTADIUM= FEILISERVER_URL+"arena/findname";

    /**
     * 票 查询结果
     */
    public static final String SEARCHSTADIUM= FEILISERVER_URL+"arena/findname";

    /**
     * 球场介绍
     */
    public static final String AREADESC= FEILISERVER_URL+"interface/arenadesc?id=";

    /**
     * 球场介绍
     */
    public static final String GETPLACEDETAIL= FEILISERVER_URL+"ticket/source";
    /**
     * 票务 购票内容
     */
    public static final String GETTICKETCONTENT= FEILISERVER_WEBVIEWURL+"interface/tickettypedesc?id=";

    /**
     *门票 详情
     */
    public static final String GETTICKETDETAIL= FEILISERVER_URL+"ticket/details";

    /**
     *所有球馆
     */
    public static final String GETAREA= FEILISERVER_URL+"arena/index";

    /**
     *所有热门球馆
     */
    public static final String GETHOTCHANGGUAN= FEILISERVER_URL+"arena/hot";

    /**
     * 类型标记
     */
    public static final String TYPEFLAG="&typeFlag=";

    /**
     * Starts with "&" and ends with "=", so a caller appends it after a query string that has
     * already begun and then adds the value, giving for example "...&e=5"; used alone it would not
     * form a valid first parameter.
     */
    public static final String MATHC_END="&e=";
    /**
     * 页码
     */
    public static final String PAGEINDEX="&pageIndex=";

    /**
     * 得到回复评论列表
     */
    public static final String GETPLLIST= FEILISERVER_URL+"livecomment/details1";

    /**
     * 直播评论点赞
     */
    public static final String DIANZAN= FEILISERVER_URL+"livecomment/support";

    /**
     * 直播回复评论
     */
    public static final String ADDHUIFU= FEILISERVER_URL+"livecomment/addcomment";

    /*********************************************直播信息******************************************************/
    public static final String GETHOMEVODS=FEILISERVER_URL+"livestreaming/homevods";
    /**
     * Pairs with the home recorded-video list above; both sit under the same live-streaming path
     * prefix on the data base.
     */
    public static final String GETHOMELIVES=FEILISERVER_URL+"livestreaming/homelives";
    /**
     * Holds exactly the same URL as ADDHUIFU, so live comments and live replies go to one
     * endpoint; changing one field does not change the other.
     */
    public static final String ADDCOMMETN=FEILISERVER_URL+"livecomment/addcomment";

    /*********************************************回放信息******************************************************/
    //直播详情地址
    public static final String GETLIVESOURCE=FEILISERVER_URL+"livestreaming/details";

    //回放列表
    public static final String GETVIDEOLIBRAR=FEILISERVER_URL+"livestreaming/vodlist";

    //回放详情
    public static final String GETVIDEODETAIL=FEILISERVER_URL+"livestreaming/voddetails";

    //回放评论
    public static final String GETVIDEOPL=FEILISERVER_URL+"livestreaming/vcommentdetails1";

    //回放点赞
    public static final String ADDVIDEIZHAN=FEILISERVER_URL+"livestreaming/vsupport";

    //回放回复
    public static final String ADDVIDEOBACK=FEILISERVER_URL+"livestreaming/vwriteback";

    //回放评论
    public static final String ADDVIDEOPL=FEILISERVER_URL+"livestreaming/vaddcomment";

    /**推荐圈子列表***/
    public static final String FINDALLRECOMMENDCYCLE=FEILISERVER_URL+"cycle/recommend";
    /**搜索圈子列表***/
    public static final String SEARCHCYCLE=FEILISERVER_URL+"cycle/search";
    /***申请mc返回申请状况信息***/
    public static final String APPLYCYCLE=FEILISERVER_URL+"cycle/applymc";
    /***
     * 申请加入圈子用户
     */
    public static final String JOINCYCLE=FEILISERVER_URL+"cycle/applyjoin";
    /***
     * 审核用户加入请求
     */
    public static final String PROCESSJOIN=FEILISERVER_URL+"cycle/processjoin";
    /***
     * 踢出
     */
    public static final String KICKOUT=FEILISERVER_URL+"cycle/kickout";
    /***
     * 退出圈子
     */
    public static final String QUITCYCLE=FEILISERVER_URL+"cycle/quit";
    /*********************************************视频录制******************************************************/
    //创建视频路径接口
    public static final String CREATEIDEORECORD=FEILISERVER_URL+"v/geturl";
    //开始录制
    public static final String STARTRECORDERVIDEO=FEILISERVER_URL+"v/record";
    //结束录制
    public static final String STOPRECORDERVIDEO=FEILISERVER_URL+"v/save";
    //创建心情
    public static final String CREATEMOOD=FEILISERVER_URL+"mood/create";


    //获取我的评论
    public static final String GETRECEIVECOMMENT=FEILISERVER_URL+"appuser/receive";
    //获取我的被赞
    public static final String GETRECEIVEPRAISE=FEILISERVER_URL+"appuser/receivepraise";

    //关注
    public static final String ATTENTIONADDORCANCEL=FEILISERVER_URL+"attention/add";
    //我的关注
    public static final String GETMEFOUCES=FEILISERVER_URL+"attention/iattention";
    //关注我的
    public static final String GETMYFANS=FEILISERVER_URL+"attention/attentionme";
    //我的内容圈主页
    public static final String GETMYCYCLE=FEILISERVER_URL+"cycle/mycycle";

    // 我圈子主页
    public static final String MUCYCLE=FEILISERVER_URL+"cycle/index";
    //获取圈子
    public static final String GETMYCYCLEBYID=FEILISERVER_URL+"cycle/mycycle";
    //发布动态
    public static final String ADDSQUARE=FEILISERVER_URL+"cycle/add";
    //圈子详情
    public static final String GETCYCLEDETAIL=FEILISERVER_URL+"cycle/cmdetails1";
    //圈子详情点赞
    public static final String CYCLEPRAISE=FEILISERVER_URL+"cycle/praise";
    //圈子回复评论
    public static final String CYCLEADDCOMMENT=FEILISERVER_URL+"cycle/addcomment";
    //圈子评论点赞
    public static final String CYCLESUPPORT=FEILISERVER_URL+"cycle/support";
    //一次删除多条评论
    public static final String DELETECYCLEMOODCOOMENT=FEILISERVER_URL+"cycle/deletecomments";
    //广场动态
    public static final String SQURESHOW=FEILISERVER_URL+"mood/squareshow";
    //心情动态
    public static final String GETMYMOOD=FEILISERVER_URL+"mood/mymood";
    //圈子动态
    public static final String CYCLESSHOW=FEILISERVER_URL+"cycle/cycleshow";
    //圈子动态回复
    public static final String CYCLEWRITEBACK=FEILISERVER_URL+"cycle/addcomment";

    //删除心情
    public static final String DELETETMOOD=FEILISERVER_URL+"mood/deletemoods";

    //删除新闻评论回复
    public static final String DELETENEWCOMMENT=FEILISERVER_URL+"news/deletecomments";
    //删除圈子动态
    public static final String DELETECYCLEMOOD=FEILISERVER_URL+"cycle/deletemoods";

    //心情点赞
    public static final String MOODPRAISE=FEILISERVER_URL+"mood/praise";
    //心情回复
    public static final String MOODWRITEBACK=FEILISERVER_URL+"mood/addcomment";
    //心情回复
    public static final String MOODADDCOMMENT=FEILISERVER_URL+"mood/addcomment";
    //评论点赞
    public static final String MOODCOMMENTSUPPORRT=FEILISERVER_URL+"mood/support";

    //删除评论
    public static final String MOODDELETECOMMENTS=FEILISERVER_URL+"mood/deletecomments";
    //心情详情
    public static final String MODEDETAIL=FEILISERVER_URL+"mood/details1";
    /********************************我的信息*************************************/
    //发表建议接口
    public static final String ADVICETOSERVER=FEILISERVER_URL+"appuser/feedback";
    //结束直播
    public static final String ENDLIVE=FEILISERVER_URL+"livestreaming/endlive";
    //修改直播
    public static final String UPDATESTREAMING=FEILISERVER_URL+"livestreaming/modify";

    //粉丝统计
    public static final String UPDATASTADUSTOSERVER=FEILISERVER_URL+"appuser/updatefans";
    //点赞统计
    public static final String UPDATEPRAISESTADUSTOSERVER=FEILISERVER_URL+"appuser/updatepraise";
    //评论统计
    public static final String UPDATESTADUSTOSERVER=FEILISERVER_URL+"appuser/updatecomment";
    /********************************我的信息*************************************/
    public static final String GETCITYS=FEILISERVER_URL+"area/index";
    /**
     * Sits next to the full city list and shares its area path prefix, so both move together if
     * the base address changes.
     */
    public static final String GETHOTCITYS=FEILISERVER_URL+"area/hotcity";
    /**购票 我的票***/
    public static final String MYTICKET=FEILISERVER_URL+"order/myorders";
    /**我的球场订单***/
    public static final String MYSTATDIUMORDER=FEILISERVER_URL+"order/myarena";
    /**购票 支付订单***/
    public static final String PAYORDER=FEILISERVER_URL+"order/addarena";
    /********************************圈子详情*************************************/
    public static final String GETCYCLEUSER=FEILISERVER_URL+"cycle/details";

    /**领取购票订单***/
    public static final String ADDTICKEYORDER=FEILISERVER_URL+"order/add";

    /**
     * From here on these are bare key names with no "&" or "=", unlike the fragment constants, so
     * they fit as keys in a parameter map or a passed bundle rather than for string joining.
     */
    public static final String CITIES="cities";
    /**
     * Bare key, joined to nothing else; its spelling must match what the reading side expects.
     */
    public static final String HOMETEAM="homeTeam";
    /**
     * Bare key, paired in spirit with the home-team key above but a separate string.
     */
    public static final String GUESTTEAM="guestTeam";
    /**
     * Bare key for a room number value.
     */
    public static final String ROOMNO="roomNo";
    /**
     * Bare key; the literal is the plain word, so any date format is up to the caller.
     */
    public static final String DATE="date";
    /**
     * Holds the same parameter name that PAGEINDEX wraps in "&" and "=", so this form is for a
     * key-value map and PAGEINDEX is for joining into a URL.
     */
    public static final String INDEX="pageIndex";
    /***********************************标记*************************************/
    public static final String TICKE_ID="typeId";
    /**
     * Bare key for a stadium id, separate from the arena id key further down.
     */
    public static final String STADIUMSID="stadiumsId";
    /**
     * The field name speaks of a ticket count, but the key itself is just "count".
     */
    public static final String TICKETCOUNT="count";
    /**
     * The field name speaks of a summed price, but the key itself is just "price".
     */
    public static final String SUMPRICCE="price";
    /**
     * Bare key for a table id.
     */
    public static final String TABLE_ID="tableId";
    /**
     * Bare key for a time value.
     */
    public static final String TIME="time";
    /**
     * Bare key for an account value.
     */
    public static final String ACCOUNT="account";
    //保险列表
    public static final String GETINSURE= FEILISERVER_URL+"insure/list";

    /**
     * A compile-time int, copied into callers; it differs from RESULT_CODE below, so a receiver
     * can tell the two results apart.
     */
    public static final int DELETERESULT_CODE = 2;
    /**
     * A compile-time int distinct from DELETERESULT_CODE; keep the two values different, or the
     * cases cannot be told apart.
     */
    public static final int RESULT_CODE = 8;
    /**
     * Bare key, spelled "status" with no "&"; LANMO_Status further down is the fragment form of
     * the same word.
     */
    public static final String RESULTSTATUS="status";
    //存放登录返回cookie cookie前缀
    public static final String YUNTUID="YunTuId";
    /**
     * Bare key for a title value.
     */
    public static final String TITLE="title";
    /**
     * Both cycle endpoints here are built from the data base at class initialization, like every
     * other endpoint field.
     */
    public static final String CREATECM=FEILISERVER_URL+"cycle/createcm";
    /**
     * Uses a different path from GETCYCLEUSER, which fetches cycle details, so the two are not
     * interchangeable.
     */
    public static final String GETCYCLEUSERLIST=FEILISERVER_URL+"cycle/userlist";

    //取消收藏
    public static final String CANCELCOLLECT=FEILISERVER_URL+"collect/cancel";

    //添加收藏
    public static final String ADDCOLLECT=FEILISERVER_URL+"collect/add";

    //我的收藏
    public static final String GETMYCOLLECTPOST=FEILISERVER_URL+"collect/mycol";

    //球场详情
    public static final String GETAREADETAIL=FEILISERVER_URL+"arena/arenadetails";

    //球场评论列表
    public static final String GETCOMMENTLIST=FEILISERVER_URL+"arena/commentlist";
    //球场评论
    public static final String ADDCOMMENT=FEILISERVER_URL+"arena/addcomment";
    //球场搜索
    public static final String GETSELECTAREA=FEILISERVER_URL+"arena/select";
    /**
     * The field name speaks of push "from", while the key spells platform; keep the literal as the
     * receiving side expects it.
     */
    public static final String PUSHFROM="pushPlatForm";
    /**
     * The field name speaks of a push type, but the key spells identity.
     */
    public static final String PUSHTYPE="pushIdentity";
    /**获取球场参数**/
    public static final String GETAREASOURCE=FEILISERVER_URL+"arena/source";
    /**隐藏圈子***/
    public static final String HIDECYCLE=FEILISERVER_URL+"cycle/hide";
    /**圈子点赞列表***/
    public static final String GETCYCLEPRAISELIST=FEILISERVER_URL+"cycle/praiselist";
    /**心情点赞列表***/
    public static final String GETMOODPRAISELIST=FEILISERVER_URL+"mood/praiselist";
    /******购物车******/
    public static final String ADDSHIPADDRESS=FEILISERVER_URL+"address/cadd";
    /**
     * Each address field from here to the order field uses its own path under the address prefix,
     * except ADDORDER.
     */
    public static final String GETSHIPADDRESS=FEILISERVER_URL+"address/cget";
    /**
     * Delete endpoint, kept apart from the modify endpoint further down.
     */
    public static final String DELETEADDRESS=FEILISERVER_URL+"address/cdelete";
    /**
     * Uses a separate path from the get endpoint above it.
     */
    public static final String DADDRESS=FEILISERVER_URL+"address/daddress";
    /**
     * Holds the same URL as ADDTICKEYORDER, so shop orders and ticket orders go to one endpoint.
     */
    public static final String ADDORDER=FEILISERVER_URL+"order/add";
    /**
     * Modify endpoint; the add endpoint at the top of this group uses a different path.
     */
    public static final String UPDATEADDRESS=FEILISERVER_URL+"address/cmodify";
    /******购物车******/
    //心情ID
    public static final String MOOD_ID="mood_id";
    //新闻数据
    public static final String NEWS_ID="news_id";
    /**
     * Holds the same string as SOURCEID below, so either field yields the same key.
     */
    public static final String SOURCE_ID="sourceId";
    /**
     * Bare key for an arena id, separate from the stadium id key above.
     */
    public static final String ARENA_ID="arenaId";
    /**
     * The literal is short and differs from the field's wording; use it exactly as written.
     */
    public static final String INTEGRALID="gId";
    /**
     * Bare key, spelled "type", not the fragment form used by TYPEFLAG.
     */
    public static final String TYPE="type";
    /**
     * Same literal as SOURCE_ID; changing one leaves the other as it is.
     */
    public static final String SOURCEID="sourceId";
    /**
     * The bare "userId" key; the fragment forms further down wrap it differently and with
     * different letter case.
     */
    public static final String UID="userId";
    /******************************************事件回调****************************************************/
    //app传递事件
    public static final String LIVE_TYPE="livetype";
    /**
     * These live-stream keys all use the "live_" prefix except the type and is-live keys, so match
     * each literal exactly.
     */
    public static final String LIVE_URL="live_url";
    /**
     * Key for a download address, separate from the play address key above.
     */
    public static final String LIVE_DOWNLOADURL="live_downurl";
    /**
     * Bare key, "islive", with no prefix, unlike its neighbours.
     */
    public static final String LIVE_ISLIVE="islive";
    /**
     * Key for a live id.
     */
    public static final String LIVE_ID="live_id";
    /**
     * Key for a live title; separate from the general TITLE key.
     */
    public static final String LIVE_TITLE="live_title";
    /**
     * Bare key for an audio type value.
     */
    public static final String AUDIOTYPE="audio_type";
    //app传递事件

    public static final String FANGROUPID="&fansgroupid=";
    /**
     * Differs from FANGROUPID by spelling, "fangroupid" against "fansgroupid", so the two build
     * different query parameters.
     */
    public static final String FANGROUPIDFRIENDS="&fangroupid=";
    /**
     * Lower-case "userid"; LANMO_USERID uses "userId", and as strings the two are different, so
     * pick the one the endpoint expects.
     */
    public static final String USERID="&userid=";
    //成员通过审核
    public static final String LANMO_APPROVEUSERID="&approveUserId="; //审批用户id
    /**
     * Fragment form, so it must follow a query string that has already begun; the bare
     * RESULTSTATUS key is the map form.
     */
    public static final String LANMO_Status="&status=";         // 状态
    /**
     * Camel-case variant; differs from USERID above only in letter case.
     */
    public static final String LANMO_USERID="&userId=";
    /**
     * Fragment; the caller appends the pass value right after the "=".
     */
    public static final String LANMO_ISPASS="&isPass=";
    /**
     * Fragment that joins the same way as the others in this group.
     */
    public static final String LANMO_Qmhid="&qmhId=";
    /**
     * Camel-case "fansGroupId"; not the same string as FANGROUPID.
     */
    public static final String LANMO_FANSGROUPID="&fansGroupId=";
    /**
     * Bare key under which a JSON string is stored or passed, not a query fragment.
     */
    public static final String QMH_RS="MyQmhJson";//我的球迷会json串



    /**
     * Fragment with "&" and "=", joined the same way as the group above.
     */
    public static final String Details_Myid="&myid=";
    /**
     * Bare key for a stored image path.
     */
    public static final String IMG_PATH="ImgNamePath";
    /**
     * Bare key for a network image path; kept separate from the local path key above.
     */
    public static final String IMG_NET_PATH="ImgNetPath";

}
