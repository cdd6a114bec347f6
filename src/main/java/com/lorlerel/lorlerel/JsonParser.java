/*
 * Sends an HTTP request with Apache HttpClient, reads the whole response body as UTF-8 text and
 * parses it into a JSONObject. request and requestWithParams follow the same three steps, with
 * request using an empty parameter list. Errors at each step are logged rather than thrown, so
 * callers get null when the body could not be read or parsed. The stream, the body text and the
 * result are held in static fields shared by every instance, and each call resets them first.
 */
package com.lorlerel.lorlerel;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {
	/**
	 * Both timeouts are in milliseconds: 300000 ms is five minutes.
	 */
	int connectTimeout = 300000;
	int socketTimeout = 300000; //5 mins
	HttpParams httpParams;
	/**
	 * These three fields are static, so every JsonParser instance reads and writes the same
	 * values.
	 */
	static InputStream inputStream = null;
	static JSONObject jsonObject = null;
	static String response = "";

	public JSONObject request(String urlString, String requestMethod) {
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		// Resetting these first keeps a failed call from returning the previous call's body or
		// object.
		inputStream = null;
		jsonObject = null;
		response = "";
		try {
			// A method that matches neither branch leaves inputStream null, so the read step below
			// fails and is logged, and the method returns null.
			if (requestMethod == "POST") {
				httpParams = new BasicHttpParams();
				HttpConnectionParams.setConnectionTimeout(httpParams,
						connectTimeout);
				HttpConnectionParams.setSoTimeout(httpParams, socketTimeout);
				DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);
				HttpPost httpPost = new HttpPost(urlString);
				// With the empty parameter list, this sends an empty form body.
				httpPost.setEntity(new UrlEncodedFormEntity(param, HTTP.UTF_8));
				HttpResponse httpResponse = httpClient.execute(httpPost);
				HttpEntity httpEntity = httpResponse.getEntity();
				inputStream = httpEntity.getContent();
			} else if (requestMethod == "GET") {
				httpParams = new BasicHttpParams();
				HttpConnectionParams.setConnectionTimeout(httpParams,
						connectTimeout);
				HttpConnectionParams.setSoTimeout(httpParams, socketTimeout);
				DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);
				String paramString = URLEncodedUtils.format(param, "utf-8");
				// The empty list formats to an empty string, so the URL only gains a trailing "?".
				urlString += "?" + paramString;
				HttpGet httpGet = new HttpGet(urlString);
				HttpResponse httpResponse = httpClient.execute(httpGet);
				HttpEntity httpEntity = httpResponse.getEntity();
				inputStream = httpEntity.getContent();
			}

		} catch (UnsupportedEncodingException uee) {
			uee.printStackTrace();
		} catch (ClientProtocolException cpe) {
			cpe.printStackTrace();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}

		try {
			BufferedReader bufferedReader = new BufferedReader(
					new InputStreamReader(inputStream, "UTF-8"), 8);
			StringBuilder stringBuilder = new StringBuilder();
			String line = null;
			while ((line = bufferedReader.readLine()) != null) {
				// readLine strips line endings, so each line is rejoined with "\n" whatever
				// endings the server sent.
				stringBuilder.append(line + "\n");
			}
			inputStream.close();
			response = stringBuilder.toString();
		} catch (Exception e) {
			Log.e("Buffer Error", "Error converting result " + e.toString());
		} finally {
			// This second close covers the path where reading threw before the close above;
			// closing an already closed stream has no effect.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException ioe) {
					ioe.printStackTrace();
				}
			}
		}

		try {
			// An empty response, as left by any earlier failure, throws here, so jsonObject stays
			// null.
			jsonObject = new JSONObject(response);
		} catch (JSONException e) {
			Log.e("JSON Parser",
					"Error parsing data " + e.toString() + "\n" + response);
		}

		return jsonObject;

	}

	/**
	 * Works like request but sends the caller's parameters, either as a URL-encoded UTF-8 form
	 * body for POST or appended as a query string for GET.
	 */
	public JSONObject requestWithParams(String urlString, String requestMethod,
			List<NameValuePair> param) {
		inputStream = null;
		jsonObject = null;
		response = "";
		try {
			if (requestMethod == "POST") {
				httpParams = new BasicHttpParams();
				HttpConnectionParams.setConnectionTimeout(httpParams,
						connectTimeout);
				HttpConnectionParams.setSoTimeout(httpParams, socketTimeout);
				DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);
				HttpPost httpPost = new HttpPost(urlString);
				httpPost.setEntity(new UrlEncodedFormEntity(param, HTTP.UTF_8));
				HttpResponse httpResponse = httpClient.execute(httpPost);
				HttpEntity httpEntity = httpResponse.getEntity();
				inputStream = httpEntity.getContent();
			} else if (requestMethod == "GET") {
				httpParams = new BasicHttpParams();
				HttpConnectionParams.setConnectionTimeout(httpParams,
						connectTimeout);
				HttpConnectionParams.setSoTimeout(httpParams, socketTimeout);
				DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);
				String paramString = URLEncodedUtils.format(param, "utf-8");
				urlString += "?" + paramString;
				HttpGet httpGet = new HttpGet(urlString);
				HttpResponse httpResponse = httpClient.execute(httpGet);
				HttpEntity httpEntity = httpResponse.getEntity();
				inputStream = httpEntity.getContent();
			}
		} catch (UnsupportedEncodingException uee) {
			uee.printStackTrace();
		} catch (ClientProtocolException cpe) {
			cpe.printStackTrace();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}

		// Get in String format
		try {
			BufferedReader bufferedReader = new BufferedReader(
					new InputStreamReader(inputStream, "UTF-8"), 8);
			StringBuilder stringBuilder = new StringBuilder();
			String line = null;
			while ((line = bufferedReader.readLine()) != null) {
				stringBuilder.append(line + "\n");
			}
			inputStream.close();
			response = stringBuilder.toString();
		} catch (Exception e) {
			Log.e("Buffer Error", "Error converting result " + e.toString());
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException ioe) {
					ioe.printStackTrace();
				}
			}
		}

		// Get JSONObject
		try {
			jsonObject = new JSONObject(response);
		} catch (JSONException e) {
			Log.e("JSON Parser",
					"Error parsing data " + e.toString() + "\n" + response);
		}

		return jsonObject;
	}
}
