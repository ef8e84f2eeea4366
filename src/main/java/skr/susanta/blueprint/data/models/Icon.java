// One icon of the pack: its shown name and its drawable resource.
package skr.susanta.blueprint.data.models;

public final class Icon {
    private final String name;
    private final int resId;

    public Icon(String name, int resId) {
        this.name = name;
        this.resId = resId;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }

    @Override
    public String toString() {
        return name;
    }
}
