// One Kustom component bundled with the app: its kind, its name and its asset path.
package skr.susanta.kuper.data.models;

public final class Component {

    public enum Type {
        THEME,
        WIDGET,
        WALLPAPER,
        KOMPONENT,
        LOCKSCREEN,
        UNKNOWN
    }

    private final Type type;
    private final String name;
    private final String path;

    public Component(Type type, String name, String path) {
        this.type = type;
        this.name = name;
        this.path = path;
    }

    public Type getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return name;
    }
}
