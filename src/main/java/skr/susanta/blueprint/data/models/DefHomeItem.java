// One home screen link as the app's string arrays define it: title, description, URL and the
// name of its icon drawable.
package skr.susanta.blueprint.data.models;

public final class DefHomeItem {
    private final String title;
    private final String desc;
    private final String url;
    private final String icon;

    public DefHomeItem(String title, String desc, String url, String icon) {
        this.title = title;
        this.desc = desc;
        this.url = url;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }

    public String getIcon() {
        return icon;
    }
}
