/*
 * Builds one interactive overlay for a scene. The constructor reads a type code from the episode's
 * duration, creates at most one matching child view, keeps it in the field for that kind and adds
 * it to itself. It then wires a click handler bound to this container, the episode, the callback,
 * the scene and, for tip types, the image URL. Tip types 1, 2, 8, 101, 102 and 103 pick a sound
 * bubble, a wave bubble, an animated title widget or a point tag from the scene's url string and
 * priority. Types 3, 4, 5, 104 and 10004 build media widgets scaled from the display size.
 * stopAnimation and the getters switch on the same stored type and view kind, so they reach the
 * fields the constructor filled.
 */
package cn.com.zalrivik.venvy.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import cn.com.zalrivik.venvy.catalog.CardDetail;
import cn.com.zalrivik.venvy.catalog.Episode;
import cn.com.zalrivik.venvy.catalog.Resource;
import cn.com.zalrivik.venvy.schema.Bounds;
import cn.com.zalrivik.venvy.schema.Scene;
import cn.com.zalrivik.venvy.view.BubbleTipView;
import cn.com.zalrivik.venvy.view.BubbleTipView2;

import java.util.List;

public final class IvaContainerView extends FrameLayout {

    /**
     * Child for type 3. stopAnimation calls it directly for that type and relies on the
     * constructor having built it.
     */
    private LoadingWidget pictureView;
    /**
     * Child for type 4, sized from the bounds and covered by the image that the scene's label
     * index picks.
     */
    private CardWidget photoView;
    /**
     * Child for type 5, showing the first episode resource's URL.
     */
    private ImageTitleView gifView;
    private Scene ivaData;
    /**
     * Type code copied from the episode's duration. It stays 0, which matches no case, when the
     * scene has no episode. It is package-visible so click handlers can read it when they fire.
     */
    int mIvaType;
    /**
     * Animated title widget for tip types when layoutStyle is 0 and the url names neither bubble;
     * the url name decides the concrete class.
     */
    private BaseIvaWidget tipView;
    /**
     * Point tag for tip types when layoutStyle is non-zero and the url names neither bubble.
     */
    private PointTagView titleTipView;
    /**
     * Built when the url is "iva-tip-wave", which also sets viewType to 2.
     */
    private BubbleTipView2 waveTipView;
    /**
     * Packet view shared by types 104 and 10004.
     */
    private RedPacketView fileView;
    /**
     * Copied from the scene's priority. 0 selects the animated title widgets; any other value
     * selects the point tag.
     */
    private int layoutStyle;
    /**
     * 1 for a sound bubble, 2 for a wave bubble, otherwise left at 0.
     */
    private int viewType;
    /**
     * Built when the url is "iva-tip-sound", which also sets viewType to 1.
     */
    private BubbleTipView soundTipView;

    /**
     * displayWidth and displayHeight are the size that media types scale from; tip types ignore
     * them. The scene is read before any check, so it must be non-null.
     */
    public IvaContainerView(Context context, Scene ivaData, cn.com.zalrivik.venvy.listener.TagClickListener callback, int displayWidth, int displayHeight) {
        super(context);
        int width;
        int height;
        String cover;
        String tipTagName;
        this.ivaData = ivaData;
        Episode episode = ivaData.getEpisode();
        if (episode != null) {
            // The duration value serves here only as the type code that every switch in this class
            // reads.
            this.mIvaType = episode.getDuration();
        }
        this.layoutStyle = ivaData.getPriority();
        // The scene header becomes the background or tag color for every tip-style view.
        String bgColor = ivaData.getHeader();
        switch (mIvaType) {
            case 1:
                final String title = ivaData.getTitle();
                // Tip types need a non-null option here, because getOption's result is used
                // directly.
                String imgUrl = ivaData.getOption().getImageUrl();
                final String ivaUrl = ivaData.getUrl();
                // The isEmpty check keeps a null url away from equals. Sound and wave bubbles are
                // tested before layoutStyle, so they win whatever the priority.
                if (!TextUtils.isEmpty(ivaUrl) && ivaUrl.equals("iva-tip-sound")) {
                    viewType = 1;
                    this.soundTipView = new BubbleTipView(context, mIvaType);
                    this.soundTipView.setTipBgColor(bgColor);
                    // The icon and the text each get their own handler, both built from the same
                    // episode, callback, scene and image URL.
                    this.soundTipView.setIconImage(imgUrl, new TagClickListener(this, episode, callback, ivaData, imgUrl));
                    this.soundTipView.setTipText(title, new ActionTagTask(this, episode, callback, ivaData, imgUrl));
                    addView(this.soundTipView);
                } else if (!TextUtils.isEmpty(ivaUrl) && ivaUrl.equals("iva-tip-wave")) {
                    viewType = 2;
                    this.waveTipView = new BubbleTipView2(context, mIvaType);
                    this.waveTipView.setBgColor(bgColor);
                    // The wave bubble also takes separate handlers for its icon and for its text.
                    this.waveTipView.setIconImage(imgUrl, new ActionTagTaskAlt(this, episode, callback, ivaData, imgUrl));
                    this.waveTipView.setClickText(title, new ActionTagTaskB(this, episode, callback, ivaData, imgUrl));
                    addView(this.waveTipView);
                } else if (this.layoutStyle == 0) {
                    if (!TextUtils.isEmpty(ivaUrl) && ivaUrl.equals("iva-tip-rollover")) {
                        this.tipView = new TitleBubbleWidget(context, mIvaType);
                    } else if (!TextUtils.isEmpty(ivaUrl) && ivaUrl.equals("iva-tip-swing")) {
                        this.tipView = new IvaTagView(context, mIvaType);
                    } else if (!TextUtils.isEmpty(ivaUrl) && ivaUrl.equals("iva-tip-blade")) {
                        this.tipView = new KnifeLightWidget(context, mIvaType);
                    } else if (!TextUtils.isEmpty(ivaUrl) && ivaUrl.equals("iva-tip-breathe")) {
                        this.tipView = new IvaBreathWidget(context, mIvaType);
                    } else {
                        // Any other url, including a null or empty one, falls back to the default
                        // title widget.
                        this.tipView = new IvaTitleWidget2(context, mIvaType);
                    }
                    // Title, icon and color are set the same way whichever class the url picked,
                    // through the shared BaseIvaWidget setters.
                    this.tipView.setTitle(title);
                    this.tipView.setIconUrl(imgUrl);
                    this.tipView.setBgColor(bgColor);
                    addView(this.tipView);
                    // The title widget gets one handler on the view itself, whereas the bubbles
                    // get one for the icon and one for the text.
                    this.tipView.setOnClickListener(new ActionTagClickListener(this, episode, callback, ivaData, imgUrl));
                } else {
                    // Point tags show only the title and the color; the image URL still goes to
                    // the handler.
                    this.titleTipView = new PointTagView(context, mIvaType);
                    this.titleTipView.setTitle(title);
                    this.titleTipView.setTagColor(bgColor);
                    addView(this.titleTipView);
                    this.titleTipView.setOnClickListener(new ActionTagClickListenerAlt(this, episode, callback, ivaData, imgUrl));
                }
                break;
            // Same selection as type 1, with its own set of handler classes.
            case 2:
                final String hotspotTitle = ivaData.getTitle();
                String hotspotIconUrl = ivaData.getOption().getImageUrl();
                tipTagName = ivaData.getUrl();
                if (!TextUtils.isEmpty(tipTagName) && tipTagName.equals("iva-tip-sound")) {
                    viewType = 1;
                    this.soundTipView = new BubbleTipView(context, mIvaType);
                    this.soundTipView.setTipBgColor(bgColor);
                    this.soundTipView.setIconImage(hotspotIconUrl, new ActionTagTaskC(this, episode, callback, ivaData, hotspotIconUrl));
                    this.soundTipView.setTipText(hotspotTitle, new ActionTagTaskD(this, episode, callback, ivaData, hotspotIconUrl));
                    addView(this.soundTipView);
                } else if (!TextUtils.isEmpty(tipTagName) && tipTagName.equals("iva-tip-wave")) {
                    viewType = 2;
                    this.waveTipView = new BubbleTipView2(context, mIvaType);
                    this.waveTipView.setBgColor(bgColor);
                    this.waveTipView.setIconImage(hotspotIconUrl, new ActionTagTaskE(this, episode, callback, ivaData, hotspotIconUrl));
                    this.waveTipView.setClickText(hotspotTitle, new InfoTagTask(this, episode, callback, ivaData, hotspotIconUrl));
                    addView(this.waveTipView);
                } else if (this.layoutStyle == 0) {
                    if (!TextUtils.isEmpty(tipTagName) && tipTagName.equals("iva-tip-rollover")) {
                        this.tipView = new TitleBubbleWidget(context, mIvaType);
                    } else if (!TextUtils.isEmpty(tipTagName) && tipTagName.equals("iva-tip-swing")) {
                        this.tipView = new IvaTagView(context, mIvaType);
                    } else if (!TextUtils.isEmpty(tipTagName) && tipTagName.equals("iva-tip-blade")) {
                        this.tipView = new KnifeLightWidget(context, mIvaType);
                    } else if (!TextUtils.isEmpty(tipTagName) && tipTagName.equals("iva-tip-breathe")) {
                        this.tipView = new IvaBreathWidget(context, mIvaType);
                    } else {
                        this.tipView = new IvaTitleWidget2(context, mIvaType);
                    }
                    this.tipView.setTitle(hotspotTitle);
                    this.tipView.setIconUrl(hotspotIconUrl);
                    this.tipView.setBgColor(bgColor);
                    addView(this.tipView);
                    this.tipView.setOnClickListener(new TagClickTaskL(this, episode, callback, ivaData, hotspotIconUrl));
                } else {
                    this.titleTipView = new PointTagView(context, mIvaType);
                    this.titleTipView.setTitle(hotspotTitle);
                    this.titleTipView.setTagColor(bgColor);
                    addView(this.titleTipView);
                    this.titleTipView.setOnClickListener(new TagClickTaskM(this, episode, callback, ivaData, hotspotIconUrl));
                }
                break;
            case 3:
                // Cover stays null unless the episode has at least one resource; only the first
                // resource's URL is used.
                cover = null;
                if (episode != null) {
                    List<Resource> resourceList = episode.getResources();
                    if (resourceList != null && resourceList.size() > 0) {
                        cover = String.valueOf(resourceList.get(0).getUrl());
                    }
                }
                width = 0;
                height = 0;
                // Width scales the display width by the bounds' scale, and height scales the
                // display height by its angle, both truncated toward zero: 1080 by 0.25 gives 270,
                // and 1920 by 0.1 gives 192. A null bounds object throws inside the try and leaves
                // both at 0.
                try {
                    width = (int) (((double) displayWidth) * this.ivaData.getPrimaryBounds().getScale());
                    height = (int) (((double) displayHeight) * this.ivaData.getPrimaryBounds().getAngle());
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                this.pictureView = new LoadingWidget(context);
                this.pictureView.setSize(width, height);
                this.pictureView.setIconUrl(cover);
                // Bounds are read again here with an explicit null check, because the try above
                // covers only the size.
                Bounds bounds = this.ivaData.getPrimaryBounds();
                // The title is shown only when the bounds label is non-empty and parses to 1: a
                // label of "1" shows it, while "0" or an empty label hides it. A non-numeric label
                // makes Integer.valueOf throw.
                if (!(bounds == null || TextUtils.isEmpty(bounds.getLabel()) || Integer.valueOf(bounds.getLabel()).intValue() != 1)) {
                    this.pictureView.setTitle(this.ivaData.getTitle());
                    this.pictureView.showTitle();
                }
                addView(this.pictureView);
                // This handler receives no image URL, unlike the tip handlers.
                this.pictureView.setOnClickListener(new LinkTagClickListener(this, episode, callback, ivaData));
                break;
            case 4:
                cover = null;
                // The scene label must be a decimal integer, because Integer.valueOf throws
                // otherwise. It picks which metadata image becomes the cover (for example, "2"
                // selects the third image) and is also passed to the click handler.
                final int index = Integer.valueOf(this.ivaData.getLabel()).intValue();
                if (episode != null) {
                    CardDetail metadata = episode.getMetadata();
                    if (metadata != null && metadata.getImages() != null && index < metadata.getImages().size()) {
                        // A card index past the images leaves the cover unset.
                        cover = metadata.getImages().get(index).getUrl();
                    }
                }
                width = 0;
                height = 0;
                try {
                    // Same sizing as type 3; with null bounds the widget gets a size of 0 by 0.
                    width = (int) (((double) displayWidth) * this.ivaData.getPrimaryBounds().getScale());
                    height = (int) (((double) displayHeight) * this.ivaData.getPrimaryBounds().getAngle());
                } catch (NullPointerException e2) {
                    e2.printStackTrace();
                }
                this.photoView = new CardWidget(context);
                this.photoView.setSize(width, height);
                this.photoView.setIconUrl(cover);
                addView(this.photoView);
                // Passes the label index where the tip handlers pass an image URL.
                this.photoView.setOnClickListener(new IndexedTagClickListener(this, callback, episode, this.ivaData, index));
                break;
            case 5:
                // Type 5 takes its image from the first resource, as type 3 does, but shows no
                // title.
                cover = null;
                if (episode != null) {
                    List<Resource> contents = episode.getResources();
                    if (contents != null && contents.size() > 0) {
                        cover = String.valueOf(contents.get(0).getUrl());
                    }
                }
                width = 0;
                height = 0;
                try {
                    width = (int) (((double) displayWidth) * this.ivaData.getPrimaryBounds().getScale());
                    height = (int) (((double) displayHeight) * this.ivaData.getPrimaryBounds().getAngle());
                } catch (NullPointerException e3) {
                    e3.printStackTrace();
                }
                this.gifView = new ImageTitleView(context);
                this.gifView.setSize(width, height);
                this.gifView.setImageUrl(cover);
                addView(this.gifView);
                // As with type 3, this handler receives no image URL.
                this.gifView.setOnClickListener(new PlainTagClickListener(this, callback, episode, this.ivaData));
                break;
            // Type 8 repeats the tip selection of types 1 and 2 with its own handlers, and
            // stopAnimation resets its title widget in the same way.
            case 8:
                final String tipTitle = this.ivaData.getTitle();
                String iconUrl = this.ivaData.getOption().getImageUrl();
                tipTagName = this.ivaData.getUrl();
                if (!TextUtils.isEmpty(tipTagName) && tipTagName.equals("iva-tip-sound")) {
                    viewType = 1;
                    this.soundTipView = new BubbleTipView(context, mIvaType);
                    this.soundTipView.setTipBgColor(bgColor);
                    this.soundTipView.setIconImage(iconUrl, new InfoTagTaskB(this, episode, callback, ivaData, iconUrl));
                    this.soundTipView.setTipText(tipTitle, new InfoTagTaskC(this, episode, callback, ivaData, iconUrl));
                    addView(this.soundTipView);
                } else if (!TextUtils.isEmpty(tipTagName) && tipTagName.equals("iva-tip-wave")) {
                    viewType = 2;
                    this.waveTipView = new BubbleTipView2(context, mIvaType);
                    this.waveTipView.setBgColor(bgColor);
                    this.waveTipView.setIconImage(iconUrl, new InfoTagTaskD(this, episode, callback, ivaData, iconUrl));
                    this.waveTipView.setClickText(tipTitle, new InfoTagTaskE(this, episode, callback, ivaData, iconUrl));
                    addView(this.waveTipView);
                } else if (this.layoutStyle == 0) {
                    if (!TextUtils.isEmpty(tipTagName) && tipTagName.equals("iva-tip-rollover")) {
                        this.tipView = new TitleBubbleWidget(context, mIvaType);
                    } else if (!TextUtils.isEmpty(tipTagName) && tipTagName.equals("iva-tip-swing")) {
                        this.tipView = new IvaTagView(context, mIvaType);
                    } else if (!TextUtils.isEmpty(tipTagName) && tipTagName.equals("iva-tip-blade")) {
                        this.tipView = new KnifeLightWidget(context, mIvaType);
                    } else if (!TextUtils.isEmpty(tipTagName) && tipTagName.equals("iva-tip-breathe")) {
                        this.tipView = new IvaBreathWidget(context, mIvaType);
                    } else {
                        this.tipView = new IvaTitleWidget2(context, mIvaType);
                    }
                    this.tipView.setTitle(tipTitle);
                    this.tipView.setIconUrl(iconUrl);
                    this.tipView.setBgColor(bgColor);
                    addView(this.tipView);
                    this.tipView.setOnClickListener(new InfoTagClickListener(this, callback, episode, ivaData, iconUrl));
                } else {
                    this.titleTipView = new PointTagView(context, mIvaType);
                    this.titleTipView.setTitle(tipTitle);
                    this.titleTipView.setTagColor(bgColor);
                    addView(this.titleTipView);
                    this.titleTipView.setOnClickListener(new PlainTagClickListenerC(this, callback, episode, ivaData, iconUrl));
                }
                break;
            // Types 101, 102 and 103 follow the same selection, except that the fallback title
            // widget is IvaTitleWidget rather than IvaTitleWidget2.
            case 101:
                final String title1 = this.ivaData.getTitle();
                // iconUrl reuses the local declared in the type 8 case, since case locals are in
                // scope across the whole switch block.
                iconUrl = this.ivaData.getOption().getImageUrl();
                tipTagName = this.ivaData.getUrl();
                if (!TextUtils.isEmpty(tipTagName) && tipTagName.equals("iva-tip-sound")) {
                    viewType = 1;
                    this.soundTipView = new BubbleTipView(context, mIvaType);
                    this.soundTipView.setTipBgColor(bgColor);
                    this.soundTipView.setIconImage(iconUrl, new LabelTagTask(this, episode, callback, ivaData, iconUrl));
                    this.soundTipView.setTipText(title1, new LabelTagTaskB(this, episode, callback, ivaData, iconUrl));
                    addView(this.soundTipView);
                } else if (!TextUtils.isEmpty(tipTagName) && tipTagName.equals("iva-tip-wave")) {
                    viewType = 2;
                    this.waveTipView = new BubbleTipView2(context, mIvaType);
                    this.waveTipView.setBgColor(bgColor);
                    this.waveTipView.setIconImage(iconUrl, new LabelTagTaskC(this, episode, callback, ivaData, iconUrl));
                    this.waveTipView.setClickText(title1, new LabelTagTaskD(this, episode, callback, ivaData, iconUrl));
                    addView(this.waveTipView);
                } else if (this.layoutStyle == 0) {
                    if (!TextUtils.isEmpty(tipTagName) && tipTagName.equals("iva-tip-rollover")) {
                        this.tipView = new TitleBubbleWidget(context, mIvaType);
                    } else if (!TextUtils.isEmpty(tipTagName) && tipTagName.equals("iva-tip-swing")) {
                        this.tipView = new IvaTagView(context, mIvaType);
                    } else if (!TextUtils.isEmpty(tipTagName) && tipTagName.equals("iva-tip-blade")) {
                        this.tipView = new KnifeLightWidget(context, mIvaType);
                    } else if (!TextUtils.isEmpty(tipTagName) && tipTagName.equals("iva-tip-breathe")) {
                        this.tipView = new IvaBreathWidget(context, mIvaType);
                    } else {
                        this.tipView = new IvaTitleWidget(context, mIvaType);
                    }
                    this.tipView.setTitle(title1);
                    this.tipView.setIconUrl(iconUrl);
                    this.tipView.setBgColor(bgColor);
                    addView(this.tipView);
                    this.tipView.setOnClickListener(new LabelTagClickListener(this, callback, episode, ivaData, iconUrl));
                } else {
                    this.titleTipView = new PointTagView(context, mIvaType);
                    this.titleTipView.setTitle(title1);
                    this.titleTipView.setTagColor(bgColor);
                    addView(this.titleTipView);
                    this.titleTipView.setOnClickListener(new TagClickListener2(this, callback, episode, ivaData, iconUrl));
                }
                break;
            case 102:
                final String title2 = this.ivaData.getTitle();
                String imgPath = this.ivaData.getOption().getImageUrl();
                tipTagName = this.ivaData.getUrl();
                if (!TextUtils.isEmpty(tipTagName) && tipTagName.equals("iva-tip-sound")) {
                    viewType = 1;
                    this.soundTipView = new BubbleTipView(context, mIvaType);
                    this.soundTipView.setTipBgColor(bgColor);
                    this.soundTipView.setIconImage(imgPath, new TagClickTaskD(this, episode, callback, ivaData, imgPath));
                    this.soundTipView.setTipText(title2, new TagClickTaskE(this, episode, callback, ivaData, imgPath));
                    addView(this.soundTipView);
                } else if (!TextUtils.isEmpty(tipTagName) && tipTagName.equals("iva-tip-wave")) {
                    viewType = 2;
                    this.waveTipView = new BubbleTipView2(context, mIvaType);
                    this.waveTipView.setBgColor(bgColor);
                    this.waveTipView.setIconImage(imgPath, new TagClickTaskF(this, episode, callback, ivaData, imgPath));
                    this.waveTipView.setClickText(title2, new TagClickTaskI(this, episode, callback, ivaData, imgPath));
                    addView(this.waveTipView);
                } else if (this.layoutStyle == 0) {
                    if (!TextUtils.isEmpty(tipTagName) && tipTagName.equals("iva-tip-rollover")) {
                        this.tipView = new TitleBubbleWidget(context, mIvaType);
                    } else if (!TextUtils.isEmpty(tipTagName) && tipTagName.equals("iva-tip-swing")) {
                        this.tipView = new IvaTagView(context, mIvaType);
                    } else if (!TextUtils.isEmpty(tipTagName) && tipTagName.equals("iva-tip-blade")) {
                        this.tipView = new KnifeLightWidget(context, mIvaType);
                    } else if (!TextUtils.isEmpty(tipTagName) && tipTagName.equals("iva-tip-breathe")) {
                        this.tipView = new IvaBreathWidget(context, mIvaType);
                    } else {
                        this.tipView = new IvaTitleWidget(context, mIvaType);
                    }
                    this.tipView.setTitle(title2);
                    this.tipView.setIconUrl(imgPath);
                    this.tipView.setBgColor(bgColor);
                    addView(this.tipView);
                    this.tipView.setOnClickListener(new LabelTagClickListenerB(this, callback, episode, ivaData, imgPath));
                } else {
                    this.titleTipView = new PointTagView(context, mIvaType);
                    this.titleTipView.setTitle(title2);
                    this.titleTipView.setTagColor(bgColor);
                    addView(this.titleTipView);
                    this.titleTipView.setOnClickListener(new TagClickListenerG(this, callback, episode, ivaData, imgPath));
                }
                break;
            case 103:
                final String categoryTitle = this.ivaData.getTitle();
                String categoryIconUrl = this.ivaData.getOption().getImageUrl();
                tipTagName = this.ivaData.getUrl();
                if (!TextUtils.isEmpty(tipTagName) && tipTagName.equals("iva-tip-sound")) {
                    viewType = 1;
                    this.soundTipView = new BubbleTipView(context, mIvaType);
                    this.soundTipView.setTipBgColor(bgColor);
                    this.soundTipView.setIconImage(categoryIconUrl, new TagClickTaskN(this, episode, callback, ivaData, categoryIconUrl));
                    this.soundTipView.setTipText(categoryTitle, new TagClickTaskO(this, episode, callback, ivaData, categoryIconUrl));
                    addView(this.soundTipView);
                } else if (!TextUtils.isEmpty(tipTagName) && tipTagName.equals("iva-tip-wave")) {
                    viewType = 2;
                    this.waveTipView = new BubbleTipView2(context, mIvaType);
                    this.waveTipView.setBgColor(bgColor);
                    this.waveTipView.setIconImage(categoryIconUrl, new TagClickTaskP(this, episode, callback, ivaData, categoryIconUrl));
                    this.waveTipView.setClickText(categoryTitle, new TagClickTask(this, episode, callback, ivaData, categoryIconUrl));
                    addView(this.waveTipView);
                } else if (this.layoutStyle == 0) {
                    if (!TextUtils.isEmpty(tipTagName) && tipTagName.equals("iva-tip-rollover")) {
                        this.tipView = new TitleBubbleWidget(context, mIvaType);
                    } else if (!TextUtils.isEmpty(tipTagName) && tipTagName.equals("iva-tip-swing")) {
                        this.tipView = new IvaTagView(context, mIvaType);
                    } else if (!TextUtils.isEmpty(tipTagName) && tipTagName.equals("iva-tip-blade")) {
                        this.tipView = new KnifeLightWidget(context, mIvaType);
                    } else if (!TextUtils.isEmpty(tipTagName) && tipTagName.equals("iva-tip-breathe")) {
                        this.tipView = new IvaBreathWidget(context, mIvaType);
                    } else {
                        this.tipView = new IvaTitleWidget(context, mIvaType);
                    }
                    this.tipView.setTitle(categoryTitle);
                    this.tipView.setIconUrl(categoryIconUrl);
                    this.tipView.setBgColor(bgColor);
                    addView(this.tipView);
                    this.tipView.setOnClickListener(new PlainTagClickListenerB(this, callback, episode, ivaData, categoryIconUrl));
                } else {
                    this.titleTipView = new PointTagView(context, mIvaType);
                    this.titleTipView.setTitle(categoryTitle);
                    this.titleTipView.setTagColor(bgColor);
                    addView(this.titleTipView);
                    this.titleTipView.setOnClickListener(new TagClickListenerH(this, callback, episode, ivaData, categoryIconUrl));
                }
                break;
            case 104:
                // fileView is shared by both packet types, so getFileView returns it for either
                // one.
                this.fileView = new RedPacketView(context);
                cover = null;
                if (episode != null) {
                    List<Resource> list = episode.getResources();
                    // Cover comes from the first resource, as for types 3 and 5.
                    if (list != null && list.size() > 0) {
                        cover = String.valueOf(list.get(0).getUrl());
                    }
                }
                width = 0;
                height = 0;
                try {
                    // Same truncated scaling as the other media types.
                    width = (int) (((double) displayWidth) * this.ivaData.getPrimaryBounds().getScale());
                    height = (int) (((double) displayHeight) * this.ivaData.getPrimaryBounds().getAngle());
                } catch (NullPointerException e4) {
                    e4.printStackTrace();
                }
                this.fileView.setSize(width, height);
                this.fileView.setImage(cover);
                // Duration is the bounds height rounded to the nearest whole number, so 4.5
                // becomes 5. This read sits outside the try, so these types need non-null primary
                // bounds.
                this.fileView.setDuration(Math.round(this.ivaData.getPrimaryBounds().getHeight()));
                addView(this.fileView);
                this.fileView.setOnClickListener(new TagClickListenerJ(this, callback, episode, this.ivaData));
                break;
            case 10004:
                // Same build as type 104; only the click handler class differs.
                this.fileView = new RedPacketView(context);
                cover = null;
                if (episode != null) {
                    List<Resource> resources = episode.getResources();
                    if (resources != null && resources.size() > 0) {
                        cover = String.valueOf(resources.get(0).getUrl());
                    }
                }
                width = 0;
                height = 0;
                try {
                    width = (int) (((double) displayWidth) * this.ivaData.getPrimaryBounds().getScale());
                    height = (int) (((double) displayHeight) * this.ivaData.getPrimaryBounds().getAngle());
                } catch (NullPointerException e5) {
                    e5.printStackTrace();
                }
                this.fileView.setSize(width, height);
                this.fileView.setImage(cover);
                this.fileView.setDuration(Math.round(this.ivaData.getPrimaryBounds().getHeight()));
                addView(this.fileView);
                this.fileView.setOnClickListener(new TagClickListenerK(this, callback, episode, this.ivaData));
                break;
            // Unknown types, including the 0 left by a missing episode, add no child and leave
            // every view field null.
            default:
                break;
        }
    }

    /**
     * Tells callers which bubble getCurrentView returns: 1 for sound, 2 for wave, and 0 when the
     * child is not a bubble.
     */
    public final int getViewType() {
        return this.viewType;
    }

    /**
     * Switches on the stored type. For types 1, 2, 8 and 101 it resets only the title widget; the
     * other listed types call their media child directly.
     */
    public final void stopAnimation() {
        switch (this.mIvaType) {
            case 1:
                // Both checks are needed, because a non-zero layoutStyle or a bubble url leaves
                // tipView null.
                if (this.layoutStyle == 0 && this.tipView != null) {
                    this.tipView.reset();
                }
                break;
            case 2:
                if (this.layoutStyle == 0 && this.tipView != null) {
                    this.tipView.reset();
                }
                break;
            case 3:
                this.pictureView.stopAnimations();
                break;
            case 4:
                this.photoView.stopAnimations();
                break;
            case 5:
                this.gifView.clearImageAnimation();
                break;
            case 8:
            case 101:
                if (this.layoutStyle == 0 && this.tipView != null) {
                    this.tipView.reset();
                }
                break;
            // Both packet types stop the shared fileView.
            case 104:
                this.fileView.stopAnimation();
                break;
            case 10004:
                this.fileView.stopAnimation();
                break;
            default:
                break;
        }
    }

    /**
     * Falls back to a new empty Scene, created on each call and not stored.
     */
    public final Scene getIvaData() {
        return this.ivaData != null ? this.ivaData : new Scene();
    }

    /**
     * Returns the raw type code, which is 0 when no episode was present.
     */
    public final int getIvaType() {
        return this.mIvaType;
    }

    /**
     * Set only for type 4.
     */
    public final CardWidget getPhotoView() {
        return this.photoView;
    }

    /**
     * Null unless the type was 104 or 10004.
     */
    public final RedPacketView getFileView() {
        return this.fileView;
    }

    /**
     * Null for bubble urls, for a non-zero layoutStyle and for non-tip types.
     */
    public final BaseIvaWidget getTipView() {
        return this.tipView;
    }

    /**
     * Set only for tip types with a non-zero layoutStyle and no bubble url.
     */
    public final PointTagView getTitleTipView() {
        return this.titleTipView;
    }

    /**
     * A viewType of 1 returns the sound bubble. Any other value returns the wave field, which
     * stays null unless a wave bubble was built.
     */
    public final View getCurrentView() {
        return this.viewType == 1 ? this.soundTipView : this.waveTipView;
    }
}
