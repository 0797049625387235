/*
 * Each type Gson reads through this factory is first parsed whole into a JSON tree. When that tree
 * is an object with an object-valued "data" member, only that member is decoded. Writing is passed
 * to the normal adapter unchanged.
 */
package br.com.rennevel.vmcard.manager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ItemTypeAdapterFactory implements TypeAdapterFactory {

    // Unwraps a "data" object from the response before handing it to the delegate adapter
    @Override
    public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {

        // getDelegateAdapter skips this factory, so the wrapper never calls itself again.
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);

        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                JsonElement element = elementAdapter.read(in);

                if (element.isJsonObject()) {
                    JsonObject object = element.getAsJsonObject();
                    // Only an object-valued data member is unwrapped. For {"data":[1,2]} or
                    // {"data":null}, the outer object is decoded as is.
                    if (object.has("data") && object.get("data").isJsonObject()) {
                        element = object.get("data");
                    }
                }
                // The delegate decodes the tree that was already parsed, since the stream has been
                // consumed.
                return delegate.fromJsonTree(element);
            }
        }.nullSafe();
    }
}
