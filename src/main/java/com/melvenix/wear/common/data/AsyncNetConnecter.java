/*
 * Performs one HTTP request per task. With null or empty parameters it sends a GET to url;
 * otherwise it URL-encodes the pairs as a UTF-8 form body and POSTs it. The whole response body is
 * read into a byte array. Any IOException yields null instead, and that null reaches the callback
 * as the data.
 */
package com.melvenix.wear.common.data;

import org.apache.http.message.BasicNameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * 网络请求：没有参数时GET，有参数时以表单POST；返回应答的字节，没有应答时返回null
 */
public class AsyncNetConnecter extends AbstractAsyncDataLoader {

	private final String url;
	private final List<BasicNameValuePair> parameters;

	public AsyncNetConnecter(String url, List<BasicNameValuePair> parameters) {
		this.url = url;
		this.parameters = parameters;
	}

	@Override
	protected byte[] loadData() {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			// A null list and an empty list both give a GET with no body written.
			if (parameters != null && !parameters.isEmpty()) {
				StringBuilder form = new StringBuilder();
				for (BasicNameValuePair parameter : parameters) {
					// The separator goes only between pairs, so name=a and pass=b give
					// "name=a&pass=b".
					if (form.length() > 0) {
						form.append('&');
					}
					form.append(URLEncoder.encode(parameter.getName(), "UTF-8")).append('=')
							.append(URLEncoder.encode(parameter.getValue(), "UTF-8"));
				}
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = connection.getOutputStream();
				out.write(form.toString().getBytes("UTF-8"));
				out.close();
			}
			// Any IOException from here on returns null, including a timeout from the 10-second
			// limits or an error status.
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream result = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int count; (count = in.read(buffer)) != -1;) {
				result.write(buffer, 0, count);
			}
			in.close();
			return result.toByteArray();
		} catch (IOException e) {
			return null;
		} finally {
			// Runs on success and on failure alike, so the connection is always released.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
