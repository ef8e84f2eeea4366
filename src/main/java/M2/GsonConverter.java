// The JSON converter of a server API: the Gson that reads and writes its bodies.
package M2;

import com.google.gson.Gson;

public final class GsonConverter {
    public final Gson gson;

    private GsonConverter(Gson gson) {
        this.gson = gson;
    }

    public static GsonConverter create(Gson gson) {
        return new GsonConverter(gson);
    }
}
