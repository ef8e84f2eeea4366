// An installed app the user may ask icons for: its shown name, its package and the component
// (package/activity) of its launcher activity.
package skr.susanta.blueprint.data.models;

import java.util.Objects;

public final class RequestApp {
    private final String name;
    private final String packageName;
    private final String component;

    /**
     * Stores the fields as given; nothing is checked or normalized, so nulls are kept.
     */
    public RequestApp(String name, String packageName, String component) {
        this.name = name;
        this.packageName = packageName;
        this.component = component;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getComponent() {
        return component;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RequestApp)) {
            return false;
        }
        RequestApp other = (RequestApp) o;
        // Compares all three fields, null-safe through Objects.equals: the same package with
        // another component counts as a different app.
        return Objects.equals(name, other.name) && Objects.equals(packageName, other.packageName)
                && Objects.equals(component, other.component);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields as equals, so equal apps land in the same HashSet or
        // HashMap bucket.
        return Objects.hash(name, packageName, component);
    }

    @Override
    public String toString() {
        return "RequestApp(name=" + name + ", packageName=" + packageName + ", component=" + component + ")";
    }
}
