/*
 * Stand-in for the Xiaomi MiPush SDK (com.xiaomi.mipush.sdk, not served on Maven Central): one push
 * message: its title, description, content (a pass-through message's payload) and extra key/values.
 */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's message also carries an id, type, topic and alias, missing here.
 */
public class MiPushMessage implements Serializable {

    private final HashMap<String, String> extra = new HashMap<>();
    private String title;
    private String description;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Map<String, String> getExtra() {
        return extra;
    }
}
