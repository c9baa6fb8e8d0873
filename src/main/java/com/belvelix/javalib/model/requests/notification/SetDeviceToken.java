/*
 * Builds a request body that maps each member key to that member's push tokens. The constructor
 * wraps each single token string in a one-element list. Gson writes the fields under "app_name"
 * and "push", and each list under "android".
 */
package com.belvelix.javalib.model.requests.notification;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SetDeviceToken {

    public SetDeviceToken(String appName, Map<String, String> memberTokenMap) {
        app_name = appName;
        memberTokens = new HashMap<String, MemberToken>();
        // An empty input map yields an empty "push" map; a null map throws NullPointerException
        // here.
        for (Map.Entry<String, String> memberTokenEntry: memberTokenMap.entrySet()) {
            memberTokens.put(memberTokenEntry.getKey(), new MemberToken(memberTokenEntry.getValue()));
        }
    }

    @SerializedName("app_name")
    public String app_name;

    @SerializedName("push")
    Map<String, MemberToken> memberTokens;

    public class MemberToken {
        @SerializedName("android")
        List<String> androidTokens = new ArrayList<>();

        public MemberToken(String token) {
            androidTokens.add(token);
        }
    }
}
