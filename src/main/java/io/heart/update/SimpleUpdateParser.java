/*
 * Turns the check response JSON into an Update by reading it as a HeartBaseResponse wrapper and
 * returning its data field.
 */
package io.heart.update;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.heart.config.http.model.HeartBaseResponse;
import io.heart.kit_update.base.UpdateParser;
import io.heart.kit_update.model.Update;

import java.lang.reflect.Type;

public class SimpleUpdateParser extends UpdateParser {
    @Override
    public Update parse(String source) throws Exception {
        // The anonymous TypeToken subclass keeps the generic argument, so Gson builds Update
        // objects inside the wrapper.
        Type type = new TypeToken<HeartBaseResponse<Update>>(){}.getType();
        HeartBaseResponse<Update> result = new Gson().fromJson(source,type);
        return result.getData();
    }
}
