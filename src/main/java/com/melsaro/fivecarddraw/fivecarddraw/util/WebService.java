/*
 * Blocking HTTP client for the game server. Every endpoint is the base address plus a path. Each
 * request method builds its own Apache DefaultHttpClient with a 90 s connect timeout and a 165 s
 * read timeout, sends a GET, POST, PATCH or DELETE, and returns the whole response body as a
 * string. Exceptions thrown inside the try are printed and swallowed, so callers see an empty
 * string rather than an error. The HTTP status is never checked, so an error body comes back the
 * same way as a success body. Calls block the calling thread, and Android rejects network calls on
 * the main thread with NetworkOnMainThreadException. Instances hold no state, so one can be shared
 * or a new one made per call.
 */
package com.melsaro.fivecarddraw.fivecarddraw.util;

import android.util.Log;

import com.google.gson.JsonObject;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPatch;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class WebService {
    /** The game server; the system property webservice.url points it elsewhere, e.g. at this machine. */
    public static final String SERVER = System.getProperty("webservice.url", "http://203.0.113.10:8000/");
    /**
     * These constants are fixed when the class loads, so setting the system property after that
     * does not move them.
     */
    public static final String USER_SESSION = SERVER + "usersession/";
    public static final String USERLOGINID = SERVER + "userlogin/";
    public static final String LEADERBOARD = SERVER + "userleaderboard/";
    public static final String FEEDBACK = SERVER + "feedback";
    public static final String RECEIVED = SERVER + "giftpatch/";
    public static final String USER_CREATE = SERVER + "usercreate";
    /**
     * Returns the body of a GET, or "" when execution or reading fails, for example on a timeout
     * or an unknown host.
     */
    public String getRequest(String url) {
        String response = "";
        HttpParams httpParams = new BasicHttpParams();
        // 90000 ms is 90 s to open the connection. The socket timeout of 165 s limits each wait
        // for data, not the whole transfer.
        int timeoutConnection = 90000;
        HttpConnectionParams.setConnectionTimeout(httpParams,
                timeoutConnection);
        int timeoutSocket = 165000;
        HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);
        DefaultHttpClient httpclient = new DefaultHttpClient(httpParams);
        // The request is built outside the try, so a malformed URL throws IllegalArgumentException
        // to the caller instead of yielding "".
        HttpGet httpGet = new HttpGet(url);
        try {
            HttpResponse httpResponse = httpclient.execute(httpGet);
            HttpEntity httpEntity = httpResponse.getEntity();
            // The entire body is read into memory. A missing entity, such as on a 204 response,
            // makes EntityUtils.toString throw, and the catch turns that into "".
            response = EntityUtils.toString(httpEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    /*
     * Executes the http request and returns the response body
     */
    public String postRequest(String url, JsonObject input) {
        String response = "";
        HttpParams httpParams = new BasicHttpParams();
        int timeoutConnection = 90000;
        HttpConnectionParams.setConnectionTimeout(httpParams,
                timeoutConnection);
        int timeoutSocket = 165000;
        HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);
        DefaultHttpClient httpclient = new DefaultHttpClient(httpParams);
        // Logs the full request JSON at error level.
        Log.e("post",""+input.toString());
        HttpPost httpPost;
        try {
            httpPost = new HttpPost(url);
            // StringEntity(String) defaults to text/plain in ISO-8859-1. The header added below is
            // what declares JSON to the server.
            StringEntity se = new StringEntity(input.toString());
            httpPost.setEntity(se);
            httpPost.addHeader("Content-Type", "application/json");
            HttpResponse httpResponse;
            httpResponse = httpclient.execute(httpPost);
            if (httpResponse != null) {
                HttpEntity httpEntity = httpResponse.getEntity();
                response = EntityUtils.toString(httpEntity);
            } else {
                response = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * PATCH with no body, only a JSON Content-Type header. The URL is built inside the try, so
     * here a bad URL also gives "".
     */
    public String patchRequest(String url){
        String response="";
        HttpParams httpParams = new BasicHttpParams();
        int timeoutConnection = 90000;
        HttpConnectionParams.setConnectionTimeout(httpParams,
                timeoutConnection);
        int timeoutSocket = 165000;
        HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);
        DefaultHttpClient httpclient = new DefaultHttpClient(httpParams);
        HttpResponse httpResponse;
        try {

            HttpPatch httpPost= new HttpPatch(url);

            httpPost.addHeader("Content-Type", "application/json");
            httpResponse = httpclient.execute(httpPost);
            if (httpResponse != null) {
                HttpEntity httpEntity = httpResponse.getEntity();
                response = EntityUtils.toString(httpEntity);
            } else {
                response = "";
            }
        } catch(Exception e){
            e.printStackTrace();
        }
        return response;
    }
    /**
     * Same as the bodyless overload, but sends the JSON object as the request entity.
     */
    public String patchRequest(String url,JsonObject input){
        String response="";
        HttpParams httpParams = new BasicHttpParams();
        int timeoutConnection = 90000;
        HttpConnectionParams.setConnectionTimeout(httpParams,
                timeoutConnection);
        int timeoutSocket = 165000;
        HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);
        DefaultHttpClient httpclient = new DefaultHttpClient(httpParams);
        HttpResponse httpResponse;
        try {

            HttpPatch httpPost= new HttpPatch(url);
            StringEntity se = new StringEntity(input.toString());
            httpPost.setEntity(se);
            httpPost.addHeader("Content-Type", "application/json");

            httpResponse = httpclient.execute(httpPost);
            // Logs the response object itself (status line and headers), not its body.
            Log.e("patch",""+httpResponse);
            if (httpResponse != null) {
                HttpEntity httpEntity = httpResponse.getEntity();
                response = EntityUtils.toString(httpEntity);
            } else {
                response = "";
            }
        } catch(Exception e){
            e.printStackTrace();
        }
        return response;
    }
    /**
     * Unlike the other methods, the URL and result are logged after the call, even when it failed
     * and the result is "".
     */
    public String deleteRequest(String url) {
        String response = "";
        HttpParams httpParams = new BasicHttpParams();
        int timeoutConnection = 90000;
        HttpConnectionParams.setConnectionTimeout(httpParams,
                timeoutConnection);
        int timeoutSocket = 165000;
        HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);
        DefaultHttpClient httpclient = new DefaultHttpClient(httpParams);
       // Built outside the try, so a malformed URL throws to the caller.
       HttpDelete delete= new HttpDelete(url);
        try {
            HttpResponse httpResponse = httpclient.execute(delete);
            HttpEntity httpEntity = httpResponse.getEntity();
            response = EntityUtils.toString(httpEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("url",""+url);
        Log.e("result",""+response);
        return response;

        }
}
