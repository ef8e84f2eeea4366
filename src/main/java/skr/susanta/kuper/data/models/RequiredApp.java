// A companion app the pack needs and the user has not installed yet: its shown title and
// description, its icon (a drawable resource) and its package name (opened in the store).
package skr.susanta.kuper.data.models;

import java.util.Objects;

public final class RequiredApp {
    private final String title;
    private final String description;
    private final int icon;
    private final String packageName;

    public RequiredApp(String title, String description, int icon, String packageName) {
        this.title = title;
        this.description = description;
        this.icon = icon;
        this.packageName = packageName;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RequiredApp)) {
            return false;
        }
        RequiredApp other = (RequiredApp) o;
        return icon == other.icon && Objects.equals(title, other.title)
                && Objects.equals(description, other.description)
                && Objects.equals(packageName, other.packageName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, description, icon, packageName);
    }

    @Override
    public String toString() {
        return "RequiredApp(title=" + title + ", description=" + description + ", icon=" + icon
                + ", packageName=" + packageName + ")";
    }
}
