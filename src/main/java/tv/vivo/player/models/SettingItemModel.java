/*
 * Describes one settings entry by its type, display name and an int icon value, all fixed at
 * construction.
 */
package tv.vivo.player.models;

import common.SettingType;

public class SettingItemModel {
    public final SettingType type;
    public final String name;
    public final int icon;

    public SettingItemModel(SettingType type, String name, int icon) {
        this.type = type;
        this.name = name;
        this.icon = icon;
    }
}
