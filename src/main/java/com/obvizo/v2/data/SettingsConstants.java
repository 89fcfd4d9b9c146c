/*
 * Settings matches these names exactly, case included, to settings.json text through valueOf, and
 * matches ModuleType names to the keys under modules.
 */
package com.obvizo.v2.data;

public class SettingsConstants {

    public enum BulletDisplayType { DATE, HOUR }

    public enum ModuleType { CHAT, LOYALTY, COUPONING }

    public enum ProfileFieldType { NAME, DESCRIPTION, LOCATION, TEXT }

    public enum ProfileFieldState { PUBLIC, PRIVATE, HIDDEN }

    public enum TabTemplate { MATERIAL, CAPSULE, BLOCK }
}
