/*
 * Holds the device identity and the saved playlists, mapped by Gson and stored by SettingsStore as
 * one JSON blob. Field names match the JSON keys. Each UrlModel holds a server URL with optional
 * credentials, and isM3u treats a null or empty username as an M3U playlist.
 */
package tv.vivo.player.models;

import java.util.ArrayList;
import java.util.List;

public class AppInfoModel {
    public String mac_address;
    public String device_key;
    public String expired_date;
    /**
     * Starts empty, so a model built in code, or parsed from JSON that lacks urls, has a list
     * rather than null.
     */
    public List<UrlModel> urls = new ArrayList<>();

    public String getMacAddress() {
        return mac_address;
    }

    public String getDevice_key() {
        return device_key;
    }

    public String getExpiredDate() {
        return expired_date;
    }

    public List<UrlModel> getUrlList() {
        return urls;
    }

    public static class UrlModel {
        public String name;
        public String url;
        public String username = "";
        public String password = "";

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }

        public boolean isM3u() {
            // With username defaulting to "", a playlist saved without credentials counts as M3U.
            return username == null || username.isEmpty();
        }
    }
}
