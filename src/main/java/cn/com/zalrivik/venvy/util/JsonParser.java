/*
 * Turns JSON response strings from the server into the app's catalog, schema, segment, trigger and
 * config model objects. Each public method parses the string with org.json, reads a top-level
 * status or type field, and passes the "msg" object (or, for file info, the root itself) to
 * private helpers that build nested models field by field. Every helper takes a possibly null
 * JSONObject and returns a new model, left at its defaults when the input is null, so helpers
 * never return null. Arrays become lists with one entry per element, and an absent or empty array
 * becomes an empty list. JSON parse failures are printed, and the partly filled result is returned
 * instead of being thrown.
 */
package cn.com.zalrivik.venvy.util;

import android.text.TextUtils;

import cn.com.zalrivik.venvy.catalog.AdLink;
import cn.com.zalrivik.venvy.catalog.CardDetail;
import cn.com.zalrivik.venvy.catalog.DetailResponse;
import cn.com.zalrivik.venvy.catalog.Episode;
import cn.com.zalrivik.venvy.catalog.Media;
import cn.com.zalrivik.venvy.catalog.Position;
import cn.com.zalrivik.venvy.catalog.Resource;
import cn.com.zalrivik.venvy.catalog.Settings;
import cn.com.zalrivik.venvy.catalog.Source;
import cn.com.zalrivik.venvy.model.config.ConfigDetail;
import cn.com.zalrivik.venvy.model.config.ConfigOptions;
import cn.com.zalrivik.venvy.model.config.ConfigResponse;
import cn.com.zalrivik.venvy.schema.AdmasterTrack;
import cn.com.zalrivik.venvy.schema.Bindings;
import cn.com.zalrivik.venvy.schema.Bounds;
import cn.com.zalrivik.venvy.schema.Collection;
import cn.com.zalrivik.venvy.schema.Config;
import cn.com.zalrivik.venvy.schema.Handlers;
import cn.com.zalrivik.venvy.schema.Info;
import cn.com.zalrivik.venvy.schema.Item;
import cn.com.zalrivik.venvy.schema.Link;
import cn.com.zalrivik.venvy.schema.MiaozhenTrack;
import cn.com.zalrivik.venvy.schema.Option;
import cn.com.zalrivik.venvy.schema.Scene;
import cn.com.zalrivik.venvy.schema.Setting;
import cn.com.zalrivik.venvy.segments.Anchor;
import cn.com.zalrivik.venvy.segments.ChatTagInfo;
import cn.com.zalrivik.venvy.segments.Segment;
import cn.com.zalrivik.venvy.model.segments.list.ListResponse;
import cn.com.zalrivik.venvy.triggers.Event;
import cn.com.zalrivik.venvy.triggers.Timeline;
import cn.com.zalrivik.venvy.triggers.Trigger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless holder of static parsing methods with no fields, so separate calls share no state.
 */
public final class JsonParser {

    /**
     * Builds a Scene from one element of the "tags" array. Missing strings read as "", missing
     * ints as 0, and missing nested objects reach helpers as null and come back as empty models.
     * The "dg" value is kept only as an id string in the footer, and parseTags later uses it to
     * find the matching detail. This handling of "dg" is the only difference from parseTagWithDg.
     */
    private static Scene parseTag(JSONObject json) {
        Scene tag = new Scene();
        if (json != null) {
            tag.setTitle(json.optString("title"));
            tag.setStyle(json.optString("v"));
            tag.setSource(json.optString("user"));
            tag.setVersion(json.optString("cat"));
            tag.setUrl(json.optString("effect"));
            tag.setCount(json.optInt("platform"));
            tag.setInfo(parseApp(json.optJSONObject("app")));
            tag.setFooter(json.optString("dg"));
            tag.setCode(json.optString("_id"));
            tag.setThumbnail(json.optString("__v"));
            tag.setBackground(json.optString("modified"));
            tag.setIcon(json.optString("created"));
            tag.setBindings(parseShowTrack(json.optJSONObject("show")));
            tag.setHandlers(parseClickTrack(json.optJSONObject("click")));
            // Each element becomes one Bounds, so the list length equals the array length. A
            // non-object element reaches parseDot as null and gives a default Bounds instead of
            // being skipped. An absent or empty array gives an empty list, never null.
            JSONArray dotArray = json.optJSONArray("dot");
            if (dotArray != null && dotArray.length() > 0) {
                int dotCount = dotArray.length();
                ArrayList dotList = new ArrayList();
                for (int i = 0; i < dotCount; ++i) {
                    JSONObject dotJson = dotArray.optJSONObject(i);
                    dotList.add(parseDot(dotJson));
                }
                tag.setBounds(dotList);
            } else {
                tag.setBounds(new ArrayList());
            }
            // "dot_user" is a single object, not an array, and a missing one still gives a default
            // Bounds.
            tag.setPrimaryBounds(parseDot(json.optJSONObject("dot_user")));
            tag.setTagline(json.optString("size"));
            tag.setHeader(json.optString("color"));
            tag.setBadge(json.optString("isPassed"));
            tag.setColor(json.optString("hidden"));
            // "auto_hidden" is read as an int, but "hidden" is kept as a string above, so a
            // non-numeric auto_hidden value reads as 0.
            tag.setPriority(json.optInt("auto_hidden"));
            tag.setCaption(json.optString("auditStatus"));
            tag.setLink(parseCardPic(json.optJSONObject("cardPic")));
            tag.setLabel(json.optString("cardIndex"));
            tag.setOption(parseIcon(json.optJSONObject("icon")));
        }
        return tag;
    }

    /**
     * Parses a root that holds a "tags" array and a "dgs" object keyed by detail id, then joins
     * each tag to its detail. Example: a tag with "dg":"a1" and "dgs":{"a1":{...}} gets the a1
     * object parsed into its Episode. Returns an empty list when the string is not JSON or the
     * tags array is absent or empty.
     */
    public static List<Scene> parseTags(String response) {
        ArrayList tags = new ArrayList();
        try {
            JSONObject root = new JSONObject(response);
            JSONObject details = root.optJSONObject("dgs");
            JSONArray tagArray = root.optJSONArray("tags");
            if (tagArray != null && tagArray.length() > 0) {
                int tagCount = tagArray.length();
                for (int i = 0; i < tagCount; ++i) {
                    JSONObject tagJson = tagArray.optJSONObject(i);
                    Scene tag = parseTag(tagJson);
                    // each tag's detail is looked up in "dgs" by the tag's dg id
                    String detailId = tag.getFooter();
                    // If "dgs" is absent, or has no object under this id (including the empty id
                    // of a tag without "dg"), parseTagDetail gets null and returns an empty
                    // Episode. Every tag therefore still gets a non-null episode.
                    JSONObject detailJson = details != null ? details.optJSONObject(detailId) : null;
                    Episode detail = parseTagDetail(detailJson);
                    // Replaces any "_id" read inside parseTagDetail, so the episode code always
                    // equals the key used for the lookup.
                    detail.setCode(detailId);
                    tag.setEpisode(detail);
                    tags.add(tag);
                }
            }
        } catch (Exception e) {
            // The list is returned as built so far, so tags added before a failure are kept.
            e.printStackTrace();
        }
        return tags;
    }

    /**
     * Reads the root "msg" array into Items through parseOption. When "msg" is missing or not an
     * array, the length call below throws, the catch takes over, and an empty list is returned.
     */
    public static List<Item> parseOptions(String response) {
        ArrayList options = new ArrayList();
        try {
            JSONObject root = new JSONObject(response);
            JSONArray optionArray = root.optJSONArray("msg");
            int optionCount = optionArray.length();
            for (int i = 0; i < optionCount; ++i) {
                JSONObject optionJson = optionArray.optJSONObject(i);
                Item option = parseOption(optionJson);
                options.add(option);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return options;
    }

    /**
     * Keeps the "status" as text in the label, while the other response parsers read status as an
     * int. If the string is not valid JSON, the Anchor returned has neither label nor section set.
     */
    public static Anchor parsePagedResponse(String response) {
        Anchor result = new Anchor();
        try {
            JSONObject root = new JSONObject(response);
            String status = root.optString("status");
            result.setLabel(status);
            JSONObject message = root.optJSONObject("msg");
            // A missing "msg" still gives a Segment, with no paging fields and no item list set.
            Segment page = parsePagedData(message);
            result.setSection(page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Status is 0 when absent. The "msg" object is parsed with the basic detail fields only,
     * without the numbered title and desc variants that parseTagDetail reads.
     */
    public static DetailResponse parseDetailResponse(String response) {
        DetailResponse result = new DetailResponse();
        try {
            JSONObject root = new JSONObject(response);
            int status = root.optInt("status");
            result.setStatus(status);
            JSONObject message = root.optJSONObject("msg");
            // parseDetailBasic returns an empty Episode for a null "msg", so the episode is always
            // set once parsing of the root succeeds.
            Episode detail = parseDetailBasic(message);
            result.setEpisode(detail);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Builds a ConfigResponse from "status" and the nested "msg"."config" object. When "msg" is
     * missing, the ConfigDetail is still set but carries no config. When only "config" is missing,
     * it carries a ConfigOptions left at its defaults. Absent flags read as false, absent numbers
     * as 0 and absent strings as "".
     */
    public static ConfigResponse parseConfigResponse(String response) {
        ConfigResponse result = new ConfigResponse();
        try {
            JSONObject root = new JSONObject(response);
            int status = root.optInt("status");
            result.setStatus(status);
            JSONObject message = root.optJSONObject("msg");
            ConfigDetail detail = new ConfigDetail();
            if (message != null) {
                JSONObject configJson = message.optJSONObject("config");
                ConfigOptions options = new ConfigOptions();
                if (configJson != null) {
                    options.setToMyApp(configJson.optBoolean("tomyapp"));
                    options.setSkinSelect(configJson.optInt("skinSelect"));
                    options.setAutoplay(configJson.optBoolean("autoplay"));
                    options.setRightHand(configJson.optBoolean("rightHand"));
                    options.setJumpStep(configJson.optInt("jumpStep"));
                    options.setBubble(configJson.optBoolean("bubble"));
                    options.setTagFontSize(configJson.optInt("tagFontSize"));
                    options.setTagShow(configJson.optBoolean("tagShow"));
                    options.setTagDuration(configJson.optInt("tagDuration"));
                    options.setTagTrack(configJson.optBoolean("tagTrack"));
                    options.setWindmill(configJson.optBoolean("windmill"));
                    options.setSite(configJson.optString("site"));
                    options.setBigLogoPos(configJson.optInt("bigLogoPos"));
                    options.setThemeColor(configJson.optString("color"));
                }
                detail.setConfig(options);
            }
            // msg is set even when "msg" was missing, so only a failure before this line leaves it
            // unset.
            result.setMsg(detail);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Here "msg" is one record with the same shape as a single element of a paged "data" array, so
     * parseDataItem is reused.
     */
    public static ListResponse parseListResponse(String response) {
        ListResponse result = new ListResponse();
        try {
            JSONObject root = new JSONObject(response);
            int status = root.optInt("status");
            result.setStatus(status);
            JSONObject message = root.optJSONObject("msg");
            ChatTagInfo tagInfo = parseDataItem(message);
            result.setTagInfo(tagInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads flat fields from the root rather than from "msg": "code" becomes the key, "dg" the
     * unit and "fileName" the value. enabled is false when the key is absent or when parsing fails
     * before it is read.
     */
    public static Setting parseFileInfo(String response) {
        Setting result = new Setting();
        try {
            JSONObject root = new JSONObject(response);
            String code = root.optString("code");
            result.setKey(code);
            String dg = root.optString("dg");
            result.setUnit(dg);
            String fileName = root.optString("fileName");
            result.setValue(fileName);
            result.setEnabled(root.optBoolean("enabled"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Pairs the root "type" string with a tag in "msg" whose "dg" is a full nested object, which
     * is why parseTagWithDg is used instead of parseTag.
     */
    public static Trigger parseTypedTagResponse(String response) {
        Trigger result = new Trigger();
        try {
            JSONObject root = new JSONObject(response);
            String type = root.optString("type");
            result.setType(type);
            JSONObject message = root.optJSONObject("msg");
            Scene tag = parseTagWithDg(message);
            result.setTarget(tag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Pairs the root "type" with the question block in "msg", which holds tag and detail ids plus
     * the "qoptions" answers.
     */
    public static Event parseTypedQuestionResponse(String response) {
        Event result = new Event();
        try {
            JSONObject root = new JSONObject(response);
            String type = root.optString("type");
            result.setType(type);
            JSONObject message = root.optJSONObject("msg");
            Timeline questions = parseTagQuestions(message);
            result.setTimeline(questions);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Parses one entry of the "dgs" map into an Episode. It reads the same fields as
     * parseDetailBasic plus the numbered title2, title3, desc2 and desc3 variants. Every nested
     * object goes to a helper that accepts null, so a sparse detail still has non-null sub-models.
     */
    private static Episode parseTagDetail(JSONObject json) {
        Episode detail = new Episode();
        if (json != null) {
            detail.setTitle(json.optString("title"));
            detail.setImageUrl(json.optString("title2"));
            detail.setThumbnail(json.optString("title3"));
            detail.setSummary(json.optString("desc"));
            detail.setBackgroundUrl(json.optString("desc2"));
            detail.setIconUrl(json.optString("desc3"));
            detail.setPosition(parseUser(json.optJSONObject("user")));
            detail.setCode(json.optString("_id"));
            JSONArray linkArray = json.optJSONArray("link");
            // count is reused for the link, pic and qoptions arrays below.
            int count;
            if (linkArray != null && linkArray.length() > 0) {
                count = linkArray.length();
                ArrayList linkList = new ArrayList();
                for (int i = 0; i < count; ++i) {
                    JSONObject linkJson = linkArray.optJSONObject(i);
                    linkList.add(parseLink(linkJson));
                }
                detail.setTracks(linkList);
            } else {
                detail.setTracks(new ArrayList());
            }
            detail.setSubtitle(json.optString("favNum"));
            JSONArray picArray = json.optJSONArray("pic");
            if (picArray != null && picArray.length() > 0) {
                count = picArray.length();
                ArrayList picList = new ArrayList();
                for (int j = 0; j < count; ++j) {
                    JSONObject picJson = picArray.optJSONObject(j);
                    picList.add(parsePic(picJson));
                }
                detail.setResources(picList);
            } else {
                detail.setResources(new ArrayList());
            }
            // "cat" is read as an int here, while parseTag and parseApp read the same key as a
            // string. A non-numeric value gives 0.
            detail.setDuration(json.optInt("cat"));
            detail.setSettings(parseGoods(json.optJSONObject("goods")));
            detail.setMetadata(parseCards(json.optJSONObject("cards")));
            detail.setPlaylist(parseVote(json.optJSONObject("vote")));
            detail.setBindings(parseShowTrack(json.optJSONObject("show")));
            detail.setHandlers(parseClickTrack(json.optJSONObject("click")));
            detail.setMedia(parseRedPacket(json.optJSONObject("redPacket")));
            // "qoptions" holds answer choices, parsed by the same parseOption used for vote
            // options and the top-level option list.
            JSONArray optionArray = json.optJSONArray("qoptions");
            if (optionArray != null && optionArray.length() > 0) {
                count = optionArray.length();
                ArrayList optionList = new ArrayList();
                for (int k = 0; k < count; ++k) {
                    JSONObject optionJson = optionArray.optJSONObject(k);
                    Item option = parseOption(optionJson);
                    optionList.add(option);
                }
                detail.setClips(optionList);
            } else {
                detail.setClips(new ArrayList());
            }
        }
        return detail;
    }

    /**
     * Same as parseTag, except that "dg" is an embedded detail object parsed directly into the
     * Episode. No lookup in a "dgs" map is needed, and the footer is left unset.
     */
    private static Scene parseTagWithDg(JSONObject json) {
        Scene tag = new Scene();
        if (json != null) {
            tag.setTitle(json.optString("title"));
            tag.setStyle(json.optString("v"));
            tag.setSource(json.optString("user"));
            tag.setVersion(json.optString("cat"));
            tag.setUrl(json.optString("effect"));
            tag.setCount(json.optInt("platform"));
            tag.setInfo(parseApp(json.optJSONObject("app")));
            // parseDetailBasic receives null when "dg" is a plain id string rather than an object,
            // and then yields an empty Episode.
            tag.setEpisode(parseDetailBasic(json.optJSONObject("dg")));
            tag.setCode(json.optString("_id"));
            tag.setThumbnail(json.optString("__v"));
            tag.setBackground(json.optString("modified"));
            tag.setIcon(json.optString("created"));
            tag.setBindings(parseShowTrack(json.optJSONObject("show")));
            tag.setHandlers(parseClickTrack(json.optJSONObject("click")));
            JSONArray dotArray = json.optJSONArray("dot");
            if (dotArray != null && dotArray.length() > 0) {
                int dotCount = dotArray.length();
                ArrayList dotList = new ArrayList();
                for (int i = 0; i < dotCount; ++i) {
                    JSONObject dotJson = dotArray.optJSONObject(i);
                    dotList.add(parseDot(dotJson));
                }
                tag.setBounds(dotList);
            } else {
                tag.setBounds(new ArrayList());
            }
            tag.setPrimaryBounds(parseDot(json.optJSONObject("dot_user")));
            tag.setTagline(json.optString("size"));
            tag.setHeader(json.optString("color"));
            tag.setBadge(json.optString("isPassed"));
            tag.setColor(json.optString("hidden"));
            tag.setPriority(json.optInt("auto_hidden"));
            tag.setCaption(json.optString("auditStatus"));
            tag.setLink(parseCardPic(json.optJSONObject("cardPic")));
            tag.setLabel(json.optString("cardIndex"));
            tag.setOption(parseIcon(json.optJSONObject("icon")));
        }
        return tag;
    }

    /**
     * A missing icon object gives an Option with neither id nor icon set.
     */
    private static Option parseIcon(JSONObject json) {
        Option icon = new Option();
        if (json != null) {
            icon.setCode(json.optString("_id"));
            icon.setValue(json.optString("icon"));
        }
        return icon;
    }

    private static Link parseCardPic(JSONObject json) {
        Link cardPic = new Link();
        if (json != null) {
            cardPic.setUrl(json.optString("url"));
            cardPic.setCode(json.optString("_id"));
            cardPic.setType(json.optString("type"));
        }
        return cardPic;
    }

    /**
     * Reads a marker's position and timing. A missing numeric key comes back from optDouble as
     * NaN, not 0, so NaN can flow into any arithmetic on these values. hide() runs on every Bounds
     * built from a non-null object before the remaining setters, whatever the JSON holds. A
     * default Bounds made from null input does not get that call.
     */
    private static Bounds parseDot(JSONObject json) {
        Bounds dot = new Bounds();
        if (json != null) {
            dot.setX(json.optDouble("x"));
            dot.setY(json.optDouble("y"));
            dot.setWidth(json.optDouble("time"));
            dot.hide();
            dot.setCode(json.optString("_id"));
            dot.setHeight(json.optDouble("duration"));
            dot.setScale(json.optDouble("width"));
            dot.setAngle(json.optDouble("height"));
            dot.setLabel(json.optString("showTitle"));
            dot.setSubtitle(json.optString("length"));
            dot.setTooltip(json.optString("w"));
            dot.setHint(json.optString("h"));
        }
        return dot;
    }

    /**
     * "bundleId" is stored through setModel, and "cat" is kept as text here.
     */
    private static Info parseApp(JSONObject json) {
        Info app = new Info();
        if (json != null) {
            app.setCode(json.optString("_id"));
            app.setProject(json.optString("project"));
            app.setModel(json.optString("bundleId"));
            app.setName(json.optString("name"));
            app.setVersion(json.optString("cat"));
        }
        return app;
    }

    /**
     * Both tracker helpers read only "url". They are shared by show tracking, click tracking and
     * picture tracking.
     */
    private static AdmasterTrack parseAdmasterTrack(JSONObject json) {
        AdmasterTrack track = new AdmasterTrack();
        if (json != null) {
            track.setUrl(json.optString("url"));
        }
        return track;
    }

    private static MiaozhenTrack parseMiaozhenTrack(JSONObject json) {
        MiaozhenTrack track = new MiaozhenTrack();
        if (json != null) {
            track.setUrl(json.optString("url"));
        }
        return track;
    }

    /**
     * The vote style becomes the label, and the validDate start and end strings become the Config
     * key and value. A Config is attached for any non-null vote, even without "validDate", so its
     * getters find an object rather than null.
     */
    private static Collection parseVote(JSONObject json) {
        Collection vote = new Collection();
        if (json != null) {
            vote.setLabel(json.optString("style"));
            JSONObject validDateJson = json.optJSONObject("validDate");
            // Left with unset key and value when "validDate" is missing.
            Config validDate = new Config();
            if (validDateJson != null) {
                validDate.setKey(validDateJson.optString("startDate"));
                validDate.setValue(validDateJson.optString("endDate"));
            }
            vote.setConfig(validDate);
            JSONArray optionArray = json.optJSONArray("options");
            if (optionArray != null && optionArray.length() > 0) {
                int optionCount = optionArray.length();
                ArrayList optionList = new ArrayList();
                for (int i = 0; i < optionCount; ++i) {
                    JSONObject optionJson = optionArray.optJSONObject(i);
                    Item option = parseOption(optionJson);
                    optionList.add(option);
                }
                vote.setItems(optionList);
            } else {
                vote.setItems(new ArrayList());
            }
        }
        return vote;
    }

    /**
     * "count" is kept as a string caption, so a numeric count in the JSON arrives as its text
     * form, for example 12 becomes "12".
     */
    private static Item parseOption(JSONObject json) {
        Item option = new Item();
        if (json != null) {
            option.setTitle(json.optString("title"));
            option.setCode(json.optString("_id"));
            option.setCaption(json.optString("count"));
        }
        return option;
    }

    /**
     * The paging fields "pn", "ps", "total" and "time" are all kept as strings, even when the
     * server sends numbers. Each "data" element becomes one ChatTagInfo, and a non-object element
     * becomes an empty one.
     */
    private static Segment parsePagedData(JSONObject json) {
        Segment page = new Segment();
        if (json != null) {
            page.setPrefix(json.optString("pn"));
            page.setSuffix(json.optString("ps"));
            page.setUrl(json.optString("total"));
            page.setHeading(json.optString("time"));
            JSONArray dataArray = json.optJSONArray("data");
            if (dataArray != null && dataArray.length() > 0) {
                int dataCount = dataArray.length();
                ArrayList dataList = new ArrayList();
                for (int i = 0; i < dataCount; ++i) {
                    JSONObject itemJson = dataArray.optJSONObject(i);
                    ChatTagInfo item = parseDataItem(itemJson);
                    dataList.add(item);
                }
                page.setItems(dataList);
            } else {
                page.setItems(new ArrayList());
            }
        }
        return page;
    }

    /**
     * Reads the record fields that tags also carry ("_id", "__v", "modified", "created", "hidden")
     * plus "time". It has no nested objects or arrays.
     */
    private static ChatTagInfo parseDataItem(JSONObject json) {
        ChatTagInfo item = new ChatTagInfo();
        if (json != null) {
            item.setTime(json.optString("time"));
            item.setTitle(json.optString("title"));
            item.setStyle(json.optString("v"));
            item.setCode(json.optString("_id"));
            item.setThumbnail(json.optString("__v"));
            item.setBackground(json.optString("modified"));
            item.setIcon(json.optString("created"));
            item.setColor(json.optString("hidden"));
        }
        return item;
    }

    /**
     * Used by parseDetailResponse and parseTagWithDg. It matches parseTagDetail except for the
     * numbered title and desc variants, so a field added to one is not read by the other.
     */
    private static Episode parseDetailBasic(JSONObject json) {
        Episode detail = new Episode();
        if (json != null) {
            detail.setTitle(json.optString("title"));
            detail.setSummary(json.optString("desc"));
            detail.setPosition(parseUser(json.optJSONObject("user")));
            detail.setCode(json.optString("_id"));
            JSONArray linkArray = json.optJSONArray("link");
            int count;
            if (linkArray != null && linkArray.length() > 0) {
                count = linkArray.length();
                ArrayList linkList = new ArrayList();
                for (int i = 0; i < count; ++i) {
                    JSONObject linkJson = linkArray.optJSONObject(i);
                    linkList.add(parseLink(linkJson));
                }
                detail.setTracks(linkList);
            } else {
                detail.setTracks(new ArrayList());
            }
            detail.setSubtitle(json.optString("favNum"));
            JSONArray picArray = json.optJSONArray("pic");
            if (picArray != null && picArray.length() > 0) {
                count = picArray.length();
                ArrayList picList = new ArrayList();
                for (int j = 0; j < count; ++j) {
                    JSONObject picJson = picArray.optJSONObject(j);
                    picList.add(parsePic(picJson));
                }
                detail.setResources(picList);
            } else {
                detail.setResources(new ArrayList());
            }
            detail.setDuration(json.optInt("cat"));
            detail.setSettings(parseGoods(json.optJSONObject("goods")));
            detail.setMetadata(parseCards(json.optJSONObject("cards")));
            detail.setPlaylist(parseVote(json.optJSONObject("vote")));
            detail.setBindings(parseShowTrack(json.optJSONObject("show")));
            detail.setHandlers(parseClickTrack(json.optJSONObject("click")));
            detail.setMedia(parseRedPacket(json.optJSONObject("redPacket")));
            JSONArray optionArray = json.optJSONArray("qoptions");
            if (optionArray != null && optionArray.length() > 0) {
                count = optionArray.length();
                ArrayList optionList = new ArrayList();
                for (int k = 0; k < count; ++k) {
                    JSONObject optionJson = optionArray.optJSONObject(k);
                    Item option = parseOption(optionJson);
                    optionList.add(option);
                }
                detail.setClips(optionList);
            } else {
                detail.setClips(new ArrayList());
            }
        }
        return detail;
    }

    /**
     * Pictures here are built inline as Source objects from "id", "url" and "_id", not through
     * parsePic, so they carry no trackers. "enable" and "forever" read as false when absent.
     */
    private static Media parseRedPacket(JSONObject json) {
        Media redPacket = new Media();
        if (json != null) {
            redPacket.setIcon(json.optString("buttonText"));
            redPacket.setCategory(json.optString("category"));
            redPacket.setPoster(json.optString("conclusion"));
            redPacket.setPublisher(json.optString("content"));
            redPacket.setFeatured(json.optBoolean("enable"));
            redPacket.setLive(json.optBoolean("forever"));
            redPacket.setAuthor(json.optString("topText"));
            redPacket.setRating(json.optString("token"));
            redPacket.setDescription(json.optString("wordAfterApplying"));
            JSONArray picArray = json.optJSONArray("pics");
            if (picArray != null && picArray.length() > 0) {
                int picCount = picArray.length();
                ArrayList picList = new ArrayList();
                for (int i = 0; i < picCount; ++i) {
                    JSONObject picJson = picArray.optJSONObject(i);
                    // A non-object element still adds a blank Source, which keeps list positions
                    // aligned with the JSON array.
                    Source pic = new Source();
                    if (picJson != null) {
                        pic.setMimeType(picJson.optString("id"));
                        pic.setUrl(picJson.optString("url"));
                        pic.setCode(picJson.optString("_id"));
                    }
                    picList.add(pic);
                }
                redPacket.setSources(picList);
            } else {
                redPacket.setSources(new ArrayList());
            }
        }
        return redPacket;
    }

    /**
     * Each tracker is read as a string and then parsed again. This works both for a nested object,
     * whose optString value is its JSON text, and for a JSON-encoded string value. A missing key
     * yields "", which fails to parse, so the exception is caught and that target stays unset.
     */
    private static Bindings parseShowTrack(JSONObject json) {
        Bindings show = new Bindings();
        if (json != null) {
            try {
                String admaster = json.optString("admaster");
                // The two try blocks are separate, so a bad "admaster" value does not stop
                // "miaozhen" from being read.
                AdmasterTrack admasterTrack = parseAdmasterTrack(new JSONObject(admaster));
                show.setPrimaryTarget(admasterTrack);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                String miaozhen = json.optString("miaozhen");
                MiaozhenTrack miaozhenTrack = parseMiaozhenTrack(new JSONObject(miaozhen));
                show.setSecondaryTarget(miaozhenTrack);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return show;
    }

    /**
     * Uses the same read-then-parse steps as parseShowTrack, but fills the click Handlers. A
     * missing tracker key also ends in a caught exception and an unset target.
     */
    private static Handlers parseClickTrack(JSONObject json) {
        Handlers click = new Handlers();
        if (json != null) {
            try {
                String admaster = json.optString("admaster");
                AdmasterTrack admasterTrack = parseAdmasterTrack(new JSONObject(admaster));
                click.setPrimaryTarget(admasterTrack);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                String miaozhen = json.optString("miaozhen");
                MiaozhenTrack miaozhenTrack = parseMiaozhenTrack(new JSONObject(miaozhen));
                click.setSecondaryTarget(miaozhenTrack);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return click;
    }

    /**
     * Card pictures go through parsePic, so each picture can carry its own trackers.
     */
    private static CardDetail parseCards(JSONObject json) {
        CardDetail cards = new CardDetail();
        if (json != null) {
            cards.setDescription(json.optString("desc"));
            cards.setBtnUrl(json.optString("btnUrl"));
            cards.setBtnTitle(json.optString("btnTitle"));
            JSONArray picArray = json.optJSONArray("pics");
            if (picArray != null && picArray.length() > 0) {
                ArrayList picList = new ArrayList();
                int picCount = picArray.length();
                for (int i = 0; i < picCount; ++i) {
                    JSONObject picJson = picArray.optJSONObject(i);
                    Resource pic = parsePic(picJson);
                    picList.add(pic);
                }
                cards.setPics(picList);
            } else {
                cards.setPics(new ArrayList());
            }
        }
        return cards;
    }

    /**
     * Maps the goods keys "price", "originUrl", "parsedUrl" and "status" onto Settings setters
     * with different names. All four are kept as strings.
     */
    private static Settings parseGoods(JSONObject json) {
        Settings goods = new Settings();
        if (json != null) {
            goods.setTextColor(json.optString("price"));
            goods.setFontFamily(json.optString("originUrl"));
            goods.setFontSize(json.optString("parsedUrl"));
            goods.setName(json.optString("status"));
        }
        return goods;
    }

    /**
     * Checks for an empty string before parsing each tracker, unlike the show and click helpers. A
     * missing tracker therefore leaves the field unset without throwing or printing a trace, while
     * a present but malformed value still ends in the catch.
     */
    private static Resource parsePic(JSONObject json) {
        Resource pic = new Resource();
        if (json != null) {
            pic.setUrl(json.optString("url"));
            pic.setCode(json.optString("_id"));
            try {
                String admaster = json.optString("admaster");
                if (!TextUtils.isEmpty(admaster)) {
                    AdmasterTrack admasterTrack = parseAdmasterTrack(new JSONObject(admaster));
                    pic.setInbound(admasterTrack);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                String miaozhen = json.optString("miaozhen");
                if (!TextUtils.isEmpty(miaozhen)) {
                    MiaozhenTrack miaozhenTrack = parseMiaozhenTrack(new JSONObject(miaozhen));
                    pic.setOutbound(miaozhenTrack);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return pic;
    }

    /**
     * "click" is kept as a raw string here and is not parsed into tracker objects.
     */
    private static AdLink parseLink(JSONObject json) {
        AdLink link = new AdLink();
        if (json != null) {
            link.setName(json.optString("name"));
            link.setUrl(json.optString("url"));
            link.setCode(json.optString("_id"));
            link.setClick(json.optString("click"));
        }
        return link;
    }

    /**
     * Only the user's "_id" is read, and any other user fields are ignored.
     */
    private static Position parseUser(JSONObject json) {
        Position user = new Position();
        if (json != null) {
            user.setCode(json.optString("_id"));
        }
        return user;
    }

    /**
     * "tagId" and "dgId" are stored through the start and end time setters of Timeline. "qoptions"
     * follows the same array rule as elsewhere and gives an empty list when it is absent.
     */
    private static Timeline parseTagQuestions(JSONObject json) {
        Timeline questions = new Timeline();
        if (json != null) {
            questions.setStartTime(json.optString("tagId"));
            questions.setEndTime(json.optString("dgId"));
            JSONArray optionArray = json.optJSONArray("qoptions");
            if (optionArray != null && optionArray.length() > 0) {
                int optionCount = optionArray.length();
                ArrayList optionList = new ArrayList();
                for (int i = 0; i < optionCount; ++i) {
                    JSONObject optionJson = optionArray.optJSONObject(i);
                    Item option = parseOption(optionJson);
                    optionList.add(option);
                }
                questions.setItems(optionList);
            } else {
                questions.setItems(new ArrayList());
            }
        }
        return questions;
    }
}
