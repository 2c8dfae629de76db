package com.melsaro.fivecarddraw.fivecarddraw.util;

import com.melsaro.fivecarddraw.fivecarddraw.model.User;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the game server's answers into models. A field the server left out reads as "".
 */
public class ParseEditData {

    /**
     * The user in the "data" object of a /usercreate or /usersession answer.
     *
     * @throws JSONException when the answer is not JSON or has no "data" object
     */
    public static User JsonParserUser(String json) throws JSONException {
        JSONObject data = answerOf(json).getJSONObject("data");
        return readUser(data);
    }

    /**
     * The rows of the "data" array of a /userleaderboard answer, in the server's order.
     *
     * @throws JSONException when the answer is not JSON or has no "data" array of objects
     */
    public static ArrayList<User> JsonParserLeaderboard(String json) throws JSONException {
        JSONArray data = answerOf(json).getJSONArray("data");
        ArrayList<User> users = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            users.add(readUser(data.getJSONObject(i)));
        }
        return users;
    }

    private static JSONObject answerOf(String json) throws JSONException {
        if (json == null) {
            throw new JSONException("no answer");
        }
        return new JSONObject(json);
    }

    /** One user object of an answer, e.g. the leaderboard's own row "user". */
    public static User readUser(JSONObject object) {
        User user = new User();
        user.setId(object.optString("id"));
        user.setUsername(object.optString("username"));
        user.setLevel(object.optString("level"));
        user.setBalance(object.optString("balance"));
        user.setRank(object.optString("rank"));
        user.setImgurl(object.optString("imgurl"));
        return user;
    }
}
