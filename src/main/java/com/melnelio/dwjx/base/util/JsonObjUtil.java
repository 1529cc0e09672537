/*
 * Builds a JSON request body from key/value pairs gathered on one shared instance. Callers chain
 * addParam calls and then call toJsonString or toJsonByGson, which serialize the map and empty it.
 * Because getInstance always hands back the same object, pairs added by any caller sit in the same
 * map until one of the two serializers runs.
 */
package com.melnelio.dwjx.base.util;

import android.text.TextUtils;

import com.melnelio.dwjx.base.okhttp.GsonProvider;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjUtil {

    /**
     * Holds the pairs until the next serialization; a repeated key overwrites the earlier value.
     */
    private Map<String,Object> params = new HashMap<>();

    private static JsonObjUtil jsonObjUtil = null;

    private JsonObjUtil(){}

    /**
     * Creates the single instance on first use and returns that same object on every later call.
     */
    public static JsonObjUtil getInstance(){
        if(jsonObjUtil == null){
            jsonObjUtil = new JsonObjUtil();
        }

        return jsonObjUtil;
    }

    public JsonObjUtil addParam(String key, String value){
        params.put(key, value);
        return this;
    }

    /**
     * With required false the value is always stored, null included; with required true, null or
     * "" is skipped, so the key is left out of the JSON.
     */
    public JsonObjUtil addParam(String key, String value, boolean required){
        if(!required){
            params.put(key, value);
        }else{
            if(!TextUtils.isEmpty(value)){
                params.put(key, value);
            }
        }
        return this;
    }

    /**
     * Same rule for numbers: with required true a zero is dropped. For example addParam("page", 0,
     * true) adds nothing, while addParam("page", 0, false) writes "page":0.
     */
    public JsonObjUtil addParam(String key, int value, boolean required){
        if(!required){
            params.put(key, value);
        }else{
            if(value != 0){
                params.put(key, value);
            }
        }
        return this;
    }

    public JsonObjUtil addParam(String key, float value, boolean required){
        if(!required){
            params.put(key, value);
        }else{
            if(value != 0){
                params.put(key, value);
            }
        }
        return this;
    }

    public JsonObjUtil addParam(String key, double value, boolean required){
        if(!required){
            params.put(key, value);
        }else{
            if(value != 0){
                params.put(key, value);
            }
        }
        return this;
    }

    public JsonObjUtil addParam(String key, long value, boolean required){
        if(!required){
            params.put(key, value);
        }else{
            if(value != 0){
                params.put(key, value);
            }
        }
        return this;
    }

    public JsonObjUtil addParam(String key, Object value){
        params.put(key, value);
        return this;
    }

    public String toJsonString(){
        JSONObject jsonObject = new JSONObject();
        for(Map.Entry<String,Object> entry : params.entrySet()){
            try {
                // A pair that JSONObject rejects, such as a NaN double, is logged and left out;
                // the other pairs are still written.
                jsonObject.put(entry.getKey(),entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String result = jsonObject.toString();
        // Clearing after serializing lets the next request start with an empty map.
        params.clear();

        return result;
    }

    public String toJsonByGson(){
        String result = GsonProvider.getInstance().getGson().toJson(params);
        params.clear();
        return result;
    }
}
