// Builds the output data of a job; it hands on to the work library's Data.Builder.
package app.core;

import androidx.work.Data;

public final class DataBuilder {
    private final Data.Builder builder;

    /** The kind is not read: every builder starts empty. */
    public DataBuilder(int kind) {
        this.builder = new Data.Builder();
    }

    /** Takes the value first and the key second; the value must be one Data can hold. */
    public DataBuilder put(Object value, String key) {
        this.builder.put(key, value);
        return this;
    }

    public Data build() {
        return this.builder.build();
    }
}
