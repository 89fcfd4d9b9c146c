/*
 * Gives read access to the app's configuration, parsed once from the settings.json asset into a
 * Jackson tree held in a static field. Every getter starts from getRoot; section getters find the
 * section by id and walk down through value, detail or item, and each call rescans the sections
 * array. Because path returns a missing node rather than null, an unknown section, key or index
 * gives empty text, 0, false, size 0 or the default a getter passes, and colours fall back to
 * black. Values in the wrong form, such as an unreadable colour or an unknown enum name, throw
 * instead.
 */
package com.obvizo.v2.data;

import android.graphics.Color;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.utils.GBContentSource;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.data.models.settings.GBSettingsGradient;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Settings {

    /**
     * Null until the first successful getRoot call; after that it holds the whole parsed tree, and
     * no getter reloads it.
     */
    private static JsonNode sRoot;

    public static JsonNode getRoot() {
        if (sRoot == null) {
            try (InputStream in = GBApplication.getAppContext().getAssets().open("settings.json")) {
                sRoot = new ObjectMapper().readTree(in);
            } catch (IOException e) {
                // Jackson parse errors are IOExceptions too, so both a missing asset and malformed
                // JSON end up here; sRoot stays null, so the next getter call tries to read the
                // file again.
                throw new IllegalStateException("settings.json cannot be read", e);
            }
        }
        return sRoot;
    }

    /**
     * Linear scan comparing each section's id as text, so a numeric id 5 matches "5"; with
     * duplicate ids the first wins, and a null sectionId matches nothing.
     */
    private static JsonNode section(String sectionId) {
        for (JsonNode section : getRoot().path("sections")) {
            if (section.path("id").asText().equals(sectionId)) {
                return section;
            }
        }
        // A missing node rather than null lets callers keep chaining path calls, and every lookup
        // below it yields a missing node too.
        return MissingNode.getInstance();
    }

    private static JsonNode value(String sectionId, String key) {
        return section(sectionId).path(key);
    }

    /**
     * Reads keys nested under the section's detail object; a section without one gives missing
     * nodes for every key.
     */
    private static JsonNode detail(String sectionId, String key) {
        return section(sectionId).path("detail").path(key);
    }

    /**
     * For example, item(id, "social", 2, "type") reads social[2].type of the matched section; an
     * index past the end gives a missing node.
     */
    private static JsonNode item(String sectionId, String list, int index, String key) {
        return section(sectionId).path(list).path(index).path(key);
    }

    private static int color(String sectionId, String key) {
        return color(value(sectionId, key));
    }

    /**
     * The "#000000" default applies only when the node is missing; a malformed name such as
     * "blue-ish" makes Color.parseColor throw IllegalArgumentException.
     */
    private static int color(JsonNode node) {
        return Color.parseColor(node.asText("#000000"));
    }

    /**
     * A missing key gives 0. With pixels false, "marginTop": 8 returns 8; with pixels true, the
     * same 8 goes through UiUtils.convertDpToPixel.
     */
    private static int margin(String sectionId, String key, boolean pixels) {
        int dp = value(sectionId, key).asInt();
        return pixels ? UiUtils.convertDpToPixel(dp) : dp;
    }

    /**
     * Root-level getters like this one skip the section lookup and read keys at the top of the
     * tree.
     */
    public static String getGbsettingsApiUrl() { return getRoot().path("apiUrl").asText(); }

    public static int getGbsettingsLoadmoreTextcolor() { return color(getRoot().path("loadmoreTextcolor")); }

    /**
     * Tests only that a key spelt exactly as the enum name, such as CHAT, exists under modules;
     * its value is not checked.
     */
    public static boolean isModulePresent(SettingsConstants.ModuleType module) { return getRoot().path("modules").has(module.name()); }

    /**
     * The value stored under the module key is taken as the section id; an absent module gives an
     * empty string, not null.
     */
    public static String getChatSectionId() { return getRoot().path("modules").path("CHAT").asText(); }

    public static String getCouponingSectionId() { return getRoot().path("modules").path("COUPONING").asText(); }

    public static String getLoyaltyCardPunchSectionId() { return getRoot().path("modules").path("LOYALTY").asText(); }

    /**
     * Keeps the order of the sections array; a section without an id contributes an empty string.
     */
    public static List<String> getGbsettingsSectionsIds() {
        List<String> ids = new ArrayList<>();
        for (JsonNode section : getRoot().path("sections")) {
            ids.add(section.path("id").asText());
        }
        return ids;
    }

    /**
     * Returns the id of the first section whose type is exactly "profile", in lower case.
     */
    public static String getProfileSectionId() {
        for (JsonNode section : getRoot().path("sections")) {
            if ("profile".equals(section.path("type").asText())) {
                return section.path("id").asText();
            }
        }
        // Unlike the other getters, which give empty text, this returns null when no section
        // matches, so callers must check for it.
        return null;
    }

    public static String getGbsettingsSectionsType(String sectionId) { return value(sectionId, "type").asText(); }

    public static String getGbsettingsSectionsTitle(String sectionId) { return value(sectionId, "title").asText(); }

    public static String getGbsettingsSectionsTemplate(String sectionId) { return value(sectionId, "template").asText(); }

    public static int getGbsettingsSectionsMarginLeft(String sectionId, boolean pixels) { return margin(sectionId, "marginLeft", pixels); }

    public static int getGbsettingsSectionsMarginTop(String sectionId, boolean pixels) { return margin(sectionId, "marginTop", pixels); }

    public static int getGbsettingsSectionsMarginRight(String sectionId, boolean pixels) { return margin(sectionId, "marginRight", pixels); }

    public static int getGbsettingsSectionsMarginBottom(String sectionId, boolean pixels) { return margin(sectionId, "marginBottom", pixels); }

    public static int getGbsettingsSectionsTitlefontColor(String sectionId) { return color(sectionId, "titlefontColor"); }

    /**
     * 16 applies only when the key is missing.
     */
    public static int getGbsettingsSectionsTitlefontSize(String sectionId) { return value(sectionId, "titlefontSize").asInt(16); }

    public static String getGbsettingsSectionsTitlefontUrl(String sectionId) { return value(sectionId, "titlefontUrl").asText(); }

    public static int getGbsettingsSectionsSubtitlefontColor(String sectionId) { return color(sectionId, "subtitlefontColor"); }

    public static int getGbsettingsSectionsSubtitlefontSize(String sectionId) { return value(sectionId, "subtitlefontSize").asInt(14); }

    public static String getGbsettingsSectionsSubtitlefontUrl(String sectionId) { return value(sectionId, "subtitlefontUrl").asText(); }

    /**
     * "DATE" applies only when the key is missing; any other text, including an empty string or
     * lower-case "date", makes valueOf throw IllegalArgumentException.
     */
    public static SettingsConstants.BulletDisplayType getGbsettingsSectionsBulletDisplay(String sectionId) { return SettingsConstants.BulletDisplayType.valueOf(value(sectionId, "bulletDisplay").asText("DATE")); }

    public static int getGbsettingsSectionsDateColor(String sectionId) { return color(sectionId, "dateColor"); }

    public static int getGbsettingsSectionsDateBackgroundColor(String sectionId) { return color(sectionId, "dateBackgroundColor"); }

    /**
     * Builds a new GBContentSource on every call, from an empty string when the section has no
     * contentsource.
     */
    public static GBContentSource getGbsettingsSectionsContentsourceObject(String sectionId) { return new GBContentSource(value(sectionId, "contentsource").asText()); }

    public static GBContentSource getGbsettingsSectionsSearchContentsourceObject(String sectionId) { return new GBContentSource(value(sectionId, "searchContentsource").asText()); }

    /**
     * A missing node has size 0, so the valid indexes for the subsection getters below run from 0
     * to this count minus one.
     */
    public static int getGbsettingsSectionsSubsectionsCount(String sectionId) { return value(sectionId, "subsections").size(); }

    public static String getGbsettingsSectionsSubsectionsTitle(String sectionId, int index) { return item(sectionId, "subsections", index, "title").asText(); }

    public static String getGbsettingsSectionsSubsectionsIds(String sectionId, int index) { return item(sectionId, "subsections", index, "id").asText(); }

    public static GBContentSource getGbsettingsSectionsSubsectionsContentsourceObject(String sectionId, int index) { return new GBContentSource(item(sectionId, "subsections", index, "contentsource").asText()); }

    public static String getGbsettingsSectionsSortingName(String sectionId) { return value(sectionId, "sortingName").asText(); }

    /**
     * A missing key gives MATERIAL; unknown names throw, as for the bullet display.
     */
    public static SettingsConstants.TabTemplate getGbsettingsSectionsSortingTemplate(String sectionId) { return SettingsConstants.TabTemplate.valueOf(value(sectionId, "sortingTemplate").asText("MATERIAL")); }

    public static int getGbsettingsSectionsSortingColor(String sectionId) { return color(sectionId, "sortingColor"); }

    /**
     * Missing flags read as false.
     */
    public static boolean getGbsettingsSectionsThumbenabled(String sectionId) { return value(sectionId, "thumbenabled").asBoolean(); }

    public static boolean getGbsettingsSectionsInfosenabled(String sectionId) { return value(sectionId, "infosenabled").asBoolean(); }

    public static int getGbsettingsSectionsCellbackgroundcolor(String sectionId) { return color(sectionId, "cellbackgroundcolor"); }

    public static String getGbsettingsSectionsDefaultthumbImageUrl(String sectionId) { return value(sectionId, "defaultthumbImageUrl").asText(); }

    /**
     * Returned as is. A section without searchFields gives a missing node, which iterates as
     * empty, so GBSearchFilter builds no rows and hasFilters is false.
     */
    public static JsonNode getGbsettingsSectionsSearchFields(String sectionId) { return value(sectionId, "searchFields"); }

    public static int getGbsettingsSectionsSearchEmptyscreenIconcolor(String sectionId) { return color(sectionId, "searchEmptyscreenIconcolor"); }

    public static int getGbsettingsSectionsSearchEmptyscreenTextcolor(String sectionId) { return color(sectionId, "searchEmptyscreenTextcolor"); }

    public static int getGbsettingsSectionsSearchAdvancedsearchBackgroundcolor(String sectionId) { return color(sectionId, "searchAdvancedsearchBackgroundcolor"); }

    /**
     * Opacity defaults to 1 when the key is missing; the double is narrowed to float.
     */
    public static float getGbsettingsSectionsSearchAdvancedsearchBackgroundopacity(String sectionId) { return (float) value(sectionId, "searchAdvancedsearchBackgroundopacity").asDouble(1); }

    public static boolean getGbsettingsSectionsMapenabled(String sectionId) { return value(sectionId, "mapenabled").asBoolean(); }

    public static int getGbsettingsSectionsMapbuttonbackgroundcolor(String sectionId) { return color(sectionId, "mapbuttonbackgroundcolor"); }

    /**
     * The node is passed on even when missing, so GBSettingsGradient gets a missing node rather
     * than null.
     */
    public static GBSettingsGradient getGbsettingsSectionsMapbuttonbackgroundcolorgradient(String sectionId) { return new GBSettingsGradient(value(sectionId, "mapbuttonbackgroundcolorgradient")); }

    public static int getGbsettingsSectionsMapbuttoniconcolor(String sectionId) { return color(sectionId, "mapbuttoniconcolor"); }

    public static boolean getGbsettingsSectionsAllowavatar(String sectionId) { return value(sectionId, "allowavatar").asBoolean(); }

    public static boolean getGbsettingsSectionsProfilephotoasbanner(String sectionId) { return value(sectionId, "profilephotoasbanner").asBoolean(); }

    public static int getGbsettingsSectionsOverlaycolor(String sectionId) { return color(sectionId, "overlaycolor"); }

    public static int getGbsettingsSectionsEditbuttonbackgroundcolor(String sectionId) { return color(sectionId, "editbuttonbackgroundcolor"); }

    public static GBSettingsGradient getGbsettingsSectionsEditbuttonbackgroundcolorgradient(String sectionId) { return new GBSettingsGradient(value(sectionId, "editbuttonbackgroundcolorgradient")); }

    public static int getGbsettingsSectionsEditbuttontextcolor(String sectionId) { return color(sectionId, "editbuttontextcolor"); }

    public static boolean getGbsettingsSectionsHideeditbutton(String sectionId) { return value(sectionId, "hideeditbutton").asBoolean(); }

    public static boolean getGbsettingsSectionsDisplaypushhistory(String sectionId) { return value(sectionId, "displaypushhistory").asBoolean(); }

    public static int getGbsettingsSectionsListbackgroundcolor(String sectionId) { return color(sectionId, "listbackgroundcolor"); }

    public static float getGbsettingsSectionsListbackgroundopacity(String sectionId) { return (float) value(sectionId, "listbackgroundopacity").asDouble(1); }

    public static int getGbsettingsSectionsSocialCount(String sectionId) { return value(sectionId, "social").size(); }

    public static String getGbsettingsSectionsSocialType(String sectionId, int index) { return item(sectionId, "social", index, "type").asText(); }

    public static String getGbsettingsSectionsSocialIconImageurl(String sectionId, int index) { return item(sectionId, "social", index, "iconImageurl").asText(); }

    /**
     * Goes through the index-based item path, so an out-of-range index gives black.
     */
    public static int getGbsettingsSectionsSocialOncolor(String sectionId, int index) { return color(item(sectionId, "social", index, "oncolor")); }

    /**
     * Counts the entries in fields; the field getters below take indexes from 0 to this count
     * minus one.
     */
    public static int getGbsettingsSectionsFieldsCount(String sectionId) { return value(sectionId, "fields").size(); }

    public static String getGbsettingsSectionsProfileFieldsId(String sectionId, int index) { return item(sectionId, "fields", index, "id").asText(); }

    public static String getGbsettingsSectionsProfileFieldsTitle(String sectionId, int index) { return item(sectionId, "fields", index, "title").asText(); }

    /**
     * A missing fieldtype gives TEXT, and a missing state below gives PUBLIC; unknown names throw.
     */
    public static SettingsConstants.ProfileFieldType getGbsettingsSectionsProfileFieldsFieldtype(String sectionId, int index) { return SettingsConstants.ProfileFieldType.valueOf(item(sectionId, "fields", index, "fieldtype").asText("TEXT")); }

    public static SettingsConstants.ProfileFieldState getGbsettingsSectionsProfileFieldsState(String sectionId, int index) { return SettingsConstants.ProfileFieldState.valueOf(item(sectionId, "fields", index, "state").asText("PUBLIC")); }

    public static int getGbsettingsSectionsFieldtitlecolor(String sectionId) { return color(sectionId, "fieldtitlecolor"); }

    public static int getGbsettingsSectionsFieldvaluecolor(String sectionId) { return color(sectionId, "fieldvaluecolor"); }

    public static boolean getGbsettingsSectionsClubcardenabled(String sectionId) { return value(sectionId, "clubcardenabled").asBoolean(); }

    public static boolean getGbsettingsSectionsPunchenabled(String sectionId) { return value(sectionId, "punchenabled").asBoolean(); }

    /**
     * Detail getters read the section's nested detail object, so the overlaycolor and
     * listbackgroundcolor keys here are separate from the section-level keys of the same names.
     */
    public static int getGbsettingsSectionDetailBackgroundcolor(String sectionId) { return color(detail(sectionId, "backgroundcolor")); }

    public static float getGbsettingsSectionDetailBackgroundopacity(String sectionId) { return (float) detail(sectionId, "backgroundopacity").asDouble(1); }

    public static int getGbsettingsSectionDetailOverlaycolor(String sectionId) { return color(detail(sectionId, "overlaycolor")); }

    public static boolean getGbsettingsSectionDetailProfilephotoasbanner(String sectionId) { return detail(sectionId, "profilephotoasbanner").asBoolean(); }

    public static int getGbsettingsSectionDetailTitlefontColor(String sectionId) { return color(detail(sectionId, "titlefontColor")); }

    /**
     * Detail titles default to 20 when missing, against 16 for the section-level title size.
     */
    public static int getGbsettingsSectionDetailTitlefontSize(String sectionId) { return detail(sectionId, "titlefontSize").asInt(20); }

    public static String getGbsettingsSectionDetailTitlefontUrl(String sectionId) { return detail(sectionId, "titlefontUrl").asText(); }

    public static int getGbsettingsSectionDetailSubtitlefontColor(String sectionId) { return color(detail(sectionId, "subtitlefontColor")); }

    public static int getGbsettingsSectionDetailSubtitlefontSize(String sectionId) { return detail(sectionId, "subtitlefontSize").asInt(14); }

    public static String getGbsettingsSectionDetailSubtitlefontUrl(String sectionId) { return detail(sectionId, "subtitlefontUrl").asText(); }

    public static int getGbsettingsSectionDetailListbackgroundcolor(String sectionId) { return color(detail(sectionId, "listbackgroundcolor")); }

    public static float getGbsettingsSectionDetailListbackgroundopacity(String sectionId) { return (float) detail(sectionId, "listbackgroundopacity").asDouble(1); }

    public static int getGbsettingsSectionDetailButtonbackgroundcolor(String sectionId) { return color(detail(sectionId, "buttonbackgroundcolor")); }

    public static GBSettingsGradient getGbsettingsSectionDetailButtonbackgroundcolorgradient(String sectionId) { return new GBSettingsGradient(detail(sectionId, "buttonbackgroundcolorgradient")); }

    public static int getGbsettingsSectionDetailButtontextcolor(String sectionId) { return color(detail(sectionId, "buttontextcolor")); }
}
