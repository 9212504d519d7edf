/*
 * Performs one HTTP request on a background thread and reports the raw response text to a callback
 * on the UI thread. With useFormBody true, the parameter string is POSTed as a form body.
 * Otherwise it is appended to the URL and sent as a GET, because that builder never gets a post
 * call. The timeouts come from package-visible fields, read when doInBackground builds its client.
 * A null result, from an error, a non-2xx status or an empty body, becomes onFailure; anything
 * else becomes onSuccess.
 */
package com.taltedex.speedtest.entities;

import android.content.Context;
import android.os.AsyncTask;

import com.taltedex.speedtest.utils.StringUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpPostTask extends AsyncTask<Object, Void, String> {
	
	/**
	 * These timeouts are in seconds and are package-private and non-final, so code in this package
	 * may change them before execute.
	 */
	int connectTimeout = 10;
	int readTimeout = 10;
	int writeTimeout = 15;
	
	boolean useFormBody = true;
	
	private final static MediaType FORM_MEDIA_TYPE = MediaType
			.parse("application/x-www-form-urlencoded; charset=utf-8");


	private Context context;
	private HttpPostCallback callback;

	public HttpPostTask(Context context,
			HttpPostCallback callback,
			boolean useFormBody) {
		super();
		this.context = context;
		this.callback = callback;
		this.useFormBody = useFormBody;
	}
	

	@Override
	protected final void onPostExecute(String result) {
		
		if(null == result) {
			if(null != callback) {
				callback.onFailure();
			}
		} else {
			if(null != callback) {
				callback.onSuccess(result);
			}
		}
		
		super.onPostExecute(result);
	}


	@Override
	protected final String doInBackground(Object... params) {
		
		try {
			
			// params[0] is the URL and params[1] the parameter string. A missing or non-String
			// entry throws and ends in null.
			String url = (String) params[0];
			String postParam = (String) params[1];
			
			OkHttpClient.Builder builder = new OkHttpClient.Builder();
			
			builder.connectTimeout(connectTimeout, TimeUnit.SECONDS);
			builder.readTimeout(readTimeout, TimeUnit.SECONDS);
			builder.writeTimeout(writeTimeout, TimeUnit.SECONDS);

			OkHttpClient client = builder.build();

			Request postRequest = null;
			
			if(useFormBody) {
				
				// postParam is sent unchanged, so it must already be form-encoded text such as
				// a=1&b=2.
				RequestBody formBody = RequestBody.create(FORM_MEDIA_TYPE,
						postParam);
				
				Request.Builder reqBuilder = new Request.Builder();
				reqBuilder.url(url);
				reqBuilder.post(formBody);
				
				postRequest = reqBuilder.build();
				
				
			} else {
				// 参数直接拼接在地址后面
				Request.Builder reqBuilder = new Request.Builder();
				// No separator is added, so postParam must carry its own; for example, url
				// .../list with postParam ?page=1 gives .../list?page=1.
				reqBuilder.url(url + postParam);
				
				postRequest = reqBuilder.build();
			}
			
			Response response = client.newCall(postRequest).execute();
			
			if(response.isSuccessful()) {
				String res = response.body().string();
				// An empty body counts as failure and yields null, just like an error.
				if(!StringUtils.isEmpty(res)) {
					return res;
				}
			} else {
				System.out.println("@@@@ response.code() is  " + response.code());
				response.close();
			}

		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}


	public interface HttpPostCallback {

		public void onSuccess(String res);
		
		public void onFailure();
		
	}
	

	

}
